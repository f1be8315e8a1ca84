package cn.DorteMex.Dao.Base;

import cn.dortemex.baseutility.bean.ApiResponse;

/**
 * Dao 请求结果回调：onResponse 收到接口返回（失败时可能为 null），onFinish 在请求结束后调用
 */
public interface ApiCallback {

    void onResponse(ApiResponse response);

    /**
     * 请求结束（无论成功失败），默认不做处理
     */
    default void onFinish() {
    }
}
