package app.callback3;

/**
 * Receives a value on the main thread once it is ready (see {@link app.imagecache.ImageCacheHelper#load}).
 */
public interface DataConsumer<T> {

    void onResult(T t);
}
