/*
 * Blocks leftward finger drags on a ViewPager while slidingLocked is false, by consuming those
 * move events before the pager sees them. Down events and rightward moves pass through, and
 * setting slidingLocked to true hands every event straight to the pager.
 */
package cn.DorteMex.Activity.JaldaTia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CanNotSlidingViewpager extends ViewPager {

    private boolean slidingLocked = false;

    private float lastX;

    public CanNotSlidingViewpager(Context context) {
        super(context);
    }

    public CanNotSlidingViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (slidingLocked){
           return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // swallow leftward moves so the pager cannot slide forward
                float offsetX = ev.getX() - lastX;
                if (offsetX < 0) {
                    return true;
                }
                // lastX only advances on moves that get through, so after a down at x=300 a move
                // to 280 is swallowed, and a later move to 310 is measured from 300 and let
                // through.
                lastX = ev.getX();
                break;
        }
        return super.dispatchTouchEvent(ev);

    }

    public boolean getSlidingLocked() {
        return slidingLocked;
    }

    public void setSlidingLocked(boolean slidingLocked) {
        this.slidingLocked = slidingLocked;
    }
}
