/*
 * Static helpers for FileCallback: progress reports are dropped, and the result notification calls
 * onFinish whatever the success flag says.
 */
package net.melsatia;

import java.io.File;

/**
 * ============================================================
 * 文件回调的辅助方法
 * ============================================================
 */
public final class FileCallbacks {

    /** 进度通知，不做处理 */
    public static void reportProgress(FileCallback cb, File file, long done, long total) {
    }

    /** 结果通知，转交给 onFinish */
    public static void notifyFinish(FileCallback cb, File file, boolean success) {
        // No null check here, so a null cb throws NullPointerException.
        cb.onFinish(file);
    }
}
