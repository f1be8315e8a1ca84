/*
 * Reports which on-screen item positions of a RecyclerView are more than half visible along the
 * scroll direction. bindRecyclerView stores the view and an OnItemExposeListener, and hooks a
 * scroll listener only if the view is visible at that moment. The scroll listener calls
 * reportVisibleItems on each scroll step and each scroll-state change. reportVisibleItems asks the
 * layout manager for the first and last visible positions, and reportItemExposure measures each
 * item's on-screen rectangle and calls the listener with true or false. Before binding,
 * reportVisibleItems does nothing because the view field is null.
 */
package tracking.tool;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.DorteMex.util.LogUtil;

/**
 * RecyclerView条目可见性工具类
 */

public class ItemExposeUtil {

    /**
     * Both fields are set by bindRecyclerView even when the view is null or hidden, and
     * reportVisibleItems reads them on every call.
     */
    private RecyclerView recyclerView;
    private OnItemExposeListener listener;

    /**
     * The scroll listener is attached only if the view is VISIBLE at bind time. A view hidden now
     * and shown later gets no automatic reports, though reportVisibleItems can still be called
     * directly once the view is shown.
     */
    public void bindRecyclerView(RecyclerView recyclerView, OnItemExposeListener listener) {
        this.listener = listener;
        this.recyclerView = recyclerView;
        if (recyclerView != null && recyclerView.getVisibility() == View.VISIBLE) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    final int SCROLL_STATE_IDLE = 0; // recyclerView 静止
                    final int SCROLL_STATE_DRAGGING = 1; // recyclerView 手指拖动滑动
                    final int SCROLL_STATE_SETTLING = 2; // recyclerView 惯性滚动
                    // The three values are RecyclerView's scroll states, so the test passes for
                    // every state change, including the stop at idle.
                    if (newState == SCROLL_STATE_IDLE || newState == SCROLL_STATE_DRAGGING || newState == SCROLL_STATE_SETTLING) {
                        reportVisibleItems();
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Runs on each scroll step, so the listener gets repeated calls for the same
                    // positions and must tolerate duplicates.
                    reportVisibleItems();
                }
            });
        }
    }

    /**
     * 上报当前RecyclerView可见的itemView数据
     */
    @SuppressLint("WrongConstant")
    public void reportVisibleItems() {
        // isShown requires every ancestor to be visible, and getGlobalVisibleRect returns false
        // when no part of the view is on screen. A list in a hidden container or scrolled fully
        // away therefore reports nothing.
        if (recyclerView != null && recyclerView.getVisibility() == View.VISIBLE && recyclerView.isShown() && recyclerView.getGlobalVisibleRect(new Rect())) {
            try {
                int[] visibleRange = new int[2];
                // Matches LinearLayoutManager.VERTICAL (1) and HORIZONTAL (0). The default -1
                // satisfies neither rule in reportItemExposure, so items are then never reported
                // as shown.
                int lmOrientation = -1;// 1 竖向 0 横向
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // GridLayoutManager extends LinearLayoutManager, so grids take this branch. Any
                // other layout manager leaves the range at {0, 0}, so only position 0 is checked.
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                    // With no items both ends are RecyclerView.NO_POSITION (-1), so the loop below
                    // runs once, for position -1.
                    visibleRange = getLinearVisibleRange(manager);
                    lmOrientation = manager.getOrientation();
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
                    visibleRange = getStaggeredVisibleRange(manager);
                    lmOrientation = manager.getOrientation();
                }
                if (visibleRange.length < 2) {
                    return;
                }
                LogUtil.log("屏幕内可见条目的起始位置：" + visibleRange[0] + "---" + visibleRange[1]);
                // Both ends are inclusive: a range of {3, 7} checks five positions.
                for (int i = visibleRange[0]; i <= visibleRange[1]; i++) {
                    View childAt = null;
                    if (layoutManager != null) {
                        childAt = layoutManager.findViewByPosition(i);
                    }
                    // A position with no laid-out view gives null here and is skipped by the null
                    // check in reportItemExposure.
                    reportItemExposure(childAt, i, lmOrientation);
                }
            } catch (Exception e) {
                // Exceptions are logged and swallowed so they do not escape into the scroll
                // callback.
                e.printStackTrace();
                LogUtil.log(e.getMessage());
            }
        }

    }

    private void reportItemExposure(View childAt, int i, int lmOrientation) {
        // Items that are null, hidden or wholly off screen get no callback, so false is sent only
        // for an item partly on screen. The listener is called without a null check, so
        // bindRecyclerView must have been given one.
        if (childAt != null && childAt.getVisibility() == View.VISIBLE && childAt.isShown() && childAt.getGlobalVisibleRect(new Rect())) {
            Rect rect = new Rect();
            boolean localVisibleRect = childAt.getGlobalVisibleRect(rect);
            // The visible part must exceed half the measured size along the orientation. For a
            // vertical item measured at 300 px, 160 px showing gives true and 150 px gives false.
            boolean yRule = lmOrientation == 1 && rect.height() > childAt.getMeasuredHeight() / 2;
            boolean xRule = lmOrientation == 0 && rect.width() > childAt.getMeasuredWidth() / 2;
            if (localVisibleRect && (yRule || xRule)) {
                listener.onExposeChanged(true, i);
            } else {
                listener.onExposeChanged(false, i);
            }
        }
    }

    private int[] getLinearVisibleRange(LinearLayoutManager linearLayoutManager) {
        return new int[]{linearLayoutManager.findFirstVisibleItemPosition(), linearLayoutManager.findLastVisibleItemPosition()};
    }

    private int[] getGridVisibleRange(GridLayoutManager gridLayoutManager) {
        return new int[]{gridLayoutManager.findFirstVisibleItemPosition(), gridLayoutManager.findLastVisibleItemPosition()};
    }

    private int[] getStaggeredVisibleRange(StaggeredGridLayoutManager staggeredGridLayoutManager) {
        // One slot per span, since each span reports its own first and last visible item.
        int[] startPositions = new int[staggeredGridLayoutManager.getSpanCount()];
        int[] endPositions = new int[staggeredGridLayoutManager.getSpanCount()];
        staggeredGridLayoutManager.findFirstVisibleItemPositions(startPositions);
        staggeredGridLayoutManager.findLastVisibleItemPositions(endPositions);
        return mergeVisibleRange(startPositions, endPositions);
    }

    private int[] mergeVisibleRange(int[] startPositions, int[] endPositions) {
        // Takes the smallest first position and the largest last position across spans: firsts {4,
        // 3} and lasts {9, 10} give {3, 10}. Index 0 seeds both values, so the arrays need at
        // least one element.
        int minPosition = startPositions[0];
        int maxPosition = endPositions[0];
        for (int i = 1; i < startPositions.length; i++) {
            if (minPosition > startPositions[i]) {
                minPosition = startPositions[i];
            }
        }
        for (int i = 1; i < endPositions.length; i++) {
            if (maxPosition < endPositions[i]) {
                maxPosition = endPositions[i];
            }
        }
        return new int[]{minPosition, maxPosition};
    }

    /**
     * isShow is true when more than half the item is visible along the scroll axis and false when
     * less; position is the layout manager's item position.
     */
    public interface OnItemExposeListener {
        void onExposeChanged(boolean isShow, int position);
    }

}
