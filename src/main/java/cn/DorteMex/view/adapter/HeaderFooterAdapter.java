/*
 * Places header views before the subclass's body rows and footer views after them, and maps each
 * adapter position to one of these three regions. Each added view gets its own view type, counted
 * up from 100000 for headers and 200000 for footers. onCreateViewHolder finds the view again by
 * that key and wraps it in a holder that is never recycled. Body positions are shifted by the
 * header count before reaching getBodyItemType and bindBodyItem, and header and footer rows are
 * never bound.
 */
package cn.DorteMex.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeViewHolder;

import java.io.Serializable;
import java.util.List;

public abstract class HeaderFooterAdapter<T extends Serializable> extends DataDelegateAdapter<T> {
    /**
     * Body view types must avoid the keys built from these bases, or onCreateViewHolder would
     * return a header or footer holder instead of a body holder.
     */
    private static final int HEADER_TYPE_BASE = 100000;
    private static final int FOOTER_TYPE_BASE = 200000;

    public OnActionListener callback;
    private SparseArrayCompat<View> headers = new SparseArrayCompat<>(),
            footers = new SparseArrayCompat<>();


    private int getBodyItemCount() {
        return getBodyCount();
    }

    /**
     * Example: with 2 headers and 5 body rows, footers start at position 7.
     */
    private boolean isFooterPosition(int position) {
        int headersCount = getHeaderCount();
        return position >= headersCount + getBodyItemCount();
    }

    private boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    /**
     * Removes only the headers and does not notify the view.
     */
    public void clearHeaders() {
        headers.removeAtRange(0, headers.size());
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        callback = onActionListener;
    }

    @Override
    public int getItemCount() {
        int headersCount = getHeaderCount();
        return headersCount + getFooterCount() + getBodyItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 2 headers and 5 body rows: position 1 gives 100001, position 4 gives
        // getBodyItemType(2), and position 7 gives the first footer key, 200000.
        if (isHeaderPosition(position)) {
            return headers.keyAt(position);
        } else if (isFooterPosition(position)) {
            return footers.keyAt(position - getHeaderCount() - getBodyItemCount());
        } else {
            return getBodyItemType(position - getHeaderCount());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List list) {
        if (isHeaderPosition(position)) {
            return;
        } else if (isFooterPosition(position)) {
            return;
        }
        bindBodyItem(holder, position - getHeaderCount(), list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Headers are checked first, then footers. The holder wraps the stored View itself, so
        // setIsRecyclable(false) keeps that view out of the recycled pool.
        if (headers.get(viewType) != null) {
            RecyclerView.ViewHolder holder = TreeViewHolder.createViewHolder(parent.getContext(), headers.get(viewType));
            holder.setIsRecyclable(false);
            return holder;
        } else if (footers.get(viewType) != null) {
            RecyclerView.ViewHolder holder = TreeViewHolder.createViewHolder(parent.getContext(), footers.get(viewType));
            holder.setIsRecyclable(false);
            return holder;
        }

        RecyclerView.ViewHolder holder = createBodyViewHolder(parent, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    public void addFooter(View view) {
        // The key is the current count plus the base, so the n-th footer added gets 200000 plus n.
        // No refresh is triggered.
        footers.put(footers.size() + FOOTER_TYPE_BASE, view);
    }

    public void addHeader(View view) {
        headers.put(headers.size() + HEADER_TYPE_BASE, view);
    }

    public int getFooterCount() {
        return footers.size();
    }

    /**
     * 数量，使用本方法不用 getBodyItemCount
     */
    public abstract int getBodyCount();

    public abstract int getBodyItemType(int position);

    public abstract void bindBodyItem(RecyclerView.ViewHolder holder, int position, List payloads);

    public abstract RecyclerView.ViewHolder createBodyViewHolder(ViewGroup parent, int viewType);


    public interface OnActionListener {
        void onAction();
    }

}
