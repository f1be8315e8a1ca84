/*
 * Pins one adapter item as a fixed view at the start or end edge of the layout manager's padded
 * content area. layoutViews takes the view from the layout state or reuses the cached one, marks
 * its holder non-recyclable, places it with layoutFixedView and decides whether it consumes space.
 * afterLayout then re-adds the cached view as a fixed view, fetching it from the recycler if
 * needed, while beforeLayout and onClear remove it and return it to the recycler. onRangeChange
 * and setItemCount limit the helper to one position, and offsets and scroll states go to a
 * LayoutCallback.
 */
package app.layout;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutManagerHelper;
import com.alibaba.android.vlayout.OrientationHelperEx;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.FixAreaLayoutHelper;
import com.alibaba.android.vlayout.layout.LayoutChunkResult;

import callback.CallbackLayoutHelper;
import callback.LayoutCallback;

/*
 * 固定控件
 * */
public class PinnedViewLayoutHelper extends FixAreaLayoutHelper implements CallbackLayoutHelper {

    public int offset;
    /**
     * Cached pinned view, kept across passes until beforeLayout or onClear drops it or a
     * pre-layout pass forgets it.
     */
    public View fixedView = null;
    /**
     * -1 until onRangeChange supplies the item's adapter position; afterLayout does nothing while
     * it is negative.
     */
    public int fixedPosition = -1;
    /**
     * True when the last layoutViews ran during pre-layout.
     */
    public boolean preLayout = false;
    public boolean alignStart = true;
    public boolean ignorePadding = false;
    public boolean overlay = false;
    /**
     * NaN means no ratio; used only when the view's own layout params carry none.
     */
    public float fixedAspectRatio = Float.NaN;

    public LayoutCallback listener;

    @Override
    public void setListener(LayoutCallback callback) {
        this.listener = callback;
    }

    /**
     * Ignores the color, so no background color is set through this helper.
     */
    @Override
    public void setBgColor(int color) {

    }

    @Override
    public boolean requireLayoutView() {
        return false;
    }

    @Override
    public void setAspectRatio(float aspectRatio) {
        super.setAspectRatio(aspectRatio);
        this.fixedAspectRatio = aspectRatio;
    }

    /**
     * Hook for subclasses; it receives the start and end positions of the pass, and this version
     * always lets afterLayout re-add the view.
     */
    public boolean shouldBeDraw(int startPosition, int itemCount) {
        return true;
    }

    @Override
    public void afterLayout(RecyclerView.Recycler recycler, RecyclerView.State
            state, int startPosition, int endPosition, int scrolled, LayoutManagerHelper helper) {
        super.afterLayout(recycler, state, startPosition, endPosition, scrolled, helper);
        if (fixedPosition < 0) {
            return;
        }
        // In a pre-layout pass the cached reference is dropped without removing the view, so the
        // view is fetched anew later.
        if (preLayout) {
            fixedView = null;
            return;
        }
        boolean shouldBeDraw = shouldBeDraw(startPosition, endPosition);
        if (shouldBeDraw) {
            if (fixedView != null) {
                // A detached view is added back directly; one still attached is shown first, then
                // re-added as a fixed view.
                if (fixedView.getParent() == null) {
                    helper.addFixedView(fixedView);
                } else {
                    helper.showView(fixedView);
                    helper.addFixedView(fixedView);
                }
            } else {
                // Nothing cached: the item is fetched from the recycler at fixedPosition, kept out
                // of recycling, measured and placed, then added as a fixed view.
                fixedView = recycler.getViewForPosition(fixedPosition);
                RecyclerView.ViewHolder viewHolder = helper.getChildViewHolder(fixedView);
                viewHolder.setIsRecyclable(false);
                layoutFixedView(fixedView, helper);
                helper.addFixedView(fixedView);
            }
        }
    }

    @Override
    public void beforeLayout(RecyclerView.Recycler recycler, RecyclerView.State state, LayoutManagerHelper helper) {
        super.beforeLayout(recycler, state, helper);
        // When the item's holder was updated, the old view is removed, recycled and forgotten, so
        // the coming layout binds a fresh one.
        if (fixedView != null && helper.isViewHolderUpdated(fixedView)) {
            helper.removeChildView(fixedView);
            helper.recycleView(fixedView);
            fixedView.setOnTouchListener(null);
            fixedView = null;
        }
        // Reset each pass so afterLayout only skips when layoutViews sees pre-layout in this same
        // pass.
        preLayout = false;
    }

