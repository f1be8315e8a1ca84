/*
 * Loads the order-page banner list for a view. execute asks the BannerListRepository created in
 * the constructor for an RxJava Observable. It then subscribes a BaseLoadProductObserver whose
 * callbacks hand the result, loading state and failures back to the view. Each callback checks
 * view for null before using it. A failure reaches the view as a null banner list rather than as a
 * message.
 */
package cn.DorteMex.Activity.order.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.BannerList;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderRequest;
import cn.DorteMex.Activity.order.action.OrderStatusActions;
import cn.DorteMex.Activity.order.service.BannerListRepository;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

/**
 * 描述：我的订单banner
 */
public class BannerPresenter extends OrderStatusActions.OrderStatusActionBase {


    /**
     * The repository is created together with the presenter, so execute can be called as soon as
     * it is constructed.
     */
    public BannerPresenter(OrderStatusActions.BannerView2 view) {
        this.view = view;
        this.model = new BannerListRepository();
    }

    @Override
    public void execute(BaseRxActivity mActivity, final OrderRequest request) {
        // If either collaborator is missing, no request is made and the view gets no callback. The
        // same happens when the repository returns a null observable.
        if (view != null && model != null) {
            Observable<BannerList> observable = model.loadBannerList(mActivity, request);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<BannerList>(mActivity, true, true) {

                    @Override
                    protected void onResponse(BannerList response) {
                        if (view != null) {
                            view.onBannerListLoaded(response);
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
                            // Passing null lets the view handle a failed load the same way as an
                            // empty result. The error message is dropped here.
                            view.onBannerListLoaded(null);
                        }
                    }

                    @Override
                    protected void showLoading(boolean[] stepArray) {
                        // Requests with isShow false skip the loading indicator. cancelLoading is
                        // still forwarded, so the view must accept a cancel that had no matching
                        // show.
                        if (view != null && request.isShow) {
                            view.showLoading(stepArray);
                        }
                    }
                });
            }

        }
    }
}
