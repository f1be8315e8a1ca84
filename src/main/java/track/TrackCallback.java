package track;

import org.json.JSONObject;

public interface TrackCallback {
    /**
     * 发送事件埋点
     *
     * @param event    要埋点的事件ID的KEY(必传)
     * @param data    要埋点的数据(必传)
     * @param callback 回调，返回是否拦截该埋点 true则拦截(可选)
     */
    void send(String event, JSONObject data, InterceptCallback callback);

    /**
     * 用于配置SDK的一些参数
     */
    void configure(InterceptCallback callback, boolean delete);
}
