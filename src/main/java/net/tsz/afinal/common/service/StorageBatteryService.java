package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.battery.entity.AddressListByUserIdAndAreaData;
import cn.DorteMex.Activity.battery.entity.BatteryRegionAdaptationAllData;
import cn.DorteMex.Activity.battery.entity.ResponseRegionAdaptation;
import cn.DorteMex.Activity.battery.entity.ResponseRegionAdaptationAll;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.Response;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 描述: 蓄电池
 */
public interface StorageBatteryService {

    /**
     * 获取该店铺可以购买的蓄电池
     * @param body 店铺信息
     */
    @POST("/cl-oto-front-api/battery/RegionAdaptation")
    Observable<Response<ResponseRegionAdaptation>> getBatteryRegionAdaptation(@Body RequestBody body);

    /**
     * 获取该地址可以买的所有蓄电池
     * @param body 地址信息
     */
    @POST("/cl-oto-front-api/battery/regionAdaptationForAll")
    Observable<Response<ResponseRegionAdaptationAll>> getBatteryRegionAdaptationAll(@Body RequestBody body);

    /**
     * 检查地址是否合理 并返回相关信息
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/cl-oto-front-api/battery/checkRegionAdaptationForAll")
    Observable<Response<BatteryRegionAdaptationAllData>> getCheckRegionAdaptationAll(@Body RequestBody body);

    /**
     * 设置地址经纬度
     */
    @POST("/cl-oto-front-api/battery/setBatteryAreaInfoCache")
    Observable<Response<Boolean>> saveBatteryAreaInfoCache(@Body RequestBody body);

    /**
     * 获取地址列表
     */
    @POST("/cl-user-info-site/userAddress/getAddressListByUserIdAndArea")
    Observable<Response<List<AddressListByUserIdAndAreaData>>> getAddressListByUserIdAndArea(@Body RequestBody body);

    /**
     * 点击促销返回接口
     */
    @FormUrlEncoded
    @POST("/Action/BatchCreatePromotion")
    Observable<BaseBean> postClickForPromotion(@FieldMap Map<String, String> map);
}
