/*
 * A ViewPager that, while sliding is off (the default), drops leftward finger drags so the user
 * cannot swipe forward to the next page but can still swipe back. Touches pass through untouched
 * when sliding is on.
 */
package cn.DorteMex.Activity.JaldaTia.view;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CanNotSlidingViewpager extends ViewPager {

    private float lastX;

    private boolean slidingEnabled = false;


    public CanNotSlidingViewpager(Context context) {
        super(context);
    }

    public CanNotSlidingViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (slidingEnabled) return super.dispatchTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move to the left of lastX returns true before super runs, so the pager never
                // sees it. lastX is not updated here, so later moves are still measured from the
                // last accepted position: down at 100, move to 90 is dropped, and a move to 95 is
                // dropped too.
                if (ev.getX() - lastX < 0) {
                    //左拉
                    return true;
                }

                lastX = ev.getX();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 是否开启了滑动
     */
    private boolean isSlidingEnabled() {
        return slidingEnabled;
    }

    /**
     * 设置是否是滑动
     */
    private void setSlidingEnabled(boolean slidingEnabled) {
        this.slidingEnabled = slidingEnabled;
    }
}
