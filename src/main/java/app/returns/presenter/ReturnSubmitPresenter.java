/*
 * Loads return details and submits a return application through the ReturnInfoApiImpl model.
 * loadReturnInfo passes the CustomerYesReturnInfo result or a failure message to the view.
 * createReturnSubmit receives the raw ResponseBody and turns it into a String itself. Both methods
 * subscribe a BaseLoadProductObserver whose hooks forward loading and cancel events to the view,
 * and both do nothing when the view or model is null or no Observable is returned. The submit
 * outcome reaches the view as text: the body on success, or an empty string on error or when
 * reading the body fails.
 */
package app.returns.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerYesReturnInfo;
import cn.DorteMex.ui.DTReportAPI;

import app.customer.returns.ReturnInfoApiImpl;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

import contract.MaintenanceSceneHelper;

/**
 * 售后订单提交申请
 */
public class ReturnSubmitPresenter extends MaintenanceSceneHelper.Presenter {

    public ReturnSubmitPresenter(MaintenanceSceneHelper.View view) {
        this.view = view;
        // The model is always a new ReturnInfoApiImpl, and the caller supplies only the view.
        this.model = new ReturnInfoApiImpl();
    }

    @Override
    public void loadReturnInfo(BaseRxActivity activity, CustomerReturnBase request) {
        if (null != view && null != model) {
            final Observable<CustomerYesReturnInfo> observable = model.getReturnInfo(activity, request);
            if (null != observable) {
                observable.subscribe(new BaseLoadProductObserver<CustomerYesReturnInfo>(
                        activity, true, false) {
                    @Override
                    public void onResponse(CustomerYesReturnInfo data) {
                        if (null != view)
                            view.onLoadCustomerReturnInfoData(data);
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
                        if (null != view)
                            view.showLoading(loadingChoose);
                    }
                });

            }
        }
    }

    @Override
    public void createReturnSubmit(BaseRxActivity activity, CustomerReturnBase request) {
        if (null != view && null != model) {
            // The response comes back unparsed as a ResponseBody, so onResponse must read it
            // before the view can be told.
            final Observable<ResponseBody> observable = model.createTousuApplication(activity, request);
            if (null != observable) {
                observable.subscribe(new BaseLoadProductObserver<ResponseBody>(
                        activity, true, false) {
                    @Override
                    public void onResponse(ResponseBody data) {
                        if (null != view){
                            try {
                                // string() reads the whole body and closes it, so the body can be
                                // read only once. Catching Exception rather than IOException also
                                // sends a null data value to the empty-string callback.
                                view.onLoadCustomerCreateSubmit(data.string());
                            } catch (Exception e) {
                                // If reading fails, the error is reported and printed, and the
                                // view is told of the failure with an empty string, as in onError.
                                DTReportAPI.s(e, null);
                                e.printStackTrace();
                                view.onLoadCustomerCreateSubmit("");
                            }
                        }
                    }

                    @Override
                    public void cancelLoading() {
                        if (null != view)
                            view.cancelLoading();
                    }

                    @Override
                    public void onError(String msg) {
                        // The error message is dropped, and the view gets the same empty string as
                        // when reading the body fails.
                        if (null != view)
                            view.onLoadCustomerCreateSubmit("");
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
