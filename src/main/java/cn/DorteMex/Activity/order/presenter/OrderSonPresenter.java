/*
 * Runs sub-order operations for a sub-order view through an OrderSonRepository created in the
 * constructor. Each method checks that view and model exist, then takes an RxJava Observable from
 * a repository method. It subscribes a BaseLoadProductObserver whose callbacks pass results,
 * failure messages and loading state to the view, checking view for null each time. Nothing is
 * issued when the repository returns a null observable. Every showLoading callback reaches the
 * view without filtering. In loadOrderSonList, request.isShow is passed as both observer
 * constructor flags instead.
 */
package cn.DorteMex.Activity.order.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderInfoStatus;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderRequest;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSonResponse;
import cn.DorteMex.Activity.order.action.OrderSonActions;
import cn.DorteMex.Activity.order.service.OrderSonRepository;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

/**
 * 描述：子订单Presenter
 */
public class OrderSonPresenter extends OrderSonActions.OrderSonActionBase {

    /**
     * The view and repository are fixed here. Every method below does nothing if either of them is
     * null.
     */
    public OrderSonPresenter(OrderSonActions.OrderSonView view) {
        this.view = view;
        this.model = new OrderSonRepository();
    }

    @Override
    public void deleteOrder(BaseRxActivity mActivity, OrderRequest request) {
        if (view != null && model != null) {
            Observable<OrderInfoStatus> observable = model.confirmReceipt(mActivity, request);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<OrderInfoStatus>(mActivity, true, true) {

                    @Override
                    protected void onResponse(OrderInfoStatus response) {
                        if (view != null) {
                            view.onConfirmReceiptStatus(response);
                        }
                    }

                    @Override
                    protected void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    protected void onError(String message) {
                        if (view != null) {
                            view.showFailed(message);
                        }
                    }

                    @Override
                    protected void showLoading(boolean[] stepArray) {
                        if (view != null) {
                            view.showLoading(stepArray);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void confirmReceipt(BaseRxActivity mActivity, OrderRequest request) {
        if (view != null && model != null) {

            Observable<OrderInfoStatus> observable = model.deleteOrder(mActivity, request);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<OrderInfoStatus>(mActivity, true, true) {

                    @Override
                    protected void onResponse(OrderInfoStatus response) {
                        if (view != null && request != null) {
                            view.onOrderDeleteStatus(request.orderId, request.position, response);
                        }
                    }

                    @Override
                    protected void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    protected void onError(String message) {
                        if (view != null) {
                            view.showFailed(message);
                        }
                    }

                    @Override
                    protected void showLoading(boolean[] stepArray) {
                        if (view != null) {
                            view.showLoading(stepArray);
                        }
                    }
                });
            }
        }
    }


    @Override
    public void fetchOrderVersion(BaseRxActivity mActivity, OrderRequest request) {
        // If the view or repository is missing, or the repository returns null, no request is made
        // and no callback fires.
        if (view != null && model != null) {

            // The raw OkHttp ResponseBody goes to the view unparsed, and onLoadFetchOrderVersion
            // is left to read it.
            Observable<ResponseBody> observable = model.fetchOrderVersion(mActivity, request);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<ResponseBody>(mActivity, true, true) {

                    @Override
                    protected void onResponse(ResponseBody response) {
                        if (view != null) {
                            view.onLoadFetchOrderVersion(response);
                        }
                    }

                    @Override
                    protected void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    protected void onError(String message) {
                        if (view != null) {
                            view.showFailed(message);
                        }
                    }

                    @Override
                    protected void showLoading(boolean[] stepArray) {
                        if (view != null) {
                            view.showLoading(stepArray);
                        }
                    }
                });
            }

        }
    }

    @Override
    public void loadOrderSonList(BaseRxActivity mActivity, OrderRequest request) {
        if (view != null && model != null) {
            Observable<OrderSonResponse> observable = model.loadOrderSonList(mActivity, request);
            if (observable != null) {
                // Both observer flags take request.isShow, so request must be non-null before
                // subscribing. With isShow false, the observer is built with false, false, the
                // same flags used for the recommendation feed load in the order-list presenter.
                observable.subscribe(new BaseLoadProductObserver<OrderSonResponse>(mActivity, request.isShow, request.isShow) {

                    @Override
                    protected void onResponse(OrderSonResponse response) {
                        if (view != null) {
                            // The whole OrderSonResponse is passed through unchecked. Handling an
                            // empty or failed body is up to onLoadSelectOrdersVersion.
                            view.onLoadSelectOrdersVersion(response);
                        }
                    }

                    @Override
                    protected void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    protected void onError(String message) {
                        if (view != null) {
                            view.showFailed(message);
                        }
                    }

                    @Override
                    protected void showLoading(boolean[] stepArray) {
                        // This does not consult request.isShow the way the order-list loads do.
                        // That flag goes to the observer's constructor instead.
                        if (view != null) {
                            view.showLoading(stepArray);
                        }
                    }
                });
            }

        }
    }
}
