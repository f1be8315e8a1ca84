/*
 * Runs exclude-bundle work on one static cached pool: zero core threads, no practical upper limit,
 * a 60-second idle timeout and a SynchronousQueue, so each task starts at once on an idle thread
 * or on a new one.
 */
package com.dortemex.rn.bundle.excludeAsset;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 移除 bundle 资源 所用的线程池
 */
public class ExcludeBundleThread {

    private static final ThreadFactory FACTORY=new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
           Thread  thread=new Thread(r);
            // The name carries the thread id, e.g. exclude-bundle-pool-42.
            thread.setName("exclude-bundle-pool-"+thread.getId());
            return thread;
        }
    };
    private static ExecutorService threadPoolExecutor=new ThreadPoolExecutor(0,Integer.MAX_VALUE
                            ,60L, TimeUnit.SECONDS,new SynchronousQueue<Runnable>(),FACTORY);


   public static void execute(Runnable runnable){
       threadPoolExecutor.execute(runnable);
   }

}
