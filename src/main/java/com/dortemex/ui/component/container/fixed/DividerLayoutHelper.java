/*
 * Linear fixed-size layout helper that reports scrolling to an optional ScrollListener. The parent
 * applies each vertical offset first, then the offset is added to totalOffset and sent with the
 * content height and the step delta. Scroll state changes are forwarded after the parent has
 * handled them.
 */
package com.dortemex.ui.component.container.fixed;

import com.alibaba.android.vlayout.LayoutManagerHelper;
import com.dortemex.ui.component.container.listener.ScrollListener;
import com.dortemex.ui.component.container.listener.ScrollableLayoutHelper;

public class DividerLayoutHelper extends LinearSizedHelper implements ScrollableLayoutHelper {

    private int totalOffset;

    private ScrollListener scrollListener;

    @Override
    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void onOffsetChildrenVertical(int dy, LayoutManagerHelper helper) {
        super.onOffsetChildrenVertical(dy, helper);
        // Example: offsets of -5 and then -7 give a totalOffset of 12.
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
