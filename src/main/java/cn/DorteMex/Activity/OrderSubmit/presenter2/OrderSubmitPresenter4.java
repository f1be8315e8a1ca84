/*
 * Runs the network calls of an order-submission screen. Each public method asks the model (an
 * OrderSubmitApiImpl built in the constructor) for an RxJava Observable. It then subscribes a
 * BaseLoadProductObserver that forwards the result to the view, casting the view to
 * PaymentContract.Model on every callback. Each method first returns early when view or model is
 * null, or when the model gives no Observable; in that case nothing is requested and no callback
 * fires. Some calls get typed beans, while others get a raw ResponseBody that is parsed here with
 * org.json and Gson against a numeric "code" field.
 */
package cn.DorteMex.Activity.OrderSubmit.presenter2;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.Entity.OrderInfo;
import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmTireOrderData;
import cn.DorteMex.Activity.OrderSubmit.presenter.PaymentContract;
import cn.DorteMex.Activity.OrderSubmit.request.OrderSubmitApiImpl;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmountData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.PreSaleBookingData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TireOrderPromiseInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TireSuperOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TrieForTireOrderData;
import cn.DorteMex.domain.Response;
import cn.DorteMex.util.CarTextUtils;
import cn.dortemex.baseutility.bean.ResponseBean;

import io.reactivex.Observable;

import java.util.List;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Declares no fields of its own; view and model come from PaymentContract.Presenter and are read
 * by every subscriber this class creates, so each callback sees their values at the time it runs.
 */
public class OrderSubmitPresenter4 extends PaymentContract.Presenter {

    /**
     * Each presenter builds its own OrderSubmitApiImpl, and the view given here receives every
     * result, error and loading callback from all the load methods.
     */
    public OrderSubmitPresenter4(PaymentContract.Model view) {
        this.view = view;
        this.model = new OrderSubmitApiImpl();
    }

    @Override
    public void loadPromiseInfo(BaseRxActivity rxActivity, CreateOrderRequest request) {
        // Both guards run before any request, so a presenter without a view or model skips the
        // call silently and the view gets no callback, not even an error.
        if (view == null) return;
        if (model == null) return;
        // The model may return null instead of an Observable; then nothing is subscribed and no
        // loading state is shown.
        Observable<ResponseBody> observable = model.getPromiseInfo(rxActivity, request);
        if (observable == null) return;
        // Subscribing starts the request; the callbacks re-check view because they run later than
        // the guards above.
        observable.subscribe(new BaseLoadProductObserver<ResponseBody>(rxActivity, true, false) {
            @Override
            protected void onResponse(ResponseBody o) {
                try {
                    // A response that arrives after the view is gone is closed unread so the
                    // OkHttp body is released; on the normal path o.string() reads the whole body
                    // and closes it.
                    if (view == null) { o.close(); return; }
                    Gson serializer = new Gson();
                    String body = o.string();
                    ResponseBean data = new ResponseBean(body);
                    JSONObject json = data.getJsonObject();
                    // Only code 10000 counts as success here, while the submit, deduction and
                    // arrive-time parsers also accept 1; any other code, or a null JSONObject,
                    // ends without a view callback.
                    if (json != null && json.optInt("code") == 10000) {
                        JSONObject data1 = json.optJSONObject("data");
                        // If "data" or "tireOrderPromiseInfos" is absent, the null dereference
                        // throws, the catch below prints it, and onLoadPromiseInfo is not called.
                        JSONArray array = data1.optJSONArray("tireOrderPromiseInfos");
                        // The anonymous TypeToken subclass keeps the generic List element type, so
                        // Gson builds TireOrderPromiseInfo items instead of generic maps.
                        List<TireOrderPromiseInfo> list = serializer.fromJson(array.toString(), new TypeToken<List<TireOrderPromiseInfo>>() {
                        }.getType());
                        ((PaymentContract.Model) view).onLoadPromiseInfo(list);
                    }
                } catch (Exception e) {
                    // Read and parse failures are only printed; the view receives no result for
                    // this response.
                    e.printStackTrace();
                }
            }

            // Relays the observer's end-of-load hook to the view; when it fires is decided by
            // BaseLoadProductObserver.
            @Override
            protected void cancelLoading() {
                if (view != null) ((PaymentContract.Model) view).cancelLoading();
            }

            // Observer-level errors reach the view as a plain message, while body-level failures
            // above stay silent.
            @Override
            protected void onError(String message) {
                if (view != null) ((PaymentContract.Model) view).showMessage(message);
            }

            // Passes the observer's refresh flag array through untouched; the presenter neither
            // reads nor changes it.
            @Override
            protected void showLoading(boolean[] refresh) {
                if (view != null) ((PaymentContract.Model) view).showLoading(refresh);
            }
        });
    }

