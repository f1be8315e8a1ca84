/*
 * Builds the order-tracking request as a JSON body and returns the service call as an Observable
 * for the presenter to subscribe to; the activity is also handed into the composed transformer.
 */
package cn.DorteMex.Activity.Orderlogistics.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Orderlogistics.bean.ExpressOrderTracking;
import cn.DorteMex.Activity.Orderlogistics.contract.ExpressContract;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.OrderInfoAllLoadService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ExpressProduct implements ExpressContract.Model {

    @Override
    public Observable<ExpressOrderTracking> getOrderTracking(BaseRxActivity activity, int orderId) {
        if (activity == null) {
            // Without an activity no request is built; BaseExpressPresenter skips subscribing when
            // it gets null.
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // For order 42 the body sent is {"orderId":42}.
            jsonObject.put("orderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return RetrofitManager.getInstance(1).createService(OrderInfoAllLoadService.class).
                getLoadDeliveryOrderTracking(body).compose(upstream -> BaseObserverSchedulers.a(activity, upstream));
    }

}
