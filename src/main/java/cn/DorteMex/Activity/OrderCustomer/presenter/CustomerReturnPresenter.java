/*
 * Loads return information and submits a new return request through CustomerReturnModel, passing
 * each result to the view. Both methods follow the same steps: stop if view or model is missing,
 * ask the model for an Observable, skip it if null, and subscribe an observer that forwards
 * result, error and loading-state callbacks. requestReturnInfo passes typed CustomerYesReturnInfo
 * data, while requestCreateSubmit hands the view the raw response body as a string.
 */
package cn.DorteMex.Activity.OrderCustomer.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerYesReturnInfo;
import cn.DorteMex.Activity.OrderCustomer.contract.CustomerReturnContract.CustomerReturnBasePresenter;
import cn.DorteMex.Activity.OrderCustomer.contract.CustomerReturnContract.CustomerReturnView;
import cn.DorteMex.Activity.OrderCustomer.model.CustomerReturnModel;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

public class CustomerReturnPresenter extends CustomerReturnBasePresenter {
	public CustomerReturnPresenter(CustomerReturnView view) {
		this.view = view;
		model = new CustomerReturnModel();
	}

	@Override
	public void requestReturnInfo(BaseRxActivity activity, CustomerReturnBase customerReturnBase) {
		if (view == null || model == null)
			return;
		Observable<CustomerYesReturnInfo> observable = model.getReturnInfo(activity, customerReturnBase);
		if (observable != null) {
			observable.subscribe(new BaseLoadProductObserver<CustomerYesReturnInfo>(activity, true, false) {
				@Override
				protected void onError(String e) {
					if(view != null){
						view.showFailed(e);
					}
				}

				@Override
				protected void onResponse(CustomerYesReturnInfo customerYesReturnInfo) {
					if(view != null){
						view.onLoadCustomerReturnInfoData(customerYesReturnInfo);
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

	/**
	 * The submit reply arrives as a ResponseBody and is turned into text in onResponse, so the
	 * view receives the body as a String, not a decoded object.
	 */
	@Override
	public void requestCreateSubmit(BaseRxActivity activity, CustomerReturnBase customerReturnBase) {
		if (view == null || model == null)
			return;
		Observable<ResponseBody> observable = model.createSubmit(activity, customerReturnBase);
		if (observable != null) {
			observable.subscribe(new BaseLoadProductObserver<ResponseBody>(activity, true, false) {
				@Override
				protected void onError(String e) {
					if (view != null) {
						// An empty string is the failure signal for onLoadCustomerCreateSubmit. A
						// request error and a body that cannot be read both end with "", so an
						// empty reply body looks the same to the view as a failure.
						view.onLoadCustomerCreateSubmit("");
					}
				}

				@Override
				protected void onResponse(ResponseBody customerYesReturnInfo) {
					if (view != null) {
						try {
							// string() reads the body in full and may throw. In that case the
							// exception is printed, and the view gets the empty string used on
							// error.
							view.onLoadCustomerCreateSubmit(customerYesReturnInfo.string());
						} catch (Exception e) {
							e.printStackTrace();
							view.onLoadCustomerCreateSubmit("");
						}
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
