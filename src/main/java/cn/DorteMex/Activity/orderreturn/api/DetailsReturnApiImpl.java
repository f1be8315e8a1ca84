/*
 * Builds the network requests behind the order detail and return screens. Each method turns fields
 * of one DetailsReturnBase into either a parameter map or a JSON request body, then hands it to a
 * Retrofit service created through RetrofitManager. Most calls finish with
 * BaseObserverSchedulers.applySchedulers(context). The battery expect-time and edit expect-time
 * calls instead set io and main-thread schedulers themselves and bind to the activity lifecycle.
 * Every method returns null, not an Observable, when the activity or the data object is null, so
 * callers must check before subscribing. Nothing is kept between calls; each request reads only
 * its own arguments and the ApiUrls hosts.
 */
package cn.DorteMex.Activity.orderreturn.api;

import android.text.TextUtils;

import app.api.ApiUrls;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoAction.bean.DetailsReturnBase;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderConfirmCancelData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderConfirmCancelDataNew;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderContactInfo;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDelayData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderEditorExpectTime;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoHeadData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderListExtendData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderPopUpAds;
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryUserExpectTime;
import cn.DorteMex.Activity.orderreturn.presenter.ReturnActionContract;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.HotLineBean;

import io.reactivex.Observable;

import java.util.HashMap;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.CustomerReturnService;
import net.tsz.afinal.common.service.OrderDetailsReturnService;
import net.tsz.afinal.common.service.OrderInfoAllLoadService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements ReturnActionContract.ReturnActionView with no fields; each method builds one request
 * and returns the Observable for the caller to subscribe to.
 */
public class DetailsReturnApiImpl implements ReturnActionContract.ReturnActionView {
    /**
     * Sends only orderNo as a map parameter and returns the raw ResponseBody, so parsing is left
     * to the subscriber.
     */
    @Override
    public Observable<ResponseBody> fetchReturnDetailsBody(BaseRxActivity context, DetailsReturnBase dataBase) {
        if (context == null || dataBase == null) return null;
        HashMap<String, String> params = new HashMap<>(0);
        // Joining with an empty string turns the field into text, so a null orderNo is sent as the
        // literal text "null".
        params.put("orderNo", dataBase.orderNo + "");
        return RetrofitManager.getInstance(1).createService(OrderDetailsReturnService.class).getExplainOrderFetchDetailsVersion(params)
                .compose(BaseObserverSchedulers.applySchedulers(context));
    }

    // 查询订单头信息
    @Override
    public Observable<OrderInfoHeadData> fetchOrderInfoHead(BaseRxActivity context, DetailsReturnBase dataBase) {
        // Takes the same single orderNo parameter as fetchReturnDetailsBody, but the service
        // parses the reply into OrderInfoHeadData.
        if (context == null || dataBase == null) return null;
        HashMap<String, String> params = new HashMap<>(0);
        params.put("orderNo", dataBase.orderNo + "");
        return RetrofitManager.getInstance(1).createService(OrderDetailsReturnService.class).getExplainStatusHeadDetails(params)
                .compose(BaseObserverSchedulers.applySchedulers(context));
    }

    /**
     * Uses the capitalised keys OrderID and Type, while most calls here use orderId; the spelling
     * differs from call to call, so copy it exactly when editing.
     */
    @Override
    public Observable<BaseBean> submitReturnApply(BaseRxActivity context, DetailsReturnBase dataBase) {
        if (context == null || dataBase == null) return null;
        HashMap<String, String> params = new HashMap<>(0);
        params.put("OrderID", dataBase.orderId + "");
        // The same type field is sent as Type here and in saveReturnInfo, and as OperationType in
        // cancelReturnApply, so the caller must set it before each of these calls.
        params.put("Type", dataBase.type + "");
        return RetrofitManager.getInstance(1).createService(OrderDetailsReturnService.class).getExplainUrge(params)
                .compose(BaseObserverSchedulers.applySchedulers(context));
    }

    // 更新订单状态
    @Override
    public Observable<BaseBean> cancelReturnApply(BaseRxActivity context, DetailsReturnBase dataBase) {
        if (context == null || dataBase == null) return null;
        HashMap<String, String> params = new HashMap<>(0);
        // The key is OrderId here, not OrderID as in submitReturnApply.
        params.put("OrderId", dataBase.orderId + "");
        params.put("OperationType", dataBase.type + "");
        return RetrofitManager.getInstance(1).createService(OrderDetailsReturnService.class).getUpdateOrderStatus(params)
                .compose(BaseObserverSchedulers.applySchedulers(context));
    }

