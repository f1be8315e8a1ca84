/*
 * Runs an inner RecyclerView that decides, from the drag direction and its own screen position,
 * whether its parent may intercept the touch stream. When a ScrollCallback is set, it also reports
 * each decision to the outer list and reads that list's on-screen top. DOWN claims the gesture,
 * and each MOVE then hands it back or keeps it. Horizontal drags always go to the parent. Vertical
 * drags depend on whether this list has reached the outer list's top, or can still scroll up.
 */
package com.dortemex.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 根据滑动方向决定是否允许父容器拦截触摸事件
 */
public class PageInnerRecyclerView extends RecyclerView {

    private int outerTop; // 到上边视框的距离
    private float lastX;
    private float lastY;
    private ScrollCallback callback=null;
    private boolean enabled;

    public PageInnerRecyclerView(Context context) {
        super(context);
    }

    public PageInnerRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PageInnerRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(ScrollCallback callback) {
        this.callback = callback;
    }

    private int resolveDirection(float mx, float my){
        // 绝对横向移动
        if(Math.abs(mx) > Math.abs(my)) {
            return mx > 0? 'r' : 'l';
        }
        // 绝对纵向移动
        return my > 0? 'b' : 't';
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (null!=callback){
            // Refreshed on every event so the 't' comparison uses the outer list's current screen
            // position.
            outerTop=callback.getScreenY();
        }
        float x = ev.getX();
        float y = ev.getY();

        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                // Claiming the gesture on DOWN keeps the parent from intercepting before the first
                // MOVE can choose a direction.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_MOVE:
                // lastX and lastY are set only on DOWN, so the delta spans the whole drag rather
                // than the last step.
                int currentDirection = resolveDirection(x - lastX, y - lastY);

                int[] location = {0,0};
                getLocationOnScreen(location);
                // 决策拦截
                switch(currentDirection) {
                    case 'l':
                        // A horizontal drag releases the gesture to the parent.
                        getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    case 'r':
                        getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    case 't':
                        // 't' means the finger moved up. When this list's top has reached or
                        // passed the outer list's top, for example 180 against outerTop 200, it
                        // keeps the gesture and tells the outer list to stop intercepting.
                        if(location[1] <= (outerTop) ) {
                            getParent()
                                    .requestDisallowInterceptTouchEvent(true);
                            if(callback!=null) callback.setOuterIntercept(true);
                        } else {
                            getParent()
                                    .requestDisallowInterceptTouchEvent(false);
                            if(callback!=null) {
                                callback.setOuterIntercept(false);
                                // With a callback set, the event is consumed here without reaching
                                // super, so this list does not scroll while the outer one takes
                                // over.
                                return true;
                            }
                        }
                        break;
                    case 'b':
                        // 'b' means the finger moved down. Once this list cannot scroll up any
                        // further, the gesture returns to the outer list; otherwise this list
                        // keeps it.
                        if(!canScrollVertically(-1)) {
                            getParent()
                                    .requestDisallowInterceptTouchEvent(false);
                            if(callback!=null) callback.setOuterIntercept(false);
                        } else {
                            getParent()
                                    .requestDisallowInterceptTouchEvent(true);
                            if(callback!=null) callback.setOuterIntercept(true);
                        }
                        break;
                }

        }
        return super.onTouchEvent(ev);
    }
    /**
     * The outer list implements this: getScreenY gives its top on screen, and
     * setOuterIntercept(true) asks it to stop intercepting.
     */
    public interface ScrollCallback {
        public void setOuterIntercept(boolean intercept);
        public int getScreenY();
    }
}
