/*
 * Holds the location, shop, category and vehicle chosen for a car painting flow and converts them
 * into two forms: a string map of request parameters and a Bundle for the order screen. The shop
 * id is kept twice. originShopId is fixed at construction, while shopId starts equal to it and can
 * be replaced through setToOrderShopId. So the request map always reports the original shop, while
 * the order Bundle carries whichever shop was set last. pid is not a constructor argument and is
 * only filled in through setPid.
 */
package cn.DorteMex.Activity.painting.entity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.util.TextUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CarPaintingRequestParams implements Serializable {

    private String vehicleId;
    private String province;
    private String city;
    private String cityId;
    private String district;
    private String vehicleName;
    private boolean isEntireCarPaint;

    private String latBegin;

    private String lngBegin;

    private String pid;

    public void setPid(String pid) {
        this.pid = pid;
    }

    private String mians;
    private String shopId;
    private String originShopId;

    public CarPaintingRequestParams(String mProvince, String mCity, String cityId, String mDistrict, String latBegin, String lngBegin, String mShopId, String mCategory, String vehicleId, String vehicleName, boolean entireCarPaint) {
        this.province = mProvince;
        this.city = mCity;
        this.cityId = cityId;
        this.district = mDistrict;
        this.latBegin = latBegin;
        this.lngBegin = lngBegin;
        this.originShopId = mShopId;
        // Assigned after originShopId, so both start with the same value until setToOrderShopId
        // changes only this one.
        this.shopId = originShopId;
        this.mians = mCategory;
        this.vehicleId = vehicleId;
        this.vehicleName = vehicleName;
        this.isEntireCarPaint = entireCarPaint;
    }

    public String getCity() {
        return city;
    }

    public String getLatBegin() {
        return latBegin;
    }

    public String getLngBegin() {
        return lngBegin;
    }

    public String getMians() {
        return mians;
    }

    public String getPid() {
        return pid;
    }

    public String getProvince() {
        return province;
    }

    public String getShopId() {
        return shopId;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public boolean isEntireCarPaint() {
        return isEntireCarPaint;
    }

    /**
     * Changes only the shop sent to the order screen; translateToMap keeps reporting originShopId.
     */
    public void setToOrderShopId(String shopId) {
        this.shopId = shopId;
    }

    @NonNull
    public Map<String, String> translateToMap() {
        // Every string goes through nullToEmpty so no key maps to null, and the boolean becomes
        // "true" or "false". district and vehicleName are not part of this map.
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("pid", TextUtil.nullToEmpty(pid));
        stringMap.put("province", TextUtil.nullToEmpty(province));
        stringMap.put("city", TextUtil.nullToEmpty(city));
        stringMap.put("cityId", TextUtil.nullToEmpty(cityId));
        stringMap.put("shopId",TextUtil.nullToEmpty(originShopId));//这里取门店原始shopId上报
        stringMap.put("mians", TextUtil.nullToEmpty(mians));
        stringMap.put("latBegin", TextUtil.nullToEmpty(latBegin));
        stringMap.put("lngBegin", TextUtil.nullToEmpty(lngBegin));
        stringMap.put("vehicleId", TextUtil.nullToEmpty(vehicleId));
        stringMap.put("isEntireCarPaint", "" + isEntireCarPaint);
        return stringMap;
    }

    @NonNull
    public Bundle translateToOrderBundle() {
        // Unlike the map, null strings are put as they are. CityID is added only when non-empty,
        // so a reader gets no CityID key at all rather than an empty value.
        Bundle bundle = new Bundle();
        bundle.putString("Provice", province);// 省
        bundle.putString("City", city);
        if (!TextUtils.isEmpty(cityId)) {
            bundle.putString("CityID", cityId);
        }
        bundle.putString("District", district);
        bundle.putString("shopId", shopId);
        bundle.putString("category", mians);
        bundle.putBoolean("isEntirePaint",isEntireCarPaint);
        return bundle;
    }
}
