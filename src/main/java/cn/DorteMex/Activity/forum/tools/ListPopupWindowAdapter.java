/*
 * Binds a list of TopicOperation objects to popup rows, showing each one's name as the title and
 * its getImg text in an icon-font view. Rows are inflated once and then reused, with their
 * looked-up views cached in a holder kept in the row's tag.
 */
package cn.DorteMex.Activity.forum.tools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.DorteMex.Activity.forum.model.TopicOperation;
import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

import java.util.ArrayList;
import java.util.List;

public class ListPopupWindowAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Both constructors replace this empty list with the list they are given, so a null argument
     * makes getCount throw.
     */
    private List<TopicOperation> mList = new ArrayList<>();
    private String nowSeleteName;
    private int itemHeight;

    public ListPopupWindowAdapter(Context context, List<TopicOperation> data) {
        this.mContext = context;
        this.mList = data;
    }

    public ListPopupWindowAdapter(Context context, List<TopicOperation> data, String nowSeleteName, float itemHeight) {
        this.mContext = context;
        this.mList = data;
        this.nowSeleteName = nowSeleteName;
        // The float is cast toward zero, so 44.9 is stored as 44.
        this.itemHeight = (int) itemHeight;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position is its id, so ids are stable only while the list order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a new row, so only then do the inflate and findViewById calls
        // run, and a recycled row reuses the holder it already carries.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_title_content, null);
            // This title id is read from a different R class than the layout and icon ids.
            holder.titleView = convertView.findViewById(cn.dortemex.thcrashreporter.R.id.tv_title);
            holder.iconView = convertView.findViewById(R.id.img_ic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.titleView.setText(mList.get(position).getName());
        holder.iconView.setText(mList.get(position).getImg());

        return convertView;
    }

    private class ViewHolder {
        TextView titleView;
        IconFontTextView iconView;
    }

}
