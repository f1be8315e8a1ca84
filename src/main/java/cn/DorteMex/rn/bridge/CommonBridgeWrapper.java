package cn.DorteMex.rn.bridge;

import android.app.Activity;
import android.text.TextUtils;

import cn.DorteMex.ui.DTReportAPI;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface;
import com.dortemex.rn.bridge.NativeRnBridgeInterface;
import com.dortemex.rn.bridge.NativeSyncBridgeInterface;
import com.dortemex.rn.bridge.RNBridgeManager;
import com.dortemex.rn.error.ExceptionMessage;
import com.dortemex.rn.error.RNErrorMessageUtils;
import com.dortemex.rn.error.RNErrorType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * 通用桥：JS 以 action + JSON 字符串参数调用，按 action 找到 RNBridgeManager 中注册的桥并执行。
 * 作为异步桥注册时参数为 {"action": "...", "param": {...}}。
 */
public class CommonBridgeWrapper implements NativeRnBridgeInterface, NativeAsyncBridgeInterface {

    @Override
    public void call(Activity activity, String action, String param, Callback callback) {
        try {
            String className = RNBridgeManager.getInstance().getBridge(action);
            if (TextUtils.isEmpty(className)) {
                return;
            }
            Object bridge = Class.forName(className).newInstance();
            if (bridge instanceof NativeAsyncBridgeInterface) {
                ((NativeAsyncBridgeInterface) bridge).call(activity, toReadableMap(param), callback, callback);
            } else if (bridge instanceof NativeSyncBridgeInterface && callback != null) {
                callback.invoke(((NativeSyncBridgeInterface) bridge).syncCall(activity, toReadableMap(param)));
            }
        } catch (Exception exception) {
            DTReportAPI.reportError(exception, null);
            RNErrorMessageUtils.sendMessage(new ExceptionMessage(RNErrorType.BRIDGE_EXCEPTION, exception));
        }
    }

    @Override
    public String syncCall(Activity activity, String action, String param) {
        try {
            String className = RNBridgeManager.getInstance().getBridge(action);
            if (TextUtils.isEmpty(className)) {
                return "";
            }
            Object bridge = Class.forName(className).newInstance();
            if (bridge instanceof NativeSyncBridgeInterface) {
                return ((NativeSyncBridgeInterface) bridge).syncCall(activity, toReadableMap(param));
            }
        } catch (Exception exception) {
            DTReportAPI.reportError(exception, null);
            RNErrorMessageUtils.sendMessage(new ExceptionMessage(RNErrorType.BRIDGE_EXCEPTION, exception));
        }
        return "";
    }

    @Override
    public void call(Activity activity, ReadableMap params, Callback success, Callback failure) {
        String action = params.hasKey("action") && !params.isNull("action") ? params.getString("action") : "";
        String param = params.hasKey("param") && !params.isNull("param")
                ? new JSONObject(params.getMap("param").toHashMap()).toString() : "";
        call(activity, action, param, success);
    }

    @Override
    public String getBridgeName() {
        return "CommonBridgeWrapper";
    }

    private static ReadableMap toReadableMap(String param) throws Exception {
        if (TextUtils.isEmpty(param)) {
            return Arguments.createMap();
        }
        return toWritableMap(new JSONObject(param));
    }

    private static WritableMap toWritableMap(JSONObject jsonObject) throws Exception {
        WritableMap map = Arguments.createMap();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = jsonObject.get(key);
            if (value instanceof JSONObject) {
                map.putMap(key, toWritableMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                map.putArray(key, toWritableArray((JSONArray) value));
            } else if (value instanceof Boolean) {
                map.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                map.putInt(key, (Integer) value);
            } else if (value instanceof Number) {
                map.putDouble(key, ((Number) value).doubleValue());
            } else if (value == JSONObject.NULL) {
                map.putNull(key);
            } else {
                map.putString(key, value.toString());
            }
        }
        return map;
    }

    private static WritableArray toWritableArray(JSONArray jsonArray) throws Exception {
        WritableArray array = Arguments.createArray();
        for (int i = 0; i < jsonArray.length(); i++) {
            Object value = jsonArray.get(i);
            if (value instanceof JSONObject) {
                array.pushMap(toWritableMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                array.pushArray(toWritableArray((JSONArray) value));
            } else if (value instanceof Boolean) {
                array.pushBoolean((Boolean) value);
            } else if (value instanceof Integer) {
                array.pushInt((Integer) value);
            } else if (value instanceof Number) {
                array.pushDouble(((Number) value).doubleValue());
            } else if (value == JSONObject.NULL) {
                array.pushNull();
            } else {
                array.pushString(value.toString());
            }
        }
        return array;
    }
}
