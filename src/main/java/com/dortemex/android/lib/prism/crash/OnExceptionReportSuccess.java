package com.dortemex.android.lib.prism.crash;

/**
 * 异常事件上报成功的回调；只在服务端确认收到后调用，调用方据此再上报异常附件。
 */
public interface OnExceptionReportSuccess {

    /**
     * @param eventId 已上报事件的 ID，附件上报用它关联事件
     */
    void onSuccess(String eventId);
}
