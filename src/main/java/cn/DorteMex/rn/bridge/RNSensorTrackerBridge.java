package cn.DorteMex.rn.bridge;

import android.app.Activity;
import android.text.TextUtils;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.SensorsReporter;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface;
import com.dortemex.rn.error.ExceptionMessage;
import com.dortemex.rn.error.RNErrorMessageUtils;
import com.dortemex.rn.error.RNErrorType;

import org.json.JSONObject;

/**
 * @方法名：sensorAnalyticsTrack
 * @业务场景：神策埋点
 * @方法参数：对象类型
 * {
 * "eventName": "clickElement",
 * "properties": {}
 * }
 */
public class RNSensorTrackerBridge implements NativeAsyncBridgeInterface {
    @Override
    public void call(Activity mActivity, ReadableMap paramsMap, Callback successCallback, Callback errorCallback) {
        try {
            String eventName = paramsMap.hasKey("eventName") && !paramsMap.isNull("eventName") ? paramsMap.getString("eventName") : null;
            if (TextUtils.isEmpty(eventName)) {
                return;
            }
            JSONObject properties = new JSONObject();
            if (paramsMap.hasKey("properties") && !paramsMap.isNull("properties")) {
                properties = new JSONObject(paramsMap.getMap("properties").toHashMap());
            }
            SensorsReporter.getInstance().track(eventName, properties);
        } catch (Exception exception) {
            DTReportAPI.reportError(exception, null);
            RNErrorMessageUtils.sendMessage(new ExceptionMessage(RNErrorType.BRIDGE_EXCEPTION, exception));
        }
    }

    @Override
    public String getBridgeName() {
        return "sensorAnalyticsTrack";
    }
}
