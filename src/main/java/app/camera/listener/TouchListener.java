/*
 * Single-method callback that hands a MotionEvent to whoever registers it.
 */
package app.camera.listener;

import android.view.MotionEvent;

/**
 * @description touch 事件监听
 */
public interface TouchListener {
    void onTouchEvent(MotionEvent motionEvent);
}
