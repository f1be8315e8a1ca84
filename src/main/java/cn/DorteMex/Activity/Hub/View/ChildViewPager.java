package cn.DorteMex.Activity.Hub.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager nested inside another horizontal ViewPager (the comment tabs inside the product
 * detail pages): while this pager can still scroll in the swipe direction, the parent pager is
 * kept from intercepting the touch; at its first or last page the parent takes over.
 */
public class ChildViewPager extends ViewPager {

    private ViewPager parentViewPager;

    private float downX;

    public ChildViewPager(Context context) {
        super(context);
    }

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParentViewPager(ViewPager parentViewPager) {
        this.parentViewPager = parentViewPager;
    }

    public ViewPager getParentViewPager() {
        return parentViewPager;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (parentViewPager != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    parentViewPager.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Swiping right (dx > 0) needs a previous page, swiping left a next page.
                    float dx = ev.getX() - downX;
                    boolean canScroll = dx > 0 ? canScrollHorizontally(-1) : canScrollHorizontally(1);
                    parentViewPager.requestDisallowInterceptTouchEvent(canScroll);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    parentViewPager.requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
