/*
 * Runs the tire order screen: each presenter call is paired with one request on TrieModelProduct,
 * and the reply is sent to the matching method on the TrieContract view. Every public method
 * checks that view and model are set, obtains an Observable from the model for the given activity
 * and CreateOrderRequest, and subscribes a BaseLoadProductObserver. That observer's hooks forward
 * loading state, result and failure to the view. The inherited view and model fields are the only
 * shared state; the constructor sets both, and no method depends on another having run first. Each
 * request chooses its own failure form: a null result, a message, an empty string or a bare
 * completion call.
 */
package cn.DorteMex.Activity.OrderSubmit.product.presenter;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmTireOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TrieForTireOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.contract.TrieContract;
import cn.DorteMex.Activity.OrderSubmit.product.model.TrieModelProduct;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

public class TrieProductPresenter extends TrieContract.Presenter {

    /**
     * Each presenter creates its own TrieModelProduct, so separate presenters share no model
     * instance.
     */
    public TrieProductPresenter(TrieContract.View view) {
        this.view = view;
        this.model = new TrieModelProduct();
    }

    @Override
    public void loadData(BaseRxActivity activity, CreateOrderRequest request) {
        // With no view or model the call does nothing: no request starts and the view gets no
        // callback.
        if (view != null && model != null) {
            Observable<ConfirmTireOrderData> observable = model.confirmTireOrder(activity, request);
            // When the model returns null, no observer is attached, so the loading hooks and
            // result callbacks below never run for this call.
            if (observable != null) {
                // Callbacks read the inherited view field when they fire, so a reply that arrives
                // after the field changes goes to the current view. Every call makes a new
                // subscription; overlapping calls are neither cancelled nor ordered here.
                observable.subscribe(new BaseLoadProductObserver<ConfirmTireOrderData>(activity, true, false) {
                    @Override
                    protected void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    protected void onResponse(ConfirmTireOrderData data) {
                        // The second argument carries the error text and is empty on success.
                        // showTireOrder(data, "") means loaded, and showTireOrder(null, msg) means
                        // failed with that message.
                        if (view != null)
                            view.showTireOrder(data, "");
                    }

                    @Override
                    protected void onError(String msg) {
                        if (view != null)
                            view.showTireOrder(null, msg);
                    }

                    @Override
                    protected void showLoading(boolean[] isShow) {
                        // The isShow array is passed through untouched; this presenter neither
                        // reads nor changes it.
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
            // fetchTrieOrder supplies the TrieForTireOrderData that is shown through
            // showTrieOrder.
            Observable<TrieForTireOrderData> observable = model.fetchTrieOrder(activity, request);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<TrieForTireOrderData>(activity, true, false) {
                    @Override
                    protected void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    protected void onResponse(TrieForTireOrderData data) {
                        if (view != null)
                            view.showTrieOrder(data);
                    }

                    @Override
                    protected void onError(String msg) {
                        // Failure becomes showTrieOrder with a null typed as TrieForTireOrderData,
                        // which selects that overload; the error message is not passed on.
                        if (view != null)
                            view.showTrieOrder((TrieForTireOrderData) null);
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
            // The request made for loadCoupons is model.createOrder, and the created order goes to
            // showCreateOrderData.
            Observable<OrderCreateOrderData> observable = model.createOrder(activity, request);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<OrderCreateOrderData>(activity, true, false) {
                    @Override
                    protected void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    protected void onResponse(OrderCreateOrderData data) {
                        if (view != null)
                            view.showCreateOrderData(data);
                    }

                    @Override
                    protected void onError(String msg) {
                        // Failure keeps its message and hands it to onLoadCreateFailed, the view's
                        // handler for a failed order creation.
                        if (view != null)
                            view.onLoadCreateFailed(msg);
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
            // getCouponList loads this flow's coupons, and a successful reply goes to
            // showCouponData.
            Observable<ConfirmCouponData> observable = model.getCouponList(activity, request);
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
                        // On failure only showTip receives the message. showCouponData is not
                        // called, so the view keeps the coupons it already had.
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
    public void loadInsurance(BaseRxActivity activity, CreateOrderRequest request) {
        if (view != null && model != null) {
            // The request for loadInsurance is getRegionByAddress4, which returns a
            // RegionByAddress for showRegion.
            Observable<RegionByAddress> observable = model.getRegionByAddress4(activity, request);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<RegionByAddress>(activity, true, false) {
                    @Override
                    protected void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    protected void onResponse(RegionByAddress data) {
                        if (view != null)
                            view.showRegion(data);
                    }

                    @Override
                    protected void onError(String msg) {
                        // A failure passes null to showRegion and discards the message, so the
                        // view must accept a null RegionByAddress.
                        if (view != null)
                            view.showRegion(null);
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
        if (view != null && model != null) {
            // getArriveTime fetches OrderArriveTimeData, and both success and failure go through
            // showArriveTime.
            Observable<OrderArriveTimeData> observable = model.getArriveTime(activity, request);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<OrderArriveTimeData>(activity, true, false) {
                    @Override
                    protected void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    protected void onResponse(OrderArriveTimeData data) {
                        if (view != null)
                            view.showArriveTime(data);
                    }

                    @Override
                    protected void onError(String msg) {
                        // Here null stands for a failed arrive-time request; no message reaches
                        // the view.
                        if (view != null)
                            view.showArriveTime(null);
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

    /**
     * Works the same way as the pre-sale version: the raw body goes to showMessage, and "" signals
     * a failed request or a body that could not be read.
     */
    @Override
    public void loadRawResponse(BaseRxActivity activity, CreateOrderRequest request) {
        if (view != null && model != null) {
            // This calls TrieModelProduct's own getGradeDeliveryFee2, separate from the pre-sale
            // model's method of the same name.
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
                        // A null body makes no showMessage call at all, so the view may get
                        // silence as well as an empty string. string() consumes the body, so it
                        // can be read only once.
                        try {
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
                        // The request's failure message is dropped here.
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
            // getDeductionAmount2 loads the amount that showDeductionAmount displays.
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
                        // On failure the view only gets onLoadFinished, with no amount and no
                        // message, so any amount it already shows stays.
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
    public void selectTrieItem(BaseRxActivity activity, CreateOrderRequest request, boolean refresh, int type) {
        if (view != null && model != null) {
            // Unlike the pre-sale selection, refresh and type go to the model as well as to the
            // view, so they can shape the request itself.
            Observable<TrieForTireOrderData> observable = model.loadTrieOrder(activity, request, refresh, type);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<TrieForTireOrderData>(activity, true, false) {
                    @Override
                    protected void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    protected void onResponse(TrieForTireOrderData data) {
                        // refresh and type are captured from the parameters and echoed back with
                        // the data. For example, a call with refresh true and type 2 returns as
                        // showTrieOrderDetail(data, true, 2).
                        if (view != null)
                            view.showTrieOrderDetail(data, refresh, type);
                    }

                    @Override
                    protected void onError(String msg) {
                        // A failure still passes the caller's refresh and type, whereas the
                        // pre-sale booking error forces refresh to false; only the data becomes
                        // null.
                        if (view != null)
                            view.showTrieOrderDetail(null, refresh, type);
                    }

                    // Like every other callback in these presenters, this one checks view for
                    // null, since the view may be cleared while the request is running.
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
