/*
 * Presenter for return details. loadReturnDetails gets a CustomerDetailsWrapData observable from
 * the DetailsProductModel built in the constructor, subscribes with the observer flags true and
 * false, and forwards response, loading, cancel and error events to the view.
 */
package cn.DorteMex.Activity.OrderCustomer.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerDetailsWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderCustomer.contract.DetailsContract;
import cn.DorteMex.Activity.OrderCustomer.model.DetailsProductModel;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

public class BaseDetailsPresenter extends DetailsContract.Presenter {

    public BaseDetailsPresenter(DetailsContract.View view) {
        this.view = view;

        model = new DetailsProductModel();
    }

    @Override
    public void loadReturnDetails(BaseRxActivity activity, CustomerReturnBase returnBase) {
        // A null view, model or observable ends the call before anything is subscribed. In that
        // case the view receives neither loading nor result callbacks.
        if (view == null || model == null) {
            return;
        }
        Observable<CustomerDetailsWrapData> observable = model.getReturnDetails(activity, returnBase);
        if (observable == null) {
            return;
        }

        observable.subscribe(new BaseLoadProductObserver<CustomerDetailsWrapData>(activity, true, false) {

            @Override
            protected void onResponse(CustomerDetailsWrapData customerDetailsWrapData) {
                if (view != null) {
                    view.onLoadCustomerDetailsData(customerDetailsWrapData);
                }
            }

            @Override
            protected void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            // On failure only showFailed is called. onLoadCustomerDetailsData is not given null
            // here, unlike the logistics info load, which does pass null.
            @Override
            protected void onError(String e) {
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
