package cn.DorteMex.util.countdown;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared one-second ticker for the countdown labels of a list: the rows register a tick
 * callback and re-read their remaining time on every tick, so a list needs a single timer rather
 * than one per row. start() begins ticking on the main thread, cancel() stops it.
 */
public class CountDownTimerHelper {

    private static final long INTERVAL_MS = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Runnable> tickListeners = new ArrayList<>();
    private boolean running;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            for (Runnable listener : new ArrayList<>(tickListeners)) {
                listener.run();
            }
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public void addTickListener(Runnable listener) {
        if (listener != null && !tickListeners.contains(listener)) {
            tickListeners.add(listener);
        }
    }

    public void removeTickListener(Runnable listener) {
        tickListeners.remove(listener);
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        handler.postDelayed(ticker, INTERVAL_MS);
    }

    public void cancel() {
        running = false;
        handler.removeCallbacks(ticker);
        tickListeners.clear();
    }
}
