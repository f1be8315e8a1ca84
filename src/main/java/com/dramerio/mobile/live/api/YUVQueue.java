/*
 * Shares camera frames between threads in a bounded queue of ten, dropping the oldest frame when
 * full before adding.
 */
package com.dramerio.mobile.live.api;

import java.util.concurrent.ArrayBlockingQueue;

public class YUVQueue{
    private static int yuvqueuesize = 10; 
    public static ArrayBlockingQueue<byte[]> YUVQueue = new ArrayBlockingQueue<byte[]>(yuvqueuesize);
    public static void putYUVData(byte[] buffer, int length) {
        if (YUVQueue.size() >= 10) {
            YUVQueue.poll();
        }
        YUVQueue.add(buffer);
    }
}
