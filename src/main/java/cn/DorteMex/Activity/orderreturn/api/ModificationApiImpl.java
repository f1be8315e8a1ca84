/*
 * Builds the two JSON requests for the service-item modification screen. getModificationPageInfo
 * loads the page data for an order, and confirmModification posts shopId, userName and userTel for
 * that order. Both send their body through RetrofitManager instance 9 and finish with
 * BaseObserverSchedulers.applySchedulers. Either method returns null when the activity or the data
 * object is null.
 */
package cn.DorteMex.Activity.orderreturn.api;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoAction.bean.DetailsReturnBase;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderModificationData;
import cn.DorteMex.Activity.orderreturn.presenter.ReturnRefundContract;
import cn.DorteMex.domain.Response;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.OrderDetailsReturnService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ModificationApiImpl implements ReturnRefundContract.ReturnRefundView {
    @Override
    public Observable<Response> confirmModification(BaseRxActivity context, DetailsReturnBase dataBase) {
        // All four fields keep their Java types in the JSON. A failure while putting them is only
        // printed, and the request is sent with the keys put so far.
        if(context == null || dataBase == null) return null;
        JSONObject object = new JSONObject();
        try {
            object.put("shopId", dataBase.shopId);
            object.put("userName", dataBase.userName);
            object.put("userTel", dataBase.userTel);
            object.put("orderId", dataBase.orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, object.toString());
        // The result is the untyped Response, so the subscriber must read any payload itself.
        return RetrofitManager.getInstance(9).createService(OrderDetailsReturnService.class)
                .getModificationConfirmData(body)
                .compose(BaseObserverSchedulers.applySchedulers(context));
    }

    @Override
    public Observable<Response<OrderModificationData>> getModificationPageInfo(BaseRxActivity context, DetailsReturnBase dataBase) {
        if(context == null || dataBase == null) return null;
        JSONObject object = new JSONObject();
        try {
            object.put("orderId", dataBase.orderId);
            // The channel here is the fixed text "App", not the "Android" used by the order detail
            // calls.
            object.put("channel", "App");
        } catch (Exception e) {
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, object.toString());
        return RetrofitManager.getInstance(9).createService(OrderDetailsReturnService.class)
                .getPageInfoOfOrderModificationData(body)
                .compose(BaseObserverSchedulers.applySchedulers(context));
    }
}
