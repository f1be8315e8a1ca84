package cn.DorteMex.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 把任务切到主线程执行
 */
public class UiThreadHelper {

    private static volatile UiThreadHelper instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static UiThreadHelper getInstance() {
        if (instance == null) {
            synchronized (UiThreadHelper.class) {
                if (instance == null) {
                    instance = new UiThreadHelper();
                }
            }
        }
        return instance;
    }

    private UiThreadHelper() {
    }

    /**
     * 已在主线程时直接执行，否则投递到主线程
     */
    public void post(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
