/*
 * Drives the return-shipping screen through three requests to the LogisticsApiImpl model: the list
 * of express companies, the logistics record for a return, and the submission of the return. Each
 * method builds an Observable from the model and subscribes a BaseLoadProductObserver whose hooks
 * forward loading, cancellation, the result and errors to the view. A method does nothing when the
 * view or model is null or when no Observable comes back. The methods differ mainly in how a
 * failure is reported to the view.
 */
package app.returns.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerCompanyWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerLogisticsWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.domain.BaseBean;

import app.customer.returns.LogisticsApiImpl;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import contract.ScreenBroadcaster;

/**
 * 售后退货物流
 */
public class ReturnLogisticsPresenter extends ScreenBroadcaster.Presenter {
    /**
     * Only the view comes from the caller, and the model is always a new LogisticsApiImpl.
     */
    public ReturnLogisticsPresenter(ScreenBroadcaster.View view) {
        this.view = view;
        this.model = new LogisticsApiImpl();
    }

    @Override
    public void loadExpressCompanies(BaseRxActivity activity) {
        if (null != view && null != model) {
            final Observable<CustomerCompanyWrapData> observable = model.getDeliveryCompanies(activity);
            if (null != observable) {
                // The view is checked again in each hook, because a hook can fire after this
                // method has returned.
                observable.subscribe(new BaseLoadProductObserver<CustomerCompanyWrapData>(
                        activity, true, false) {
                    @Override
                    public void onResponse(CustomerCompanyWrapData data) {
                        if (null != view)
                            view.onLoadExpressCompany(data);
                    }

                    @Override
                    public void cancelLoading() {
                        if (null != view)
                            view.cancelLoading();
                    }

                    @Override
                    public void onError(String msg) {
                        // A failed company lookup only shows the message, and onLoadExpressCompany
                        // is not called.
                        if (null != view)
                            view.showFailed(msg);
                    }

                    @Override
                    public void showLoading(boolean[] loadingChoose) {
                        if (null != view)
                            view.showLoading(loadingChoose);
                    }
                });

            }
        }
    }

    @Override
    public void loadReturnLogistics(BaseRxActivity activity, CustomerReturnBase request) {
        if (null != view && null != model) {
            final Observable<CustomerLogisticsWrapData> observable = model.getReturnLogistics(activity, request);
            if (null != observable) {
                observable.subscribe(new BaseLoadProductObserver<CustomerLogisticsWrapData>(
                        activity, true, false) {
                    @Override
                    public void onResponse(CustomerLogisticsWrapData data) {
                        if (null != view)
                            view.onLoadReturnApplicationInfoByReturnId(data);
                    }

                    @Override
                    public void cancelLoading() {
                        if (null != view)
                            view.cancelLoading();
                    }

                    @Override
                    public void onError(String msg) {
                        // On failure the view first gets the message and then a null result
                        // through the success method, so onLoadReturnApplicationInfoByReturnId
                        // must accept null.
                        if (null != view) {
                            view.showFailed(msg);
                            view.onLoadReturnApplicationInfoByReturnId(null);
                        }
                    }

                    @Override
                    public void showLoading(boolean[] loadingChoose) {
                        if (null != view)
                            view.showLoading(loadingChoose);
                    }
                });

            }
        }
    }

    @Override
    public void submitReturn(BaseRxActivity activity, CustomerReturnBase request) {
        if (null != view && null != model) {
            // The model call shares this method's name and yields a BaseBean, which
            // onLoadSubmitReturn receives as it is.
            final Observable<BaseBean> observable = model.submitReturn(activity, request);
            if (null != observable) {
                observable.subscribe(new BaseLoadProductObserver<BaseBean>(
                        activity, true, false) {
                    @Override
                    public void onResponse(BaseBean data) {
                        if (null != view)
                            view.onLoadSubmitReturn(data);
                    }

                    @Override
                    public void cancelLoading() {
                        if (null != view)
                            view.cancelLoading();
                    }

                    @Override
                    public void onError(String msg) {
                        // A failed submission goes to its own view method,
                        // onLoadSubmitReturnFailed, with the message, not to showFailed.
                        if (null != view)
                            view.onLoadSubmitReturnFailed(msg);
                    }

                    @Override
                    public void showLoading(boolean[] loadingChoose) {
                        // Loading flags from the observer pass through to the view unchanged, as
                        // in the other two methods.
                        if (null != view)
                            view.showLoading(loadingChoose);
                    }
                });

            }
        }
    }
}
