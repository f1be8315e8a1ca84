/*
 * Base for a unit of preload work passed to PreloadManager.execute. Subclasses supply start and
 * run, and run fills the given PreloadTask. Each job also carries a timeout (30000 ms by default),
 * an enabled flag (true by default) and an optional Handler.
 */
package preloader;

import android.os.Handler;

public abstract class PreloadJob<T> {
    public long timeoutMs = PreloadManager.DEFAULT_TIMEOUT_MS;
    public boolean enabled = true;
    public Handler handler;

    public PreloadJob() {
    }

    public abstract void start();

    public abstract void run(PreloadManager.PreloadTask<T> task) throws Exception;

    public long getTimeoutMs() {
        return this.timeoutMs;
    }

    public Handler getHandler() {
        return this.handler;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTimeoutMs(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }
}
