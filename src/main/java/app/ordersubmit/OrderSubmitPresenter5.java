/*
 * Presenter that runs order-submission requests and passes their results to a view. The
 * constructor stores the view and creates the model, and each request method below uses both. A
 * request method runs only when both fields are non-null: it casts the model to
 * OrderPaySubmitService, asks it for an Observable built from the activity and a
 * CreateOrderRequest, and subscribes a BaseLoadProductObserver whose callbacks forward the result,
 * an error or the loading state to the view. Two of the calls return a raw ResponseBody, which is
 * parsed here as JSON. A code of 1 or 10000 counts as success.
 */
package app.ordersubmit;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataForTire;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderPayInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.PreSaleBookingData;
import cn.DorteMex.ui.DTReportAPI;

import app.order.contract.InvoiceContract;
import app.order.submit.OrderPaySubmitService;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import app.order.submit.OrderSubmitApiImpl2;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import app.json2.JsonResponse;

import com.google.gson.Gson;

/**
 * The view and model fields are inherited from InvoiceContract.Presenter and are not declared
 * here. Every callback reads the view through OrderSubmitPresenter5.this and rechecks it for null,
 * so results are dropped if that field has become null before the response arrives.
 */
public class OrderSubmitPresenter5 extends InvoiceContract.Presenter {

    /**
     * The view parameter is typed InvoiceContract.Model but is stored as the view. The model is
     * created here as an OrderSubmitApiImpl2, and every request method later casts it to
     * OrderPaySubmitService, so that type must stay assignable to the interface.
     */
    public OrderSubmitPresenter5(InvoiceContract.Model view) {
        this.view = view;
        this.model = new OrderSubmitApiImpl2();
    }

    @Override
    public void fetchDeductionAmount(final BaseRxActivity baseRxActivity, CreateOrderRequest request) {
        if (this.view != null && this.model != null) {
            // The cast is what exposes the request methods. A model that is not an
            // OrderPaySubmitService would throw ClassCastException here.
            OrderPaySubmitService orderSubmitApi = (OrderPaySubmitService) this.model;
            Observable<DeductionAmount> observable = orderSubmitApi.fetchDeductionAmount(baseRxActivity, request);
            // If the service returns no Observable, nothing is subscribed, no loading state is
            // shown and the view gets no callback.
            if (observable != null) {
                // The observer is an anonymous subclass, so it keeps a reference to this presenter
                // until the stream ends. Its showLoading and cancelLoading overrides only pass the
                // loading state through to the view.
                observable.subscribe(new BaseLoadProductObserver<DeductionAmount>(baseRxActivity, true, false) {
                    @Override
                    public void onResponse(DeductionAmount o) {
                        // A successful deduction result goes to onLoadFirmOrderIntegral as the
                        // typed DeductionAmount, with no parsing done here.
                        if (OrderSubmitPresenter5.this.view != null)
                            OrderSubmitPresenter5.this.view.onLoadFirmOrderIntegral(o);
                    }

                    @Override
                    public void cancelLoading() {
                        if (OrderSubmitPresenter5.this.view != null)
                            OrderSubmitPresenter5.this.view.cancelLoading();
                    }

                    // The error message s is dropped. The view only learns that the deduction
                    // request failed.
                    @Override
                    public void onError(String s) {
                        if (OrderSubmitPresenter5.this.view != null)
                            OrderSubmitPresenter5.this.view.onLoadFirmOrderIntegralError();
                    }

                    @Override
                    public void showLoading(boolean[] booleens) {
                        if (OrderSubmitPresenter5.this.view != null)
                            OrderSubmitPresenter5.this.view.showLoading(booleens);
                    }
                });
            }
        }
    }

