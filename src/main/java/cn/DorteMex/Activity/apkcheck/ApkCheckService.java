/*
 * Retrofit GET for version-check info, sending the caller's version code and emitting at most one
 * wrapped ApkCheckUpdateBean.
 */
package cn.DorteMex.Activity.apkcheck;

import cn.DorteMex.domain.Response;

import io.reactivex.Maybe;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApkCheckService {

    @GET("/cl-common-api/api/appVersion/getVersionCheckInfo")
    Maybe<Response<ApkCheckUpdateBean>> getApkCheckUpdate(@Query("versionCode") int versionCode);

}
