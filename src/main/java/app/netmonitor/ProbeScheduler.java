/*
 * Runs a task on the main looper, each delay taken from the cached config's interval step for the
 * time spent running, paused time excluded. Each scheduleNext posts one run only; with the task
 * NetMonitor2 supplies, the loop continues because an L1 result calls rescheduleNow. start and
 * stop toggle the running flag, pause and resume freeze and restart the clock, and posting first
 * checks both.
 */
package app.netmonitor;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ProbeScheduler {

    public static final String TAG = "NetMonitor";

    @NonNull
    public final Runnable task;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Running time banked before the current unpaused stretch began.
     */
    public long accumulatedMillis;
    public long startedAt;
    public boolean paused;

    public ProbeScheduler(@NonNull Runnable task) {
        this.task = task;
    }

    /**
     * Example: started at 1000 and paused at 6000 banks 5000; resumed at 20000 resets startedAt,
     * so at 23000 elapsed is 8000.
     */
    public final long elapsedMillis() {
        if (paused) {
            return accumulatedMillis;
        }
        return accumulatedMillis + Math.max(0L, SystemClock.elapsedRealtime() - startedAt);
    }

    public boolean isRunning() {
        return running.get();
    }

    public void pause() {
        if (!running.get()) {
            return;
        }
        handler.removeCallbacks(task);
        if (!paused) {
            accumulatedMillis += Math.max(0L, SystemClock.elapsedRealtime() - startedAt);
            paused = true;
        }
    }

    public void resume() {
        if (!running.get() || !paused) {
            return;
        }
        paused = false;
        startedAt = SystemClock.elapsedRealtime();
        scheduleNext();
    }

    public void rescheduleNow() {
        if (!running.get()) {
            return;
        }
        scheduleNext();
    }

    public final void scheduleNext() {
        if (!running.get() || paused) {
            return;
        }
        NetMonitorConfig config = NetMonitor2.getConfig();
        if (config == null) {
            return;
        }
        long elapsed = elapsedMillis();
        Long next = config.intervalStep.intervalFor(elapsed);
        // When no config is cached or intervalFor returns null, nothing is posted and the
        // scheduler stays marked running with no pending run.
        if (next == null) {
            return;
        }
        // Removing first keeps at most one pending post of the task.
        handler.removeCallbacks(task);
        handler.postDelayed(task, next);
    }

    public void start() {
        // getAndSet makes a second start a no-op, so repeated L1 results do not reset the elapsed
        // clock.
        if (running.getAndSet(true)) {
            return;
        }
        accumulatedMillis = 0L;
        paused = false;
        startedAt = SystemClock.elapsedRealtime();
        scheduleNext();
    }

    public void stop() {
        // Only a running scheduler removes its pending post; paused is left as is and cleared by
        // the next start.
        if (!running.getAndSet(false)) {
            return;
        }
        handler.removeCallbacks(task);
    }
}
