/*
 * Routes download tasks either straight to a new HttpDownloader or, when queuing is enabled and
 * the fallback OkHttp client's dispatcher is busy, into a list sorted by priority. Queued tasks
 * are drained through an idle callback on that dispatcher. Each time the dispatcher goes idle,
 * runNextTask starts the task with the highest priority. Once the list is empty, the callback is
 * removed.
 */
package app.download;

import app.callback.EwManager;
import cn.DorteMex.ew.http.DownloadMonitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DownloadQueue {
    public boolean enabled = false;
    public List<DownloadTask> pendingTasks = new ArrayList<DownloadTask>();

    /**
     * Lazily created singleton; the volatile field and the second null check inside the lock keep
     * two threads from creating separate queues.
     */
    public static volatile DownloadQueue instance;
    public static DownloadQueue getInstance(){
        if (null != instance)
            return instance;
        synchronized (DownloadQueue.class){
            if (null == instance)
                instance = new DownloadQueue();
        }
        return instance;
    }

    public final synchronized void addTask(DownloadTask task) {
        pendingTasks.add(task);
        // The list is sorted in descending priority after each add, and the stable sort keeps
        // insertion order among equal priorities. Example: compare(o1 = 10000, o2 = 9998) returns
        // 9998 - 10000 = -2, so the 10000 task goes first.
        Collections.sort(pendingTasks, new Comparator<DownloadTask>() {
            @Override
            public int compare(DownloadTask o1, DownloadTask o2) {
                return o2.getPriority() - o1.getPriority();
            }
        });
    }

    public final synchronized void runNextTask() {
        if (pendingTasks.size() > 0) {
            // Index 0 holds the highest priority as long as tasks enter through addTask.
            DownloadTask task = pendingTasks.remove(0);
            if(task!=null){
                task.getType();
                startTask(task);
            }
        }else{
            EwManager.getInstance().getFallbackClient().dispatcher().setIdleCallback(null);
        }
    }

    public void enqueue(DownloadTask task) {
        // With queuing disabled, every task starts at once, whatever its priority.
        if(!enabled){
            startTask(task);
            return;
        }
        // Public and redPackage priorities bypass the queue even while the dispatcher is busy.
        if (task.getPriority() == DownloadTask.PUBLIC_PRIORITY || task.getPriority() == DownloadTask.REDPACKAGE_PRIORITY) {
            task.getType();
            startTask(task);
        } else {
            if(EwManager.getInstance().getFallbackClient().dispatcher().runningCallsCount()==0){
                task.getType();
                startTask(task);
            }else{
                addTask(task);
                // This is set again on each queued add, and it stays installed across runs until
                // runNextTask finds the list empty.
                EwManager.getInstance().getFallbackClient().dispatcher().setIdleCallback(new Runnable() {
                    @Override
                    public void run() {
                        DownloadQueue.this.runNextTask();
                    }
                });
            }
        }
    }

    public boolean getEnabled(){
        return enabled;
    }

    public void setEnabled(boolean enable){
        enabled = enable;
    }

    /**
     * 开始一个下载任务
     */
    public final void startTask(final DownloadTask task) {
        // Each task gets its own HttpDownloader, so tasks never share a retry count.
        DownloadMonitor.recordTaskStart(task.getType(),task.getUrl());
        HttpDownloader downloader = new HttpDownloader();
        downloader.startDownload(task.getUrl(),task.getCallback(),task.getSavePath());
    }
}
