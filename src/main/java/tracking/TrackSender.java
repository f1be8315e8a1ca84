/*
 * Public tracking contract: the track methods take event data (event type, action name, optional
 * original id) or page-view data (fromUrl and url) as a Bundle, fastjson, org.json or plain
 * string. initialize, multiple and onDestroy control the upload lifecycle.
 */
package tracking;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;

/**
 * 埋点对外方法
 *
 */
public interface TrackSender {
  void trackBundle(String event_type, String action_name, Bundle data, String original_id);

  void trackSimple(String fromUrl, String uri);

  void trackString(String fromUrl, String uri, String jsonString);

  void trackFastJson(String fromUrl, String uri, JSONObject json);

  void trackFastJsonDefault(String event_type, String action_name, JSONObject oriJson);

  void trackBundleDefault(String event_type, String action_name, Bundle data);

  void trackOrgJson(String event_type, String action_name, org.json.JSONObject json);

  void trackOrgJsonWithSource(String event_type, String action_name, org.json.JSONObject json,
                              String original_id);

  void trackStringWithSource(String event_type, String action_name, String original_id);

  void trackLabel(String event_type, String action_name);

  void trackOrgJsonPage(String fromUrl, String url, org.json.JSONObject json);

  void trackFastJsonSource(String event_type, String action_name, JSONObject json,
                           String original_id);

  void trackBundlePage(String fromUrl, String url, Bundle data);

  /**
   * Starts or restarts periodic upload of stored records.
   */
  void multiple();

  /**
   * In TrackReporter it returns true only for HTTP 200, and stored rows are deleted only then.
   */
  boolean upload(String type, String result);

  /**
   * 初始化条件
   */
  void initialize();

  void onDestroy();

  boolean isUploadPaused();

  void trackRaw(String eventType, String actionName, String paramsJson, String originId);
}
