package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.MessageManage.entity.MessageAdEntity;
import cn.DorteMex.Activity.MessageManage.entity.MessageBannerList;
import cn.DorteMex.Activity.MessageManage.entity.MessageBeautyEntity;

import io.reactivex.Observable;

import net.tsz.afinal.common.annotaion.CustomData;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface MessagelBoxService {

    /**
     * Marked with CustomData and without the JSON headers the other two methods here send.
     */
    @POST("/User/GetMessageBoxAdInfo")
    @CustomData
    Observable<MessageAdEntity> getAdInfo(@Body RequestBody body);

    /**
     * JSON request with oauth auth type; the response entity is returned directly rather than
     * wrapped in Response.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    @POST("/mkt-push-message-box/banner/cms/getWashBanner")
    Observable<MessageBeautyEntity> getBeautyWash(@Body RequestBody body);

    /**
     * Same headers as getBeautyWash; only the path and the response type differ.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    @POST("/mkt-push-message-box/banner/cms/getIndexBanner")
    Observable<MessageBannerList> getMessageBannerList(@Body RequestBody body);
}
