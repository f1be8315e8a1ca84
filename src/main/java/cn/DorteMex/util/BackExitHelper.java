/*
 * Handles the home screen's back key as a two-press exit with a once-per-day detour. On the first
 * press, if AppGlobals.appExitConfig holds a link and no detour has happened today, it consumes
 * that config, reports click and exposure events and routes to the link; otherwise it shows a hint
 * toast. A second press within 2000 ms of a hint calls ExitCallback.onExit. State is shared
 * through the static lastBackPressTime and a date string stored under HOME_BACK_DAILY_KEY, and
 * killAppProcess separately ends the app's own process.
 */
package cn.DorteMex.util;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.Address.DoubleEntryMapFactory;
import cn.DorteMex.ui.AppGlobals;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.permission.PermissionHelper;

import java.util.HashMap;

import app.scheduler.MainScheduler;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.GsonUtils2;

import retrofit2.Response;

import app.router3.Router2;

import schedulers.RxSchedulers;

public class BackExitHelper {

    /**
     * Preference key in TH_TABLE holding the yyyy-MM-dd date of the last detour; it is written
     * only on the link branch of handleBackPress.
     */
    public static final String HOME_BACK_DAILY_KEY = "HOME_BACK_ONCE_A_DAY";

    /**
     * Epoch millis of the last hint toast, shared by all callers; it starts at 0, so the first
     * press always counts as more than 2000 ms later.
     */
    public static long lastBackPressTime;

    /**
     * 关闭App进程
     */
    public static void killAppProcess(Context ctx) {
        ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        // Without the manager or the KILL_BACKGROUND_PROCESSES permission the else branch exits
        // directly; otherwise this package's background processes are killed first, and a
        // SecurityException is reported before exiting.
        if (activityManager != null && PermissionHelper.hasPermissions(ctx, Manifest.permission.KILL_BACKGROUND_PROCESSES)) {
            try {
                activityManager.killBackgroundProcesses(ctx.getPackageName());
            } catch (SecurityException e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
                System.exit(0);
            }
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    public static void reportBackExposure() {
        HashMap map = DoubleEntryMapFactory.create("event", "exposure", "scene", "appBack");
        // Fire-and-forget report: GsonUtils2 serialises the map, the request runs on the
        // background scheduler, and the observer on the main thread ignores the response.
        RetrofitManager.getInstance(9)
                .createService(HomeService.class)
                .homeReportData(GsonUtils2.toRequestBody(map))
                .subscribeOn(RxSchedulers.background())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<ResponseBody>>() {
                    @Override
                    public void onResponse(boolean success, Response<ResponseBody> responseBodyResponse) {
                    }
                });
    }

    public static void handleBackPress(Activity activity, ExitCallback exitCallback) {
        // Example: a hint at t=10000 and a press at t=11500 give 1500, which is not above 2000, so
        // onExit runs; a press at t=12100 gives 2100 and takes this branch again.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            String strTime = PreferenceUtil.getString(activity.getApplicationContext(), HOME_BACK_DAILY_KEY, "", PreferenceUtil.SP_KEY.TH_TABLE);
            String currentTime = TimeUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd");

            String linkUrl = "";
            String requestId = "";
            String uri = "";
            if (AppGlobals.appExitConfig != null) {
                //不为空 说明都获取成功，且数据未被消费
                linkUrl = AppGlobals.appExitConfig.getLinkUrl();
                requestId = AppGlobals.appExitConfig.getRequestId();
                uri = AppGlobals.appExitConfig.getUri();
            }
            // The detour needs a non-empty link and a stored date different from today's formatted
            // date, so it happens at most once per day.
            if (!TextUtils.isEmpty(linkUrl) && !strTime.equals(currentTime)) {
                PreferenceUtil.putString(activity.getApplicationContext(), HOME_BACK_DAILY_KEY, currentTime, PreferenceUtil.SP_KEY.TH_TABLE);
                reportClickHome(linkUrl, uri, requestId);
                TrackUtil.reportClickTrackRequest("home_back_intercept", "a1.b5.c681.clickElement", requestId);
                // Clearing the global config marks it consumed, and this branch leaves
                // lastBackPressTime unchanged, so the next press takes the hint branch.
                AppGlobals.appExitConfig = null;
                reportBackExposure();
                //前往跳转url
                Router2.fromUrl(linkUrl).navigate(activity);
            } else {
                lastBackPressTime = System.currentTimeMillis();
                NotifyMsgHelper.showMessage(activity, "再按一次返回键退出", false);
                TrackUtil.reportClickTrackId("home_back", "a1.b5.c681.clickElement");
            }
        } else {
            exitCallback.onExit();
        }
    }

    /**
     * handleBackPress passes the exit config's uri as placeId; null strings go through
     * TextUtil.safeString, and a JSONException is reported rather than thrown.
     */
    public static void reportClickHome(String clickUrl, String placeId, String requestId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("clickUrl", TextUtil.safeString(clickUrl));
            jsonObject.put("placeId", TextUtil.safeString(placeId));
            if (!TextUtils.isEmpty(requestId)) {//request_id为空的时候 不传送
                jsonObject.put("request_id", requestId);
            }
            jsonObject.put("track_id", "a1.b5.c862.clickHomeEntry");
            EventTracker.getInstance().trackEvent("clickHomeEntry", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    public interface ExitCallback {
        void onExit();
    }
}
