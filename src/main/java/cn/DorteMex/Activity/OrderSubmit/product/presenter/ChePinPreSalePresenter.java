/*
 * Drives a pre-sale order screen by pairing each public load method with one model call. Each
 * method asks the model for an Observable built from a CreateOrderRequest and subscribes a
 * BaseLoadProductObserver, which forwards the result, loading state and errors to the view. The
 * view and model fields come from the contract's Presenter base and are assigned in the
 * constructor. The load methods are independent and none calls another, so the caller decides
 * their order. Failures are reported differently per method: some pass null to the same show
 * method, while others use a separate view callback.
 */
package cn.DorteMex.Activity.OrderSubmit.product.presenter;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinPreSaleProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderPayInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.PreSaleBookingData;
import cn.DorteMex.Activity.OrderSubmit.product.contract.ChePinPreSaleContract;
import cn.DorteMex.Activity.OrderSubmit.product.model.ChePinPreSaleModelProduct;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

public class ChePinPreSalePresenter extends ChePinPreSaleContract.Presenter {

    /**
     * Keeps the given view and builds a new ChePinPreSaleModelProduct, so each presenter instance
     * owns its own model rather than sharing one.
     */
    public ChePinPreSalePresenter(ChePinPreSaleContract.View view) {
        this.view = view;
        this.model = new ChePinPreSaleModelProduct();
    }

    @Override
    public void loadArriveTime(BaseRxActivity activity, CreateOrderRequest request) {
        // Returning early means no request is made and the view receives no callback at all, not
        // even cancelLoading. The same guard opens every load method.
        if (view == null || model == null) {
            return;
        }

        // If the model returns null instead of an Observable, the method also ends quietly, and
        // the view sees neither loading nor a result.
        Observable<OrderArriveTimeData> observable = model.getArriveTime(activity, request);
        if (observable != null) {
            // The two boolean flags are passed unchanged to the observer base class, and every
            // method in this presenter passes the same pair.
            observable.subscribe(new BaseLoadProductObserver<OrderArriveTimeData>(activity, true, false) {

                @Override
                protected void onResponse(OrderArriveTimeData data) {
                    // view is read from the field when the callback runs, not captured at
                    // subscribe time. A view that becomes null in between is skipped here and in
                    // every other hook.
                    if (view != null) {
                        view.showArriveTime(data);
                    }
                }

                @Override
                protected void cancelLoading() {
                    if (view != null) {
                        view.cancelLoading();
                    }
                }

                // A failed lookup reaches the view as showArriveTime(null), so showArriveTime must
                // accept null as the no-data case. The error message is dropped.
                @Override
                protected void onError(String message) {
                    if (view != null) {
                        view.showArriveTime(null);
                    }
                }

                // The sign array comes from the observer base class and is forwarded as is. The
                // presenter neither reads nor changes it.
                @Override
                protected void showLoading(boolean[] sign) {
                    if (view != null) {
                        view.showLoading(sign);
                    }
                }
            });
        }
    }

    @Override
    public void loadNothing(BaseRxActivity activity, CreateOrderRequest request) {
        if (view == null || model == null) {
            return;
        }

        // Fetches a DeductionAmount for the request through getDeductionAmount2 and passes it to
        // showDeductionAmount.
        Observable<DeductionAmount> observable = model.getDeductionAmount2(activity, request);
        if (observable != null) {
            observable.subscribe(new BaseLoadProductObserver<DeductionAmount>(activity, true, false) {

                @Override
                protected void onResponse(DeductionAmount data) {
                    if (view != null) {
                        view.showDeductionAmount(data);
                    }
                }

                @Override
                protected void cancelLoading() {
                    if (view != null) {
                        view.cancelLoading();
                    }
                }

                // Unlike the arrive-time lookup, a failure here does not call
                // showDeductionAmount(null). The view only gets onLoadFinished, and the presenter
                // sends no deduction value.
                @Override
                protected void onError(String message) {
                    if (view != null) {
                        view.onLoadFinished();
                    }
                }

                @Override
                protected void showLoading(boolean[] sign) {
                    if (view != null) {
                        view.showLoading(sign);
                    }
                }
            });
        }
    }

