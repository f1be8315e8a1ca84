/*
 * Subscribes to the Observable from confirmModification in requestRefundDetails and to the one
 * from getModificationPageInfo in requestRefundPreview. Both calls reach the data source through a
 * cast to ReturnRefundContract.ReturnRefundView. Results, loading changes and errors are relayed
 * to the callback supplied at construction, and every relay rechecks it for null so a cleared
 * callback is skipped. A null callback, model or Observable means no request is made and nothing
 * is shown.
 */
package cn.DorteMex.Activity.OrderInfo.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfo.api.ModificationApiImpl;
import cn.DorteMex.Activity.OrderInfo.contract.ReturnRefundContract;
import cn.DorteMex.Activity.OrderInfoAction.bean.DetailsReturnBase;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderModificationData;
import cn.DorteMex.domain.Response;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

public class OrderModificationPresenter extends ReturnRefundContract.ReturnRefundPresenter {

    public OrderModificationPresenter(ReturnRefundContract.ReturnRefundCallback skipCycleCallback) {
        callback = skipCycleCallback;
        // Both requests cast this model to ReturnRefundContract.ReturnRefundView, so
        // ModificationApiImpl has to implement that type or the cast throws ClassCastException.
        model = new ModificationApiImpl();
    }

    @Override
    public void requestRefundDetails(final BaseRxActivity context, DetailsReturnBase mBean) {
        if (callback != null && model != null) {
            Observable<Response> observable = ((ReturnRefundContract.ReturnRefundView) model).confirmModification(context, mBean);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<Response<String>>(context, true, false) {

                    @Override
                    protected void onResponse(Response<String> resultBean) {
                        if (callback != null) {
                            // The whole Response wrapper goes to the callback here, unlike the
                            // preview path, which passes only the data.
                            callback.onLoadModificationConfirmData(resultBean);
                        }
                    }

                    @Override
                    protected void cancelLoading() {
                        if (callback != null) {
                            callback.cancelLoading();
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        if (callback != null) {
                            callback.showFailed(errorMsg);
                        }
                    }

                    @Override
                    protected void showLoading(boolean[] needHideByPresenter) {
                        if (callback != null) {
                            callback.showLoading(needHideByPresenter);
                        }
                    }
                });
            }
        }
    }


    @Override
    public void requestRefundPreview(final BaseRxActivity context, DetailsReturnBase bean) {
        if (callback != null && model != null) {
            // Typed to Response<OrderModificationData>, of which only the data part reaches the
            // callback.
            Observable<Response<OrderModificationData>> observable =
                    ((ReturnRefundContract.ReturnRefundView) model).getModificationPageInfo(context, bean);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<Response<OrderModificationData>>(context, true, false) {
                    @Override
                    protected void onResponse(Response<OrderModificationData> baseBean) {
                        if (callback != null) {
                            // Only getData() is passed on, so the callback never sees the
                            // wrapper's other fields.
                            callback.onLoadDeliverInformationModificationData(baseBean.getData());
                        }
                    }

                    @Override
                    protected void cancelLoading() {
                        if (callback != null) {
                            callback.cancelLoading();
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        if (callback != null) {
                            callback.showFailed(errorMsg);
                        }
                    }

                    @Override
                    protected void showLoading(boolean[] needHideByPresenter) {
                        if (callback != null) {
                            callback.showLoading(needHideByPresenter);
                        }
                    }
                });
            }
        }
    }
}
