package app.module.bridge;

import org.json.JSONObject;

/**
 * 埋点服务
 */
public interface Tracker {
    /**
     * 记录事件
     *
     * @param eventId 事件ID
     * @param params  参数列表
     */
    void track(String eventId, JSONObject params);

    /**
     * 报告错误
     *
     * @param e 错误信息
     */
    void reportError(Throwable e);
}
