/*
 * Feeds a RecyclerView with one optional header row followed by the filter entries, shifting
 * positions by one while the header is shown. The header holder receives a value range with its
 * callback, a click listener and a keyword. Each item holder receives its entry, its index, this
 * adapter and the item click listener. The range and keyword setters refresh only position 0,
 * which is the header row.
 */
package cn.DorteMex.Activity.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.impl.IgetTwoStringOneBoolean;
import cn.DorteMex.Activity.search.bean.FilterList;
import cn.DorteMex.Activity.search.holder.FilterHeaderViewHolder;
import cn.DorteMex.Activity.search.holder.FilterItemViewHolder;
import cn.DorteMex.android.R;

import java.util.ArrayList;
import java.util.List;

public class FilerItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The header type must differ from itemViewType so that onCreateViewHolder can tell the two
     * layouts apart.
     */
    private final int headerViewType = 7777;
    private final int itemViewType = 0;
    private List<FilterList> filterLists = new ArrayList<>();
    private IgetTwoStringOneBoolean twoStringListener;
    private boolean showHeader = true;
    //头部的取值范围
    private int minValue = 0;
    private int maxValue = 99999;
    private String keyword;
    /**
     * Set by setHeaderRange and cleared on the next header bind. The range is therefore pushed to
     * the holder once per change, and later rebinds, such as a keyword update, leave it alone.
     */
    private boolean needsHeaderBind = true;//头部范围是否需要重新绑定
    private boolean headerFlag = true;

    private LayoutInflater inflater;

    public FilerItemAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }


    public void setFilterList(List<FilterList> filterLists) {
        if (filterLists != null) {
            // The caller's list is kept by reference, so clear() also empties it. A null list is
            // ignored and the current entries stay.
            this.filterLists = filterLists;
            notifyDataSetChanged();
        }

    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        notifyItemChanged(0);
    }

    public void clear() {

        if (filterLists != null) {
            filterLists.clear();
            notifyDataSetChanged();
        }

    }

    /**
     * Nothing is notified here, so the flag reaches the header only on its next bind.
     */
    public void setHeaderFlag(boolean flag) {

        headerFlag = flag;

    }

    @Override
    public int getItemCount() {
        // For example, three entries with the header shown give four rows.
        if (filterLists == null) return showHeader ? 1 : 0;
        return showHeader ? filterLists.size() + 1 : filterLists.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showHeader && position == 0 ? headerViewType : itemViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (showHeader) {
            // Adapter position 1 maps to list index 0 because row 0 is the header.
            position--;
        }
        if (holder instanceof FilterItemViewHolder) {
            //绑定数据
            FilterList filterList = filterLists.get(position);
            ((FilterItemViewHolder) holder).bind(filterList, position, this, itemClickListener);

        } else if (holder instanceof FilterHeaderViewHolder) {

            if (needsHeaderBind) {
                needsHeaderBind = false;
                ((FilterHeaderViewHolder) holder).setRange(minValue, maxValue, twoStringListener);
            }
            ((FilterHeaderViewHolder) holder).setClickListener(headerClickListener);
            ((FilterHeaderViewHolder) holder).bindKeyword(headerFlag, keyword);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == headerViewType) {
            View view = inflater.inflate(R.layout.drawer_header, parent, false);
            return new FilterHeaderViewHolder(view);
        }
        View view = inflater.inflate(R.layout.drawer_item, parent, false);
        return new FilterItemViewHolder(view);
    }


    public void setHeaderCallback(IgetTwoStringOneBoolean listener) {
        this.twoStringListener = listener;
    }

    /**
     * 设置头部的取值范围
     */
    public void setHeaderRange(int min, int max) {
        needsHeaderBind = true;
        this.minValue = min;
        this.maxValue = max;
        notifyItemChanged(0);
    }

    private View.OnClickListener headerClickListener;

    public void setHeaderClickListener(View.OnClickListener listener) {
        this.headerClickListener = listener;
    }

    private OnFIClickListener itemClickListener;

    public void setItemClickListener(OnFIClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnFIClickListener {
        void onItemClick(FilterList filterList, int position);
    }
}
