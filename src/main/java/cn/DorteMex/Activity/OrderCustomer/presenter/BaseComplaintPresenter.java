/*
 * Presenter for the complaint screens. Each of its four public methods takes the activity and a
 * CustomerReturnBase, asks the ComplaintProductModel built in the constructor for an Observable,
 * subscribes a BaseLoadProductObserver to it, and forwards loading, cancel, response and error
 * events to the view. The view and model fields are read by every method and every callback, and
 * nothing is done when either is null. Each public method calls a model method with a different
 * name; for example, loadComplaintData calls submitComplaintFeedback. Trace the flow by the model
 * call, not by the method name.
 */
package cn.DorteMex.Activity.OrderCustomer.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerComplaintWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderCustomer.contract.ComplaintContract;
import cn.DorteMex.Activity.OrderCustomer.model.ComplaintProductModel;
import cn.DorteMex.domain.BaseBean;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

public class BaseComplaintPresenter extends ComplaintContract.Presenter {

    /**
     * Both fields assigned here are declared in the superclass. The presenter builds its own
     * model, so callers supply only the view.
     */
    public BaseComplaintPresenter(ComplaintContract.View view) {
        this.view = view;

        model = new ComplaintProductModel();
    }

    /**
     * Subscribes to model.submitComplaintFeedback and hands the BaseBean result to
     * view.onLoadAfterSaleFeedback. On error the same view method receives null, so the view has
     * to treat null as the failure case.
     */
    @Override
    public void loadComplaintData(BaseRxActivity activity,
                                  CustomerReturnBase returnBase) {
        // Returns silently when there is no view or no model. No request starts and the view gets
        // no callback of any kind, not even the loading indicator.
        if (view == null || model == null) {
            return;
        }
        Observable<BaseBean> observable = model.submitComplaintFeedback(activity, returnBase);
        // A null observable from the model ends the call the same way: nothing is subscribed and
        // the view is never told.
        if (observable == null) {
            return;
        }

        observable.subscribe(new BaseLoadProductObserver<BaseBean>(activity, true, false) {

            @Override
            protected void onResponse(BaseBean baseBean) {
                // The view field is read again when the response arrives rather than captured at
                // subscribe time, so a view that is null by then receives no call.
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
            protected void onError(String e) {
                if (view != null) {
                    view.onLoadAfterSaleFeedback(null);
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
     * Subscribes to model.cancelComplaint and reports to view.onLoadCancelTousu for both success
     * and failure.
     */
    @Override
    public void uploadComplaintFiles(BaseRxActivity activity,
                                     CustomerReturnBase returnBase) {
        if (view == null || model == null) {
            return;
        }
        Observable<BaseBean> observable = model.cancelComplaint(activity, returnBase);
        if (observable == null) {
            return;
        }

        observable.subscribe(new BaseLoadProductObserver<BaseBean>(activity, true, false) {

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
            protected void onError(String e) {
                // On error a BaseBean is built with code "0" and the error text as its message.
                // onLoadCancelTousu therefore receives the same type for both outcomes, and the
                // view must tell them apart by the code.
                if (view != null) {
                    BaseBean baseBean = new BaseBean();
                    baseBean.setCode("0");
                    baseBean.setMessage(e);
                    view.onLoadCancelTousu(baseBean);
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
     * Subscribes to model.getComplaintData and passes the CustomerComplaintWrapData to
     * view.onLoadCustomerComplaintData. Errors go to view.showFailed instead, and the data
     * callback is not called on failure.
     */
    @Override
    public void submitComplaintFeedback(BaseRxActivity activity,
                                        CustomerReturnBase returnBase) {
        if (view == null || model == null) {
            return;
        }
        Observable<CustomerComplaintWrapData> observable = model.getComplaintData(activity, returnBase);
        if (observable == null) {
            return;
        }

        observable.subscribe(new BaseLoadProductObserver<CustomerComplaintWrapData>(activity, true, false) {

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

    /**
     * Subscribes to model.uploadComplaintFiles and sends the result to
     * view.onLoadCustomerUploadFile. Error text goes to view.onShowFailed, not to the showFailed
     * used by the other methods in this class.
     */
    @Override
    public void cancelComplaint(BaseRxActivity activity,
                                CustomerReturnBase returnBase) {
        if (view == null || model == null) {
            return;
        }
        Observable<BaseBean> observable = model.uploadComplaintFiles(activity, returnBase);
        if (observable == null) {
            return;
        }

        observable.subscribe(new BaseLoadProductObserver<BaseBean>(activity, true, false) {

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
            protected void onError(String e) {
                if (view != null) {
                    view.onShowFailed(e);
                }
            }

            // The observer's flag array is passed through unchanged, so the view decides how to
            // show the loading state.
            @Override
            protected void showLoading(boolean[] isShow) {
                if (view != null) {
                    view.showLoading(isShow);
                }
            }
        });
    }
}
