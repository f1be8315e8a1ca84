package cn.DorteMex.preloader.interfaces;

/**
 * Receives the data of a PreLoader task on the main thread.
 */
public interface DataListener<T> {
    void onDataArrived(T data);
}
