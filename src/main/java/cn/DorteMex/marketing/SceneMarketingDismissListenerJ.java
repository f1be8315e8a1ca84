/*
 * Connects a dialog's OnDismissListener hook to onPopupDismiss on the manager referenced by its
 * SceneMarketingManager$DismissCallbackHostJ host object.
 */
package cn.DorteMex.marketing;

import android.content.DialogInterface;

public final class SceneMarketingDismissListenerJ implements DialogInterface.OnDismissListener {
    public final SceneMarketingManager$DismissCallbackHostJ handler;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Dereferences handler and manager without checks, so both must be non-null when dismissal
        // fires.
        this.handler.manager.onPopupDismiss();
    }

    public SceneMarketingDismissListenerJ(SceneMarketingManager$DismissCallbackHostJ sceneMarketingManager$DismissCallbackHostJ) {
        this.handler = sceneMarketingManager$DismissCallbackHostJ;
    }
}
