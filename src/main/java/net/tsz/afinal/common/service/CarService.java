/*
 * Declares vehicle-related Retrofit endpoints: model search, paged model search, VIN card
 * recognition, smart-check and status queries, the mileage status bar and hot models. Each call
 * returns an Observable that runs on subscription, and the result wrapper depends on the backend:
 * Response, ApiResBean or MaintApiResBean.
 */
package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.JaldaTia.bean.VinCardReconBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.CarStatusBarBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.CarStatusBean;
import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean;
import cn.DorteMex.domain.ApiResBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.SearchVehicleForPageBean;
import cn.DorteMex.domain.VehicleSearchListBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * getHotModels sends each map value in its string form as a query parameter, and Retrofit rejects
 * null keys or values there.
 */
public interface CarService {

    /**
     * 获取车辆品牌系列车型
     */
    @POST("/cl-vehicle-aggregation/vehicle/searchModel")
    @Headers("Accept: application/json")
    Observable<Response<VehicleSearchListBean>> getSearchModel(@Body RequestBody params);

    /**
     * No Accept header is set here, and the answer comes in the ApiResBean wrapper rather than
     * Response.
     */
    @POST("/Vehicle/VinCardRecon")
    Observable<ApiResBean<VinCardReconBean>> vinCardRecon(@Body RequestBody data);

    /**
     * 扫描vin码，获取汽车状态
     */
    @POST("/vehicleSmartCheck/smartCheckResult")
    Observable<MaintApiResBean<CarStatusBean>> getSmartCheckResult(@Body RequestBody data);

    /**
     * 获取车辆智能检测状态
     */
    @POST("/cl-user-info-site/userVehicle/intelligentCheckStatus")
    Observable<MaintApiResBean<CarStatusBean>> getCarStatus(@Body RequestBody data);

    /**
     * 获取里程状态
     */
    @POST("/cl-user-info-site/userVehicle/getCarStatusBar")
    Observable<MaintApiResBean<CarStatusBarBean>> getCarStatusBar(@Body RequestBody data);

    /**
     * 获取热门意向车型
     */
    @GET("/cl-vehicle-aggregation/vehicle/getHotModels")
    Observable<Response<List<String>>> getHotModels(@QueryMap Map<String, Object> options);

    /**
     * Paged counterpart of getSearchModel on the same aggregation service, sent without its Accept
     * header.
     */
    @POST("/cl-vehicle-aggregation/vehicle/searchModelForPage")
    Observable<Response<SearchVehicleForPageBean>> searchModelForPage(@Body RequestBody params);
}
