/*
 * Scroll listener that asks a subclass for more rows once a linear list is scrolled to its last
 * fully visible item. Each scroll reads the item count and last completely visible position, and
 * lastLoadedCount lets loadMore run only once per list size.
 */
package cn.DorteMex.Activity.beauty.view.stickyheaderview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class StickyScrollListener extends RecyclerView.OnScrollListener {
    private int lastVisiblePosition;
    //itemCount的大小
    private int itemCount;
    private LinearLayoutManager layoutManager;
    //记录上次itemCount的大小
    private int lastLoadedCount;
    /** 滚动时回调 */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        //判断当前使用的layoutManager，只处理线性的布局
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            //记录layoutManager对象
            layoutManager = (LinearLayoutManager)
                    recyclerView.getLayoutManager();
            //当前itemCount的大小
            itemCount = layoutManager.getItemCount();
            //获取最后的可见view的position
            lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();

            // Back within the first ten positions of a longer list, the guard resets, so an
            // unchanged count can trigger loadMore again.
            if (lastVisiblePosition < 10 && itemCount > 10) {
                lastLoadedCount = 0;
            }
            //如果少于10条，则无响应
            if (itemCount < 10) {
                return;
            }
            //若果当前的lastVisiblePosition（最后的可见view的位置）等于最后一个item的位置
            //表示滚动到底部了，此时可以加载更多数据
            if (lastLoadedCount != itemCount && lastVisiblePosition ==
                    (itemCount - 1)) {
                //加载更多
                lastLoadedCount = itemCount;
                // For example, with 20 items, reaching position 19 calls loadMore once and records
                // 20, and more scrolling at the bottom does nothing until the count changes.
                loadMore();
            }
        }
    }
    public abstract void loadMore();
}
