package cn.DorteMex.ui;

import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策埋点上报：事件名加属性；元素点击/曝光事件的属性为 elementId、content、elementType
 */
public class SensorsReporter {

    private static volatile SensorsReporter instance;

    public static SensorsReporter getInstance() {
        if (instance == null) {
            synchronized (SensorsReporter.class) {
                if (instance == null) {
                    instance = new SensorsReporter();
                }
            }
        }
        return instance;
    }

    private SensorsReporter() {
    }

    public void track(String eventName, JSONObject properties) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        SensorsDataAPI.sharedInstance().track(eventName, properties != null ? properties : new JSONObject());
    }

    public void trackEvent(String eventName, JSONObject properties) {
        track(eventName, properties);
    }

    /**
     * 元素事件，空值的属性不上报
     */
    public void track(String eventName, String elementId, String content, String elementType) {
        JSONObject properties = new JSONObject();
        try {
            if (!TextUtils.isEmpty(elementId)) {
                properties.put("elementId", elementId);
            }
            if (!TextUtils.isEmpty(content)) {
                properties.put("content", content);
            }
            if (!TextUtils.isEmpty(elementType)) {
                properties.put("elementType", elementType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        track(eventName, properties);
    }

    public void trackEvent(String eventName, String elementId, String content, String elementType) {
        track(eventName, elementId, content, elementType);
    }

    /**
     * 设置之后每个事件都携带的公共属性
     */
    public void putProperty(String key, Object value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
    }
}
