/*
 * Sends one network request that fetches the tracking for an order. The order id is put in a JSON
 * body and posted through the Retrofit order service. Scheduling is bound to the given activity.
 */
package cn.DorteMex.Activity.tracking.repository;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Orderlogistics.bean.ExpressOrderTracking;
import cn.DorteMex.Activity.map.contract.TrackingContract;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.OrderInfoAllLoadService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.json.JSONObject;

public class TrackingRepositoryImpl implements TrackingContract.TrackingModel {

    @Override
    public Observable<ExpressOrderTracking> fetchTracking(BaseRxActivity context, int orderID) {
        // Returns null for a null activity; the presenter checks for this and skips the request.
        if (null == context) return null;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", orderID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The body holds only the id; for order 42 it is {"orderId":42}, sent as UTF-8 JSON.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return RetrofitManager.getInstance(1).createService(OrderInfoAllLoadService.class)
                .getLoadDeliveryOrderTracking(requestBody)
                .compose(BaseObserverSchedulers.applySchedulers(context));
    }

}
