/*
 * Dismiss listener with one shared instance and no state of its own, and every dismiss it receives
 * resets the static LocationRefresher.currentDialog field to null.
 */
package cn.DorteMex.widget;

import android.content.DialogInterface;

public final class ClearCurrentDialogOnDismissListener implements DialogInterface.OnDismissListener {
   public static final ClearCurrentDialogOnDismissListener instance = new ClearCurrentDialogOnDismissListener();

   private ClearCurrentDialogOnDismissListener() {
   }

   @Override
   public final void onDismiss(DialogInterface it) {
      LocationRefresher.currentDialog = null;
   }
}
