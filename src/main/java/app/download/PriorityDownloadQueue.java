package app.download;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.PriorityQueue;

/**
 * Desc：按 priorityClass 排队的下载队列，priorityClass 越小越先下载（公共包固定为 0）。
 * 每个任务在成功和失败时都必须调用 {@link OnFinishedCallback#onFinished()}，否则占用的名额不会释放。
 */
public class PriorityDownloadQueue {

    private static final int MAX_RUNNING = 3;
    private static final Map<String, PriorityDownloadQueue> QUEUES = new HashMap<>();

    private final String name;
    private final PriorityQueue<Entry> waiting = new PriorityQueue<>();
    private int running = 0;
    private long sequence = 0;

    public interface OnFinishedCallback {
        void onFinished();
    }

    public interface Task {
        void run(OnFinishedCallback callback);
    }

    private static final class Entry implements Comparable<Entry> {
        final int priorityClass;
        final long order;
        final String tag;
        final Task task;

        Entry(int priorityClass, long order, String tag, Task task) {
            this.priorityClass = priorityClass;
            this.order = order;
            this.tag = tag;
            this.task = task;
        }

        @Override
        public int compareTo(Entry other) {
            if (priorityClass != other.priorityClass) {
                return priorityClass < other.priorityClass ? -1 : 1;
            }
            return Long.compare(order, other.order);
        }
    }

    private PriorityDownloadQueue(String name) {
        this.name = name;
    }

    public static synchronized PriorityDownloadQueue getInstance(String name) {
        PriorityDownloadQueue queue = QUEUES.get(name);
        if (queue == null) {
            queue = new PriorityDownloadQueue(name);
            QUEUES.put(name, queue);
        }
        return queue;
    }

    public String getName() {
        return name;
    }

    public void enqueue(int priorityClass, String tag, Task task) {
        if (task == null) {
            return;
        }
        synchronized (this) {
            waiting.add(new Entry(priorityClass, sequence++, tag, task));
        }
        scheduleNext();
    }

    private void scheduleNext() {
        while (true) {
            final Entry entry;
            synchronized (this) {
                if (running >= MAX_RUNNING || waiting.isEmpty()) {
                    return;
                }
                entry = waiting.poll();
                running++;
            }
            entry.task.run(new OnFinishedCallback() {
                private boolean finished = false;

                @Override
                public void onFinished() {
                    synchronized (PriorityDownloadQueue.this) {
                        if (finished) {
                            return;
                        }
                        finished = true;
                        running--;
                    }
                    scheduleNext();
                }
            });
        }
    }

    /**
     * 包装下载回调：先通知原回调，再释放队列名额
     */
    public static DownloadCallback wrapCallback(final DownloadCallback callback, final OnFinishedCallback onFinishedCallback) {
        return new DownloadCallback() {
            @Override
            public void onSuccess(File file) {
                try {
                    if (callback != null) {
                        callback.onSuccess(file);
                    }
                } finally {
                    if (onFinishedCallback != null) {
                        onFinishedCallback.onFinished();
                    }
                }
            }

            @Override
            public void onFailure(int httpStatus, String errorMsg) {
                try {
                    if (callback != null) {
                        callback.onFailure(httpStatus, errorMsg);
                    }
                } finally {
                    if (onFinishedCallback != null) {
                        onFinishedCallback.onFinished();
                    }
                }
            }
        };
    }
}
