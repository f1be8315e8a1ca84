package app.imagecache;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import app.callback3.DataConsumer;
import app.callback3.DataSupplier;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Keeps data for a page about to be opened in memory and hands out an int id, so the Intent
 * carries only the id and large payloads (image lists) stay under the Intent size limit. The
 * opened page reads the data with {@link #get} or {@link #take}.
 */
public class ImageCacheHelper {

    /**
     * Supplies the cached data when the page asks for it.
     */
    public interface Provider<T> {
        T get();
    }

    private static final SparseArray<Provider<?>> CACHE = new SparseArray<>();
    private static int nextId = 1;

    /**
     * @return the id under which the provider is kept
     */
    public static synchronized int cache(Provider<?> provider) {
        int id = nextId++;
        CACHE.put(id, provider);
        return id;
    }

    /**
     * @return the data cached under id, or null
     */
    public static synchronized Object get(int id) {
        Provider<?> provider = CACHE.get(id);
        return provider != null ? provider.get() : null;
    }

    /**
     * Returns the data cached under id and forgets it.
     */
    public static synchronized Object take(int id) {
        Object data = get(id);
        CACHE.remove(id);
        return data;
    }

    public static synchronized void remove(int id) {
        CACHE.remove(id);
    }

    // Background loads: a supplier runs on a worker thread and its result stays under the
    // returned id (drawn from the same counter as cache) until it is released.

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final SparseArray<Future<?>> TASKS = new SparseArray<>();

    /**
     * Starts supplier on a worker thread.
     *
     * @return the id under which its result can be loaded
     */
    public static synchronized <T> int submit(final DataSupplier<T> supplier) {
        int id = nextId++;
        TASKS.put(id, EXECUTOR.submit(supplier::supply));
        return id;
    }

    /**
     * Hands the result of the load under id to consumer on the main thread, waiting for the load
     * if it still runs. A missing, released or failed load gives null.
     */
    @SuppressWarnings("unchecked")
    public static <T> void load(int id, final DataConsumer<T> consumer) {
        final Future<?> future;
        synchronized (ImageCacheHelper.class) {
            future = TASKS.get(id);
        }
        EXECUTOR.execute(() -> {
            T result = null;
            if (future != null) {
                try {
                    result = (T) future.get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            final T value = result;
            MAIN_HANDLER.post(() -> consumer.onResult(value));
        });
    }

    /**
     * Starts loading an image url (the supplier may block, it runs off the main thread).
     */
    public static int preloadImage(DataSupplier<String> supplier) {
        return submit(supplier);
    }

    /**
     * Whether an image load was started under id and not released.
     */
    public static synchronized boolean hasCachedImage(int id) {
        return TASKS.get(id) != null;
    }

    /**
     * Hands the image url loaded under id (null when there is none) to consumer on the main thread.
     */
    public static void getCachedImageUrl(int id, DataConsumer<String> consumer) {
        load(id, consumer);
    }

    /**
     * Forgets the load under id, cancelling it if it still runs.
     */
    public static synchronized void releaseImage(int id) {
        Future<?> future = TASKS.get(id);
        if (future != null) {
            future.cancel(true);
            TASKS.remove(id);
        }
    }
}
