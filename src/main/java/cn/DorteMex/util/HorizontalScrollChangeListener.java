/*
 * Debounces edge checks. Each scroll change made without a finger down cancels the pending check
 * and posts it again 50 ms later, so it runs only once scrolling pauses.
 */
package cn.DorteMex.util;

import android.view.ViewTreeObserver;

public class HorizontalScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {
    private final HorizontalEdgeListener listener;

    public HorizontalScrollChangeListener(HorizontalEdgeListener l) {
        listener = l;
    }

    @Override
    public void onScrollChanged() {
        // getHandler() is null while the view is detached, and then nothing is posted.
        if (!listener.userTouching && listener.view != null && listener.view.getHandler() != null) {
            listener.view.getHandler().removeCallbacks(listener.edgeCheckTask);
            listener.view.postDelayed(listener.edgeCheckTask, 50L);
        }
    }
}
