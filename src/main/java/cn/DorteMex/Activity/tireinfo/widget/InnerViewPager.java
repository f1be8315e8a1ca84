package cn.DorteMex.Activity.tireinfo.widget;

import android.content.Context;
import android.graphics.PointF;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * ViewPager meant to sit inside a scrolling parent. It keeps the parent from taking its swipes and
 * reports near-motionless taps to a listener.
 */
public class InnerViewPager extends ViewPager {
    private PointF touchPoint = new PointF();
    private OnViewClickListener listener;
    public InnerViewPager(Context context) {
        super(context);
    }

    public InnerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handle = true;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // The starting point of the press coordinates
                touchPoint.x = ev.getX();
                touchPoint.y = ev.getY();
                // If there is more than one child,
                // notify the parent control do not interfere with the event
                if (getChildCount() > 1)
                    getParent().
                            requestDisallowInterceptTouchEvent(true);
                // With one child the parent may still intercept, since there is nothing to page.
                break;
            }
            // When the finger is lifted
            case MotionEvent.ACTION_UP:
                // If the finger barely moved, treat it as a click
                if (PointF.length(ev.getX() - touchPoint.x,
                        ev.getY() - touchPoint.y) < 5) {
                    // A tap returns true without calling super, so the pager never receives this
                    // ACTION_UP.
                    notifyClick(this);
                    return handle;
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                // Asked again on every move, not only on down, so a parent keeps off for the whole
                // drag.
                if (getChildCount() > 1)
                    getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }
        }
        // Otherwise let the pager handle the event
        if (handle) {
            handle = super.onTouchEvent(ev);
        }

        return handle;
    }

    public void notifyClick(View v) {
        if (listener != null) {
            listener.onViewClick(v);
        }
    }

    public void setListener(OnViewClickListener listener) {
        this.listener = listener;
    }

    public interface OnViewClickListener{
        void onViewClick(View View);
    }
}
