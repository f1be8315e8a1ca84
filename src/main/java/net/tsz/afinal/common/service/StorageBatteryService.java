package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.battery.entity.AddressListByUserIdAndAreaData;
import cn.DorteMex.Activity.battery.entity.BatteryAccountPrice;
import cn.DorteMex.Activity.battery.entity.BatteryAccountPriceBean;
import cn.DorteMex.Activity.battery.entity.BatteryAutoGetCoupon;
import cn.DorteMex.Activity.battery.entity.BatteryCouponData;
import cn.DorteMex.Activity.battery.entity.BatteryCouponPrice;
import cn.DorteMex.Activity.battery.entity.BatteryLogisticsData;
import cn.DorteMex.Activity.battery.entity.BatteryRegionAdaptationAllData;
import cn.DorteMex.Activity.battery.entity.BatteryUnifyPriceData;
import cn.DorteMex.Activity.battery.entity.CarDisplacementData;
import cn.DorteMex.Activity.battery.entity.CouponActivityData;
import cn.DorteMex.Activity.battery.entity.LevelUpProductList;
import cn.DorteMex.Activity.battery.entity.ProvinceListData;
import cn.DorteMex.Activity.battery.entity.ResponseBatteryProperty;
import cn.DorteMex.Activity.battery.entity.ResponseCouponDesc;
import cn.DorteMex.Activity.battery.entity.ResponseRegionAdaptation;
import cn.DorteMex.Activity.battery.entity.ResponseRegionAdaptationAll;
import cn.DorteMex.Activity.battery.entity.TopBannerEntity;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.Response;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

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

    /**
     * 获取电池物流信息
     */
    // Path not in the tree: derived from the method name.
    @POST("/cl-oto-front-api/battery/getBatteryLogistics")
    Observable<Response<String>> getBatteryLogisticsAPI();

    /**
     * 获取蓄电池页头部 banner
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-oto-front-api/battery/getBatteryHeadBanner")
    Observable<TopBannerEntity> getBatteryHeadBanner(@Body RequestBody body);

    /**
     * 电瓶统一价格（原厂）
     */
    @POST("/cl-oto-front-api/battery/getBatteryUnifyPriceApi")
    Observable<Response<BatteryUnifyPriceData>> getBatteryUnifyPriceApi2(@Body RequestBody body);

    /** The same request, its raw reply read through LegoObserverTransformer. */
    @POST("/cl-oto-front-api/battery/getBatteryUnifyPriceApi")
    Observable<retrofit2.Response<okhttp3.ResponseBody>> getBatteryUnifyPriceApi(@Body RequestBody body);

    /**
     * 按规则领取优惠券
     */
    // Path not in the tree: derived from the method name.
    @POST("/cl-oto-front-api/battery/autoReceiveCouponByRuleGuid")
    Observable<Response<ResponseCouponDesc>> autoReceiveCouponByRuleGuidApi(@Body RequestBody body);

    /**
     * 升级换购蓄电池
     */
    // Path not in the tree: derived from the method name.
    @POST("/cl-oto-front-api/battery/levelUpBattery")
    Observable<LevelUpProductList> postLevelUpBattery(@Body RequestBody body);

    /**
     * 按车型和地区获取蓄电池列表（或需补全的车型属性）
     */
    // Path not in the tree: derived from the method name.
    @POST("/cl-oto-front-api/battery/batteryProperty")
    Observable<Response<ResponseBatteryProperty>> postBatteryPropertyAPI(@Body RequestBody body);

    /**
     * 获取车型排量，参数 VehicleID
     */
    // Path not in the tree: derived from the method name.
    @GET("/cl-oto-front-api/battery/getCarDisplacementData")
    Observable<CarDisplacementData> getCarDisplacementData(@QueryMap Map<String, String> map);

    /**
     * 获取地区数据 (the same region list as MelveRixService.getLocationData).
     */
    @GET("/beautify/GetRegionName2")
    Observable<ProvinceListData> getLocationData(@QueryMap Map<String, String> param);

    /**
     * 升级换购蓄电池 (the same operation as postLevelUpBattery, answer wrapped in Response)
     */
    @POST("/cl-oto-front-api/battery/levelUpBattery")
    Observable<Response<LevelUpProductList>> postLevelUpBatteryAPI(@Body RequestBody body);

    /**
     * 按车型和地区查询蓄电池优惠券
     */
    // Path not in the tree: derived from the method name.
    @POST("/cl-oto-front-api/battery/batteryCouponData")
    Observable<Response<BatteryCouponData>> postBatteryCouponDataAPI(@Body RequestBody body);

    /**
     * 各个电瓶的券后价，body 为 pid 列表
     */
    // Path not in the tree: derived from the method name.
    @POST("/cl-oto-front-api/battery/batteryCouponPrice")
    Observable<Response<BatteryCouponPrice>> postBatteryCouponPriceAPI(@Body RequestBody body);

    /**
     * 选中电瓶加所选服务的总价
     */
    // Path not in the tree: derived from the method name.
    @POST("/cl-oto-front-api/battery/batteryAccountPrice")
    Observable<Response<BatteryAccountPrice>> postBatteryAccountPrice(@Body RequestBody body);

    /**
     * 购买前按 pid 自动领券
     */
    // Path not in the tree: derived from the method name.
    @POST("/cl-oto-front-api/battery/getBatteryAutoGetCoupon")
    Observable<Response<BatteryAutoGetCoupon>> getBatteryAutoGetCoupon(@Body RequestBody body);

    // The older, unwrapped forms of the battery requests above (StorageBatteryModelImpl reads the
    // bodies as they come, without the Response wrapper).
    @POST("/cl-oto-front-api/battery/batteryProperty")
    Observable<ResponseBatteryProperty> postBatteryProperty(@Body RequestBody body);

    @POST("/cl-oto-front-api/battery/batteryCouponPrice")
    Observable<BatteryCouponPrice> postBatteryCouponPrice(@Body RequestBody body);

    @POST("/cl-oto-front-api/battery/batteryCouponData")
    Observable<BatteryCouponData> postBatteryCouponData(@Body RequestBody body);

    @POST("/cl-oto-front-api/battery/batteryAccountPrice")
    Observable<BatteryAccountPriceBean> postBatteryAccountPriceBean(@Body RequestBody body);

    @POST("/cl-oto-front-api/battery/getBatteryLogistics")
    Observable<BatteryLogisticsData> getBatteryLogistics();

    /**
     * The battery page's coupon activity (form values activityId and channel); the same request
     * as the painting page's CarPaintingService.getCouponActivityConfigActivity.
     */
    // Path not in the tree: derived from the method name. The body names the scene
    // ({"sceneString": "batteryListRN"}); the reply's switchValue 1 switches the new list page on.
    @POST("/cl-oto-front-api/battery/getStorageBatteryAB")
    Observable<Response<cn.DorteMex.Activity.battery.entity.StorageBatteryABData>> getStorageBatteryAB(@Body RequestBody body);

    @FormUrlEncoded
    @POST("/Action/GetCouponActivityConfigActivity")
    Observable<CouponActivityData> getBatteryPromotion(@FieldMap Map<String, String> map);
}
