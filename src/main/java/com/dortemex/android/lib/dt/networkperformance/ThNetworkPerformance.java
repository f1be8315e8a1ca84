/*
 * Reports how long network requests take to a monitoring endpoint. init stores identity values
 * from the init parameter in static fields. When a config is present and switched on, trackNetwork
 * hands a task to HttpTaskManager. That task gathers app and device details, builds a JSON body
 * with a report id and a signature over the identity fields, and posts it. The response and any
 * failure are only logged, and exceptions raised while building the body are caught inside the
 * task. Calls made before init send nothing because the config is still null.
 */
package com.dortemex.android.lib.dt.networkperformance;

import android.os.Build;

import com.dortemex.android.lib.dt.core.ActivityMonitor;
import com.dortemex.android.lib.dt.core.ContextHolders;
import com.dortemex.android.lib.dt.core.DtVersion;
import com.dortemex.android.lib.dt.core.InitParameter;
import com.dortemex.android.lib.dt.core.callback.ThDtHandleCallBack;
import com.dortemex.android.lib.dt.core.log.ThDtLog;
import com.dortemex.android.lib.dt.core.network.HttpCallback;
import com.dortemex.android.lib.dt.core.network.HttpMethod;
import com.dortemex.android.lib.dt.core.network.HttpTaskManager;
import com.dortemex.android.lib.dt.core.network.RequestHelper;
import com.dortemex.android.lib.dt.core.util.ContextUtils;
import com.dortemex.android.lib.dt.core.util.DeviceUtils;
import com.dortemex.android.lib.dt.core.util.NetworkUtils;
import com.dortemex.android.lib.dt.core.util.ToolsUtils;
import com.dortemex.android.lib.dt.core.util.TimeUtils;

import org.json.JSONObject;

public class ThNetworkPerformance {

    public static String mAppId;
    private static ThNetworkPerformanceConfig sThNetworkPerformanceConfig;
    private static String channel;
    private static String buildCode;
    private static ThDtHandleCallBack dTHandleCallBack;

    /**
     * parameter must not be null. The channel and build code are read once here, while the user id
     * is fetched through the callback on each report.
     */
    public static void init(InitParameter parameter, ThNetworkPerformanceConfig config) {
        mAppId = parameter.getAppId();
        channel = parameter.getChannel();
        buildCode = parameter.getBuildCode();
        dTHandleCallBack = parameter.getdTHandleCallBack();
        sThNetworkPerformanceConfig = config;
    }

    public static ThNetworkPerformanceConfig getNetworkConfig() {
        return sThNetworkPerformanceConfig;
    }

    private static String getUserId() {
        if (dTHandleCallBack != null) {
            return dTHandleCallBack.getUserId();
        }
        return null;
    }

    /* 1-99的随机数，拼入reportId以区分同一毫秒内的上报 */
    private static int random() {
        // Math.random times 99 plus 1 falls in [1,100), and the int cast truncates it. A random
        // value of 0.5 gives 50, and values just under 1 give 99.
        return (int) (Math.random() * (99) + 1);
    }

    public static void trackNetwork(final String url, final String repsoneCode, final long takeTime) {
        // The switch is read at call time, so setting isOn on the config object affects later
        // calls.
        if (sThNetworkPerformanceConfig != null && sThNetworkPerformanceConfig.isOn) {
            HttpTaskManager.execute(()-> {
                    try {

                        String versionName = ContextUtils.getAppVersion(ContextHolders.getContext());

                        // These locals read the static fields once, so the payload and the sign
                        // string use the same values even if init runs again while the task is in
                        // progress.
                        String buildCode = ThNetworkPerformance.buildCode;
                        String channel = ThNetworkPerformance.channel;

                        JSONObject appInfo = new JSONObject();
                        // JSONObject.put with a null value removes the key, so appInfo has no
                        // userId when there is no user id. The sign string below gets the text
                        // "null" in that place instead.
                        appInfo.put("userId", getUserId());
                        appInfo.put("channels", channel);
                        appInfo.put("sdkVersion", DtVersion.version);
                        // foreground and root are sent as the strings "true" or "false", not as
                        // JSON booleans.
                        appInfo.put("foreground", ActivityMonitor.getInstance().isApplicationForeground()?"true":"false");
                        appInfo.put("appBuildCode", buildCode);
                        appInfo.put("appVersion", versionName);
                        appInfo.put("appId", mAppId);
                        appInfo.put("appName", ContextHolders.getContext().getPackageName());

                        JSONObject deviceInfo = new JSONObject();
                        String androidId = DeviceUtils.getAndroidId(ContextHolders.getContext());
                        deviceInfo.put("diskSize", DeviceUtils.getTotalDiskSize());
                        deviceInfo.put("diskFree", DeviceUtils.getAvailableDiskSize());
                        deviceInfo.put("ramFree", DeviceUtils.getMemUnused());
                        deviceInfo.put("ramSize", DeviceUtils.getTotalMemory());
                        deviceInfo.put("network", NetworkUtils.networkType(ContextHolders.getContext()));
                        deviceInfo.put("root", DeviceUtils.isRoot()?"true":"false");
                        deviceInfo.put("uuid", androidId);
                        deviceInfo.put("architecture", DeviceUtils.getAbi());
                        deviceInfo.put("osVersion", Build.VERSION.RELEASE);
                        deviceInfo.put("osType", "Android");
                        deviceInfo.put("model", DeviceUtils.getMobileModel());
                        deviceInfo.put("brand", Build.BRAND);


                        JSONObject postData = new JSONObject();
                        postData.put("appInfo", appInfo);
                        postData.put("deviceInfo", deviceInfo);

                        long now = System.currentTimeMillis();
                        // The Android id, the millisecond time and the 1-99 suffix are joined with
                        // no separator. For example, id abc, time 1000 and suffix 7 give abc10007.
                        String reportId = DeviceUtils.getAndroidId(ContextHolders.getContext()) + now + random();

                        postData.put("reportId", reportId);
                        postData.put("repsoneCode", repsoneCode);
                        postData.put("requestUrl", url);
                        postData.put("takeTime", takeTime);
                        postData.put("occurTime", TimeUtils.getCurrentTime());
                        // The field order and the & separators are part of the signed text, so
                        // changing either one changes the signature.
                        String sign = ToolsUtils.sign(androidId + "&" + mAppId + "&" + versionName + "&"
                                + buildCode + "&" + channel + "&" + getUserId() + "&" + reportId + "&" + DtVersion.version);
                        postData.put("sign", sign);

                        // Posts the JSON text. Both callbacks only write to the log, so a failed
                        // report is not sent again.
                        new RequestHelper.Builder(HttpMethod.POST, ThNetworkPerformanceApi.API_NETWORK_PREFORMANCE_REPORT)
                                .jsonData(postData.toString())
                                .callback(new HttpCallback.JsonCallback() {
                                    @Override
                                    public void onFailure(int code, String error) {
                                        ThDtLog.v("onFailure :" + error);
                                    }

                                    @Override
                                    public void onResponse(JSONObject response) {
                                        ThDtLog.v("onResponse :" + (response != null ? response.toString() : ""));
                                    }
                                })
                                .execute();

                    } catch (Exception e) {
                        // A failure while building the body stops only this report and is logged.
                        ThDtLog.e("exception :" + e.getMessage());
                    }
                });

        }
    }
}
