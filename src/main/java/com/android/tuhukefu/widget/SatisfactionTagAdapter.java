package com.android.tuhukefu.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.tuhukefu.adapter.BaseAdapter;
import com.android.tuhukefu.bean.SatisfactionTagBean;
import com.dortemex.kefu.R;

import java.util.List;

/**
 * Reason tags of the satisfaction survey; a picked tag is drawn with the selected background.
 */
public class SatisfactionTagAdapter extends BaseAdapter<SatisfactionTagBean> {

    public SatisfactionTagAdapter(Context context, List<SatisfactionTagBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                context.getResources().getDisplayMetrics());
            textView.setPadding(padding, padding, padding, padding);
        }
        SatisfactionTagBean bean = list.get(position);
        textView.setText(bean.getTag());
        textView.setBackgroundResource(bean.isSelected() ? R.drawable.kefu_satisfation_tag_selected
            : R.drawable.kefu_satisfation_tag_no_selected);
        textView.setTextColor(bean.isSelected() ? Color.parseColor("#FF270A") : Color.parseColor("#666666"));
        return textView;
    }
}
