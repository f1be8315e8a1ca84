/*
 * Performs the sub-order screen's network calls. Delete, confirm receipt and version lookup build
 * the same form maps and hit the same PurchaseOrderInfoService endpoints as OrderRepository on
 * Retrofit instance 1. The list call instead posts a JSON body to Retrofit instance 9. Every
 * method returns null when the activity or request is null, so callers must check before
 * subscribing.
 */
package cn.DorteMex.Activity.order.service;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderInfoStatus;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderRequest;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSonResponse;
import cn.DorteMex.Activity.order.action.OrderSonActions;

import io.reactivex.Observable;

import java.util.HashMap;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.PurchaseOrderInfoService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import org.json.JSONObject;

public class OrderSonRepository implements OrderSonActions.OrderSonDataSource{
    @Override
    public Observable<OrderInfoStatus> deleteOrder(BaseRxActivity activity, OrderRequest request) {
        if (activity != null && request != null) {
            HashMap map = new HashMap<>(0);
            // "OrderId" is the key the delete call sends; the other calls send the order id as
            // "orderNo".
            map.put("OrderId", request.orderId);
            return RetrofitManager.getInstance(1).createService(PurchaseOrderInfoService.class)
                    .onDeleteOrderVersion(map)
                    .compose(BaseObserverSchedulers.<OrderInfoStatus>applySchedulers(activity));
        }
        return null;
    }

    @Override
    public Observable<OrderInfoStatus> confirmReceipt(BaseRxActivity activity, OrderRequest request) {
        if (activity != null && request != null) {
            HashMap map = new HashMap<>(0);
            map.put("orderNo", request.orderId);
            return RetrofitManager.getInstance(1).createService(PurchaseOrderInfoService.class)
                    .onConfirmReceipt(map)
                    .compose(BaseObserverSchedulers.<OrderInfoStatus>applySchedulers(activity));
        }
        return null;
    }

    @Override
    public Observable<ResponseBody> fetchOrderVersion(BaseRxActivity activity, OrderRequest request) {
        if (activity != null && request != null) {
            HashMap map = new HashMap<>(0);
            map.put("orderNo", request.orderId);
            // Version lookup sends the order number together with the user id.
            map.put("userId", request.userId);
            return RetrofitManager.getInstance(1).createService(PurchaseOrderInfoService.class)
                    .onFetchOrderVersion(map)
                    .compose(BaseObserverSchedulers.<ResponseBody>applySchedulers(activity));
        }
        return null;
    }

    @Override
    public Observable<OrderSonResponse> loadOrderSonList(BaseRxActivity activity, OrderRequest request) {
        if (activity != null && request != null) {
            // The body is hand-built JSON; unlike the map-based calls it carries no user id, and
            // pageIndex goes in as request.page's own value rather than as a string.
            JSONObject object = new JSONObject();
            try {
                // numeric list type to the status name the API expects
                String type = request.type == 0 ? "All" :
                        request.type == 1 ? "WaitingPayment" :
                                request.type == 2 ? "WaitingSign" :
                                        request.type == 3 ? "WaitingInstall" :
                                                "";
                // Type values outside 0 to 3 fall through to an empty string, so type 2 sends
                // "WaitingSign" while type 7 sends "".
                object.put("type", type);
                object.put("pageIndex", request.page);
                object.put("channel", "App");
            }catch (Exception ex){
                // A failed put is only logged; the request still goes out with whatever fields
                // were set before it.
                ex.printStackTrace();
            }
            // object.toString() is sent with a JSON UTF-8 content type, so for type 0 and page 1
            // it holds type "All", pageIndex 1 and channel "App".
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
            return RetrofitManager.getInstance(9).createService(PurchaseOrderInfoService.class)
                    .onLoadingSelectOrderList(body)
                    .compose(BaseObserverSchedulers.<OrderSonResponse>applySchedulers(activity));
        }
        return null;
    }
}
