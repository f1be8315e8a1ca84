/*
 * Answers the "requestLocationPoi" call with the current location plus the address and name of the
 * first point of interest, as a JSON string. Unlike the plain location bridge, it has no cache
 * option and uses a cached delegator. After the fine-location permission check, the listener
 * builds the reply from the province, city and district passed to it and from
 * BaiduLocationDelegator's POI list. A local map acts as a fired-once flag, so the listener sends
 * the script side at most one success or error reply per call.
 */
package cn.DorteMex.rn.bridge;

import android.Manifest;
import android.app.Activity;

import cn.DorteMex.location.BaiduLocationDelegator;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.dortemex.baseutility.util.LocationHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.Poi;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @回调参数类型：字典
 * @业务场景：获取定位数据及第一个POI信息
 */
public class RequestLocationPoiAsyncBridge implements NativeAsyncBridgeInterface {
    /**
     * Set on each call and read by the listener through the field, so the listener sees whichever
     * delegator the latest call stored.
     */
    public LocationHelper locationModel = null;

    @Override
    public void call(final Activity mActivity, ReadableMap paramsMap, final Callback successCallback, final Callback errorCallback) {
        try{
            // Stays empty until the first success or error reply. Later listener events find a key
            // present and skip the callbacks, since a React Native Callback can be invoked only
            // once.
            final Map<String, Boolean> successCallBackInvocationMap = new HashMap<>();
            //权限检查
            if (PermissionHelper.hasPermissions(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                locationModel = BaiduLocationDelegator.createCachedDelegator(mActivity, new LocationHelper.LocationListener2() {
                    @Override
                    public void onLocationOK(String city, String province, String district) {
                        if(successCallBackInvocationMap.keySet().size() == 0) {
                            JSONObject resultJsonObject = new JSONObject();
                            // Coordinates still come from LocationHelper's static getters, with
                            // null turned into an empty string.
                            resultJsonObject.put("lng", LocationHelper.getLongitude() == null ? "" : LocationHelper.getLongitude());
                            resultJsonObject.put("lat", LocationHelper.getLatitude() == null ? "" : LocationHelper.getLatitude());
                            // Unlike the plain location bridge, the names here come from the
                            // listener arguments, and nullToEmpty maps a missing name to an empty
                            // string.
                            resultJsonObject.put("provinceName", TextUtil.nullToEmpty(province));
                            resultJsonObject.put("cityName", TextUtil.nullToEmpty(city));
                            resultJsonObject.put("districtName", TextUtil.nullToEmpty(district));
                            // The POI keys are added only when the list holds a non-null first
                            // element, so with no POI the JSON simply lacks info and shortInfo.
                            // When a POI is present, a null address or name becomes an empty
                            // string.
                            List<Poi> mPois = BaiduLocationDelegator.getPois();
                            if (mPois != null && mPois.size() > 0 && mPois.get(0) != null) {
                                resultJsonObject.put("info", TextUtil.nullToEmpty(mPois.get(0).getAddr()));
                                resultJsonObject.put("shortInfo", TextUtil.nullToEmpty(mPois.get(0).getName()));
                            }
                            String result = JSON.toJSONString(resultJsonObject);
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
                // Without fine-location permission, the error callback gets no arguments and no
                // delegator is created.
                errorCallback.invoke();
            }
        }catch(Exception e){
            // Exceptions are reported and printed only; no callback fires on this path.
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    @Override
    public String getBridgeName() {
        // Returns the same constant as the static bridgeName.
        return bridgeName();
    }

    public static String bridgeName() {
        return "requestLocationPoi";
    }
}
