package app.imagecache;

import android.util.SparseArray;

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
}