    @Override
    public Observable<HotLineBean> fetchHotLine(BaseRxActivity context, DetailsReturnBase dataBase) {
        if (context == null || dataBase == null) return null;
        HashMap<String, String> params = new HashMap<>(0);
        params.put("orderId", dataBase.orderId + "");
        // source is put as is, without the empty-string join, so unlike the other fields a null
        // value goes into the map as null rather than as "null".
        params.put("source", dataBase.source);
        params.put("channel", "Android");
        return RetrofitManager.getInstance(1)
                .createService(OrderDetailsReturnService.class).getURL_HotLine(params)
                .compose(BaseObserverSchedulers.applySchedulers(context));
    }

    // 递延信息
    @Override
    public Observable<OrderDelayData> fetchDelayData(BaseRxActivity context, DetailsReturnBase dataBase) {
        // Posts orderId as a JSON body through RetrofitManager instance 9. The map-based calls use
        // instance 1.
        if (context == null || dataBase == null) return null;
        JSONObject object = new JSONObject();
        // A failure while filling the JSON is only printed; the request still goes out with
        // whatever keys were put before it. The same holds for every try block below.
        try {
            object.put("orderId", dataBase.orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every JSON call in this class builds this UTF-8 JSON media type and sends
        // object.toString() as the body.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, object.toString());
        return RetrofitManager.getInstance(9).createService(OrderDetailsReturnService.class)
                .getDelayByOrderId(body).compose(BaseObserverSchedulers.applySchedulers(context));
    }

    // 查询订单扩展信息
    @Override
    public Observable<OrderListExtendData> fetchListExtendData(BaseRxActivity context, DetailsReturnBase dataBase) {
        if (context == null || dataBase == null) return null;
        HashMap<String, String> params = new HashMap<>(0);
        // Sends orderId and the fixed channel "Android"; fetchPopUpAds sends the same pair to a
        // different endpoint.
        params.put("orderId", dataBase.orderId + "");
        params.put("channel", "Android");
        return RetrofitManager.getInstance(1).createService(OrderDetailsReturnService.class)
                .getExplainCarProductOrderExtendInfo(params)
                .compose(BaseObserverSchedulers.applySchedulers(context));
    }

    // 取消订单
    @Override
    public Observable<OrderConfirmCancelData> fetchConfirmCancelData(BaseRxActivity context, DetailsReturnBase dataBase) {
        if (context == null || dataBase == null) return null;
        JSONObject object = new JSONObject();
        try {
            // orderId keeps its Java type in the JSON, while orderNo and the coordinates are sent
            // as text.
            object.put("orderId", dataBase.orderId);
            object.put("orderNo", dataBase.orderNo + "");
            // afterSaleSwitch picks the key names. With 0, the coordinates go out as
            // latBegin/lngBegin and a remark as otherRemark; otherwise they go out as lat/lng and
            // cancelRemark. Both forms read the latBegin and lngBegin fields.
            object.put((dataBase.afterSaleSwitch == 0) ? "latBegin" : "lat", dataBase.latBegin + "");
            object.put((dataBase.afterSaleSwitch == 0) ? "lngBegin" : "lng", dataBase.lngBegin + "");
            object.put("cancelReason", dataBase.cancelReason + "");
            // The remark is added only when cancelReason equals one of these two literals and
            // otherRemark is non-empty. Calling equals on the literal keeps a null cancelReason
            // from throwing.
            if ("其他".equals(dataBase.cancelReason) || "其它".equals(dataBase.cancelReason)) {
                if (!TextUtils.isEmpty(dataBase.otherRemark)) {
                    object.put((dataBase.afterSaleSwitch == 0) ? "otherRemark" : "cancelRemark", dataBase.otherRemark);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The endpoint tests afterSaleSwitch == 1 while the client below tests == 0. For example,
        // switch 1 sends lat/lng to the gateway cancelOrder path on instance 9, and switch 0 sends
        // latBegin/lngBegin to apiHost /order/CancelOrder on instance 1.
        String baseUrl = (dataBase.afterSaleSwitch == 1)
                ?
                ApiUrls.clGatewayHost + "/cl-order-site/order/cancelOrder"
                :
                ApiUrls.apiHost + "/order/CancelOrder";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, object.toString());
        return RetrofitManager.getInstance((dataBase.afterSaleSwitch == 0) ? 1 : 9).createService(OrderDetailsReturnService.class)
                .getExplainOrderCancel(baseUrl, body)
                .compose(BaseObserverSchedulers.applySchedulers(context));
    }

    // 确认收货
    @Override
    public Observable<OrderConfirmCancelData> fetchConfirmCancelInfo(BaseRxActivity context, DetailsReturnBase dataBase) {
        // Sends only orderNo as a map parameter, yet parses into OrderConfirmCancelData, the same
        // type the cancel call returns.
        if (context == null || dataBase == null) return null;
        HashMap<String, String> params = new HashMap<>(0);
        params.put("orderNo", dataBase.orderNo + "");
        return RetrofitManager.getInstance(1).createService(OrderDetailsReturnService.class)
                .getExplainConfirmReceipt(params).compose(BaseObserverSchedulers.applySchedulers(context));
    }

    // 取消订单
    @Override
    public Observable<OrderConfirmCancelDataNew> fetchConfirmCancelDataNew(BaseRxActivity context, DetailsReturnBase dataBase) {
        // Builds the same body as fetchConfirmCancelData, including the key names that depend on
        // afterSaleSwitch, and parses the reply into OrderConfirmCancelDataNew.
        if (context == null || dataBase == null) return null;
        JSONObject object = new JSONObject();
        try {
            object.put("orderId", dataBase.orderId);
            object.put("orderNo", dataBase.orderNo + "");
            object.put((dataBase.afterSaleSwitch == 0) ? "latBegin" : "lat", dataBase.latBegin + "");
            object.put((dataBase.afterSaleSwitch == 0) ? "lngBegin" : "lng", dataBase.lngBegin + "");
            object.put("cancelReason", dataBase.cancelReason + "");
            if ("其他".equals(dataBase.cancelReason) || "其它".equals(dataBase.cancelReason)) {
                if (!TextUtils.isEmpty(dataBase.otherRemark)) {
                    object.put((dataBase.afterSaleSwitch == 0) ? "otherRemark" : "cancelRemark", dataBase.otherRemark);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike fetchConfirmCancelData, the URL and instance 9 are fixed here. With
        // afterSaleSwitch 0 the body therefore still carries latBegin/lngBegin/otherRemark but
        // goes to the gateway cancelOrder path.
        String baseUrl = ApiUrls.clGatewayHost + "/cl-order-site/order/cancelOrder";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, object.toString());
        return RetrofitManager.getInstance(9)
                .createService(OrderDetailsReturnService.class)
                .getExplainOrderCancelNew(baseUrl, body)
                .compose(BaseObserverSchedulers.applySchedulers(context));
    }

    // 蓄电池用户预约时间配置请求
    @Override
    public Observable<BatteryUserExpectTime> fetchBatteryExpectTime(BaseRxActivity context, DetailsReturnBase dataBase) {
        if (context == null || dataBase == null) return null;
        JSONObject object = new JSONObject();
        try {
            object.put("channel", "8手机");
            // districtId is sent as text, while cityId and provinceId keep their Java types.
            object.put("districtId", dataBase.districtId + "");
            object.put("cityId", dataBase.cityId);
            object.put("provinceId", dataBase.provinceId);
            // If building the JSONArray from product throws, pids is left out and the four keys
            // put before it are still sent.
            object.put("pids", new JSONArray(dataBase.product));
        } catch (Exception e) {
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, object.toString());
        // Uses OrderInfoAllLoadService and unwraps the envelope with Response::getData, so
        // subscribers receive BatteryUserExpectTime. In RxJava 2 a null from getData makes map
        // emit a NullPointerException error. Scheduling is set here rather than through
        // applySchedulers, and bindToLifecycle ends the stream with the activity.
        return RetrofitManager.getInstance(9)
                .createService(OrderInfoAllLoadService.class)
                .getUserExpectTimeConfig(body)
                .map(Response::getData)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(context.bindToLifecycle());
    }

    // 订单弹窗广告
    @Override
    public Observable<OrderPopUpAds> fetchPopUpAds(BaseRxActivity context, DetailsReturnBase dataBase) {
        if (context == null || dataBase == null) return null;
        HashMap<String, String> params = new HashMap<>(0);
        // Sends the same orderId and channel pair as fetchListExtendData, but to the pop-up ads
        // endpoint.
        params.put("orderId", dataBase.orderId + "");
        params.put("channel", "Android");
        return RetrofitManager.getInstance(1)
                .createService(OrderDetailsReturnService.class)
                .getURL_GetPopUpAds(params)
                .compose(BaseObserverSchedulers.applySchedulers(context));
    }

    // 获取联系人相关信息
    @Override
    public Observable<OrderContactInfo> fetchContactInfo(BaseRxActivity context, DetailsReturnBase dataBase) {
        if (context == null || dataBase == null) return null;
        HashMap<String, String> params = new HashMap<>(0);
        // Sends only orderId as a map parameter and parses the reply into OrderContactInfo.
        params.put("orderId", dataBase.orderId + "");
        return RetrofitManager.getInstance(1).createService(OrderDetailsReturnService.class)
                .getDeliveryCarContactInfoByOrderId(params)
                .compose(BaseObserverSchedulers.applySchedulers(context));
    }

    @Override
    public Observable<BaseBean> saveReturnInfo(BaseRxActivity context, DetailsReturnBase dataBase) {
        // Sends the same OrderID and Type parameters as submitReturnApply, but calls
        // getExplainRemind.
        if (context == null || dataBase == null) return null;
        HashMap<String, String> params = new HashMap<>(0);
        params.put("OrderID", dataBase.orderId + "");
        params.put("Type", dataBase.type + "");
        return RetrofitManager.getInstance(1).createService(OrderDetailsReturnService.class)
                .getExplainRemind(params)
                .compose(BaseObserverSchedulers.applySchedulers(context));
    }

    // 获取订单取消原因
    @Override
    public Observable<ResponseBody> fetchReturnProgress(BaseRxActivity context, DetailsReturnBase dataBase) {
        if (context == null || dataBase == null) return null;
        JSONObject object = new JSONObject();
        try {
            // orderId is the only key in the body.
            object.put("orderId", dataBase.orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The choice follows fetchConfirmCancelData. Switch 1 posts to the gateway
        // getOrderCancelReason path on instance 9, and switch 0 posts to apiHost
        // /Order/GetOrderCancelReason on instance 1; the reply stays a raw ResponseBody.
        String baseUrl = (dataBase.afterSaleSwitch == 1)
                ?
                ApiUrls.clGatewayHost + "/cl-order-site/order/getOrderCancelReason"
                :
                ApiUrls.apiHost + "/Order/GetOrderCancelReason";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, object.toString());
        return RetrofitManager.getInstance((dataBase.afterSaleSwitch == 0) ? 1 : 9).createService(OrderDetailsReturnService.class)
                .getExplainOrderCancelReason(baseUrl, body).compose(BaseObserverSchedulers.applySchedulers(context));
    }

    // 价格保护
    @Override
    public Observable<ResponseBody> fetchReturnLogistics(BaseRxActivity context, DetailsReturnBase dataBase) {
        if (context == null || dataBase == null) return null;
        JSONObject jsonObject = new JSONObject();
        try {
            // Uses capitalised JSON keys OrderId, Pid and ActivityId, and sends the body through
            // instance 1, where the other instance-1 calls here send parameter maps.
            jsonObject.put("OrderId", dataBase.orderId);
            jsonObject.put("Pid", dataBase.productId);
            jsonObject.put("ActivityId", dataBase.activityId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        return RetrofitManager.getInstance(1).createService(OrderDetailsReturnService.class)
                .getPriceProtection(body)
                .compose(BaseObserverSchedulers.applySchedulers(context));
    }

    // 修改预约时间
    @Override
    public Observable<OrderEditorExpectTime> fetchEditExpectTime(BaseRxActivity context, DetailsReturnBase dataBase) {
        if (context == null || dataBase == null) return null;
        JSONObject object = new JSONObject();
        try {
            // orderId is sent as text here, unlike the other JSON calls where it keeps its Java
            // type; expectDateTime is put as is.
            object.put("orderId", dataBase.orderId + "");
            object.put("expectDateTime", dataBase.expectDateTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, object.toString());
        // Like fetchBatteryExpectTime this sets the schedulers itself and binds to the lifecycle,
        // but it has no map step, so subscribers receive OrderEditorExpectTime as the service
        // returns it.
        return RetrofitManager.getInstance(9)
                .createService(OrderInfoAllLoadService.class)
                .getModiyfyExpectTimeConfig(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(context.bindToLifecycle());
    }

    @Override
    public Observable<ResponseBody> fetchReturnAgreement(BaseRxActivity context, DetailsReturnBase dataBase) {
        if (context == null || dataBase == null) return null;
        JSONObject refundRequestBody = new JSONObject();
        try {
            // orderId is the only key in the body.
            refundRequestBody.put("orderId", dataBase.orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, refundRequestBody.toString());
        // Goes to CustomerReturnService instead of OrderDetailsReturnService, on instance 9, and
        // returns the raw ResponseBody.
        return RetrofitManager.getInstance(9)
                .createService(CustomerReturnService.class)
                .getRefundOrderSaleGoodsInfo(body)
                .compose(BaseObserverSchedulers.applySchedulers(context));
    }
}
