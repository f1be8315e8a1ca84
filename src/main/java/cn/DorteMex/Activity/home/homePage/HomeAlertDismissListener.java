/*
 * Dialog dismiss callback that sends every dismissal to the HomeFragment given at construction by
 * calling its resetSceneMarketing method.
 */
package cn.DorteMex.Activity.home.homePage;

import android.content.DialogInterface;

public final /* synthetic */ class HomeAlertDismissListener implements DialogInterface.OnDismissListener {

    public final HomeFragment fragment;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The dialog argument is not used.
        fragment.resetSceneMarketing();
    }

    public HomeAlertDismissListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
