/*
 * Collects usability and freeze events from the host app and posts them as JSON to two report
 * endpoints, building each request on a HttpTaskManager task. init copies the app identity and the
 * user callback into static fields and registers a page-stay monitor that reports long visits.
 * Most track methods check their input and then queue a report call, and trackPageShowView records
 * the current page, which later usability reports include. Thresholds come from a JSON config that
 * is read again from preferences on each use. init must run first, because the track methods that
 * check mApplication return early while it is null.
 */
package com.dortemex.android.lib.dt.usability;

import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.dortemex.android.lib.dt.core.ActivityMonitor;
import com.dortemex.android.lib.dt.core.ContextHolders;
import com.dortemex.android.lib.dt.core.DtCore;
import com.dortemex.android.lib.dt.core.DtVersion;
import com.dortemex.android.lib.dt.core.InitParameter;
import com.dortemex.android.lib.dt.core.callback.ThDtHandleCallBack;
import com.dortemex.android.lib.dt.core.log.ThDtLog;
import com.dortemex.android.lib.dt.core.network.HttpCallback;
import com.dortemex.android.lib.dt.core.network.HttpMethod;
import com.dortemex.android.lib.dt.core.network.HttpTaskManager;
import com.dortemex.android.lib.dt.core.network.RequestHelper;
import com.dortemex.android.lib.dt.core.util.ContextUtils;
import com.dortemex.android.lib.dt.core.util.DeviceUtils;
import com.dortemex.android.lib.dt.core.util.NetworkUtils;
import com.dortemex.android.lib.dt.core.util.PreferenceUtil;
import com.dortemex.android.lib.dt.core.util.TimeUtils;
import com.dortemex.android.lib.dt.core.util.ToolsUtils;
import com.dortemex.android.lib.dt.core.util.TraceSessionManager;
import com.dortemex.android.lib.prism.usability.FrozeModel;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ThUsability {
  /**
   * Host callback supplying user id and account; getUserId and getUserAccount return null when it
   * is unset.
   */
  private static ThDtHandleCallBack dTHandleCallBack;
  public static String mAppId;
  public static String mAppKey;
  private static String channel;
  private static String deviceId;
  private static Application mApplication;
  /**
   * Shared repeat-detection state: the last item, how many times it was seen and when its current
   * window began; created lazily on first use.
   */
  private static RepeatOperationModel operationModel;
  private static String buildCode;//打包时的versionCode
  /**
   * Set by trackPageShowView and added to every later usability report while non-null.
   */
  private static String pageUrl;
  private static String pageParams;

  /**
   * Stores all identity values before registering the monitor, since the monitor's reports read
   * them from these static fields.
   */
  public static void init(Application application,
                          InitParameter initParameter) {

    mApplication = application;
    mAppId = initParameter.getAppId();
    mAppKey = initParameter.getAppKey();
    channel = initParameter.getChannel();
    deviceId = initParameter.getDeviceId();
    buildCode = initParameter.getBuildCode();
    dTHandleCallBack = initParameter.getdTHandleCallBack();
    //初始化埋点 === 页面停留监控
    mApplication.registerActivityLifecycleCallbacks(new PageStayMonitor((activityName, duration) -> {
      // The threshold is read again from preferences each time a page stay ends. With no config,
      // lengthOfStay is 0, so every visit is reported. Example: with lengthOfStay 3000, a 2500 ms
      // stay is skipped, and a 4000 ms stay is reported with value "4000" and the activity name as
      // description.
      if (duration >= getUsabilityConfig().lengthOfStay) {
        JSONObject extraInfoJson = new JSONObject();
        // If no user id is available, org.json's put with a null value removes the key, so the
        // extra info becomes "{}".
        try {
          extraInfoJson.put("userId", getUserId());
        } catch (Exception e) {
          e.printStackTrace();
        }
        // The extra info goes in as eventExtraInfo, which report parses again as JSON to look for
        // trace ids.
        HttpTaskManager.execute(() -> report(UsabilityType.lengthofstay, String.valueOf(duration), activityName, extraInfoJson.toString(), null));
      }
    }));
  }

  private static String getUserId() {
    if (dTHandleCallBack != null) {
      return dTHandleCallBack.getUserId();
    }
    return null;
  }

  private static String getUserAccount() {
    if (dTHandleCallBack != null) {
      return dTHandleCallBack.getUserAccount();
    }
    return null;
  }

  /**
   * 冻屏监控事件上报
   *
   * @param frozeModel 冻屏监控事件
   */
  public static void frozeTrackEvent(final FrozeModel frozeModel) {
    // A null model is only logged; nothing is sent.
    if (frozeModel == null) {
      ThDtLog.e("无效传参");
      return;
    }

    HttpTaskManager.execute(() -> report(frozeModel));

  }

  /**
   * Builds the event, attributes, resource and trace blocks, then posts them to
   * API_UPGRADE_REPORT. Any exception thrown while building is logged and the event is dropped,
   * and the response is only logged.
   */
  private static void report(FrozeModel frozeModel) {
    //必须传
    String eventId = UUID.randomUUID().toString();
    try {
      JSONObject param = new JSONObject();
      // The same timestamp is written to the body and to the signature string, so both carry one
      // value.
      Long timestamp = System.currentTimeMillis();
      param.put("timestamp", timestamp);
      JSONObject event = new JSONObject();
      event.put("event_id", eventId);
      event.put("type", "performance");
      event.put("sub_type", "freeze");
      event.put("source", "Android");
      event.put("duration", frozeModel.getTotalDuration());
      event.put("duration_unit", "ms");
      event.put("level", "info");
      event.put("sample_rate", 1.0);
      // The signature is the MD5 of this fixed-order string of the timestamp, the event id and the
      // constant fields. Duration is not part of it. If a constant written into the event changes,
      // it has to change here as well.
      String signOriginStr = "timestamp=" + timestamp
              + "&event_id=" + eventId
              + "&type=" + "performance"
              + "&sub_type=" + "freeze"
              + "&source=" + "Android"
              + "&level=" + "info";
      event.put("signature", ToolsUtils
              .getStringMD5(signOriginStr));

      JSONObject attributes = new JSONObject();
      //必须传
      attributes.put("page.url", frozeModel.getPageUrl());

      //非必须
      attributes.put("performance.is_froze", true);
      // A null froze type throws here, the catch below handles it, and the event is not sent.
      attributes.put("performance.type", frozeModel.getFrozeType().getValue());
      attributes.put("interaction.user.action", frozeModel.getInteractionUserAction());
      attributes.put("page.is_first_page", true);

      if (frozeModel.getDurationModel() != null) {
        attributes.put("performance.resource_load_ms", frozeModel.getDurationModel().getResourceLoadTime());
        attributes.put("performance.request_duration_ms", frozeModel.getDurationModel().getRequestDuration());
        attributes.put("performance.rendering_ms", frozeModel.getDurationModel().getRenderingDuration());

        attributes.put("performance.start_time_ms", frozeModel.getDurationModel().getCustomStartTime());
        attributes.put("performance.end_time_ms", frozeModel.getDurationModel().getCustomEndTime());
        // Timed out only above 5000 ms: a total of 5000 gives false and 5001 gives true. This is
        // set only when a duration model is present.
        boolean isTimeOut = frozeModel.getTotalDuration() <= 5000 ? false : true;
        attributes.put("performance.is_timeout", isTimeOut);//毫秒 5秒

        attributes.put("performance.dns_ms", frozeModel.getDurationModel().getDnsDuration());
        attributes.put("performance.tcp_ms", frozeModel.getDurationModel().getTcpDuration());
        attributes.put("performance.ssl_ms", frozeModel.getDurationModel().getSslDuration());
        attributes.put("performance.ttfb_ms", frozeModel.getDurationModel().getTtfbDuration());
        attributes.put("performance.dom_ready_ms", frozeModel.getDurationModel().getDomReadyDuration());
      }

      JSONObject resource = new JSONObject();

      resource.put("user.id", getUserId());
      resource.put("user.account", getUserAccount());

      resource.put("prism.sdk_version", DtVersion.version);

      resource.put("prism.app_id", mAppId);
      resource.put("prism.app_key", mAppKey);

      resource.put("device.id", deviceId);
      resource.put("device.brand", Build.BRAND);
      resource.put("device.manufacturer", Build.MANUFACTURER);
      resource.put("device.model", DeviceUtils.getMobileModel());
      resource.put("device.os.name", "Android");
      resource.put("device.os.version", Build.VERSION.RELEASE);
      resource.put("device.screen.resolution", DeviceUtils.getResolutionFormat(ContextHolders.getContext()));
      // The pixel ratio is cut to an int, so 2.75 is sent as 2.
      resource.put("device.screen.pixel_ratio", (int) DeviceUtils.getScreenPixelRatio(ContextHolders.getContext()));
      resource.put("device.type", "Mobile");
      resource.put("device.disk.total_bytes", DeviceUtils.getTotalDiskSizeByte());
      resource.put("device.disk.free_bytes", DeviceUtils.getAvailableDiskSizeByte());

      resource.put("device.memory.app.used_bytes", DeviceUtils.getProcessTotalMemInfoByte());

      resource.put("device.memory.total_bytes", DeviceUtils.getTotalMemoryByte());
      resource.put("device.memory.free_bytes", DeviceUtils.getMemUnusedByte());
      resource.put("device.cpu.arch", DeviceUtils.getAbiFormat());
      resource.put("device.os.root", DeviceUtils.isRoot());

      resource.put("network.type", NetworkUtils.networkType(ContextHolders.getContext()));
      resource.put("network.client.ip", NetworkUtils.getIPAddress(ContextHolders.getContext()));

      resource.put("app.name", mApplication.getPackageName());
      resource.put("app.version", ContextUtils.getAppVersion(ContextHolders.getContext()));

      resource.put("app.build", buildCode);
      resource.put("app.channel", channel);
      // Milliseconds since the start time recorded by DtCore.
      long uptime_ms = System.currentTimeMillis() - DtCore.getInstance().getStartTime();
      resource.put("app.uptime_ms", uptime_ms);
      resource.put("app.identifier", mApplication.getPackageName());
      resource.put("app.is_foreground", ActivityMonitor.getInstance().isApplicationForeground());

      JSONObject trace = new JSONObject();
      trace.put("session_id", TraceSessionManager.getTraceSessionId());

      // reportTime is read again after the blocks are built, so it can be later than timestamp.
      param.put("reportTime", System.currentTimeMillis());
      param.put("event", event);
      param.put("attributes", attributes);
      param.put("resource", resource);
      param.put("trace", trace);
      new RequestHelper.Builder(HttpMethod.POST, ThUsabilityApi.API_UPGRADE_REPORT)
              .jsonData(param.toString())
              .callback(new HttpCallback.JsonCallback() {
                @Override
                public void onFailure(int errorCode, String e) {
                  ThDtLog.v("onFailure :" + e);
                }

                @Override
                public void onResponse(JSONObject jsonObject) {
                  ThDtLog.v("onResponse :" + (jsonObject != null ? jsonObject.toString() : ""));
                }

              })
              .execute();
    } catch (Exception e) {
      ThDtLog.e("exception :" + e.getMessage());
    }
  }

  /**
   * 页面展示：记下当前展示的页面地址与页面参数，之后的可用性事件上报带上它们
   *
   * @param url        页面路由地址
   * @param pageName   页面类名
   * @param params     页面参数
   * @param paramsJson 页面参数的 JSON 文本，为空时由 params 生成
   */
  public static void trackPageShowView(String url, String pageName, Bundle params, String paramsJson) {
    // Falls back to the page class name when url is null or empty.
    pageUrl = TextUtils.isEmpty(url) ? pageName : url;
    // A given paramsJson wins even when params is also passed. Bundle values are turned into text
    // with String.valueOf, so an int 5 becomes "5" and a null becomes "null". A key that fails is
    // logged and skipped.
    if (paramsJson == null && params != null) {
      JSONObject json = new JSONObject();
      for (String key : params.keySet()) {
        try {
          json.put(key, String.valueOf(params.get(key)));
        } catch (JSONException e) {
          ThDtLog.e("trackPageShowView " + e.getMessage());
        }
      }
      paramsJson = json.toString();
    }
    // Stays null when both inputs are null; reports then leave out the pageParams key.
    pageParams = paramsJson;
  }

  /**
   * 网络请求错误上报
   *
   * @param requestUrl        请求地址
   * @param eventDesc         事件描述
   * @param eventUserInfo     用户信息
   * @param eventExtraInfo    扩展信息
   */
  public static void trackRequestErrorEvent(final String requestUrl,final String eventDesc, final String eventUserInfo, final String eventExtraInfo) {

    // Type 1 is what selects request-error in trackNetWorkEvent.
    trackNetWorkEvent(1, requestUrl, eventDesc, eventUserInfo, eventExtraInfo);

  }

  /**
   * 接口数据缺失
   *
   * @param requestUrl        请求地址
   * @param eventDesc         事件描述
   * @param eventUserInfo     用户信息
   * @param eventExtraInfo    扩展信息
   */
  public static void trackDataMissingEvent(final String requestUrl,final String eventDesc, final String eventUserInfo, final String eventExtraInfo) {

    trackNetWorkEvent(0, requestUrl, eventDesc, eventUserInfo, eventExtraInfo);
  }

  /**
   * Shared by the two public wrappers. A requestType of 1 queues a request-error report, and any
   * other value queues data-missing. requestUrl becomes the event value.
   */
  public static void trackNetWorkEvent(int requestType, final String requestUrl,final String eventDesc, final String eventUserInfo, final String eventExtraInfo) {
    if (mApplication == null) {
      ThDtLog.e("application 不能为空");
      return;
    }

    if (TextUtils.isEmpty(requestUrl)) {
      ThDtLog.e("requestUrl 请求地址不能为空");
      return;
    }

    if (requestType == 1) {
      HttpTaskManager.execute(() -> report(UsabilityType.requesterror, requestUrl, eventDesc, eventUserInfo, eventExtraInfo));
    } else {
      HttpTaskManager.execute(() -> report(UsabilityType.datamissing, requestUrl, eventDesc, eventUserInfo, eventExtraInfo));
    }

  }

  /**
   * 页面停留时长监控上报
   *
   * @param pageDuration 页面停留逻辑时长
   * @param eventUserInfo  用户信息
   * @param eventExtraInfo 扩展信息
   */
  private static void trackPageStayEvent(final long pageDuration, final String eventDesc,final String eventUserInfo,
                                         final String eventExtraInfo) {
    // Rejects only a duration of exactly zero. The comparison against lengthOfStay happens in the
    // monitor registered by init, not here.
    if (mApplication == null) {
      ThDtLog.e("application 不能为空");
      return;
    }

    if (pageDuration == 0) {
      ThDtLog.e("duration小于阈值无需记录");
      return;
    }

    HttpTaskManager.execute(() -> report(UsabilityType.lengthofstay, String.valueOf(pageDuration), eventDesc, eventUserInfo, eventExtraInfo));

  }

  /**
   * 重复操作
   *
   * @param eventValue    事件信息，具体的数据内容
   * @param eventDesc         事件描述
   * @param eventUserInfo     用户信息
   * @param eventExtraInfo    扩展信息
   */
  public static void trackRepeatOperationEvent(final String eventValue,final String eventDesc, final String eventUserInfo,
                                               final String eventExtraInfo) {
    if (mApplication == null) {
      ThDtLog.e("application 不能为空");
      return;
    }
    if (TextUtils.isEmpty(eventValue)) {
      ThDtLog.e("repeatItem 重复操作事项不能为空");
      return;
    }

    if (operationModel == null) {
      operationModel = new RepeatOperationModel();
    }

    // A different item starts a new sequence: its count is 1 and its window begins now.
    if (!TextUtils.equals(eventValue, operationModel.operationItem)) {
      operationModel.operationItem = eventValue;
      operationModel.operationNum = 1;
      operationModel.firstOperationTime = System.currentTimeMillis();
    } else {

      ThUsabilityConfig usabilityConfig = getUsabilityConfig();
      // A zero repeatOperationTime falls back to 10 s. The config object is new on every call, so
      // this default is never saved.
      if (usabilityConfig.repeatOperationTime == 0) {
        usabilityConfig.repeatOperationTime = 1000 * 10;
      }

      // Once the window since the first occurrence has passed, the same item starts over as if it
      // were new.
      if (System.currentTimeMillis() - operationModel.firstOperationTime > usabilityConfig.repeatOperationTime) {
        operationModel.operationItem = eventValue;
        operationModel.operationNum = 1;
        operationModel.firstOperationTime = System.currentTimeMillis();
      } else {
        //在时间范围内
        if (operationModel.operationNum < usabilityConfig.repeatOperationCount) {
          // The count rises while it is below repeatOperationCount, and the next identical call
          // then reports. Example with count 3 and a 10 s window: calls 1 to 3 raise the count to
          // 3, and the 4th call within 10 s of the first sends a report. With count 0 from a
          // missing config, the second identical call reports.
          operationModel.operationNum++;
        } else {

          HttpTaskManager.execute(() -> report(UsabilityType.repeatoperation, eventValue, eventDesc, eventUserInfo, eventExtraInfo));
          // Clearing the item makes the next call, even for the same value, start a fresh sequence
          // at 1.
          operationModel.operationItem = null;

        }
      }
    }
  }

  /**
   * 异常捕获，try-catch
   *
   * @param e                 异常对象
   * @param eventUserInfo     用户信息
   * @param eventExtraInfo    扩展信息
   */
  public static void trackTryCatchEvent(final Exception e, final String eventUserInfo, final String eventExtraInfo) {
    if (mApplication == null) {
      ThDtLog.e("application 不能为空");
      return;
    }
    if (e == null) {
      ThDtLog.e("ex 不能为空");
      return;
    }

    // The exception message becomes the event value and the stack frame text becomes the
    // description.
    HttpTaskManager.execute(() -> report(UsabilityType.codeerror, e.getMessage(), getExceptionAllInfo(e), eventUserInfo, eventExtraInfo));

  }

  /**
   * 自定义异常捕获
   *
   * @param eventValue    事件信息，具体的数据内容
   * @param eventDesc         事件描述
   * @param eventUserInfo     用户信息
   * @param eventExtraInfo    扩展信息
   */
  public static void trackTryCatchEvent( final String eventValue,final String eventDesc, final String eventUserInfo, final String eventExtraInfo) {
    if (mApplication == null) {
      ThDtLog.e("application 不能为空");
      return;
    }
    if (TextUtils.isEmpty(eventValue)) {
      ThDtLog.e("eventValue 事件不能为空");
      return;
    }
    // Uses the same code-error type as the exception overload, but the caller supplies the text.
    HttpTaskManager.execute(() -> report(UsabilityType.codeerror, eventValue, eventDesc, eventUserInfo, eventExtraInfo));

  }

  /**
   * Builds appInfo, deviceInfo, usabilityMonitorInfo and trace, signs them, and posts to
   * API_USABILITY_REPORT. It runs on a HttpTaskManager task, and any exception, such as bad
   * extra-info JSON, is logged and the report is dropped.
   */
  private static void report(UsabilityType eventType, String eventValue,String eventDesc, String eventUserInfo, String eventExtraInfo) {
    try {

      String version = ContextUtils.getAppVersion(ContextHolders.getContext());
      String buildCode = ThUsability.buildCode;
      String channelName = ThUsability.channel;
      JSONObject appInfo = new JSONObject();
      appInfo.put("userId", getUserId());
      appInfo.put("channels", channelName);
      appInfo.put("sdkVersion", DtVersion.version);
      // Foreground is sent as the strings "true" or "false", while the freeze report sends
      // booleans.
      String isFroreServer = ActivityMonitor.getInstance().isApplicationForeground() ? "true" : "false";
      appInfo.put("foreground", isFroreServer);

      appInfo.put("appBuildCode", buildCode);
      appInfo.put("appVersion", version);
      appInfo.put("appId", mAppId);
      appInfo.put("appName", mApplication.getPackageName());

      JSONObject deviceInfo = new JSONObject();

      String androidId = DeviceUtils.getAndroidId(ContextHolders.getContext());
      long diskSize = DeviceUtils.getTotalDiskSizeByte();
      long diskFree = DeviceUtils.getAvailableDiskSizeByte();
      long ramFree = DeviceUtils.getMemUnusedByte();
      long ramSize = DeviceUtils.getTotalMemoryByte();

      deviceInfo.put("diskSize", diskSize);
      deviceInfo.put("diskFree", diskFree);
      deviceInfo.put("ramFree", ramFree);
      deviceInfo.put("ramSize", ramSize);
      deviceInfo.put("network", NetworkUtils.networkType(ContextHolders.getContext()));
      boolean isRootUser = DeviceUtils.isRoot();
      deviceInfo.put("root", isRootUser ? "true" : "false");
      deviceInfo.put("uuid", androidId);
      String deviceAbInfo = DeviceUtils.getAbi();
      deviceInfo.put("architecture", deviceAbInfo);
      deviceInfo.put("osVersion", Build.VERSION.RELEASE);
      deviceInfo.put("osType", "Android");
      deviceInfo.put("model", DeviceUtils.getMobileModel());
      deviceInfo.put("brand", Build.BRAND);

      JSONObject usabilityMonitorInfo = new JSONObject();

      // The top activity is read when the report is built on the background task, which may be
      // after the event happened.
      String eventClassName = ActivityMonitor.getInstance().getTopActivity().getLocalClassName();

      usabilityMonitorInfo.put("eventClassName", eventClassName);
      usabilityMonitorInfo.put("eventType", eventType.value);
      usabilityMonitorInfo.put("eventValue", eventValue);
      usabilityMonitorInfo.put("eventDesc", eventDesc);
      usabilityMonitorInfo.put("eventTime", TimeUtils.getCurrentDataByUTC());
      // pageUrl and pageParams come from the latest trackPageShowView call.
      if (pageUrl != null)
        usabilityMonitorInfo.put("pageUrl", pageUrl);
      if (pageParams != null)
        usabilityMonitorInfo.put("pageParams", pageParams);

      if(eventUserInfo!=null)
        usabilityMonitorInfo.put("eventUserInfo", eventUserInfo);

      if(eventExtraInfo!=null)
        usabilityMonitorInfo.put("eventExtraInfo", eventExtraInfo);


      JSONObject param = new JSONObject();
      param.put("appInfo", appInfo);
      param.put("deviceInfo", deviceInfo);

      // The android id, the current milliseconds and a number from 1 to 99 are joined with no
      // separator. Example: id "a1", time 1000 and random 7 give "a110007".
      String reportId = DeviceUtils.getAndroidId(mApplication) + System.currentTimeMillis()+random();

      param.put("reportId", reportId);
      param.put("usabilityMonitorInfo", usabilityMonitorInfo);

      JSONObject trace = new JSONObject();

      // Non-empty extra info must be JSON object text, or the constructor throws and the whole
      // report is dropped. A missing trace key is sent as "".
      if(!TextUtils.isEmpty(eventExtraInfo)){
        JSONObject jsonObject = new JSONObject(eventExtraInfo);
        String server_trace_id = jsonObject.optString("server_trace_id", "");
        String prism_trace_id = jsonObject.optString("prism_trace_id", "");
        trace.put("serverTraceId", server_trace_id);
        trace.put("prismTraceId", prism_trace_id);
      }

      trace.put("sessionId", TraceSessionManager.getTraceSessionId());

      // The signed fields are joined with "&" in a fixed order. A null part, such as a missing
      // user id, becomes the text "null" through string concatenation.
      String signOriginStr = androidId + "&" +
              mAppId + "&" +
              version + "&" +
              buildCode + "&" +
              channelName + "&" +
              getUserId() + "&" +
              reportId + "&" +
              DtVersion.version + "&" +
              eventClassName + "&" +
              eventValue;

      param.put("sign", ToolsUtils.sign(signOriginStr));
      param.put("trace", trace);
      new RequestHelper.Builder(HttpMethod.POST, ThUsabilityApi.API_USABILITY_REPORT)
              .jsonData(param.toString())
              .callback(new HttpCallback.JsonCallback() {
                @Override
                public void onFailure(int errorCode, String e) {
                  ThDtLog.v("onFailure :" + e);
                }

                @Override
                public void onResponse(JSONObject jsonObject) {
                  ThDtLog.v("onResponse :" + (jsonObject != null ? jsonObject.toString() : ""));
                }

              })
              .execute();
    } catch (Exception e) {
      ThDtLog.e("exception :" + e.getMessage());
    }

  }

  // 1 到 99 之间的随机数
  private static int random() {
    // Math.random is in [0, 1), so the expression lies in [1, 100) and the cast gives 1 to 99.
    return (int) (Math.random() * 99 + 1);
  }

  /**
   * Returns only the stack frames, each written as a tab, "at", the frame and CRLF. The message
   * and any cause are not included.
   */
  public static String getExceptionAllInfo(Exception ex) {

    StringBuilder str = new StringBuilder();
    StackTraceElement[] stackElements = ex.getStackTrace();
    for (StackTraceElement stackElement : stackElements) {
      str.append("\tat " + stackElement).append("\r\n");
    }

    return str.toString();

  }

  public static boolean getTTISwitch() {
    // False when the preference is absent.
    return PreferenceUtil.getBoolean(ContextHolders.getContext(), "ttiSwitch",
            false);
  }

  /**
   * Missing keys leave false or 0. Text that cannot be parsed is printed, and the fields set
   * before the failure are kept. repeatOperationTime is set only when its key exists, so
   * trackRepeatOperationEvent can tell when to use its 10 s default.
   */
  private static ThUsabilityConfig getUsabilityConfig() {
    String jsonString = PreferenceUtil.getString(ContextHolders.getContext(), "usabilityMonitor", "");
    ThUsabilityConfig monitorConfig = new ThUsabilityConfig();
    if (!TextUtils.isEmpty(jsonString))
      try {
        JSONObject jsonObject = new JSONObject(jsonString);
        monitorConfig.isOn = jsonObject.optBoolean("isOn");
        monitorConfig.lengthOfStay = jsonObject.optLong("lengthOfStay");
        monitorConfig.repeatOperationCount = jsonObject.optInt("repeatOperationCount");

        if (jsonObject.has("repeatOperationTime"))
          monitorConfig.repeatOperationTime = jsonObject.optLong("repeatOperationTime");
      } catch (Exception e) {
        e.printStackTrace();
      }
    return monitorConfig;
  }
}
