/*
 * Adds scroll reporting to FloatListenerHelper. After the superclass handles each vertical child
 * offset or scroll-state change, the event is passed on to the optional ScrollListener together
 * with a running offset.
 */
package com.dortemex.ui.component.container.fixed;

import com.alibaba.android.vlayout.LayoutManagerHelper;
import com.dortemex.ui.component.container.listener.ScrollListener;
import com.dortemex.ui.component.container.listener.ScrollableLayoutHelper;

public class DraggableFloatLayoutHelper extends FloatListenerHelper implements ScrollableLayoutHelper {
    private ScrollListener scrollListener;
    private int offset;

    @Override
    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void onOffsetChildrenVertical(int dy, LayoutManagerHelper helper) {
        super.onOffsetChildrenVertical(dy, helper);
        // Accumulates negated dy: a child offset of -20 raises offset by 20 and reports dy 20.
        offset -= dy;
        if (scrollListener != null) {
            scrollListener.onScrolled(helper.getRecyclerView(), helper.getContentHeight(), offset, -dy);
        }
    }

    @Override
    public void onScrollStateChanged(int state, int startPosition, int endPosition, LayoutManagerHelper helper) {
        super.onScrollStateChanged(state, startPosition, endPosition, helper);
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(helper.getRecyclerView(), state);
        }
    }
}
