/*
 * Detects new screenshots by watching the internal and external MediaStore image tables with two
 * ContentObservers. Each change notification sends a query for the newest image to a background
 * executor. The image is dispatched only if it was taken after start and within the last 10
 * seconds, fits the screen in either orientation, has a screenshot keyword in its path and has not
 * already been handled. The listener is then called on the main thread. start and stop must run on
 * the main thread, and the shared handledPaths list is locked because the background queries also
 * touch it.
 */
package app.screenshot;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import executor.BackgroundExecutor;

import cn.DorteMex.screenshot.ScreenshotManager;
import cn.DorteMex.ui.DTReportAPI;

import java.util.ArrayList;
import java.util.List;

public class MediaScreenshotDetector implements ScreenshotDetector {

    public static final String TAG = "c";

    /**
     * Matched as substrings of the lowercased image path; one match is enough.
     */
    public static final String[] SCREENSHOT_KEYWORDS = new String[]{
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap", "截屏", "Screenshots"
    };
    /**
     * Used from Android Q on, where width and height come from the cursor. PROJECTION is used on
     * older releases, and without size columns queryLatestImage decodes the size from the file.
     */
    public static final String[] PROJECTION_WITH_SIZE = new String[]{
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.WIDTH,
            MediaStore.Images.ImageColumns.HEIGHT
    };
    public static final String[] PROJECTION = new String[]{
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
    };

    public final Context context;
    /**
     * The main-looper handler: observers receive onChange on it and listener callbacks are posted
     * to it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Recently dispatched paths, used by the main thread in start and stop and by background
     * queries, so every access locks on the list.
     */
    public final List<String> handledPaths = new ArrayList<>();
    /**
     * Static, so the first instance measures it once and later instances reuse it.
     */
    public static Point screenSize;
    public MediaStoreObserver internalObserver;
    public MediaStoreObserver externalObserver;
    /**
     * Lower bound for accepted DATE_TAKEN values; stop resets it to 0.
     */
    public long startTimeMillis;
    public ScreenshotCallback listener;
    /**
     * Static and volatile: written by start, by each background query and by setPermissionDenied,
     * and readable from any thread.
     */
    public static volatile boolean noPermission;

    public MediaScreenshotDetector(Context context) {
        this.context = context;
        if (screenSize == null) {
            screenSize = getRealScreenSize();
            if (screenSize != null) {
                int width = screenSize.x;
                int height = screenSize.y;
            }
        }
    }

