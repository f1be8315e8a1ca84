package cn.DorteMex.network.callback;

import cn.DorteMex.Dao.Base.Iresponse;
import cn.dortemex.baseutility.bean.ApiResponse;
import cn.dortemex.baseutility.bean.Response;

import org.json.JSONException;

/**
 * Dao 请求回调：onSuccess 收到接口返回，请求失败或返回不是 JSON 时 onFailure
 */
public interface RequestCallback {

    void onSuccess(ApiResponse result);

    void onFailure();

    /**
     * BaseDao 的 Iresponse 回调转到 RequestCallback
     */
    static Iresponse toIresponse(final RequestCallback callback) {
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
                    return;
                }
                callback.onSuccess(apiResponse);
            }

            @Override
            public void error() {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        };
    }
}
