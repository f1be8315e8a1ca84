package base.app.net.callback;

import cn.DorteMex.Dao.Base.Iresponse;
import cn.dortemex.baseutility.bean.ApiResult;
import cn.dortemex.baseutility.bean.Response;

import org.json.JSONException;

/**
 * Dao 请求回调，返回内容以 ApiResult 读取；返回不是 JSON 时回调 error()
 */
public interface ResultCallback extends Iresponse {

    void getRes(ApiResult res);

    @Override
    default void getRes(Response response) {
        ApiResult res = new ApiResult(response.source);
        try {
            res.parseJson();
        } catch (JSONException e) {
            error();
            return;
        }
        getRes(res);
    }
}
