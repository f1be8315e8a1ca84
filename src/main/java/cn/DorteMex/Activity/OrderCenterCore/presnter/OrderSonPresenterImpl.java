package cn.DorteMex.Activity.OrderCenterCore.presnter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderInfoStatus;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderRequest;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSonResponse;
import cn.DorteMex.Activity.order.service.OrderSonRepository;

import contract.OrderSonContract;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

/**
 * Order list presenter: runs the list, delete and confirm-receipt requests of OrderSonRepository
 * and hands each answer to the view, which may be gone by then.
 */
public class OrderSonPresenterImpl extends OrderSonContract.OrderSonPresenter {

    public OrderSonPresenterImpl(OrderSonContract.OrderSonView view) {
        this.view = view;
        this.model = new OrderSonRepository();
    }

    @Override
    public void deleteOrder(BaseRxActivity activity, OrderRequest request) {
        if (view == null || model == null) {
            return;
        }
        Observable<OrderInfoStatus> observable = model.deleteOrder(activity, request);
        if (observable != null) {
            observable.subscribe(new StatusObserver<OrderInfoStatus>(activity, true) {
                @Override
                protected void onResponse(OrderInfoStatus response) {
                    if (view != null) {
                        view.onOrderDeleteStatus(request.orderId, request.position,
                                response != null && response.isSuccessful());
                    }
                }
            });
        }
    }

    @Override
    public void confirmReceipt(BaseRxActivity activity, OrderRequest request) {
        if (view == null || model == null) {
            return;
        }
        Observable<OrderInfoStatus> observable = model.confirmReceipt(activity, request);
        if (observable != null) {
            observable.subscribe(new StatusObserver<OrderInfoStatus>(activity, true) {
                @Override
                protected void onResponse(OrderInfoStatus response) {
                    if (view != null) {
                        view.onConfirmReceiptStatus(response);
                    }
                }
            });
        }
    }

    @Override
    public void loadOrderList(BaseRxActivity activity, OrderRequest request) {
        if (view == null || model == null || request == null) {
            return;
        }
        Observable<OrderSonResponse> observable = model.loadOrderSonList(activity, request);
        if (observable != null) {
            observable.subscribe(new StatusObserver<OrderSonResponse>(activity, request.isShow) {
                @Override
                protected void onResponse(OrderSonResponse response) {
                    if (view != null) {
                        view.onLoadSelectOrdersVersion(response);
                    }
                }
            });
        }
    }

    /** Shows and hides the view's loading dialog and passes failures to it. */
    private abstract class StatusObserver<T> extends BaseLoadProductObserver<T> {

        StatusObserver(BaseRxActivity activity, boolean showLoading) {
            super(activity, showLoading, showLoading);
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
    }
}
