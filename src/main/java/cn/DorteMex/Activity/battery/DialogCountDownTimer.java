package cn.DorteMex.Activity.battery;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;

/**
 * Closes a battery page's notice dialog when the time is up, unless the page is already
 * finishing.
 */
class DialogCountDownTimer extends CountDownTimer {

    private final Activity activity;

    private final Dialog dialog;

    DialogCountDownTimer(Activity activity, long millisInFuture, long countDownInterval, Dialog dialog) {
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
        if (dialog != null && dialog.isShowing() && activity != null && !activity.isFinishing()) {
            dialog.dismiss();
        }
    }
}
