/*
 * A single shared, stateless instance reports no touch as handled, leaving each event to the
 * view's own processing.
 */
package cn.DorteMex.Activity.stores.desc;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets touches through so the header scrolls normally.
 **/
public final class PassThroughTouchListener implements View.OnTouchListener {

    public static final PassThroughTouchListener INSTANCE = new PassThroughTouchListener();

    private PassThroughTouchListener() {}


    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // False marks the event unconsumed; returning true, as the consuming listener does, would
        // block scrolling.
        return false;
    }
}
