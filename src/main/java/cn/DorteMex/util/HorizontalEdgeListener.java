/*
 * Sets up edge snapping for a HorizontalScrollView after its first layout. It removes itself,
 * turns over-scroll off, tracks whether a finger is down and registers a scroll-changed listener,
 * then posts a first edge check after 200 ms. The shared userTouching flag and edgeCheckTask are
 * read by HorizontalEdgeCheckRunnable and HorizontalScrollChangeListener, so no snap starts while
 * a finger is down.
 */
package cn.DorteMex.util;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;

public class HorizontalEdgeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final HorizontalScrollView view;
    public final int edgeOffset;
    public final int paddingLeftValue;
    public final int paddingRightValue;
    public boolean userTouching;
    public final Runnable edgeCheckTask;

    public HorizontalEdgeListener(HorizontalScrollView scrollView, int offset, int paddingLeft, int paddingRight) {
        view = scrollView;
        edgeOffset = offset;
        paddingLeftValue = paddingLeft;
        paddingRightValue = paddingRight;
        userTouching = false;
        edgeCheckTask = new HorizontalEdgeCheckRunnable(this);
    }

    /**
     * Returning false leaves the event to the scroll view, so this only observes the gesture.
     * Lifting or cancelling the touch queues one edge check.
     */
    private boolean onTouch(HorizontalScrollView scrollView, View v, MotionEvent event) {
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

    public final void scrollToStart() {
        // For example, edgeOffset 40 and an original left padding of 10 give a target of 30.
        int scrollX = edgeOffset - paddingLeftValue;
        view.smoothScrollTo(scrollX, view.getScrollY());
    }

    public final void scrollToEnd() {
        // For example, child right 1200, width 400, edgeOffset 40 and an original right padding of
        // 10 give 1200-400-40+10 = 770.
        int scrollX = view.getChildAt(0).getRight() -
                view.getMeasuredWidth() - edgeOffset + paddingRightValue;
        view.smoothScrollTo(scrollX, view.getScrollY());
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first makes this setup run once, even though a global layout
        // listener would otherwise fire on every layout pass.
        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        disableOverScroll();
        view.setOnTouchListener((v, event) -> onTouch(view, v, event));
        view.getViewTreeObserver().addOnScrollChangedListener(
                new HorizontalScrollChangeListener(this));
        view.postDelayed(edgeCheckTask, 200L);
    }
}
