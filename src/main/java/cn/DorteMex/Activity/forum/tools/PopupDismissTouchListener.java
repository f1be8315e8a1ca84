/*
 * Touch listener that clears the popup's focus and dismisses it on any touch event, returning true
 * so the event goes no further.
 */
package cn.DorteMex.Activity.forum.tools;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

public final class PopupDismissTouchListener implements View.OnTouchListener {
  public final ListPopupWindow popup;

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    PopupWindow popupWindow = this.popup;
    popupWindow.setFocusable(false);
    popupWindow.dismiss();
    return true;
  }

  public PopupDismissTouchListener(ListPopupWindow popup) {
    this.popup = popup;
  }
}
