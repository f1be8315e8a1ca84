/*
 * Implements the order list model by turning an OrderRequest into Retrofit calls and returning
 * their observables. Every method first returns null if the activity or request is null, so
 * callers must check the result before subscribing. Most methods build a string map of parameters
 * and call MyOrderInfoService from RetrofitManager instance 1. cancelOrder instead posts a JSON
 * body to OrderDetailsReturnService, and loadRecommendOrders posts the request's feed payload to
 * HomeService on instance 13. Each observable is composed with a BaseObserverSchedulers
 * transformer that is given the activity.
 */
package cn.DorteMex.Activity.OrderCenterCore.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderInfoStatus;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderRequest;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSimpleListData;
import cn.DorteMex.Activity.OrderCenterCore.bean.RecommendProductData;
import cn.DorteMex.Activity.OrderCenterCore.contract.OrderListContract;
import cn.DorteMex.util.StringUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.MyOrderInfoService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.ResponseBody;

import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmOrderBase;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.home.UserFeedsData;
import com.android.tuhukefu.utils.JsonUtils;
import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.common.service.OrderDetailsReturnService;

/**
 * 用户中心（根据Type,加载不同类型的订单）
 */
public class OrderInfoPressProduct implements OrderListContract.Model {
    /**
     * Builds a one-entry map holding the order id and returns the service's observable.
     */
    @Override
    public Observable<OrderInfoStatus> loadOrderInfoStatus(BaseRxActivity rxActivity, OrderRequest orderRequest) {
        if (rxActivity == null || orderRequest == null) return null;
        Map<String, String> map = new HashMap<>(0);
        // The order id is sent under the capitalised key "OrderId", the same key deleteOrder uses.
        map.put("OrderId", orderRequest.orderId);
        MyOrderInfoService myOrderInfoService = RetrofitManager.getInstance(1).createService(MyOrderInfoService.class);
        return myOrderInfoService.onDeleteOrderVersion(map).compose(upstream -> BaseObserverSchedulers.a(rxActivity, upstream));
    }

    @Override
    public Observable<OrderSimpleListData> loadOrderStates(BaseRxActivity rxActivity, OrderRequest orderRequest) {
        if (rxActivity == null || orderRequest == null) return null;
        Map<String, String> params = new HashMap<>(0);
        // userId, type and page are sent as strings with a fixed channel of "App", so type 2 and
        // page 1 go out as "2" and "1".
        params.put("userId", orderRequest.userId);
        params.put("type", orderRequest.type + "");
        params.put("pageIndex", orderRequest.page + "");
        params.put("channel", "App");
        MyOrderInfoService myOrderInfoService = RetrofitManager.getInstance(1).createService(MyOrderInfoService.class);
        // Uses the same parameter map as loadOrders; only the service endpoint differs.
        return myOrderInfoService.onSelectOrdersVersionState(params).compose(upstream -> BaseObserverSchedulers.a(rxActivity, upstream));
    }

    @Override
    public Observable<OrderInfoStatus> confirmReceipt(BaseRxActivity rxActivity, OrderRequest orderRequest) {
        if (rxActivity == null || orderRequest == null) return null;
        Map<String, String> params = new HashMap<>(0);
        // The order id goes under "orderNo" here, unlike the "OrderId" key used by the status and
        // delete calls.
        params.put("orderNo", orderRequest.orderId);
        MyOrderInfoService myOrderInfoService = RetrofitManager.getInstance(1).createService(MyOrderInfoService.class);
        return myOrderInfoService.onConfirmReceipt(params).compose(upstream -> BaseObserverSchedulers.a(rxActivity, upstream));
    }

    @Override
    public Observable<ResponseBody> loadOrderDetail(BaseRxActivity rxActivity, OrderRequest orderRequest) {
        if (rxActivity == null || orderRequest == null) return null;
        Map<String, String> params = new HashMap<>(0);
        params.put("orderNo", orderRequest.orderId);
        params.put("userId", orderRequest.userId);
        MyOrderInfoService myOrderInfoService = RetrofitManager.getInstance(1).createService(MyOrderInfoService.class);
        // Returns the raw ResponseBody, so the subscriber parses the body.
        return myOrderInfoService.onFetchOrderVersion(params).compose(upstream -> BaseObserverSchedulers.a(rxActivity, upstream));
    }
    @Override
    public Observable<ResponseBody> loadOrderVersion(BaseRxActivity rxActivity, OrderRequest orderRequest) {
        if (rxActivity == null || orderRequest == null) return null;
        Map<String, String> params = new HashMap<>(0);
        // The orderNo and userId parameters match those built in loadOrderDetail.
        params.put("orderNo", orderRequest.orderId);
        params.put("userId", orderRequest.userId);
        MyOrderInfoService myOrderInfoService = RetrofitManager.getInstance(1).createService(MyOrderInfoService.class);
        return myOrderInfoService.onFetchOrderVersion(params).compose(upstream -> BaseObserverSchedulers.a(rxActivity, upstream));
    }

