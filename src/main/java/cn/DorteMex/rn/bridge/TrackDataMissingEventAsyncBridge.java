/*
 * Forwards a data-missing report from the script side to DTReportAPI.reportDataMissing. Each of
 * the four string fields is read through getOrDefault, and the report is sent only when requestUrl
 * is non-empty. Neither callback is invoked.
 */
package cn.DorteMex.rn.bridge;

import android.app.Activity;
import android.text.TextUtils;

import cn.DorteMex.ui.DTReportAPI;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface;
import com.dortemex.rn.error.ExceptionMessage;
import com.dortemex.rn.error.RNErrorMessageUtils;
import com.dortemex.rn.error.RNErrorType;

public class TrackDataMissingEventAsyncBridge implements NativeAsyncBridgeInterface {

    /**
     * Returns defaultValue for a missing or null key, so absent optional fields reach the report
     * as empty strings instead of failing the read.
     */
    private String getOrDefault(ReadableMap paramsMap, String key, String defaultValue) {
        if (paramsMap.hasKey(key) && !paramsMap.isNull(key)) {
            return paramsMap.getString(key);
        }
        return defaultValue;
    }

    @Override
    public void call(Activity mActivity, ReadableMap paramsMap, Callback successCallback, Callback errorCallback) {
        try {
            String requestUrl = getOrDefault(paramsMap, "requestUrl", "");
            String desc = getOrDefault(paramsMap, "desc", "");
            String eventUserInfo = getOrDefault(paramsMap, "eventUserInfo", "");
            String eventExtraInfo = getOrDefault(paramsMap, "eventExtraInfo", "");
            // Without a request URL nothing is reported, even when the other fields are filled.
            if (!TextUtils.isEmpty(requestUrl)) {
                DTReportAPI.reportDataMissing(requestUrl, desc, eventUserInfo, eventExtraInfo);
            }
        } catch (Exception exception) {
            // Any exception is reported and also passed to RNErrorMessageUtils as a bridge
            // exception.
            DTReportAPI.reportError(exception, null);
            RNErrorMessageUtils.sendMessage(new ExceptionMessage(RNErrorType.BRIDGE_EXCEPTION, exception));
        }

    }

    @Override
    public String getBridgeName() {
        return bridgeName();
    }

    public static String bridgeName() {
        return "trackDataMissingEvent";
    }

}