    @Override
    public void loadSubmitOrder(BaseRxActivity rxActivity, CreateOrderRequest request) {
        if (this.view == null) return;
        if (this.model == null) return;
        Observable<ResponseBody> observable = model.submitTireOrder(rxActivity, request);
        if (observable == null) return;

        // The same guard-then-subscribe pattern applies, but every outcome of this call ends in
        // either onLoadCreateOrder or onLoadCreateFailed, except an exception while reading.
        observable.subscribe(new BaseLoadProductObserver<ResponseBody>(rxActivity, true, false) {
            @Override
            protected void onResponse(ResponseBody o) {
                try {
                    if (view == null) { o.close(); return; }
                    String body = o.string();
                    ResponseBean data = new ResponseBean(body);
                    JSONObject json = data.getJsonObject();
                    // This default message survives when json is null or gives no non-empty
                    // message.
                    String message = "下单失败，请稍后重试！";
                    JSONObject data1 = null;
                    // A body without "code" skips the success branch and goes straight to the
                    // message lookup below.
                    if (json != null && json.has("code")) {
                        // optInt reads a non-numeric "code" as 0, which is treated as failure and
                        // ends in onLoadCreateFailed.
                        int code = json.optInt("code");
                        // "data" is read before the code test so the message lookup below can also
                        // look inside it when the code signals failure.
                        data1 = json.optJSONObject("data");
                        // codes 1 and 10000 both mean success
                        if (code == 1 || code == 10000) {
                            // If "data" is missing while the code signals success, promotionInfo
                            // stays null and the response ends in onLoadCreateFailed.
                            JSONObject promotionInfo = data1 == null ? null : data1.optJSONObject("paymentResultInfo");
                            // Without paymentResultInfo, even a success code falls through to the
                            // failure callback with the server's message or the default.
                            if (promotionInfo != null) {
                                // Only the pay-info part of OrderCreateOrderData is filled, so the
                                // view gets the same callback as loadCreateOrder but with just id,
                                // number and price set.
                                OrderCreateOrderData orderData = new OrderCreateOrderData();
                                OrderInfo payInfo = new OrderInfo();
                                // Example: data
                                // {"orderId":123,"orderNo":"A1","paymentResultInfo":{"orderPrice":99.5}}
                                // gives orderId "123", orderNO "A1" and price "99.5"; a missing
                                // orderId becomes "0" and a missing orderPrice becomes "NaN",
                                // since optInt and optDouble fall back to 0 and NaN.
                                payInfo.setOrderId(data1.optInt("orderId") + "");
                                payInfo.setOrderNO(data1.optString("orderNo") + "");
                                payInfo.setPrice(promotionInfo.optDouble("orderPrice") + "");
                                orderData.setPayInfo(payInfo);
                                ((PaymentContract.Model) view).onLoadCreateOrder(orderData);
                                // Returning here keeps a successful order from also reaching
                                // onLoadCreateFailed below.
                                return;
                            }
                        }
                    }

                    // The lookup order is top-level "message", then data.message, then the fixed
                    // default; for example {"code":500,"message":"","data":{"message":"stock
                    // changed"}} yields "stock changed".
                    if (json != null) {
                        // fallback keeps the default text because message is overwritten by
                        // optString before the emptiness checks run.
                        String fallback = message;
                        message = json.optString("message");
                        if (CarTextUtils.isEmptyOrNull(message) && data1 != null) {
                            message = data1.optString("message");
                        }
                        if (CarTextUtils.isEmptyOrNull(message)) {
                            message = fallback;
                        }
                    }

                    ((PaymentContract.Model) view).onLoadCreateFailed(message);

                } catch (Exception e) {
                    // An exception while reading or parsing skips onLoadCreateFailed, so the view
                    // gets neither success nor failure for this response.
                    e.printStackTrace();
                }
            }

            @Override
            protected void cancelLoading() {
                if (view != null) ((PaymentContract.Model) view).cancelLoading();
            }

            @Override
            protected void onError(String message) {
                // Network errors use the same failure callback as a rejected order, so the view
                // handles both on one path.
                if (view != null) ((PaymentContract.Model) view).onLoadCreateFailed(message);
            }

            @Override
            protected void showLoading(boolean[] refresh) {
                if (view != null) ((PaymentContract.Model) view).showLoading(refresh);
            }
        });
    }

