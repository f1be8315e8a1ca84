package cn.DorteMex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可以禁止滑动的ViewPager：setScanScroll / setScrollable / setScrollEnabled(false) 后不再响应滑动，
 * 设置了 Interceptor 时由它逐次决定是否拦截滑动。setCurrentItem 不受影响。
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * Returns true to block swiping at this moment.
     */
    public interface Interceptor {
        boolean intercept();
    }

    private boolean scrollable = true;
    private Interceptor interceptor;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setScrollEnabled(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setInterceptor(Interceptor interceptor) {
        this.interceptor = interceptor;
    }

    private boolean canSwipe() {
        return scrollable && (interceptor == null || !interceptor.intercept());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canSwipe() && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 禁止滑动时不交给ViewPager处理
        return canSwipe() && super.onTouchEvent(ev);
    }
}
