/*
 * Detects app foreground and background transitions by counting activities between
 * onActivityStarted and onActivityStopped. When an activity starts while the count is zero, it
 * reports foreground events, updates push state, and refreshes AB config at most every five
 * minutes. After an hour or more in the background, it also routes to TuHuTabActivity. When the
 * count returns to zero, it records the time, reports background events, stops refreshes, location
 * and screenshot listening, and syncs labels. Other callbacks set display scale and optional gray
 * mode, track the top activity, and release helpers on destroy.
 */
package cn.DorteMex.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import app.callback.EwManager;
import app.chat.socket.ChatSocketClient;
import app.location.OfflineLocationHelper;
import app.location.OnlineLocationHelper;
import cn.DorteMex.Activity.Address.AddAddressOnMapActivity;
import cn.DorteMex.Activity.Welcome;
import cn.DorteMex.Activity.dradeRex.tools.FeedVideoManager;
import cn.DorteMex.Activity.stores.map.MapUI;
import cn.DorteMex.Activity.stores.map.MapUIV2;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.awareness.LabelSync;
import cn.DorteMex.moon.utils.MoonConstants;
import cn.DorteMex.moon.utils.MoonLoadUtil;
import cn.DorteMex.screenshot.ScreenshotManager;
import cn.DorteMex.ui.timestatistics.deeplink.DeepLinkStepEnum;
import cn.DorteMex.ui.timestatistics.deeplink.DeepLinkTracker;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.DiskCacheUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.NetworkUtil;

import com.baidu.mapapi.SDKInitializer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.dortemex.ab.ABTuhuManager;
import com.dortemex.android.lib.tt.sdk.LanmeVo;
import com.dortemex.rn.engine.RNEnvMonitor;

import org.json.JSONException;
import org.json.JSONObject;

import startup.PushStateManager;

public class AppFromBackgroundToHomeCallBack implements Application.ActivityLifecycleCallbacks {

  private TuHuApplication context;
  /**
   * Number of started activities not yet stopped; zero means the app is in the background.
   */
  private int count;

  // 应用切换到后台时间 ，用于判断是否超过一小时
  private long stayTime = 0;

