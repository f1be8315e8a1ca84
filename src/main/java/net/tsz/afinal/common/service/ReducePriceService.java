package net.tsz.afinal.common.service;

import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.reducePrice.NotificationStatus;
import cn.DorteMex.domain.reducePrice.PriceNotificationData;
import cn.DorteMex.domain.reducePrice.PriroBexContent;
import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 降价通知 (price-drop notification) calls of the tire detail site.
 */
public interface ReducePriceService {

    /**
     * 降价通知说明文案
     */
    // Path not in the tree: derived from the method name.
    @GET("/cl-tire-site/tireDetail/getPriceNotificationContent")
    Observable<Response<PriroBexContent>> getPriceNotificationContent();

    /**
     * 设置降价通知
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-tire-site/tireDetail/setNotification")
    Observable<Response<NotificationStatus>> setNotification(@Body RequestBody body);

    /**
     * 取消降价通知
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-tire-site/tireDetail/cancelNotification")
    Observable<Response<NotificationStatus>> cancelNotification(@Body RequestBody body);

    /**
     * 查询已设置的降价通知
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-tire-site/tireDetail/getNotification")
    Observable<Response<PriceNotificationData>> getNotification(@Body RequestBody body);

    /**
     * 查询是否展示悦享通知按钮
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-tire-site/tireDetail/isShowNotification")
    Observable<Response<NotificationStatus>> isShowNotification(@Body RequestBody body);
}
