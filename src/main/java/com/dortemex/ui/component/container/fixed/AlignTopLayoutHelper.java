/*
 * Keeps one adapter item pinned to the top (or bottom) edge of a VirtualLayoutManager's content
 * area, outside normal scrolling. The pinned position comes from onRangeChange. beforeLayout
 * resets the attach flag and recycles a view whose holder was updated. layoutViews takes or reuses
 * the view, marks it non-recyclable, measures and places it through layoutFixedView, and decides
 * whether it consumes list space. afterLayout then adds it as a fixed view, unless pre-layout
 * already attached it as a normal child. Vertical offsets and scroll-state changes go to an
 * optional ScrollListener along with a running offset.
 */
package com.dortemex.ui.component.container.fixed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutManagerHelper;
import com.alibaba.android.vlayout.OrientationHelperEx;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.FixAreaAdjuster;
import com.alibaba.android.vlayout.layout.FixAreaLayoutHelper;
import com.alibaba.android.vlayout.layout.LayoutChunkResult;
import com.dortemex.ui.component.container.listener.ScrollListener;
import com.dortemex.ui.component.container.listener.ScrollableLayoutHelper;

public class AlignTopLayoutHelper extends FixAreaLayoutHelper implements ScrollableLayoutHelper {

    private ScrollListener scrollListener;
    /**
     * Running sum of -dy from onOffsetChildrenVertical, starting at 0.
     */
    private int offset;
    /**
     * Stays -1 until onRangeChange sets it; afterLayout does nothing while it is negative.
     */
    private int fixedPosition = -1;
    protected View fixedView = null;
    /**
     * True only after a pre-layout pass added the view as a normal child; beforeLayout clears it
     * on every pass.
     */
    protected boolean fixedViewAttached = false;
    /**
     * True pins the view to the top padded edge; false pins it to the bottom edge.
     */
    private boolean fixedAtStart = true;
    /**
     * Drops only the padding on the pinned side: top padding when fixedAtStart, bottom padding
     * otherwise.
     */
    private boolean ignorePadding = false;
    /**
     * NaN means unset; it is used only when the child's own layout params carry no positive ratio.
     */
    private float aspectRatio = Float.NaN;

