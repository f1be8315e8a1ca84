package autotrack;

import android.content.Context;
import android.text.TextUtils;

import app.analytics.sensors.SensorsTracker;

import com.sensorsdata.analytics.android.sdk.plugin.property.SAPropertyPlugin;
import com.sensorsdata.analytics.android.sdk.plugin.property.beans.SAPropertiesFetcher;
import com.sensorsdata.analytics.android.sdk.plugin.property.beans.SAPropertyFilter;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全埋点 $AppClick 的自定义属性：固定的 track_id，以及点击发生时当前页面的页面实例 ID 和页面属性。
 * 由 SensorsTracker.setAutoTrackHandler 注册为神策的属性插件。
 */
public class AutoTrackHandler extends SAPropertyPlugin {

    public static final String APP_CLICK = "$AppClick";
    public static final String APP_CLICK_TRACK_ID = "a1.$AppClick";

    public final Context context;

    public AutoTrackHandler(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    @Override
    public boolean isMatchedWithFilter(SAPropertyFilter filter) {
        return TextUtils.equals(APP_CLICK, filter.getEvent());
    }

    @Override
    public void properties(SAPropertiesFetcher saPropertiesFetcher) {
        JSONObject properties = saPropertiesFetcher.getProperties();
        if (properties == null) {
            return;
        }
        try {
            properties.put("track_id", APP_CLICK_TRACK_ID);
            SensorsTracker tracker = SensorsTracker.getInstance();
            String pageInstanceId = tracker.getCurrentPageId();
            if (!TextUtils.isEmpty(pageInstanceId)) {
                properties.put("pageInstanceId", pageInstanceId);
                // 页面属性只补充点击事件自身没有的字段
                JSONObject pageProperties = tracker.getPageProperties(pageInstanceId);
                if (pageProperties != null) {
                    Iterator<String> keys = pageProperties.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        if (!properties.has(key)) {
                            properties.put(key, pageProperties.opt(key));
                        }
                    }
                }
            }
            String pageName = tracker.getCurrentPageName();
            if (!TextUtils.isEmpty(pageName) && !properties.has("url")) {
                properties.put("url", pageName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
