/*
 * Runs three upload stages through an UploadRepository and forwards each outcome to the listener.
 * reportError makes the authorization call, logged as step1, and passes its result to
 * onAuthorized; retryUpload uploads the file as step2, relaying progress and the raw response
 * body; startUpload fetches the report as step3 and passes it to onReported. Every method returns
 * quietly when the listener or service is null, and every stage error string goes to onLoadError.
 * Nothing here chains the stages; the listener receives each result separately.
 */
package app.upload2;

import app.uploadservice.UploadRepository;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.IOException;

import app.upload.JavaUploadRequest;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.authoriztion.bean.AuthorizationBean;
import cn.DorteMex.authoriztion.bean.AuthorSelectReport;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseFileObserver;
import net.tsz.afinal.common.observable.BaseFileUploadObserver;

import okhttp3.ResponseBody;

import retrofit2.Response;

import app.uploadcontract.UploadContracts;

import app.log.AppLogger;

/**
 * Default upload handler.
 */
public class JavaUploadHandler extends UploadContracts.UploadTask {

    /**
     * Builds its own UploadRepository rather than taking one in; active is passed on to every
     * observer created later.
     */
    public JavaUploadHandler(boolean active, UploadContracts.UploadListener listener) {
        this.listener = listener;
        this.active = active;
        this.service = new UploadRepository();
    }

    @Override
    public void startUpload(Context context, JavaUploadRequest request) {
        if (listener == null || service == null) {
            return;
        }
        Observable<AuthorSelectReport> observable = service.uploadReport(context, request);
        // A null observable ends the call without telling the listener.
        if (observable == null) {
            return;
        }
        observable.subscribe(new BaseFileObserver<AuthorSelectReport>(context, active, false) {
            @Override
            public void onResponse(AuthorSelectReport result) {
                if (listener != null) {
                    // Listener exceptions are caught, passed to DTReportAPI.s and printed, so a
                    // failing onReported never reaches the observer; a null result or missing file
                    // info is logged as "null".
                    try {
                        AppLogger.info("[JavaUpload] step3 回调: path=%s",
                                result != null && result.getFileInfoData() != null ? result.getFileInfoData().getPathUrl() : "null");
                        listener.onReported(result);
                    } catch (Exception e) {
                        DTReportAPI.s(e, null);
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String e) {
                AppLogger.error("[JavaUpload] step3 失败: %s", e);
                if (listener != null) {
                    listener.onLoadError(e);
                }
            }
        });
    }

    @Override
    public void retryUpload(Context context, int retryCount, JavaUploadRequest request) {
        // Unlike the other stages, a null context or request also ends the call silently.
        if (listener == null || service == null || context == null || request == null) {
            return;
        }
        BaseFileUploadObserver<Response<ResponseBody>> observer = new BaseFileUploadObserver<Response<ResponseBody>>(context, active) {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                try {
                    // A null response is ignored without notice; retryCount is passed through
                    // unchanged to onResponse.
                    if (listener != null && response != null) {
                        // A missing body becomes an empty string, so the log shows bodyLen=0; the
                        // body is read here once.
                        String result = response.body() != null ? response.body().string() : "";
                        AppLogger.info("[JavaUpload] step2 回调: code=%d, bodyLen=%d", response.code(), result.length());
                        listener.onResponse(retryCount, response.headers(), result);
                    }
                } catch (IOException e) {
                    DTReportAPI.s(e, null);
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onLoadError(e.toString());
                    }
                } catch (Exception e) {
                    DTReportAPI.s(e, null);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String e) {
                AppLogger.error("[JavaUpload] step2 失败: %s", e);
                if (listener != null) {
                    listener.onLoadError(e);
                }
            }

            @Override
            public void onProgress(int progress) {
                if (listener != null) {
                    listener.onProgress(progress);
                }
            }
        };
        service.uploadFile(context, request, observer).subscribe(observer);
    }

    @Override
    public void reportError(Context context, JavaUploadRequest request, int i, String s) {
        if (listener == null || service == null) {
            return;
        }
        Observable<AuthorizationBean> observable = service.authorize(context, request);
        // As in startUpload, a null observable ends the call silently.
        if (observable == null) {
            return;
        }
        observable.subscribe(new BaseFileObserver<AuthorizationBean>(context, active, false) {
            @Override
            public void onResponse(AuthorizationBean result) {
                if (listener != null) {
                    // A null result is still forwarded; i and s pass through unchanged, and the
                    // request's extra is cast to Bitmap, so it must be a Bitmap or null.
                    AppLogger.info("[JavaUpload] step1 回调: success=%b, msg=%s",
                            result != null && result.isSuccessful(),
                            result != null ? result.getMessage() : "null");
                    listener.onAuthorized(result, i, s, (Bitmap) request.getExtra(), request.isArrayOutputStream());
                }
            }

            @Override
            public void onError(String e) {
                AppLogger.error("[JavaUpload] step1 失败: %s", e);
                if (listener != null) {
                    listener.onLoadError(e);
                }
            }
        });
    }
}
