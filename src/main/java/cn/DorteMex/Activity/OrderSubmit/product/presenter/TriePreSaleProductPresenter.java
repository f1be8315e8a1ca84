/*
 * Drives the pre-sale order screen: each presenter call becomes one request on
 * TriePreSaleModelProduct, and its single reply goes to a matching method on the
 * TirePreSaleContract view. Every public method with a body follows the same path. It checks that
 * view and model are set, asks the model for an Observable built from the activity and the
 * CreateOrderRequest, and subscribes a BaseLoadProductObserver whose hooks call back into the
 * view. The inherited view and model fields are the only state these methods share, and no method
 * here needs another to have run first. Failures reach the view in different forms depending on
 * the request: a null result, a message, an empty string or a bare completion call.
 */
package cn.DorteMex.Activity.OrderSubmit.product.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataForTire;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderPayInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.PreSaleBookingData;
import cn.DorteMex.Activity.OrderSubmit.product.contract.TirePreSaleContract;
import cn.DorteMex.Activity.OrderSubmit.product.model.TriePreSaleModelProduct;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

public class TriePreSaleProductPresenter extends TirePreSaleContract.Presenter {

    /**
     * The presenter builds its own TriePreSaleModelProduct with new, so two presenters never share
     * a model instance.
     */
    public TriePreSaleProductPresenter(TirePreSaleContract.View view) {
        this.view = view;
        this.model = new TriePreSaleModelProduct();
    }

    @Override
    public void loadData(BaseRxActivity activity, CreateOrderRequest request) {
        // If view or model is null the call returns at once. No request starts and the view gets
        // no callback.
        if (view != null && model != null) {
            Observable<CreateOrderPayInfo> observable = model.createPreSaleOrder(activity, request);
            // A null Observable from the model is skipped the same way: nothing is subscribed, so
            // none of the hooks below run for this call.
            if (observable != null) {
                // The anonymous observer reads the inherited view field each time a callback
                // fires, not when loadData was called. It reports to whichever view the field
                // holds at that moment, or to none. Each call makes a new subscription, and
                // nothing here cancels an earlier request or orders the replies of overlapping
                // calls.
                observable.subscribe(new BaseLoadProductObserver<CreateOrderPayInfo>(activity, true, false) {
                    @Override
                    protected void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    protected void onResponse(CreateOrderPayInfo data) {
                        if (view != null)
                            view.showPayInfo(data);
                    }

                    @Override
                    protected void onError(String msg) {
                        // The error text goes to onLoadCreateFailed, so the view decides how a
                        // failed order creation is shown.
                        if (view != null)
                            view.onLoadCreateFailed(msg);
                    }

                    @Override
                    protected void showLoading(boolean[] isShow) {
                        // The boolean array comes from BaseLoadProductObserver and is forwarded
                        // unchanged; this presenter never reads or changes it.
                        if (view != null)
                            view.showLoading(isShow);
                    }
                });
            }
        }
    }

