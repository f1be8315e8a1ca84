/*
 * Retrofit endpoints for the message box screen: an ad-info POST, two POSTs that fetch CMS banner
 * content under their own path prefix, and a GET of configured banners by location. Only the two
 * CMS banner calls declare JSON and oauth headers here.
 */
package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.MessageManage.entity.MessageAdEntity;
import cn.DorteMex.Activity.MessageManage.entity.MessageBannerList;
import cn.DorteMex.Activity.MessageManage.entity.MessageBeautyEntity;

import cn.DorteMex.Activity.MyPersonCenter.domain.BannerBean;
import cn.DorteMex.domain.Response;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import net.tsz.afinal.common.annotaion.CustomData;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface MessagelBoxService {

    /**
     * Unlike the other calls, this one carries the codebase's CustomData annotation and returns
     * MessageAdEntity directly instead of a Response wrapper.
     */
    @POST("/User/GetMessageBoxAdInfo")
    @CustomData
    Observable<MessageAdEntity> getAdInfo(@Body RequestBody body);

    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    @POST("/mkt-push-message-box/banner/cms/getWashBanner")
    Observable<MessageBeautyEntity> getBeautyWash(@Body RequestBody body);

    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    @POST("/mkt-push-message-box/banner/cms/getIndexBanner")
    Observable<MessageBannerList> getMessageBannerList(@Body RequestBody body);

    /**
     * Banners configured for a location (the message box asks for location "70"); same path as
     * MyCenterService.getPersonCenterFloating, which asks the same operation for its location.
     */
    @GET("/Order/GetConfigBanners")
    Observable<Response<List<BannerBean>>> getBannerList(@Query("location") String location);
}
