package cn.DorteMex.Activity.Found.PersonalPage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.listener.LableItemClickListener;
import cn.DorteMex.util.DensityUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * The small label chips of a label row (the label page's related labels): one text view per label
 * name; a tap hands the position to the LableItemClickListener.
 */
public class LittleLabelAdapter extends BaseAdapter {

    private final Context context;
    private final LableItemClickListener listener;
    private final List<String> list = new ArrayList<>();

    public LittleLabelAdapter(Context context, LableItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void setList(List<String> names) {
        list.clear();
        if (names != null) {
            list.addAll(names);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView label;
        if (convertView instanceof TextView) {
            label = (TextView) convertView;
        } else {
            label = new TextView(context);
            int h = DensityUtil2.dp2px(context, 10.0F);
            int v = DensityUtil2.dp2px(context, 4.0F);
            label.setPadding(h, v, h, v);
            label.setGravity(Gravity.CENTER);
            label.setSingleLine(true);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setTextColor(Color.parseColor("#666666"));
        }
        label.setText(getItem(position));
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.dealWithItemClick(position);
                }
            }
        });
        return label;
    }
}
