/*
 * Presenter for return applications. submitReturnApplication sends the application through the
 * ReturnInfoProductModel and hands the raw response text to the view, while loadReturnInfo loads a
 * CustomerYesReturnInfo for display. Both methods check the view and model, stop if the model
 * gives no observable, and subscribe a BaseLoadProductObserver whose callbacks check the view
 * again before forwarding.
 */
package cn.DorteMex.Activity.OrderCustomer.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerYesReturnInfo;
import cn.DorteMex.Activity.OrderCustomer.contract.ReturnInfoContract;
import cn.DorteMex.Activity.OrderCustomer.model.ReturnInfoProductModel;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

public class BaseReturnInfoPresenter extends ReturnInfoContract.Presenter {

    public BaseReturnInfoPresenter(ReturnInfoContract.View view) {
        this.view = view;

        model = new ReturnInfoProductModel();
    }

    /**
     * Unlike the other presenters, this call yields an okhttp3 ResponseBody rather than a parsed
     * bean. The view therefore receives an unparsed string and has to parse it itself.
     */
    @Override
    public void submitReturnApplication(BaseRxActivity activity,
                                        CustomerReturnBase customerReturnBase) {
        if (view == null || model == null) {
            return;
        }
        Observable<ResponseBody> observable = model.createReturnApplication(activity, customerReturnBase);
        if (observable == null) {
            return;
        }

        observable.subscribe(new BaseLoadProductObserver<ResponseBody>(activity, true, false) {

            @Override
            protected void onResponse(ResponseBody customerReturnInfo) {
                if (view != null) {
                    // ResponseBody.string() reads the body and can throw IOException. If it does,
                    // the trace is printed and the view gets the empty string used on error.
                    try {
                        // Reading the body consumes it, so the text cannot be read a second time
                        // from the same ResponseBody.
                        view.onLoadCustomerCreateSubmit(customerReturnInfo.string());
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.onLoadCustomerCreateSubmit("");
                    }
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
                    // Errors go to the same onLoadCustomerCreateSubmit with the empty string, and
                    // the error text e is not passed on. The view sees failure only as an empty
                    // result, exactly as when reading the body fails.
                    view.onLoadCustomerCreateSubmit("");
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
     * Loads the return info described by customerReturnBase. The result goes to
     * onLoadCustomerReturnInfoData and error text goes to showFailed.
     */
    @Override
    public void loadReturnInfo(BaseRxActivity activity, CustomerReturnBase customerReturnBase) {
        if (view == null || model == null) {
            return;
        }
        Observable<CustomerYesReturnInfo> observable = model.getReturnInfo(activity, customerReturnBase);
        if (observable == null) {
            return;
        }

        observable.subscribe(new BaseLoadProductObserver<CustomerYesReturnInfo>(activity, true, false) {

            @Override
            protected void onResponse(CustomerYesReturnInfo customerYesReturnInfo) {
                if (view != null) {
                    view.onLoadCustomerReturnInfoData(customerYesReturnInfo);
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
                // The data callback is not called on failure, so the view gets the message only.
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
