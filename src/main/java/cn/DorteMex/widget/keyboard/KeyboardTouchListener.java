/*
 * Forwards touches on bound text fields to the keyboard's dispatchTouch. That method always
 * returns false, so the field still receives the touch itself.
 */
package cn.DorteMex.widget.keyboard;

import android.view.MotionEvent;
import android.view.View;

public final class KeyboardTouchListener implements View.OnTouchListener {
    
    public final TuhuKeyboard keyboardHelper;
    
    public KeyboardTouchListener(TuhuKeyboard keyboardHelper) {
        this.keyboardHelper = keyboardHelper;
    }
    
    @Override
    public final boolean onTouch(View p0, MotionEvent p1) {
        return this.keyboardHelper.dispatchTouch(p0, p1);
    }
}
