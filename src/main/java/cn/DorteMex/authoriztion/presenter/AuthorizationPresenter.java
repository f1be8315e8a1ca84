/*
 * Drives the upload flow for one view. Each method asks UploadProductModel for an Observable,
 * subscribes to it and forwards the outcome to the view. Authorization results go to
 * onAuthorizationResult, upload results to onUploadResult with progress to onProgress, and
 * selection reports to onSelectReport, while each onError calls onUploadUrl with the message.
 * Nothing runs when the view is already detached or the model returns null. Each callback
 * re-checks the view, because detachView may clear it while a request is in flight.
 */
package cn.DorteMex.authoriztion.presenter;

import android.content.Context;

import cn.DorteMex.authoriztion.bean.AuthorSelectReport;
import cn.DorteMex.authoriztion.bean.AuthorizationBean;
import cn.DorteMex.authoriztion.contract.UploadContract;
import cn.DorteMex.authoriztion.model.UploadProductModel;
import cn.DorteMex.authoriztion.parameters.UploadAuthorization;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseFileObserver;
import net.tsz.afinal.common.observable.BaseFileUploadObserver;

import okhttp3.ResponseBody;

public class AuthorizationPresenter extends UploadContract.Presenter {

    /**
     * showLoading is passed to every observer this presenter creates, and the model is always an
     * UploadProductModel.
     */
    public AuthorizationPresenter(boolean showLoading, UploadContract.View view) {

        this.view = view;

        this.showLoading = showLoading;

        model = new UploadProductModel();
    }

    /**
     * 请求授权
     */
    @Override
    public void requestAuthorization(Context context,
                                     final UploadAuthorization parameters,
                                     final int type,
                                     final String tag) {

        if (this.view != null && model != null) {

            Observable<AuthorizationBean> result = model.requestAuthorization(context, parameters);

            if (result != null) {

                result.subscribe(new BaseFileObserver<AuthorizationBean>(context, showLoading, false) {

                    @Override
                    protected void onResponse(AuthorizationBean bean) {


                        if (AuthorizationPresenter.this.view != null) {

                            // type and tag come back unchanged from the caller; bitmap and
                            // isArrayOutputStream are read from parameters when the response
                            // arrives, not when the request starts.
                            AuthorizationPresenter.this.view.onAuthorizationResult(bean,
                                    type,
                                    tag,
                                    parameters.bitmap,
                                    parameters.isArrayOutputStream);

                        }
                    }

                    // Authorization failures share onUploadUrl with upload and report failures.
                    @Override
                    protected void onError(String message) {

                        if (AuthorizationPresenter.this.view != null) {

                            AuthorizationPresenter.this.view.onUploadUrl(message);

                        }

                    }
                });


            }


        }

    }

    /**
     * 上传文件到Url
     */
    @Override
    public void uploadFile(Context context,
                           final int type,
                           UploadAuthorization parameters) {

        if (view != null && model != null) {

            // This one observer has two roles: uploadFile wraps it into the request body, and it
            // is then subscribed to the returned Observable, so progress and the final response
            // reach the same object.
            BaseFileUploadObserver fileUploadObserver = new BaseFileUploadObserver<ResponseBody>
                    (context, this.showLoading) {
                @Override
                protected void onSuccess(ResponseBody body) {
                    // A null body produces no view callback at all.
                    if (AuthorizationPresenter.this.view != null && body != null) {
                        try {
                            // Reading the body can throw; that failure is reported to the view
                            // through onUploadUrl.
                            AuthorizationPresenter.this.view.onUploadResult(type, body.string());
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (AuthorizationPresenter.this.view != null) {
                                AuthorizationPresenter.this.view.onUploadUrl(e.toString());
                            }
                        }
                    }
                }

                @Override
                protected void onError(String err) {
                    if (AuthorizationPresenter.this.view != null) {
                        AuthorizationPresenter.this.view.onUploadUrl(err);
                    }
                }

                @Override
                public void onProgress(int progress) {
                    if (AuthorizationPresenter.this.view != null) {
                        AuthorizationPresenter.this.view.onProgress(progress);
                    }
                }
            };

            // result is null only when context or parameters are null; then there is no
            // subscription and no callback.
            Observable<ResponseBody> result =
                    model.uploadFile(context, parameters, fileUploadObserver);

            if (result != null) {

                //数据请求
                result.subscribe(fileUploadObserver);
            }
        }


    }

    /**
     * 上报选择结果
     */
    @Override
    public void reportSelectResult(Context context, UploadAuthorization parameters) {

        if (view != null && model != null) {

            Observable<AuthorSelectReport> result = model.reportSelectResult(context, parameters);

            if (result != null) {

                result.subscribe(new BaseFileObserver<AuthorSelectReport>(context, this.showLoading, false) {

                    @Override
                    protected void onResponse(AuthorSelectReport bean) {

                        if (view != null) {
                            // Exceptions thrown by the view's onSelectReport are printed and
                            // swallowed, so they never reach onError.
                            try {
                                view.onSelectReport(bean);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    protected void onError(String message) {

                        if (AuthorizationPresenter.this.view != null) {

                            AuthorizationPresenter.this.view.onUploadUrl(message);

                        }
                    }
                });

            }
        }
    }
}
