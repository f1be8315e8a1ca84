/*
 * Turns taps on the layout into left or right callbacks. It takes every touch away from its
 * children and records the x position at press and release. When the two lie close together, it
 * reports which side of a split line the press landed on. The split ratio set by setDivision and
 * the listener are read fresh on each release.
 */
package cn.DorteMex.Activity.stores.product.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * 包含左右点击事件的LinearLayout
 */
public class ClickLinearLayout extends LinearLayout {
    private float downX = 0;
    private float upX = 0;
    private int divisionLeft = 1;
    private int divisionRight = 1;
    private OnLeftRightClickListener mOnLeftRightClickListener;

    public ClickLinearLayout(Context context) {
        super(context);
    }

    public ClickLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true for every event keeps children from receiving touches, so onTouchEvent
        // below handles the whole gesture.
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isClick = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;

            case MotionEvent.ACTION_UP:
                upX = event.getX();
                isClick = true;
                break;
            default:
                break;
        }

        int width = getWidth();
        // A release counts only while a listener is set and only if press and release lie under 50
        // pixels apart horizontally. Moves in between are ignored, so a drag that comes back near
        // its start still counts.
        if (isClick && mOnLeftRightClickListener != null && Math.abs(downX - upX) < 50) {
            // The side comes from the press position, using integer math. For example, width 1080
            // with the default 1:1 gives 540, so a press at 600 is a right click; after
            // setDivision(1, 2) the line is 1080*1/3 = 360.
            if (downX > width * divisionLeft / (divisionLeft + divisionRight)) {
                mOnLeftRightClickListener.onRightClick();
            } else {
                mOnLeftRightClickListener.onLeftClick();
            }
        }
        // Consuming every event, ACTION_DOWN included, is what makes ACTION_UP keep arriving here.
        return true;
    }

    /**
     * 点击的区域划分，默认两侧都是1:1
     */
    public void setDivision(int left, int right) {
        // left + right must not be zero, since the split line divides by their sum on each click.
        divisionLeft = left;
        divisionRight = right;
    }

    public void setOnLeftRightClickListener(OnLeftRightClickListener onLeftRightClickListener) {
        this.mOnLeftRightClickListener = onLeftRightClickListener;
    }

    public interface OnLeftRightClickListener {
        void onLeftClick();

        void onRightClick();
    }
}