  /**
   * The application context is used for preferences and for starting activities outside any
   * activity.
   */
  public AppFromBackgroundToHomeCallBack(TuHuApplication context) {
    this.context = context;
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    ScreenUtil.applyFixedDisplayScale(activity);
    // Gray mode applies when the cached config value is "1"; the map screens stay in color.
    if (TextUtils.equals("1", ApiConfigCache.getInstance().getValue(APIConfigEnum.isOpenGrayMode))) {
      if (!(activity instanceof MapUIV2) && !(activity instanceof MapUI) && !(activity instanceof AddAddressOnMapActivity)) {
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // 饱和度跟灰色效果成反比，0代表全灰色
        cm.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));  // 设置颜色
        // A hardware layer drawn with a zero-saturation color filter renders the whole window
        // content in gray.
        activity.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
      }
    }
  }

  @Override
  public void onActivityStarted(Activity activity) {

    // Runs only on the zero-to-one transition, because count is incremented after this block.
    if (count == 0) {
      AppState.sessionStartTime = System.currentTimeMillis();
      // A first started activity of Welcome or TuHuTabActivity counts as an app start; any other
      // means a return to the foreground.
      boolean isAppStart = activity instanceof Welcome || activity instanceof TuHuTabActivity;
      // 应用从后台返回到前台
      try {
        JSONObject appEnterProp = new JSONObject();
        appEnterProp.put("isAppStart", isAppStart);
        appEnterProp.put("isNotificationsOn", NotifyMsgHelper.isNotificationEnabled(activity));

        // TODO 不要随便上报应用生命周期事件
        EventTracker.getInstance().track2("appEnterFg", appEnterProp);

        JSONObject pushNotificationStatusProp = new JSONObject();
        pushNotificationStatusProp.put("isNotificationsOn", NotifyMsgHelper.isNotificationEnabled(activity));
        pushNotificationStatusProp.put("track_id", "a1.b697.pushNotificationStatus");
        pushNotificationStatusProp.put("isNRTU", true);

        // TODO 不要随便上报应用生命周期事件
        EventTracker.getInstance().track2("pushNotificationStatus", pushNotificationStatusProp);

        if (!isAppStart) {
          PushStateManager.onEnterForeground(true);
          if (AppState.enablePushNotice) {
            RNEnvMonitor.getInstance().requestConfig();
          }
        } else {
          PushStateManager.onColdStart();
        }

      } catch (JSONException e) {
        // A JSON failure skips the rest of this try block, including the push-state calls, but the
        // steps after the catch still run.
        DTReportAPI.reportException(e, null);
        e.printStackTrace();
      }

      // Startup is flagged as not done on each foreground entry and as done again on background
      // entry.
      AppStartupInitializer.setStartupDone(false);

      if (AppState.enablePushNotice) {
        ChatSocketClient.getInstance().resumePing();
        LanmeVo.getInstance().onForeground();
      }

      // When no time is stored, the -1 default makes the first foreground entry fetch. A stored
      // time 300,000 ms ago does not fetch; 300,001 ms ago does.
      long lastTime = SpUtil.getLong(context, "abAppTestingLastTime", -1);

      if (lastTime <= 0 || System.currentTimeMillis() - lastTime > 5 * 60 * 1000) // 5分钟一次
      {
        SpUtil.putLong(context, "abAppTestingLastTime", System.currentTimeMillis());
        ABTuhuManager.getInstance().fetchFromServer(0);
        if (!isAppStart) {
          MoonLoadUtil.load(MoonConstants.APP_FOREGROUND);
        }
      }
      // 判断程序运行到后台上的时间
      long nowTime = System.currentTimeMillis();
      // stayTime stays 0 until the first background entry, so the first foreground entry never
      // takes the one-hour branch.
      if (stayTime <= 0) {

      } else if ((nowTime - stayTime) / (3600 * 1000) >= 1) {//超过3600s为1个小时
        // Integer division needs at least 3,600,000 ms away: 3,599,999 ms gives 0 and skips this
        // branch.
        AppState.isBetaBuild = true;
        AppState.isGrayRelease = true;
        if (activity instanceof Welcome) {
          Welcome welcome = (Welcome) activity;
          // Welcome is left to route itself; the tab activity is started here only when
          // jumpRouterActivity returns false.
          if (!welcome.jumpRouterActivity()) {
            Intent intent = new Intent(context, TuHuTabActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required because the intent is started from the
            // application context rather than from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("key", 102);
            ActivityStack.getInstance().getActivities().clear();
            context.startActivity(intent);
          }
        } else {
          Intent intent = new Intent(context, TuHuTabActivity.class);
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
          intent.putExtra("key", 102);
          ActivityStack.getInstance().getActivities().clear();
          context.startActivity(intent);
        }
        if (AppState.enablePushNotice) {
          EwManager.getInstance().startSync();
        }
      }

      if (activity instanceof Welcome) {
        SpUtil.putBoolean(activity, "isCoolStart", true);
      }

      AppState.isSplashShown = true;

      LabelSync.syncLabels(activity);
      if (AppState.enablePushNotice) {
        // 截屏监听
        ScreenshotManager.getInstance(activity).startListening();
      }
      //定位
      SDKInitializer.onForeground();

    }
    count++;
  }

  @Override
  public void onActivityResumed(Activity activity) {
    ActivityStack.getInstance().setTopActivity(activity);
  }

  @Override
  public void onActivityStopped(Activity activity) {

    count--;
    // The "<= 0" test also covers a count driven negative by a stop that had no matching start.
    if (count <= 0) {
      // A deep link that is still being tracked is reported as canceled at the moment the app
      // leaves.
      if (!TextUtils.isEmpty(DeepLinkTracker.getInstance().getCurrentLink())) {
        DeepLinkTracker.getInstance().setLeaveTime(SystemClock.uptimeMillis());
        DeepLinkTracker.getInstance().reportStep(DeepLinkStepEnum.LANDING_PAGE_LOAD_CANCELED);
      }
      DeepLinkTracker.getInstance().setTracking(false);
      TuHuStateManager.sessionTag = "";
      PushStateManager.onEnterBackground(true);
      // This wall-clock time is compared with the next foreground entry for the one-hour check.
      stayTime = System.currentTimeMillis();
      AppStartupInitializer.setStartupDone(true);
      FeedVideoManager.INSTANCE.onAppBackground();
      JSONObject appEnterProp = new JSONObject();

      EventTracker.getInstance().track2("appEnterBg", appEnterProp);
      // Here a JSON failure is only printed, while the foreground path also reports it.
      try {
        JSONObject pushNotificationStatusProp = new JSONObject();
        pushNotificationStatusProp.put("isNotificationsOn", NotifyMsgHelper.isNotificationEnabled(activity));
        pushNotificationStatusProp.put("track_id", "a1.b697.pushNotificationStatus");
        pushNotificationStatusProp.put("isNRTU", true);
        // TODO 不要随便上报应用生命周期事件
        EventTracker.getInstance().track2("pushNotificationStatus", pushNotificationStatusProp);
      } catch (JSONException e) {
        e.printStackTrace();
      }
      // SA打点信息同步
      SensorsDataAPI.sharedInstance().flushSync();

      // 关闭ABTUHU拉取数据循环
      ABTuhuManager.getInstance().stopRefresh();

      if (TextUtils.equals("1", ApiConfigCache.getInstance().getValue(APIConfigEnum.AndroidEnableDiskSizeImprove))) {
        DiskCacheUtil.clearCacheInBackground();
      }
      OfflineLocationHelper.getInstance().interruptLocation();
      OnlineLocationHelper.getInstance().interruptLocation();

      SDKInitializer.onBackground();

      // Labels are synced both on entering and on leaving the foreground.
      LabelSync.syncLabels(activity);

      //截屏拍摄
      ScreenshotManager.getInstance(activity).stopListening();

    }
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

  }

  @Override
  public void onActivityPaused(Activity activity) {
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    // Network resources are released only when NetworkUtil.shouldRelease allows it for this
    // activity, while NotifyMsgHelper is released on every destroy.
    if (NetworkUtil.shouldRelease(activity)) {
      NetworkUtil.release();
    }
    NotifyMsgHelper.release();

  }
}
