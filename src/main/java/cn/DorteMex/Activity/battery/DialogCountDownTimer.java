package cn.DorteMex.Activity.battery;

import android.app.Dialog;
import android.os.CountDownTimer;

/**
 * Closes the storage battery page's notice dialog when the time is up, unless the page is already
 * finishing.
 */
class DialogCountDownTimer extends CountDownTimer {

    private final StorageBatteryActivity activity;

    private final Dialog dialog;

    DialogCountDownTimer(StorageBatteryActivity activity, long millisInFuture, long countDownInterval, Dialog dialog) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Only the end of the countdown matters.
    }

    @Override
    public void onFinish() {
        if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
            dialog.dismiss();
        }
    }
}
