/*
 * Extends ScrollView so it takes over a touch gesture only when the drag is mainly vertical, and
 * reports each new vertical scroll offset to an optional OnScrollCallbacks.
 */
package cn.DorteMex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class XGGScrollView extends ScrollView {

    private GestureDetector mGestureDetector;
    View.OnTouchListener mGestureListener;
    private OnScrollCallbacks mCallbacks;

    public XGGScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new VerticalScrollGestureListener());
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Both results are computed before the && so the gesture detector sees every event,
        // including the down event it needs for later scrolls. Interception needs both the
        // ScrollView's own decision and a vertical-dominant scroll.
        boolean scoll = super.onInterceptTouchEvent(ev);
        boolean adapter = mGestureDetector.onTouchEvent(ev);
        return scoll && adapter;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (null != mCallbacks) {
            // t is the new vertical scroll offset in pixels.
            mCallbacks.onScrolled(t);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (null != mCallbacks) {
            ev.getActionMasked();
        }
        return super.onTouchEvent(ev);
    }

    public void setCallbacks(OnScrollCallbacks callbacks) {
        mCallbacks = callbacks;
    }

    public interface OnScrollCallbacks {
        void onScrolled(int y);
    }

    class VerticalScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Example: distanceY 10 and distanceX 4 return true; equal distances count as
            // horizontal and return false.
            if (Math.abs(distanceY) > Math.abs(distanceX)) {
                return true;
            }
            return false;
        }

    }

}
