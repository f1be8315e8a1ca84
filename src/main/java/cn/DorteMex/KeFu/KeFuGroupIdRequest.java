/*
 * Builds a request from the caller's source, vehicle and optional order fields, then passes it
 * with the callback to the inherited request method.
 */
package cn.DorteMex.KeFu;

import android.content.Context;
import android.text.TextUtils;

import api.base.BaseApi;
import api.base.RequestCallback;

public class KeFuGroupIdRequest extends BaseApi {

    public KeFuGroupIdRequest(Context context) {
        super(context);
        this.context = context;
    }

    public void requestGroupId(String url, String source, String businessSource,
            String pid, String vehicleId, String orderId,
            RequestCallback callback) {

        params.removeAll();
        params.put("source", source);
        params.put("businessSource", businessSource);
        params.put("Pid", pid);
        params.put("vehicleId", vehicleId);
        // A null or empty orderId leaves the OrderId key out entirely instead of sending it blank.
        if (!TextUtils.isEmpty(orderId))
            params.put("OrderId", orderId);
        resetState();
        requestAndExecute(url, true, true, callback);
    }

}
