package cn.DorteMex.api;

import android.content.Context;

import cn.DorteMex.api.callback.DataCallback;
import cn.DorteMex.util.XGGnetTask;
import cn.dortemex.baseutility.bean.ApiResponse;
import cn.dortemex.baseutility.bean.Response;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;

/**
 * Requests of the service pages.
 */
public class ServiceApi {

    /**
     * The detail of one service at one shop (the reply holds "ShopDetail" and "Product"). The
     * request path is in no file: it is derived from the method name.
     */
    public static void getShopServiceDetail(Context context, String shopId, String serviceId,
                                            final DataCallback callback) {
        XGGnetTask task = new XGGnetTask(context);
        AjaxParams params = new AjaxParams();
        params.put("ShopId", shopId);
        params.put("ServiceId", serviceId);
        task.request(params, "/Shops/GetShopServiceDetail");
        task.setShowProgress(true);
        task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
            @Override
            public void onTaskFinish(Response result) {
                if (result == null) {
                    callback.onFail();
                    return;
                }
                ApiResponse json = new ApiResponse(result.source);
                try {
                    json.parseJson();
                } catch (JSONException e) {
                    callback.onFail();
                    return;
                }
                callback.onSuccess(json);
            }
        });
        task.execute();
    }
}
