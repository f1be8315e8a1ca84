package net.melsatia;

/**
 * ============================================================
 * 进度通知的辅助方法
 * ============================================================
 */

public final class ProgressUtils<T> {

    /**
     * ============================================================
     * 字节进度通知，不做处理
     * ============================================================
     */
    public static <T> void notifyProgress(ProgressCallback<T> callback, long downloaded, long total) {

    }
}
