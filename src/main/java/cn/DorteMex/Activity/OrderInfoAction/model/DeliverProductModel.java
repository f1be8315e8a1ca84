/*
 * Builds the two deliver-flow requests against OrderDetailsReturnService: the details fetch sends
 * a string map, the confirmation a JSON body. Both return null when the activity or order data is
 * missing. Otherwise they pass the Retrofit Observable through BaseObserverSchedulers.a with the
 * activity, and subscribing is left to the caller.
 */
package cn.DorteMex.Activity.OrderInfoAction.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoAction.bean.DetailsReturnBase;
import cn.DorteMex.Activity.OrderInfoAction.contract.DeliverContract;
import cn.DorteMex.domain.BaseBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.OrderDetailsReturnService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 订单详情--拆自提码或运单号--数据层具体操作
 */
public class DeliverProductModel implements DeliverContract.Model {

    @Override
    public Observable<ResponseBody> fetchDeliverDetails(BaseRxActivity activity, DetailsReturnBase baseData) {
        if (activity == null || baseData == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>(0);
        // Concatenating with an empty string turns the id into text.
        params.put("orderId", baseData.orderId + "");
        // orderNo is filled from orderId as well, so both keys hold the same value.
        params.put("orderNo", baseData.orderId + "");
        return getService().getExplainOrderFetchDetailsVersion(params)
                .compose(upstream -> BaseObserverSchedulers.a(activity, upstream));
    }

    @Override
    public Observable<BaseBean> confirmDeliver(BaseRxActivity activity, DetailsReturnBase baseData) {
        if (activity == null || baseData == null) {
            return null;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("OrderId", baseData.orderId);
            object.put("shopId", baseData.shopId);
            object.put("Contacts", baseData.contacts);
            object.put("Cellphone", baseData.cellphone);
            object.put("Channel", "8手机");
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        return getService()
                .getPreSaleConfirmDeliver(requestBody)
                .compose(upstream -> BaseObserverSchedulers.a(activity, upstream));
    }

    /**
     * Each request looks the service up afresh through RetrofitManager instead of keeping it in a
     * field.
     */
    private OrderDetailsReturnService getService() {
        return RetrofitManager.getInstance(1).createService(OrderDetailsReturnService.class);
    }

}
