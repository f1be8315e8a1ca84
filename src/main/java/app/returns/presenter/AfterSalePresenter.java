/*
 * Bridges the after-sale complaint screen and its remote calls. Each public method asks the
 * ComplaintApiImpl model for an Observable and subscribes a BaseLoadProductObserver whose hooks
 * forward loading, cancellation, the result and errors to the view. The four methods share this
 * shape. They differ in the model call they make and in how a failure reaches the view: as a
 * message, as a built BaseBean, or as a null result. The view and model fields are assigned in the
 * constructor and checked before every request.
 */
package app.returns.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerComplaintWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.domain.BaseBean;

import app.customer.returns.ComplaintApiImpl;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import contract.PriviRaConverter;

/**
 * 售后反馈
 */
public class AfterSalePresenter extends PriviRaConverter.Presenter {
    /**
     * The model is always a new ComplaintApiImpl, and only the view comes from the caller. A null
     * view leaves every method below without effect.
     */
    public AfterSalePresenter(PriviRaConverter.View view) {
        this.view = view;
        this.model = new ComplaintApiImpl();
    }

    @Override
    public void loadComplaintData(BaseRxActivity activity, CustomerReturnBase request) {
        // If either field is null, or the model returns no Observable, the method returns without
        // showing loading or calling the view at all.
        if (null != view && null != model) {
            final Observable<CustomerComplaintWrapData> observable = model.getComplaintData(activity, request);
            if (null != observable) {
                // The view is checked again inside each hook, since a hook may run after this
                // method has returned. If the view is null at that point, the hook does nothing.
                observable.subscribe(new BaseLoadProductObserver<CustomerComplaintWrapData>(
                        activity, true, false) {
                    @Override
                    public void onResponse(CustomerComplaintWrapData data) {
                        if (null != view)
                            view.onLoadCustomerComplaintData(data);
                    }

                    @Override
                    public void cancelLoading() {
                        if (null != view)
                            view.cancelLoading();
                    }

                    @Override
                    public void onError(String msg) {
                        if (null != view)
                            view.showFailed(msg);
                    }

                    @Override
                    public void showLoading(boolean[] loadingChoose) {
                        // The observer's boolean array is passed to the view unchanged, the same
                        // way in all four methods.
                        if (null != view)
                            view.showLoading(loadingChoose);
                    }
                });
            }
        }
    }

    @Override
    public void uploadComplaintFile(BaseRxActivity activity, CustomerReturnBase request) {
        if (null != view && null != model) {
            // A failed upload goes to onShowFailed rather than the showFailed used by
            // loadComplaintData, so the two requests report errors through separate view methods.
            final Observable<BaseBean> observable = model.uploadComplaintFiles(activity, request);
            if (null != observable) {
                observable.subscribe(new BaseLoadProductObserver<BaseBean>(
                        activity, true, false) {
                    @Override
                    public void onResponse(BaseBean bean) {
                        if (null != view)
                            view.onLoadCustomerUploadFile(bean);
                    }

                    @Override
                    public void cancelLoading() {
                        if (null != view)
                            view.cancelLoading();
                    }

                    @Override
                    public void onError(String msg) {
                        if (null != view)
                            view.onShowFailed(msg);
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
    public void loadCancelComplaint(BaseRxActivity activity, CustomerReturnBase request) {
        if (null != view && null != model) {
            final Observable<BaseBean> observable = model.cancelComplaint(activity, request);
            if (null != observable) {
                observable.subscribe(new BaseLoadProductObserver<BaseBean>(
                        activity, true, false) {
                    @Override
                    public void onResponse(BaseBean data) {
                        if (null != view)
                            view.onLoadCancelTousu(data);
                    }

                    @Override
                    public void cancelLoading() {
                        if (null != view)
                            view.cancelLoading();
                    }

                    @Override
                    public void onError(String msg) {
                        // Errors are turned into a BaseBean with code "0" and the error text as
                        // message. The view therefore gets both outcomes through onLoadCancelTousu
                        // and must tell them apart by the bean's fields.
                        if (null != view) {
                            BaseBean complaintWrapData = new BaseBean();
                            complaintWrapData.setCode("0");
                            complaintWrapData.setMessage(msg);
                            view.onLoadCancelTousu(complaintWrapData);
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
    public void loadAfterSaleFeedback(BaseRxActivity activity, CustomerReturnBase request) {
        if (null != view && null != model) {
            final Observable<BaseBean> observable = model.submitFeedback(activity, request);
            if (null != observable) {
                observable.subscribe(new BaseLoadProductObserver<BaseBean>(
                        activity, true, false) {
                    @Override
                    public void onResponse(BaseBean data) {
                        if (null != view)
                            view.onLoadAfterSaleFeedback(data);
                    }

                    @Override
                    public void cancelLoading() {
                        if (null != view)
                            view.cancelLoading();
                    }

                    @Override
                    public void onError(String msg) {
                        // The error message is dropped here. The view receives null through the
                        // same method used for a success, so onLoadAfterSaleFeedback must handle a
                        // null bean.
                        if (null != view)
                            view.onLoadAfterSaleFeedback(null);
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