    /**
     * Measures the child, places it inside the padded and adjusted bounds, and returns its size
     * along the main axis; null input returns 0 without laying anything out.
     */
    private int layoutFixedView(View child, LayoutManagerHelper helper) {
        if (child == null || helper == null) {
            return 0;
        }
        int paddingTop = fixedAtStart && ignorePadding ? 0 : helper.getPaddingTop();
        int paddingBottom = !fixedAtStart && ignorePadding ? 0 : helper.getPaddingBottom();
        final VirtualLayoutManager.LayoutParams lp = (VirtualLayoutManager.LayoutParams) child.getLayoutParams();
        boolean isVertical = helper.getOrientation() == LinearLayoutManager.VERTICAL;
        int left;
        int top;
        int right;
        int bottom;
        if (isVertical) {
            final int widthSpec = helper.getChildMeasureSpec(helper.getContentWidth() -
                    helper.getPaddingLeft() - helper.getPaddingRight(), lp.width, !isVertical);
            final int heightSpec;
            // The layout params ratio takes precedence over the helper's ratio, and height is
            // width divided by the ratio, rounded by adding 0.5: width 1080 with ratio 2.0 gives
            // (int)(540 + 0.5) = 540.
            if (!Float.isNaN(lp.mAspectRatio) && lp.mAspectRatio > 0) {
                heightSpec = helper.getChildMeasureSpec(helper.getContentHeight() - paddingTop
                        - paddingBottom, (int) (View.MeasureSpec.getSize(widthSpec) / lp.mAspectRatio + 0.5f), isVertical);
            } else if (!Float.isNaN(aspectRatio) && aspectRatio > 0) {
                heightSpec = helper.getChildMeasureSpec(helper.getContentHeight() - paddingTop
                        - paddingBottom, (int) (View.MeasureSpec.getSize(widthSpec) / aspectRatio + 0.5f), isVertical);
            } else {
                heightSpec = helper.getChildMeasureSpec(helper.getContentHeight() - paddingTop - paddingBottom,
                        lp.height, isVertical);
            }
            helper.measureChild(child, widthSpec, heightSpec);
        } else {
            // Horizontal case mirrors the vertical one: height is measured first and width is
            // height times the ratio.
            final int heightSpec = helper.getChildMeasureSpec(helper.getContentHeight() - paddingTop
                    - paddingBottom, lp.height, isVertical);
            final int widthSpec;
            if (!Float.isNaN(lp.mAspectRatio) && lp.mAspectRatio > 0) {
                widthSpec = helper.getChildMeasureSpec(helper.getContentWidth() -
                        helper.getPaddingLeft() - helper.getPaddingRight(), (int) (View.MeasureSpec.getSize(heightSpec)
                        * lp.mAspectRatio + 0.5f), !isVertical);
            } else if (!Float.isNaN(aspectRatio) && aspectRatio > 0) {
                widthSpec = helper.getChildMeasureSpec(helper.getContentWidth() -
                        helper.getPaddingLeft() - helper.getPaddingRight(), (int) (View.MeasureSpec.getSize
                        (heightSpec) * aspectRatio + 0.5f), !isVertical);
            } else {
                widthSpec = helper.getChildMeasureSpec(helper.getContentWidth() -
                        helper.getPaddingLeft() - helper.getPaddingRight(), lp.width, !isVertical);
            }
            helper.measureChild(child, widthSpec, heightSpec);
        }

        final OrientationHelperEx orientationHelperEx = helper.getMainOrientationHelper();
        // Pinned at start, the top-left corner sits at padding plus adjuster, and the extent uses
        // decorated measurements so margins and decorations are included.
        if (fixedAtStart) {
            left = helper.getPaddingLeft() + mAdjuster.left;
            top = paddingTop + mAdjuster.top;
            right = left + (isVertical ? orientationHelperEx.getDecoratedMeasurementInOther(child) : orientationHelperEx.getDecoratedMeasurement(child));
            bottom = top + (isVertical ? orientationHelperEx.getDecoratedMeasurement(child) : orientationHelperEx.getDecoratedMeasurementInOther(child));
        } else {
            // Pinned at end, the bottom edge sits at content height minus bottom padding and
            // adjuster, and the top is derived from the measured height plus margins.
            left = helper.getPaddingLeft() + mAdjuster.left;
            bottom = helper.getContentHeight() - paddingBottom - mAdjuster.bottom;

            right = left + lp.leftMargin + lp.rightMargin + child.getMeasuredWidth();
            top = bottom - child.getMeasuredHeight() - lp.topMargin - lp.bottomMargin;
        }

        // These clamps run in order, so the right and bottom clamps win: in a 500-wide area, a
        // 600-wide view first gets left 0, right 600, then right 500, left -100.
        if (left < helper.getPaddingLeft() + mAdjuster.left) {
            left = helper.getPaddingLeft() + mAdjuster.left;
            right = left + (isVertical ? orientationHelperEx.getDecoratedMeasurementInOther(child) : orientationHelperEx.getDecoratedMeasurement(child));
        }

        if (right > helper.getContentWidth() - helper.getPaddingRight() - mAdjuster.right) {
            right = helper.getContentWidth() - helper.getPaddingRight() - mAdjuster.right;
            left = right - lp.leftMargin - lp.rightMargin - child.getMeasuredWidth();
        }

        if (top < paddingTop + mAdjuster.top) {
            top = paddingTop + mAdjuster.top;
            bottom = top + (isVertical ? orientationHelperEx.getDecoratedMeasurement(child) : orientationHelperEx.getDecoratedMeasurementInOther(child));
        }

        if (bottom > helper.getContentHeight() - paddingBottom - mAdjuster.bottom) {
            bottom = helper.getContentHeight() - paddingBottom - mAdjuster.bottom;
            top = bottom - (isVertical ? orientationHelperEx.getDecoratedMeasurement(child) : orientationHelperEx.getDecoratedMeasurementInOther(child));
        }

        layoutChildWithMargin(child, left, top, right, bottom, helper);
        // The returned size is the height when vertical and the width when horizontal; layoutViews
        // uses it as consumed space.
        return isVertical ? (bottom - top) : (right - left);
    }

    @Override
    public void afterLayout(RecyclerView.Recycler recycler, RecyclerView.State state, int startPosition, int endPosition, int scrolled, LayoutManagerHelper helper) {
        super.afterLayout(recycler, state, startPosition, endPosition, scrolled, helper);

        // No range has been assigned yet, so there is no position to pin.
        if (fixedPosition < 0) {
            return;
        }
        // Pre-layout already attached the view as a normal child; dropping the reference makes the
        // next layoutViews fetch it again.
        if (fixedViewAttached) {
            fixedView = null;
            return;
        }

        // Always true here; subclasses can override it to suppress drawing for a given visible
        // range.
        if (shouldBeDraw(startPosition, endPosition)) {
            if (fixedView != null) {
                // A view that is still parented is shown first and then re-added as a fixed view.
                if (fixedView.getParent() == null) {
                    helper.addFixedView(fixedView);
                } else {
                    helper.showView(fixedView);
                    helper.addFixedView(fixedView);
                }
            } else {
                // 主动创建fixView
                View initView = recycler.getViewForPosition(fixedPosition);
                // layoutViews has not produced the view in this pass, so it is created straight
                // from the recycler, kept out of recycling, laid out and added.
                fixedView = initView;
                helper.getChildViewHolder(fixedView).setIsRecyclable(false);
                layoutFixedView(fixedView, helper);
                helper.addFixedView(fixedView);
            }
        }
    }

