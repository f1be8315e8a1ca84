/*
 * Dismiss listener that calls showSceneAction on the given TireInfoUI each time the dialog it is
 * attached to closes.
 */
package cn.DorteMex.Activity.tireinfo;

import android.content.DialogInterface;

public final class TireInfoDismissListener implements DialogInterface.OnDismissListener {
    public final TireInfoUI ui;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.ui.showSceneAction();
    }

    public TireInfoDismissListener(TireInfoUI ui) {
        this.ui = ui;
    }
}
