/*
 * Text view that reports whether a click landed on one of its four compound drawables or on the
 * text. The view registers itself as its own click listener. On each ACTION_DOWN, onTouchEvent
 * records which drawable hit areas contain the touch point. When the framework later delivers the
 * click, onClick passes the first recorded side to the DrawableClickListener, checking left, top,
 * right and bottom in that order and falling back to text. Drawables are tracked only as they pass
 * through setCompoundDrawables. Hit areas come from intrinsic sizes, padding and the mLazyX/mLazyY
 * margins.
 */
package cn.DorteMex.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * TextView实现CompoundDrawables点击
 * <p/>
 * 可以实现点击Text区域，或CompoundDrawables某一侧，回调监听
 */
public class CompoundDrawablesTextView extends AppCompatTextView implements View.OnClickListener {
    private Drawable mLeftDrawable;
    private Drawable mTopDrawable;
    private Drawable mRightDrawable;
    private Drawable mBottomDrawable;
    private DrawableClickListener mDrawableClickListener;
    /**
     * Set on ACTION_DOWN and read in onClick; they keep their values until the next ACTION_DOWN.
     */
    private boolean mIsLeftTouched;
    private boolean mIsTopTouched;
    private boolean mIsRightTouched;
    private boolean mIsBottomTouched;
    /**
     * Extra pixels added on every side of each drawable's hit rectangle. At 0 the rectangle is
     * exactly the drawable's intrinsic size, and negative values shrink it.
     */
    private int mLazyX = 0;
    private int mLazyY = 0;

    public CompoundDrawablesTextView(Context context) {
        this(context, null);
    }

