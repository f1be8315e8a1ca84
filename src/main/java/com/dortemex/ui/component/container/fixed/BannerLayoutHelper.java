/*
 * Adds scroll reporting to a fixed-size layout helper. After the parent moves its children, the
 * vertical shift is added to a running total and passed, with the content height, to an optional
 * ScrollListener. Scroll state changes are forwarded the same way.
 */
package com.dortemex.ui.component.container.fixed;

import com.alibaba.android.vlayout.LayoutManagerHelper;
import com.dortemex.ui.component.container.listener.ScrollListener;
import com.dortemex.ui.component.container.listener.ScrollableLayoutHelper;

public class BannerLayoutHelper extends FixedSizeLayoutHelper implements ScrollableLayoutHelper {

    private int totalOffset;
    private ScrollListener scrollListener;

    @Override
    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void onOffsetChildrenVertical(int dy, LayoutManagerHelper helper) {
        super.onOffsetChildrenVertical(dy, helper);

        // The sign is flipped: a dy of -10 raises totalOffset by 10, and the listener gets 10 as
        // this step's delta.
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
