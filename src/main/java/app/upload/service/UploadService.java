/*
 * Declares the three Observable-returning calls an upload service provides: requesting
 * authorization, uploading a file with a progress observer, and reporting the selection result.
 * AuthorizationApi implements it through UploadContract.AuthorizationService and returns null when
 * inputs are missing.
 */
package app.upload.service;

import android.content.Context;

import cn.DorteMex.authoriztion.bean.AuthorSelectReport;
import cn.DorteMex.authoriztion.bean.AuthorizationBean;
import cn.DorteMex.authoriztion.parameters.UploadAuthorization;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseFileUploadObserver;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface UploadService {


    Observable<AuthorizationBean> requestAuthorization(Context context, UploadAuthorization authorization);

    Observable<Response<ResponseBody>> uploadFile(Context context, UploadAuthorization authorization, BaseFileUploadObserver progressListener);

    Observable<AuthorSelectReport> reportSelectResult(Context context, UploadAuthorization authorization);
}