    public CompoundDrawablesTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // super is called directly, so this view is the single click listener. A later
        // setOnClickListener call replaces it, and the drawable callbacks then stop.
        super.setOnClickListener(this);
    }

    /**
     * 重置触摸状态
     */
    private void resetTouchStatus() {
        mIsLeftTouched = false;
        mIsTopTouched = false;
        mIsRightTouched = false;
        mIsBottomTouched = false;
    }

    /**
     * 点击区域是否在下方 Drawable
     *
     * @param event
     * @return true:yes, false:no
     */
    private boolean touchBottomDrawable(MotionEvent event) {
        if (mBottomDrawable == null) {
            return false;
        }

        int h = mBottomDrawable.getIntrinsicHeight();
        int w = mBottomDrawable.getIntrinsicWidth();
        int left = mLeftDrawable == null ? 0 : mLeftDrawable.getIntrinsicWidth();
        int right = mRightDrawable == null ? 0 : mRightDrawable.getIntrinsicWidth();
        int offsetX = left - right;
        // The horizontal centre shifts by half the difference between the side drawable widths.
        // For example, width 200 with a 40px left drawable and no right drawable gives offsetX 40
        // and a centre of 120.
        double widthMiddle = (getWidth() + offsetX) * 0.5;
        // Vertically, the area ends compound-drawable-padding above the bottom edge and extends h
        // upward. Rect.contains treats the right and bottom edges as exclusive.
        Rect drawableBounds = new Rect(
                (int) (widthMiddle - w * 0.5 - mLazyX),
                getHeight() - getCompoundDrawablePadding() - h - mLazyY,
                (int) (widthMiddle + w * 0.5 + mLazyX),
                getHeight() - getCompoundDrawablePadding() + mLazyY);
        return drawableBounds.contains((int) event.getX(), (int) event.getY());
    }

    /**
     * 点击区域是否在左侧 Drawable
     *
     * @param event
     * @return true:yes, false:no
     */
    private boolean touchLeftDrawable(MotionEvent event) {
        if (mLeftDrawable == null) {
            return false;
        }

        int h = mLeftDrawable.getIntrinsicHeight();
        int w = mLeftDrawable.getIntrinsicWidth();
        int top = mTopDrawable == null ? 0 : mTopDrawable.getIntrinsicHeight();
        int bottom = mBottomDrawable == null ? 0 : mBottomDrawable.getIntrinsicHeight();
        int offsetY = top - bottom;
        // Example: height 100 with a 20px top drawable and no bottom drawable gives a centre of
        // 60. A 24px-high drawable then covers y 48–72 before the lazy margin is added.
        double heightMiddle = (getHeight() + offsetY) * 0.5;
        Rect drawableBounds = new Rect(
                getPaddingLeft() - mLazyX,
                (int) (heightMiddle - h * 0.5 - mLazyY),
                getPaddingLeft() + w + mLazyX,
                (int) (heightMiddle + h * 0.5 + mLazyY));
        return drawableBounds.contains((int) event.getX(), (int) event.getY());
    }

    /**
     * 点击区域是否在右侧 Drawable
     *
     * @param event
     * @return true:yes, false:no
     */
    private boolean touchRightDrawable(MotionEvent event) {
        if (mRightDrawable == null) {
            return false;
        }

        int h = mRightDrawable.getIntrinsicHeight();
        int w = mRightDrawable.getIntrinsicWidth();
        int top = mTopDrawable == null ? 0 : mTopDrawable.getIntrinsicHeight();
        int bottom = mBottomDrawable == null ? 0 : mBottomDrawable.getIntrinsicHeight();
        int offsetY = top - bottom;
        double heightMiddle = (getHeight() + offsetY) * 0.5;
        // The area is aligned to the inner edge of the right padding and extends w pixels
        // leftward.
        Rect drawableBounds = new Rect(
                getWidth() - getPaddingRight() - w - mLazyX,
                (int) (heightMiddle - h * 0.5 - mLazyY),
                getWidth() - getPaddingRight() + mLazyX,
                (int) (heightMiddle + h * 0.5 + mLazyY));
        return drawableBounds.contains((int) event.getX(), (int) event.getY());
    }

    /**
     * 点击区域是否在上方 Drawable
     *
     * @param event
     * @return true:yes, false:no
     */
    private boolean touchTopDrawable(MotionEvent event) {
        if (mTopDrawable == null) {
            return false;
        }

        int h = mTopDrawable.getIntrinsicHeight();
        int w = mTopDrawable.getIntrinsicWidth();
        int left = mLeftDrawable == null ? 0 : mLeftDrawable.getIntrinsicWidth();
        int right = mRightDrawable == null ? 0 : mRightDrawable.getIntrinsicWidth();
        int offsetX = left - right;
        double widthMiddle = (getWidth() + offsetX) * 0.5;
        // The top area starts at compound-drawable-padding from the view's top and is h pixels
        // tall.
        Rect drawableBounds = new Rect(
                (int) (widthMiddle - w * 0.5 - mLazyX),
                getCompoundDrawablePadding() - mLazyY,
                (int) (widthMiddle + w * 0.5 + mLazyX),
                getCompoundDrawablePadding() + h + mLazyY);
        return drawableBounds.contains((int) event.getX(), (int) event.getY());
    }

    @Override
    protected void finalize() throws Throwable {
        // 释放 Drawable 引用
        mLeftDrawable = null;
        mTopDrawable = null;
        mRightDrawable = null;
        mBottomDrawable = null;
        super.finalize();
    }

    public int getLazyX() {
        return mLazyX;
    }

    public int getLazyY() {
        return mLazyY;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (null != mDrawableClickListener) {
            if (mIsLeftTouched) {
                mDrawableClickListener.onDrawableClick(DrawableClickListener.DrawablePosition.LEFT);
            } else if (mIsTopTouched) {
                mDrawableClickListener.onDrawableClick(DrawableClickListener.DrawablePosition.TOP);
            } else if (mIsRightTouched) {
                mDrawableClickListener.onDrawableClick(DrawableClickListener.DrawablePosition.RIGHT);
            } else if (mIsBottomTouched) {
                mDrawableClickListener.onDrawableClick(DrawableClickListener.DrawablePosition.BOTTOM);
            } else {
                mDrawableClickListener.onDrawableClick(DrawableClickListener.DrawablePosition.TEXT);
            }
        }
        // Analytics tracking runs on every click, whether or not a drawable listener is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only the press decides the target. Resetting first clears stale flags when the touch
        // misses every drawable or no listener is set.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            resetTouchStatus();
            // Hit tests are skipped without a listener. Overlapping rectangles can set several
            // flags at once, and onClick's order then decides which side is reported.
            if (null != mDrawableClickListener) {
                mIsLeftTouched = touchLeftDrawable(event);
                mIsTopTouched = touchTopDrawable(event);
                mIsRightTouched = touchRightDrawable(event);
                mIsBottomTouched = touchBottomDrawable(event);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setCompoundDrawables(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
        // The fields are stored before delegating so the hit tests use the same drawables the view
        // draws.
        mLeftDrawable = left;
        mTopDrawable = top;
        mRightDrawable = right;
        mBottomDrawable = bottom;
        super.setCompoundDrawables(left, top, right, bottom);
    }

    public void setDrawableClickListener(DrawableClickListener drawableClickListener) {
        this.mDrawableClickListener = drawableClickListener;
    }

    /**
     * 设置点击范围
     *
     * @param x X
     * @param y Y
     */
    public void setLazy(int x, int y) {
        // Both margins take effect from the next ACTION_DOWN, because the hit tests read them only
        // then.
        this.mLazyX = x;
        this.mLazyY = y;
    }

    public void setLazyX(int lazyX) {
        this.mLazyX = lazyX;
    }

    public void setLazyY(int lazyY) {
        this.mLazyY = lazyY;
    }

    /**
     * 点击事件监听
     */
    public interface DrawableClickListener {
        /**
         * 点击回调
         *
         * @param target 点击目标
         */
        public void onDrawableClick(DrawablePosition target);

        /**
         * 点击目标枚举
         */
        public static enum DrawablePosition {
            LEFT, TOP, RIGHT, BOTTOM, TEXT
        }
    }
}
