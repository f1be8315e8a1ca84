/*
 * Snaps a RecyclerView one item at a time, choosing the target item and the remaining scroll
 * distance itself. findSnapView picks the target from the first visible item and its position.
 * calculateDistanceToFinalSnap turns that target into a horizontal offset, aligned to the start
 * when orientation is 0 and to the center otherwise. One OrientationHelper is created lazily from
 * the first layout manager seen and reused afterwards.
 */
package cn.DorteMex.Activity.home.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class CardScaleLeftSnapHelper extends PagerSnapHelper {

    /***
     * 为 true 时吸附距离始终为 0
     */
    public boolean disabled = false;

    /**
     * Every calculateDistanceToFinalSnap call returns this same array, so callers share it. Only
     * index 0 gets computed values; index 1 is written only when disabled, and then to 0.
     */
    public int[] offsets = new int[]{0, 0};

    private OrientationHelper orientationHelper;
    /**
     * 0 selects start alignment in calculateDistanceToFinalSnap; any other value selects center
     * alignment.
     */
    private int orientation;

    private View findCenterView(RecyclerView.LayoutManager layoutManager,
                                OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisibleItemPosition = linearLayoutManager
                    .findFirstVisibleItemPosition();
            int lastVisibleItemPosition = linearLayoutManager
                    .findLastVisibleItemPosition();

            // -1 means no item is visible, so there is nothing to snap to.
            if (firstVisibleItemPosition == -1)
                return null;

            // 滑动到底部
            if (lastVisibleItemPosition ==
                    layoutManager.getItemCount() - 1)
                return layoutManager.findViewByPosition(lastVisibleItemPosition);

            // With helper.a(view) 120 and helper.b(view) 200, the first view is chosen because 120
            // >= 100. With 80, the view at the next position is chosen, which is null if that
            // position is not laid out.
            final View firstVisibleView =
                    layoutManager.findViewByPosition(firstVisibleItemPosition);

            // 第一个可见项露出至少一半时吸附到它，否则吸附到下一项
            boolean atFirstPage = helper.a(firstVisibleView)
                    >= helper.b(firstVisibleView) / 2
                    && helper.a(firstVisibleView) > 0;

            if (atFirstPage) {
                return firstVisibleView;
            }

            return layoutManager.findViewByPosition(firstVisibleItemPosition + 1);
        }
        // Other layout managers use PagerSnapHelper's default choice.
        return super.findSnapView(layoutManager);
    }

    private OrientationHelper getOrientationHelper(
            @NonNull RecyclerView.LayoutManager layoutManager) {
        if (orientationHelper == null) {
            orientationHelper = OrientationHelper.a(layoutManager);
        }
        return orientationHelper;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }

    private int distanceToCenter(@NonNull RecyclerView.LayoutManager layoutManager,
                                 @NonNull View targetView, OrientationHelper helper) {
        // Example: helper.d 100 and helper.b 200 give childCenter 200. With clipToPadding,
        // helper.g 0 and helper.h 300 give containerCenter 150, so 50 is returned.
        final int childCenter = helper.d(targetView)
                + (helper.b(targetView)
                / 2);
        final int containerCenter;
        if (layoutManager.getClipToPadding()) {
            containerCenter = helper.g()
                    + helper.h() / 2;
        } else {
            containerCenter = helper.a() / 2;
        }

        return childCenter - containerCenter;
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View
            targetView) {
        if (disabled)
        {
            offsets[0] = 0;
            offsets[1] = 0;
        }
        else if (layoutManager.canScrollHorizontally()) {
            if (this.orientation == 0) {
                offsets[0] = distanceToStart(targetView, this.orientationHelper == null ? (
                        this.orientationHelper = OrientationHelper.a(layoutManager)) : this
                        .orientationHelper);
            } else {
                offsets[0] = distanceToCenter(layoutManager, targetView, this.orientationHelper ==
                        null ? (this.orientationHelper = OrientationHelper.a(layoutManager)) :
                        this
                                .orientationHelper);
            }
        } else {
            // Only horizontal snapping is computed; here index 0 becomes 0 and index 1 keeps its
            // current value.
            offsets[0] = 0;
        }
        return offsets;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return findCenterView(layoutManager,
                this.orientationHelper == null ? (this.orientationHelper =
                        OrientationHelper.a(layoutManager)) :
                        this.orientationHelper);
    }

    private int distanceToStart(View targetView, OrientationHelper helper) {
        return helper.d(targetView) - helper.g();
    }
}
