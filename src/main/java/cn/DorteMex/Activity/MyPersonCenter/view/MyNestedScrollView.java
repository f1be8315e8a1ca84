/*
 * A NestedScrollView that tells a listener when scrolling starts and stops. Each computeScroll
 * pass uses reflection to read whether NestedScrollView's private scroller has finished. It maps
 * that to 1 or 0 and calls the listener only when the value differs from the last one stored. It
 * also returns a zero delta for bringing a child rectangle on screen.
 */
package cn.DorteMex.Activity.MyPersonCenter.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 可监听滚动状态（滚动中/停止）变化的NestedScrollView
 */
public class MyNestedScrollView extends NestedScrollView {
    public final static int SCROLL_STATE_IDLE = 0;
    public final static int SCROLL_STATE_SCROLLING = 1;
    private ScrollStateListener stateChangedListener;
    /**
     * Starts idle, so the first notification a listener gets is a switch to scrolling.
     */
    private int mScrollState = SCROLL_STATE_IDLE;

    public MyNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // A zero delta means focus or rectangle requests from children leave the scroll position
        // unchanged.
        return 0;
    }

    /**
     * 滚动状态在滚动中和停止之间切换时通知监听器
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (stateChangedListener != null) {
            int state;
            if (!isFinishScroll())
                state = 1;
            else state = 0;
            // computeScroll runs on every frame of a fling, so this check limits the listener to
            // real transitions.
            if (mScrollState != state) {
                stateChangedListener.onScrollStateChanged(state);
                mScrollState = state;
            }
        }
    }

    public boolean isFinishScroll() {
        Field field;
        // Defaults to true, so any failure in the reflective lookup reports the view as idle.
        boolean ret = true;
        try {
            // The field is looked up on NestedScrollView because getDeclaredField does not search
            // superclasses.
            field = NestedScrollView.class.getDeclaredField("mScroller");

            field.setAccessible(true);
            Object mScroller = field.get(this);
            Method scrollerMethod = field.getType().getMethod("isFinished");
            scrollerMethod.setAccessible(true);
            ret = (boolean) scrollerMethod.invoke(mScroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public void setOnScrollChangeListener(View.OnScrollChangeListener l) {
        super.setOnScrollChangeListener(l);
    }

    /**
     * Passing null stops notifications and leaves mScrollState at its last value.
     */
    public void setStateChangedListener(ScrollStateListener stateChangedListener) {
        this.stateChangedListener = stateChangedListener;
    }

    public interface ScrollStateListener {
        /**
         * newState equals SCROLL_STATE_SCROLLING (1) or SCROLL_STATE_IDLE (0).
         */
        void onScrollStateChanged(int newState);
    }
}
