/*
 * Scroll listener that calls onLoadMore when the last item of a LinearLayoutManager list becomes
 * fully visible. previousTotal records the item count at the last call, so staying at the bottom
 * does not repeat it. Lists of fewer than ten items never trigger.
 */
package cn.DorteMex.Activity.beauty.view.stickyheaderview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OnLoadMoreListener extends RecyclerView.OnScrollListener {

    private int previousTotal;

    private int itemCount;
    private int lastVisibleItem;

    private LinearLayoutManager layoutManager;

    public OnLoadMoreListener() {
    }

    @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            itemCount = layoutManager.getItemCount();
            lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();

            //回到前 10 项时重置 previousTotal
            if (lastVisibleItem < 10 && itemCount > 10)
                previousTotal = 0;

            if (itemCount < 10) return;

            // Example: with 20 items and item 19 fully visible, previousTotal becomes 20 and
            // onLoadMore runs. It runs again only once the count differs from 20 or the reset
            // above zeroes it.
            if (previousTotal != itemCount && lastVisibleItem == itemCount - 1) {
                previousTotal = itemCount;
                onLoadMore();
            }
        }
    }

    public abstract void onLoadMore();
}
