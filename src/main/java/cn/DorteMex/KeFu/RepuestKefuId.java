/*
 * Fills the parameter map inherited from BaseDao with source, business source, Pid, vehicle id and
 * an optional order id, then queues the request under the caller's tag with the response callback.
 */
package cn.DorteMex.KeFu;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Dao.Base.BaseDao;
import cn.DorteMex.Dao.Base.Iresponse;

/**
 * 请求在线客服ID
 */
public class RepuestKefuId extends BaseDao {

    public RepuestKefuId(Context context) {
        super(context);
        this.context = context;
    }

    public void requestKefuId(String requestTag, String source,String businessSource, String pid, String delicateId, String orderId,Iresponse iresponse) {
        // Cleared first so that keys from an earlier call, such as OrderId, are not sent again.
        params.removeAll();
        params.put("source", source);
        params.put("businessSource",businessSource);
        params.put("Pid", pid);
        params.put("vehicleId", delicateId);
        if (!TextUtils.isEmpty(orderId)) {
            params.put("OrderId", orderId);
        }
        resetTaskFlags();
        requestAndQueue(requestTag, true, true, iresponse);
    }
}
