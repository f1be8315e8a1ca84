/*
 * Reschedules the vertical edge check 100 ms after each scroll change made without a finger down.
 * Any pending check is dropped, so only the last change triggers it.
 */
package cn.DorteMex.util;

import android.view.ViewTreeObserver;

public class VerticalScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {
    private final VerticalEdgeListener listener;

    public VerticalScrollChangeListener(VerticalEdgeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollChanged() {
        // Skipped when the view is detached, since getHandler() is then null.
        if (!listener.userTouching && listener.view != null && listener.view.getHandler() != null) {
            listener.view.getHandler().removeCallbacks(listener.edgeCheckTask);
            listener.view.postDelayed(listener.edgeCheckTask, 100L);
        }
    }
}
