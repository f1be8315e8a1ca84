/*
 * Static facade over a single PreloadManager whose replaceable Preloader does the work. Each
 * static call except getPreloader and setPreloader fetches the singleton, checks that its
 * preloader is non-null and forwards the call. The singleton is built eagerly in SingletonHolder
 * with a PreloaderImpl. setPreloader can swap that out, and after it is given null, every checked
 * call throws NullPointerException. PreloadTask describes the result holder that a job fills, and
 * PreloadCallback describes a listener for that result.
 */
package preloader;

import cn.DorteMex.preloader2.Preload2Exception;

import preload.PreloaderImpl;

public class PreloadManager {

    public static final int TYPE_NORMAL = 0;
    public static final int ERROR_TIMEOUT = -10000;
    public static final int ERROR_CANCELLED = -20000;
    public static final int ERROR_FAILED = -30000;
    /**
     * 30 seconds, which PreloadJob also uses as its starting timeout.
     */
    public static final long DEFAULT_TIMEOUT_MS = 30000L;
    /**
     * Replaced through setPreloader; the checked static calls read it afresh on each call.
     */
    public Preloader preloader = new PreloaderImpl();

    public static <T> PreloadTask<T> createTask(int jobType) {
        SingletonHolder.getInstance().checkInitialized();
        return getPreloader().createPreloadTask(jobType);
    }

    public static <T> int execute(PreloadJob<T> job) {
        SingletonHolder.getInstance().checkInitialized();
        return getPreloader().executePreload(job);
    }

    /**
     * Fails fast with a named NullPointerException instead of a bare one from calling a method on
     * a null preloader.
     */
    public final void checkInitialized() {
        if (this.preloader == null) {
            throw new NullPointerException("preloaderImpl is null");
        }
    }

    // 单例模式
    public static PreloadManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Not checked, so this returns null after setPreloader(null).
     */
    public static Preloader getPreloader() {
        return getInstance().preloader;
    }

    /**
     * Null is accepted here and only surfaces on the next call that goes through checkInitialized.
     */
    public static void setPreloader(Preloader preloader) {
        getInstance().preloader = preloader;
    }

    public static void startPreload(final int jobType) {
        SingletonHolder.getInstance().checkInitialized();
        getPreloader().startPreload(jobType);
    }

    public static void resetPreloader() {
        SingletonHolder.getInstance().checkInitialized();
        getPreloader().reset();
    }

    public static void setPriority(final int priority) {
        SingletonHolder.getInstance().checkInitialized();
        getPreloader().setPriority(priority);
    }

    public static void cancelAll() {
        getInstance().checkInitialized();
        getPreloader().cancelAll();
    }

    public interface PreloadTask<T> {

        void set(T value);

        /**
         * Throws Preload2Exception; getWithTimeout takes the wait limit in milliseconds.
         */
        T get() throws Preload2Exception;

        T getWithTimeout(long timeoutMs) throws Preload2Exception;

        void onError(int code, Exception error);

        boolean isDone();

        void addCallback(PreloadCallback<T> callback);
    }

    public interface PreloadCallback<T> {
        /**
         * Delivers the value and the exception together in one call.
         */
        void onResult(T value, Preload2Exception error);
    }

    public static class SingletonHolder {
        /**
         * Built when the holder class is first initialized, which the JVM does once and
         * thread-safely, so no locking is needed.
         */
        public static final PreloadManager instance = new PreloadManager();

        public static PreloadManager getInstance() {
            return instance;
        }
    }
}
