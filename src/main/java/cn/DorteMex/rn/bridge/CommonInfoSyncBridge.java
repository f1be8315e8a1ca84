package cn.DorteMex.rn.bridge;

import android.app.Activity;
import android.os.Build;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.AppVersionUtil;

import com.facebook.react.bridge.ReadableMap;
import com.dortemex.rn.bridge.NativeSyncBridgeInterface;
import com.dortemex.rn.error.ExceptionMessage;
import com.dortemex.rn.error.RNErrorMessageUtils;
import com.dortemex.rn.error.RNErrorType;

import org.json.JSONObject;

/**
 * @方法名：getCommonInfo
 * @业务场景：同步获取公共信息（应用版本、系统版本、机型、屏幕密度），返回JSON字符串
 */
public class CommonInfoSyncBridge implements NativeSyncBridgeInterface {
    @Override
    public String syncCall(Activity activity, ReadableMap params) {
        JSONObject info = new JSONObject();
        try {
            if (activity != null) {
                info.put("appVersion", AppVersionUtil.getVersionName(activity));
                info.put("appVersionCode", AppVersionUtil.getVersionCode(activity));
                info.put("density", activity.getResources().getDisplayMetrics().density);
            }
            info.put("platform", "android");
            info.put("systemVersion", Build.VERSION.RELEASE);
            info.put("deviceModel", Build.MODEL);
        } catch (Exception exception) {
            DTReportAPI.reportError(exception, null);
            RNErrorMessageUtils.sendMessage(new ExceptionMessage(RNErrorType.BRIDGE_EXCEPTION, exception));
        }
        return info.toString();
    }

    @Override
    public String getBridgeName() {
        return bridgeName();
    }

    public static String bridgeName() {
        return "getCommonInfo";
    }
}
