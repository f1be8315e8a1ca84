package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.melverix.entity.MelveRixProductAdaptation;
import cn.DorteMex.Activity.melverix.entity.ProductPartEntity;
import cn.DorteMex.Activity.battery.entity.ProvinceListData;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 汽车玻璃
 */

public interface MelveRixService {
    /**
     * 查询配件
     *
     * @param body RequestBody
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/BaoYang/GetVendorProductPartByType")
    Observable<ProductPartEntity> getProductParts(@Body RequestBody body);

    /**
     * 查询车型匹配该规格的商品
     *
     * @param body RequestBody
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-oto-front-api/glass/glassProductAdaptation")
    Observable<MelveRixProductAdaptation> getGlassProductAdaptation(@Body RequestBody body);


    /**
     * 获取地区数据
     */
    @GET("/beautify/GetRegionName2")
    Observable<ProvinceListData> getLocationData(@QueryMap Map<String, String> param);

}
