/*
 * Sets up edge snapping for a ScrollView after its first layout. It removes itself, turns
 * over-scroll off, tracks whether a finger is down and registers a scroll-changed listener, then
 * posts a first edge check after 300 ms. VerticalEdgeCheckRunnable and
 * VerticalScrollChangeListener read the shared userTouching flag and edgeCheckTask, so snapping
 * waits until the finger lifts.
 */
package cn.DorteMex.util;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

public class VerticalEdgeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ScrollView view;
    public final int edgeOffset;
    public final int paddingTopValue;
    public final int paddingBottomValue;

    public boolean userTouching;
    public final Runnable edgeCheckTask;

    public VerticalEdgeListener(ScrollView scrollView, int offset, int paddingTop, int paddingBottom) {
        view = scrollView;
        edgeOffset = offset;
        paddingTopValue = paddingTop;
        paddingBottomValue = paddingBottom;
        userTouching = false;
        edgeCheckTask = new VerticalEdgeCheckRunnable(this);
    }

    /**
     * Returning false leaves the event to the scroll view, so this only observes the gesture.
     * Lifting or cancelling the touch queues one edge check.
     */
    private boolean onTouch(ScrollView scrollView, View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN ||
                event.getAction() == MotionEvent.ACTION_POINTER_DOWN) {
            userTouching = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL) {
            userTouching = false;
            scrollView.post(edgeCheckTask);
        }
        return false;
    }

    @SuppressLint("NewApi")
    public final void disableOverScroll() {
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public final void scrollToEnd() {
        // For example, child bottom 2000, height 800, edgeOffset 40 and an original bottom padding
        // of 10 give 2000-800-40+10 = 1170.
        int maxScrollY = view.getChildAt(0).getBottom() -
                view.getMeasuredHeight() - edgeOffset + paddingBottomValue;
        view.smoothScrollTo(view.getScrollX(), maxScrollY);
    }

    public final void scrollToStart() {
        // For example, edgeOffset 40 and an original top padding of 10 give a target of 30.
        int minScrollY = edgeOffset - paddingTopValue;
        view.smoothScrollTo(view.getScrollX(), minScrollY);
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first keeps this setup from running again on later layout passes.
        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        disableOverScroll();
        view.setOnTouchListener((v, event) -> onTouch(view, v, event));
        view.getViewTreeObserver().addOnScrollChangedListener(
                new VerticalScrollChangeListener(this));
        view.postDelayed(edgeCheckTask, 300L);
    }
}
