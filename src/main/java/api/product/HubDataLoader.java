/*
 * Sends three product requests using the inherited BaseApi state. Tire detail and top comments use
 * the form params, which are cleared first. The hub list fills jsonParams and posts it as a JSON
 * body. Each method fills its parameters, then hands the path and callback to a BaseApi sender
 * that installs the callback and starts the request.
 */
package api.product;

import android.content.Context;

import api.base.BaseApi;
import api.base.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class HubDataLoader extends BaseApi {

    public HubDataLoader(Context context) {
        super(context);
    }

    /**
     * 获取轮胎详情
     */
    public void fetchTiresDetail(String variantId, String productId, RequestCallback callback) {
        params.removeAll();
        params.put("channel", "8手机");
        params.put("variantId", variantId);
        params.put("productId", productId);
        params.put("checkCanBuy", "1");
        String url = "/Product/FetchTiresDetail.html";
        // No resetState here, so toast and network-error display stay as earlier calls on this
        // instance left them; a loading dialog is shown.
        requestAndFetch(url, false, true, callback);
    }

    /**
     * 获取轮毂列表
     */
    public void fetchHubList(int orderType, String ixveRia, int pageIndex, String tid, RequestCallback callback) {
        try {
            JSONObject json = new JSONObject();
            json.put("IxveRia", ixveRia);
            json.put("Tid", tid);
            jsonParams.putOpt("filter", json);
            // An orderType of -1 is sent as 0. Any other value, including other negatives, is sent
            // unchanged.
            if (orderType != -1) {
                jsonParams.put("orderType", orderType);
            } else {
                jsonParams.put("orderType", 0);
            }
            jsonParams.put("pageIndex", pageIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "/Product/GetHubList";
        requestAndLoad(url, true, true, callback);
    }

    /**
     * 获取商品的前N条评论
     */
    public void fetchTopComments(String productId, RequestCallback callback) {
        params.removeAll();
        params.put("type", "1");
        params.put("productId", productId);
        resetState();
        String url = "/Comment/SelectProductTopNComments";
        requestAndExecute(url, false, false, callback);
    }


}
