/*
 * Answers the React Native "requestLocation" call with the device location as a JSON string. When
 * the caller passes useCache true and LocationHelper already holds coordinates, the stored values
 * are returned at once. Otherwise, after the fine-location permission check, an uncached location
 * delegator is created. Its listener replies with the JSON built by getLocationData or with a bare
 * error. A local map records that a reply was sent, so the listener answers the script side at
 * most once per call, even when it fires repeatedly.
 */
package cn.DorteMex.rn.bridge;

import android.Manifest;
import android.app.Activity;

import cn.DorteMex.location.BaiduLocationDelegator;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.dortemex.baseutility.util.LocationHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * @回调参数类型：字典
 * @业务场景：获取定位数据
 */
public class RequestLocationAsyncBridge implements NativeAsyncBridgeInterface {
    /**
     * Set on each call, and the listener reads this field rather than a local copy, so it sees
     * whichever delegator the most recent call stored.
     */
    public LocationHelper locationModel = null;

    @Override
    public void call(final Activity mActivity, ReadableMap paramsMap, final Callback successCallback, final Callback errorCallback) {
        // useCache defaults to false, so a call without the key takes the live-location path.
        boolean useCache = false;
        if (paramsMap.hasKey("useCache")) {
            useCache = paramsMap.getBoolean("useCache");
        }
        // Both conditions are needed: with useCache true but no stored coordinates, the code falls
        // through to a fresh request.
        if (useCache && LocationHelper.hasCoordinates()) {
            successCallback.invoke(getLocationData());
            return;
        }
        try {
            // Used only as a fired-once flag. It stays empty until the first success or error
            // reply, and later listener events then skip the callbacks, since a React Native
            // Callback can be invoked only once.
            final Map<String, Boolean> successCallBackInvocationMap = new HashMap<>();
            //权限检查
            if (PermissionHelper.hasPermissions(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                locationModel = BaiduLocationDelegator.createUncachedDelegator(mActivity, new LocationHelper.LocationListener2() {
                    @Override
                    public void onLocationOK(String city, String province, String district) {
                        // The first result wins, and the JSON comes from LocationHelper's static
                        // fields rather than from the city, province and district arguments.
                        if(successCallBackInvocationMap.keySet().size() == 0) {
                            String result = getLocationData();
                            successCallback.invoke(result);
                            successCallBackInvocationMap.put("callback",true);
                        }
                        if(locationModel!=null){
                            locationModel.startLocating();
                        }
                    }
                    @Override
                    public void onLocationError() {
                        if(successCallBackInvocationMap.keySet().size() == 0) {
                            errorCallback.invoke();
                            successCallBackInvocationMap.put("callback",true);
                        }
                        if(locationModel!=null){
                            locationModel.startLocating();
                        }
                    }
                });

                if (locationModel != null) {
                    locationModel.stopLocating();
                }
            } else {
                // Without permission, the error callback is invoked with no arguments and no
                // delegator is created.
                errorCallback.invoke();
            }
        } catch (Exception e) {
            // Exceptions are reported and printed, but neither callback is invoked here, so the
            // script side gets no answer on this path.
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Builds the reply from LocationHelper's static state as a JSON string with the keys lng, lat,
     * provinceName, cityName, districtName, info and shortInfo.
     */
    private String getLocationData() {
        JSONObject result = new JSONObject();
        // Null values become empty strings, so absent coordinates give "lng":"" and "lat":"".
        result.put("lng", LocationHelper.getLongitude() == null ? "" : LocationHelper.getLongitude());
        result.put("lat", LocationHelper.getLatitude() == null ? "" : LocationHelper.getLatitude());
        result.put("provinceName", LocationHelper.province == null ? "" : LocationHelper.province);
        result.put("cityName", LocationHelper.city == null ? "" : LocationHelper.city);
        result.put("districtName", LocationHelper.address == null ? "" : LocationHelper.address);
        result.put("info", LocationHelper.areaCode == null ? "" : LocationHelper.areaCode);
        result.put("shortInfo", LocationHelper.areaCode == null ? "" : LocationHelper.poiName);
        return JSON.toJSONString(result);
    }

    @Override
    public String getBridgeName() {
        // Returns the same constant as the static bridgeName, so the name is defined in one place.
        return bridgeName();
    }

    public static String bridgeName() {
        return "requestLocation";
    }
}
