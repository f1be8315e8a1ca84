/*
 * Declares, as a Retrofit interface, the HTTP calls made around app start: shared and gateway
 * configuration, batch and app A/B test results, deep links from a new and an old endpoint, a
 * preloaded live room page, a mid value, a maintenance host warm-up, maintenance process switches,
 * an app update check, React Native package configuration and a start trigger. Retrofit builds the
 * implementation, and each request is sent only when its returned stream is subscribed. Paths
 * starting with a slash resolve from the host root of the base URL, while the two deep link paths
 * without one are appended to the base URL's path.
 */
package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean;
import cn.DorteMex.domain.ABResultEntity;
import cn.DorteMex.domain.ABResultResponse;
import cn.DorteMex.domain.AppPkgVO;
import cn.DorteMex.domain.CommonConfigBean;
import cn.DorteMex.domain.DeepLinkEntity;
import cn.DorteMex.domain.MaintenanceProcessSwitchBean;
import cn.DorteMex.domain.OldDeepLinkEntity;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.RoomLiveListData;

import com.dortemex.rn.model.PackageItemBean;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Each JSON call takes a RequestBody the caller has already serialized, because Retrofit sends it
 * unchanged. Observable results emit once per subscription. Maybe results may complete without a
 * value. getMaintenanceProcessSwitch returns the raw retrofit2 Response, so callers parse the body
 * and check the status themselves.
 */
public interface AppStartService {

    /**
     * 查询用户中心的共性配置信息
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/Prime/SelectConfigure")
    Observable<CommonConfigBean> getCommonConfig(@Body RequestBody body);

    /**
     * 批量查询AB测试结果
     */

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-common-api/api/abTest/queryBatchAbResult")
    Observable<Response<List<ABResultEntity>>> getABTestResult(@Header("distinct_id") String distinctId, @Body RequestBody body);

    /**
     * 查询App AB测试结果
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-common-api/api/abTest/getABAppTestResult")
    Observable<Response<ABResultResponse>> getABAppTestResult(@Header("distinct_id") String distinctId, @Body RequestBody body);

    /**
     * 获取deeplink
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("mkt-advertisement-service/ext/advertisement/see/openapp")
    Observable<Response<DeepLinkEntity>> getDeepLinks(@Body RequestBody body);

    /**
     * 获取deeplink（旧接口）
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/Action/GetDeepLink")
    Observable<OldDeepLinkEntity> getDeepLinksByOldApi(@Body RequestBody body);

    /**
     * 获取预加载直播房间列表数据
     *
     * @param pageSize 个数
     */
    @GET("/mkt-content-live/room/livelys")
    Maybe<Response<RoomLiveListData>> getRoomLives(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 获取mid
     */
    @GET("/mkt-ta-track/api/10140/next")
    @Headers("authType: oauth")
    Maybe<Response> getMid();

    /**
     * 预加载保养域名
     */
    @POST("/test/ok")
    Maybe<MaintApiResBean<String>> preloadMaintHost();

    /**
     * 获取保养流程配置信息
     */
    @FormUrlEncoded
    @POST("/cl-maint-mainline/mainline/getProcessSwitch")
    Observable<retrofit2.Response<okhttp3.ResponseBody>> getMaintenanceProcessSwitch(@FieldMap Map<String, Object> params);

    /**
     * 获取 RN 包配置（otter 配置中心），body 携带设备、已下载包、用户和环境信息
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-common-api/api/appVersion/checkAppUpdate")
    Observable<Response<AppPkgVO>> checkAppUpdate(@Body RequestBody body);

    /**
     * Posts caller-built JSON to the React Native package config path and returns the shared
     * Response envelope holding a list of PackageItemBean. The leading slash drops any path in the
     * base URL.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/otter/rn/package/config")
    Observable<Response<List<PackageItemBean>>> getOtterRNPackageConfig(@Body RequestBody body);


    /**
     * 启动时上报当前车型，触发营销侧的启动任务；结果不处理
     */
    // Path not in the tree: derived from the method name.
    @POST("mkt-advertisement-service/ext/appStartTrigger")
    Maybe<Response> appStartTrigger(@Body RequestBody body);

    /**
     * 网关公共配置：按版本与平台返回键值配置
     */
    // Path not in the tree: derived from the method name.
    @POST("/cl-common-api/api/commonConfig/getCommonConfig")
    Observable<Response<Map<String, String>>> getCommonConfig2(@Body RequestBody body);
}
