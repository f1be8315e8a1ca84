/*
 * Starts a named HandlerThread on construction and builds a Handler on its looper, so Runnables
 * given to post run one at a time, in order, on that thread.
 */
package app.zalnevik;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public class BackgroundWorker {
    public HandlerThread thread;
    public Handler handler;

    public BackgroundWorker(final String name) {
        thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int what = msg.what;
                Thread currentThread = Thread.currentThread();
                currentThread.getName();

            }
        };
    }

    /**
     * Queues r at the end of the worker's message queue; the thread is started in the constructor
     * and nothing here stops it.
     */
    public void post(Runnable r) {
        handler.post(r);
    }
}
