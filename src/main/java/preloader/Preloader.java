/*
 * Back end that PreloadManager forwards to: it controls preloads, creates tasks and runs jobs.
 */
package preloader;

public interface Preloader {

    void startPreload(int type);

    void reset();

    void setPriority(int priority);

    void cancelAll();

    <T> PreloadManager.PreloadTask<T> createPreloadTask(int type);

    <T> int executePreload(PreloadJob<T> job);
}
