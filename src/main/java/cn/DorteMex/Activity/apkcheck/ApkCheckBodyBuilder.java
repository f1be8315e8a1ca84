/*
 * Gathers location, app, device and user details plus a timestamp, app id, environment tag and
 * namespace into one nested map, then serializes it with JsonUtil into an OkHttp JSON request
 * body. Every value is read fresh on each call from LocationPrefs, AppContextHolder,
 * WebViewMonitor, DeviceInfoUtils, UserUtil and ApiUrls. The class keeps no state besides the
 * APP_ID constant.
 */
package cn.DorteMex.Activity.apkcheck;

import android.content.Context;
import android.text.TextUtils;

import app.api.ApiUrls;
import app.location.LocationPrefs;
import app.support.DeviceInfoUtils;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.util.ChannelUtil;

import app.core.support.AppContextHolder;

import java.util.HashMap;
import java.util.Map;

import cn.dortemex.baseutility.util.JsonUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import webview.monitor.WebViewMonitor;

/**
 * 构建 JSON 格式的 RequestBody。
 *
 * <p>包含位置信息、应用信息、设备信息、用户信息、时间戳和环境标识等字段。
 */
public class ApkCheckBodyBuilder {

    /**
     * Sent unchanged as the top-level appId field of every body.
     */
    private static final String APP_ID = "YOUR_APP_ID";

    public static RequestBody buildRequestBody(Context mContext) {
        // Top-level keys are location, appInfo, deviceInfo, user, timestamp, appId, env and
        // namespace. The nested maps become nested JSON objects.
        Map<String, Object> paramsBody = new HashMap<>();
        // 位置信息
        Map<String, String> location = new HashMap<>();
        // Each location getter receives "" as its fallback argument.
        location.put("city", LocationPrefs.getPc(mContext, ""));
        location.put("province", LocationPrefs.getPp(mContext, ""));
        location.put("longitude", LocationPrefs.getLng(mContext, ""));
        location.put("latitude", LocationPrefs.getLat(mContext, ""));
        paramsBody.put("location", location);

        final AppContextHolder dependency = AppContextHolder.getInstance();

        // 应用信息
        Map<String, Object> appInfo = new HashMap<>();
        appInfo.put("appVersion", dependency.getAppVersion());
        // The build number is a fixed 604, the same constant ApkDialogUtil sends to the update
        // check and compares server version codes against.
        appInfo.put("buildNumber", 604);
        appInfo.put("packageName", mContext.getPackageName());
        appInfo.put("engineType", "");
        appInfo.put("storeChannel", ChannelUtil.getChannel(mContext));
        paramsBody.put("appInfo", appInfo);

        // 设备信息
        Map<String, Object> deviceInfo = new HashMap<>();
        // deviceId is added only when a WebViewMonitor instance exists; otherwise the deviceInfo
        // object has no deviceId key at all.
        if (WebViewMonitor.getInstance() != null) {
            deviceInfo.put("deviceId", WebViewMonitor.getInstance().getSessionId());
        }
        // One collectDeviceInfo call supplies all eleven remaining device fields.
        DeviceInfoUtils.DeviceInfo collectDeviceInfo = DeviceInfoUtils.collectDeviceInfo(mContext);
        deviceInfo.put("timezone", collectDeviceInfo.timezone);
        deviceInfo.put("language", collectDeviceInfo.language);
        deviceInfo.put("carrier", collectDeviceInfo.carrier);
        deviceInfo.put("networkType", collectDeviceInfo.networkType);
        deviceInfo.put("screenHeight", collectDeviceInfo.screenHeight);
        deviceInfo.put("screenWidth", collectDeviceInfo.screenWidth);
        deviceInfo.put("manufacturer", collectDeviceInfo.manufacturer);
        deviceInfo.put("deviceModel", collectDeviceInfo.deviceModel);
        deviceInfo.put("abi", collectDeviceInfo.abi);
        deviceInfo.put("osVersion", collectDeviceInfo.osVersion);
        deviceInfo.put("osType", collectDeviceInfo.osType);
        paramsBody.put("deviceInfo", deviceInfo);

        // 用户信息
        Map<String, String> user = new HashMap<>();
        user.put("userId", UserUtil.getInstance().getUserIdOrEmpty(mContext));
        paramsBody.put("user", user);

        // Epoch milliseconds, read when the body is built rather than when it is sent.
        paramsBody.put("timestamp", System.currentTimeMillis());
        paramsBody.put("appId", APP_ID);
        // 如果检索不到,则默认生产环境进行请求
        String baseUrl = ApiUrls.getBaseUrl(9);
        if (!TextUtils.isEmpty(baseUrl)) {
            if (baseUrl.contains("acmetest")) {
                paramsBody.put("env", "acmetest");
            } else if (baseUrl.contains("acme.work.example")) {
                paramsBody.put("env", "work");
            } else {
                paramsBody.put("env", "prod");
            }
        } else {
            paramsBody.put("env", "prod");
        }
        paramsBody.put("namespace", "default");
        // OkHttp encodes the JSON string as UTF-8, the charset named in this media type.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(paramsBody));
    }
}
