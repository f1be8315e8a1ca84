package cn.DorteMex.Activity.TirChoose;

import android.content.DialogInterface;

/**
 * Dismiss listener that reaches TireUI through the callback's tireUi field.
 */
public final class TireUiNestedDismissListener implements DialogInterface.OnDismissListener {
    public final TireUI.DialogCallback owner;

    public TireUiNestedDismissListener(TireUI.DialogCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Every dismissal shows the scene action again.
        this.owner.tireUi.showSceneAction();
    }
}
