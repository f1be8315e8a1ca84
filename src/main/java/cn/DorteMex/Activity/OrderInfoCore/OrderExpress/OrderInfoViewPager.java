/*
 * A ViewPager whose swiping can be turned off with setScrollLocked, and which treats children of
 * the listed class names as horizontally scrollable, so drags on them reach the child instead of
 * paging.
 */
package cn.DorteMex.Activity.OrderInfoCore.OrderExpress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class OrderInfoViewPager extends ViewPager {
    /**
     * While true, both touch handlers return false, so the pager neither intercepts nor handles
     * drags; setCurrentItem still changes pages.
     */
    private boolean scrollLocked=false;
    private String[] allowedChildClasses;


    public OrderInfoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderInfoViewPager(Context context) {
        super(context);
    }
    public void setAllowedChildClasses(String[] strArr){
        this.allowedChildClasses=strArr;
    }
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (scrollLocked){
            return false;
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }

    // 子 View 的类名在列表中时，视为其可以自行横向滚动
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // The class name must match exactly; a subclass of a listed class does not match.
        if (allowedChildClasses!=null){
            for (int i = 0; i < allowedChildClasses.length; i++) {
                if (v.getClass().getName().equals(allowedChildClasses[i])) {
                    return true;
                }
            }
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollLocked){
            return false;
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    public void setScrollLocked(boolean locked) {
        scrollLocked = locked;
    }
}
