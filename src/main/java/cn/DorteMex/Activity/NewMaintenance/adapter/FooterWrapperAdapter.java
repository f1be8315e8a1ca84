/*
 * Wraps another RecyclerView adapter and puts any added header views before its items and footer
 * views after them. Positions split into three ranges: headers first, then the inner items shifted
 * down by the header count, then footers. Each header or footer gets its own view type key, and
 * onCreateViewHolder uses that key to tell it apart from the inner adapter's types. Header and
 * footer holders wrap the stored View, are not recyclable and are never bound.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeViewHolder;

public class FooterWrapperAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * the Original adapter will be wrap
     */
    private RecyclerView.Adapter innerAdapter;

    /**
     * Header keys are 100000 + index and footer keys 200000 + index; an inner view type equal to
     * one of these keys would get a header or footer holder instead.
     */
    private static final int HEADER_ID_BASE = 100000;

    private static final int FOOTER_ID_BASE = 200000;

    private SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();

    private SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();


    public FooterWrapperAdapter(RecyclerView.Adapter adapter) {
        innerAdapter = adapter;
    }

    //得到内部adapter的覆写count
    private int getInnerItemCount() {
        return innerAdapter.getItemCount();
    }

    /**
     * With 1 header and 3 inner items, positions 4 and above are footers.
     */
    private boolean isFooterPosition(int position) {
        return (position >= getHeaderCount() + getInnerItemCount());

    }

    private boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getFooterCount() + getInnerItemCount();
    }

    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return headerViews.keyAt(position);

        } else if (isFooterPosition(position)) {
            // Footer index is position minus headers and inner items: position 4 with 1 header and
            // 3 items gives footer 0, key 200000.
            return footerViews.keyAt(position - getHeaderCount() - getInnerItemCount());

        }
        return innerAdapter.getItemViewType(position - getHeaderCount());

    }

    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (isHeaderPosition(position)) {
            // headerview会有自己的holder
            return;
        } else if (isFooterPosition(position)) {
            // footerview会有自己的holder
            return;
        }
        // The inner adapter sees its own positions: with 1 header, wrapper position 1 is inner
        // position 0.
        innerAdapter.onBindViewHolder(holder, position - getHeaderCount());

    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        if (headerViews.get(viewType) != null) {
            RecyclerView.ViewHolder holder = TreeViewHolder.createViewHolder(viewGroup.getContext(), headerViews.get(viewType));
            holder.setIsRecyclable(false);
            return holder;

        } else if (footerViews.get(viewType) != null) {
            RecyclerView.ViewHolder holder = TreeViewHolder.createViewHolder(viewGroup.getContext(), footerViews.get(viewType));
            holder.setIsRecyclable(false);
            return holder;
        }
        return innerAdapter.onCreateViewHolder(viewGroup, viewType);

    }

    public void addFooterView(View view) {
        // Keys follow the current size, so views keep their insertion order; callers must notify
        // the adapter after adding once the list is shown.
        footerViews.put(footerViews.size() + FOOTER_ID_BASE, view);
    }

    public void addHeaderView(View view) {
        headerViews.put(headerViews.size() + HEADER_ID_BASE, view);
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    public int getHeaderCount() {
        return headerViews.size();
    }


}
