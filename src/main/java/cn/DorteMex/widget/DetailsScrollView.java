/*
 * A NestedScrollView that tracks whether its single child sits at the top or bottom edge, and
 * reports scroll offsets and idle/scrolling changes. At the bottom, an upward drag is turned into
 * a one-shot pull-up callback. Edge flags are refreshed in onLayout and onScrollChanged and read
 * back through the ScrollEdgeListener methods. During such a drag the child follows the finger via
 * translationY. Past mMoveYDistance the translation is zeroed and onPullUp fires; lifting the
 * finger eases any remaining offset back to zero. Scroll state combines finger contact with the
 * internal scroller's finished flag, read by reflection.
 */
package cn.DorteMex.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.widget.NestedScrollView;

import cn.DorteMex.util.DensityUtil2;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 详情通用ScrollView，支持滑动状态监听及滑到底部后的上拉回调
 */
public class DetailsScrollView extends NestedScrollView implements SlidingDetailsLayout.ScrollEdgeListener {

    public static final int SCROLL_STATE_IDLE = 0;                  // 静止
    public static final int SCROLL_STATE_SCROLLING = 1;             //滑动中
    private View mChildView;                                        // 子View
    /**
     * Y of the last ACTION_DOWN seen in onInterceptTouchEvent. Drag offsets in onTouchEvent are
     * measured from it.
     */
    private float mTouchY;
    private int mScrollState = SCROLL_STATE_IDLE;
    private boolean mInTouch = false;
    /**
     * Guards onPullUp so it fires at most once per gesture. It is cleared when the threshold is
     * crossed and set again on ACTION_UP or ACTION_CANCEL.
     */
    private boolean isPullUp = true;
    private ScrollViewListener scrollViewListener = null;
    private ScrollStateListener stateChangedListener;
    /**
     * Edge flags returned by isScrollTop and isScrollBottom.
     */
    private boolean top = false;
    private boolean bottom = false;
    private int mMoveYDistance = DensityUtil2.dp2px(80.0F);  // 上拉距离


    public interface ScrollViewListener {
        void onScrolled(DetailsScrollView scrollView, int x, int y, int ox, int oy);

        void onPullUp();
    }


    public interface ScrollStateListener {
        void onScrollStateChanged(int scrollState);
    }

    /**
     * 构造方法
     */
    public DetailsScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 子View获取焦点时不自动滚动
     */
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only the first child is tracked. With no child, mChildView stays null and the drag
        // translation and release animation are skipped.
        mChildView = getChildAt(0);
        if (mChildView == null) {
            return;
        }
        mChildView.animate().setInterpolator(new DecelerateInterpolator());
    }

    /**
     * 记录按下时的Y坐标
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mTouchY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A child shorter than the viewport cannot scroll, so it counts as being at both edges at
        // once. Otherwise, bottom holds only when the child's bottom equals scrollY plus the view
        // height exactly.
        if (getChildAt (0).getHeight () < getHeight ()){
            top = true;
            bottom = true;
        }else{
            top = getScrollY() == 0;
            bottom = getChildAt(0).getBottom() - (getScrollY() + getHeight()) == 0;
        }

    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Edges are recomputed on every scroll. For example, a child bottom of 2000, height 800
        // and scrollY 1200 give 2000 - 2000 = 0, so bottom is true.
        top = getScrollY() == 0;
        bottom = getChildAt(0).getBottom() - (getScrollY() + getHeight()) == 0;
        if (scrollViewListener != null) {
            scrollViewListener.onScrolled(this, l, t, oldl, oldt);
        }
    }

    /**
     * 接受触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean ret = super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mInTouch = true;
                // offset is negative when the finger is above the down point. For example, down at
                // 900 and now at 600 gives -300, which shifts the child up 300px. If -300 is below
                // -mMoveYDistance, the translation is then reset and onPullUp fires.
                if (bottom) {
                    float offset = ev.getY() - mTouchY;
                    if (mChildView != null && offset < 0) {
                        mChildView.setTranslationY(offset);
                    }
                    if (offset < -mMoveYDistance && isPullUp) {
                        isPullUp = false;
                        if (mChildView != null) {
                            // This resets the translation to zero once the threshold is passed.
                            mChildView.setTranslationY(0);
                        }
                        if (scrollViewListener != null) {
                            scrollViewListener.onPullUp();
                        }
                    }
                }
                checkScrollStop();
                break;
            // ACTION_UP and ACTION_CANCEL fall through into default, so the state check also runs
            // after release. Other actions, such as ACTION_DOWN, only run the check.
            case MotionEvent.ACTION_UP:
                //手指离开屏幕
            case MotionEvent.ACTION_CANCEL:
                mInTouch = false;
                isPullUp = true;
                // An offset left by a drag that never reached the threshold is eased back to zero
                // over 300ms.
                if (mChildView != null && mChildView.getTranslationY() != 0) {
                    animChildView(0);
                }
            default:
                checkScrollStop();
                break;
        }
        return ret;
    }

    @Override
    public void scrollToTop() {
        // fullScroll with FOCUS_UP or FOCUS_DOWN moves to the content's top or bottom edge.
        fullScroll(View.FOCUS_UP);
    }

    @Override
    public void scrollToBottom() {
        fullScroll(View.FOCUS_DOWN);
    }

    @Override
    public boolean isScrollTop() {
        return top;
    }

    @Override
    public boolean isScrollBottom() {
        return bottom;
    }

    private void animChildView(float offSet) {
        animChildView(offSet, 300);
    }

    /**
     * Animates from the child's current translationY, so mChildView must be non-null when this is
     * called.
     */
    private void animChildView(float offSet, long duration) {

        ObjectAnimator animator = ObjectAnimator.ofFloat(mChildView, "translationY",
                mChildView.getTranslationY(), offSet);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    /**
     * 滚动时执行
     */
    @Override
    public void computeScroll() {
        // computeScroll runs on each frame while a fling animates, so this is where the change
        // from scrolling to idle after a fling is caught.
        super.computeScroll();
        //判断是否已经滑动到停止
        checkScrollStop();
    }


    /**
     * Reads NestedScrollView's private mScroller by reflection and calls its isFinished(). If any
     * reflective step throws, the trace is printed and true is returned, so the view is treated as
     * not flinging.
     */
    public boolean isFinishScroll() {
        boolean isFinish = true;
        try {
            Field mScroller = NestedScrollView.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            Object scroller = mScroller.get(this);
            Method isFinished = mScroller.getType().getMethod("isFinished");
            isFinished.setAccessible(true);
            isFinish = (boolean) isFinished.invoke(scroller);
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
        return isFinish;
    }

    private void checkScrollStop() {
        if (stateChangedListener == null) {
            return;
        }
        // The view counts as scrolling while the finger is down or the scroller is still moving.
        // The listener hears only changes of state, so repeated calls during one drag give one
        // callback.
        boolean isScrolling = !isFinishScroll() || mInTouch;
        int scrollState = isScrolling ? SCROLL_STATE_SCROLLING : SCROLL_STATE_IDLE;
        if (mScrollState != scrollState) {
            stateChangedListener.onScrollStateChanged(scrollState);
            mScrollState = scrollState;
        }
    }

    /**
     * A null listener turns off both offset and pull-up callbacks.
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    /**
     * With no state listener, checkScrollStop returns early and mScrollState stops updating.
     */
    public void setStateChangedListener(ScrollStateListener stateChangedListener) {
        this.stateChangedListener = stateChangedListener;
    }

}
