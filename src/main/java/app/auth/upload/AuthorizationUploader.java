/*
 * Sends three kinds of authorization request through an AuthorizationApi and relays each outcome
 * to the AuthorizationView held in the inherited listener field. Reporting a selection and
 * requesting an authorization each subscribe a BaseFileObserver to the Observable that the service
 * returns, while a file upload uses one BaseFileUploadObserver that also forwards progress. Every
 * callback rechecks the listener, and errors reach it as a message through onLoadError.
 */
package app.auth.upload;

import android.content.Context;

import app.upload.contract.UploadContract.AuthorizationService;
import app.upload.contract.UploadContract.AuthorizationView;
import app.upload.contract.UploadContract.BaseAuthorizationUploader;
import app.upload.service.AuthorizationApi;

import cn.DorteMex.authoriztion.bean.AuthorSelectReport;
import cn.DorteMex.authoriztion.bean.AuthorizationBean;
import cn.DorteMex.authoriztion.parameters.UploadAuthorization;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseFileObserver;
import net.tsz.afinal.common.observable.BaseFileUploadObserver;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class AuthorizationUploader extends BaseAuthorizationUploader {

    /**
     * The listener and showLoading fields come from the base class; each instance builds its own
     * AuthorizationApi, so service is non-null unless a subclass or base-class code replaces it.
     */
    public AuthorizationUploader(boolean showLoading, AuthorizationView listener) {
        this.listener = listener;
        this.showLoading = showLoading;
        this.service = new AuthorizationApi();
    }

    @Override
    public void reportAuthorSelect(Context context, UploadAuthorization uploadAuthorization) {
        // With no listener or service, the call returns without any request or callback.
        if (listener != null && service != null) {
            Observable<AuthorSelectReport> observable = service.reportSelectResult(context, uploadAuthorization);
            // A null Observable from the service means nothing is sent and the listener hears
            // nothing, not even an error.
            if (null != observable) {
                observable.subscribe(new BaseFileObserver<AuthorSelectReport>(
                        context, showLoading, false

                ) {
                    @Override
                    protected void onResponse(AuthorSelectReport data) {
                        // The listener is read again at callback time because the response arrives
                        // after reportAuthorSelect has returned.
                        if (listener != null) {
                            // An exception from the listener is caught and printed here, so it
                            // does not escape from onResponse.
                            try {
                                listener.onReportSelected(data);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    protected void onError(String msg) {
                        if (listener != null) {
                            listener.onLoadError(msg);
                        }
                    }


                });
            }
        }
    }

    @Override
    public void uploadAuthorization(Context context, int position, UploadAuthorization uploadAuthorization) {
        // This guard is stricter than in the other two methods: context and the request must also
        // be non-null, and otherwise the upload is skipped silently.
        if (listener != null && service != null && context != null && uploadAuthorization != null) {
            // the same observer both builds the upload request (for progress) and receives its result
            BaseFileUploadObserver forgetPassFileUploadObserver = new BaseFileUploadObserver<Response<ResponseBody>>(context, showLoading) {
                @Override
                protected void onSuccess(Response<ResponseBody> responseObserver) {
                    if (listener != null) {
                        if (responseObserver != null) {
                            // Reading the body can throw IOException, which is passed to the
                            // listener as onLoadError with the exception text; any other exception
                            // is only printed.
                            try {
                                listener.onFailure(position, responseObserver.headers(), responseObserver.body().string());
                            } catch (java.io.IOException e) {
                                e.printStackTrace();
                                listener.onLoadError(e.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }

                @Override
                protected void onError(String msg) {
                    if (listener != null) {
                        listener.onLoadError(msg);
                    }
                }

                @Override
                public void onProgress(int progress) {
                    if (listener != null) {
                        // Each progress value from the upload observer is passed on unchanged.
                        listener.onProgress(progress);
                    }
                }

            };
            service.uploadFile(context, uploadAuthorization, forgetPassFileUploadObserver).subscribe(forgetPassFileUploadObserver);
        }
    }

    @Override
    public void loadAuthorization(Context context, UploadAuthorization uploadAuthorization, int position, String fromAuthTypeNameWhenFail) {
        if (listener != null && service != null) {
            Observable<AuthorizationBean> observable = service.requestAuthorization(context, uploadAuthorization);
            if (null != observable) {
                observable.subscribe(new BaseFileObserver<AuthorizationBean>(
                        context, showLoading, false

                ) {
                    @Override
                    protected void onResponse(AuthorizationBean data) {
                        if (listener != null) {
                            // The bitmap and isArrayOutputStream fields of the original request
                            // are handed back with the result, together with the caller's position
                            // and fallback type name.
                            listener.onSuccess(data, position, fromAuthTypeNameWhenFail, uploadAuthorization.bitmap, uploadAuthorization.isArrayOutputStream);
                        }
                    }

                    @Override
                    protected void onError(String msg) {
                        if (listener != null) {
                            listener.onLoadError(msg);
                        }
                    }


                });
            }
        }
    }
}
