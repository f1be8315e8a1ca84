/*
 * Callback contract that lets an implementer process a MotionEvent that is passed on to it.
 */
package cn.DorteMex.Activity.home.impl;

import android.view.MotionEvent;

public interface ITouchHelper {
    void handleTouchEvent(MotionEvent ev);
}
