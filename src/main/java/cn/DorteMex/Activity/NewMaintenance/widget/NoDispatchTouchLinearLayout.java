/*
 * A LinearLayout with one optional view group registered through setNoDispatchTouchView. A touch
 * that lands inside that group's on-screen bounds is still passed down to the children, but it is
 * reported upward as not handled. Until a group is registered, inRangeOfView returns false and
 * dispatch is normal.
 */
package cn.DorteMex.Activity.NewMaintenance.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.DorteMex.util.LogUtil2;

public class NoDispatchTouchLinearLayout extends LinearLayout {
    private ViewGroup noDispatchTouchView;

    public NoDispatchTouchLinearLayout(Context context) {
        super(context);
    }

    public NoDispatchTouchLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoDispatchTouchLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Compares the event's raw screen coordinates with the view's screen position; both are in the
     * same frame wherever this layout sits.
     */
    private boolean inRangeOfView(View view, MotionEvent ev) {
        if (view == null)
            return false;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        LogUtil2.verbose("inRangeOfView------------ev.getX():" + ev.getX() +"ev.getY():"+ ev.getY());
        LogUtil2.verbose("inRangeOfView----------------x:" + x +"y:"+y);


        // The bounds include both edges. For a view at screen x=100 with width 50, raw x from 100
        // through 150 counts as inside.
        if (ev.getRawX() < x || ev.getRawX() > (x + view.getWidth()) || ev.getRawY() < y || ev.getRawY() > (y + view.getHeight()))
            return false;
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 触点落在指定视图内时仍分发事件，但不向上报告已消费
        if (inRangeOfView(noDispatchTouchView,ev)) {
            // Children still get the event and may react to it. Returning false on a DOWN event
            // means the parent stops sending the rest of that gesture to this layout.
            super.dispatchTouchEvent(ev);
            return false;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Only the reference is stored. Passing null turns the special handling off.
     */
    public void setNoDispatchTouchView(ViewGroup noDispatchTouchView) {
        this.noDispatchTouchView = noDispatchTouchView;
    }
}
