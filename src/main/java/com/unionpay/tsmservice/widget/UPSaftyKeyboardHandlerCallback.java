/*
 * Routes Handler messages to listeners on one keyboard, updating its editor value on change
 * messages.
 */
package com.unionpay.tsmservice.widget;

import android.os.Handler;
import android.os.Message;

final class UPSaftyKeyboardHandlerCallback
  implements Handler.Callback
{
  final UPSaftyKeyboard keyboard;

  UPSaftyKeyboardHandlerCallback(UPSaftyKeyboard paramUPSaftyKeyboard)
  {
    this.keyboard = paramUPSaftyKeyboard;
  }

  // what: 0 = keyboard shown, 1 = keyboard hidden, 2 = editor content changed
  public final boolean handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    default:
      // Unknown codes return false so the Handler handles them itself.
      return false;
    case 0:
      if (this.keyboard.onShowListener != null)
        this.keyboard.onShowListener.onShow();
      return true;
    case 1:
      if (this.keyboard.onHideListener != null)
        this.keyboard.onHideListener.onHide();
      // Runs even when no hide listener is set.
      UPSaftyKeyboard.access$8500(this.keyboard);
      return true;
    // Falls out of the switch to the code below.
    case 2:
    }
    if (this.keyboard.onEditorChangeListener != null)
    {
      // The value is stored only when a listener is set.
      this.keyboard.editorValue = paramMessage.arg1;
      this.keyboard.onEditorChangeListener.onEditorChanged(this.keyboard.editorValue);
    }
    return true;
  }
}