    /**
     * Returns the size the view takes along the main axis, or 0 when there is no view or helper.
     */
    public final int layoutFixedView(View view, LayoutManagerHelper helper) {
        if (view == null || helper == null) {
            return 0;
        }
        final boolean isVertical = helper.getOrientation() == LinearLayout.VERTICAL;
        // padding is only dropped on the side the view is aligned to
        int fixedTop = alignStart && ignorePadding ? 0 : helper.getPaddingTop();
        int fixedBottom = !alignStart && ignorePadding ? 0 : helper.getPaddingBottom();
        VirtualLayoutManager.LayoutParams lp = (VirtualLayoutManager.LayoutParams) view.getLayoutParams();
        if (isVertical) {
            final int parentWidthUsed = helper.getContentWidth() - helper.getPaddingLeft() - helper
                    .getPaddingRight();
            final int childWidthSpec = helper.getChildMeasureSpec(parentWidthUsed,
                    lp.width, !isVertical);
            final int childHeightSpec;
            int height;
            // The layout params' aspect ratio wins over fixedAspectRatio; height is width divided
            // by ratio, rounded half up, so width 1000 and ratio 3 give 333.
            if (!Float.isNaN(lp.mAspectRatio) && lp.mAspectRatio > 0) {
                height = (int) (View.MeasureSpec.getSize(childWidthSpec) / lp.mAspectRatio + 0.5f);
                childHeightSpec = helper.getChildMeasureSpec(helper.getContentHeight() - fixedTop -
                        fixedBottom, height, isVertical);
            } else if (!Float.isNaN(fixedAspectRatio) && fixedAspectRatio > 0) {
                height = (int) (View.MeasureSpec.getSize(childWidthSpec) / fixedAspectRatio + 0.5f);
                childHeightSpec = helper.getChildMeasureSpec(helper.getContentHeight() - fixedTop -
                        fixedBottom, height, isVertical);
            } else {
                childHeightSpec = helper.getChildMeasureSpec(helper.getContentHeight() - fixedTop -
                        fixedBottom, lp.height, isVertical);
            }
            helper.measureChild(view, childWidthSpec, childHeightSpec);
        } else {
            final int parentHeightUsed = helper.getContentHeight() - fixedTop - fixedBottom;
            final int childHeightSpec = helper.getChildMeasureSpec
                    (parentHeightUsed,
                            lp.height, isVertical);
            final int childWidthSpec;
            // In horizontal layouts the ratio works the other way: width is height times ratio, so
            // height 200 and ratio 1.5 give 300.
            if (!Float.isNaN(lp.mAspectRatio) && lp.mAspectRatio > 0) {
                childWidthSpec = helper.getChildMeasureSpec(helper.getContentWidth() - helper.getPaddingLeft() - helper
                        .getPaddingRight(), (int) (View.MeasureSpec.getSize(childHeightSpec) *
                        lp.mAspectRatio + 0.5f), !isVertical);
            } else if (!Float.isNaN(fixedAspectRatio) && fixedAspectRatio > 0) {
                childWidthSpec = helper.getChildMeasureSpec(helper.getContentWidth() - helper.getPaddingLeft() - helper
                        .getPaddingRight(), (int) (View.MeasureSpec.getSize(childHeightSpec) *
                        fixedAspectRatio + 0.5f), !isVertical);
            } else {
                childWidthSpec = helper.getChildMeasureSpec(helper.getContentWidth() - helper.getPaddingLeft() - helper
                        .getPaddingRight(), lp.width, !isVertical);
            }
            helper.measureChild(view, childWidthSpec, childHeightSpec);
        }

        int top = 0;
        int left = 0;
        int right = 0;
        int bottom = 0;
        OrientationHelperEx orientationHelper = helper.getMainOrientationHelper();
        // Start alignment pins the view's top-left inside padding and mAdjuster insets; end
        // alignment pins its bottom, so content height 1000, bottom padding 20, bottom inset 10
        // and a 100-high view without margins give bottom 970 and top 870.
        if (alignStart) {
            top = fixedTop + mAdjuster.top;
            left = helper.getPaddingLeft() + mAdjuster.left;
            right = left + (isVertical ? orientationHelper.getDecoratedMeasurementInOther(view)
                    : orientationHelper.getDecoratedMeasurement(view));
            bottom = top + (isVertical ? orientationHelper.getDecoratedMeasurement(view)
                    : orientationHelper.getDecoratedMeasurementInOther(view));
        } else {
            bottom = helper.getContentHeight() - fixedBottom - mAdjuster.bottom;
            left = helper.getPaddingLeft() + mAdjuster.left;
            right = left + lp.leftMargin + lp.rightMargin + view.getMeasuredWidth();
            top = bottom - view.getMeasuredHeight() - lp.topMargin - lp.bottomMargin;
        }
        // The clamps keep the view inside the padded, inset area; the bottom clamp runs last, so a
        // view taller than the area keeps its bottom edge and may overflow at the top.
        if (left < helper.getPaddingLeft() + mAdjuster.left) {
            left = helper.getPaddingLeft() + mAdjuster.left;
            right = left + (isVertical ? orientationHelper.getDecoratedMeasurementInOther(view)
                    : orientationHelper.getDecoratedMeasurement(view));
        }
        if (right > helper.getContentWidth() - helper.getPaddingRight() - mAdjuster.right) {
            right = helper.getContentWidth() - helper.getPaddingRight() - mAdjuster.right;
            left = right - lp.leftMargin - lp.rightMargin - view.getMeasuredWidth();
        }
        if (top < fixedTop + mAdjuster.top) {
            top = fixedTop + mAdjuster.top;
            bottom = top + (isVertical ? orientationHelper.getDecoratedMeasurement(view)
                    : orientationHelper.getDecoratedMeasurementInOther(view));
        }
        if (bottom > helper.getContentHeight() - fixedBottom - mAdjuster.bottom) {
            bottom = helper.getContentHeight() - fixedBottom - mAdjuster.bottom;
            top = bottom - (isVertical ? orientationHelper.getDecoratedMeasurement(view)
                    : orientationHelper.getDecoratedMeasurementInOther(view));
        }
        layoutChildWithMargin(view, left, top, right, bottom, helper);
        return isVertical ? bottom - top : right - left;
    }

