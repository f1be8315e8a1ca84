/*
 * Declares the three network calls of the upload flow: authorization request, file upload and
 * selection-result report. Each takes a Context and an UploadAuthorization and returns an RxJava
 * Observable. uploadFile also takes the observer that UploadProductModel wraps into the request
 * body.
 */
package cn.DorteMex.authoriztion.model;

import android.content.Context;

import cn.DorteMex.authoriztion.bean.AuthorSelectReport;
import cn.DorteMex.authoriztion.bean.AuthorizationBean;
import cn.DorteMex.authoriztion.parameters.UploadAuthorization;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseFileUploadObserver;

import okhttp3.ResponseBody;

public interface UploadModel {

    Observable<AuthorizationBean> requestAuthorization(Context context,
                                                       UploadAuthorization parameters);

    Observable<ResponseBody> uploadFile(Context context,
                                        UploadAuthorization parameters,
                                        BaseFileUploadObserver fileUploadObserver);

    Observable<AuthorSelectReport> reportSelectResult(Context context,
                                                      UploadAuthorization parameters);
}
