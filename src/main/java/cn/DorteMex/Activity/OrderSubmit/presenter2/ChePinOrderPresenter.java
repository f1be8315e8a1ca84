/*
 * Connects a ChePingContract.Model view to a ConfirmChePingOrderRepository. submitChePingOrder is
 * the one method that subscribes to a repository Observable, and its observer callbacks pass
 * nothing on to the view. onCouponRequest, onCreateRequest and onArriveTimeRequest make no
 * request.
 */
package cn.DorteMex.Activity.OrderSubmit.presenter2;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmChePingOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.presenter.ChePingContract;
import cn.DorteMex.Activity.OrderSubmit.request.ConfirmChePingOrderRepository;
import cn.DorteMex.domain.Response;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

/**
 * 功能描述：车品订单确认页
 *
 */
public class ChePinOrderPresenter extends ChePingContract.Presenter {

    /**
     * The view is kept as given, while the model is always a fresh ConfirmChePingOrderRepository,
     * so callers cannot supply their own.
     */
    public ChePinOrderPresenter(ChePingContract.Model view) {
        this.view = view;
        this.model = new ConfirmChePingOrderRepository();
    }

    @Override
    public void onCouponRequest(BaseRxActivity context, CreateOrderRequest body) {
    }

    @Override
    public void onCreateRequest(BaseRxActivity context, CreateOrderRequest body) {
    }

    @Override
    public void onArriveTimeRequest(BaseRxActivity context, CreateOrderRequest body) {
    }

    /**
     * Makes no request when view or model is null, or when the repository returns no Observable.
     * Otherwise it subscribes with the same BaseLoadProductObserver flags used by the other order
     * presenters.
     */
    @Override
    public void submitChePingOrder(BaseRxActivity context, ConfirmChePingOrderData body) {
        if (view == null||model==null) return;

        Observable<Response<ConfirmChePingOrderData>> detailObservable = model
                .a(context, body);
        if (detailObservable == null) return;
        detailObservable.subscribe(new BaseLoadProductObserver<Response<ConfirmChePingOrderData>>(context, true, false) {

            @Override
            protected void onResponse(Response<ConfirmChePingOrderData> body) {
            }

            @Override
            protected void cancelLoading() {
            }

            @Override
            protected void onError(String error) {
            }

            @Override
            protected void showLoading(boolean[] canCancel) {
            }
        });
    }


}