    @Override
    public void loadTireOrder(BaseRxActivity rxActivity, CreateOrderRequest request, boolean canUseTireVoucher, int type) {
        if (this.view == null) return;
        if (this.model == null) return;
        // The voucher flag and type are sent to getMainPackages and handed back unchanged on
        // success and on error, so the view can match a result to its request.
        final boolean finalCanUseTireVoucher = canUseTireVoucher;
        Observable<TrieForTireOrderData> observable = model.getMainPackages(rxActivity, request, finalCanUseTireVoucher, type);
        if (observable == null) return;

        observable.subscribe(new BaseLoadProductObserver<TrieForTireOrderData>(rxActivity, true, false) {
            @Override
            protected void onResponse(TrieForTireOrderData o) {
                if (view != null)
                    ((PaymentContract.Model) view).onLoadTireOrder(o, finalCanUseTireVoucher, type);
            }

            @Override
            protected void cancelLoading() {
                if (view != null) ((PaymentContract.Model) view).cancelLoading();
            }

            @Override
            protected void onError(String message) {
                // On error the view still gets onLoadTireOrder, with null data, rather than a
                // message.
                if (view != null)
                    ((PaymentContract.Model) view).onLoadTireOrder(null, finalCanUseTireVoucher, type);
            }

            @Override
            protected void showLoading(boolean[] refresh) {
                if (view != null) ((PaymentContract.Model) view).showLoading(refresh);
            }
        });
    }

