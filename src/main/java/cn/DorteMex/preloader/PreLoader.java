package cn.DorteMex.preloader;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import cn.DorteMex.preloader.interfaces.DataListener;
import cn.DorteMex.preloader.interfaces.DataLoader;

/**
 * Starts a data load early (e.g. at app start) and hands the result to listeners that register
 * later with the returned id. A listener registered after the data arrived is called at once.
 */
public class PreLoader {

    private static final AtomicInteger ID = new AtomicInteger(0);
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final SparseArray<Task<?>> TASKS = new SparseArray<>();

    private PreLoader() {
    }

    /**
     * Runs the loader on a background thread and returns its id (always greater than 0).
     */
    public static <T> int preLoad(DataLoader<T> loader) {
        final int id = ID.incrementAndGet();
        final Task<T> task = new Task<>();
        synchronized (TASKS) {
            TASKS.put(id, task);
        }
        EXECUTOR.execute(() -> {
            T data = null;
            try {
                data = loader.loadData();
            } finally {
                final T result = data;
                MAIN.post(() -> task.deliver(result));
            }
        });
        return id;
    }

    /**
     * Registers a listener for the data of the task with this id; false when no such task exists.
     */
    @SuppressWarnings("unchecked")
    public static <T> boolean listenData(int id, DataListener<T> listener) {
        Task<T> task;
        synchronized (TASKS) {
            task = (Task<T>) TASKS.get(id);
        }
        if (task == null || listener == null) {
            return false;
        }
        MAIN.post(() -> task.listen(listener));
        return true;
    }

    /**
     * Drops the task and its result.
     */
    public static void destroy(int id) {
        synchronized (TASKS) {
            TASKS.remove(id);
        }
    }

    /**
     * Result and listeners of one load; only touched on the main thread.
     */
    private static class Task<T> {
        private boolean arrived;
        private T data;
        private final List<DataListener<T>> listeners = new ArrayList<>();

        void deliver(T result) {
            data = result;
            arrived = true;
            for (DataListener<T> listener : listeners) {
                listener.onDataArrived(result);
            }
            listeners.clear();
        }

        void listen(DataListener<T> listener) {
            if (arrived) {
                listener.onDataArrived(data);
            } else {
                listeners.add(listener);
            }
        }
    }
}
