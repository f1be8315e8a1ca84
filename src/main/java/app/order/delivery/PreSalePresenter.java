/*
 * Drives the pre-sale delivery screen: it loads the order's delivery details and confirms the
 * delivery, each through an Observable returned by PreSaleRepositoryImpl. Both methods stop
 * without notice when the view, the repository or the returned Observable is null. Otherwise they
 * subscribe an observer that forwards loading, result and error callbacks to the view. The view is
 * checked again inside every callback, since these run after the method has returned.
 */
package app.order.delivery;

import contract.PreSaleContract;
import order.service.PreSaleRepositoryImpl;
import io.reactivex.Observable;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoAction.bean.DetailsReturnBase;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDeatilMessageData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoBaseBean;
import cn.DorteMex.domain.Response;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

public class PreSalePresenter extends PreSaleContract.PreSaleBasePresenter {
    public PreSalePresenter(PreSaleContract.PreSaleView view) {
        // The view comes from the caller, while the repository is always a new
        // PreSaleRepositoryImpl.
        this.view = view;
        repository = new PreSaleRepositoryImpl();
    }

    @Override
    public void loadPreSaleDeliverDetails( BaseRxActivity activity,DetailsReturnBase base) {
        // With no view or repository, no request is made and nothing is shown.
        if (view == null||repository==null) return;
        Observable<Response<OrderDeatilMessageData>> observable =
                repository.fetchPreSaleDeliverDetails(activity,base);
        if (observable==null) return;
        observable.subscribe(new BaseLoadProductObserver<Response<OrderDeatilMessageData>>(activity,true,false) {
            @Override
            public void onResponse(Response<OrderDeatilMessageData> response) {
                if (view != null) {
                    // The details are unwrapped from the Response envelope before they reach the
                    // view.
                    view.onLoadPreSaleDeliverOrderDetailsData(response.getData());
                }
            }

            @Override
            public void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            public void showLoading(boolean[] isCancel) {
                if (view != null) {
                    view.showLoading(isCancel);
                }
            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    view.showFailed(error);
                }
            }
        });
    }

    @Override
    public void confirmPreSaleDeliver(BaseRxActivity activity, DetailsReturnBase base) {
        if (view == null||repository==null) return;
        // This call returns a bare OrderInfoBaseBean stream rather than a Response envelope, so
        // the bean goes to the view as it is.
        Observable<OrderInfoBaseBean> observable =
                repository.fetchPreSaleConfirmDeliver(activity,base);
        if (observable==null) return;
        observable.subscribe(new BaseLoadProductObserver<OrderInfoBaseBean>(activity,true,false) {
            @Override
            public void onResponse(OrderInfoBaseBean data) {
                if (view != null) {
                    view.onLoadPreSaleConfirmDeliver(data);
                }
            }

            @Override
            public void cancelLoading() {
                if (view != null) {
                   view .cancelLoading();
                }
            }

            @Override
            public void showLoading(boolean[] isCancel) {
                if (view != null) {
                    view.showLoading(isCancel);
                }
            }

            @Override
            public void onError(String error) {
                // Errors arrive as text and are shown through showFailed, the same as for the
                // detail load.
                if (view != null) {
                    view.showFailed(error);
                }
            }
        });
    }
}
