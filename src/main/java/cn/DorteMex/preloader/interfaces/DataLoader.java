package cn.DorteMex.preloader.interfaces;

/**
 * Loads one piece of data in the background for PreLoader.
 */
public interface DataLoader<T> {
    T loadData();
}
