/*
 * Scroll listener that calls onLoadMore when scrolling comes to rest with the adapter's last item
 * laid out as the last child. Subclasses supply only the loading.
 */
package welleto.wang.uilibrary.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

public abstract class OnLoadMoreScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Scroll deltas are ignored; only a change of scroll state can trigger loading.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int j) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        // The child-count test comes first and short-circuits, so canTriggerLoadMore never looks
        // up the last child of an empty list. Loading fires again each time scrolling stops at the
        // end.
        boolean isDone = view.getLayoutManager().getChildCount() > 0
                && scrollState == RecyclerView.SCROLL_STATE_IDLE
                && canTriggerLoadMore(view);
        if (isDone) {
            onLoadMore(view);
        }
    }

    /**
     * 当最后一个子视图是最后一个数据项时,返回true
     */
    public boolean canTriggerLoadMore(RecyclerView recyclerView) {
        //最后一个子视图的位置索引
        final int lastVisibleItemIndex = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        // For example, with 20 items and the last child at position 19, this returns true. It also
        // returns true when all items fit on screen.
        return recyclerView.getLayoutManager().getItemCount() - 1 == lastVisibleItemIndex;
    }

    /**
     * 加载更多数据
     *
     */
    public abstract void onLoadMore(RecyclerView recyclerView);

}
