/*
 * Attached to a dialog, it calls showSceneAction on the TireUI given at construction each time
 * that dialog is dismissed.
 */
package cn.DorteMex.Activity.TirChoose;

import android.content.DialogInterface;

public final class TireUiDismissListener implements DialogInterface.OnDismissListener {
    public final TireUI tireUi;

    public TireUiDismissListener(TireUI tireUI) {
        this.tireUi = tireUI;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.tireUi.showSceneAction();
    }
}
