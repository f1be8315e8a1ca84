/*
 * Extends NestedScrollView to report every scroll offset and a three-state scroll status (idle 0,
 * touch scroll 1, fling 2) to one listener. Touch events track whether a finger is down, and
 * onScrollChanged picks touch scroll or fling from that. Once the finger is up, a main-looper
 * handler polls getScrollY every 190 ms and declares idle when two polls in a row see the same
 * offset. The listener hears a state only when it differs from the previous one.
 */
package cn.DorteMex.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class PromotionNestedScrollView extends NestedScrollView {

    public interface NestedScrollListener {
        /**
         * @param scrollView 状态发生改变的对象
         * @param newState   1:状态 手指触摸到NestedScrollView ，正在滑动  2:状态 手屏未接触NestedScrollView ，迭代还在执行  0:状态 手屏未接触NestedScrollView ，迭代已经执行完毕
         */
        void onScrollStateChanged(PromotionNestedScrollView scrollView, int newState);

        void onScrolled(PromotionNestedScrollView scrollView, boolean touchScroll, int l, int t, int oldl, int oldt);
    }

    private static final int SCROLL_STOP_DELAY_MILLIS = 190;
    private static final int MSG_SCROLL = 1;

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_TOUCH_SCROLL = 1;
    public static final int SCROLL_STATE_FLING = 2;
    private boolean mIsTouched = false;
    private int mScrollState = 0;
    /**
     * Single listener, public and also set through setOnScrollListener; when it is null, states
     * are still tracked but not reported.
     */
    public NestedScrollListener mOnScrollListener;
    private final Handler mHandler =
            new Handler(Looper.getMainLooper(), new Handler.Callback() {
                // Starts at Integer.MIN_VALUE so the first poll never matches and always
                // reschedules. Example: a fling stops at y=500, the next poll stores 500, and the
                // poll 190 ms later sees 500 again and reports idle. Idle therefore lands 190 to
                // 380 ms after the last movement.
                private int lastScrollY = Integer.MIN_VALUE;

                @Override
                public boolean handleMessage(Message msg) {
                    switch (msg.what) {
                        case MSG_SCROLL:
                            int curScrollY = getScrollY();
                            // A finger still down always reschedules, so idle is never reported
                            // during a touch.
                            if (!mIsTouched && lastScrollY == curScrollY) {
                                lastScrollY = Integer.MIN_VALUE;
                                setScrollState(SCROLL_STATE_IDLE);
                            } else {
                                lastScrollY = curScrollY;
                                restartCheckStopTiming();
                            }
                            return true;
                        default:
                            return false;
                    }
                }
            });

    public PromotionNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public PromotionNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PromotionNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs on both interception and touch handling so that a gesture is seen even when a child
     * consumes it; repeated calls for one event only rewrite the same flag. Releasing starts
     * polling, so a drag that ends without a fling still reaches idle.
     */
    private void handleUpDownEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mIsTouched = false;
                restartCheckStopTiming();
                break;
            case MotionEvent.ACTION_DOWN:
                mIsTouched = true;
                break;
            default:
                break;
        }
    }

    private void restartCheckStopTiming() {
        mHandler.removeMessages(MSG_SCROLL);
        mHandler.sendEmptyMessageDelayed(MSG_SCROLL, SCROLL_STOP_DELAY_MILLIS);
    }

    /**
     * Drops repeated states, so onScrollChanged can call this every frame without flooding the
     * listener.
     */
    private void setScrollState(int newState) {
        if (mScrollState != newState) {
            mScrollState = newState;
            if (mOnScrollListener != null) {
                mOnScrollListener.onScrollStateChanged(this, newState);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        handleUpDownEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Each frame without a finger down counts as fling and pushes the idle check back 190 ms,
        // so idle waits until the frames stop.
        if (mIsTouched) {
            setScrollState(SCROLL_STATE_TOUCH_SCROLL);
        } else {
            setScrollState(SCROLL_STATE_FLING);
            restartCheckStopTiming();
        }

        if (mOnScrollListener != null) {
            mOnScrollListener.onScrolled(this, mIsTouched, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        handleUpDownEvent(ev);
        return super.onTouchEvent(ev);
    }

    public void setOnScrollListener(NestedScrollListener onScrollListener) {
        this.mOnScrollListener = onScrollListener;
    }
}
