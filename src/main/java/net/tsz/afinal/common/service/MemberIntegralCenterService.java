package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.MyPersonCenter.domain.BannerList;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralRecord;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralRecordBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralRuleBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralValideMessageBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserIntegralBean;
import cn.DorteMex.domain.Response;

import java.util.List;
import java.util.Map;

import io.reactivex.Maybe;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Points calls. The /User endpoints return beans unwrapped, and the /cl-common-api endpoints
 * return them inside Response.
 */
public interface MemberIntegralCenterService {

    @GET("/User/SelectPointsRule")
    Maybe<IntegralRuleBean> getIntegralRule();

    /**
     * Retrofit throws on a null map or on a null key or value, so callers must drop empty entries
     * before passing params.
     */
    @GET("/User/SelectUserIntegralRecordByUserId")
    Maybe<IntegralRecordBean> getIntegralRecord(@QueryMap Map<String, String> params);

    @GET("/User/SelectUserIntegralByUserId")
    Maybe<UserIntegralBean> getUserIntegral(@Query("userId") String userId);

    /**
     * This returns the same IntegralRuleBean as getIntegralRule, but wrapped in Response and
     * driven by a request body.
     */
    @POST("/cl-common-api/api/member/getIntegralRule")
    Maybe<Response<IntegralRuleBean>> getUserIntegralRule(@Body RequestBody body);

    @POST("/cl-common-api/api/member/validityIntegral")
    Maybe<Response<IntegralValideMessageBean>> getValidityIntegralMessage(@Body RequestBody body);


    /**
     * 获取积分流水信息
     */
    @POST("/cl-common-api/api/userIntegral/getRecord")
    Maybe<Response<List<IntegralRecord>>> getUserIntegralRecord(@Body RequestBody body);

    /**
     * Banners configured for a location (the points centre asks for location "45"); same path as
     * CommentSuccessService.getBannerList, which asks the same operation for its location.
     */
    @GET("/Order/GetConfigBanners")
    Maybe<BannerList> getBannerList(@Query("location") String location);

    /** The configured entry tiles of the points centre. */
    // Path not in the tree: derived from the method name.
    @GET("/User/GetCenterConfigList")
    Maybe<BannerList> getCenterConfigList();

}
