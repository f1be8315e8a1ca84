/*
 * Passes each touch event on the attached view to the fragment's handleTouch without consuming it.
 */
package cn.DorteMex.Activity.AutomotiveProducts.flagship;

import android.view.MotionEvent;
import android.view.View;

public final class FlagshipTouchListener implements View.OnTouchListener {

    public final FlagshipAllGoodsFragment fragment;

    public FlagshipTouchListener(FlagshipAllGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        fragment.handleTouch(view, motionEvent);
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
