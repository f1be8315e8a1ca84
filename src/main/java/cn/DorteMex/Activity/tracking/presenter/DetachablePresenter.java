/*
 * Presenter that loads an order's express tracking. It takes an observable from
 * TrackingRepositoryImpl and hands the result, errors and loading state on to the view. The view
 * and model fields come from the presenter base class.
 */
package cn.DorteMex.Activity.tracking.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Orderlogistics.bean.ExpressOrderTracking;
import cn.DorteMex.Activity.map.contract.TrackingContract;
import cn.DorteMex.Activity.map.repository.TrackingRepositoryImpl;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

public class DetachablePresenter extends TrackingContract.ExpressTrackingPresenter {

    public DetachablePresenter(TrackingContract.ExpressTrackingView view) {
        this.view = view;
        model = new TrackingRepositoryImpl();
    }

    @Override
    public void loadTracking(BaseRxActivity context, int orderID) {
        // Returns without a request when the view or model is missing. A null observable, which
        // the repository returns for a null context, also ends the call.
        if (null == view || null == model) return;
        Observable<ExpressOrderTracking> observable = model.fetchTracking(context, orderID);
        if (null == observable) return;
        // Each callback checks the view again before using it, because the view field may be null
        // by the time a response arrives.
        observable.subscribe(new BaseLoadProductObserver<ExpressOrderTracking>(context, true, true) {
            @Override
            protected void onResponse(ExpressOrderTracking info) {
                if (null != view) {
                    view.onLoadTrieForTireOrderData(info);
                }
            }

            @Override
            protected void cancelLoading() {
                if (null != view) {
                    view.cancelLoading();
                }
            }

            @Override
            protected void onError(String message) {
                if (null != view) {
                    view.onLoadCreateFailed(message);
                }
            }

            @Override
            protected void showLoading(boolean[] isShowLoadingMsg) {
                if (null != view) {
                    view.showLoading(isShowLoadingMsg);
                }
            }
        });
    }
}
