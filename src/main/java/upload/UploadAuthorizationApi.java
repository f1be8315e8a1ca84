/*
 * Declares three upload network calls, each returning an RxJava Observable and driven by an
 * UploadAuthorization. requestAuthorization yields an AuthorizationBean and requestSelectReport
 * yields an AuthorSelectReport. uploadFile yields the raw Retrofit response and takes a
 * BaseFileUploadObserver for upload callbacks.
 */
package upload;

import android.content.Context;

import cn.DorteMex.authoriztion.bean.AuthorSelectReport;
import cn.DorteMex.authoriztion.bean.AuthorizationBean;
import cn.DorteMex.authoriztion.parameters.UploadAuthorization;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseFileUploadObserver;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface UploadAuthorizationApi {

    /**
     * 申请(文件夹/文件)授权书
     * @param uploadAuth 上传文件参数
     */
    Observable<AuthorizationBean> requestAuthorization(Context context, UploadAuthorization uploadAuth);

    /**
     * 上传日志结果申请
     * @param auth 上传日志参数
     */
    Observable<AuthorSelectReport> requestSelectReport(Context context, UploadAuthorization auth);

    /**
     * 上传文件
     * @param uploadAuth 上传文件参数
     */
    Observable<Response<ResponseBody>> uploadFile(Context context, UploadAuthorization uploadAuth, BaseFileUploadObserver observer);

}
