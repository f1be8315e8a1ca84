/*
 * Passes screenshot paths from its observers to one listener, dropping empty paths and any path
 * equal to the last one delivered. The constructor registers a single media store observer and
 * wraps its callback with this filtering. startObserving and stopObserving fan out to every
 * registered observer, and stopObserving also clears the listener, so events are dropped until
 * setListener is called again. getInstance lazily creates one shared helper using double-checked
 * locking on the volatile field.
 */
package cn.DorteMex.screenshot;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.DorteMex.screenshot.observer.MediaScreenshotObserver;
import cn.DorteMex.screenshot.observer.ScreenshotListener;
import cn.DorteMex.screenshot.observer.ScreenshotObserver;
import cn.DorteMex.util.LogUtil2;

import java.util.ArrayList;
import java.util.List;

public class ScreenshotHelper {


    /**
     * Last path handed to the listener; it only changes when a listener is set, so paths seen with
     * no listener are not remembered.
     */
    private String lastPath;
    private ScreenshotListener listener;

    private List<ScreenshotObserver> observers = new ArrayList<>();

    private static volatile ScreenshotHelper instance;

    public ScreenshotHelper(Context context) {
        //系统媒体库观察者
        MediaScreenshotObserver internalObserver = new MediaScreenshotObserver(context);

        addObserver(internalObserver);
    }

    private void addObserver(ScreenshotObserver observer) {
        observers.add(observer);
        observer.setListener(new ScreenshotListener() {
            @Override
            public void onScreenshot(@Nullable final String path) {
                LogUtil2.info("ScreenshotManager :  " + path);
                LogUtil2.info("ScreenshotManager1:  " + lastPath);
                if (TextUtils.isEmpty(path)) return;

                // Only the latest path is kept, so two events for the same file in a row deliver
                // once, but paths A, B, A deliver three times.
                if (listener != null && !path.equals(lastPath)) {
                    lastPath = path;
                    listener.onScreenshot(path);
                }

            }
        });
    }

    public static ScreenshotHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (ScreenshotHelper.class) {
                if (instance == null) {
                    // Only the context from the first call is used; contexts passed on later calls
                    // are ignored.
                    instance = new ScreenshotHelper(context);
                }
            }
        }
        return instance;
    }

    public void setListener(ScreenshotListener listener) {
        this.listener = listener;
    }


    public void startObserving() {
        for (ScreenshotObserver observer : observers) {
            observer.startObserving();
        }
    }

    public void stopObserving() {
        for (ScreenshotObserver observer : observers) {
            observer.stopObserving();
        }
        listener = null;
    }
}
