package cn.DorteMex.view.countdownview;

import android.os.CountDownTimer;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;


/**
 * CountDownTimer that hands ticks and finish to Rx callbacks; errors they throw are printed, not
 * passed on.
 */
public class SeckillCountDownTimer extends CountDownTimer {
    private Action finishAction;
    private Consumer<Long> tickAction;
    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public SeckillCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public Action getFinishAction() {
        return finishAction;
    }

    public Consumer<Long> getTickAction() {
        return tickAction;
    }

    public void setFinishAction(Action finishAction) {
        this.finishAction = finishAction;
    }

    public void setTickAction(Consumer<Long> tickAction) {
        this.tickAction = tickAction;
    }
    public void cancelTimer(){
        cancel();
    }

    @Override
    public void onFinish() {
        // Without a finish action the countdown just stops with nothing notified.
        if (finishAction != null) {
            try {
                finishAction.run();
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (tickAction != null) {
            try {
                // The value is the remaining milliseconds; ticks arrive about every interval, 100
                // ms with initTimer.
                tickAction.accept(millisUntilFinished);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }
}
