/*
 * Passes each touch on the attached view to the handler along with the stored ScrollView, then
 * returns false so the touch is not consumed and the view still handles it as usual.
 */
package cn.DorteMex.util;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public final class ScrollTouchListener implements View.OnTouchListener {
    public final ScrollUtil.ScrollTouchHandler handler;
    public final ScrollView scrollView;

    public ScrollTouchListener(ScrollUtil.ScrollTouchHandler handler, ScrollView scrollView) {
        this.handler = handler;
        this.scrollView = scrollView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        this.handler.handleTouch(this.scrollView, view, event);
        return false;
    }
}
