package cn.DorteMex.rn.bridge;

import android.app.Activity;
import android.content.Intent;

import cn.DorteMex.ui.DTReportAPI;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface;
import com.dortemex.rn.error.ExceptionMessage;
import com.dortemex.rn.error.RNErrorMessageUtils;
import com.dortemex.rn.error.RNErrorType;

/**
 * @方法名：setResult
 * @业务场景：RN 页面把数据回传给打开它的页面
 * @方法参数：对象类型
 * {
 * "result": "{...}",
 * "resultCode": -1
 * }
 * 页面实现 SetResultCustomHandler 时由页面自行放入 Intent，否则以 "result" 放入
 */
public class RNSetResultBridge implements NativeAsyncBridgeInterface {
    @Override
    public void call(Activity mActivity, ReadableMap paramsMap, Callback successCallback, Callback errorCallback) {
        try {
            if (mActivity == null) {
                return;
            }
            String result = paramsMap.hasKey("result") && !paramsMap.isNull("result") ? paramsMap.getString("result") : "";
            int resultCode = paramsMap.hasKey("resultCode") ? paramsMap.getInt("resultCode") : Activity.RESULT_OK;
            Intent resultIntent = new Intent();
            if (mActivity instanceof SetResultCustomHandler) {
                ((SetResultCustomHandler) mActivity).handleSetResult(resultIntent, result);
            } else {
                resultIntent.putExtra("result", result);
            }
            mActivity.setResult(resultCode, resultIntent);
            if (successCallback != null) {
                successCallback.invoke();
            }
        } catch (Exception exception) {
            DTReportAPI.reportError(exception, null);
            RNErrorMessageUtils.sendMessage(new ExceptionMessage(RNErrorType.BRIDGE_EXCEPTION, exception));
        }
    }

    @Override
    public String getBridgeName() {
        return "setResult";
    }
}