    /**
     * Fetches data through the service's queryPromo call, parses it by hand into
     * PreSaleBookingData, and returns the needInvoice flag together with that data.
     */
    @Override
    public void setNeedInvoice(final BaseRxActivity baseRxActivity, CreateOrderRequest request, final boolean needInvoice) {

        if (this.view != null && this.model != null) {
            OrderPaySubmitService orderSubmitApi = (OrderPaySubmitService) this.model;
            Observable<ResponseBody> bookToInstallObservable = orderSubmitApi.queryPromo(baseRxActivity, request);
            if (bookToInstallObservable != null) {
                bookToInstallObservable.subscribe(new BaseLoadProductObserver<ResponseBody>(baseRxActivity, true, false) {
                    @Override
                    public void onResponse(ResponseBody o) {
                        try {
                            // Closing the body before returning releases it even though nothing
                            // reads it. The string() call further down consumes and closes the
                            // body in the normal path.
                            if (OrderSubmitPresenter5.this.view == null) {
                                o.close();
                                return;
                            }
                            Gson gson = new Gson();
                            String json = o.string();
                            // JsonResponse may return null. In that case, or when there is no
                            // "code" key, the method returns without calling the view.
                            JSONObject data = new JsonResponse(json).toJsonObject();
                            if (data != null && data.has("code")) {
                                // org.json getInt accepts a number or a numeric string. Any other
                                // value throws JSONException, which the catch below turns into the
                                // error callback.
                                int code = data.getInt("code");
                                JSONObject dataObj = data.optJSONObject("data");
                                // Example: {"code":10000,"data":{...}} passes this check and is
                                // parsed. A body with {"code":0} passes the outer check but fails
                                // this one, and no view callback fires.
                                if (code == 1 || code == 10000) {
                                    // dataObj comes from optJSONObject and is null when "data" is
                                    // missing or is not an object. The toString() call then
                                    // throws, the catch reports it, and the view gets the error callback.
                                    PreSaleBookingData confirmData = gson.fromJson(dataObj.toString(), PreSaleBookingData.class);

                                    if (confirmData != null) {
                                        // The numeric code is copied onto the bean as a string, so
                                        // a code of 10000 is stored as "10000".
                                        confirmData.setCode(code + "");
                                    }
                                    // needInvoice is final so the anonymous observer can capture
                                    // it. It is passed back exactly as the caller gave it.
                                    OrderSubmitPresenter5.this.view.onLoadBookingDate(confirmData, needInvoice);
                                }
                            }

                        } catch (Exception e) {
                            // Parse failures are reported with no extra context and then
                            // passed to the view as a failed booking. The loading state still relies on cancelLoading from the
                            // observer.
                            DTReportAPI.reportException(e, null);
                            e.printStackTrace();
                            if (OrderSubmitPresenter5.this.view != null)
                                OrderSubmitPresenter5.this.view.onLoadBookingDate(null, false);
                        }
                    }

                    @Override
                    public void cancelLoading() {

                        if (OrderSubmitPresenter5.this.view != null)
                            OrderSubmitPresenter5.this.view.cancelLoading();
                    }

                    // Network and observer errors reach the view the same way a parse failure
                    // does: as null data with false.
                    @Override
                    public void onError(String s) {

                        if (OrderSubmitPresenter5.this.view != null)
                            OrderSubmitPresenter5.this.view.onLoadBookingDate(null, false);
                    }

                    @Override
                    public void showLoading(boolean[] booleens) {
                        if (OrderSubmitPresenter5.this.view != null)
                            OrderSubmitPresenter5.this.view.showLoading(booleens);
                    }
                });
            }

        }
    }

    /**
     * The method body is empty, so calling it starts no request and triggers no view callback.
     */
    @Override
    public void fetchArriveTime(BaseRxActivity activity, CreateOrderRequest request) {
    }

    /**
     * Delivers the delivery-fee response body to the view as an unparsed string. An empty string
     * stands for failure.
     */
    @Override
    public void fetchDeliveryFee(final BaseRxActivity baseRxActivity, CreateOrderRequest request) {
        if (this.view != null && this.model != null) {
            OrderPaySubmitService orderSubmitApi = (OrderPaySubmitService) this.model;
            Observable<ResponseBody> deliveryFeeObservable = orderSubmitApi.fetchDeliveryFee(baseRxActivity, request);
            if (deliveryFeeObservable != null) {
                deliveryFeeObservable.subscribe(new BaseLoadProductObserver<ResponseBody>(baseRxActivity, true, false) {
                    @Override
                    public void onResponse(ResponseBody responseBody) {
                        // A null body produces no view callback at all.
                        if (responseBody != null) {
                            try {
                                if (OrderSubmitPresenter5.this.view != null) {
                                    // string() reads the whole body into memory and then closes
                                    // it. An IOException while reading is handled by the catch
                                    // below.
                                    OrderSubmitPresenter5.this.view.onLoadGradeDeliveryFee(responseBody.string());
                                }
                            } catch (Exception e) {
                                DTReportAPI.reportException(e, null);
                                e.printStackTrace();
                                // The error path sends "" instead of null. A view that treats an
                                // empty string as an error covers both the read failure here and
                                // onError.
                                if (OrderSubmitPresenter5.this.view != null)
                                    OrderSubmitPresenter5.this.view.onLoadGradeDeliveryFee("");
                            }
                        }
                    }

                    @Override
                    public void cancelLoading() {
                        if (OrderSubmitPresenter5.this.view != null)
                            OrderSubmitPresenter5.this.view.cancelLoading();
                    }

                    @Override
                    public void onError(String s) {
                        if (OrderSubmitPresenter5.this.view != null) {
                            // The error message is not passed on, so a read failure and a request
                            // error look the same to the view.
                            OrderSubmitPresenter5.this.view.onLoadGradeDeliveryFee("");
                        }
                    }

                    @Override
                    public void showLoading(boolean[] booleens) {
                        if (OrderSubmitPresenter5.this.view != null)
                            OrderSubmitPresenter5.this.view.showLoading(booleens);
                    }
                });
            }
        }
    }

