/*
 * Turns RecyclerView scrolling into exposure callbacks for each position. attachListener stores
 * the view and listener in fields and registers scroll callbacks that run checkVisibleItems. That
 * method gets the first and last visible positions from the layout manager and walks every
 * position between them. For each laid-out item view, checkViewExposure compares the on-screen
 * rectangle with half the item's measured size and reports true or false. attachListener must be
 * called first, since it is the only place the listener is set.
 */
package tracking.tool;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.DorteMex.util.LogUtil2;

/**
 * Reports for each item in the visible range whether more than half of it is on screen.
 */
public class ItemVisibleRangeTracker{
    private RecyclerView recyclerView;

    /**
     * Takes the smallest first-visible position across spans and the largest last-visible one, so
     * the range covers every column; for example, first {3, 2} and last {7, 8} give {2, 8}.
     */
    private int[] mergeRange(int[] first, int[] last) {
        int min = first[0];
        int max = last[0];
        for (int i = 1; i < first.length; i++) {
            if (min > first[i]) {
                min = first[i];
            }
        }
        for (int i = 1; i < last.length; i++) {
            if (max < last[i]) {
                max = last[i];
            }
        }
        return new int[]{min, max};
    }

    private @NonNull
    int[] getGridVisibleRange(@NonNull GridLayoutManager gridLm) {
        int first = gridLm.findFirstVisibleItemPosition();
        int last = gridLm.findLastVisibleItemPosition();
        return new int[]{first, last};
    }

    private @NonNull
    int[] getLinearVisibleRange(@NonNull LinearLayoutManager linearLm) {
        int first = linearLm.findFirstVisibleItemPosition();
        int last = linearLm.findLastVisibleItemPosition();
        return new int[]{first, last};
    }

    private @NonNull
    int[] getStaggeredVisibleRange(@NonNull StaggeredGridLayoutManager staggeredLm) {
        int[] first = new int[staggeredLm.getSpanCount()];
        int[] last = new int[staggeredLm.getSpanCount()];
        staggeredLm.findFirstVisibleItemPositions(first);
        staggeredLm.findLastVisibleItemPositions(last);
        return mergeRange(first, last);
    }

    private void checkViewExposure(View itemView, int position, int orientation) {
        // Nothing is reported for a position whose view is absent, hidden, inside a hidden parent
        // or wholly off screen.
        if (itemView == null || itemView.getVisibility() != View.VISIBLE || !itemView.isShown() || !itemView.getGlobalVisibleRect(new Rect())) {
            return;
        }
        Rect rect = new Rect();
        boolean isVisibleOnScreen = itemView.getGlobalVisibleRect(rect);
        boolean visibleCount = false;
        // More than half the measured height must be on screen: with height 200, a visible height
        // of 101 counts, but exactly 100 does not, because the integer half is 100.
        if (!visibleCount && orientation == LinearLayoutManager.VERTICAL && rect.height() > itemView.getMeasuredHeight() / 2) {
            visibleCount = true;
        }
        // Horizontal lists test width the same way; any other orientation value leaves
        // visibleCount false.
        if (!visibleCount && orientation == LinearLayoutManager.HORIZONTAL && rect.width() > itemView.getMeasuredWidth() / 2) {
            visibleCount = true;
        }

        if (isVisibleOnScreen && visibleCount) {
            listener.onExposureChanged(true, position);
        } else {
            listener.onExposureChanged(false, position);
        }

    }


    @SuppressLint("WrongConstant")
    public void checkVisibleItems() {
        if (recyclerView == null || recyclerView.getVisibility() != View.VISIBLE || !recyclerView.isShown() || !recyclerView.getGlobalVisibleRect(new Rect())) {
            return;
        }
        try {
            int[] visibleRange = new int[2];
            // Stays -1 for layout managers that are neither linear nor staggered, so the range
            // stays {0, 0} and the view at position 0, if any, is reported false because no
            // orientation test matches.
            int orientation = -1;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // GridLayoutManager extends LinearLayoutManager, so grids also take this branch.
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLm = (LinearLayoutManager) layoutManager;
                visibleRange = getLinearVisibleRange(linearLm);
                orientation = linearLm.getOrientation();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredLm = (StaggeredGridLayoutManager) layoutManager;
                visibleRange = getStaggeredVisibleRange(staggeredLm);
                orientation = staggeredLm.getOrientation();
            }

            if (visibleRange.length < 2) {
                return;
            }
            LogUtil2.verbose("屏幕内可见条目的起始位置：" + visibleRange[0] + "---" + visibleRange[1]);

            // Both ends are inclusive; with an empty list both are -1 (RecyclerView.NO_POSITION),
            // the single lookup finds no view, and nothing is reported.
            for (int i = visibleRange[0]; i <= visibleRange[1]; i++) {
                View itemView = null;
                if (layoutManager != null) {
                    itemView = layoutManager.findViewByPosition(i);
                }
                checkViewExposure(itemView, i, orientation);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.verbose(e.getMessage());
        }
    }

    public void attachListener(RecyclerView recyclerView, ExposureListener listener) {
        this.listener = listener;
        this.recyclerView = recyclerView;
        // The scroll listener is only added when the view is non-null and visible at this call,
        // and each further call adds another listener.
        if (recyclerView != null && recyclerView.getVisibility() == View.VISIBLE) {
            this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // These three constants are all the scroll states, so every state change,
                    // including settling into idle after a fling, triggers a check.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE ||
                            newState == RecyclerView.SCROLL_STATE_DRAGGING ||
                            newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        checkVisibleItems();
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    checkVisibleItems();
                }
            });
        }
    }

    private ExposureListener listener;

    /**
     * The flag is true when more than half the item shows along the list orientation, and it is
     * sent on every check, not only on change.
     */
    public interface ExposureListener {
        void onExposureChanged(boolean exposureChanged, int position);
    }
}
