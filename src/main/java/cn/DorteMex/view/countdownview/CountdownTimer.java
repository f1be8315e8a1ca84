package cn.DorteMex.view.countdownview;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

/**
 * 倒计时：从 count 开始每隔一个 timeUnit 减一并回调 onTick（剩余数），减到 0 时回调 onFinish；
 * 回调在主线程。通过 newBuilder() 创建。
 */
public class CountdownTimer {

    public interface OnTickListener {
        void onTick(Long remaining);
    }

    public interface OnFinishListener {
        void onFinish();
    }

    public interface OnErrorListener {
        void onError(Throwable throwable);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long intervalMillis;
    private final long count;
    private final OnTickListener tickListener;
    private final OnFinishListener finishListener;
    private final OnErrorListener errorListener;
    private long remaining;
    private boolean running;

    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            remaining--;
            try {
                if (remaining > 0) {
                    if (tickListener != null) {
                        tickListener.onTick(remaining);
                    }
                    handler.postDelayed(this, intervalMillis);
                } else {
                    running = false;
                    if (finishListener != null) {
                        finishListener.onFinish();
                    }
                }
            } catch (RuntimeException e) {
                running = false;
                if (errorListener == null) {
                    throw e;
                }
                errorListener.onError(e);
            }
        }
    };

    private CountdownTimer(Builder builder) {
        this.intervalMillis = builder.timeUnit.toMillis(1);
        this.count = builder.count;
        this.tickListener = builder.tickListener;
        this.finishListener = builder.finishListener;
        this.errorListener = builder.errorListener;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * 从头开始计时，先回调一次 onTick(count)
     */
    public CountdownTimer start() {
        handler.removeCallbacks(tickRunnable);
        remaining = count;
        running = true;
        if (count <= 0) {
            running = false;
            if (finishListener != null) {
                finishListener.onFinish();
            }
            return this;
        }
        if (tickListener != null) {
            tickListener.onTick(remaining);
        }
        handler.postDelayed(tickRunnable, intervalMillis);
        return this;
    }

    /**
     * 停止计时，不回调 onFinish
     */
    public void cancel() {
        running = false;
        handler.removeCallbacks(tickRunnable);
    }

    public static class Builder {
        private TimeUnit timeUnit = TimeUnit.SECONDS;
        private long count;
        private OnTickListener tickListener;
        private OnFinishListener finishListener;
        private OnErrorListener errorListener;

        public Builder timeUnit(TimeUnit timeUnit) {
            if (timeUnit != null) {
                this.timeUnit = timeUnit;
            }
            return this;
        }

        public Builder count(long count) {
            this.count = count;
            return this;
        }

        public Builder onTick(OnTickListener listener) {
            this.tickListener = listener;
            return this;
        }

        public Builder onFinish(OnFinishListener listener) {
            this.finishListener = listener;
            return this;
        }

        public Builder onError(OnErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public CountdownTimer build() {
            return new CountdownTimer(this);
        }
    }
}
