/*
 * Tracks an offset between 0 and maxOffset (the margin_50 dimension) that follows vertical scroll
 * deltas, and reports the offset and each dy to subclasses. When scrolling goes idle, it snaps to
 * expanded (offset at maxOffset, onExpand) or collapsed (offset 0, onCollapse). Which one depends
 * on the distance scrolled since the list was last at its top and on two thresholds.
 */
package cn.DorteMex.Activity.search;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

public abstract class ScrollToggleListener extends RecyclerView.OnScrollListener {

    private static final float SHOW_THRESHOLD = 20;
    private static final float HIDE_THRESHOLD = 70;
    private int offset = 0;
    private int maxOffset;
    private boolean visible = true;
    /**
     * Scroll distance accumulated since the list was last at its top; it decides whether idle
     * snapping may expand at all.
     */
    private int totalScrollDelta;

    public ScrollToggleListener(Context context) {
        this.maxOffset = (int) context.getResources().getDimension(R.dimen.margin_50);
    }

    //修正offset值
    private void clampOffset() {
        if (offset > maxOffset) {
            offset = maxOffset;
        } else if (offset < 0) {
            offset = 0;
        }
    }

    /**
     * onExpand fires only when the offset is not already at maxOffset, so repeated idle snaps do
     * not fire it again; visible becomes false either way.
     */
    private void expand() {
        if (offset < maxOffset) {
            onExpand();
            offset = maxOffset;
        }
        visible = false;
    }

    protected boolean isAtTop(RecyclerView recyclerView) {
        View firstChild = recyclerView.getChildAt(0);
        if (firstChild == null)
            return true;
        // Counts as top when the first adapter item reaches the top padding; an empty list also
        // counts as top.
        return recyclerView.getChildAdapterPosition(firstChild) == 0
                && firstChild.getTop() >= recyclerView.getPaddingTop();
    }

    /**
     * Mirrors expand(): onCollapse fires only for a nonzero offset, and visible becomes true.
     */
    public void collapse() {
        if (offset > 0) {
            onCollapse();
            offset = 0;
        }
        visible = true;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Until the list has scrolled at least maxOffset away from its top, idle always
            // collapses.
            if (totalScrollDelta < maxOffset) {
                collapse();
            } else if (visible) {
                // The last snap was a collapse, so a small drag of 20 or less falls back; e.g.
                // offset 25 expands.
                if (offset > SHOW_THRESHOLD)
                    expand();
                else
                    collapse();
            } else {
                // The last snap was an expand, so collapse needs a scroll back of more than 70;
                // with maxOffset 150, offset 60 gives 90 and collapses.
                if (maxOffset - offset > HIDE_THRESHOLD)
                    collapse();
                else
                    expand();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Clamping runs before this call's dy is added, so the reported offset is last call's
        // clamped value, and offset may briefly overshoot, e.g. 140 plus 30 gives 170, clamped to
        // 150 next time.
        clampOffset();
        onOffsetChanged(offset);
        onScrollDelta(dy);

        /**
         * dy<0为顶部滑动到底部
         * dy>0为底部滑动到顶部
         * 因此：
         * 1.offset < maxOffset && dy > 0 底部向顶部滑动时需要将偏移 offset+dy
         * 2.offset > 0 && dy < 0 顶部向底部滑动时需要将偏移offset+dy(恒为负值)
         */
        if ((offset < maxOffset && dy > 0) || (offset > 0 && dy < 0)) {
            offset += dy;
        }

        // The negative check runs before adding dy, so a negative total lasts until the next
        // callback resets it.
        if (totalScrollDelta < 0 || isAtTop(recyclerView)) {
            totalScrollDelta = 0;
        } else {
            totalScrollDelta += dy;
        }
    }

    public abstract void onOffsetChanged(int offset);

    public void onScrollDelta(int dy) {

    }

    public abstract void onExpand();

    public abstract void onCollapse();

}
