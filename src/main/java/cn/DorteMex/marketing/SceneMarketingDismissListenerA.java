/*
 * Forwards a dialog's dismissal to the manager held by a
 * SceneMarketingManager$DismissCallbackHostA, so that manager's onPopupDismiss runs whenever the
 * dialog closes.
 */
package cn.DorteMex.marketing;

import android.content.DialogInterface;

public final class SceneMarketingDismissListenerA implements DialogInterface.OnDismissListener {
    public final SceneMarketingManager$DismissCallbackHostA handler;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Reads manager through the host at call time, so the manager present on dismissal is the
        // one notified.
        this.handler.manager.onPopupDismiss();
    }

    public SceneMarketingDismissListenerA(SceneMarketingManager$DismissCallbackHostA sceneMarketingManager$DismissCallbackHostA) {
        this.handler = sceneMarketingManager$DismissCallbackHostA;
    }
}