    public void setAlignStart(boolean alignStart) {
        this.alignStart = alignStart;
    }

    public void setOverlay(boolean overlay) {
        this.overlay = overlay;
    }

    public void setIgnorePadding(boolean ignorePadding) {
        this.ignorePadding = ignorePadding;
    }

    @Override
    @Nullable
    public View getFixedView() {
        return fixedView;
    }

    @Override
    public void layoutViews(RecyclerView.Recycler recycler, RecyclerView
            .State state, VirtualLayoutManager.LayoutStateWrapper layoutState, LayoutChunkResult result, LayoutManagerHelper helper) {
        // Out-of-range positions return without touching result.
        if (isOutOfRange(layoutState.getCurrentPosition())) {
            return;
        }

        // A cached view is reused and its position skipped, so the layout state moves past the
        // item without fetching it again.
        View view = fixedView == null ? layoutState.next(recycler) : fixedView;
        if (fixedView != null) {
            layoutState.skipCurrentPosition();
        }
        if (view == null) {
            result.mFinished = true;
            return;
        }
        RecyclerView.ViewHolder viewHolder = helper.getChildViewHolder(view);
        viewHolder.setIsRecyclable(false);
        preLayout = state.isPreLayout();
        // Only in pre-layout is the view added as a normal child; in real passes afterLayout adds
        // it as a fixed view.
        if (preLayout) {
            helper.addChildView(layoutState, view);
        }
        fixedView = view;
        // Clickable so the pinned view takes taps instead of passing them to rows beneath it.
        fixedView.setClickable(true);
        // An overlay is placed but consumes no space, so list content runs under it.
        if (overlay) {
            layoutFixedView(view, helper);
            result.mConsumed = 0;
            result.mIgnoreConsumed = true;
        } else {
            int consumed = layoutFixedView(view, helper);
            int itemCount = helper.getRecyclerView() == null || helper.getRecyclerView().getAdapter() == null
                    ? 0 : helper.getRecyclerView().getAdapter().getItemCount();
            // Otherwise space is consumed only when the pinned item is the adapter's first item
            // for start alignment or its last for end alignment; with 10 items and end alignment,
            // position 9 consumes its height while position 4 consumes none.
            if (consumed > 0 && ((alignStart && fixedPosition == 0) || (!alignStart && fixedPosition == itemCount - 1))) {
                result.mConsumed = consumed;
                result.mIgnoreConsumed = false;
            } else {
                result.mConsumed = 0;
                result.mIgnoreConsumed = true;
            }
        }

        handleStateOnResult(result, view);
    }

    @Override
    public void onClear(LayoutManagerHelper helper) {
        super.onClear(helper);
        // On clear the view loses its touch listener and is removed, recycled and forgotten, so
        // the next layout fetches it again.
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
        // offset is the running negated sum of dy, reported with the step -dy after the superclass
        // has moved children.
        offset = offset - dy;
        if (listener != null) {
            listener.onOffsetChanged(helper.getRecyclerView(), helper.getContentHeight(), offset, -dy);
        }
    }

    @Override
    public void onRangeChange(int start, int end) {
        // Only start is kept, as setItemCount caps the range at one item.
        fixedPosition = start;
    }

    @Override
    public void onScrollStateChanged(int state, int dx, int dy, LayoutManagerHelper helper) {
        super.onScrollStateChanged(state, dx, dy, helper);
        if (listener != null) {
            listener.onScrollStateChanged(helper.getRecyclerView(), state);
        }
    }

    @Override
    public void setItemCount(int count) {
        // Caps the helper at one item: a count of 5 becomes 1, and zero or less becomes 0.
        if (count > 0) {
            super.setItemCount(1);
        } else {
            super.setItemCount(0);
        }
    }

}
