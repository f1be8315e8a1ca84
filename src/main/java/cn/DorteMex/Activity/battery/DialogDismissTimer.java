package cn.DorteMex.Activity.battery;

import android.app.Dialog;

/**
 * Closes the old battery page's notice dialog when the time is up, as DialogCountDownTimer does for
 * the battery page.
 */
class DialogDismissTimer extends DialogCountDownTimer {

    DialogDismissTimer(StorageBatteryOldFragment fragment, long millisInFuture, long countDownInterval, Dialog dialog) {
        super(fragment.activity, millisInFuture, countDownInterval, dialog);
    }
}
