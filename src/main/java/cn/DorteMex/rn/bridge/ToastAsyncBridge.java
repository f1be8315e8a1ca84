/*
 * Shows a native toast for the "showToastPopupWindow" call. It is centered when position is
 * "center" and otherwise uses the default placement. The duration in milliseconds only selects
 * between the short and long forms: values above 2000 ask for the long one, so 4000 is long and
 * 2000 is short. Neither callback is invoked.
 */
package cn.DorteMex.rn.bridge;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.NotifyMsgHelper;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface;
import com.dortemex.rn.error.ExceptionMessage;
import com.dortemex.rn.error.RNErrorMessageUtils;
import com.dortemex.rn.error.RNErrorType;

/**
 * @方法名：showToastPopupWindow
 * @业务场景：显示原生Toast
 * @方法参数：对象类型
 * {
 * "message": "彩蛋点到了",
 * "duration": 4000,
 * }
 * message: toast显示的文案
 * duration: 持续的时间(ms)
 * position: 为center时居中显示
 */
public class ToastAsyncBridge implements NativeAsyncBridgeInterface {
    @Override
    public void call(Activity mActivity, ReadableMap paramsMap, Callback successCallback, Callback errorCallback) {
        try {
            String message = paramsMap.getString("message");
            int duration = paramsMap.getInt("duration");
            // An empty or null message shows nothing.
            if (!TextUtils.isEmpty(message)) {
                boolean isCenter = paramsMap.hasKey("position") && TextUtils.equals(paramsMap.getString("position"), "center");
                if (isCenter) {
                    NotifyMsgHelper.showMessageWithGravity(mActivity, message, duration > 2000, Gravity.CENTER);
                } else {
                    NotifyMsgHelper.show(mActivity, message, duration > 2000);
                }
            }
        }catch (Exception exception){
            // Failures are reported and also sent through RNErrorMessageUtils as a bridge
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
        return "showToastPopupWindow";
    }
}
