package cn.DorteMex.KeFu.service;

import cn.DorteMex.KeFu.entity.AllocationConfig;
import cn.DorteMex.KeFu.entity.AllocationConfigNew;
import cn.DorteMex.domain.Response;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 页面请求Service
 */

public interface KeFuService {

    /**
     * 客服回话相关信息
     */
    @POST("im-external-client/page/getAllocationRule")
    Observable<Response<AllocationConfig>> getAllocationRule(@Body RequestBody body);

    /**
     * 客服回话相关信息（新）
     */
    @POST("im-external-client/chat/sessionEnter")
    Observable<Response<AllocationConfigNew>> getAllocationRuleNew(@Header("App-Version") String appVersion, @Body RequestBody body);

}
