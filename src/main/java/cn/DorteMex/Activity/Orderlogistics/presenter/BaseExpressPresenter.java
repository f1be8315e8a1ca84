/*
 * Runs the order-tracking load for a view: the constructor pairs the view with an ExpressProduct
 * model, and loadTracking gets the model's Observable and subscribes an observer whose callbacks
 * forward the response, errors and loading state to the view. Every callback rechecks the view,
 * since clear() can null it while the request is in flight.
 */
package cn.DorteMex.Activity.Orderlogistics.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Orderlogistics.bean.ExpressOrderTracking;
import cn.DorteMex.Activity.Orderlogistics.contract.ExpressContract;
import cn.DorteMex.Activity.Orderlogistics.model.ExpressProduct;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

public class BaseExpressPresenter extends ExpressContract.Presenter {

    public BaseExpressPresenter(ExpressContract.View view) {
        this.view = view;
        this.model = new ExpressProduct();
    }

    @Override
    public void loadTracking(BaseRxActivity activity, int orderId) {
        // Nothing is loaded once clear() has dropped the view.
        if (view != null && model != null) {
            Observable<ExpressOrderTracking> observable = model.getOrderTracking(activity, orderId);
            // A null Observable comes back when the activity is null, and then no subscription is
            // made.
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<ExpressOrderTracking>(activity, true,
                        true) {

                    @Override
                    protected void onResponse(ExpressOrderTracking response) {
                        if (BaseExpressPresenter.this.view != null) {
                            // The successful tracking response goes to the view's
                            // onLoadTrieForTireOrderData.
                            BaseExpressPresenter.this.view.onLoadTrieForTireOrderData(response);
                        }
                    }

                    @Override
                    protected void cancelLoading() {
                        if (BaseExpressPresenter.this.view != null) {
                            BaseExpressPresenter.this.view.cancelLoading();
                        }
                    }

                    @Override
                    protected void onError(String msg) {
                        if (BaseExpressPresenter.this.view != null) {
                            // Failures reach the view only as a message string.
                            BaseExpressPresenter.this.view.onLoadCreateFailed(msg);
                        }
                    }

                    @Override
                    protected void showLoading(boolean[] showLoading) {
                        if (BaseExpressPresenter.this.view != null) {
                            BaseExpressPresenter.this.view.showLoading(showLoading);
                        }
                    }
                });
            }
        }
    }

}
