/*
 * Connects the pre-sale order screen to PreSaleOrderRepository, following the same request pattern
 * as the order-submit presenter. Each public method builds an RxJava Observable from the activity
 * and a CreateOrderRequest, subscribes a BaseLoadProductObserver, and forwards its loading,
 * cancel, success and error hooks to the view callback. The view and model fields set in the
 * constructor are the only shared state, so the methods are independent and can run in any order
 * or at the same time. Each method does nothing when view or model is null or when the repository
 * returns no Observable. How a failure reaches the view depends on the call.
 */
package cn.DorteMex.Activity.OrderSubmit.presenter2;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.presenter.CouponContract;
import cn.DorteMex.Activity.OrderSubmit.request.PreSaleOrderRepository;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinPreSaleProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderPayInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.PreSaleBookingData;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

public class PreSaleOrderPresenterImpl extends CouponContract.Presenter {

    /**
     * Keeps the callback as the view and gives this presenter its own new PreSaleOrderRepository,
     * which every request below uses.
     */
    public PreSaleOrderPresenterImpl(CouponContract.Model callback) {
        view = callback;
        model = new PreSaleOrderRepository();
    }

    @Override
    public void submitCouponOrder(BaseRxActivity activity, CreateOrderRequest request) {
        // Skips the request entirely when either field is null: nothing is loaded, no indicator is
        // shown and the view hears nothing.
        if (view == null || model == null) return;
        // Loads pre-sale booking data. Success and failure both go to onLoadPreSaleBooking, with
        // null standing for failure.
        Observable<PreSaleBookingData> observable = model.loadPreSaleBooking(activity, request);
        // With no Observable from the repository, the method ends without notifying the view.
        if (observable == null) return;
        // Every request here passes the same activity and flags to BaseLoadProductObserver, which
        // decides when the four hooks run.
        observable.subscribe(new BaseLoadProductObserver<PreSaleBookingData>(activity, true, false) {

            @Override
            protected void cancelLoading() {
                // Each hook reads the view field again instead of using a copy taken at call time,
                // so a view that became null before the response is simply skipped.
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            protected void onError(String message) {
                if (view != null) {
                    view.onLoadPreSaleBooking(null);
                }
            }

            @Override
            protected void showLoading(boolean[] target) {
                if (view != null) {
                    view.showLoading(target);
                }
            }

            @Override
            protected void onResponse(PreSaleBookingData result) {
                if (view != null) {
                    view.onLoadPreSaleBooking(result);
                }
            }
        });
    }

    @Override
    public void loadDeductionAmount(BaseRxActivity activity, CreateOrderRequest request) {//加载抵扣金
        if (view == null || model == null) return;
        Observable<DeductionAmount> observable = model.getDeductionAmount2(activity, request);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<DeductionAmount>(activity, true, false) {

            @Override
            protected void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            protected void onError(String message) {
                if (view != null) {
                    // A failed deduction lookup only hides progress. The message is dropped and
                    // onLoadDeduction is not called.
                    view.hideProgress();
                }
            }

            @Override
            protected void showLoading(boolean[] target) {
                if (view != null) {
                    view.showLoading(target);
                }
            }

            @Override
            protected void onResponse(DeductionAmount result) {
                if (view != null) {
                    view.onLoadDeduction(result);
                }
            }
        });
    }

