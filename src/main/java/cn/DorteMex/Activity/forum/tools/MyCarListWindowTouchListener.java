/*
 * Touch listener that takes focus away from the BBSMyCarListWindow popup and dismisses it on any
 * touch event, consuming the event.
 */
package cn.DorteMex.Activity.forum.tools;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

public final class MyCarListWindowTouchListener implements View.OnTouchListener {
  public final BBSMyCarListWindow window;

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    PopupWindow popupWindow = this.window;
    popupWindow.setFocusable(false);
    popupWindow.dismiss();
    return true;
  }

  public MyCarListWindowTouchListener(BBSMyCarListWindow window) {
    this.window = window;
  }
}
