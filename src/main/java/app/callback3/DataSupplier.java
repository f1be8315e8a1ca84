package app.callback3;

/**
 * Produces a value; {@link app.imagecache.ImageCacheHelper#submit} calls it off the main thread.
 */
public interface DataSupplier<T> {

    T supply();
}
