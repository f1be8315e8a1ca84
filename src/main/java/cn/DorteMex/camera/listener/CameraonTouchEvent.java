/*
 * Single-method callback that passes a MotionEvent touch event to a listener.
 */
package cn.DorteMex.camera.listener;

import android.view.MotionEvent;

public interface CameraonTouchEvent {
    void onTouchEvent(MotionEvent event);
}
