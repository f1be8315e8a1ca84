package cn.DorteMex.ui;

import org.json.JSONObject;

/**
 * 页面公共埋点属性：页面把自己的公共属性放进 JSONObject，并以页面实例 id 为键缓存，
 * 该页面上报的事件会带上这些属性。
 */
public interface PagePublicPropertiesTracker {

    void putPagePublicPropertiesToCache(String pageId, JSONObject pagePublicProperties);

    void removePagePublicPropertiesToCache(String pageId);

    void putPagePublicPropertiesToJSONObj(String key, Object value);

    void removePagePublicPropertiesToJSONObj(String key);

    JSONObject getTrackProperties();
}
