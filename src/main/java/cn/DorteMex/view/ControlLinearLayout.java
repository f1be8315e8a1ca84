/*
 * A LinearLayout that decides, per gesture, whether to take touches away from its children.
 * onInterceptTouchEvent feeds each event to a GestureDetector whose scroll callback sets noScroll,
 * then returns that flag. Its own onTouchEvent clears the flag on ACTION_UP or ACTION_CANCEL, so
 * interception does not carry past the gesture that caused it.
 */
package cn.DorteMex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import cn.DorteMex.Activity.JaldaTia.PriviRaDetailModelInstance;

public class ControlLinearLayout extends LinearLayout {

    private GestureDetector mGestureDetector;

    private boolean noScroll = false;

    private boolean tozero;

    public ControlLinearLayout(Context context) {
        super(context);
        mGestureDetector = new GestureDetector(context, new YScrollDetector());
    }

    public ControlLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // OnGestureListener need context
        mGestureDetector = new GestureDetector(context, new YScrollDetector());

    }

    public void setNoScroll(boolean NoScroll) {
        if (NoScroll) {
            tozero = true;
        }
        noScroll = NoScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {

        switch (arg0.getAction()) {

            case MotionEvent.ACTION_UP:
                setNoScroll(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                setNoScroll(false);
                break;
        }
        return super.onTouchEvent(arg0);
    }

    /**
     * Returning true sends the children ACTION_CANCEL and routes the rest of the gesture to this
     * layout's onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        mGestureDetector.onTouchEvent(ev);
        return noScroll;

    }

    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {

            // distanceX and distanceY are the previous position minus the current one. Only a
            // mostly horizontal leftward drag intercepts, and only while the shared selected flag
            // is false. A drag from x 300 to 200 with 10px of vertical drift qualifies; a
            // rightward or mostly vertical drag does not.
            if (Math.abs(distanceY) > Math.abs(distanceX)) {

                setNoScroll(false);

            } else {
                if (e1.getX() < e2.getX()) {
                    // swipe to the right
                    setNoScroll(false);

                } else {
                    if (!PriviRaDetailModelInstance.getInstance().selected) {
                        setNoScroll(true);
                    } else {
                        setNoScroll(false);
                    }
                }

            }

            return false;
        }

    }

}
