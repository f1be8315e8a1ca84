/*
 * Forwards every dismissal of the dialog it is attached to into showSceneAction on the stored
 * TireUI, ignoring the dialog argument.
 */
package cn.DorteMex.Activity.TirChoose;

import android.content.DialogInterface;

public final class TireUiSceneDismissListener implements DialogInterface.OnDismissListener {
    public final TireUI tireUi;

    public TireUiSceneDismissListener(TireUI tireUI) {
        this.tireUi = tireUI;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.tireUi.showSceneAction();
    }
}
