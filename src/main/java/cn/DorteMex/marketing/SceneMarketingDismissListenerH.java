/*
 * Relays dialog dismissal to onPopupDismiss on the manager of a stored
 * SceneMarketingManager$DismissCallbackHostH host, decoupling the dialog from that manager.
 */
package cn.DorteMex.marketing;

import android.content.DialogInterface;

public final class SceneMarketingDismissListenerH implements DialogInterface.OnDismissListener {
    public final SceneMarketingManager$DismissCallbackHostH handler;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The dialogInterface argument is ignored; the host alone decides which manager is told.
        this.handler.manager.onPopupDismiss();
    }

    public SceneMarketingDismissListenerH(SceneMarketingManager$DismissCallbackHostH sceneMarketingManager$DismissCallbackHostH) {
        this.handler = sceneMarketingManager$DismissCallbackHostH;
    }
}
