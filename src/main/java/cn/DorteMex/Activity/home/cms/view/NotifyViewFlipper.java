/*
 * Wraps ViewFlipper so a horizontal fling swaps children with directional slide animations and
 * reports each change to an optional listener. dispatchTouchEvent first decides whether the parent
 * may intercept, then passes every event to a GestureDetector whose callbacks are this same
 * object, and only onFling acts. A fling longer than 100 pixels picks the animation pair, then
 * calls showPrevious or showNext, which in turn notify the listener.
 */
package cn.DorteMex.Activity.home.cms.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import cn.dortemex.kf.R;

public class NotifyViewFlipper extends ViewFlipper implements
        GestureDetector.OnGestureListener {

    /**
     * Callbacks fire after the flip has happened, so onShowPosition receives the index of the
     * child now displayed.
     */
    public interface OnFlipListener {
        void onFlipPrevious(NotifyViewFlipper flipper);

        void onFlipNext(NotifyViewFlipper flipper);

        void onShowPosition(int position);
    }

    private OnFlipListener onFlipListener;

    private boolean hasFlipListener() {
        return onFlipListener != null;
    }

    public void setOnFlipListener(OnFlipListener onFlipListener) {
        this.onFlipListener = onFlipListener;
    }

    /**
     * Calling this directly, not only through a fling, also notifies the listener.
     */
    @Override
    public void showPrevious() {
        super.showPrevious();
        if (hasFlipListener()) {
            onFlipListener.onFlipPrevious(this);
            onFlipListener.onShowPosition(getDisplayedChild());
        }
    }

    @Override
    public void showNext() {
        super.showNext();
        if (hasFlipListener()) {
            onFlipListener.onFlipNext(this);
            onFlipListener.onShowPosition(getDisplayedChild());
        }
    }

    /**
     * Field initializers run after the super constructor, so getContext() already returns the
     * view's context when these animations load.
     */
    protected Animation animLeftIn = AnimationUtils.loadAnimation(getContext(),
            R.anim.anim_left_in);
    protected Animation animLeftOut = AnimationUtils.loadAnimation(
            getContext(), R.anim.anim_left_out);
    protected Animation animRightIn = AnimationUtils.loadAnimation(
            getContext(), R.anim.anim_right_in);
    protected Animation animRightOut = AnimationUtils.loadAnimation(
            getContext(), R.anim.anim_right_out);

    private GestureDetector mGestureDetector;

    public NotifyViewFlipper(Context context) {
        super(context);

        mGestureDetector = new GestureDetector(context, this);
    }

    public NotifyViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);

        mGestureDetector = new GestureDetector(context, this);
    }

    /**
     * Where the current gesture went down; ACTION_MOVE measures its offset from this point.
     */
    private float mDispatchTouchX, mDispatchTouchY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // Claim the gesture from the parent at the start so it cannot intercept before the
            // direction of movement is known.
            case MotionEvent.ACTION_DOWN:
                mDispatchTouchX = ev.getX();
                mDispatchTouchY = ev.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX() - mDispatchTouchX;
                float y = ev.getY() - mDispatchTouchY;
                // Keep the claim while horizontal movement dominates and hand it back otherwise: a
                // move of dx 30, dy 50 lets a vertically scrolling parent take over.
                if (Math.abs(x) > Math.abs(y) && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }

        // A handled fling consumes the event and children never see it; they are sent a cancel
        // instead so they leave the pressed state.
        if (mGestureDetector.onTouchEvent(ev)) {
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    //SCROLL为连续滑动 FLING为单次滑动 FLING会在SCROLL后触发
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    //单次滑动
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // With one child or none there is nothing to flip to, yet the fling is still reported as
        // handled, so children get a cancel.
        if (getChildCount() <= 1) {
            return true;
        }
        // Only the horizontal distance between the down and up points counts: a finger moving
        // right by 150 pixels shows the previous child with the right-in pair.
        if (e2.getX() - e1.getX() > 100) {
            setAnimRightIn();
            showPrevious();
            return true;
        } else if (e1.getX() - e2.getX() > 100) {
            setAnimLeftIn();
            showNext();
            return true;
        }

        // Shorter flings also return true, so dispatchTouchEvent consumes them as well.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    // 连续滑动
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        float k1 = e2.getX();
        float k2 = e1.getX();
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * Set the animations before calling showNext or showPrevious, because the flip uses whatever
     * pair is set at that moment.
     */
    public void setAnimLeftIn() {
        setInAnimation(animLeftIn);
        setOutAnimation(animLeftOut);
    }

    public void setAnimRightIn() {
        setInAnimation(animRightIn);
        setOutAnimation(animRightOut);
    }
}
