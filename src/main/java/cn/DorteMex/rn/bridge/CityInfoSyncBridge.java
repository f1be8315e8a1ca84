package cn.DorteMex.rn.bridge;

import android.app.Activity;

import cn.dortemex.baseutility.util.LocationHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.ReadableMap;
import com.dortemex.rn.bridge.NativeSyncBridgeInterface;

/**
 * @业务场景：同步获取当前城市信息（省、市、区及其id），返回JSON字符串
 * JS name not given in the tree; derived from the class name.
 */
public class CityInfoSyncBridge implements NativeSyncBridgeInterface {
    @Override
    public String syncCall(Activity activity, ReadableMap params) {
        JSONObject result = new JSONObject();
        result.put("provinceName", LocationHelper.getProvince() == null ? "" : LocationHelper.getProvince());
        result.put("provinceId", LocationHelper.provinceId == null ? "" : LocationHelper.provinceId);
        result.put("cityName", LocationHelper.getCity() == null ? "" : LocationHelper.getCity());
        result.put("cityId", LocationHelper.cityId == null ? "" : LocationHelper.cityId);
        result.put("districtName", LocationHelper.getDistrict() == null ? "" : LocationHelper.getDistrict());
        result.put("districtId", LocationHelper.districtId == null ? "" : LocationHelper.districtId);
        return JSON.toJSONString(result);
    }

    @Override
    public String getBridgeName() {
        return bridgeName();
    }

    public static String bridgeName() {
        return "cityInfoSync";
    }
}
