/*
 * Presenter for an order-detail screen that turns each view request into one network call through
 * DetailsReturnApiImpl and routes the outcome back to a ReturnActionCallback. Every public method
 * follows the same path: check that the callback and api exist, ask the api for an Observable
 * built from the activity and a DetailsReturnBase, and subscribe a BaseLoadProductObserver whose
 * loading, cancel, response and error hooks forward to the callback. The callback and api are the
 * only shared state, and both are set once in the constructor. Three methods read the raw response
 * body themselves, and several report errors as a null result or through a dedicated failure
 * callback rather than showFailed.
 */
package cn.DorteMex.Activity.OrderInfo.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfo.api.DetailsReturnApiImpl;
import cn.DorteMex.Activity.OrderInfo.contract.ReturnActionContract.ReturnActionCallback;
import cn.DorteMex.Activity.OrderInfo.contract.ReturnActionContract.ReturnActionPresenter;
import cn.DorteMex.Activity.OrderInfoAction.bean.DetailsReturnBase;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderConfirmCancelData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderConfirmCancelDataNew;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderContactInfo;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDelayData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderEditorExpectTime;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoHeadData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderListExtendData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderPopUpAds;
import cn.DorteMex.Activity.OrderRefund.bean.RefundCustomerSales;
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryUserExpectTime;
import cn.DorteMex.Activity.OrderSubmit.product.bean.UserExpectTimeKt;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.tireInfo.HotLineBean;
import cn.DorteMex.util.CarTextUtils;
import cn.dortemex.baseutility.bean.ResponseBean;

import io.reactivex.Observable;

import java.util.List;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * The callback and api fields are inherited from ReturnActionPresenter. The request methods do not
 * depend on each other, so they can be called in any order once the presenter is constructed.
 */
public class OrderInfoPresenter extends ReturnActionPresenter {

    /**
     * Stores the view callback and creates the api implementation used by every request. No
     * request method works until both are set, because each one returns early when either field is
     * null.
     */
    public OrderInfoPresenter(ReturnActionCallback skipCycleCallback) {
        this.callback = skipCycleCallback;
        api = new DetailsReturnApiImpl();
    }

    /**
     * Fetches data through getCancelReason and hands the unparsed body to onLoadCancelReason,
     * together with the afterSaleSwitch value read from the same base object.
     */
    @Override
    public void requestExplainOrder(BaseRxActivity context, DetailsReturnBase base) {
        // Unlike the other methods, this one also requires base to be non-null, because onResponse
        // reads base.afterSaleSwitch later. Every guard here returns silently, so the view gets no
        // loading, error or result callback.
        if (callback == null || api == null || base == null) return;
        Observable<ResponseBody> observable = api.getCancelReason(context, base);
        // A null Observable from the api also ends the call silently, with no showFailed, so a
        // screen waiting on this result gets no signal that the request was skipped.
        if (observable == null) return;
        // The Observable is subscribed at once, and no Disposable is kept in this class, so
        // nothing here can cancel the request. The two boolean flags are passed to
        // BaseLoadProductObserver as they stand. Most methods pass true, false; the ones that
        // differ are marked below.
        observable.subscribe(new BaseLoadProductObserver<ResponseBody>(context, true, false) {
            @Override
            protected void onResponse(ResponseBody responseJson) {
                // The callback is checked again in every hook because the field is not final and
                // may have been cleared while the request was in flight.
                if (callback != null)
                    callback.onLoadCancelReason(responseJson, base.afterSaleSwitch);
            }

            // Ending the loading state is forwarded unchanged, so the callback alone decides how
            // the loading indicator is hidden.
            @Override
            protected void cancelLoading() {
                if (callback != null) callback.cancelLoading();
            }

            @Override
            protected void onError(String error) {
                if (callback != null) callback.showFailed(error);
            }

            // The boolean array comes from BaseLoadProductObserver and is passed through to the
            // callback by reference, without being read or copied here.
            @Override
            protected void showLoading(boolean[] isShowLoading) {
                if (callback != null) callback.showLoading(isShowLoading);
            }
        });
    }


