/*
 * Shows input suggestions as list rows, with each item's content in bold and the first match of
 * the current keyword drawn in a blue colour. setKeyWord only stores the keyword, and getView
 * reads it each time it binds a row. The adapter does not refresh itself when the keyword changes,
 * so the caller must trigger a redraw.
 */
package com.android.tuhukefu.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.tuhukefu.adapter.BaseAdapter;
import com.android.tuhukefu.bean.InputTipsBean;
import com.dortemex.kefu.R;

import java.util.List;

public class KeFuInputTipsAdapter extends BaseAdapter<InputTipsBean> {
    /**
     * A null or empty keyword turns highlighting off.
     */
    private String keyWord;

    public KeFuInputTipsAdapter(Context context, List<InputTipsBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view is inflated only when no recycled view is passed in. The holder is kept as the
        // view's tag so that a reused view skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.kefu_item_input_tips, null);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String content = list.get(position).getContent();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        if (!TextUtils.isEmpty(keyWord)) {
            // indexOf is case-sensitive and finds only the first match. For example, content
            // "abcab" with keyword "ab" colours only characters 0 to 2, and the end of that range
            // is exclusive.
            int index = content.indexOf(keyWord);
            if (index != -1) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF679BDD"))
                        , index, keyWord.length() + index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Fake bold applies to the whole text of the row, not only to the highlighted part.
        holder.textView.getPaint().setFakeBoldText(true);
        holder.textView.setText(spannableStringBuilder);
        return convertView;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    private static class ViewHolder {
        private TextView textView;
    }
}
