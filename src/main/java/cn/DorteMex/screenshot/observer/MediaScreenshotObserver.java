/*
 * Detects screenshots by watching the media store's internal and external image tables. On each
 * change notification, it queries the newest image row by date added and reports that row's path
 * if the path contains a screenshot keyword and its date taken is under five seconds before now.
 * Change callbacks run on a dedicated HandlerThread, so the query and the listener call both
 * happen off the main thread. stopObserving unregisters both observers and quits the thread; a
 * later startObserving builds a new thread and new observers before registering them.
 */
package cn.DorteMex.screenshot.observer;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;

import cn.DorteMex.util.LogUtil2;

public class MediaScreenshotObserver implements ScreenshotObserver {

    /**
     * Supplies the content resolver for every query and for registration.
     */
    private Context context;
    private ContentObserver internalObserver;
    private ContentObserver externalObserver;
    private HandlerThread thread;

    private static final String THREAD_NAME = "ContentObserver";


    /**
     * Matched as substrings of the lowercased path, so a path ending in
     * Screenshots/Screenshot_1.png matches "screenshot".
     */
    private static final String[] SCREENSHOT_KEYWORDS = new String[]{
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap"
    };

    /**
     * DATA holds the file path; DATE_TAKEN is in milliseconds since the epoch, which is why it is
     * compared with currentTimeMillis.
     */
    private static final String[] MEDIA_COLUMNS = new String[]{
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_TAKEN
    };

    private ScreenshotListener listener;

    public MediaScreenshotObserver(Context context) {
        this.context = context;
        // The thread starts here, before startObserving is ever called.
        thread = new HandlerThread(THREAD_NAME);
        thread.start();
        Handler handler = new Handler(thread.getLooper());

        internalObserver = new ContentChangeObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler);
        externalObserver = new ContentChangeObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                handler);
    }

    /**
     * A keyword anywhere in the path counts, including folder names, so any file in a folder named
     * Screenshots matches whatever its own name.
     */
    private boolean isScreenshotPath(String path, long takenDate) {
        path = path.toLowerCase();
        for (String keyword : SCREENSHOT_KEYWORDS) {
            if (path.contains(keyword)) return true;
        }

        return false;
    }

    private void onMediaFound(String path, long date) {
        LogUtil2.info("ScreenshotManager Media" + path + "  dateTaken " + date + "   " + (System.currentTimeMillis() - date));
        // only images taken within the last 5 seconds count as a new screenshot
        if (isScreenshotPath(path, date) && (System.currentTimeMillis() - date) < 5 * 1000) {
            if (listener != null) {
                listener.onScreenshot(path);
            }
        } else {
            LogUtil2.debug("Not Media screenshot event");
        }

    }

    private void queryLatestMedia(Uri uri) {

        Cursor cursor = null;
        try {
            // Appending "limit 1" to the sort order restricts the result to the single newest row.
            String order = MediaStore.Images.Media.DATE_ADDED + " desc limit 1";
            cursor = context.getContentResolver().query(uri, MEDIA_COLUMNS, null, null,
                    order);

            if (cursor == null) return;

            // An empty table reports nothing.
            if (!cursor.moveToFirst()) return;

            int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            int dateTakenIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);

            String path = cursor.getString(dataIndex);
            long dateTaken = cursor.getLong(dateTakenIndex);
            onMediaFound(path, dateTaken);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        } finally {
            // Runs on every exit, including the early returns above.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    @Override
    public void startObserving() {
        // The thread is null only after stopObserving, because the constructor built the first
        // thread and observers.
        if (thread == null) {
            thread = new HandlerThread(THREAD_NAME);
            thread.start();
            Handler handler = new Handler(thread.getLooper());
            internalObserver = new ContentChangeObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler);
            externalObserver = new ContentChangeObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    handler);
        }
        // With notifyForDescendants false, changes reported only on child URIs of this table do
        // not reach the observer.
        context.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                false,
                internalObserver
        );

        context.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                false,
                externalObserver
        );

    }

    @Override
    public void stopObserving() {
        context.getContentResolver().unregisterContentObserver(internalObserver);
        context.getContentResolver().unregisterContentObserver(externalObserver);
        if (thread != null) {
            // Quitting stops the looper, so change callbacks not yet run are dropped; setting the
            // field to null makes the next start rebuild everything.
            thread.quit();
            thread = null;
        }
    }

    @Override
    public void setListener(ScreenshotListener listener) {
        this.listener = listener;
    }

    /**
     * Each instance remembers its table, so a change on the internal table queries only the
     * internal table.
     */
    private class ContentChangeObserver extends ContentObserver {

        private Uri uri;

        ContentChangeObserver(Uri uri, Handler handler) {
            super(handler);
            this.uri = uri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // selfChange is ignored; every change triggers a fresh query of the newest row.
            queryLatestMedia(uri);
        }

    }

}