    /**
     * Requests order extension info through getCarProductOrderExtendInfo and delivers the typed
     * OrderListExtendData to onLoadCarProductOrderExtendInfo. There is no null check on base here;
     * base goes straight to the api.
     */
    @Override
    public void requestSubmitReturn(BaseRxActivity context, DetailsReturnBase base) {
        if (callback == null || api == null) return;
        Observable<OrderListExtendData> observable = api.getCarProductOrderExtendInfo(context, base);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<OrderListExtendData>(context, true, false) {
            @Override
            protected void onResponse(OrderListExtendData responseJson) {
                if (callback != null) callback.onLoadCarProductOrderExtendInfo(responseJson);
            }

            @Override
            protected void cancelLoading() {
                if (callback != null) callback.cancelLoading();
            }

            // A failure does not call showFailed. It calls the same success callback with null, so
            // that callback must treat a null argument as "request failed" and the error text is
            // dropped.
            @Override
            protected void onError(String error) {
                if (callback != null) callback.onLoadCarProductOrderExtendInfo(null);
            }

            @Override
            protected void showLoading(boolean[] isShowLoading) {
                if (callback != null) callback.showLoading(isShowLoading);
            }
        });
    }

    /**
     * Loads after-sales entries through getCustomerReturnGoodsInfo and parses the raw body itself,
     * returning a list of RefundCustomerSales or null to customerReturnGoodsInfo.
     */
    @Override
    public void requestHotLine(final BaseRxActivity context, DetailsReturnBase base) {
        if (callback == null || api == null) return;
        Observable<ResponseBody> observable = api.getCustomerReturnGoodsInfo(context, base);
        if (observable == null) return;
        // This is the only request that passes true for both observer flags.
        observable.subscribe(new BaseLoadProductObserver<ResponseBody>(context, true, true) {
            @Override
            protected void onResponse(ResponseBody responseJson) {
                // The list stays null unless the whole path data.afterSales is present and parses.
                // For example, a body of {"data":{}} or one with no "data" key gives
                // customerReturnGoodsInfo(null), not an empty list.
                List<RefundCustomerSales> answer = null;
                try {
                    // Returning here also skips the customerReturnGoodsInfo call after the try
                    // block, which would otherwise fail on a null callback.
                    if (callback == null) return;
                    Gson gson = new Gson();
                    // OkHttp's ResponseBody.string() reads and closes the stream, so the body
                    // cannot be read a second time anywhere after this call.
                    JSONObject jsonObject = new ResponseBean(responseJson.string()).getJsonObject();
                    // the after-sales list sits under data.afterSales
                    if (jsonObject != null && jsonObject.has("data")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // has() only proves that the key exists. If afterSales is not a JSON
                        // array, optJSONArray returns null, and the toString call throws into the
                        // catch below, so the result is still null.
                        if (data != null && data.has("afterSales"))
                            answer = gson.fromJson(data.optJSONArray("afterSales").toString(),
                                    new TypeToken<List<RefundCustomerSales>>() {
                                    }.getType());
                    }
                } catch (Exception e) {
                    // Any parse failure is only printed, and control falls through so that the
                    // view still receives the list, which in that case is null.
                    e.printStackTrace();
                }
                // This is reached both after a successful parse and after a caught exception, so
                // on every path where the callback is not null the view gets exactly one result
                // call.
                callback.customerReturnGoodsInfo(answer);
            }

            @Override
            protected void cancelLoading() {
                if (callback != null) callback.cancelLoading();
            }

            @Override
            protected void onError(String error) {
                if (callback != null) callback.showFailed(error);
            }

            @Override
            protected void showLoading(boolean[] isShowLoading) {
                if (callback != null) callback.showLoading(isShowLoading);
            }
        });
    }

    /**
     * Requests delay data through getDelayOrder and passes the typed OrderDelayData to
     * onLoadDelayOrder. Errors go to showFailed.
     */
    @Override
    public void requestDelayData(BaseRxActivity context, DetailsReturnBase base) {
        if (callback == null || api == null) return;
        Observable<OrderDelayData> observable = api.getDelayOrder(context, base);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<OrderDelayData>(context, true, false) {
            @Override
            protected void onResponse(OrderDelayData responseJson) {
                if (callback != null) callback.onLoadDelayOrder(responseJson);
            }

            @Override
            protected void cancelLoading() {
                if (callback != null) callback.cancelLoading();
            }

            @Override
            protected void onError(String error) {
                if (callback != null) callback.showFailed(error);
            }

            @Override
            protected void showLoading(boolean[] isShowLoading) {
                if (callback != null) callback.showLoading(isShowLoading);
            }
        });
    }


    /**
     * Calls getOrderCancel and delivers the OrderConfirmCancelData to onLoadOrderCancel. The
     * result type is the same one that requestConfirmCancelInfo receives, but the two go to
     * different callbacks.
     */
    @Override
    public void requestListExtendData(BaseRxActivity context, DetailsReturnBase base) {
        if (callback == null || api == null) return;
        Observable<OrderConfirmCancelData> observable = api.getOrderCancel(context, base);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<OrderConfirmCancelData>(context, true, false) {
            @Override
            protected void onResponse(OrderConfirmCancelData responseJson) {
                if (callback != null) callback.onLoadOrderCancel(responseJson);
            }

            @Override
            protected void cancelLoading() {
                if (callback != null) callback.cancelLoading();
            }

            @Override
            protected void onError(String error) {
                if (callback != null) callback.showFailed(error);
            }

            @Override
            protected void showLoading(boolean[] isShowLoading) {
                if (callback != null) callback.showLoading(isShowLoading);
            }
        });
    }

    /**
     * Calls getOrderCancelNew and delivers OrderConfirmCancelDataNew to onLoadOrderCancelNew,
     * following the same error and loading routing as most methods here.
     */
    @Override
    public void requestConfirmCancelData(BaseRxActivity context, DetailsReturnBase base) {
        if (callback == null || api == null) return;
        Observable<OrderConfirmCancelDataNew> observable = api.getOrderCancelNew(context, base);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<OrderConfirmCancelDataNew>(context, true, false) {
            @Override
            protected void onResponse(OrderConfirmCancelDataNew responseJson) {
                if (callback != null) callback.onLoadOrderCancelNew(responseJson);
            }

            @Override
            protected void cancelLoading() {
                if (callback != null) callback.cancelLoading();
            }

            @Override
            protected void onError(String error) {
                if (callback != null) callback.showFailed(error);
            }

            @Override
            protected void showLoading(boolean[] isShowLoading) {
                if (callback != null) callback.showLoading(isShowLoading);
            }
        });
    }

    /**
     * Calls getOrderConfirm and delivers its OrderConfirmCancelData to onLoadOrderConfirm. Errors
     * are shown through showFailed.
     */
    @Override
    public void requestConfirmCancelInfo(BaseRxActivity context, DetailsReturnBase base) {
        if (callback == null || api == null) return;
        Observable<OrderConfirmCancelData> observable = api.getOrderConfirm(context, base);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<OrderConfirmCancelData>(context, true, false) {
            @Override
            protected void onResponse(OrderConfirmCancelData orderConfirmCancelData) {
                if (callback != null) callback.onLoadOrderConfirm(orderConfirmCancelData);
            }

            @Override
            protected void cancelLoading() {
                if (callback != null) callback.cancelLoading();
            }

            @Override
            protected void onError(String s) {
                if (callback != null) callback.showFailed(s);
            }

            @Override
            protected void showLoading(boolean[] isShowLoading) {
                if (callback != null) callback.showLoading(isShowLoading);
            }
        });
    }

    /**
     * Calls getOrderContact and passes the resulting OrderContactInfo to onLoadOrderContact.
     */
    @Override
    public void requestConfirmCancelDataNew(BaseRxActivity context, DetailsReturnBase base) {
        if (callback == null || api == null) return;
        Observable<OrderContactInfo> observable = api.getOrderContact(context, base);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<OrderContactInfo>(context, true, false) {
            @Override
            protected void onResponse(OrderContactInfo responseJson) {
                if (callback != null) callback.onLoadOrderContact(responseJson);
            }

            @Override
            protected void cancelLoading() {
                if (callback != null) callback.cancelLoading();
            }

            @Override
            protected void onError(String error) {
                if (callback != null) callback.showFailed(error);
            }

            @Override
            protected void showLoading(boolean[] isShowLoading) {
                if (callback != null) callback.showLoading(isShowLoading);
            }
        });
    }

    /**
     * Calls getOrderFetchDetailsData and passes the unread ResponseBody to
     * onLoadOrderFetchDetailsData, so reading and closing the body is left to the callback.
     */
    @Override
    public void requestBatteryExpectTime(BaseRxActivity context, DetailsReturnBase base) {
        if (callback == null || api == null) return;
        Observable<ResponseBody> observable = api.getOrderFetchDetailsData(context, base);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<ResponseBody>(context, true, false) {

            @Override
            protected void onResponse(ResponseBody responseJson) {
                if (callback != null) callback.onLoadOrderFetchDetailsData(responseJson);
            }

            @Override
            protected void cancelLoading() {
                if (callback != null) callback.cancelLoading();
            }

            @Override
            protected void onError(String error) {
                if (callback != null) callback.showFailed(error);
            }

            @Override
            protected void showLoading(boolean[] isShowLoading) {
                if (callback != null) callback.showLoading(isShowLoading);
            }
        });
    }

    /**
     * Calls getOrderInfoHeadData and delivers OrderInfoHeadData to onLoadOrderInfoHeadData.
     */
    @Override
    public void requestPopUpAds(BaseRxActivity context, DetailsReturnBase base) {
        if (callback == null || api == null) return;
        Observable<OrderInfoHeadData> observable = api.getOrderInfoHeadData(context, base);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<OrderInfoHeadData>(context, true, false) {
            @Override
            protected void onResponse(OrderInfoHeadData responseJson) {
                if (callback != null)
                    callback.onLoadOrderInfoHeadData(responseJson);
            }

            @Override
            protected void cancelLoading() {
                if (callback != null) callback.cancelLoading();
            }

            @Override
            protected void onError(String error) {
                if (callback != null) callback.showFailed(error);
            }

            @Override
            protected void showLoading(boolean[] isShowLoading) {
                if (callback != null) callback.showLoading(isShowLoading);
            }
        });
    }

    /**
     * Calls getOrderHotLine and delivers the HotLineBean to onLoadOrderHotLine.
     */
    @Override
    public void requestContactInfo(BaseRxActivity context, DetailsReturnBase base) {
        if (callback == null || api == null) return;
        Observable<HotLineBean> observable = api.getOrderHotLine(context, base);
        if (observable == null) return;
        // Both observer flags are false here, unlike most other requests.
        observable.subscribe(new BaseLoadProductObserver<HotLineBean>(context, false, false) {
            @Override
            protected void onResponse(HotLineBean responseJson) {
                if (callback != null) callback.onLoadOrderHotLine(responseJson);
            }

            @Override
            protected void cancelLoading() {
                if (callback != null) callback.cancelLoading();
            }

            // A failure is reported as onLoadOrderHotLine(null) instead of showFailed, so the
            // error string is discarded and the view cannot tell a failure from a null body.
            @Override
            protected void onError(String error) {
                if (callback != null) callback.onLoadOrderHotLine(null);
            }

            @Override
            protected void showLoading(boolean[] isShowLoading) {
                if (callback != null) callback.showLoading(isShowLoading);
            }
        });
    }

    /**
     * Calls getOrderPopUpAds and delivers OrderPopUpAds to onLoadOrderPopUpAds.
     */
    @Override
    public void saveReturnInfo(BaseRxActivity context, DetailsReturnBase base) {
        if (callback == null || api == null) return;
        Observable<OrderPopUpAds> observable = api.getOrderPopUpAds(context, base);
        if (observable == null) return;
        // As with the hotline request, both observer flags are false.
        observable.subscribe(new BaseLoadProductObserver<OrderPopUpAds>(context, false, false) {
            @Override
            protected void onResponse(OrderPopUpAds responseJson) {
                if (callback != null) callback.onLoadOrderPopUpAds(responseJson);
            }

            @Override
            protected void cancelLoading() {
                if (callback != null) callback.cancelLoading();
            }

            // Errors become onLoadOrderPopUpAds(null), so no failure message reaches the view.
            @Override
            protected void onError(String error) {
                if (callback != null) callback.onLoadOrderPopUpAds(null);
            }

            @Override
            protected void showLoading(boolean[] isShowLoading) {
                if (callback != null) callback.showLoading(isShowLoading);
            }
        });
    }

    /**
     * Calls orderRemind and hands the plain BaseBean result to onLoadOrderRemind without
     * inspecting it.
     */
    @Override
    public void requestReturnProgress(BaseRxActivity context, DetailsReturnBase base) {
        if (callback == null || api == null) return;
        Observable<BaseBean> observable = api.orderRemind(context, base);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<BaseBean>(context, true, false) {
            @Override
            protected void onResponse(BaseBean responseJson) {
                if (callback != null) callback.onLoadOrderRemind(responseJson);
            }

            @Override
            protected void cancelLoading() {
                if (callback != null) callback.cancelLoading();
            }

            @Override
            protected void onError(String error) {
                if (callback != null) callback.showFailed(error);
            }

            @Override
            protected void showLoading(boolean[] isShowLoading) {
                if (callback != null) callback.showLoading(isShowLoading);
            }
        });
    }

    /**
     * Calls orderUrge and hands the BaseBean result to onLoadOrderUrge, leaving any check of the
     * status it carries to the callback.
     */
    @Override
    public void requestReturnLogistics(BaseRxActivity context, DetailsReturnBase base) {
        if (callback == null || api == null) return;
        Observable<BaseBean> observable = api.orderUrge(context, base);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<BaseBean>(context, true, false) {
            @Override
            protected void onResponse(BaseBean responseJson) {
                if (callback != null)
                    callback.onLoadOrderUrge(responseJson);
            }

            @Override
            protected void cancelLoading() {
                if (callback != null) callback.cancelLoading();
            }

            @Override
            protected void onError(String error) {
                if (callback != null) callback.showFailed(error);
            }

            @Override
            protected void showLoading(boolean[] isShowLoading) {
                if (callback != null) callback.showLoading(isShowLoading);
            }
        });
    }

    /**
     * Calls getPriceProtection and reads the raw JSON. A Code of 1 sends the Url string to
     * onLoadPriceProtection, and any other code sends a message to
     * onLoadPriceProtectionErrorMessage.
     */
    @Override
    public void requestEditExpectTime(BaseRxActivity context, DetailsReturnBase base) {
        if (callback == null || api == null) return;
        Observable<ResponseBody> observable = api.getPriceProtection(context, base);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<ResponseBody>(context, true, false) {
            @Override
            protected void onResponse(ResponseBody responseJson) {
                if (callback != null) {

                    try {
                        // Any failure from here down is caught below, including a null object, a
                        // missing "Url" or "Message" key, or a body that has already been read. In
                        // that case the error-message callback receives the fixed fallback text.
                        JSONObject jsonObject = new ResponseBean(responseJson.string()).getJsonObject();
                        // When the body has no "Code" key, neither price-protection callback is
                        // made, so the view gets only the loading callbacks for this request.
                        if (jsonObject.has("Code")) {
                            int code = CarTextUtils.parseIntegerSafe(jsonObject.getString("Code"));
                            // For example, {"Code":"1","Url":"abc"} yields
                            // onLoadPriceProtection("abc"). An empty Url yields
                            // onLoadPriceProtection(""), so callers must handle the empty string.
                            if (code == 1) {
                                String parmasCanShu = jsonObject.getString("Url");
                                if (!CarTextUtils.isEmptyOrNull(parmasCanShu)) {
                                    callback.onLoadPriceProtection(parmasCanShu);
                                } else {
                                    // 价保跳转返回的url是空的
                                    callback.onLoadPriceProtection("");
                                }
                            } else {
                                // For a code other than 1, for example {"Code":"0","Message":""},
                                // the empty message is replaced with the same fixed fallback text
                                // that the catch block uses.
                                String Message = jsonObject.getString("Message");
                                callback.onLoadPriceProtectionErrorMessage(CarTextUtils.isEmptyOrNull(Message) ? "网络异常，请稍后重试！" : Message);

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onLoadPriceProtectionErrorMessage("网络异常，请稍后重试！");
                    }


                }
            }

            @Override
            protected void cancelLoading() {
                if (callback != null) callback.cancelLoading();
            }

            // Transport errors go to the same error-message callback as a non-1 code, and an empty
            // or null error string is replaced by the fixed fallback text.
            @Override
            protected void onError(String error) {
                if (callback != null)
                    callback.onLoadPriceProtectionErrorMessage(CarTextUtils.isEmptyOrNull(error) ? "网络异常，请稍后重试！" : error);

            }

            @Override
            protected void showLoading(boolean[] isShowLoading) {
                if (callback != null) callback.showLoading(isShowLoading);
            }
        });
    }

    /**
     * Calls updateOrderStatus and passes the returned BaseBean to onLoadUpdateOrderStatus. Errors
     * go to showFailed.
     */
    @Override
    public void requestReturnAgreement(BaseRxActivity context, DetailsReturnBase base) {
        if (callback == null || api == null) return;
        Observable<BaseBean> observable = api.updateOrderStatus(context, base);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<BaseBean>(context, true, false) {
            @Override
            protected void onResponse(BaseBean baseBean) {
                if (callback != null) callback.onLoadUpdateOrderStatus(baseBean);
            }

            @Override
            protected void cancelLoading() {
                if (callback != null) callback.cancelLoading();
            }

            @Override
            protected void onError(String error) {
                if (callback != null) callback.showFailed(error);
            }

            @Override
            protected void showLoading(boolean[] isShowLoading) {
                if (callback != null) callback.showLoading(isShowLoading);
            }
        });
    }

    /**
     * Calls getModifyExpectTime and delivers OrderEditorExpectTime to onModifyExpectTimeData.
     */
    @Override
    public void requestReturnRules(BaseRxActivity context, DetailsReturnBase base) {
        if (callback == null || api == null) return;
        Observable<OrderEditorExpectTime> observable = api.getModifyExpectTime(context, base);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<OrderEditorExpectTime>(context, true, false) {
            @Override
            protected void onResponse(OrderEditorExpectTime orderEditorExpectTime) {
                if (callback != null)
                    callback.onModifyExpectTimeData(orderEditorExpectTime);
            }

            @Override
            protected void cancelLoading() {
                if (callback != null) callback.cancelLoading();
            }

            // Failures use onLoadUserExpectTimeFailed, the same failure callback as
            // requestReturnNotice, so both expect-time requests report errors through one path.
            @Override
            protected void onError(String error) {
                if (callback != null) callback.onLoadUserExpectTimeFailed(error);
            }

            @Override
            protected void showLoading(boolean[] isShowLoading) {
                if (callback != null) callback.showLoading(isShowLoading);
            }
        });
    }

    /**
     * Calls getUserExpectTime and converts each BatteryUserExpectTime result with
     * UserExpectTimeKt.convertToUserExpectTimeData before handing it to onLoadUserExpectTimeData.
     */
    @Override
    public void requestReturnNotice(BaseRxActivity context, DetailsReturnBase base) {
        if (callback == null || api == null) return;
        Observable<BatteryUserExpectTime> observable = api.getUserExpectTime(context, base);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<BatteryUserExpectTime>(context, true, false) {
            @Override
            protected void onResponse(BatteryUserExpectTime response) {
                // A null response is passed on as null rather than given to the converter, so the
                // callback receives either converted data or null.
                if (callback != null)
                    callback.onLoadUserExpectTimeData(response != null ?
                            UserExpectTimeKt.convertToUserExpectTimeData(response) : null);
            }

            @Override
            protected void cancelLoading() {
                if (callback != null) callback.cancelLoading();
            }

            @Override
            protected void onError(String error) {
                if (callback != null) callback.onLoadUserExpectTimeFailed(error);
            }

            @Override
            protected void showLoading(boolean[] isShowLoading) {
                if (callback != null) callback.showLoading(isShowLoading);
            }
        });
    }
}
