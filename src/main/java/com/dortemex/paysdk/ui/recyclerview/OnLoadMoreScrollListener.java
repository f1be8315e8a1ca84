/*
 * Scroll listener that calls the abstract onLoadMore when scrolling stops and the adapter's final
 * item is the last attached child; canTriggerLoadMore is public and can be overridden to change
 * that condition.
 */
package com.dortemex.paysdk.ui.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 加载更多
 */

public abstract class OnLoadMoreScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The check runs only when at least one child is attached, since canTriggerLoadMore reads
        // the child at index childCount - 1.
        if (recyclerView.getLayoutManager().getChildCount() > 0) {
            // 滑动停止时，触发回调
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 判断是否可以触发
                if (canTriggerLoadMore(recyclerView)) {
                    onLoadMore(recyclerView);
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    public boolean canTriggerLoadMore(RecyclerView recyclerView) {
        int lastPosition = recyclerView.getChildLayoutPosition(
                recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        // With 20 items, this is true only when the last attached child's layout position is 19.
        if (recyclerView.getLayoutManager().getItemCount() - 1 == lastPosition) {
            return true;
        }
        return false;
    }

    public abstract void onLoadMore(RecyclerView recyclerView);
}