    /**
     * Asks the service's createPayInfo for payment information and reports success through
     * onLoadCreateOrder. Failure goes to onLoadCreateFailed along with the error message.
     */
    @Override
    public void refreshInvoice(final BaseRxActivity baseRxActivity, CreateOrderRequest request) {
        if (this.view != null && this.model != null) {
            OrderPaySubmitService orderSubmitApi = (OrderPaySubmitService) this.model;
            Observable<CreateOrderPayInfo> observable = orderSubmitApi.createPayInfo(baseRxActivity, request);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<CreateOrderPayInfo>(baseRxActivity, true, false) {
                    @Override
                    public void onResponse(CreateOrderPayInfo createOrderPayInfo) {
                        if (OrderSubmitPresenter5.this.view != null)
                            OrderSubmitPresenter5.this.view.onLoadCreateOrder(createOrderPayInfo);
                    }

                    @Override
                    public void cancelLoading() {
                        if (OrderSubmitPresenter5.this.view != null)
                            OrderSubmitPresenter5.this.view.cancelLoading();
                    }

                    // This method and the coupon request are the only ones whose failure callback
                    // receives the error text.
                    @Override
                    public void onError(String s) {
                        if (OrderSubmitPresenter5.this.view != null)
                            OrderSubmitPresenter5.this.view.onLoadCreateFailed(s);
                    }

                    @Override
                    public void showLoading(boolean[] booleens) {
                        if (OrderSubmitPresenter5.this.view != null)
                            OrderSubmitPresenter5.this.view.showLoading(booleens);
                    }
                });
            }

        }
    }

    /**
     * Fetches a FirmOrderDataForTire through the service's getFirmOrderForTire and hands it to
     * onLoadTirePreSaleConfirm.
     */
    @Override
    public void selectInvoiceTitle(final BaseRxActivity baseRxActivity, CreateOrderRequest request) {

        if (this.view != null && this.model != null) {
            OrderPaySubmitService orderSubmitApi = (OrderPaySubmitService) this.model;
            Observable<FirmOrderDataForTire> tirePreSaleObservable = orderSubmitApi.getFirmOrderForTire(baseRxActivity, request);
            if (tirePreSaleObservable != null) {
                tirePreSaleObservable.subscribe(new BaseLoadProductObserver<FirmOrderDataForTire>(baseRxActivity, true, false) {
                    @Override
                    public void onResponse(FirmOrderDataForTire tirePreSaleConfirmData) {

                        if (OrderSubmitPresenter5.this.view != null)
                            OrderSubmitPresenter5.this.view.onLoadTirePreSaleConfirm(tirePreSaleConfirmData);
                    }

                    @Override
                    public void cancelLoading() {
                        if (OrderSubmitPresenter5.this.view != null)
                            OrderSubmitPresenter5.this.view.cancelLoading();

                    }

                    // Failure reuses the success callback with null, so onLoadTirePreSaleConfirm
                    // has to handle a null argument.
                    @Override
                    public void onError(String s) {
                        if (OrderSubmitPresenter5.this.view != null)
                            OrderSubmitPresenter5.this.view.onLoadTirePreSaleConfirm(null);

                    }

                    @Override
                    public void showLoading(boolean[] booleens) {
                        if (OrderSubmitPresenter5.this.view != null)
                            OrderSubmitPresenter5.this.view.showLoading(booleens);
                    }
                });
            }

        }
    }

    /**
     * Runs the service's queryShopCheck request and turns its boolean "data" field into a
     * FirmOrderDataForTire that carries only the install-support flag.
     */
    @Override
    public void selectInvoiceType(final BaseRxActivity baseRxActivity, CreateOrderRequest request) {
        if (this.view != null && this.model != null) {
            OrderPaySubmitService orderSubmitApi = (OrderPaySubmitService) this.model;
            Observable<ResponseBody> checkBookingDateObservable = orderSubmitApi.queryShopCheck(baseRxActivity, request);
            if (checkBookingDateObservable != null) {
                checkBookingDateObservable.subscribe(new BaseLoadProductObserver<ResponseBody>(baseRxActivity, true, false) {
                    @Override
                    public void onResponse(ResponseBody o) {
                        try {
                            // The view is checked before the body is read, so the body is closed
                            // unread when nobody is listening.
                            if (OrderSubmitPresenter5.this.view == null) {
                                o.close();
                                return;
                            }
                            String json = o.string();

                            JSONObject data = new JsonResponse(json).toJsonObject();
                            if (data != null && data.has("code")) {
                                int code = data.getInt("code");
                                // optBoolean returns false when "data" is missing or cannot be
                                // read as a boolean, so a missing value reads as "not supported"
                                // and does not throw.
                                boolean isSupport = data.optBoolean("data");
                                // Example: {"code":1,"data":true} creates a bean with the flag set
                                // to true and delivers it. {"code":1} delivers the flag as false.
                                if (code == 1 || code == 10000) {
                                    FirmOrderDataForTire confirmData = new FirmOrderDataForTire();
                                    confirmData.setsSupportInstall(isSupport);
                                    // The new bean has only the support flag set. Its other fields
                                    // keep whatever defaults the no-argument constructor gives
                                    // them.
                                    OrderSubmitPresenter5.this.view.onLoadShopCheckBooking(confirmData);
                                }
                            }

                        } catch (Exception e) {
                            // A parse failure here is reported and logged, but the view gets no
                            // callback. The loading state depends on cancelLoading from the
                            // observer.
                            DTReportAPI.reportException(e, null);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void cancelLoading() {
                        if (OrderSubmitPresenter5.this.view != null)
                            OrderSubmitPresenter5.this.view.cancelLoading();
                    }

                    // The error message is passed to onLoadShopCheckBooking, which implies the
                    // contract has an overload taking a String next to the one taking the bean.
                    @Override
                    public void onError(String s) {
                        if (OrderSubmitPresenter5.this.view != null)
                            OrderSubmitPresenter5.this.view.onLoadShopCheckBooking(s);
                    }

                    @Override
                    public void showLoading(boolean[] booleens) {
                        if (OrderSubmitPresenter5.this.view != null)
                            OrderSubmitPresenter5.this.view.showLoading(booleens);
                    }
                });
            }
        }
    }

    /**
     * Loads ConfirmCouponData through the service's getConfirmCouponData. The result goes to
     * onLoadCouponData, and a failure goes to onLoadCouponFailed with the error message.
     */
    @Override
    public void selectInvoiceContent(final BaseRxActivity baseRxActivity, CreateOrderRequest request) {
        if (this.view != null && this.model != null) {
            OrderPaySubmitService orderSubmitApi = (OrderPaySubmitService) this.model;
            // The request is passed to the service without changes. Any coupon selection has to be
            // set on the request before this call.
            Observable<ConfirmCouponData> couponObservable = orderSubmitApi.getConfirmCouponData(baseRxActivity, request);
            if (couponObservable != null) {
                couponObservable.subscribe(new BaseLoadProductObserver<ConfirmCouponData>(baseRxActivity, true, false) {
                    @Override
                    public void onResponse(ConfirmCouponData confirmCouponData) {
                        if (OrderSubmitPresenter5.this.view != null)
                            OrderSubmitPresenter5.this.view.onLoadCouponData(confirmCouponData);
                    }

                    @Override
                    public void cancelLoading() {
                        if (OrderSubmitPresenter5.this.view != null)
                            OrderSubmitPresenter5.this.view.cancelLoading();
                    }

                    @Override
                    public void onError(String s) {
                        if (OrderSubmitPresenter5.this.view != null)
                            OrderSubmitPresenter5.this.view.onLoadCouponFailed(s);
                    }

                    // Loading visibility is driven by the observer, which passes a boolean array.
                    // The presenter forwards that array to the view unchanged, as every other
                    // request method here does.
                    @Override
                    public void showLoading(boolean[] booleens) {

                        if (OrderSubmitPresenter5.this.view != null)
                            OrderSubmitPresenter5.this.view.showLoading(booleens);
                    }
                });
            }

        }
    }

}
