/*
 * Fetches customer details for a CustomerReturnBase through CustomerDetailsModel and forwards the
 * outcome to the view. requestCustomerDetails returns early when view or model is unset, and does
 * nothing when the model returns a null Observable. Otherwise the subscribed observer sends the
 * error text to showFailed, the data to onLoadCustomerDetailsData, and loading-state changes to
 * the view's showLoading and cancelLoading.
 */
package cn.DorteMex.Activity.OrderCustomer.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerDetailsWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderCustomer.contract.CustomerDetailsContract.CustomerDetailsBasePresenter;
import cn.DorteMex.Activity.OrderCustomer.contract.CustomerDetailsContract.CustomerDetailsView;
import cn.DorteMex.Activity.OrderCustomer.model.CustomerDetailsModel;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

public class CustomerDetailsPresenter extends CustomerDetailsBasePresenter {

	public CustomerDetailsPresenter(CustomerDetailsView view) {
		this.view = view;
		model = new CustomerDetailsModel();
	}

	@Override
	public void requestCustomerDetails(BaseRxActivity activity, CustomerReturnBase customerReturnBase) {
		if (view == null || model == null)
			return;
		Observable<CustomerDetailsWrapData> observable = model.getCustomerDetails(activity, customerReturnBase);
		if (observable != null) {
			observable.subscribe(new BaseLoadProductObserver<CustomerDetailsWrapData>(activity, true, false) {
				@Override
				protected void onError(String e) {
					// The view is checked again inside each callback because the callbacks run
					// after requestCustomerDetails has returned.
					if(view != null){
						view.showFailed(e);
					}
				}

				@Override
				protected void onResponse(CustomerDetailsWrapData customerDetailsWrapData) {
					if(view != null){
						view.onLoadCustomerDetailsData(customerDetailsWrapData);
					}
				}

				@Override
				protected void cancelLoading() {
					if(view != null){
						view.cancelLoading();
					}
				}

				@Override
				protected void showLoading(boolean[] isDefaultShow) {
					if(view != null){
						view.showLoading(isDefaultShow);
					}
				}
			});
		}
	}
}
