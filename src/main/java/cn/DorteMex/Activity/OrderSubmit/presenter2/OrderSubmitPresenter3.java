/*
 * Sends order-related requests (booking data, deduction amount, a fee response, order creation,
 * pre-sale confirmation, install check and coupon list) and forwards each outcome to callbacks on
 * the inherited view field. Each public method follows the same path: it checks that view and
 * model are set, asks model for an Observable, and subscribes a BaseLoadProductObserver bound to
 * the given activity. That observer's onResponse, onError, showLoading and cancelLoading overrides
 * pass the request's results and loading state on to view. Every callback checks view again before
 * using it, because the field is shared and may change while a request is in flight.
 * submitDelivery and applyDelivery receive a raw ResponseBody and parse its JSON themselves, while
 * the other methods receive ready-made beans.
 */
package cn.DorteMex.Activity.OrderSubmit.presenter2;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataForTire;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderPayInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.PreSaleBookingData;
import cn.DorteMex.Activity.OrderSubmit.presenter.DeliveryContract;
import cn.DorteMex.Activity.OrderSubmit.request.CreateOrderRepository;
import cn.dortemex.baseutility.bean.ResponseBean;

import com.google.gson.Gson;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Presenter for order submission. Each public method starts one request through the
 * CreateOrderRepository held in model and reports the result to the callbacks held in view.
 */
public class OrderSubmitPresenter3 extends DeliveryContract.Presenter {

    /**
     * The repository is always built here, so only view comes from the caller.
     */
    public OrderSubmitPresenter3(DeliveryContract.Model model) {
        // The argument is stored in the inherited view field, the only receiver of every callback
        // below; if it is null, every public method returns without starting a request.
        view = model;
        this.model = new CreateOrderRepository();
    }

