/*
 * Sends four after-sale requests through the model and routes each reply back to the view. Each
 * public method checks that both view and model are set, asks the model for an Observable built
 * from the activity and the CustomerReturnBase, and subscribes to it with a
 * BaseLoadProductObserver. That observer's four callbacks forward errors, results and
 * loading-state changes to the view. If the model hands back a null Observable, nothing is
 * subscribed and the view gets no callback at all. Each callback checks view again when it runs,
 * since it fires after the request method has returned.
 */
package cn.DorteMex.Activity.OrderCustomer.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerComplaintWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderCustomer.contract.AfterSaleContract.AfterSaleBasePresenter;
import cn.DorteMex.Activity.OrderCustomer.contract.AfterSaleContract.AfterSaleView;
import cn.DorteMex.Activity.OrderCustomer.model.AfterSaleModel;
import cn.DorteMex.domain.BaseBean;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

public class AfterSalePresenter extends AfterSaleBasePresenter {

	/**
	 * The constructor is the only place in this class that sets view and model. If a null view is
	 * passed, every request method returns at its first check.
	 */
	public AfterSalePresenter(AfterSaleView view) {
		this.view = view;
		model = new AfterSaleModel();
	}

	@Override
	public void requestCustomerComplaint(BaseRxActivity activity, CustomerReturnBase customerReturnBase) {
		// Returns silently when either is missing: no request is started and the view is not told.
		if (view == null || model == null)
			return;
		// The model is always built as AfterSaleModel in the constructor.
		Observable<CustomerComplaintWrapData> observable = model.getCustomerComplaint(activity, customerReturnBase);
		if (observable != null) {
			observable.subscribe(new BaseLoadProductObserver<CustomerComplaintWrapData>(activity, true, false) {
				@Override
				protected void onError(String e) {
					if (view != null) {
						view.showFailed(e);
					}
				}

				@Override
				protected void onResponse(CustomerComplaintWrapData customerComplaintWrapData) {
					if (view != null) {
						view.onLoadCustomerComplaintData(customerComplaintWrapData);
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
	public void requestCustomerUploadFile(BaseRxActivity mContext, CustomerReturnBase customerReturnBase) {
		if (view == null || model == null)
			return;
		Observable<BaseBean> observable = model.uploadCustomerFile(mContext, customerReturnBase);
		if (observable != null) {
			observable.subscribe(new BaseLoadProductObserver<BaseBean>(mContext, true, false) {
				@Override
				protected void onError(String message) {
					if (view != null) {
						// Upload failures go to onShowFailed rather than the showFailed used by
						// requestCustomerComplaint, so a view handling upload errors must
						// implement that method.
						view.onShowFailed(message);
					}
				}

				@Override
				protected void onResponse(BaseBean baseBean) {
					if (view != null) {
						view.onLoadCustomerUploadFile(baseBean);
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
	public void requestAfterSaleFeedback(BaseRxActivity baseRxActivity, CustomerReturnBase customerReturnBase) {
		if (view == null || model == null)
			return;
		Observable<BaseBean> observable = model.getAfterSaleFeedback(baseRxActivity, customerReturnBase);
		if (observable != null) {
			observable.subscribe(new BaseLoadProductObserver<BaseBean>(baseRxActivity, true, false) {
				@Override
				protected void onError(String message) {
					if (view != null) {
						// Feedback failures carry no message: the view receives null in place of a
						// bean, so onLoadAfterSaleFeedback must treat a null argument as the error
						// case.
						view.onLoadAfterSaleFeedback(null);
					}
				}

				@Override
				protected void onResponse(BaseBean baseBean) {
					if (view != null) {
						view.onLoadAfterSaleFeedback(baseBean);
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
	public void requestCancelTousu(BaseRxActivity activity, CustomerReturnBase customerReturnBase) {
		if (view == null || model == null)
			return;
		Observable<BaseBean> observable = model.cancelTousu(activity, customerReturnBase);
		if (observable != null) {
			observable.subscribe(new BaseLoadProductObserver<BaseBean>(activity, true, false) {
				@Override
				protected void onError(String e) {
					if (view != null) {
						// report the failure to the view as a bean with code "0"
						BaseBean baseBean = new BaseBean();
						baseBean.setCode("0");
						baseBean.setMessage(e);
						// Success and failure both end in onLoadCancelTousu, so the view tells
						// them apart by the bean's code and message rather than by which method
						// was called.
						view.onLoadCancelTousu(baseBean);
					}
				}

				@Override
				protected void onResponse(BaseBean baseBean) {
					if (view != null) {
						view.onLoadCancelTousu(baseBean);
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
