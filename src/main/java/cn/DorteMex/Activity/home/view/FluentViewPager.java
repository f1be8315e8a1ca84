/*
 * Keeps horizontal drags inside this pager when it sits in a parent that also scrolls.
 * dispatchTouchEvent stops the parent from intercepting on ACTION_DOWN and on moves that are
 * mostly horizontal, and gives control back on vertical moves. onInterceptTouchEvent takes the
 * gesture away from the pager's children once horizontal travel passes a 5dp slop. Each method
 * keeps its own down point, because each sees ACTION_DOWN separately.
 */
package cn.DorteMex.Activity.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.util.DensityUtil;

public class FluentViewPager extends ViewPager {
    private float minSlop;
    private float downX;
    private float downY;
    private float interceptDownX;
    private float interceptDownY;

    public FluentViewPager(Context context) {
        this(context, null);
    }

    public FluentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Threshold in pixels that onInterceptTouchEvent compares with horizontal travel before it
        // takes over.
        minSlop = DensityUtil.dp2px(5f);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                if (getParent() != null) {
                    // Claimed from the first event so that a vertical parent cannot take the
                    // gesture before its direction is known.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float disX = ev.getX() - downX;
                float disY = ev.getY() - downY;
                // Distances are measured from the down point, so a move 30px right and 10px down
                // counts as horizontal.
                if (Math.abs(disX) > Math.abs(disY) && getParent() != null) {
                    // 水平滑动，不允许父容器对事件进行拦截
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                interceptDownX = ev.getX();
                interceptDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float disX = ev.getX() - interceptDownX;
                float disY = ev.getY() - interceptDownY;

                // 水平滑动且超过最小距离，拦截事件
                if (Math.abs(disX) > Math.abs(disY) && Math.abs(disX) > minSlop) {
                    // Returning true sends the rest of the gesture to the pager's own
                    // onTouchEvent, and the child that held it gets ACTION_CANCEL.
                    return true;
                }
            default:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }
}
