package cn.DorteMex.superplay.ui.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Locale;

/**
 * Base of the player control layers: holds the callback, hides the controls again a while after
 * they were shown (mHideViewRunnable), and formats play times.
 */
public abstract class AbsPlayer extends RelativeLayout implements PlayerController {
    protected ControllerCallback mControllerCallback;

    protected Runnable mHideViewRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public AbsPlayer(Context context) {
        super(context);
    }

    public AbsPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setCallback(ControllerCallback callback) {
        mControllerCallback = callback;
    }

    /**
     * Shows the view when isShow is true, otherwise hides it (GONE).
     */
    protected void toggleView(View view, boolean isShow) {
        if (view != null) {
            view.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A time in seconds as mm:ss, or hh:mm:ss from one hour on.
     */
    protected String formattedTime(long second) {
        long hours = second / 3600;
        long minutes = second % 3600 / 60;
        long seconds = second % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }
}