    public static boolean checkReadImagesPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return true;
        }
        // Below Android 13 this returns true without checking. A result of 0 is
        // PackageManager.PERMISSION_GRANTED, and a null context gives false.
        return context != null && ContextCompat.checkSelfPermission(context, "android.permission.READ_MEDIA_IMAGES") == 0;
    }


    public static boolean isPermissionDenied() {
        return noPermission;
    }

    @Override
    public void start() {
        // Runs only on the main thread with a context and no existing observers, so repeated start
        // calls never register twice.
        if (Looper.myLooper() != Looper.getMainLooper()
                || context == null
                || internalObserver != null
                || externalObserver != null) {
            return;
        }
        noPermission = !checkReadImagesPermission(context);
        // Clearing the list and setting the start time lets paths be reported again and ignores
        // images taken before this call.
        synchronized (handledPaths) {
            handledPaths.clear();
        }
        startTimeMillis = System.currentTimeMillis();
        internalObserver = new MediaStoreObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler);
        externalObserver = new MediaStoreObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler);
        try {
            // notifyForDescendants is true, so changes under the table's child Uris also trigger
            // onChange.
            context.getContentResolver().registerContentObserver(
                    MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, internalObserver);
            context.getContentResolver().registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, externalObserver);
        } catch (RuntimeException e) {
            // After a failure the observer fields stay set, so start keeps returning early until
            // stop clears them; ScreenshotManager is told of the failure.
            DTReportAPI.reportException(e, null);
            ScreenshotManager.getInstance(context).onRegisterFailed();
        }
    }

    @Override
    public void stop() {
        if (Looper.myLooper() != Looper.getMainLooper() || context == null) {
            return;
        }
        // Each observer is unregistered on its own and set to null even if unregistering throws,
        // so a later start can register again.
        if (internalObserver != null) {
            try {
                context.getContentResolver().unregisterContentObserver(internalObserver);
            } catch (RuntimeException e) {
                DTReportAPI.reportException(e, null);
            }
            internalObserver = null;
        }
        if (externalObserver != null) {
            try {
                context.getContentResolver().unregisterContentObserver(externalObserver);
            } catch (RuntimeException e) {
                DTReportAPI.reportException(e, null);
            }
            externalObserver = null;
        }
        startTimeMillis = 0;
        synchronized (handledPaths) {
            handledPaths.clear();
        }
    }

    @Override
    public void setListener(ScreenshotCallback listener) {
        this.listener = listener;
    }

    private void queryLatestImage(Uri contentUri) {
        Cursor cursor = null;
        try {
            noPermission = !checkReadImagesPermission(context);
            // From Q on, Bundle arguments sort by DATE_MODIFIED descending (direction 1) with a
            // limit of 1. Older releases append "limit 1" to a DATE_ADDED descending sort, so the
            // two branches pick the newest row by different dates.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Bundle queryArgs = new Bundle();
                queryArgs.putStringArray("android:query-arg-sort-columns",
                        new String[]{MediaStore.Images.ImageColumns.DATE_MODIFIED});
                queryArgs.putInt("android:query-arg-sort-direction", 1);
                queryArgs.putInt("android:query-arg-limit", 1);
                cursor = context.getContentResolver().query(contentUri, PROJECTION_WITH_SIZE, queryArgs, null);
            } else {
                String sortOrder = MediaStore.Images.ImageColumns.DATE_ADDED + " desc limit 1";
                cursor = context.getContentResolver().query(contentUri, PROJECTION, null, null, sortOrder);
            }
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }

            int dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            int dateIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);
            int widthIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.WIDTH);
            int heightIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.HEIGHT);
            String path = cursor.getString(dataIndex);
            long dateTaken = cursor.getLong(dateIndex);
            int width = 0;
            int height = 0;
            // On older releases PROJECTION has no size columns, so getColumnIndex gives -1 and the
            // bounds are decoded from the file at path.
            if (widthIndex >= 0 && heightIndex >= 0) {
                width = cursor.getInt(widthIndex);
                height = cursor.getInt(heightIndex);
            } else {
                Point imageSize = readImageSize(path);
                width = imageSize.x;
                height = imageSize.y;
            }

            dispatchIfScreenshot(path, dateTaken, width, height);
        } catch (Exception e) {
            // Any exception is reported and nothing is dispatched; finally closes the cursor
            // either way.
            DTReportAPI.reportException(e, null);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    public final boolean isScreenshotCandidate(String path, long dateTaken, int width, int height) {
        // DATE_TAKEN is in epoch milliseconds. With start at T and an image taken at T+2s, a check
        // at T+5s passes (3000 ms old), but one at T+15s fails (13000 > 10000).
        if (dateTaken < startTimeMillis || System.currentTimeMillis() - dateTaken > 10000) {
            return false;
        } else {
            if (screenSize != null) {
                int screenWidth = screenSize.x;
                int screenHeight = screenSize.y;
                // The image must fit the screen in either orientation. On a 1080x2400 screen,
                // 2400x1080 passes as rotated while 3000x4000 fails both. Without a screen size
                // this check is skipped.
                boolean normalSize = width <= screenWidth && height <= screenHeight;
                boolean rotatedSize = height <= screenWidth && width <= screenHeight;
                if (!normalSize && !rotatedSize) {
                    return false;
                }
            }
            if (TextUtils.isEmpty(path)) {
                return false;
            } else {
                // toLowerCase with no argument uses the default locale.
                String lowercasePath = path.toLowerCase();
                String[] keywords = SCREENSHOT_KEYWORDS;
                int keywordCount = keywords.length;
                for (int i = 0; i < keywordCount; ++i) {
                    String keyword = keywords[i];
                    if (lowercasePath.contains(keyword)) {
                        return true;
                    }
                }
                return false;
            }
        }
    }

    public final Point readImageSize(String path) {
        int width = 0;
        int height = 0;
        BitmapFactory.Options option = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the image header and fills outWidth and outHeight without
        // allocating pixels, so decodeFile's null return is expected here.
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, option);
        width = option.outWidth;
        height = option.outHeight;
        return new Point(width, height);
    }

    public final Point getRealScreenSize() {
        Point size = new Point();
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // getRealSize gives the full display size, including system-bar areas; if an exception
            // is thrown, the returned Point stays at 0,0.
            display.getRealSize(size);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
        }
        return size;
    }

    public final void queryInBackground(final Uri contentUri) {
        // Each onChange schedules one query off the main thread. Several notifications for one
        // insert cause several queries, and isRecentlyHandled prevents duplicate callbacks.
        BackgroundExecutor.getInstance().execute(() -> MediaScreenshotDetector.this.queryLatestImage(contentUri));
    }

    public final void dispatchIfScreenshot(final String path, long dateTaken, int width, int height) {
        // The order matters. Only candidates are recorded in handledPaths, and a path is recorded
        // even when no listener is set. The callback is posted so it runs on the main thread.
        if (isScreenshotCandidate(path, dateTaken, width, height) && !isRecentlyHandled(path) && listener != null) {
            handler.post(() -> MediaScreenshotDetector.this.notifyListener(path));
        }
    }

    public final boolean isRecentlyHandled(String path) {
        synchronized (handledPaths) {
            if (handledPaths.contains(path)) {
                return true;
            } else {
                // Once the list holds 20 entries, the five oldest are dropped before the new path
                // is added, leaving 16.
                if (handledPaths.size() >= 20) {
                    handledPaths.subList(0, 5).clear();
                }
                handledPaths.add(path);
                return false;
            }
        }
    }

    private void notifyListener(String path) {
        listener.onScreenshot(path);
    }

    public static void setPermissionDenied(boolean denied) {
        noPermission = denied;
    }

    /**
     * Receives onChange on the main handler it was built with and immediately sends a background
     * query for the table Uri it watches.
     */
    public class MediaStoreObserver extends ContentObserver {
        public final Uri uri;

        public MediaStoreObserver(Uri uri, Handler handler) {
            super(handler);
            this.uri = uri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            MediaScreenshotDetector.this.queryInBackground(this.uri);
        }
    }
}
