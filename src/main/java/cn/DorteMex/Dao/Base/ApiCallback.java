package cn.DorteMex.Dao.Base;

import cn.dortemex.baseutility.bean.ApiResponse;
import cn.dortemex.baseutility.bean.Response;

import org.json.JSONException;

/**
 * Dao 请求结果回调：onResponse 收到接口返回，请求失败（无返回或返回不是 JSON）时 onFailure，
 * 两种情况之后都调用 onFinish
 */
public interface ApiCallback {

    void onResponse(ApiResponse response);

    /**
     * 请求失败，默认不做处理
     */
    default void onFailure() {
    }

    /**
     * 请求结束（无论成功失败），默认不做处理
     */
    default void onFinish() {
    }

    /**
     * BaseDao 的 Iresponse 回调转到 ApiCallback
     */
    static Iresponse toIresponse(final ApiCallback callback) {
        return new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (callback == null) {
                    return;
                }
                ApiResponse apiResponse = new ApiResponse(response.source);
                try {
                    apiResponse.parseJson();
                } catch (JSONException e) {
                    callback.onFailure();
                    callback.onFinish();
                    return;
                }
                callback.onResponse(apiResponse);
                callback.onFinish();
            }

            @Override
            public void error() {
                if (callback != null) {
                    callback.onFailure();
                    callback.onFinish();
                }
            }
        };
    }
}
