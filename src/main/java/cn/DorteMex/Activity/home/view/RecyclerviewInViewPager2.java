/*
 * Decides, per gesture, whether this list or its parent handles the touch. On down the parent is
 * kept from intercepting. On each move the dominant axis, taken relative to the down point,
 * decides which scroll check applies. The parent stays blocked only while the list can still
 * scroll that way, and up or cancel hands control back. The down coordinates are the only state
 * shared between events.
 */
package cn.DorteMex.Activity.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 解决RecyclerView 在 ViewPager2中左右，上下滑动冲突问题，
 * 如果横向滑动将事件交给上一层处理
 * 如果纵向滑动将事件交给下一层处理
 */
public class RecyclerviewInViewPager2 extends RecyclerView {
    private int downX;
    private int downY;

    public RecyclerviewInViewPager2(@NonNull Context context) {
        super(context);
    }

    public RecyclerviewInViewPager2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerviewInViewPager2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Coordinates are truncated to whole pixels, so sub-pixel travel does not count
                // toward either axis.
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                //事件的拦截，由ViewPager2的父容器出现，改成该View自身处理
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                //手指在RecyclerView改变位置
                int changeX = (int) ev.getX();
                int changeY = (int) ev.getY();
                //横向滑动的长度大于纵向滑动的长度就认为是RecyclerView的滑动事件，需要左右翻页
                if (Math.abs(changeX - downX) > Math.abs(changeY - downY)) {

                    // downX - changeX is positive when the finger moves left, which asks whether
                    // content can scroll further toward its end. For example, down at 100 and now
                    // at 40 gives 60: if the list has reached its end the parent is allowed to
                    // take the page swipe.
                    getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(downX - changeX));
                } else {
                    // Same rule vertically: once the list cannot scroll further in the drag
                    // direction, the parent may intercept.
                    getParent().requestDisallowInterceptTouchEvent(canScrollVertically(downY - changeY));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_UP:
                //当前事件处理完成后，重新交给ViewPager2的父容器进行处理
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

}
