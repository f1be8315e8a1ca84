package cn.DorteMex.api.network;

import cn.dortemex.baseutility.bean.Response;

/**
 * 接口请求回调：onResponse 收到请求结果，请求失败（无结果）时调用 onFailure
 */
public interface ResponseCallback {

    void onResponse(Response result);

    /**
     * 请求失败，默认不做处理
     */
    default void onFailure() {
    }
}
