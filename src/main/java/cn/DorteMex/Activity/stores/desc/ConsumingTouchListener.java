package cn.DorteMex.Activity.stores.desc;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch so the header cannot be scrolled by hand.
 **/
public final class ConsumingTouchListener implements View.OnTouchListener {

    /**
     * Stateless, so one shared instance serves every view.
     */
    public static final ConsumingTouchListener INSTANCE = new ConsumingTouchListener();

    private ConsumingTouchListener() {}


    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true marks the event as handled, so the scroll view never scrolls by hand.
        return true;
    }
}
