/*
 * Fetches after-sale details: requestCustomerDetails asks the DetailsApiImpl model for an
 * Observable and subscribes an observer whose hooks pass loading state, cancellation, the
 * CustomerDetailsWrapData result or a failure message to the view. Nothing is requested when the
 * view or model is null or when the model returns no Observable.
 */
package app.returns.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerDetailsWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;

import app.customer.returns.DetailsApiImpl;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import cn.DorteMex.Activity.OrderCustomer.contract.CustomerDetailsContract;

/**
 * 售后详情
 */
public class CustomerDetailsPresenter extends CustomerDetailsContract.CustomerDetailsBasePresenter {
    /**
     * The model is fixed to a new DetailsApiImpl, and only the view is supplied by the caller.
     */
    public CustomerDetailsPresenter(CustomerDetailsContract.CustomerDetailsView view) {
        this.view = view;
        this.model = new DetailsApiImpl();
    }

    @Override
    public void requestCustomerDetails(BaseRxActivity activity, CustomerReturnBase request) {
        if (null != view && null != model) {
            final Observable<CustomerDetailsWrapData> observable = model.getCustomerDetails(activity, request);
            if (null != observable) {
                observable.subscribe(new BaseLoadProductObserver<CustomerDetailsWrapData>(
                        activity, true, false) {
                    @Override
                    public void onResponse(CustomerDetailsWrapData data) {
                        // Each hook re-checks the view because it may run after
                        // requestCustomerDetails has returned. With a null view, the result is
                        // dropped.
                        if (null != view)
                            view.onLoadCustomerDetailsData(data);
                    }

                    @Override
                    public void cancelLoading() {
                        if (null != view)
                            view.cancelLoading();
                    }

                    @Override
                    public void onError(String msg) {
                        // Errors reach the view only as a message through showFailed, and
                        // onLoadCustomerDetailsData is not called on failure.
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

}
