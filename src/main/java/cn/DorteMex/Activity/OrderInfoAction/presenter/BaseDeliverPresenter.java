/*
 * Connects a delivery screen to DeliverProductModel: each of its two calls asks the model for an
 * Observable, subscribes to it with a BaseLoadProductObserver bound to the calling activity, and
 * passes the loading, cancel, result and error callbacks on to the view. The view and the model
 * are set once in the constructor and shared by both calls. The detail load gives the view a raw
 * ResponseBody to parse itself, while the submit gives it an already typed BaseBean.
 */
package cn.DorteMex.Activity.OrderInfoAction.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoAction.bean.DetailsReturnBase;
import cn.DorteMex.Activity.OrderInfoAction.contract.DeliverContract;
import cn.DorteMex.Activity.OrderInfoAction.model.DeliverProductModel;
import cn.DorteMex.domain.BaseBean;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

public class BaseDeliverPresenter extends DeliverContract.Presenter {
    public BaseDeliverPresenter(DeliverContract.View view) {
        this.view = view;
        this.model = new DeliverProductModel();
    }

    @Override
    public void loadDeliverDetails(BaseRxActivity from, DetailsReturnBase actionBase) {
        // With no view or no model the call returns before any request is made, so nothing is
        // shown or reported.
        if (view == null || model == null) {
            return;
        }
        Observable<ResponseBody> fetchLoadOrderInfo = model.fetchDeliverDetails(from, actionBase);
        // A null Observable from the model also ends the call silently: the view gets no loading,
        // result or error callback.
        if (fetchLoadOrderInfo == null) {
            return;
        }
        fetchLoadOrderInfo.subscribe(new BaseLoadProductObserver<ResponseBody>(from, true, false) {
            @Override
            protected void onResponse(ResponseBody bean) {
                // The view field is read again when the callback runs, after subscribe, so a view
                // set to null by then receives nothing.
                if (view != null) {
                    view.onLoadOrderFetchDetailsData(bean);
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
            protected void showLoading(boolean[] mIsLoad) {
                if (view != null) {
                    view.showLoading(mIsLoad);
                }
            }
        });
    }

    @Override
    public void submitDeliver(BaseRxActivity from, DetailsReturnBase actionBase) {
        if (view == null || model == null) {
            return;
        }
        // Same flow as the detail load, except that the reply is a typed BaseBean and goes to
        // onLoadPreSaleConfirmDeliver.
        Observable<BaseBean> fetchLoadOrderInfo = model.confirmDeliver(from, actionBase);
        if (fetchLoadOrderInfo == null) {
            return;
        }
        fetchLoadOrderInfo.subscribe(new BaseLoadProductObserver<BaseBean>(from, true, false) {
            @Override
            protected void onResponse(BaseBean bean) {
                if (view != null) {
                    view.onLoadPreSaleConfirmDeliver(bean);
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
            protected void showLoading(boolean[] mIsLoad) {
                if (view != null) {
                    view.showLoading(mIsLoad);
                }
            }
        });
    }
}
