package cn.DorteMex.Activity.battery;

import android.app.Dialog;
import android.os.CountDownTimer;

/**
 * Closes the old battery page's notice dialog when the time is up, unless the page's activity is
 * already gone.
 */
class DialogDismissTimer extends CountDownTimer {

    private final StorageBatteryOldFragment fragment;

    private final Dialog dialog;

    DialogDismissTimer(StorageBatteryOldFragment fragment, long millisInFuture, long countDownInterval, Dialog dialog) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Only the end of the countdown matters.
    }

    @Override
    public void onFinish() {
        if (dialog != null && dialog.isShowing() && fragment.activity != null && !fragment.activity.isFinishing()) {
            dialog.dismiss();
        }
    }
}