    @Override
    public void loadPreSaleBooking(BaseRxActivity rxActivity, CreateOrderRequest request, boolean isSaveCardInfo) {
        if (this.view == null) return;
        if (this.model == null) return;

        final boolean finalIsSaveCardInfo = isSaveCardInfo;
        // isSaveCardInfo is not sent to the model; it is only echoed back to the view with the
        // booking result.
        Observable<Response<PreSaleBookingData>> observable = model.getBookingInstallDate(rxActivity, request);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<Response<PreSaleBookingData>>(rxActivity, true, false) {
            @Override
            protected void onResponse(Response<PreSaleBookingData> o) {
                if (view == null) return;
                // A response that is not successful produces no callback at all, so the view keeps
                // whatever it showed before.
                if (o.isSuccessful()) {
                    ((PaymentContract.Model) view).onLoadPreSaleBooking(o.getData(), finalIsSaveCardInfo);
                }
            }

            @Override
            protected void cancelLoading() {
                if (view != null) ((PaymentContract.Model) view).cancelLoading();
            }

            @Override
            protected void onError(String message) {
                // On error the caller's isSaveCardInfo is not echoed; false is passed with null
                // data.
                if (view != null)
                    ((PaymentContract.Model) view).onLoadPreSaleBooking(null, false);
            }

            @Override
            protected void showLoading(boolean[] refresh) {
                if (view != null) ((PaymentContract.Model) view).showLoading(refresh);
            }
        });
    }


    @Override
    public void loadConfirmCoupon(BaseRxActivity rxActivity, CreateOrderRequest request) {
        if (this.view == null) return;
        if (this.model == null) return;
        Observable<ConfirmCouponData> observable = model.loadCoupons(rxActivity, request);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<ConfirmCouponData>(rxActivity, true, false) {
            @Override
            protected void onResponse(ConfirmCouponData data) {
                // The coupon bean arrives already parsed here, while loadCouponResult unwraps a
                // raw body into the same ConfirmCouponData type and calls the same onLoadCoupon.
                if (view != null) ((PaymentContract.Model) view).onLoadCoupon(data);
            }

            @Override
            protected void cancelLoading() {
                if (view != null) ((PaymentContract.Model) view).cancelLoading();
            }

            @Override
            protected void onError(String message) {
                if (view != null) ((PaymentContract.Model) view).showMessage(message);
            }

            @Override
            protected void showLoading(boolean[] refresh) {
                if (view != null) ((PaymentContract.Model) view).showLoading(refresh);
            }
        });

    }

    @Override
    public void loadCreateOrder(BaseRxActivity rxActivity, CreateOrderRequest request) {
        if (this.view == null) return;
        if (this.model == null) return;
        // This is the typed create path; loadSubmitOrder also reaches onLoadCreateOrder, but by
        // parsing a raw body.
        Observable<OrderCreateOrderData> observable = model.createOrder(rxActivity, request);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<OrderCreateOrderData>(rxActivity, true, false) {
            @Override
            protected void onResponse(OrderCreateOrderData o) {
                if (view != null) {
                    ((PaymentContract.Model) view).onLoadCreateOrder(o);
                }
            }

            @Override
            protected void cancelLoading() {
                if (view != null) ((PaymentContract.Model) view).cancelLoading();
            }

            @Override
            protected void onError(String message) {
                if (view != null)
                    ((PaymentContract.Model) view).onLoadCreateFailed(message);
            }

            @Override
            protected void showLoading(boolean[] refresh) {
                if (view != null) ((PaymentContract.Model) view).showLoading(refresh);
            }
        });
    }

    @Override
    public void loadConfirmTireOrder(BaseRxActivity rxActivity, CreateOrderRequest request) {
        if (this.view == null) return;
        if (this.model == null) return;
        Observable<ConfirmTireOrderData> observable = model.confirmTireOrder(rxActivity, request);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<ConfirmTireOrderData>(rxActivity, true, false) {
            @Override
            protected void onResponse(ConfirmTireOrderData data) {
                // Success passes an empty message and error passes null data, so the view can
                // branch on whether data is null.
                if (view != null) ((PaymentContract.Model) view).onLoadConfirmTireOrder(data, "");
            }

            @Override
            protected void cancelLoading() {
                if (view != null) ((PaymentContract.Model) view).cancelLoading();
            }

            @Override
            protected void onError(String message) {
                if (view != null)
                    ((PaymentContract.Model) view).onLoadConfirmTireOrder(null, message);
            }

            @Override
            protected void showLoading(boolean[] refresh) {
                if (view != null) ((PaymentContract.Model) view).showLoading(refresh);
            }
        });
    }

    @Override
    public void loadTireSwitch(BaseRxActivity rxActivity, CreateOrderRequest request) {
        if (this.view == null) return;
        if (this.model == null) return;
        // The Boolean from checkShopBooking is forwarded as returned by getData, without reading
        // the response's success flag.
        Observable<Response<Boolean>> observable = model.checkShopBooking(rxActivity, request);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<Response<Boolean>>(rxActivity, true, false) {
            @Override
            protected void onResponse(Response<Boolean> o) {
                if (view == null) return;
                ((PaymentContract.Model) view).onLoadTireSwitch(o.getData());
            }

            @Override
            protected void cancelLoading() {
                if (view != null) ((PaymentContract.Model) view).cancelLoading();
            }

            @Override
            protected void onError(String message) {
                // Errors from this call go to showError rather than showMessage.
                if (view != null)
                    ((PaymentContract.Model) view).showError(message);
            }

            @Override
            protected void showLoading(boolean[] refresh) {
                if (view != null) ((PaymentContract.Model) view).showLoading(refresh);
            }
        });
    }

    @Override
    public void loadCouponResult(BaseRxActivity rxActivity, CreateOrderRequest request) {
        if (this.view == null) return;
        if (this.model == null) return;
        Observable<ResponseBody> observable = model.getSelectCoupons(rxActivity, request);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<ResponseBody>(rxActivity, true, false) {
            @Override
            protected void onResponse(ResponseBody o) {
                // couponData is declared outside the try so onLoadCoupon still runs after a parse
                // failure, receiving null.
                ConfirmCouponData couponData = null;
                try {
                    // This return leaves onResponse entirely, so a missing view skips both the
                    // parsing and the callback below.
                    if (view == null) { o.close(); return; }
                    Gson serializer = new Gson();
                    String body = o.string();
                    ResponseBean data = new ResponseBean(body);
                    JSONObject json = data.getJsonObject();
                    // No code is checked: any body with a "data" key is parsed. If "data" is not a
                    // JSON object, optJSONObject returns null, toString throws, and the view
                    // receives null; a body such as {"code":1} alone also yields null.
                    if (json != null && json.has("data")) {
                        json = json.optJSONObject("data");
                        couponData = serializer.fromJson(json.toString(), ConfirmCouponData.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (view != null)
                    ((PaymentContract.Model) view).onLoadCoupon(couponData);
            }

            @Override
            protected void cancelLoading() {
                if (view != null) ((PaymentContract.Model) view).cancelLoading();
            }

            @Override
            protected void onError(String message) {
                if (view != null) ((PaymentContract.Model) view).showMessage(message);
            }

            @Override
            protected void showLoading(boolean[] refresh) {
                if (view != null) ((PaymentContract.Model) view).showLoading(refresh);
            }
        });
    }

    @Override
    public void loadToastMessage(BaseRxActivity rxActivity, CreateOrderRequest request) {
        if (this.view == null) return;
        if (this.model == null) return;

        // The body returned by getDeliveryFee is used here only as toast text.
        Observable<ResponseBody> observable = model.getDeliveryFee(rxActivity, request);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<ResponseBody>(rxActivity, true, false) {
            @Override
            protected void onResponse(ResponseBody o) {
                try {
                    // The whole raw body text, not a parsed field, goes to showToast; o.string()
                    // consumes and closes the body, and the else branch closes it when no view
                    // remains.
                    if (o != null && view != null) {
                        ((PaymentContract.Model) view).showToast(o.string());
                    } else if (o != null) {
                        o.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            protected void cancelLoading() {
                if (view != null) ((PaymentContract.Model) view).cancelLoading();
            }

            @Override
            protected void onError(String message) {
                // Errors still call showToast, passing an empty string.
                if (view != null)
                    ((PaymentContract.Model) view).showToast("");
            }

            @Override
            protected void showLoading(boolean[] refresh) {
                if (view != null) ((PaymentContract.Model) view).showLoading(refresh);
            }
        });
    }

    @Override
    public void loadRegion(BaseRxActivity rxActivity, CreateOrderRequest request) {
        if (this.view == null) return;
        if (this.model == null) return;
        Observable<RegionByAddress> observable = model.queryRegionByAddress(rxActivity, request);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<RegionByAddress>(rxActivity, true, false) {
            @Override
            protected void onResponse(RegionByAddress o) {
                if (view != null) {
                    ((PaymentContract.Model) view).onLoadRegion(o);
                }
            }

            @Override
            protected void cancelLoading() {
                if (view != null) ((PaymentContract.Model) view).cancelLoading();
            }

            @Override
            protected void onError(String message) {
                // A failed lookup reaches the view as a null region rather than a message.
                if (view != null) ((PaymentContract.Model) view).onLoadRegion(null);
            }

            @Override
            protected void showLoading(boolean[] refresh) {
                if (view != null) ((PaymentContract.Model) view).showLoading(refresh);
            }
        });

    }

    @Override
    public void loadDeductionAmount(BaseRxActivity rxActivity, CreateOrderRequest request) {
        if (this.view == null) return;
        if (this.model == null) return;
        Observable<ResponseBody> observable = model.getIntegralDeduction(rxActivity, request);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<ResponseBody>(rxActivity, true, false) {
            @Override
            protected void onResponse(ResponseBody o) {
                // mDeductionAmount is created up front but reaches the view only on a success
                // code.
                DeductionAmount mDeductionAmount = new DeductionAmount();
                try {
                    if (view == null) { o.close(); return; }
                    Gson serializer = new Gson();
                    String body = o.string();
                    ResponseBean data = new ResponseBean(body);
                    JSONObject json = data.getJsonObject();
                    if (json != null && json.has("code")) {
                        // getInt, unlike optInt in the submit parser, throws on a missing or
                        // non-numeric code; the catch below prints it and no callback fires.
                        int code = json.getInt("code");
                        // json now points at the data object; if "data" is absent it becomes null
                        // and json.toString() below throws before any callback.
                        json = json.optJSONObject("data");
                        // Other codes end silently, while observer errors are sent to
                        // onLoadCreateFailed below.
                        if (code == 1 || code == 10000) {
                            DeductionAmountData
                                    deductionAmountData = serializer.fromJson(json.toString(), DeductionAmountData.class);
                            // The numeric code is stored as text; for example, 10000 becomes
                            // "10000".
                            mDeductionAmount.setCode(code + "");
                            mDeductionAmount.setDeductionAmountData(deductionAmountData);
                            ((PaymentContract.Model) view).onLoadDeduction(mDeductionAmount);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void cancelLoading() {
                if (view != null) ((PaymentContract.Model) view).cancelLoading();
            }

            @Override
            protected void onError(String message) {
                if (view != null)
                    ((PaymentContract.Model) view).onLoadCreateFailed(message);
            }

            @Override
            protected void showLoading(boolean[] refresh) {
                if (view != null) ((PaymentContract.Model) view).showLoading(refresh);
            }
        });
    }

    @Override
    public void loadArriveTime(BaseRxActivity rxActivity, final CreateOrderRequest request) {
        if (this.view == null) return;
        if (this.model == null) return;
        Observable<ResponseBody> observable = model.getArrivedTag(rxActivity, request);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<ResponseBody>(rxActivity, true, false) {
            @Override
            protected void onResponse(ResponseBody o) {
                try {
                    if (view == null) { o.close(); return; }
                    Gson serializer = new Gson();
                    String body = o.string();
                    ResponseBean data = new ResponseBean(body);
                    JSONObject json = data.getJsonObject();
                    if (json != null && json.has("code")) {
                        // Code handling matches loadDeductionAmount: getInt throws on a
                        // non-numeric code, and only 1 or 10000 reach the view.
                        int code = json.getInt("code");
                        json = json.optJSONObject("data");
                        if (code == 1 || code == 10000) {
                            OrderArriveTimeData
                                    orderArriveTimeData = serializer.fromJson(json.toString(), OrderArriveTimeData.class);
                            // The code is copied onto the parsed bean as a string; the check
                            // guards against a null bean before it is passed on.
                            if (orderArriveTimeData != null) orderArriveTimeData.setCode(code + "");
                            ((PaymentContract.Model) view).onLoadArriveTime(orderArriveTimeData);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void cancelLoading() {
                if (view != null) ((PaymentContract.Model) view).cancelLoading();
            }

            @Override
            protected void onError(String message) {
                // Errors report a null arrive-time bean, so the view sees the same null whether
                // the request failed or nothing was parsed for it.
                if (view != null)
                    ((PaymentContract.Model) view).onLoadArriveTime(null);
            }

            @Override
            protected void showLoading(boolean[] refresh) {
                if (view != null) ((PaymentContract.Model) view).showLoading(refresh);
            }
        });
    }

    @Override
    public void loadSuperOrder(BaseRxActivity rxActivity, CreateOrderRequest request) {
        if (this.view == null) return;
        if (this.model == null) return;

        Observable<TireSuperOrderData> observable = model.getSuperValue(rxActivity, request);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<TireSuperOrderData>(rxActivity, true, false) {
            @Override
            protected void onResponse(TireSuperOrderData o) {
                // The result bean is passed on success and null on error, so no error text reaches
                // the view from this call.
                if (view != null) ((PaymentContract.Model) view).onLoadSuperOrder(o);
            }

            @Override
            protected void cancelLoading() {
                if (view != null) ((PaymentContract.Model) view).cancelLoading();
            }

            @Override
            protected void onError(String message) {
                if (view != null) ((PaymentContract.Model) view).onLoadSuperOrder(null);
            }

            @Override
            protected void showLoading(boolean[] refresh) {
                if (view != null) ((PaymentContract.Model) view).showLoading(refresh);
            }
        });
    }

}
