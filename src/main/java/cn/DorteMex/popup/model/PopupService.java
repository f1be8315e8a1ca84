package cn.DorteMex.popup.model;

import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.popup.PopupInfoData;
import cn.DorteMex.domain.popup.PopupPageData;

import io.reactivex.Maybe;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 弹窗
 */
public interface PopupService {

    /**
     * 获取分享id
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "authType: oauth"
    })
    @POST("mkt-invitecourtesy-service/invite/getShareId")
    Maybe<Response<String>> postShareId(@Body RequestBody body);

    /**
     * 获取弹窗类型
     */
    @GET("/User/GetPopupPage")
    Maybe<PopupPageData> getPopupPage(@Query("platform") int platform);

    /**
     * 领取弹窗附赠
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/User/GetPopupReward")
    Maybe<BaseBean> getPopupReward(@Body RequestBody body);

    /**
     * 保存弹窗数据
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/User/SavePopupDataLog")
    Maybe<BaseBean> savePopupDataLog(@Body RequestBody body);

    /**
     * 获取弹窗位内容
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/cl-common-api/api/popup/getPopupAndPush")
    Maybe<Response<PopupInfoData>> getPopupInfo(@Body RequestBody body);

}
