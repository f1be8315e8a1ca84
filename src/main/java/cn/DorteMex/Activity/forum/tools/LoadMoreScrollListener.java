/*
 * Tracks the last visible adapter position while a RecyclerView scrolls, for VirtualLayoutManager,
 * staggered, linear and grid layout managers. onScrolled records that position, and
 * onScrollStateChanged reads it when scrolling settles to call onLoadMore near the end of the
 * list. While scrolling, direction is reported through onScrollUp and onScrollDown, but only after
 * the position has passed 20. Subclasses override the empty hooks they need.
 */
package cn.DorteMex.Activity.forum.tools;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.vlayout.VirtualLayoutManager;

public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
	/**
	 * Slot 0 holds the last visible position that onScrolled shares with onScrollStateChanged. It
	 * starts at 0, so with 2 or 3 items an idle state triggers load-more even before any scroll
	 * (for 3 items, 0 >= 3 - 3).
	 */
	private int[] lastPositions = new int[2];
	private static final String TAG = "RVScrollListener";


	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		if (newState == RecyclerView.SCROLL_STATE_IDLE) {
			int totalItemCount = recyclerView.getAdapter().getItemCount();
			// Example: with 50 items, load-more fires once the last visible position is at least
			// 47, meaning one of the final three items is shown. totalItemCount > 1 keeps empty
			// and single-item lists from triggering it.
			if (lastPositions[0] >= totalItemCount - 3 && totalItemCount > 1) {
				onLoadMore();
			}
		}
	}


	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		if (recyclerView.getLayoutManager() instanceof VirtualLayoutManager) {
			VirtualLayoutManager layoutManager = (VirtualLayoutManager) recyclerView.getLayoutManager();
			lastPositions[0] = layoutManager.findLastVisibleItemPosition();
		} else if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
			StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
			// The staggered manager returns a new array with one position per span; the furthest
			// span position is then put into slot 0 for the checks.
			lastPositions = layoutManager.findLastVisibleItemPositions(null);
			for (int p : lastPositions) lastPositions[0] = Math.max(lastPositions[0], p);
		} else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
			LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
			lastPositions[0] = layoutManager.findLastVisibleItemPosition();
		} else if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
			GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
			lastPositions[0] = layoutManager.findLastVisibleItemPosition();
		}

		//滑动超过一定位置后才区分上下滑动
		if (lastPositions[0] >= 20) {
			if (dy <= 0) {
				onScrollUp();
			} else {
				onScrollDown();
			}
		} else {
			onScrollDown();
		}

	}

	public void onScrollDown() {

	}

	public void onScrollUp() {

	}

	public void onLoadMore() {

	}

	public void onScrollIdle() {

	}
}
