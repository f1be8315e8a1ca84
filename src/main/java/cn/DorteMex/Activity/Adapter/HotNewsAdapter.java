package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.domain.Headlines;

/**
 * 首页头条滚动条的适配器：每条头条一行单行文字，过长时末尾省略。
 * 数据可以是标题文字，也可以是头条列表（显示其标题，getItem 返回头条本身，供点击跳转）。
 */
public class HotNewsAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<String> titles = new ArrayList<>();
    private final List<Headlines> headlines = new ArrayList<>();

    public HotNewsAdapter(Context context) {
        this.mContext = context;
    }

    public HotNewsAdapter(Context context, List<String> titles) {
        this.mContext = context;
        if (titles != null) {
            this.titles.addAll(titles);
        }
    }

    public void setData(List<Headlines> list) {
        titles.clear();
        headlines.clear();
        if (list != null) {
            for (Headlines item : list) {
                headlines.add(item);
                titles.add(item == null || item.getTitle() == null ? "" : item.getTitle());
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        return position < headlines.size() ? headlines.get(position) : titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(mContext);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setTextColor(Color.parseColor("#333333"));
        }
        textView.setText(titles.get(position));
        return textView;
    }
}
