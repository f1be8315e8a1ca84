/*
 * Builds a RecyclerView scroll listener for paged lists. onScrolled records the last visible
 * adapter position and the summed vertical scroll, and reports to the callback through
 * setLoadingVisible whenever that sum crosses AppConfig.launchCount * 2. onScrollStateChanged then
 * uses the recorded position: when scrolling stops close enough to the end of the content adapter,
 * it calls onLoadMore2. Each returned listener keeps its own state, so it should be attached to
 * one list only.
 */
package cn.DorteMex.Activity.OrderCenterCore.content;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.DorteMex.Activity.home.adapter.FootAdapter;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.view.adapter.LoadMoreListener;

public class LoadMoreScrollListenerFactory {

  public RecyclerView.OnScrollListener createListener(
      int RECYCLE_LOAD_MORE_COUNT,
      LinearLayoutManager mLinearLayoutManager,
      RecyclerView.Adapter mContentAdapter,
      FootAdapter mFootAdapter,
      LoadMoreCallback mLoadMoreListener) {

    // Returns null, and so builds no listener, when the layout manager or either adapter is
    // missing; a null callback is allowed, and the listener then only tracks state.
    if (mLinearLayoutManager == null || mContentAdapter == null || mFootAdapter == null) return null;
    return new RecyclerView.OnScrollListener() {
      // scrolledDistance adds up every dy received, so upward scrolls subtract from it;
      // loadingMore holds the last value sent to setLoadingVisible, so the callback fires only on
      // a change.
      private int scrolledDistance = 0;
      private boolean loadingMore = false;
      private int lastVisiblePosition = 0;

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        int lastPosition = mContentAdapter.getItemCount();
        // Example: with 10 items, RECYCLE_LOAD_MORE_COUNT 2 and lastVisiblePosition 7, 7 + 1 + 2 =
        // 10 >= 10, so onLoadMore2 fires once the list comes to rest; lists of one item or none
        // never trigger it.
        if (newState == RecyclerView.SCROLL_STATE_IDLE
            && lastPosition > 1
            && lastVisiblePosition + 1 + RECYCLE_LOAD_MORE_COUNT >= lastPosition) {
          if (mLoadMoreListener != null && mFootAdapter != null) {
            mLoadMoreListener.onLoadMore2();
          }
        }
      }

      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
          lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
          int[] last =
              ((StaggeredGridLayoutManager) layoutManager)
                  .findLastVisibleItemPositions(null);
          // For staggered grids the largest entry of the returned array is taken as the furthest
          // visible position.
          if (last != null) {
            int max = RecyclerView.NO_POSITION;
            for (int p : last) max = Math.max(max, p);
            lastVisiblePosition = max;
          }
        }
        // The test uses the distance from before this event's dy is added, so the change in
        // visibility is reported one scroll event after the threshold is crossed.
        if (scrolledDistance < AppConfig.launchCount * 2 && loadingMore) {
          loadingMore = false;
          if (mLoadMoreListener != null) {
            mLoadMoreListener.setLoadingVisible(loadingMore);
          }
        } else if (scrolledDistance >= AppConfig.launchCount * 2 && !loadingMore) {
          loadingMore = true;
          if (mLoadMoreListener != null) {
            mLoadMoreListener.setLoadingVisible(loadingMore);
          }
        }
        scrolledDistance += dy;
      }
    };
  }

  public interface LoadMoreCallback extends LoadMoreListener {

    void setLoadingVisible(boolean isVisible);

    void onLoadMore2();
  }
}
