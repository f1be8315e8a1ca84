/*
 * Watches three fixed screenshot folders on external storage with file system observers and
 * reports the full path of each file closed after writing. The constructor builds one FileObserver
 * per folder but starts none; startObserving and stopObserving start and stop all of them.
 * FileObserver events arrive on a background thread and are posted to a Handler, so the listener
 * runs on the thread that constructed this object.
 */
package cn.DorteMex.screenshot.observer;

import android.os.Environment;
import android.os.FileObserver;
import android.os.Handler;

import androidx.annotation.Nullable;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.LogUtil2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileScreenshotObserver implements ScreenshotObserver {

    private ScreenshotListener listener;
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so this object must
     * be created on a thread that has a looper, or the constructor throws.
     */
    private Handler handler = new Handler();

    /**
     * Event codes that lead to a callback, matched by value against the raw event int.
     */
    private List<Integer> eventMask = new ArrayList<>();
    private List<String> watchedPaths = new ArrayList<>();
    private List<FileObserver> observers = new ArrayList<>();


    public FileScreenshotObserver() {
        initEventMask();
        watchScreenshotDirs();
    }

    private void watchScreenshotDirs() {
        File picturePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File dcimPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File externalRootPath = Environment.getExternalStorageDirectory();

        // Watches Pictures/Screenshots, ScreenCapture under the storage root, and
        // DCIM/Screenshots.
        addWatchPath(new File(picturePath, "Screenshots").getPath());
        addWatchPath(new File(externalRootPath, "ScreenCapture").getPath());
        addWatchPath(new File(dcimPath, "Screenshots").getPath());
    }

    private void initEventMask() {
        eventMask.add(FileObserver.CLOSE_WRITE);
    }

    @Override
    public void startObserving() {
        for (FileObserver observer : observers) {
            observer.startWatching();
        }
    }

    @Override
    public void stopObserving() {
        for (FileObserver observer : observers) {
            observer.stopWatching();
        }
        if (handler != null) {
            // Drops callbacks already posted but not yet run, so no screenshot is reported after
            // stopping.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void setListener(ScreenshotListener listener) {
        this.listener = listener;
    }

    /**
     * A path added after startObserving is not watched until startObserving runs again, because
     * only that loop starts the observers.
     */
    public void addWatchPath(final String dirPath) {
        watchedPaths.add(dirPath);
        // All events arrive here, but only an event exactly equal to a mask entry (CLOSE_WRITE) is
        // forwarded. The rest are only logged.
        observers.add(new FileObserver(dirPath,FileObserver.ALL_EVENTS) {
            @Override
            public void onEvent(int event, @Nullable final String path) {
                // path is relative to the watched folder, so it is joined as dirPath + separator +
                // name, giving for example Pictures/Screenshots/shot.png.
                final String fullPath = StringUtils.appendTwoStrings(new StringBuilder().append(dirPath), File.separator, path);
                LogUtil2.info("ScreenshotManager File:  " + event +  "  "+ fullPath);
                if (eventMask.contains(event) && handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The listener is read when the runnable runs, not when the event
                            // arrives, so a listener changed in between receives the event.
                            if (listener != null) {
                                listener.onScreenshot(fullPath);
                            }
                        }
                    });
                }
            }
        });
    }
}
