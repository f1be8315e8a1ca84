package cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.wrapper;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.BaseRecyclerAdapter;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeViewHolder;

/**
 * Shows a tree list adapter with header and footer views around it. The tree rows keep their own
 * positions: the inner adapter is told the header count, and its notifications are passed on
 * shifted by it.
 */
public class TreeRecyclerAdapter<T> extends RecyclerView.Adapter<TreeViewHolder> {

    private static final int HEADER_ID_BASE = 100000;
    private static final int FOOTER_ID_BASE = 200000;

    private final SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    private final SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();

    private final BaseRecyclerAdapter<T> innerAdapter;

    public TreeRecyclerAdapter(BaseRecyclerAdapter<T> adapter) {
        innerAdapter = adapter;
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public BaseRecyclerAdapter<T> getAdapter() {
        return innerAdapter;
    }

    private int getInnerItemCount() {
        return innerAdapter.getItemCount();
    }

    private boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    private boolean isFooterPosition(int position) {
        return position >= getHeaderCount() + getInnerItemCount();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getInnerItemCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return headerViews.keyAt(position);
        } else if (isFooterPosition(position)) {
            return footerViews.keyAt(position - getHeaderCount() - getInnerItemCount());
        }
        return innerAdapter.getItemViewType(position - getHeaderCount());
    }

    @NonNull
    @Override
    public TreeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = headerViews.get(viewType);
        if (view == null) {
            view = footerViews.get(viewType);
        }
        if (view != null) {
            // A header or footer is a single view, so its holder is kept out of the recycle pool.
            TreeViewHolder holder = TreeViewHolder.createViewHolder(parent.getContext(), view);
            holder.setIsRecyclable(false);
            return holder;
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull TreeViewHolder holder, int position) {
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            return;
        }
        innerAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    public void addHeaderView(View view) {
        headerViews.put(headerViews.size() + HEADER_ID_BASE, view);
        innerAdapter.getPositionHelper().setHeaderCount(getHeaderCount());
    }

    public void addFooterView(View view) {
        footerViews.put(footerViews.size() + FOOTER_ID_BASE, view);
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }
}