    @Override
    public Observable<OrderSimpleListData> loadOrders(BaseRxActivity rxActivity, OrderRequest orderRequest) {
        if (rxActivity == null || orderRequest == null) return null;
        Map<String, String> params = new HashMap<>(0);
        // pageIndex comes from orderRequest.page, not from orderRequest.index as in the evaluate
        // requests, so page 2 is sent as "2".
        params.put("userId", orderRequest.userId);
        params.put("type", orderRequest.type + "");
        params.put("pageIndex", orderRequest.page + "");
        params.put("channel", "App");
        // 获取订单
        MyOrderInfoService myOrderInfoService = RetrofitManager.getInstance(1).createService(MyOrderInfoService.class);
        return myOrderInfoService.onSelectOrdersVersion(params).compose(upstream -> BaseObserverSchedulers.a(rxActivity, upstream));
    }

    @Override
    public Observable<RecommendProductData> loadRecommendProducts(BaseRxActivity rxActivity, OrderRequest orderRequest) {
        if (rxActivity == null || orderRequest == null) return null;
        Map<String, String> params = new HashMap<>(0);
        // Ids for which StringUtil.isBlank is true are left out of the map instead of being sent.
        if (!StringUtil.isBlank(orderRequest.vehicleId)) {
            params.put("vehicleId", orderRequest.vehicleId);
        }
        if (!StringUtil.isBlank(orderRequest.tid)) {
            params.put("vehicleId", orderRequest.tid);
        }
        // 底部商品推荐列表
        if (orderRequest.type == 2) {
            // The page key depends on type: 2 sends "orderReceive", 3 sends "orderInstall", and
            // any other type sends no page key at all.
            params.put("page", "orderReceive");
        } else if (orderRequest.type == 3) {
            params.put("page", "orderInstall");
        }
        return RetrofitManager.getInstance(1).createService(MyOrderInfoService.class).onRecommendProductList(params).compose(upstream -> BaseObserverSchedulers.a(rxActivity, upstream));
    }

    /**
     * Marks the order deleted through MarkDeleteOrder; the order id goes under "OrderId".
     */
    @Override
    public Observable<OrderInfoStatus> deleteOrder(BaseRxActivity rxActivity, OrderRequest orderRequest) {
        if (rxActivity == null || orderRequest == null) return null;
        Map<String, String> params = new HashMap<>(0);
        params.put("OrderId", orderRequest.orderId);
        MyOrderInfoService myOrderInfoService = RetrofitManager.getInstance(1).createService(MyOrderInfoService.class);
        // Passes applySchedulers(rxActivity) directly as the transformer, instead of the lambda
        // form used by the methods above.
        return myOrderInfoService.onDeleteOrderVersion(params).compose(BaseObserverSchedulers.applySchedulers(rxActivity));
    }

    /**
     * Cancels the order through the order service's cancelOrder; the order id goes under "orderNo",
     * as in the order detail's cancel request.
     */
    @Override
    public Observable<Response<ConfirmOrderBase>> cancelOrder(BaseRxActivity rxActivity, OrderRequest orderRequest) {
        if (rxActivity == null || orderRequest == null) return null;
        Map<String, String> params = new HashMap<>(0);
        params.put("orderNo", orderRequest.orderId);
        OrderDetailsReturnService service = RetrofitManager.getInstance(1).createService(OrderDetailsReturnService.class);
        // JsonUtils.toRequestBody turns the map into a JSON request body, rather than passing the
        // map as the MyOrderInfoService calls do.
        return service.getOrderDetailCancel(JsonUtils.toRequestBody(params)).compose(BaseObserverSchedulers.applySchedulers(rxActivity));
    }

    /**
     * Recommendation feed below the list, the same request the order success page sends.
     */
    @Override
    public Observable<UserFeedsData> loadRecommendOrders(BaseRxActivity rxActivity, OrderRequest orderRequest) {
        // Also returns null when the request has no userFeedsReq, because that object is the whole
        // request body.
        if (rxActivity == null || orderRequest == null || orderRequest.userFeedsReq == null) return null;
        // Uses RetrofitManager instance 13, unlike the instance 1 that every other method here
        // uses.
        HomeService homeService = RetrofitManager.getInstance(13).createService(HomeService.class);
        return homeService.getGuessULikeFeeds(JsonUtils.toRequestBody(orderRequest.userFeedsReq)).compose(BaseObserverSchedulers.applySchedulers(rxActivity));
    }
}
