package cn.DorteMex.Activity.battery;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;

/**
 * Stops the loading dialog's frame animation of the old battery page when the dialog closes.
 */
class LoadingAnimationDismissListener implements DialogInterface.OnDismissListener {

    private final StorageBatteryOldFragment fragment;

    private final AnimationDrawable drawable;

    LoadingAnimationDismissListener(StorageBatteryOldFragment fragment, AnimationDrawable drawable) {
        this.fragment = fragment;
        this.drawable = drawable;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (drawable != null && drawable.isRunning()) {
            drawable.stop();
        }
    }
}
