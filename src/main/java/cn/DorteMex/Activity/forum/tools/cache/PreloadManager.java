package cn.DorteMex.Activity.forum.tools.cache;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Preloads the head of the videos of a vertical video list, one url at a time in the order they
 * are added, into the app's cache folder ("video_preload"), so the first seconds of the next clips
 * are on the device before they are played. A url already added is not loaded again.
 */
public class PreloadManager {

    /** Bytes of each video loaded ahead. */
    private static final int PRELOAD_LENGTH = 512 * 1024;

    private static volatile PreloadManager instance;

    private final File cacheDir;
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** Added url -> its position in the list. */
    private final Map<String, Integer> tasks = new HashMap<>();

    private PreloadManager(Context context) {
        cacheDir = new File(context.getApplicationContext().getCacheDir(), "video_preload");
    }

    public static PreloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PreloadManager.class) {
                if (instance == null) {
                    instance = new PreloadManager(context);
                }
            }
        }
        return instance;
    }

    /** Queues the preload of the video at url, shown at position in the list; an empty url is skipped. */
    public synchronized void addPreloadTask(String url, int position) {
        if (TextUtils.isEmpty(url) || tasks.containsKey(url)) {
            return;
        }
        tasks.put(url, position);
        executor.execute(() -> preload(url));
    }

    /** The file the head of the video at url is loaded into. */
    public File getCacheFile(String url) {
        return new File(cacheDir, Integer.toHexString(url.hashCode()) + ".part");
    }

    private void preload(String url) {
        File file = getCacheFile(url);
        if (file.exists() && file.length() > 0) {
            return;
        }
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            return;
        }
        Request request = new Request.Builder()
                .url(url)
                .header("Range", "bytes=0-" + (PRELOAD_LENGTH - 1))
                .build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                synchronized (this) {
                    tasks.remove(url);
                }
                return;
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int total = 0;
                int read;
                while (total < PRELOAD_LENGTH && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    total += read;
                }
            }
        } catch (Exception e) {
            // A failed load leaves no partial file, so the url can be added again.
            file.delete();
            synchronized (this) {
                tasks.remove(url);
            }
        }
    }
}
