/*
 * Runs posted Runnables one after another on a dedicated HandlerThread named by the caller. The
 * thread is started in the constructor so that its Looper exists before the Handler is bound to
 * it.
 */
package cn.DorteMex.ew.manage;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public class BackgroundWorker {

    private Handler handler;
    private HandlerThread thread;

    public BackgroundWorker(String workerName) {
        thread = new HandlerThread(workerName);
        // start() must come before getLooper(), because an unstarted HandlerThread has no looper
        // to hand out.
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int what = msg.what;
                Thread thread = Thread.currentThread();
                String name = thread.getName();
            }
        };
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

}
