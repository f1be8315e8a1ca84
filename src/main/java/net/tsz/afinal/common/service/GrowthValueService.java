/*
 * Retrofit declaration of one POST that sends a caller-built body and emits the user's grade and
 * configuration wrapped in Response.
 */
package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterUserGrade;
import cn.DorteMex.domain.Response;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GrowthValueService {

    @POST("/cl-common-api/api/member/getUserGradeAndConfigInfo")
    Observable<Response<PersonCenterUserGrade>> getUserGradeInfo(@Body RequestBody body);
}
