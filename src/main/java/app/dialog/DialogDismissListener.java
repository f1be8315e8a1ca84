/*
 * Dialog dismiss listener that forwards every dismissal, whatever its cause, to the held
 * FileUploader's dismissDialog method.
 */
package app.dialog;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final FileUploader callback;

    public DialogDismissListener(FileUploader callback) {
        this.callback = callback;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.callback.dismissDialog();
    }
}