    @Override
    public void loadPrice(BaseRxActivity activity, CreateOrderRequest request) {
        if (view != null && model != null) {
            // loadPrice asks the model for the pre-sale confirm data, and both its result and its
            // failure end in showTireOrder.
            Observable<FirmOrderDataForTire> observable = model.getPreSaleConfirm(activity, request);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<FirmOrderDataForTire>(activity, true, false) {
                    @Override
                    protected void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    protected void onResponse(FirmOrderDataForTire data) {
                        if (view != null)
                            view.showTireOrder(data);
                    }

                    @Override
                    protected void onError(String msg) {
                        // Failure is reported as showTireOrder with null and the message is
                        // dropped, so the view must treat a null FirmOrderDataForTire as a failed
                        // load. The cast gives null that static type, so overload resolution picks
                        // the method that takes FirmOrderDataForTire.
                        if (view != null)
                            view.showTireOrder((FirmOrderDataForTire) null);
                    }

                    @Override
                    protected void showLoading(boolean[] isShow) {
                        if (view != null)
                            view.showLoading(isShow);
                    }
                });
            }
        }
    }

    @Override
    public void loadCoupons(BaseRxActivity activity, CreateOrderRequest request) {
        if (view != null && model != null) {
            // The request here is checkShopBooking. Its FirmOrderDataForTire reply goes to
            // showFirmOrderData, not to showTireOrder as in loadPrice.
            Observable<FirmOrderDataForTire> observable = model.checkShopBooking(activity, request);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<FirmOrderDataForTire>(activity, true, false) {
                    @Override
                    protected void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    protected void onResponse(FirmOrderDataForTire data) {
                        if (view != null)
                            view.showFirmOrderData(data);
                    }

                    @Override
                    protected void onError(String msg) {
                        // Unlike loadPrice, a failure here keeps the message and passes it to
                        // showWarning, and showFirmOrderData is not called.
                        if (view != null)
                            view.showWarning(msg);
                    }

                    @Override
                    protected void showLoading(boolean[] isShow) {
                        if (view != null)
                            view.showLoading(isShow);
                    }
                });
            }
        }
    }

    @Override
    public void loadServices(BaseRxActivity activity, CreateOrderRequest request) {
        if (view != null && model != null) {
            Observable<ConfirmCouponData> observable = model.getPreSaleCouponList(activity, request);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<ConfirmCouponData>(activity, true, false) {
                    @Override
                    protected void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    protected void onResponse(ConfirmCouponData data) {
                        if (view != null)
                            view.showCouponData(data);
                    }

                    @Override
                    protected void onError(String msg) {
                        // Failure shows the message through showTip only; showCouponData is not
                        // called, so the view keeps whatever coupon data it already had.
                        if (view != null)
                            view.showTip(msg);
                    }

                    @Override
                    protected void showLoading(boolean[] isShow) {
                        if (view != null)
                            view.showLoading(isShow);
                    }
                });
            }
        }
    }

    @Override
    public void loadArriveTime(BaseRxActivity activity, CreateOrderRequest request) {

    }

    @Override
    public void loadRawResponse(BaseRxActivity activity, CreateOrderRequest request) {
        if (view != null && model != null) {
            // getGradeDeliveryFee2 yields the raw OkHttp ResponseBody with no parsing, so the view
            // receives the body text as ResponseBody.string() decodes it.
            Observable<ResponseBody> observable = model.getGradeDeliveryFee2(activity, request);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<ResponseBody>(activity, true, false) {
                    @Override
                    protected void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    protected void onResponse(ResponseBody responseBody) {
                        // ResponseBody.string() reads the body and can throw IOException; the
                        // view then receives the same empty string as a failed request.
                        try {
                            // If the body or the view is null, no showMessage call is made at all,
                            // whereas the failure paths send an empty string. string() also
                            // consumes the body, so it is read only once here.
                            if (responseBody != null && view != null) {
                                String string = responseBody.string();
                                view.showMessage(string);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (view != null)
                                view.showMessage("");
                        }
                    }

                    @Override
                    protected void onError(String msg) {
                        // The failure message is discarded. The view gets the same empty string it
                        // gets for an unreadable body, so it cannot tell the two cases apart.
                        if (view != null)
                            view.showMessage("");
                    }

                    @Override
                    protected void showLoading(boolean[] isShow) {
                        if (view != null)
                            view.showLoading(isShow);
                    }
                });
            }
        }
    }

    @Override
    public void loadNothing(BaseRxActivity activity, CreateOrderRequest request) {
        if (view != null && model != null) {
            // getDeductionAmount2 fetches the deduction amount, and a successful reply is handed
            // to showDeductionAmount.
            Observable<DeductionAmount> observable = model.getDeductionAmount2(activity, request);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<DeductionAmount>(activity, true, false) {
                    @Override
                    protected void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    protected void onResponse(DeductionAmount data) {
                        if (view != null)
                            view.showDeductionAmount(data);
                    }

                    @Override
                    protected void onError(String msg) {
                        // A failure calls only onLoadFinished, with no message and no
                        // showDeductionAmount, so any amount the view already shows stays.
                        if (view != null)
                            view.onLoadFinished();
                    }

                    @Override
                    protected void showLoading(boolean[] isShow) {
                        if (view != null)
                            view.showLoading(isShow);
                    }
                });
            }
        }
    }

    @Override
    public void selectPreSale(BaseRxActivity activity, CreateOrderRequest request, boolean refresh) {
        if (view != null && model != null) {
            // refresh is not sent to the model; it only travels to the view with a successful
            // reply.
            Observable<PreSaleBookingData> observable = model.getBookingInstallDate2(activity, request);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<PreSaleBookingData>(activity, true, false) {
                    @Override
                    protected void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    protected void onResponse(PreSaleBookingData data) {
                        if (view != null)
                            view.showBookingData(data, refresh);
                    }

                    @Override
                    protected void onError(String msg) {
                        // On failure refresh is forced to false. For example,
                        // selectPreSale(activity, request, true) that fails still calls
                        // showBookingData(null, false).
                        if (view != null)
                            view.showBookingData(null, false);
                    }

                    @Override
                    protected void showLoading(boolean[] isShow) {
                        if (view != null)
                            view.showLoading(isShow);
                    }
                });
            }
        }
    }
}
