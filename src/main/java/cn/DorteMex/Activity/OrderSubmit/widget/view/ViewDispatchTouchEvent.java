/*
 * Dispatches every touch to its children as a normal LinearLayout does, but when the touch lands
 * inside a registered view group's area it discards the children's result and reports false
 * upward.
 */
package cn.DorteMex.Activity.OrderSubmit.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.imageutil.DensityUtil;

public class ViewDispatchTouchEvent extends LinearLayout {

    private ViewGroup dispatchTouchView;

    public ViewDispatchTouchEvent(Context context) {
        super(context);
    }

    public ViewDispatchTouchEvent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewDispatchTouchEvent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Tests the event's x and y, inclusive, against the target's screen rectangle shifted up by
     * the status bar height; a 100 px view at screen y 300 with a 60 px bar spans y 240 to 340.
     */
    private boolean inRangeOfView(View view, MotionEvent ev) {
        if (view == null) {
            return false;
        }
        int x = 0, y = 0;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        x = location[0];
        y = location[1] - DensityUtil.getStatusBarHeight(view.getContext());
        if (ev.getX() < x || ev.getX() > (x + view.getWidth()) || ev.getY() < y
                || ev.getY() > (y + view.getHeight())) {
            return false;
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (inRangeOfView(dispatchTouchView, ev)) {
            // 在范围内
            super.dispatchTouchEvent(ev);
            // For a down event, false tells the parent the gesture went unhandled here, so its
            // later events may not be delivered.
            return false;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Null, the initial value, disables the special case.
     */
    public void setDispatchTouchView(ViewGroup dispatchTouchView) {
        this.dispatchTouchView = dispatchTouchView;
    }
}
