/*
 * Builds Retrofit request chains for two order-return calls. The explain-details lookup sends the
 * order id in a String map. The pre-sale confirmation posts a JSON body built from the order, shop
 * and contact fields. Both apply schedulers tied to the activity and return the chain without
 * subscribing, and neither keeps state between calls.
 */
package cn.DorteMex.Activity.orderreturn.api;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoAction.bean.DetailsReturnBase;
import cn.DorteMex.Activity.returns.presenter.DetailsReturnContract;
import cn.DorteMex.domain.BaseBean;

import io.reactivex.Observable;

import java.util.HashMap;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.OrderDetailsReturnService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ReturnDataSourceImpl implements DetailsReturnContract.DetailsReturnView {
    @Override
    public Observable<ResponseBody> fetchExplainDetails(BaseRxActivity activity, DetailsReturnBase detailsReturnBase) {
        // A missing activity or input yields null rather than an Observable, so callers must check
        // before subscribing; fetchPreSaleConfirm has the same guard.
        if (activity == null || detailsReturnBase == null) return null;
        HashMap<String, String> map = new HashMap<>(0);//orderNo 与 orderId 传同一值
        map.put("orderId", detailsReturnBase.orderId + "");
        map.put("orderNo", detailsReturnBase.orderId + "");
        // The chain is only assembled here; no subscribe call is made, so the caller decides when
        // it runs.
        Observable<ResponseBody> observable = RetrofitManager.getInstance(1).createService(OrderDetailsReturnService.class)
                .getExplainOrderFetchDetailsVersion(map)
                .compose(BaseObserverSchedulers.applySchedulers(activity));
        return observable;
    }

    @Override
    public Observable<BaseBean> fetchPreSaleConfirm(BaseRxActivity activity, DetailsReturnBase detailsReturnBase) {
        if (activity == null || detailsReturnBase == null) return null;
        JSONObject json = new JSONObject();
        // put can throw the checked JSONException; it is only printed, and the body is still sent
        // with whatever keys were added before the failure.
        try {
            json.put("OrderId",detailsReturnBase.orderId);
            json.put("shopId",detailsReturnBase.shopId);
            json.put("Contacts",detailsReturnBase.contacts);
            json.put("Cellphone",detailsReturnBase.cellphone);
            // Channel is a fixed literal, the same for every request.
            json.put("Channel","8手机");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Keys go out exactly as written above, so OrderId and shopId differ in case in the sent
        // JSON.
        RequestBody dynamicData = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        Observable<BaseBean> map = RetrofitManager.getInstance(1).createService(OrderDetailsReturnService.class)
                .getPreSaleConfirmDeliver(dynamicData)
                .compose(BaseObserverSchedulers.applySchedulers(activity));
        return map;
    }
}
