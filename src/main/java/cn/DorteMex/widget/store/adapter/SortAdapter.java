/*
 * Shows a list of sort option strings with one row marked as selected. getView compares each
 * position with mCurSelectPosition: the match shows its icon and uses the highlight colour for
 * text and underline, and every other row gets the plain colours. Tapping any row forwards its
 * position to an optional listener. Selection and data live only in this adapter.
 * setCurSelectPosition just stores the index, while setSortList replaces the data and redraws.
 */
package cn.DorteMex.widget.store.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

import cn.DorteMex.util.StringUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class SortAdapter extends BaseAdapter {

    private List<String> list;
    private Context mContext;
    /**
     * Starts at 0, so the first row shows as selected until another index is set. An index outside
     * 0..getCount()-1 leaves every row plain.
     */
    private int mCurSelectPosition;
    private OnItemClickListener listener;
    private boolean isFromOrder;

    public SortAdapter(Context context, List<String> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the list is replaced.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        SortViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_store_list_sort_layout, parent, false);
            viewHolder = new SortViewHolder();
            viewHolder.nameText = (TextView) view.findViewById(R.id.tv_item_store_list_sort_layout);
            viewHolder.iconView = (IconFontTextView) view.findViewById(R.id.itv_item_store_list_sort_layout);
            viewHolder.lineView = view.findViewById(R.id.v_item_store_list_sort_layout);
            view.setTag(viewHolder);
        } else {
            viewHolder = (SortViewHolder) view.getTag();
        }
        // Both branches set the same three properties because rows are recycled. Without the else,
        // a reused row that once held the selection would stay highlighted.
        if (position == mCurSelectPosition) {
            viewHolder.iconView.setVisibility(View.VISIBLE);
            viewHolder.nameText.setTextColor(Color.parseColor("#df3348"));
            viewHolder.lineView.setBackgroundColor(Color.parseColor("#df3348"));
        } else {
            viewHolder.iconView.setVisibility(View.GONE);
            viewHolder.nameText.setTextColor(Color.parseColor("#333333"));
            viewHolder.lineView.setBackgroundColor(Color.parseColor("#d9d9d9"));
        }
        viewHolder.nameText.setText(list.get(position));
        // A fresh listener is attached on every bind so that the captured position always matches
        // the item now shown in this possibly recycled row.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
                // Tracking runs after the listener and also when no listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return view;
    }

    /**
     * Rows only reflect the new index on the next getView pass, for example after the caller
     * invokes notifyDataSetChanged.
     */
    public void setCurSelectPosition(int curSelectPosition) {
        this.mCurSelectPosition = curSelectPosition;
    }

    /**
     * Marks the list as opened from the order flow (store selection while placing an order).
     */
    public void setIsFromOrder(boolean isFromOrder) {
        this.isFromOrder = isFromOrder;
    }

    public boolean isFromOrder() {
        return isFromOrder;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The incoming list passes through StringUtils.toList before being stored.
     * notifyDataSetChanged then rebinds every row against the new data and the current selection
     * index.
     */
    public void setSortList(List<String> list) {
        this.list = StringUtils.toList(list);
        notifyDataSetChanged();
    }

    private class SortViewHolder {
        TextView nameText;
        IconFontTextView iconView;
        View lineView;
    }

}