    @Override
    public void beforeLayout(RecyclerView.Recycler recycler, RecyclerView.State state, LayoutManagerHelper helper) {
        super.beforeLayout(recycler, state, helper);

        // When the holder's bound data changed, the old view is detached, recycled and forgotten,
        // so layoutViews picks up a rebound one.
        if (fixedView != null && helper.isViewHolderUpdated(fixedView)) {
            // fixedView刷新了，这里需要移除回收掉然后重新设置初始化
            helper.removeChildView(fixedView);
            helper.recycleView(fixedView);
            fixedView.setOnTouchListener(null);
            fixedView = null;
        }
        fixedViewAttached = false;
    }

    @Override
    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setFixedAtStart(boolean fixedAtStart) {
        this.fixedAtStart = fixedAtStart;
    }

    @Nullable
    @Override
    public View getFixedView() {
        return fixedView;
    }

    @Override
    public void layoutViews(RecyclerView.Recycler recycler, RecyclerView.State state, VirtualLayoutManager.LayoutStateWrapper
            layoutState, LayoutChunkResult result, LayoutManagerHelper helper) {
        // reach the end of this layout
        if (isOutOfRange(layoutState.getCurrentPosition())) {
            return;
        }

        // An existing view is reused and its adapter position skipped, so the recycler is not
        // asked for a second copy.
        View view = fixedView;
        if (view == null) {
            // find the fix view, take away from recycler
            view = layoutState.next(recycler);
        } else {
            // reuse fix view, skip the layouting position
            layoutState.skipCurrentPosition();
        }
        if (view == null) {
            // we have nothing to add here =-=!
            result.mFinished = true;
            return;
        }

        // Non-recyclable, so the recycler cannot reuse the view while it is pinned.
        helper.getChildViewHolder(view).setIsRecyclable(false);

        // Only when state.isPreLayout() holds is the view added as a normal child; otherwise afterLayout
        // adds it as a fixed view.
        if (state.isPreLayout()) {
            helper.addChildView(layoutState, view);
            fixedViewAttached = true;
        } else {
            fixedViewAttached = false;
        }
        fixedView = view;

        fixedView.setClickable(true);
        int size = layoutFixedView(fixedView, helper);

        int total = 0;
        if (helper.getRecyclerView() != null && helper.getRecyclerView().getAdapter() != null) {
            total = helper.getRecyclerView().getAdapter().getItemCount();
        }

        // Space is consumed only when the pinned item is the first item pinned at start, or the
        // last item pinned at end: with 10 items, fixedAtStart false and fixedPosition 9, the size
        // is consumed; otherwise the view overlays the content.
        if (size > 0 && (fixedAtStart && fixedPosition == 0 || !fixedAtStart && fixedPosition == total - 1)) {
            result.mConsumed = size;
            result.mIgnoreConsumed = false;
        } else {
            result.mIgnoreConsumed = true;
            result.mConsumed = 0;
        }
        handleStateOnResult(result, fixedView);
    }

    @Override
    public void onClear(LayoutManagerHelper helper) {
        super.onClear(helper);

        // Releases the pinned view and clears its touch listener when the helper is cleared.
        if (fixedView != null) {
            fixedView.setOnTouchListener(null);
            helper.removeChildView(fixedView);
            helper.recycleView(fixedView);
            fixedView = null;
        }
    }

    @Override
    public void onOffsetChildrenVertical(int dy, LayoutManagerHelper helper) {
        super.onOffsetChildrenVertical(dy, helper);
        // Children offset by -30 make offset grow by 30, and the listener receives dy 30.
        offset -= dy;
        if (scrollListener != null) {
            scrollListener.onScrolled(helper.getRecyclerView(), helper.getContentHeight(), offset, -dy);
        }
    }

    @Override
    public void onRangeChange(int rangeStart, int rangeEnd) {
        // Only rangeStart matters, because this helper lays out a single item.
        fixedPosition = rangeStart;
    }

    protected boolean shouldBeDraw(int startPosition, int endPosition) {
        return true;
    }

    @Override
    public void onScrollStateChanged(int state, int startPosition, int endPosition, LayoutManagerHelper helper) {
        super.onScrollStateChanged(state, startPosition, endPosition, helper);
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(helper.getRecyclerView(), state);
        }
    }

    @Override
    public boolean requireLayoutView() {
        return false;
    }

    @Override
    public void setBgColor(int bgColor) {

    }

    @Override
    public void setAspectRatio(float aspectRatio) {
        super.setAspectRatio(aspectRatio);
        // Kept as a local copy so layoutFixedView can fall back to it.
        this.aspectRatio = aspectRatio;
    }

    @Override
    public void setItemCount(int itemCount) {
        // Clamps the count to 0 or 1, so 5 becomes 1 and 0 or negative becomes 0.
        if (itemCount > 0) {
            // must be 1
            super.setItemCount(1);
        } else {
            super.setItemCount(0);
        }
    }
}
