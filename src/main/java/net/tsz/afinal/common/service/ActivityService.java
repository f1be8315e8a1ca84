/*
 * Declares one Retrofit endpoint that posts the caller's parameters as a form-encoded body and
 * returns the activity-center reply as a Maybe.
 */
package net.tsz.afinal.common.service;

import cn.DorteMex.domain.activity.ActivityCenterResBean;

import io.reactivex.Maybe;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ActivityService {

    @FormUrlEncoded
    @POST("/apinew/GetMaintActivityCenter")
    Maybe<ActivityCenterResBean> getMaintActivityCenterFormNewHost(@FieldMap Map<String, Object> params);
}
