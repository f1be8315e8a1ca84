/*
 * Forwards an exception to the tracker held by KeFuManager, without checking that tracker for
 * null.
 */
package app.util2;

import com.android.tuhukefu.KeFuManager;

/**
 * 异常上报代理类
 */
public final class ErrorReporter {

    /**
     * 异常上报
     *
     * @param e e
     */
    public static void report(Exception e) {
        KeFuManager.getInstance().getTracker().onError(e);
    }

}