    @Override
    public void loadRawResponse(BaseRxActivity activity, CreateOrderRequest request) {
        if (view == null || model == null) {
            return;
        }

        // The model hands back the raw okhttp ResponseBody from getGradeDeliveryFee2, so this
        // presenter itself turns the body into the text given to showMessage.
        Observable<ResponseBody> observable = model.getGradeDeliveryFee2(activity, request);
        if (observable != null) {
            observable.subscribe(new BaseLoadProductObserver<ResponseBody>(activity, true, false) {

                @Override
                protected void onResponse(ResponseBody data) {
                    try {
                        // A null body with a live view produces no view callback at all, whereas
                        // the error path and the catch below both send a message.
                        if (data != null && view != null) {

                            // data.string() reads the whole body and can throw IOException; the
                            // catch then gives the view the same empty-string fallback as onError.
                            view.showMessage(data.string());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (view != null) {
                            view.showMessage("");
                        }
                    }
                }

                @Override
                protected void cancelLoading() {
                    if (view != null) {
                        view.cancelLoading();
                    }
                }

                // The error text is not passed on, so the view cannot tell a failed call from a
                // response whose body was empty.
                @Override
                protected void onError(String message) {
                    if (view != null) {
                        view.showMessage("");
                    }
                }

                @Override
                protected void showLoading(boolean[] sign) {
                    if (view != null) {
                        view.showLoading(sign);
                    }
                }
            });
        }
    }

    @Override
    public void loadData(BaseRxActivity activity, CreateOrderRequest request) {
        if (view == null || model == null) {
            return;
        }

        // Loads PreSaleBookingData for the request. Success and failure both go through
        // showBookingData, with null standing for failure.
        Observable<PreSaleBookingData> observable = model.getPreSaleBooking(activity, request);
        if (observable != null) {
            observable.subscribe(new BaseLoadProductObserver<PreSaleBookingData>(activity, true, false) {

                @Override
                protected void onResponse(PreSaleBookingData data) {
                    if (view != null) {
                        view.showBookingData(data);
                    }
                }

                @Override
                protected void cancelLoading() {
                    // cancelLoading and showLoading are forwarded the same way by all eight
                    // observers, so overlapping load calls all drive the same view loading
                    // methods.
                    if (view != null) {
                        view.cancelLoading();
                    }
                }

                @Override
                protected void onError(String message) {
                    if (view != null) {
                        view.showBookingData(null);
                    }
                }

                @Override
                protected void showLoading(boolean[] sign) {
                    if (view != null) {
                        view.showLoading(sign);
                    }
                }
            });
        }
    }

    @Override
    public void loadPrice(BaseRxActivity activity, CreateOrderRequest request) {
        if (view == null || model == null) {
            return;
        }

        // Fetches ConfirmCouponData through getCouponList2 and hands it to showCouponData.
        Observable<ConfirmCouponData> observable = model.getCouponList2(activity, request);
        if (observable != null) {
            observable.subscribe(new BaseLoadProductObserver<ConfirmCouponData>(activity, true, false) {

                @Override
                protected void onResponse(ConfirmCouponData data) {
                    if (view != null) {
                        view.showCouponData(data);
                    }
                }

                @Override
                protected void cancelLoading() {
                    if (view != null) {
                        view.cancelLoading();
                    }
                }

                // Here the error message itself reaches the view through showTip. showCouponData
                // is not called, so this presenter never replaces coupon data already shown after
                // a failure.
                @Override
                protected void onError(String message) {
                    if (view != null) {
                        view.showTip(message);
                    }
                }

                @Override
                protected void showLoading(boolean[] sign) {
                    if (view != null) {
                        view.showLoading(sign);
                    }
                }
            });
        }
    }

    @Override
    public void loadCoupons(BaseRxActivity activity, CreateOrderRequest request) {
        if (view == null || model == null) {
            return;
        }

        // Submits the request through createPreSaleOrder, and the resulting CreateOrderPayInfo
        // goes to showPayInfo. Each call subscribes a new observer, and the presenter keeps no
        // record of earlier calls.
        Observable<CreateOrderPayInfo> observable = model.createPreSaleOrder(activity, request);
        if (observable != null) {
            observable.subscribe(new BaseLoadProductObserver<CreateOrderPayInfo>(activity, true, false) {

                @Override
                protected void onResponse(CreateOrderPayInfo data) {
                    if (view != null) {
                        view.showPayInfo(data);
                    }
                }

                @Override
                protected void cancelLoading() {
                    if (view != null) {
                        view.cancelLoading();
                    }
                }

                // A failed order creation has its own view callback carrying the message, separate
                // from showPayInfo. This lets the view tell a failed order apart from a pay-info
                // result.
                @Override
                protected void onError(String message) {

                    if (view != null) {
                        view.onLoadCreateFailed(message);
                    }
                }

                @Override
                protected void showLoading(boolean[] sign) {
                    if (view != null) {
                        view.showLoading(sign);
                    }
                }
            });
        }
    }

    @Override
    public void loadServices(BaseRxActivity activity, CreateOrderRequest request) {
        if (view == null || model == null) {
            return;
        }

        // Fetches ChePinPreSaleProduct through getPreSaleProducts for the request and shows it
        // with showPreSaleProduct.
        Observable<ChePinPreSaleProduct> observable = model.getPreSaleProducts(activity, request);
        if (observable != null) {
            observable.subscribe(new BaseLoadProductObserver<ChePinPreSaleProduct>(activity, true, false) {

                @Override
                protected void onResponse(ChePinPreSaleProduct data) {
                    if (view != null) {
                        view.showPreSaleProduct(data);
                    }
                }

                @Override
                protected void cancelLoading() {
                    if (view != null) {
                        view.cancelLoading();
                    }
                }

                // Follows the same null-on-error convention as showArriveTime and showBookingData,
                // so showPreSaleProduct must handle null.
                @Override
                protected void onError(String message) {
                    if (view != null) {
                        view.showPreSaleProduct(null);
                    }
                }

                @Override
                protected void showLoading(boolean[] sign) {
                    if (view != null) {
                        view.showLoading(sign);
                    }
                }
            });
        }
    }

    @Override
    public void loadInsurance(BaseRxActivity activity, CreateOrderRequest request) {
        if (view == null || model == null) {
            return;
        }

        // Resolves a RegionByAddress through getRegionByAddress3 from the same CreateOrderRequest
        // type the other calls use, then passes it to showRegion.
        Observable<RegionByAddress> observable = model.getRegionByAddress3(activity, request);
        if (observable != null) {
            observable.subscribe(new BaseLoadProductObserver<RegionByAddress>(activity, true, false) {

                @Override
                protected void onResponse(RegionByAddress data) {
                    if (view != null) {
                        view.showRegion(data);
                    }
                }

                @Override
                protected void cancelLoading() {
                    if (view != null) {
                        view.cancelLoading();
                    }
                }

                // An error again maps to showRegion(null), and the error message is discarded.
                @Override
                protected void onError(String message) {
                    if (view != null) {
                        view.showRegion(null);
                    }
                }

                @Override
                protected void showLoading(boolean[] sign) {
                    if (view != null) {
                        view.showLoading(sign);
                    }
                }
            });
        }
    }

}
