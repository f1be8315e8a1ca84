/*
 * Key listener that dismisses the given popup on every key event, down or up, for any key, and
 * consumes it.
 */
package cn.DorteMex.Activity.forum.tools;

import android.view.KeyEvent;
import android.view.View;

public final class PopupDismissKeyListener implements View.OnKeyListener {
  public final ListPopupWindow popup;

  @Override
  public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
    this.popup.dismiss();
    return true;
  }

  public PopupDismissKeyListener(ListPopupWindow popup) {
    this.popup = popup;
  }
}
