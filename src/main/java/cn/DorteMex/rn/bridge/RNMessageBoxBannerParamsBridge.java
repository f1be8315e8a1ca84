package cn.DorteMex.rn.bridge;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.location.LocationUtil;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ChannelUtil;
import cn.DorteMex.util.DeviceUtil;

import com.facebook.react.bridge.ReadableMap;
import com.dortemex.rn.bridge.NativeSyncBridgeInterface;

import app.core.support.AppContextHolder;

import org.json.JSONObject;

/**
 * @业务场景：同步获取消息盒子 Banner 请求参数，返回JSON字符串
 * The body has the shape the native message box banner module (CMSBannerModule) sends:
 * "apiVersion" and "channel" outside, the device / location / user values in "postData".
 * The vehicle block of that module is not added here.
 * Registered under the name "messageBoxBannerParamsBridge" (AppStartupInitializer).
 */
public class RNMessageBoxBannerParamsBridge implements NativeSyncBridgeInterface {
    @Override
    public String syncCall(Activity activity, ReadableMap params) {
        JSONObject jsonObject = new JSONObject();
        try {
            Context context = AppContextHolder.getContext();
            jsonObject.put("apiVersion", 3);
            jsonObject.put("channel", ChannelUtil.getChannel(context));
            JSONObject postData = new JSONObject();
            postData.put("channel", ChannelUtil.getChannel(context));
            postData.put("provinceId", LocationUtil.getProvinceId(context, ""));
            postData.put("city", LocationUtil.getCity(context, ""));
            postData.put("cityId", LocationUtil.getCityId(context, ""));
            postData.put("deviceId", DeviceUtil.getInstance().getDeviceId());
            postData.put("deviceModel", Build.MODEL);
            postData.put("terminal", "android");
            postData.put("version", AppContextHolder.getAppVersion());
            if (UserUtil.getInstance().isLoggedIn()) {
                postData.put("userId", UserUtil.getInstance().getUserId(context));
            }
            jsonObject.putOpt("postData", postData);
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
        }
        return jsonObject.toString();
    }

    @Override
    public String getBridgeName() {
        return bridgeName();
    }

    public static String bridgeName() {
        return "messageBoxBannerParamsBridge";
    }
}
