package cn.DorteMex.util.timer;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

/**
 * Countdown that ticks once a second on the main thread and reports the time left, in the unit
 * given to the builder (milliseconds when none is set). Built through {@link #builder()}.
 */
public class SecondCountTimer {

    public interface OnTickListener {
        void onTick(Long timeLeft);
    }

    private final long durationMillis;
    private final TimeUnit timeUnit;
    private final OnTickListener onTick;
    private CountDownTimer countDownTimer;

    private SecondCountTimer(TimerBuilder builder) {
        this.timeUnit = builder.timeUnit;
        this.durationMillis = builder.timeUnit.toMillis(builder.duration);
        this.onTick = builder.onTick;
    }

    public static TimerBuilder builder() {
        return new TimerBuilder();
    }

    /**
     * Starts (or restarts) the countdown; the first tick comes right away.
     */
    public void start() {
        stop();
        countDownTimer = new CountDownTimer(durationMillis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                report(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                report(0L);
            }
        };
        countDownTimer.start();
    }

    public void stop() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void report(long millisLeft) {
        if (onTick != null) {
            onTick.onTick(timeUnit.convert(millisLeft, TimeUnit.MILLISECONDS));
        }
    }

    public static class TimerBuilder {
        private long duration;
        private TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        private OnTickListener onTick;

        public TimerBuilder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public TimerBuilder setTimeUnit(TimeUnit timeUnit) {
            this.timeUnit = timeUnit;
            return this;
        }

        public TimerBuilder setOnTick(OnTickListener onTick) {
            this.onTick = onTick;
            return this;
        }

        public SecondCountTimer build() {
            return new SecondCountTimer(this);
        }
    }
}
