/*
 * Thin facade over one-key login: each instance always creates OneLoginVerifyJiGuang and forwards
 * its instance methods to it one-to-one. The static members handle SDK pre-initialisation and
 * analytics key-node reporting, so they work without an instance.
 */
package cn.DorteMex.Activity.login.verify;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.AppState;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class OneLoginVerifyHelper {

  // 埋点key
  public static final String TRACK_CLICK_ELEMENT = "a1.b145.c409.clickElement";//埋点事件key:点击事件
  public static final String TRACK_KEY_NODE_1220 = "a1.b145.c413.keyNode1220";//埋点事件key:页面关键节点
  public static final String TRACK_KEY_NODE_1221 = "a1.b145.c413.keyNode1221";//埋点事件key:页面关键节点

  public BaseOneLoginVerify oneLoginVerify;

  /**
   * The channel mask and listener pass unchanged to the JiGuang implementation, which also runs
   * the BaseOneLoginVerify constructor against this activity.
   */
  public OneLoginVerifyHelper(Activity activity, int allowChannels, OneLoginStateListener callback) {
    this.oneLoginVerify = new OneLoginVerifyJiGuang(activity, allowChannels, callback);
  }

  /**
   * 预取号
   *
   * @param context 上下文
   */
  public static void preloadOneLogin(Context context) {
    // 当满足条件的时候，直接预取号
    if (!AppState.enablePushNotice) return;
    // Pre-initialisation runs only while AppState.enablePushNotice is true, with 5000 and a null
    // third argument passed as given.
    OneLoginVerifyJiGuang.initJVerification(context, 5000, null);
  }

  /**
   * nodeName, type and track_id are always put. result and errorMessage are added only when
   * non-empty. flush asks Sensors to upload queued events immediately, not on its normal schedule.
   */
  public static void reportKeyNode(String nodeName, String result, String type, String errorMessage, @NonNull String track_id) {
    try{
      JSONObject properties =new JSONObject();
      properties.put("nodeName", nodeName);
      properties.put("type", type);
      properties.put("track_id", track_id);
      if (!TextUtils.isEmpty(result)) {
        properties.put("result", result);
      }
      if (!TextUtils.isEmpty(errorMessage)) {
        properties.put("errorMessage", errorMessage);
      }
      EventTracker.getInstance().trackEvent("keyNode",properties);
      SensorsDataAPI.sharedInstance().flush();
    }catch (JSONException exception) {
      DTReportAPI.reportException(exception,null);
      exception.printStackTrace();
    }
  }

  /**
   * 判断一键登录状态
   *
   * @return 是否可以
   */
  public boolean isOneKeyAvailable() {
    return oneLoginVerify.isOneKeyAvailable();
  }

  /**
   * 隐藏一键登录页面
   */
  public void hideLoginPage() {
    oneLoginVerify.dismissLoginPage();
  }

  /**
   * 保存登录成功或者失败的回调
   *
   * @param callback 回调方法
   */
  public void setResultCallback(BaseOneLoginVerify.LoginResultCallback callback) {
    oneLoginVerify.setResultCallback(callback);
  }

  /**
   * @return 是否登录
   */
  public boolean isLoginSucceeded() {
    return oneLoginVerify.isLoginSucceeded();
  }

  /**
   * 准备一键登录界面
   */
  public void prepareLoginView() {
    oneLoginVerify.prepareLoginView();
  }

  public void releaseResources() {
    oneLoginVerify.releaseResources();
  }
}