    @Override
    public void loadRawResponse(BaseRxActivity activity, CreateOrderRequest request) {
        if (view == null || model == null) return;
        // The delivery fee arrives as an unparsed okhttp ResponseBody whose text is passed
        // straight to a toast.
        Observable<ResponseBody> observable = model.getChePinDeliveryFee(activity, request);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<ResponseBody>(activity, true, false) {

            @Override
            protected void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            protected void onError(String message) {
                if (view != null) {
                    // On error showToast receives an empty string, not the observer's message.
                    view.showToast("");
                }
            }

            @Override
            protected void showLoading(boolean[] target) {
                if (view != null) {
                    view.showLoading(target);
                }
            }

            @Override
            protected void onResponse(ResponseBody result) {
                // ResponseBody.string() consumes the body and closes it. If the view is null, the
                // body is closed explicitly so the response is released either way.
                try {
                    if (result != null && view != null) {
                        view.showToast(result.string());
                    } else if (result != null) {
                        result.close();
                    }
                } catch (Exception e) {
                    // Exceptions from reading the body or from showToast stop here after being
                    // printed, so onError is not reached and the view gets no callback.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void loadCouponInfo(BaseRxActivity activity, CreateOrderRequest request) {//加载优惠券信息
        if (view == null || model == null) return;
        // Coupon data comes from loadCouponList and arrives in onLoadCoupon. On failure the
        // observer's message goes to showMessage.
        Observable<ConfirmCouponData> observable = model.loadCouponList(activity, request);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<ConfirmCouponData>(activity, true, false) {

            @Override
            protected void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            protected void onError(String message) {
                if (view != null) {
                    view.showMessage(message);
                }
            }

            @Override
            protected void showLoading(boolean[] target) {
                if (view != null) {
                    view.showLoading(target);
                }
            }

            @Override
            protected void onResponse(ConfirmCouponData result) {
                if (view != null) {
                    view.onLoadCoupon(result);
                }
            }
        });
    }

    @Override
    public void loadArriveTime(BaseRxActivity activity, CreateOrderRequest request) {//加载预计时间
        if (view == null || model == null) return;
        // Arrival time, reported through onLoadArriveTime on success and with null on failure.
        Observable<OrderArriveTimeData> observable = model.getArriveTime(activity, request);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<OrderArriveTimeData>(activity, true, false) {

            @Override
            protected void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            protected void onError(String message) {
                if (view != null) {
                    view.onLoadArriveTime(null);
                }
            }

            @Override
            protected void showLoading(boolean[] target) {
                if (view != null) {
                    view.showLoading(target);
                }
            }

            @Override
            protected void onResponse(OrderArriveTimeData result) {
                if (view != null) {
                    view.onLoadArriveTime(result);
                }
            }
        });
    }

    @Override
    public void checkCouponStock(BaseRxActivity activity, CreateOrderRequest request) {
        if (view == null || model == null) return;
        // Despite the method name, this calls createOrderPayInfo. Success goes to onLoadPayInfo
        // and failure sends the message to onLoadCreateFailed.
        Observable<CreateOrderPayInfo> observable = model.createOrderPayInfo(activity, request);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<CreateOrderPayInfo>(activity, true, false) {

            @Override
            protected void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            protected void onError(String message) {
                if (view != null) {
                    view.onLoadCreateFailed(message);
                }
            }

            @Override
            protected void showLoading(boolean[] target) {
                if (view != null) {
                    view.showLoading(target);
                }
            }

            @Override
            protected void onResponse(CreateOrderPayInfo result) {
                if (view != null) {
                    view.onLoadPayInfo(result);
                }
            }
        });
    }

    @Override
    public void redeemCoupon(BaseRxActivity activity, CreateOrderRequest request) {
        if (view == null || model == null) return;
        // Loads a ChePinPreSaleProduct through loadPreSaleProduct. Both outcomes go to
        // onLoadChePinPreSale, with null on failure.
        Observable<ChePinPreSaleProduct> observable = model.loadPreSaleProduct(activity, request);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<ChePinPreSaleProduct>(activity, true, false) {

            @Override
            protected void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            protected void onError(String message) {
                if (view != null) {
                    // The error message is discarded, so the view cannot tell why the product
                    // failed to load, only that the result is null.
                    view.onLoadChePinPreSale(null);
                }
            }

            @Override
            protected void showLoading(boolean[] target) {
                if (view != null) {
                    view.showLoading(target);
                }
            }

            @Override
            protected void onResponse(ChePinPreSaleProduct result) {
                if (view != null) {
                    view.onLoadChePinPreSale(result);
                }
            }
        });
    }

    @Override
    public void refreshCouponPrice(BaseRxActivity activity, CreateOrderRequest request) {
        if (view == null || model == null) return;
        // Despite the method name, this fetches the region for the request's address through
        // loadRegionByAddress rather than a price.
        Observable<RegionByAddress> observable = model.loadRegionByAddress(activity, request);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<RegionByAddress>(activity, true, false) {

            @Override
            protected void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            protected void onError(String message) {
                if (view != null) {
                    // Failure is signalled by calling onLoadRegion with null, the same callback
                    // used for success, so the view must handle a null region.
                    view.onLoadRegion(null);
                }
            }

            @Override
            protected void showLoading(boolean[] target) {
                if (view != null) {
                    view.showLoading(target);
                }
            }

            @Override
            protected void onResponse(RegionByAddress result) {
                if (view != null) {
                    view.onLoadRegion(result);
                }
            }
        });
    }
}
