/*
 * Connects the order-submit screen to OrderSubmitRepository. Each public method asks the
 * repository for an RxJava Observable built from the activity and a CreateOrderRequest. It
 * subscribes a BaseLoadProductObserver to it and routes the observer's loading, cancel, success
 * and error hooks back to the view callback. The only shared state is the view and model pair set
 * in the constructor, and no method reads another's result, so the calls can be made in any order.
 * Each method does nothing when view or model is null or when the repository returns no
 * Observable. Failures are reported differently per call: a message, a null result, a built result
 * or just hidden progress.
 */
package cn.DorteMex.Activity.OrderSubmit.presenter2;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.presenter.PayContract;
import cn.DorteMex.Activity.OrderSubmit.request.OrderSubmitRepository;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.domain.BaseBean;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

public class OrderSubmitPresenterImpl extends PayContract.Presenter {

    /**
     * Stores the callback as the view and creates a new OrderSubmitRepository as the model, so
     * each presenter instance owns its own repository and every request below goes through it.
     */
    public OrderSubmitPresenterImpl(PayContract.Model callback) {
        view = callback;
        model = new OrderSubmitRepository();
    }

    @Override
    public void submitPayOrder(BaseRxActivity activity, CreateOrderRequest request) {
        // Returns before any request is built if either field is null, so no loading indicator is
        // shown and no callback fires.
        if (view == null || model == null) return;
        // Despite the method name, this fetches coupon confirmation data through loadConfirmCoupon
        // and hands it to the view's onLoadCoupon.
        Observable<ConfirmCouponData> observable = model.loadConfirmCoupon(activity, request);
        // A null Observable from the repository ends the call quietly, and the view gets no
        // callback of any kind.
        if (observable == null) return;
        // BaseLoadProductObserver calls the four overridden hooks. The activity and the two flags
        // are passed to it unchanged, and every request in this class uses the same flags.
        observable.subscribe(new BaseLoadProductObserver<ConfirmCouponData>(activity, true, false) {

            @Override
            protected void cancelLoading() {
                // The view field is read inside each hook rather than captured when the request
                // starts, so a view that is null by the time the response arrives is skipped
                // instead of causing a NullPointerException.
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
    public void loadPayInfo(BaseRxActivity activity, CreateOrderRequest request) {
        if (view == null || model == null) return;
        // Loads the region for the request's address. Success and failure both reach the view
        // through the same onLoadRegion callback.
        Observable<RegionByAddress> observable = model.loadRegion(activity, request);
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
                    // The error message is dropped and null is passed instead, so onLoadRegion has
                    // to treat null as the failure case.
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
                    // On failure only hideProgress is called: the message is discarded and
                    // onLoadDeduction is not invoked.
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
        // The delivery fee comes back as a raw okhttp ResponseBody, not a parsed bean, and its
        // text is shown to the user as is.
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
                    // Errors call showToast with an empty string rather than the observer's
                    // message.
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
                // ResponseBody.string() reads the whole body and closes it. When the view is gone,
                // the body is closed directly instead, so the response is released in both
                // branches.
                try {
                    if (result != null && view != null) {
                        view.showToast(result.string());
                    } else if (result != null) {
                        result.close();
                    }
                } catch (Exception e) {
                    // Any exception from reading the body or from showToast is printed and
                    // swallowed here. It never reaches onError, and the view gets no further
                    // callback.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void loadArriveTime(BaseRxActivity activity, CreateOrderRequest request) {//加载预计时间
        if (view == null || model == null) return;
        // Estimated arrival time; as with the region request, failure is reported by calling the
        // success callback with null.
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
    public void checkPayStock(BaseRxActivity activity, CreateOrderRequest request) {
        if (view == null || model == null) return;
        // The stock check goes through checkBatteryOrder and returns a plain BaseBean that is
        // handed as is to onLoadBaseResult.
        Observable<BaseBean> observable = model.checkBatteryOrder(activity, request);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<BaseBean>(activity, true, false) {

            @Override
            protected void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            protected void onError(String message) {
                if (view != null) {
                    //失败时回传 code 为 "0" 的结果
                    BaseBean baseBean = new BaseBean();
                    baseBean.setCode("0");
                    // A bean is built on error so that success and failure both arrive through
                    // onLoadBaseResult; only its code is set and the observer's message is not
                    // attached.
                    view.onLoadBaseResult(baseBean);
                }
            }

            @Override
            protected void showLoading(boolean[] target) {
                if (view != null) {
                    view.showLoading(target);
                }
            }

            @Override
            protected void onResponse(BaseBean result) {
                if (view != null) {
                    view.onLoadBaseResult(result);
                }
            }
        });
    }

    @Override
    public void applyPayCoupon(BaseRxActivity activity, CreateOrderRequest request) {
        if (view == null || model == null) return;
        // Despite the method name, this loads a ChePinForCarProduct through loadChePinProduct and
        // passes it to onLoadChePinProduct.
        Observable<ChePinForCarProduct> observable = model.loadChePinProduct(activity, request);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<ChePinForCarProduct>(activity, true, false) {

            @Override
            protected void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            protected void onError(String message) {
                if (view != null) {
                    // Unlike the coupon request, failure here goes to showError rather than
                    // showMessage, with the observer's message.
                    view.showError(message);
                }
            }

            @Override
            protected void showLoading(boolean[] target) {
                if (view != null) {
                    view.showLoading(target);
                }
            }

            @Override
            protected void onResponse(ChePinForCarProduct result) {
                if (view != null) {
                    view.onLoadChePinProduct(result);
                }
            }
        });
    }

    @Override
    public void refreshPayPrice(BaseRxActivity activity, CreateOrderRequest request) {
        if (view == null || model == null) return;
        // Calls the repository's submitOrder. The result is reported through onLoadCreateOrder on
        // success and onLoadCreateFailed on failure.
        Observable<OrderCreateOrderData> observable = model.submitOrder(activity, request);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<OrderCreateOrderData>(activity, true, false) {

            @Override
            protected void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            protected void onError(String message) {
                if (view != null) {
                    // The failure message goes to its own onLoadCreateFailed callback instead of
                    // the general showMessage path, so the view can handle a failed order creation
                    // separately.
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
            protected void onResponse(OrderCreateOrderData result) {
                if (view != null) {
                    view.onLoadCreateOrder(result);
                }
            }
        });
    }
}
