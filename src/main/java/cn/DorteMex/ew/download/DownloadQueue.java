/*
 * Starts DownloadTask objects through FileDownloader according to their priority and how busy the
 * shared HTTP client is. With direct mode on, high and medium tasks start at once. Other tasks
 * start at once only if the client's dispatcher has no running calls; otherwise they join a list
 * sorted by descending priority, and the dispatcher's idle callback starts them one at a time.
 * With direct mode off, every task starts at once. One shared instance comes from getInstance.
 */
package cn.DorteMex.ew.download;

import cn.DorteMex.ew.config.AppHolder;
import cn.DorteMex.ew.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 按优先级调度下载任务：io 忙时先暂存任务，空闲回调时取优先级最高的任务执行
 */
public class DownloadQueue {


    private DownloadQueue() {
    }

    /**
     * When false, submit skips all priority handling and never touches the pending list.
     */
    private boolean directMode = true;

    private static volatile DownloadQueue instance;

    /**
     * Waiting tasks, highest priority first, guarded by this object's monitor through the two
     * synchronized methods.
     */
    private List<DownloadTask> pendingTasks = new ArrayList<>();

    /**
     * High and medium tasks always start at once. A low task starts at once only when
     * dispatcher().n() returns 0; otherwise it waits until the idle callback runs, or until the
     * check after the callback is set finds no running call.
     */
    public void submit(DownloadTask downloadTask) {
        if (!directMode) {
            new FileDownloader().downloadFile(downloadTask.getUrl(), downloadTask.getFilePath(), downloadTask.getCallback());
            return;
        }
        if (downloadTask.getPriority() == DownloadTask.PRIORITY_HIGH ||
                downloadTask.getPriority() == DownloadTask.PRIORITY_MEDIUM
        ) {
            Logger.verbose("EWSDK + 高优先级，直接去下载 name = " + downloadTask.getName());
            new FileDownloader().downloadFile(downloadTask.getUrl(), downloadTask.getFilePath(), downloadTask.getCallback());
            return;
        }

        if (AppHolder.getInstance().getRnHttpClient().dispatcher().runningCallsCount() == 0) {
            Logger.verbose("EWSDK + io空闲，直接去下载  name =" + downloadTask.getName());
            new FileDownloader().downloadFile(downloadTask.getUrl(), downloadTask.getFilePath(), downloadTask.getCallback());
        } else {
            // The task is queued before the callback is installed, so an idle signal that arrives
            // immediately already finds it.
            enqueueSorted(downloadTask);
            AppHolder.getInstance().getRnHttpClient().dispatcher().setIdleCallback(new Runnable() {
                @Override
                public void run() {
                    runNextTask();
                }
            });
            // This re-check covers calls that finished before the callback was installed; without
            // it the task could wait for an idle event that has already passed.
            if (AppHolder.getInstance().getRnHttpClient().dispatcher().runningCallsCount() == 0) {
                runNextTask();
            }
        }
    }

    private synchronized void enqueueSorted(DownloadTask dt) {
        pendingTasks.add(dt);
        // Sorts in descending order, and Collections.sort is stable, so tasks of equal priority
        // keep their submission order. For example, queued priorities 9998 then 12000 run 12000
        // first.
        Collections.sort(pendingTasks, new Comparator<DownloadTask>() {
            @Override
            public int compare(DownloadTask o1, DownloadTask o2) {
                return o2.getPriority() - o1.getPriority();
            }
        });
    }

    /**
     * Starts at most one task per idle event; that download makes the dispatcher busy again, and
     * its completion brings the next idle callback. An empty list clears the callback, so later
     * idle events do nothing.
     */
    private synchronized void runNextTask() {
        if (pendingTasks.size() > 0) {
            DownloadTask downloadTask = pendingTasks.remove(0);
            if (downloadTask != null) {
                Logger.verbose(("EWSDK + io空闲线程回调 执行队列第一条请求 + name=" + downloadTask.getName()));
                new FileDownloader().downloadFile(downloadTask.getUrl(), downloadTask.getFilePath(), downloadTask.getCallback());
            }
        } else {
            Logger.verbose(("EWSDK + io空闲线程回调 请求列表已空"));
            AppHolder.getInstance().getRnHttpClient().dispatcher().setIdleCallback(null);
        }
    }

    public static DownloadQueue getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (DownloadQueue.class) {
            if (instance == null) {
                instance = new DownloadQueue();
            }
        }

        return instance;
    }


    public boolean getDirectMode() {
        return directMode;
    }

    public void setDirectMode(boolean directMode) {
        this.directMode = directMode;
    }
}
