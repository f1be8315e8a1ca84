/*
 * Bridges Android's dialog dismiss callback to onPopupDismiss on the manager reachable through a
 * SceneMarketingManager$DismissCallbackHostB given at construction.
 */
package cn.DorteMex.marketing;

import android.content.DialogInterface;

public final class SceneMarketingDismissListenerB implements DialogInterface.OnDismissListener {
    public final SceneMarketingManager$DismissCallbackHostB handler;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Runs on every dismissal, whether by cancel, back press or an explicit dismiss call.
        this.handler.manager.onPopupDismiss();
    }

    public SceneMarketingDismissListenerB(SceneMarketingManager$DismissCallbackHostB sceneMarketingManager$DismissCallbackHostB) {
        this.handler = sceneMarketingManager$DismissCallbackHostB;
    }
}
