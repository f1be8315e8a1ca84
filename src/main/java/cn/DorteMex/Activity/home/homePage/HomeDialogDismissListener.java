/*
 * Does the same as the alert listener: when the attached dialog is dismissed, resetSceneMarketing
 * runs on the stored HomeFragment.
 */
package cn.DorteMex.Activity.home.homePage;

import android.content.DialogInterface;

public final /* synthetic */ class HomeDialogDismissListener implements DialogInterface.OnDismissListener {

    public final HomeFragment fragment;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The dialog argument is unused; only the stored fragment matters.
        fragment.resetSceneMarketing();
    }

    public HomeDialogDismissListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
