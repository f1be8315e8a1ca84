/*
 * Runs repeating tasks on one HandlerThread owned by this instance. Each caller Runnable maps to a
 * wrapper that runs it and then reposts itself after the interval. endPolling removes a task's
 * entry, and when the map empties the thread quits and the handler is cleared. A later
 * startPolling rebuilds the thread under the same name, so the service can be reused.
 */
package com.dortemex.paysdk.service.pollingservice;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.Map;

/**
 * 轮询获取数据服务，支持多任务： 1、创建服务的工厂为{@link DataPollingServiceFactory#creatService(
 * Class, String)}，Class类型传参为
 * {@link WLPollingService}，"".class；String
 * 标记具体线程某个任务，不能两个不同任务的标记一样 2、创建WLPollingService 后，会获得一个线程，这个线程会一直存在，直到调用{@link #endPolling(Runnable)}方法
 * 3、一个WLPollingService 只对应服务的一个线程（不能轮询多个线程）
 * 在传入task的时候，没有指 定它在哪个线程，而是在创建WLPollingService时候指定线程 4、一个线程可以轮询多个任务，前提是不能是同一个任务
 * 5、相同任务不能反复启动，对相同的任务，只保存第一次startPolling的对象
 */
public final class WLPollingService implements PollingService {

  private Map<Runnable, Runnable> mTaskMap = new HashMap<>();
  private Handler handler;
  private HandlerThread handlerThread;

  public WLPollingService() {
    handlerThread = new HandlerThread("");
    handlerThread.start();
    handler = new Handler(handlerThread.getLooper());
  }

  @Override
  public synchronized void endPolling(Runnable task) {
    if (mTaskMap.containsKey(task)) {
      handler.removeCallbacks(mTaskMap.remove(task));
      if (mTaskMap.isEmpty()) {
        // A null handler turns off every later post until startPolling starts a new thread.
        handler = null;
        // The thread ends only when no task is left on this service.
        handlerThread.quitSafely();
      }
    }
    System.gc();
  }

  /**
   * 立即执行一次任务，之后按间隔轮询
   */
  @Override
  public void startPolling(final Runnable task, final long interval) {
    startPolling(task, interval, true);
  }

  /**
   * The service name is the thread's name, which carries over when the thread is rebuilt.
   */
  @Override
  public String getServiceName() {
    return handlerThread.getName();
  }

  @Override
  public final PollingService setServiceName(String name) {
    handlerThread.setName(name);
    return this;
  }

  private void startPolling(final Runnable runnable, final long interval,
                            boolean runNow) {

    if (runNow) {
      // The first run happens on the caller's thread, outside the lock; later runs happen on the
      // handler thread.
      runnable.run();
    }

    synchronized (this) {
      if (handler == null) {
        handlerThread = new HandlerThread(handlerThread.getName());
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
      }
      Runnable start = mTaskMap.get(runnable);
      // A task that is already polling keeps its first wrapper, so starting it again only restarts
      // its delay.
      if (start == null) {
        start = new Runnable() {
          @Override
          public void run() {
            runnable.run();
            post(runnable, interval);
          }
        };
        mTaskMap.put(runnable, start);
      }
      // Example: with interval 1000 the task runs once now, then about every 1000 ms.
      post(runnable, interval);
    }
  }

  private synchronized void post(Runnable runnable, long delay) {
    if (handler != null && runnable != null) {
      Runnable task = mTaskMap.get(runnable);
      // A wrapper whose task has been ended finds no entry here and stops rescheduling itself.
      if (task == null) {
        return;
      }
      // Removing first leaves at most one pending copy of each wrapper.
      handler.removeCallbacks(task);
      handler.postDelayed(task, delay);
    }
  }

  private synchronized void post(Runnable runnable) {
    if (handler != null && runnable != null) {
      Runnable task = mTaskMap.get(runnable);
      if (task == null) {
        return;
      }
      handler.removeCallbacks(task);
      handler.post(task);
    }
  }
}
