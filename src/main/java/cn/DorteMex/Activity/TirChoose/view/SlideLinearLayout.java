/*
 * Detects a horizontal swipe on the layout and reports it as left or right to a listener. The
 * layout listens to its own touches: the down event records x, and the up event compares the total
 * x offset with one tenth of the display width.
 */
package cn.DorteMex.Activity.TirChoose.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SlideLinearLayout extends LinearLayout implements View.OnTouchListener {

    private OnSlideListener mSlideListener;
    private int downX;
    private int mScreenWidth;

    public SlideLinearLayout(Context context) {
        super(context);
    }

    public SlideLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The display width is read only in this constructor, and only this constructor registers
        // the touch listener.
        mScreenWidth = wm.getDefaultDisplay().getWidth();
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            downX = (int) event.getX();
            // Claim the gesture so the finger-lift is delivered even when the view is not clickable.
            super.onTouchEvent(event);
            return true;
            case MotionEvent.ACTION_UP:
            // A positive value means the finger moved left. On a 1080 px display the threshold is
            // 108, so going from x=500 to x=350 gives 150 and reports left.
            int moveX = (int) (downX - event.getX());
            if (moveX > mScreenWidth / 10) {
                if (mSlideListener != null) {
                    mSlideListener.onSlide(SlideDirection.DIRECTION_LEFT);
                }
                // Both swipe branches return true without passing the up event to
                // super.onTouchEvent.
                return true;
            } else if (moveX < -1 * mScreenWidth / 10) {
                if (mSlideListener != null) {
                    mSlideListener.onSlide(SlideDirection.DIRECTION_RIGHT);
                }
                return true;
            }
            break;
            default:
            break;
        }
        return super.onTouchEvent(event);
    }

    public void setSlideListener(OnSlideListener l) {
        mSlideListener = l;
    }

    public interface OnSlideListener {

        /**
         * The direction is limited by SlideType to the two SlideDirection constants.
         */
        void onSlide(@SlideType int direction);
    }

    public interface SlideDirection {

        int DIRECTION_LEFT = 0;
        int DIRECTION_RIGHT = 1;
    }

    /**
     * This has source retention, so lint uses it to check int arguments and nothing is kept at
     * runtime.
     */
    @IntDef({SlideDirection.DIRECTION_LEFT, SlideDirection.DIRECTION_RIGHT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SlideType {

    }
}
