/*
 * Runs two return-detail requests for a screen. Each request fetches an Observable from the data
 * source and subscribes an observer that relays the response, loading state and errors to the
 * callback given at construction. The callback and model fields belong to the parent presenter
 * type and are set once in the constructor. Every relay rechecks callback for null, because the
 * response arrives after the request method returns, and a callback that is null by then is simply
 * not invoked.
 */
package cn.DorteMex.Activity.OrderInfo.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfo.api.ReturnDataSourceImpl;
import cn.DorteMex.Activity.OrderInfo.contract.DetailsReturnContract;
import cn.DorteMex.Activity.OrderInfoAction.bean.DetailsReturnBase;
import cn.DorteMex.domain.BaseBean;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

public class DeliverInfoPresenterImpl extends DetailsReturnContract.DetailsReturnPresenter {

    /**
     * The model is cast to DetailsReturnContract.DetailsReturnView at each request, so the data
     * source created here has to implement that type or the cast throws ClassCastException.
     */
    public DeliverInfoPresenterImpl(DetailsReturnContract.DetailsReturnCallback skipCycleCallback) {
        callback = skipCycleCallback;
        model = new ReturnDataSourceImpl();
    }

    @Override
    public void requestReturnDetails(final BaseRxActivity context, DetailsReturnBase bean) {
        // Nothing is requested when either field is null. A null Observable from the data source
        // is also skipped silently, so no loading indicator or error is shown.
        if (callback != null && model != null) {
            Observable<ResponseBody> observable = ((DetailsReturnContract.DetailsReturnView) model).fetchExplainDetails(context, bean);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<ResponseBody>(context, true, false) {

                    @Override
                    protected void onResponse(ResponseBody responseBody) {
                        if (callback != null) {
                            // The raw ResponseBody is passed on unparsed; reading it is left to
                            // the callback.
                            callback.onLoadOrderFetchDetailsData(responseBody);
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
                        // The boolean array is forwarded as the same object, so the observer and
                        // the callback share one array.
                        if (callback != null) {
                            callback.showLoading(needHideByPresenter);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void requestReturnPreview(final BaseRxActivity context, DetailsReturnBase bean) {
        if (callback != null && model != null) {
            Observable<BaseBean> observable = ((DetailsReturnContract.DetailsReturnView) model).fetchPreSaleConfirm(context, bean);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<BaseBean>(context, true, false) {
                    @Override
                    protected void onResponse(BaseBean baseBean) {
                        if (callback != null) {
                            callback.onLoadPreSaleConfirmDeliver(baseBean);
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
