/*
 * Runs submitted tasks on one process-wide pool of POOL_SIZE threads, which is created the first
 * time execute is called, using double-checked locking. When all three threads are busy, further
 * tasks wait in an unbounded queue instead of being rejected.
 */
package com.dortemex.android.lib.lighthouse.network;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 网络请求的线程池，最多POOL_SIZE个线程并发
 */
public class CrashExecutor {

  private static final int POOL_SIZE = 3;
  /**
   * The field is volatile so that a thread passing the unlocked null check also sees a fully
   * constructed pool, not a partly built one.
   */
  private static volatile ExecutorService executor;

  private CrashExecutor() { }

  public static void execute(Runnable r) {
    getExecutor().execute(r);
  }

  private static ExecutorService getExecutor() {
    if (executor == null) {
      synchronized (CrashExecutor.class) {
        if (executor == null) {
          executor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 0, TimeUnit.MILLISECONDS,
                                            new LinkedBlockingQueue<Runnable>(),
                                            new NamedThreadFactory("TH.CrashRequest"));
        }
      }
    }
    return executor;
  }

  static class NamedThreadFactory implements ThreadFactory {

    private final String threadName;

    NamedThreadFactory(String name) {
      threadName = name;
    }

    @Override
    public Thread newThread(Runnable r) {
      // Every thread from this factory gets the same name, so thread dumps show all pool threads
      // under one label.
      return new Thread(r, threadName);
    }
  }
}