    @Override
    public void submitDelivery(BaseRxActivity context, CreateOrderRequest body, boolean isApiD) {
        // If either field is null, nothing is subscribed, so the view gets no loading, success or
        // error callback at all.
        if (view != null && model != null) {
            // A null Observable from the repository is also treated as nothing to do: no observer
            // is attached and the view is never told anything.
            Observable<ResponseBody> observable = model.getBookingInstallDate2(context, body);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<ResponseBody>(context, true, false) {
                    @Override
                    protected void onResponse(ResponseBody response) {
                        try {
                            // view is checked again because this runs after the response
                            // arrives, and the field may have been cleared since the request was
                            // sent.
                            if (view == null) { response.close(); return; }
                            Gson gson = new Gson();
                            // OkHttp's string() reads the whole body into memory and closes it, so
                            // the body can be read only once and needs no separate close on this
                            // path.
                            String result = response.string();
                            // ResponseBean turns the text into a JSONObject; if the result is null
                            // or has no "code" key, the callback ends without calling the view.
                            JSONObject jsonObject = new ResponseBean(result).getJsonObject();
                            if (jsonObject != null && jsonObject.has("code")) {
                                // A code other than 1 or 10000, for example 0, skips the success
                                // branch, so no onLoadPreSaleBooking call is made for that
                                // response.
                                int code = jsonObject.getInt("code");
                                // optJSONObject gives null when "data" is missing or is not an
                                // object; with a success code, that null makes data.toString()
                                // throw on the next step, and the catch block reports it as a
                                // failed booking.
                                JSONObject data = jsonObject.optJSONObject("data");
                                // 1 and 10000 are both success codes
                                if (code == 1 || code == 10000) {
                                    // Gson maps the data object onto PreSaleBookingData, and the
                                    // numeric code is then stored on it as text, so 10000 becomes
                                    // "10000".
                                    PreSaleBookingData bookingData = gson.fromJson(data.toString(), PreSaleBookingData.class);
                                    if (bookingData != null)
                                        bookingData.setCode(code + "");
                                    // isApiD reaches the view only here; the failure paths report
                                    // false in its place.
                                    view.onLoadPreSaleBooking(bookingData, isApiD);
                                }
                            }

                        } catch (Exception ex) {
                            // Read or parse failures end here and reach the view as a failed
                            // booking.
                            ex.printStackTrace();
                            if (view != null)
                                view.onLoadPreSaleBooking(null, false);
                        }
                    }

                    @Override
                    protected void cancelLoading() {
                        if (view != null)
                            view.cancelLoading();
                    }

                    @Override
                    protected void onError(String e) {
                        // A request-level error is reported the same way as a parse failure: a
                        // null booking with isApiD false.
                        if (view != null)
                            view.onLoadPreSaleBooking(null, false);
                    }

                    @Override
                    protected void showLoading(boolean[] isRequest) {
                        if (view != null)
                            view.showLoading(isRequest);
                    }
                });
            }

        }
    }

    @Override
    public void loadDeductionAmount(BaseRxActivity activity, CreateOrderRequest body) {
        if (view != null && model != null) {
            Observable<DeductionAmount> observable = model.getDeductionAmount2(activity, body);
            if (observable != null) {
                // Here the observer already delivers a parsed DeductionAmount, so no JSON handling
                // or body closing is needed in this method.
                observable.subscribe(new BaseLoadProductObserver<DeductionAmount>(activity, true, false) {
                    @Override
                    protected void onResponse(DeductionAmount amount) {
                        if (view != null)
                            view.onLoadDeduction(amount);
                    }

                    @Override
                    protected void cancelLoading() {
                        if (view != null)
                            view.cancelLoading();
                    }

                    @Override
                    protected void onError(String e) {
                        // On failure the view only hides its progress; onLoadDeduction is not
                        // called, so no deduction value is delivered for a failed request.
                        if (view != null)
                            view.hideProgress();
                    }

                    @Override
                    protected void showLoading(boolean[] isRequest) {
                        if (view != null)
                            view.showLoading(isRequest);
                    }
                });
            }
        }
    }

    @Override
    public void loadRawResponse(BaseRxActivity activity, CreateOrderRequest body) {
        if (view != null && model != null) {
            Observable<ResponseBody> observable = model.getChePinDeliveryFee(activity, body);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<ResponseBody>(activity, true, false) {
                    @Override
                    protected void onResponse(ResponseBody response) {
                        try {
                            // The fee response is not parsed; its raw text is shown as a toast.
                            // When the view has gone, the body is closed without being read so
                            // that its resources are released, while string() on the first branch
                            // closes it by itself.
                            if (response != null && view != null)
                                view.showToast(response.string());
                            else if (response != null)
                                response.close();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    protected void cancelLoading() {
                        if (view != null)
                            view.cancelLoading();
                    }

                    @Override
                    protected void onError(String e) {
                        if (view != null)
                            view.showToast("");
                    }

                    @Override
                    protected void showLoading(boolean[] isRequest) {
                        if (view != null)
                            view.showLoading(isRequest);
                    }
                });
            }
        }
    }

    @Override
    public void loadDelivery(BaseRxActivity activity, CreateOrderRequest body) {
        if (view != null && model != null) {
            Observable<CreateOrderPayInfo> observable = model.createOrder(activity, body);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<CreateOrderPayInfo>(activity, true, false) {
                    @Override
                    protected void onResponse(CreateOrderPayInfo amount) {
                        if (view != null)
                            view.onLoadPayInfo(amount);
                    }

                    @Override
                    protected void cancelLoading() {
                        if (view != null)
                            view.cancelLoading();
                    }

                    @Override
                    protected void onError(String e) {
                        // This is the one error path in the class that passes the error text e on
                        // unchanged to a dedicated failure callback, onLoadCreateFailed.
                        if (view != null)
                            view.onLoadCreateFailed(e);
                    }

                    @Override
                    protected void showLoading(boolean[] isRequest) {
                        if (view != null)
                            view.showLoading(isRequest);
                    }
                });

            }
        }
    }

    /**
     * Intentionally empty: this presenter makes no request for loadArriveTime.
     */
    @Override
    public void loadArriveTime(BaseRxActivity activity, CreateOrderRequest body) {

    }

    @Override
    public void checkDelivery(BaseRxActivity activity, CreateOrderRequest body) {
        if (view != null && model != null) {
            // The pre-sale confirmation comes back as a FirmOrderDataForTire that the observer has
            // already parsed and is handed on whole.
            Observable<FirmOrderDataForTire> observable = model.getProductPreSaleConfirm2(activity, body);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<FirmOrderDataForTire>(activity, true, false) {
                    @Override
                    protected void onResponse(FirmOrderDataForTire amount) {
                        if (view != null)
                            view.onLoadFirmOrderTireData(amount);
                    }

                    @Override
                    protected void cancelLoading() {
                        if (view != null)
                            view.cancelLoading();
                    }

                    @Override
                    protected void onError(String e) {
                        // Failure arrives through the same callback as success, with null, so
                        // onLoadFirmOrderTireData must accept a null argument.
                        if (view != null)
                            view.onLoadFirmOrderTireData(null);
                    }

                    @Override
                    protected void showLoading(boolean[] isRequest) {
                        if (view != null)
                            view.showLoading(isRequest);
                    }
                });
            }
        }
    }

    @Override
    public void applyDelivery(BaseRxActivity activity, CreateOrderRequest body) {
        if (view != null && model != null) {
            Observable<ResponseBody> observable = model.getShopCheckBooking2(activity, body);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<ResponseBody>(activity, true, false) {
                    @Override
                    protected void onResponse(ResponseBody response) {
                        try {
                            // As in submitDelivery, the body is closed unread if the view was
                            // cleared before the response arrived.
                            if (view == null) { response.close(); return; }
                            String content = response.string();
                            ResponseBean responseBean = new ResponseBean(content);
                            JSONObject data = responseBean.getJsonObject();
                            if (data != null && data.has("code")) {
                                int code = data.getInt("code");
                                // optBoolean gives false when "data" is absent or is neither a
                                // boolean nor the text "true" or "false", so a success code
                                // without data reports that installation is not supported rather
                                // than failing.
                                boolean isIns = data.optBoolean("data");
                                // Any other code, or a body without "code", leads to no view call,
                                // the same as in submitDelivery.
                                if (code == 1 || code == 10000) {
                                    FirmOrderDataForTire dataForTire = new FirmOrderDataForTire();
                                    // Only the install flag is set on this new object, and the
                                    // other fields keep their defaults; it goes to
                                    // onLoadFirmOrderTire, which is a different callback from the
                                    // onLoadFirmOrderTireData used by checkDelivery.
                                    dataForTire.setsSupportInstall(isIns);
                                    view.onLoadFirmOrderTire(dataForTire);
                                }
                            }

                        } catch (Exception ex) {
                            // Failures while reading or parsing the body end here and are
                            // reported through showError.
                            ex.printStackTrace();
                            // Throwable.getMessage can return null, so an empty string is sent in
                            // that case to give showError a non-null text.
                            if (view != null)
                                view.showError(ex.getMessage() != null ? ex.getMessage() : "");
                        }
                    }

                    @Override
                    protected void cancelLoading() {
                        if (view != null)
                            view.cancelLoading();
                    }

                    @Override
                    protected void onError(String e) {
                        if (view != null)
                            view.showError(e);
                    }

                    @Override
                    protected void showLoading(boolean[] isRequest) {
                        if (view != null)
                            view.showLoading(isRequest);
                    }
                });
            }
        }
    }

    @Override
    public void refreshDelivery(BaseRxActivity activity, CreateOrderRequest body) {
        if (view != null && model != null) {
            // The observer delivers a parsed ConfirmCouponData, which is passed to onLoadCoupon as
            // it arrives.
            Observable<ConfirmCouponData> observable = model.getCouponList(activity, body);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<ConfirmCouponData>(activity, true, false) {
                    @Override
                    protected void onResponse(ConfirmCouponData amount) {
                        if (view != null)
                            view.onLoadCoupon(amount);
                    }

                    @Override
                    protected void cancelLoading() {
                        if (view != null)
                            view.cancelLoading();
                    }

                    @Override
                    protected void onError(String e) {
                        // Coupon errors go to showMessage with the error text instead of to
                        // onLoadCoupon, so onLoadCoupon is never called for a failed request.
                        if (view != null)
                            view.showMessage(e);
                    }

                    @Override
                    protected void showLoading(boolean[] isRequest) {
                        if (view != null)
                            view.showLoading(isRequest);
                    }
                });
            }
        }
    }

}
