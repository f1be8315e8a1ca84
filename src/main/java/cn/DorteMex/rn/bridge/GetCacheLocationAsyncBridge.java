package cn.DorteMex.rn.bridge;

import android.app.Activity;

import cn.dortemex.baseutility.util.LocationHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface;

/**
 * @回调参数类型：字典
 * @业务场景：获取已缓存的定位数据，不发起新的定位；没有坐标时走失败回调
 * JS name not given in the tree; derived from the class name.
 */
public class GetCacheLocationAsyncBridge implements NativeAsyncBridgeInterface {
    @Override
    public void call(Activity mActivity, ReadableMap paramsMap, Callback successCallback, Callback errorCallback) {
        if (!LocationHelper.hasCoordinates()) {
            if (errorCallback != null) {
                errorCallback.invoke();
            }
            return;
        }
        JSONObject result = new JSONObject();
        result.put("lng", LocationHelper.getLongitude() == null ? "" : LocationHelper.getLongitude());
        result.put("lat", LocationHelper.getLatitude() == null ? "" : LocationHelper.getLatitude());
        result.put("provinceName", LocationHelper.province == null ? "" : LocationHelper.province);
        result.put("cityName", LocationHelper.city == null ? "" : LocationHelper.city);
        result.put("districtName", LocationHelper.address == null ? "" : LocationHelper.address);
        result.put("info", LocationHelper.areaCode == null ? "" : LocationHelper.areaCode);
        result.put("shortInfo", LocationHelper.areaCode == null ? "" : LocationHelper.poiName);
        if (successCallback != null) {
            successCallback.invoke(JSON.toJSONString(result));
        }
    }

    @Override
    public String getBridgeName() {
        return bridgeName();
    }

    public static String bridgeName() {
        return "getCacheLocationAsync";
    }
}
