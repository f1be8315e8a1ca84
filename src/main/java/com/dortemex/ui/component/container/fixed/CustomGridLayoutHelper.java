/*
 * Grid layout helper with the fixed-size binding of GridSizedHelper that also reports scrolling to
 * an optional ScrollListener. The constructors only pass span count and gaps up to the parent.
 * After the parent offsets its children, the shift is added to a running total and reported, and
 * state changes are forwarded after the parent has handled them.
 */
package com.dortemex.ui.component.container.fixed;

import com.alibaba.android.vlayout.LayoutManagerHelper;
import com.dortemex.ui.component.container.listener.ScrollListener;
import com.dortemex.ui.component.container.listener.ScrollableLayoutHelper;

public class CustomGridLayoutHelper extends GridSizedHelper implements ScrollableLayoutHelper {

    /**
     * Running sum of -dy over all offset calls on this instance; it starts at 0 and is never reset
     * here.
     */
    private int totalOffset;

    private ScrollListener scrollListener;

    public CustomGridLayoutHelper(int spanCount) {
        super(spanCount);
    }

    public CustomGridLayoutHelper(int spanCount, int lineGap) {
        super(spanCount, lineGap);
    }

    public CustomGridLayoutHelper(int spanCount, int lineGap, int vGap) {
        super(spanCount, lineGap, vGap);
    }

    public CustomGridLayoutHelper(int spanCount, int lineGap, int vGap, int hGap) {
        super(spanCount, lineGap, vGap, hGap);
    }

    @Override
    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void onOffsetChildrenVertical(int dy, LayoutManagerHelper helper) {
        super.onOffsetChildrenVertical(dy, helper);

        totalOffset -= dy;

        if (null != scrollListener) {
            scrollListener.onScrolled(helper.getRecyclerView(), helper.getContentHeight(), totalOffset, -dy);
        }
    }

    @Override
    public void onScrollStateChanged(int of, int top, int oh, LayoutManagerHelper helper) {
        super.onScrollStateChanged(of, top, oh, helper);
        if (null != scrollListener) {
            scrollListener.onScrollStateChanged(helper.getRecyclerView(), of);
        }
    }
}
