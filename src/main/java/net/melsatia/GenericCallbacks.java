/*
 * Static helpers for ResponseCallback: the start and finish notifications do nothing, and
 * notifySuccess calls onSuccess whatever fromCache is.
 */
package net.melsatia;

import okhttp3.Call;

/**
 * ============================================================
 * 响应回调的辅助方法
 * ============================================================
 */
public final class GenericCallbacks<T> {

    /** 开始通知，不做处理 */
    public static void notifyStart(ResponseCallback cb, Call call) {
    }

    /** 结束通知，不做处理 */
    public static void notifyFinish(ResponseCallback cb, Call call) {
    }

    /** 结果通知，转交给 onSuccess */
    public static <T> void notifySuccess(ResponseCallback cb, T resp, boolean fromCache) {
        // cb must not be null; a null callback throws NullPointerException here.
        cb.onSuccess(resp);
    }

}
