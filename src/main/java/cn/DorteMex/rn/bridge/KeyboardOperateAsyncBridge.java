package cn.DorteMex.rn.bridge;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.DorteMex.ui.DTReportAPI;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface;
import com.dortemex.rn.error.ExceptionMessage;
import com.dortemex.rn.error.RNErrorMessageUtils;
import com.dortemex.rn.error.RNErrorType;

/**
 * @业务场景：显示或隐藏软键盘
 * @方法参数：{ "show": true }  true 显示，false 或缺省时隐藏
 * JS name and parameter key not given in the tree; derived from the class name.
 */
public class KeyboardOperateAsyncBridge implements NativeAsyncBridgeInterface {
    @Override
    public void call(final Activity mActivity, ReadableMap paramsMap, final Callback successCallback, Callback errorCallback) {
        try {
            if (mActivity == null) {
                if (errorCallback != null) {
                    errorCallback.invoke("activity is null");
                }
                return;
            }
            final boolean show = paramsMap != null && paramsMap.hasKey("show") && paramsMap.getBoolean("show");
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm == null) {
                        return;
                    }
                    View focus = mActivity.getCurrentFocus();
                    if (focus == null) {
                        focus = mActivity.getWindow().getDecorView();
                    }
                    if (show) {
                        imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
                    } else {
                        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                    }
                    if (successCallback != null) {
                        successCallback.invoke();
                    }
                }
            });
        } catch (Exception exception) {
            DTReportAPI.reportError(exception, null);
            RNErrorMessageUtils.sendMessage(new ExceptionMessage(RNErrorType.BRIDGE_EXCEPTION, exception));
        }
    }

    @Override
    public String getBridgeName() {
        return bridgeName();
    }

    public static String bridgeName() {
        return "keyboardOperateAsync";
    }
}
