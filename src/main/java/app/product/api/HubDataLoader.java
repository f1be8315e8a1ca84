/*
 * Builds and sends three product requests through BaseHttpRequest. Tire detail and top comments
 * use query params that are cleared before filling, while the hub list posts a JSON body with a
 * filter object, order type and page index. Each call passes its ResponseCallback straight to the
 * base request method.
 */
package app.product.api;

import android.content.Context;

import app.net2.BaseHttpRequest;
import app.net2.ResponseCallback;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 轮毂列表页数据加载
 *
 */
public class HubDataLoader extends BaseHttpRequest {

    public HubDataLoader(Context context) {
        super(context);
    }


    /**
     * 从网络加载轮胎详情数据
     */
    public void fetchTiresDetail(String VariantID, String pid, ResponseCallback callback) {
        // Clearing first drops keys left by an earlier request on the same loader.
        params.removeAll();
        params.put("channel", "8手机");
        params.put("variantId", VariantID);
        params.put("productId", pid);
        params.put("checkCanBuy", "1");
        this.requestWithMethod("/Product/FetchTiresDetail.html", ResponseHandler.METHOD_GET, true, callback);
    }


    public void fetchHubList(int orderType, String IxveRia, int PageIndex, String tid, ResponseCallback callback) {
        // jsonParams is not cleared, but the same keys are overwritten on each call; a
        // JSONException is reported, and the request is still posted.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("IxveRia", IxveRia);
            jsonObject.put("Tid", tid);
            jsonParams.putOpt("filter", jsonObject);
            // An orderType of -1 is sent as 0; any other value, including other negatives, is sent
            // unchanged.
            if (orderType != -1)
                jsonParams.put("orderType", orderType);
            else
                jsonParams.put("orderType", 0);
            jsonParams.put("pageIndex", PageIndex);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
        this.postJsonDefaultCallback("/Product/GetHubList", true, true, callback);
    }


    /**
     * 获取商品的前N条评论
     *
     * @param productId 产品 id
     */
    public void fetchTopComments(String productId,
                                 ResponseCallback callback) {
        params.removeAll();
        params.put("type", "1");
        params.put("productId", productId);
        resetState();
        requestLdCallback("/Comment/SelectProductTopNComments", false, false, callback);
    }
}
