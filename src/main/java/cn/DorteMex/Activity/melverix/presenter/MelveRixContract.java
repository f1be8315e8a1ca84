package cn.DorteMex.Activity.melverix.presenter;

import cn.DorteMex.Activity.melverix.entity.PostGlassData;
import cn.DorteMex.Activity.battery.entity.PostVehicle;

/**
 * Calls the view makes; results come back asynchronously through MelveRixCallback.
 */
public interface MelveRixContract {
    /**
     * 获取省、市、地区信息
     */
    void loadProvinces();

    /**
     * 获取玻璃产品列表
     *
     * @param api   版本
     * @param apv   渠道
     * @param param 数据对象
     * @param flag  搜索tap标签
     */
    void loadGlassProducts(String api, String apv, PostGlassData param, boolean flag);

    /**
     * 获取适配件
     *
     * @param post 车型信息
     * @param pid  pid
     */
    void loadProductParts(PostVehicle post, String pid);

    /**
     * 获取优惠券
     *
     * @param provinceId 省id
     * @param cityId     市id
     * @param districtId 地区Id
     * @param pid        pid
     * @param post       车型信息
     */
    void loadCoupons(String provinceId, String cityId, String districtId, String pid, PostVehicle post);

}
