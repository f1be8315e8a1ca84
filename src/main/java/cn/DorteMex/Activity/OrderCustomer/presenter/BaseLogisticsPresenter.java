/*
 * Presenter for return logistics. Its three methods load the logistics info for a return, submit
 * return logistics, and load the delivery companies, each through an Observable from the
 * LogisticsProductModel built in the constructor. Every method follows the same path: check the
 * view and model, get the observable, stop if it is null, then subscribe a BaseLoadProductObserver
 * whose callbacks forward to the view after checking that the view is still set. The methods
 * differ mainly in how errors reach the view.
 */
package cn.DorteMex.Activity.OrderCustomer.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerCompanyWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerLogisticsWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderCustomer.contract.LogisticContract;
import cn.DorteMex.Activity.OrderCustomer.model.LogisticsProductModel;
import cn.DorteMex.domain.BaseBean;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

public class BaseLogisticsPresenter extends LogisticContract.Presenter {

    public BaseLogisticsPresenter(LogisticContract.View view) {
        this.view = view;

        model = new LogisticsProductModel();
    }

    /**
     * Feeds the CustomerLogisticsWrapData to onLoadReturnApplicationInfoByReturnId, and that view
     * method is called on both success and failure.
     */
    @Override
    public void loadLogisticsInfo(BaseRxActivity activity, CustomerReturnBase returnBase) {
        if (view == null || model == null) {
            return;
        }
        Observable<CustomerLogisticsWrapData> observable = model.getLogisticsInfo(activity, returnBase);
        if (observable == null) {
            return;
        }

        observable.subscribe(new BaseLoadProductObserver<CustomerLogisticsWrapData>(activity, true, false) {

            @Override
            protected void onResponse(CustomerLogisticsWrapData customerLogisticsBean) {
                if (view != null) {
                    view.onLoadReturnApplicationInfoByReturnId(customerLogisticsBean);
                }
            }

            @Override
            protected void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            protected void onError(String e) {
                // On error the view first gets the message through showFailed and then receives
                // onLoadReturnApplicationInfoByReturnId(null). The view must accept null there,
                // and it sees the failure text before the empty result.
                if (view != null) {
                    view.showFailed(e);
                    view.onLoadReturnApplicationInfoByReturnId(null);
                }

            }

            @Override
            protected void showLoading(boolean[] isShow) {
                if (view != null) {
                    view.showLoading(isShow);
                }
            }
        });
    }

    /**
     * Submits the logistics data carried by returnBase. Success goes to onLoadSubmitReturn, and
     * error text goes to onLoadSubmitReturnFailed rather than to the generic showFailed.
     */
    @Override
    public void submitReturnLogistics(BaseRxActivity activity, CustomerReturnBase returnBase) {
        if (view == null || model == null) {
            return;
        }
        Observable<BaseBean> observable = model.submitReturnLogistics(activity, returnBase);
        if (observable == null) {
            return;
        }

        observable.subscribe(new BaseLoadProductObserver<BaseBean>(activity, true, false) {

            // Despite its name, the parameter is the whole BaseBean response, not a flag, and it
            // is passed on unchanged.
            @Override
            protected void onResponse(BaseBean isSuccess) {
                if (view != null) {
                    view.onLoadSubmitReturn(isSuccess);
                }
            }

            @Override
            protected void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            protected void onError(String e) {
                if (view != null) {
                    view.onLoadSubmitReturnFailed(e);
                }

            }

            @Override
            protected void showLoading(boolean[] isShow) {
                if (view != null) {
                    view.showLoading(isShow);
                }
            }
        });
    }

    /**
     * Takes no CustomerReturnBase because model.getDeliveryCompanies needs only the activity. The
     * company data goes to onLoadExpressCompany and errors go to showFailed.
     */
    @Override
    public void loadDeliveryCompanies(BaseRxActivity activity) {
        if (view == null || model == null) {
            return;
        }
        Observable<CustomerCompanyWrapData> observable = model.getDeliveryCompanies(activity);
        if (observable == null) {
            return;
        }

        observable.subscribe(new BaseLoadProductObserver<CustomerCompanyWrapData>(activity, true, false) {

            @Override
            protected void onResponse(CustomerCompanyWrapData companyWrapData) {
                if (view != null) {
                    view.onLoadExpressCompany(companyWrapData);
                }
            }

            @Override
            protected void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            protected void onError(String e) {
                // Only the message is shown; onLoadExpressCompany is not called on failure.
                if (view != null) {
                    view.showFailed(e);
                }

            }

            @Override
            protected void showLoading(boolean[] isShow) {
                if (view != null) {
                    view.showLoading(isShow);
                }
            }
        });
    }
}
