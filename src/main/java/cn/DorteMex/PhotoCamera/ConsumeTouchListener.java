/*
 * Shared touch listener that hands each touch to a PhotoActivity helper and then returns true, so
 * the view consumes every event it receives.
 */
package cn.DorteMex.PhotoCamera;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
  @Override
  public final boolean onTouch(final View view, final MotionEvent motionEvent) {
    PhotoActivity._lambda$onCreateView$0(view, motionEvent);
    return true;
  }
  public static final ConsumeTouchListener instance = new ConsumeTouchListener();
  private ConsumeTouchListener() {
  }
}
