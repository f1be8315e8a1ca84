/*
 * Hands one raw MotionEvent to whoever implements this interface.
 */
package camera.callback;

import android.view.MotionEvent;

public interface CameraTouchListener {
    void onTouchEvent(MotionEvent event);
}
