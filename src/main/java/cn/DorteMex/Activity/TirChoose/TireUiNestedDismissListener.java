/*
 * Keeps its TireUI for its whole lifetime and forwards each dismissal of the attached dialog to
 * that TireUI, ignoring the dialog argument passed in.
 */
package cn.DorteMex.Activity.TirChoose;

import android.content.DialogInterface;

/**
 * Dismiss listener that shows TireUI's scene action again.
 */
public final class TireUiNestedDismissListener implements DialogInterface.OnDismissListener {
    public final TireUI owner;

    public TireUiNestedDismissListener(TireUI owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.owner.showSceneAction();
    }
}
