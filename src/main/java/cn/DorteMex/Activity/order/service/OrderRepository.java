/*
 * Performs the order list screen's network calls with Retrofit. Each method except
 * loadGuessULikeFeeds builds a form map from the OrderRequest, calls PurchaseOrderInfoService on
 * Retrofit instance 1 and composes the activity's schedulers. Those methods return null when the
 * activity or request is null, so callers must check before subscribing. The feed call uses
 * Retrofit instance 13 and a JSON body, and sets its threads directly.
 */
package cn.DorteMex.Activity.order.service;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderInfoStatus;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderRequest;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSimpleListData;
import cn.DorteMex.domain.home.UserFeedsData;
import cn.DorteMex.Activity.order.action.OrderOperationActions;

import io.reactivex.Observable;

import java.util.HashMap;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.common.service.PurchaseOrderInfoService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.ResponseBody;

import com.android.tuhukefu.utils.JsonUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderRepository implements OrderOperationActions.OrderOperationDataSource {


    @Override
    public Observable<OrderInfoStatus> deleteOrder(BaseRxActivity activity, OrderRequest request) {
        if (activity != null && request != null) {
            HashMap map = new HashMap<>(0);
            // Delete keys the order id as "OrderId", while the other order calls send the same
            // field as "orderNo".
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
            // Confirming receipt sends only the order number; no user id is added.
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
            // The version lookup needs both the order number and the user id.
            map.put("orderNo", request.orderId);
            map.put("userId", request.userId);
            return RetrofitManager.getInstance(1).createService(PurchaseOrderInfoService.class)
                    .onFetchOrderVersion(map)
                    .compose(BaseObserverSchedulers.<ResponseBody>applySchedulers(activity));
        }
        return null;
    }


    @Override
    public Observable<OrderSimpleListData> selectOrders(BaseRxActivity activity, OrderRequest request) {
        if (activity != null && request != null) {
            HashMap map = new HashMap<>(0);
            map.put("userId", request.userId);
            // type and page are sent as strings, so type 1 and page 3 become "1" and "3"; channel
            // is always the literal "App".
            map.put("type", request.type + "");
            map.put("pageIndex", request.page + "");
            map.put("channel", "App");
            return RetrofitManager.getInstance(1).createService(PurchaseOrderInfoService.class)
                    .onSelectOrdersVersion(map)
                    .compose(BaseObserverSchedulers.<OrderSimpleListData>applySchedulers(activity));
        }
        return null;
    }


    @Override
    public Observable<OrderSimpleListData> selectOrdersByState(BaseRxActivity activity, OrderRequest request) {
        if (activity != null && request != null) {
            HashMap map = new HashMap<>(0);
            // Builds the same four fields as selectOrders and differs only in calling
            // onSelectOrdersVersionState, so a field change must be made in both.
            map.put("userId", request.userId);
            map.put("type", request.type + "");
            map.put("pageIndex", request.page + "");
            map.put("channel", "App");
            return RetrofitManager.getInstance(1).createService(PurchaseOrderInfoService.class)
                    .onSelectOrdersVersionState(map)
                    .compose(BaseObserverSchedulers.<OrderSimpleListData>applySchedulers(activity));
        }
        return null;
    }


    @Override
    public Observable<ResponseBody> loadOrderVersion(BaseRxActivity activity, OrderRequest request) {
        if (activity != null && request != null) {
            HashMap map = new HashMap<>(0);
            // Builds the same map and calls the same onFetchOrderVersion endpoint as
            // fetchOrderVersion, so both return the same raw reply.
            map.put("orderNo", request.orderId);
            map.put("userId", request.userId);
            return RetrofitManager.getInstance(1).createService(PurchaseOrderInfoService.class)
                    .onFetchOrderVersion(map)
                    .compose(BaseObserverSchedulers.<ResponseBody>applySchedulers(activity));
        }
        return null;
    }

    /**
     * There is no null check here: the request must be non-null because its userFeedsReq is read
     * at once and turned into a JSON request body by JsonUtils.
     */
    @Override
    public Observable<UserFeedsData> loadGuessULikeFeeds(BaseRxActivity activity, OrderRequest request) {
        // replay runs CustomFunction, built with the activity, as its selector over a shared
        // subscription to the feed call; the network work is subscribed on the io scheduler and
        // results are delivered on the Android main thread.
        return RetrofitManager.getInstance(13).
                createService(HomeService.class).getGuessULikeFeeds(JsonUtils.toRequestBody(request.userFeedsReq))
                .replay(new CustomFunction(activity))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


}
