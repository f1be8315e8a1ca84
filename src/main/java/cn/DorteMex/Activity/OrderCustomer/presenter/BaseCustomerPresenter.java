/*
 * Presenter for the return list. loadReturnList asks the CustomerProductModel created in the
 * constructor for a CustomerReturnListInfo observable, then relays the loading state, the list and
 * any error text to the view. The view and model are checked before the request, and the view is
 * checked again in each callback, so a missing view turns every step into a no-op.
 */
package cn.DorteMex.Activity.OrderCustomer.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnListInfo;
import cn.DorteMex.Activity.OrderCustomer.contract.CustomerContract;
import cn.DorteMex.Activity.OrderCustomer.model.CustomerProductModel;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

public class BaseCustomerPresenter extends CustomerContract.Presenter {

    public BaseCustomerPresenter(CustomerContract.View view) {
        this.view = view;

        model = new CustomerProductModel();
    }

    @Override
    public void loadReturnList(BaseRxActivity activity,
                               CustomerReturnBase returnBase, boolean isShowLoading) {
        // When the view or model is null, or when the model returns no observable, nothing happens
        // and no loading indicator is shown. This holds even if isShowLoading is true.
        if (view == null || model == null) {
            return;
        }
        Observable<CustomerReturnListInfo> observable = model.getReturnList(activity, returnBase);
        if (observable == null) {
            return;
        }

        // The isShowLoading argument sets the first flag. The second flag is passed as true here, unlike the
        // other presenters, which pass false as the second flag.
        observable.subscribe(new BaseLoadProductObserver<CustomerReturnListInfo>(activity, isShowLoading, true) {

            @Override
            protected void onResponse(CustomerReturnListInfo customerReturnListDao) {
                if (view != null) {
                    view.onLoadCustomerReturnListDao(customerReturnListDao);
                }
            }

            @Override
            protected void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            // On failure only the error text reaches the view. onLoadCustomerReturnListDao is not
            // called, so the view keeps whatever list it already had.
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
