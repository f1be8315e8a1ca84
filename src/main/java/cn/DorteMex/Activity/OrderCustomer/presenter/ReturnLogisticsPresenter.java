/*
 * Handles the return-logistics flow: loading express companies, loading return logistics for a
 * CustomerReturnBase, and submitting a return, each through ReturnLogisticsModel. Every method
 * stops when view or model is unset, gets an Observable from the model, and does nothing if it is
 * null. Otherwise it subscribes an observer that relays result, error and loading-state callbacks
 * to the view. The three methods share no state besides view and model, and differ mainly in how a
 * failure reaches the view.
 */
package cn.DorteMex.Activity.OrderCustomer.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerCompanyWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerLogisticsWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderCustomer.contract.ReturnLogisticsContract.CustomerLogisticsPresenter;
import cn.DorteMex.Activity.OrderCustomer.contract.ReturnLogisticsContract.CustomerLogisticsView;
import cn.DorteMex.Activity.OrderCustomer.model.ReturnLogisticsModel;
import cn.DorteMex.domain.BaseBean;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

public class ReturnLogisticsPresenter extends CustomerLogisticsPresenter {

	/**
	 * Sets view and model once; the three request methods read both fields and return early if
	 * either is null.
	 */
	public ReturnLogisticsPresenter(CustomerLogisticsView view) {
		this.view = view;
		model = new ReturnLogisticsModel();
	}

	@Override
	public void requestExpressCompanies(BaseRxActivity activity) {

		if (view == null || model == null)
			return;
		// Unlike the other two requests, this one gives the model only the activity, with no
		// CustomerReturnBase.
		Observable<CustomerCompanyWrapData> observable = model.getExpressCompanies(activity);
		if (observable != null) {
			observable.subscribe(new BaseLoadProductObserver<CustomerCompanyWrapData>(activity, true, false) {
				@Override
				protected void onError(String e) {
					if (view != null) {
						view.showFailed(e);
					}
				}

				@Override
				protected void onResponse(CustomerCompanyWrapData baseObject) {
					if (view != null) {
						view.onLoadExpressCompany(baseObject);
					}
				}

				@Override
				protected void cancelLoading() {
					if (view != null) {
						view.cancelLoading();
					}
				}

				@Override
				protected void showLoading(boolean[] isDefaultShow) {
					if (view != null) {
						view.showLoading(isDefaultShow);
					}
				}
			});
		}
	}

	@Override
	public void requestReturnLogistics(BaseRxActivity activity, CustomerReturnBase customerReturnBase) {

		if (view == null || model == null)
			return;
		Observable<CustomerLogisticsWrapData> observable = model.getReturnLogistics(activity, customerReturnBase);
		if (observable != null) {
			observable.subscribe(new BaseLoadProductObserver<CustomerLogisticsWrapData>(activity, true, false) {
				@Override
				protected void onError(String e) {
					// A failed logistics load is reported twice: showFailed gets the message, then
					// onLoadReturnApplicationInfoByReturnId gets null, so that callback must
					// accept null as the no-data case.
					if (view != null) {
						view.showFailed(e);
						view.onLoadReturnApplicationInfoByReturnId(null);
					}
				}

				@Override
				protected void onResponse(CustomerLogisticsWrapData baseObject) {
					if (view != null) {
						view.onLoadReturnApplicationInfoByReturnId(baseObject);
					}
				}

				@Override
				protected void cancelLoading() {
					if (view != null) {
						view.cancelLoading();
					}
				}

				@Override
				protected void showLoading(boolean[] isDefaultShow) {
					if (view != null) {
						view.showLoading(isDefaultShow);
					}
				}
			});
		}
	}

	@Override
	public void submitReturn(BaseRxActivity activity, CustomerReturnBase customerReturnBase) {
		if (view == null || model == null)
			return;
		Observable<BaseBean> observable = model.submitReturn(activity, customerReturnBase);
		if (observable != null) {
			observable.subscribe(new BaseLoadProductObserver<BaseBean>(activity, true, false) {
				@Override
				protected void onError(String e) {
					if (view != null) {
						// Submit failures go to onLoadSubmitReturnFailed, a separate view method
						// from the showFailed used by both load requests.
						view.onLoadSubmitReturnFailed(e);
					}
				}

				@Override
				protected void onResponse(BaseBean baseObject) {
					if (view != null) {
						view.onLoadSubmitReturn(baseObject);
					}
				}

				@Override
				protected void cancelLoading() {
					if (view != null) {
						view.cancelLoading();
					}
				}

				@Override
				protected void showLoading(boolean[] isDefaultShow) {
					if (view != null) {
						view.showLoading(isDefaultShow);
					}
				}
			});
		}
	}
}
