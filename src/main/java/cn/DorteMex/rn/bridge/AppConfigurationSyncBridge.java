package cn.DorteMex.rn.bridge;

import android.app.Activity;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.AppConfig;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.ReadableMap;
import com.dortemex.rn.bridge.NativeSyncBridgeInterface;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * @业务场景：同步获取 App 当前的配置（AppConfig 中的开关与数值），返回JSON字符串
 * JS name not given in the tree; derived from the class name.
 */
public class AppConfigurationSyncBridge implements NativeSyncBridgeInterface {
    @Override
    public String syncCall(Activity activity, ReadableMap params) {
        JSONObject result = new JSONObject();
        try {
            // Every public static value field of AppConfig, keyed by its field name.
            for (Field field : AppConfig.class.getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                Class<?> type = field.getType();
                if (type.isPrimitive() || type == String.class) {
                    result.put(field.getName(), field.get(null));
                }
            }
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
        }
        return JSON.toJSONString(result);
    }

    @Override
    public String getBridgeName() {
        return bridgeName();
    }

    public static String bridgeName() {
        return "appConfigurationSync";
    }
}
