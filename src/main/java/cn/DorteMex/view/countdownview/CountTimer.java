/*
 * Wraps the platform CountDownTimer so ticks and completion reach optional RxJava callbacks set
 * through the setters.
 */
package cn.DorteMex.view.countdownview;

import android.os.CountDownTimer;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class CountTimer extends CountDownTimer {

    private Action finishAction;

    private Consumer<Long> tickConsumer;

    public CountTimer(long millisInFuture, long interval) {
        super(millisInFuture, interval);
    }

    public Action getFinishAction() {
        return finishAction;
    }

    public Consumer<Long> getTickConsumer() {
        return tickConsumer;
    }

    public void stopTimer(){
        cancel();
    }

    @Override
    public void onFinish() {
        // A missing action is skipped, and an exception it throws is printed rather than
        // propagated into the timer's callback.
        if (finishAction != null) {
            try {
                finishAction.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Receives the milliseconds remaining; as in onFinish, a null consumer is skipped and its
        // exceptions are only printed.
        if (tickConsumer != null) {
            try {
                tickConsumer.accept(millisUntilFinished);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setFinishAction(Action finishAction) {
        this.finishAction = finishAction;
    }

    public void setTickConsumer(Consumer<Long> tickConsumer) {
        this.tickConsumer = tickConsumer;
    }
}
