/*
 * Gives a plain ScrollView the same scroll reporting as PromotionNestedScrollView. Touch events
 * mark whether a finger is down, and each scroll callback becomes touch scroll (1) or fling (2).
 * After release, a main-looper handler checks getScrollY every 190 ms and switches to idle (0)
 * when two checks match. ScrollViewListener hears each state change once and receives onScrolled
 * for every offset change.
 */
package cn.DorteMex.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class PromotionScrollView extends ScrollView {

    public interface ScrollViewListener {
        /**
         * @param scrollView 状态发生改变的对象
         * @param newState   1:状态 手指触摸到ScrollView ，正在滑动  2:状态 手屏未接触ScrollView ，迭代还在执行  0:状态 手屏未接触ScrollView ，迭代已经执行完毕
         */
        void onScrollStateChanged(PromotionScrollView scrollView, int newState);

        void onScrolled(PromotionScrollView scrollView, boolean touchScroll, int l, int t, int oldl, int oldt);
    }

    private static final int SCROLL_STOP_DELAY_MILLIS = 190;
    private static final int MSG_SCROLL = 1;

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_TOUCH_SCROLL = 1;
    public static final int SCROLL_STATE_FLING = 2;
    private boolean mIsTouched = false;
    private int mScrollState = 0;
    /**
     * When this is null, states are still tracked but not reported.
     */
    public ScrollViewListener mOnScrollListener;
    private final Handler mHandler =
            new Handler(Looper.getMainLooper(), new Handler.Callback() {
                // Integer.MIN_VALUE forces at least two polls per stop; the value is reset after
                // idle so the next stop starts fresh.
                private int lastScrollY = Integer.MIN_VALUE;

                @Override
                public boolean handleMessage(Message msg) {
                    switch (msg.what) {
                        case MSG_SCROLL:
                            int curScrollY = getScrollY();
                            // Example: a release at y=120 with no fling; the first poll stores
                            // 120, the second sees 120 and reports idle about 380 ms after
                            // release.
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

    public PromotionScrollView(Context context) {
        super(context);
    }

    public PromotionScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PromotionScrollView(Context context, AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sees events both on interception and on direct touch, but only down, up and cancel matter.
     * Up or cancel starts polling, which lets a touch scroll end in idle without any further
     * scroll callbacks.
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
     * Drops repeated states, so calls made every frame report each change only once.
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
        // No timer starts while a finger is down; the release starts it. Movement without a finger
        // counts as fling and delays the idle check by another 190 ms.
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

    public void setOnScrollListener(ScrollViewListener onScrollListener) {
        this.mOnScrollListener = onScrollListener;
    }
}
