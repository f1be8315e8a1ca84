/*
 * Presents order-submit data by asking a BatteryOrderRepository for an Observable and subscribing
 * a BaseLoadProductObserver that hands the result to one view callback. The result comes from the
 * repository call a method makes, not its name: for example, applyCoupon calls
 * getBatteryUserExpectTime. Each method except onCouponRequest returns silently when view or model
 * is null or the repository yields no Observable, and every observer callback checks view again
 * when it fires. Four methods read a raw ResponseBody themselves, and the other four receive typed
 * beans.
 */
package cn.DorteMex.Activity.OrderSubmit.presenter2;

import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryServiceData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryServiceInfoData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryUserExpectTime;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.UserExpectTimeKt;
import cn.DorteMex.Activity.OrderSubmit.presenter.OrderSubmitContract;
import cn.DorteMex.Activity.OrderSubmit.request.BatteryOrderRepository;

import com.google.gson.Gson;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class OrderSubmitPresenter5 extends OrderSubmitContract.Presenter {

    /**
     * The model is always a fresh BatteryOrderRepository; only the view comes from the caller.
     */
    public OrderSubmitPresenter5(OrderSubmitContract.Model view) {
        this.view = view;
        this.model = new BatteryOrderRepository();
    }


    /**
     * Makes no request. Coupon data reaches the view from reloadOrderInfo, which calls onLoadCoupon.
     */
    @Override
    public void onCouponRequest(BaseRxActivity context, CreateOrderRequest body) {
    }

    /**
     * Requests getBatteryBooking and decodes the body's "data" object as ConfirmCouponData for
     * view.onLoadCoupon. A null body stops the method before any request is made, and request
     * errors go to view.showError.
     */
    @Override
    public void reloadOrderInfo(BaseRxActivity context, CreateOrderRequest body) {
        if (view == null||model==null||body==null)return;

        Observable<ResponseBody> submitObservable = model
                .getBatteryBooking(context,body);
        if (submitObservable == null) return;
        submitObservable.subscribe(new BaseLoadProductObserver<ResponseBody>(context, true, false) {

            @Override
            protected void onResponse(ResponseBody body) {

                // If the view is gone, the body is closed unread so the response is released.
                if (view == null) { body.close(); return; }
                ConfirmCouponData couponResult = null;
                try {
                    Gson serializer = new Gson();
                    // string() reads the whole body once and closes it, so nothing below may read
                    // it again.
                    String result=body.string();
                    // Text that is not a JSON object makes this constructor throw, which also ends
                    // in onLoadCoupon(null).
                    JSONObject jsonObject = new JSONObject(result);
                    // optJSONObject returns null when "data" is absent or not an object.
                    // toString() then throws, the catch swallows it, and onLoadCoupon receives
                    // null. Null is the only failure signal for an unreadable body.
                    JSONObject dataObject = jsonObject.optJSONObject("data");
                    couponResult = serializer.fromJson(dataObject.toString(), ConfirmCouponData.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This sits outside the try, so the view is called once whether decoding worked or
                // not.
                view.onLoadCoupon(couponResult);
            }

            @Override
            protected void cancelLoading() {
                if (view == null) return;
                view.cancelLoading();
            }

            @Override
            protected void onError(String error) {
                if (view == null) return;
                view.showError(error);
            }

            @Override
            protected void showLoading(boolean[] canCancel) {
                if (view == null) return;
                view.showLoading(canCancel);
            }
        });
    }

    /**
     * Requests getChePinDeliveryFee and passes the raw response text to
     * view.onLoadGradeDeliveryFee without parsing it.
     */
    @Override
    public void onCreateRequest(BaseRxActivity context, CreateOrderRequest body) {
        // Unlike reloadOrderInfo, a null body is passed on to the repository here.
        if (view == null||model==null) return;

        Observable<ResponseBody> submitObservable = model
                .getChePinDeliveryFee(context,body);
        if (submitObservable == null) return;
        submitObservable.subscribe(new BaseLoadProductObserver<ResponseBody>(context, true, false) {

            @Override
            protected void onResponse(ResponseBody body) {

                try {
                    // A null body delivers nothing to the view; a failed read gives it "".
                    if (body != null && view != null) {
                        String result = body.string();
                        view.onLoadGradeDeliveryFee(result);
                    } else if (body != null) {
                        body.close();
                    }
                } catch ( Exception e) {
                    e.printStackTrace();
                    if (view != null) view.onLoadGradeDeliveryFee("");
                }
            }

            @Override
            protected void cancelLoading() {
                if (view == null) return;
                view.cancelLoading();
            }

            @Override
            protected void onError(String error) {
                // An empty string is how onLoadGradeDeliveryFee learns of a failed request.
                if (view == null) return;
                view.onLoadGradeDeliveryFee("");
            }

            @Override
            protected void showLoading(boolean[] canCancel) {
                if (view == null) return;
                view.showLoading(canCancel);
            }
        });
    }

    /**
     * Requests getBatteryPreSale and decodes "data" as BatteryServiceInfoData for
     * view.onLoadBatteryServiceInfo. Unlike reloadOrderInfo, request errors go to
     * showBatteryError.
     */
    @Override
    public void loadOrderInfo(BaseRxActivity context, CreateOrderRequest body) {
        if (view == null||model==null||body==null)return;

        Observable<ResponseBody> detailObservable = model
                .getBatteryPreSale(context,body);
        if (detailObservable == null) return;
        detailObservable.subscribe(new BaseLoadProductObserver<ResponseBody>(context, true, false) {

            @Override
            protected void onResponse(ResponseBody body) {
                // Closes the unread body when no view is left to receive it.
                if (view == null) { body.close(); return; }
                BatteryServiceInfoData resultInfo = null;
                try {
                    Gson serializer = new Gson();
                    String result=body.string();
                    JSONObject jsonObject = new JSONObject(result);
                    // As in reloadOrderInfo, a missing "data" object ends in
                    // onBatteryServiceInfoLoaded(null).
                    JSONObject dataObject = jsonObject.optJSONObject("data");
                    resultInfo = serializer.fromJson(dataObject.toString(), BatteryServiceInfoData.class);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the try, so a failed decode still reaches the view, as null.
                view.onLoadBatteryServiceInfo(resultInfo);
            }

            @Override
            protected void cancelLoading() {
                if (view == null) return;
                view.cancelLoading();
            }

            @Override
            protected void onError(String error) {
                if (view == null) return;
                view.showBatteryError(error);
            }

            @Override
            protected void showLoading(boolean[] canCancel) {
                if (view == null) return;
                view.showLoading(canCancel);
            }
        });
    }

    /**
     * Requests getArriveTime, which already emits typed OrderArriveTimeData. The body argument is
     * passed on even when null.
     */
    @Override
    public void onArriveTimeRequest(BaseRxActivity context, CreateOrderRequest body) {
        if (view == null||model==null) return;

        Observable<OrderArriveTimeData> submitObservable = model
                .getArriveTime(context,body);
        if (submitObservable == null) return;
        submitObservable.subscribe(new BaseLoadProductObserver<OrderArriveTimeData>(context, true, false) {

            @Override
            protected void onResponse(OrderArriveTimeData body) {
                if (view != null) {
                    view.onLoadArriveTime(body);
                }
            }

            @Override
            protected void cancelLoading() {
                if (view == null) return;
                view.cancelLoading();
            }

            @Override
            protected void onError(String error) {
                if (view == null) return;
                // A failed request reaches the view as onLoadArriveTime(null), so null is the
                // view's failure signal here, not showError.
                view.onLoadArriveTime(null);
            }

            @Override
            protected void showLoading(boolean[] canCancel) {
                if (view == null) return;
                view.showLoading(canCancel);
            }
        });
    }

    /**
     * Requests getChePinForCarProduct and hands the typed result to view.onLoadChePinProduct;
     * errors go to showError.
     */
    @Override
    public void checkStock(BaseRxActivity context, CreateOrderRequest body) {
        if (view == null||model==null) return;

        Observable<ChePinForCarProduct> detailObservable = model
                .getChePinForCarProduct(context,body);
        if (detailObservable == null) return;
        detailObservable.subscribe(new BaseLoadProductObserver<ChePinForCarProduct>(context, true, false) {

            @Override
            protected void onResponse(ChePinForCarProduct body) {
                if (view == null) return;
                view.onLoadChePinProduct(body);
            }

            @Override
            protected void cancelLoading() {
                if (view == null) return;
                view.cancelLoading();
            }

            @Override
            protected void onError(String error) {
                if (view == null) return;
                view.showError(error);
            }

            @Override
            protected void showLoading(boolean[] canCancel) {
                if (view == null) return;
                view.showLoading(canCancel);
            }
        });
    }

    /**
     * Requests getBatteryUserExpectTime and reports to the view through a success callback and a
     * separate failure callback.
     */
    @Override
    public void applyCoupon(BaseRxActivity context, CreateOrderRequest body) {
        if (view == null||model==null) return;

        Observable<BatteryUserExpectTime> detailObservable = model
                .getBatteryUserExpectTime(context,body);
        if (detailObservable == null) return;
        detailObservable.subscribe(new BaseLoadProductObserver<BatteryUserExpectTime>(context, true, false) {

            @Override
            protected void onResponse(BatteryUserExpectTime body) {
                if (view == null) return;
                // convertToUserExpectTimeData maps the repository bean into the view's type. A
                // null result skips conversion and arrives as null.
                view.onLoadUserExpectTimeData(body!=null? UserExpectTimeKt.convertToUserExpectTimeData(body):null);
            }

            @Override
            protected void cancelLoading() {
                if (view == null) return;
                view.cancelLoading();
            }

            @Override
            protected void onError(String error) {
                if (view == null) return;
                // Failures get their own callback, carrying the error text, instead of the shared
                // showError.
                view.onLoadUserExpectTimeFailed(error);
            }

            @Override
            protected void showLoading(boolean[] canCancel) {
                if (view == null) return;
                view.showLoading(canCancel);
            }
        });
    }


    /**
     * Requests getBatteryShopCheck and turns its "data" object into an OrderCreateOrderData for
     * view.onLoadCreateOrder. Every other outcome ends in onLoadCreateFailed with a message.
     */
    @Override
    public void refreshPrice(BaseRxActivity context, CreateOrderRequest body) {
        if (view == null || model == null || body == null) return;

        Observable<ResponseBody> detailObservable = model
                .getBatteryShopCheck(context,body);
        if (detailObservable == null) return;
        detailObservable.subscribe(new BaseLoadProductObserver<ResponseBody>(context, true, false) {

            @Override
            protected void onResponse(ResponseBody body) {
                if (view == null) { body.close(); return; }
                try {
                    Gson serializer = new Gson();
                    String result=body.string();
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject dataObject = jsonObject.optJSONObject("data");
                    // This explicit check makes a missing "data" object a reported failure, rather
                    // than a null handed to the view.
                    if (dataObject != null) {
                        OrderCreateOrderData resultData = serializer.fromJson(dataObject.toString(), OrderCreateOrderData.class);
                        view.onLoadCreateOrder(resultData);
                    } else {
                        // optString gives "" for an absent key. So {"message":"x"} reports "x",
                        // while {} or {"message":""} falls through to the fixed fallback message.
                        String failMessage = jsonObject.optString("message");
                        if (!TextUtils.isEmpty(failMessage)) {
                            view.onLoadCreateFailed(failMessage);
                        }else {
                            view.onLoadCreateFailed("网络异常，请稍后重试！");
                        }
                    }
                } catch (Exception e) {
                    // This also catches exceptions thrown by view.onLoadCreateOrder itself, so a
                    // failure inside the view is reported as a failed create.
                    e.printStackTrace();
                    if (view != null) {
                        view.onLoadCreateFailed("网络异常，请稍后重试！");
                    }
                }
            }

            @Override
            protected void cancelLoading() {
                if (view == null) return;
                view.cancelLoading();
            }

            @Override
            protected void onError(String error) {
                if (view == null) return;
                // Request errors share onLoadCreateFailed with the parse failures above, passing
                // the observer's error text.
                view.onLoadCreateFailed(error);
            }

            @Override
            protected void showLoading(boolean[] canCancel) {
                if (view == null) return;
                view.showLoading(canCancel);
            }
        });
    }

    /**
     * Requests getBatteryServiceData and forwards only its getData() payload to
     * view.onLoadBatteryServiceConfig.
     */
    @Override
    public void confirmPayment(BaseRxActivity context, CreateOrderRequest body) {
        if (view == null||model==null) return;

        Observable<BatteryServiceData> submitObservable = model
                .getBatteryServiceData(context,body);
        if (submitObservable == null) return;
        submitObservable.subscribe(new BaseLoadProductObserver<BatteryServiceData>(context, true, false) {

            @Override
            protected void onResponse(BatteryServiceData body) {

                // A null result is dropped here, so the view gets neither data nor a failure
                // callback.
                if (view == null || null==body) return;
                view.onLoadBatteryServiceConfig(body.getData());
            }

            @Override
            protected void cancelLoading() {
                if (view == null) return;
                view.cancelLoading();
            }

            @Override
            protected void onError(String error) {
                if (view == null) return;
                // Request errors use showBatteryError, the same callback as loadOrderInfo.
                view.showBatteryError(error);
            }

            @Override
            protected void showLoading(boolean[] canCancel) {
                if (view == null) return;
                view.showLoading(canCancel);
            }
        });
    }



}
