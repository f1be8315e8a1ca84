package uploader;

import android.content.Context;

import app.upload4.UploadContract;

import cn.DorteMex.authoriztion.bean.AuthorSelectReport;
import cn.DorteMex.authoriztion.bean.AuthorizationBean;
import cn.DorteMex.authoriztion.parameters.UploadAuthorization;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseFileObserver;
import net.tsz.afinal.common.observable.BaseFileUploadObserver;

import okhttp3.ResponseBody;

import retrofit2.Response;

import upload.UploadAuthorizationRepository;

/**
 * Drives the three upload steps for an UploadModel: request the authorization, upload the file,
 * then report the uploaded file; each result, error or progress value goes back to the model.
 */
public class Uploader extends UploadContract.UploadPresenter {

    /**
     * showLoading is passed to every observer this instance creates.
     */
    public Uploader(boolean showLoading, UploadContract.UploadModel callback) {
        this.view = callback;
        this.attached = showLoading;
        this.model = new UploadAuthorizationRepository();
    }

    /**
     * Step 1: requests the authorization for one file; the model gets onAuthorized.
     */
    @Override
    public void uploadFile(Context context, final UploadAuthorization authorization, final int type, final String path) {
        if (view == null || model == null) {
            return;
        }
        Observable<AuthorizationBean> observable = model.requestAuthorization(context, authorization);
        if (observable == null) {
            return;
        }
        observable.subscribe(new BaseFileObserver<AuthorizationBean>(context, attached, false) {
            @Override
            protected void onResponse(AuthorizationBean data) {
                if (view != null) {
                    view.onAuthorized(data, type, path, authorization.bitmap, authorization.isArrayOutputStream);
                }
            }

            @Override
            protected void onError(String msg) {
                if (view != null) {
                    view.onLoadError(msg);
                }
            }
        });
    }

    /**
     * Step 3: reports the uploaded file; the model gets onSelectReport.
     */
    @Override
    public void startUpload(Context context, UploadAuthorization authorization) {
        if (view == null || model == null) {
            return;
        }
        Observable<AuthorSelectReport> observable = model.requestSelectReport(context, authorization);
        if (observable == null) {
            return;
        }
        observable.subscribe(new BaseFileObserver<AuthorSelectReport>(context, attached, false) {
            @Override
            protected void onResponse(AuthorSelectReport data) {
                if (view != null) {
                    try {
                        view.onSelectReport(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            protected void onError(String msg) {
                if (view != null) {
                    view.onLoadError(msg);
                }
            }
        });
    }

    /**
     * Step 2: uploads the file to the authorized address; the model gets onResponse with the
     * response headers and body, and onProgress while it runs.
     */
    @Override
    public void startUploadWithType(Context context, final int type, UploadAuthorization authorization) {
        if (view == null || model == null || context == null || authorization == null) {
            return;
        }
        BaseFileUploadObserver<Response<ResponseBody>> observer = new BaseFileUploadObserver<Response<ResponseBody>>(context, attached) {
            @Override
            protected void onSuccess(Response<ResponseBody> response) {
                if (view != null && response != null) {
                    try {
                        view.onResponse(type, response.headers(), response.body() != null ? response.body().string() : "");
                    } catch (java.io.IOException e) {
                        e.printStackTrace();
                        view.onLoadError(e.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            protected void onError(String msg) {
                if (view != null) {
                    view.onLoadError(msg);
                }
            }

            @Override
            public void onProgress(int progress) {
                if (view != null) {
                    view.onProgress(progress);
                }
            }
        };
        Observable<Response<ResponseBody>> observable = model.uploadFile(context, authorization, observer);
        if (observable != null) {
            observable.subscribe(observer);
        }
    }
}
