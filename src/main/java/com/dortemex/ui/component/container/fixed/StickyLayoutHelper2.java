package com.dortemex.ui.component.container.fixed;

import android.view.View;


import com.alibaba.android.vlayout.LayoutManagerHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;

/**
 * Sticky helper of the drop-down container. Listeners are told the real position the stuck view
 * stands for when one is set, and the stuck view is kept while its drop-down content is shown.
 * {@link StickyListener} is vlayout's listener, inherited from StickyLayoutHelper.
 */
public class StickyLayoutHelper2 extends StickyLayoutHelper {

    /**
     * -1 means the helper's own position is reported.
     */
    private int realFixPosition = -1;

    private boolean showContent = false;

    public StickyLayoutHelper2() {
        super();
    }

    public StickyLayoutHelper2(boolean stickyStart) {
        super(stickyStart);
    }

    public void setRealFixPosition(int realFixPosition) {
        this.realFixPosition = realFixPosition;
    }

    public int getRealFixPosition() {
        return realFixPosition;
    }

    /**
     * Whether the stuck view currently shows its drop-down content.
     */
    public void setShowContent(boolean showContent) {
        this.showContent = showContent;
    }

    public boolean isShowContent() {
        return showContent;
    }

    @Override
    public void setStickyListener(final StickyListener listener) {
        if (listener == null) {
            super.setStickyListener(null);
            return;
        }
        super.setStickyListener(new StickyListener() {
            @Override
            public void onSticky(int pos, View view) {
                listener.onSticky(realFixPosition >= 0 ? realFixPosition : pos, view);
            }

            @Override
            public void onUnSticky(int pos, View view) {
                listener.onUnSticky(realFixPosition >= 0 ? realFixPosition : pos, view);
            }
        });
    }

    /**
     * While the content is open the stuck view holds it, so it is not recycled.
     */
    @Override
    public boolean isRecyclable(int childPos, int startIndex, int endIndex, LayoutManagerHelper helper, boolean fromStart) {
        if (showContent && isStickyNow()) {
            return false;
        }
        return super.isRecyclable(childPos, startIndex, endIndex, helper, fromStart);
    }
}
