/*
 * Callback that THRNErrorMonitor invokes for every ExceptionMessage it receives.
 */
package com.dortemex.rn.error;

public interface THRNErrorListener {
    /**
     * 错误回调
     */
    void onError(RNErrorType errorType, Exception e);
}
