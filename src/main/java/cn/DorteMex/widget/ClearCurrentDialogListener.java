/*
 * A single stateless instance that can be shared by any dialog, and on dismiss it sets the static
 * LocationRefresher.currentDialog field to null.
 */
package cn.DorteMex.widget;

import android.content.DialogInterface;

public final class ClearCurrentDialogListener implements DialogInterface.OnDismissListener {
   public static final ClearCurrentDialogListener instance = new ClearCurrentDialogListener();

   private ClearCurrentDialogListener() {
   }

   @Override
   public final void onDismiss(DialogInterface it) {
      LocationRefresher.currentDialog = null;
   }
}
