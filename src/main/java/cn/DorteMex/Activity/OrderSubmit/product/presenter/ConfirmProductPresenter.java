/*
 * Loads confirmation product data for a ConfirmContract.View. Each of the three load methods gets
 * an Observable of ConfirmProductData from a different ConfirmModelProduct method, subscribes a
 * BaseLoadProductObserver and forwards loading, cancel, success and error callbacks to the view.
 * All three make no request when view or model is null or when the model returns a null
 * Observable. loadData and loadCoupons report to the same onLoadConfirmProductData and
 * onLoadConfirmFailed handlers, so the view can't tell which of the two answered; loadPrice
 * reports to onLoadPreSaleConfirmProductData instead.
 */
package cn.DorteMex.Activity.OrderSubmit.product.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.contract.ConfirmContract;
import cn.DorteMex.Activity.OrderSubmit.product.model.ConfirmModelProduct;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

public class ConfirmProductPresenter extends ConfirmContract.Presenter {

    /**
     * Stores the view for the callbacks and creates the ConfirmModelProduct whose three request
     * methods back the load methods.
     */
    public ConfirmProductPresenter(ConfirmContract.View view) {
        this.view = view;
        this.model = new ConfirmModelProduct();
    }

    /**
     * Uses loadConfirmProductsAlt; the data goes to onLoadConfirmProductData and an error's
     * message to onLoadConfirmFailed.
     */
    @Override
    public void loadData(BaseRxActivity activity, CreateOrderRequest request) {
        if (view == null || model == null) {
            return;
        }

        Observable<ConfirmProductData> o = model.loadConfirmProductsAlt(activity,request);

        // A null Observable ends the call here, before the observer exists, so the view sees no
        // loading indicator and no result.
        if (o == null) {
            return;
        }
        o.subscribe(new BaseLoadProductObserver<ConfirmProductData>(activity,true,false) {
            @Override
            protected void onResponse(ConfirmProductData t) {
                // Each callback checks view again because it can run after the entry check has
                // passed.
                if (view!=null){
                    view.onLoadConfirmProductData(t);
                }
            }

            @Override
            protected void cancelLoading() {
                if (view!=null){
                    view.cancelLoading();
                }
            }

            @Override
            protected void onError(String msg) {
                if (view!=null){
                    view.onLoadConfirmFailed(msg);
                }
            }

            @Override
            protected void showLoading(boolean[] loadingCancel) {
                if (view!=null){
                    view.showLoading(loadingCancel);
                }
            }
        });
    }

    /**
     * Calls loadConfirmProducts and reports to onLoadPreSaleConfirmProductData; on error that
     * method receives null, so the view must treat null as a failed load.
     */
    @Override
    public void loadPrice(BaseRxActivity activity, CreateOrderRequest request) {
        if (view == null || model == null) {
            return;
        }

        Observable<ConfirmProductData> o = model.loadConfirmProducts(activity,request);

        if (o == null) {
            return;
        }
        o.subscribe(new BaseLoadProductObserver<ConfirmProductData>(activity,true,false) {
            @Override
            protected void onResponse(ConfirmProductData t) {
                if (view!=null){
                    view.onLoadPreSaleConfirmProductData(t);
                }
            }

            @Override
            protected void cancelLoading() {
                if (view!=null){
                    view.cancelLoading();
                }
            }

            @Override
            protected void onError(String msg) {
                if (view!=null){
                    view.onLoadPreSaleConfirmProductData(null);
                }
            }

            @Override
            protected void showLoading(boolean[] loadingCancel) {
                if (view!=null){
                    view.showLoading(loadingCancel);
                }
            }
        });
    }

    /**
     * Works like loadData with the same view handlers, but takes its data from
     * loadConfirmProductsExtra.
     */
    @Override
    public void loadCoupons(BaseRxActivity activity, CreateOrderRequest request) {
        if (view == null || model == null) {
            return;
        }
        Observable<ConfirmProductData> o = model.loadConfirmProductsExtra(activity,request);

        if (o == null) {
            return;
        }
        o.subscribe(new BaseLoadProductObserver<ConfirmProductData>(activity,true,false) {
            @Override
            protected void onResponse(ConfirmProductData t) {
                if (view!=null){
                    view.onLoadConfirmProductData(t);
                }
            }

            @Override
            protected void cancelLoading() {
                if (view!=null){
                    view.cancelLoading();
                }
            }

            @Override
            protected void onError(String msg) {
                if (view!=null){
                    view.onLoadConfirmFailed(msg);
                }
            }

            @Override
            protected void showLoading(boolean[] loadingCancel) {
                if (view!=null){
                    view.showLoading(loadingCancel);
                }
            }
        });
    }
}
