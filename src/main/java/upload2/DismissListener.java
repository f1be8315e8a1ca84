/*
 * Forwards a dialog's dismissal to the owning UploadDialogHelper, so that helper's dismissDialog
 * runs whenever the dialog closes.
 */
package upload2;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {

    public final UploadDialogHelper owner;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        owner.dismissDialog();
    }

    public DismissListener(UploadDialogHelper dialogHelper) {
        this.owner = dialogHelper;
    }
}
