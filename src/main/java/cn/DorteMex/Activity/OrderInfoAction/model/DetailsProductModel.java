/*
 * Turns each order details action into a request on OrderDetailsReturnService, taking from
 * DetailsReturnBase only the fields that endpoint needs, under that endpoint's key names. Eight
 * methods build a string map and pass the service's Observable through BaseObserverSchedulers.a
 * with the activity. Hot line, extend info, pop-up ads and cancel reasons go through ApiHelper
 * instead, and price protection posts a JSON body. No method here subscribes; the returned
 * Observable, or null, goes to the caller.
 */
package cn.DorteMex.Activity.OrderInfoAction.model;

import app.shared.util.helper.ApiHelper;

import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoAction.bean.DetailsReturnBase;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderConfirmCancelData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderContactInfo;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoHeadData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderListExtendData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderPopUpAds;
import cn.DorteMex.Activity.OrderInfoAction.contract.DetailsContract;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.tireInfo.HotLineBean;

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
 * 订单详情--数据层具体操作
 */
public class DetailsProductModel implements DetailsContract.Model {

    @Override
    public Observable<ResponseBody> fetchOrderDetails(BaseRxActivity activity, DetailsReturnBase baseData) {
        // Every method here starts with this guard and returns null rather than an empty
        // Observable, so a caller that subscribes without checking gets a NullPointerException.
        if (activity == null || baseData == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>(0);
        // Concatenating with an empty string turns the field into text; if it is a null reference,
        // the server receives the literal text null.
        params.put("orderNo", baseData.orderNo + "");
        return getService()
                .getExplainOrderFetchDetailsVersion(params)
                .compose(upstream -> BaseObserverSchedulers.a(activity, upstream));
    }

    @Override
    public Observable<OrderInfoHeadData> fetchStatusHead(BaseRxActivity activity, DetailsReturnBase baseData) {
        if (activity == null || baseData == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>(0);
        params.put("orderNo", baseData.orderNo + "");
        return getService()
                .getExplainStatusHeadDetails(params)
                .compose(upstream -> BaseObserverSchedulers.a(activity, upstream));
    }

    @Override
    public Observable<BaseBean> fetchUrge(BaseRxActivity activity, DetailsReturnBase baseData) {
        if (activity == null || baseData == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>(0);
        // Urge and fetchRemind send identical OrderID and Type keys to different endpoints; these
        // capitalised keys differ from the lower-case orderId used by other calls.
        params.put("OrderID", baseData.orderId + "");
        params.put("Type", baseData.type + "");
        return getService()
                .getExplainUrge(params)
                .compose(upstream -> BaseObserverSchedulers.a(activity, upstream));
    }

    @Override
    public Observable<BaseBean> fetchUpdateStatus(BaseRxActivity activity, DetailsReturnBase baseData) {
        if (activity == null || baseData == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>(0);
        params.put("OrderId", baseData.orderId + "");
        // The same type field goes out here under OperationType rather than Type.
        params.put("OperationType", baseData.type + "");
        return getService()
                .getUpdateOrderStatus(params)
                .compose(upstream -> BaseObserverSchedulers.a(activity, upstream));
    }

    @Override
    public Observable<HotLineBean> fetchHotLine(BaseRxActivity activity, DetailsReturnBase baseData) {
        if (activity == null || baseData == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>(0);
        params.put("orderId", baseData.orderId + "");
        // source is put as is, without concatenation, so a null source stays a null map value
        // rather than the text null.
        params.put("source", baseData.source);
        // The same params map is passed first to ApiHelper.putAndCreateService, along with a
        // channel key and value, and then to the service method, so anything the helper adds to
        // the map is sent too. ApiHelper.prepare takes the place of the compose step used
        // elsewhere.
        return ApiHelper.prepare(activity, ApiHelper.putAndCreateService(params, "channel", "Android", 1, OrderDetailsReturnService.class).getURL_HotLine(params));
    }

    @Override
    public Observable<OrderListExtendData> fetchExtendInfo(BaseRxActivity activity, DetailsReturnBase baseData) {
        if (activity == null || baseData == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>(0);
        params.put("orderId", baseData.orderId + "");
        return ApiHelper.prepare(activity, ApiHelper.putAndCreateService(params, "channel", "Android", 1, OrderDetailsReturnService.class).getExplainCarProductOrderExtendInfo(params));
    }

    @Override
    public Observable<OrderConfirmCancelData> fetchCancelOrder(BaseRxActivity activity, DetailsReturnBase baseData) {
        if (activity == null || baseData == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>(0);
        params.put("orderNo", baseData.orderNo + "");
        // Start coordinates go as text, for example a latBegin of 31.2 becomes "31.2".
        params.put("latBegin", baseData.latBegin + "");
        params.put("lngBegin", baseData.lngBegin + "");
        params.put("cancelReason", baseData.cancelReason + "");
        // otherRemark is sent only when the reason is exactly 其他 and a remark is present. Reason
        // 其他 with remark "too slow" adds the key, reason 其他 with an empty or null remark does not,
        // and any other reason drops the remark. TextUtils.equals accepts a null cancelReason,
        // which simply fails the test.
        if (TextUtils.equals("其他", baseData.cancelReason) && !TextUtils.isEmpty(baseData.otherRemark)) {
            params.put("otherRemark", baseData.otherRemark);
        }
        return getService()
                .getExplainOrderCancel(params)
                .compose(upstream -> BaseObserverSchedulers.a(activity, upstream));
    }

    @Override
    public Observable<OrderConfirmCancelData> fetchConfirmReceipt(BaseRxActivity activity, DetailsReturnBase baseData) {
        if (activity == null || baseData == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>(0);
        params.put("orderNo", baseData.orderNo + "");
        return getService()
                .getExplainConfirmReceipt(params)
                .compose(upstream -> BaseObserverSchedulers.a(activity, upstream));
    }

    @Override
    public Observable<OrderPopUpAds> fetchPopUpAds(BaseRxActivity activity, DetailsReturnBase baseData) {
        if (activity == null || baseData == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>(0);
        params.put("orderId", baseData.orderId + "");
        return ApiHelper.prepare(activity, ApiHelper.putAndCreateService(params, "channel", "Android", 1, OrderDetailsReturnService.class).getURL_GetPopUpAds(params));
    }

    @Override
    public Observable<OrderContactInfo> fetchContactInfo(BaseRxActivity activity, DetailsReturnBase baseData) {
        if (activity == null || baseData == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>(0);
        params.put("orderId", baseData.orderId + "");
        return getService()
                .getDeliveryCarContactInfoByOrderId(params)
                .compose(upstream -> BaseObserverSchedulers.a(activity, upstream));
    }

    @Override
    public Observable<BaseBean> fetchRemind(BaseRxActivity activity, DetailsReturnBase baseData) {
        if (activity == null || baseData == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>(0);
        params.put("OrderID", baseData.orderId + "");
        params.put("Type", baseData.type + "");
        return getService()
                .getExplainRemind(params)
                .compose(upstream -> BaseObserverSchedulers.a(activity, upstream));
    }

    /**
     * The reasons come back as a raw ResponseBody, so parsing the list is the caller's job.
     */
    @Override
    public Observable<ResponseBody> fetchCancelReasons(BaseRxActivity activity, DetailsReturnBase baseData) {
        if (activity == null || baseData == null) {
            return null;
        }
        // The map is raw-typed so it can be cast to Map for the helper and passed unchanged to the
        // service; orderId is handed over as an Object rather than concatenated to text as in the
        // other methods.
        HashMap params = new HashMap<>(0);
        // the helper puts the order id into params before creating the service
        return ApiHelper.prepare(activity, ApiHelper.putAndCreateService((Map) params, "orderId", (Object) baseData.orderId, 1, OrderDetailsReturnService.class).getExplainOrderCancelReason(params));
    }

    @Override
    public Observable<ResponseBody> fetchPriceProtection(BaseRxActivity activity, DetailsReturnBase baseData) {
        if (activity == null || baseData == null) {
            return null;
        }
        // Price protection posts a JSON body instead of a map, with OrderId, Pid and ActivityId
        // taken from orderId, productId and activityId.
        JSONObject object = new JSONObject();
        try {
            object.put("OrderId", baseData.orderId);
            object.put("Pid", baseData.productId);
            object.put("ActivityId", baseData.activityId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        return getService()
                .getPriceProtection(requestBody)
                .compose(upstream -> BaseObserverSchedulers.a(activity, upstream));
    }

    /**
     * Looked up per call from RetrofitManager and shared by every method that uses the compose
     * path.
     */
    private OrderDetailsReturnService getService() {
        return RetrofitManager.getInstance(1).createService(OrderDetailsReturnService.class);
    }

}
