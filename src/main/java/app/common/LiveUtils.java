/*
 * Helpers for the live-streaming screens. They check an app-op and the notification state, open a
 * goods item or skip URL and record the click, and format counts, times and durations for display.
 * They also send click, performance and network-error events to EventTracker under a fixed
 * "/bbs/live" page path. openGoodsLink is the one method that chains the others: it picks a route,
 * reports through TrackUtil or trackItemClick, and opens the link. Every method is static, and the
 * class keeps no fields.
 */
package app.common;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.Activity.forum.tools.RegexUtil;
import cn.DorteMex.Activity.live.entity.LiveGoodsListEntity;
import cn.DorteMex.notification.NotificationPermissionManager;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.router.AppRouter;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveUtils {
    /**
     * Calls AppOpsManager.checkOp by reflection with the caller's binder uid and this package, and
     * answers true only when the mode is MODE_ALLOWED. Any exception along the way is reported,
     * and the method then answers true.
     */
    public static boolean isOpAllowed(final Context ctx, final int op) {
        AppOpsManager opsManager = (AppOpsManager) ctx.getSystemService(Context.APP_OPS_SERVICE);
        try {
            Method method = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
            Object result = method.invoke(opsManager, op, Binder.getCallingUid(), ctx.getPackageName());
            return ((Integer) result) == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            Log.getStackTraceString(e);
        }
        return true;
    }

    /**
     * Goods items with a pid open an in-app item route chosen by the pid prefix. Other items fall
     * back to their skip URL, and items with neither do nothing. reportMode 0 reports a banner
     * click; any other value reports a listing click at index.
     */
    public static void openGoodsLink(Activity act, LiveGoodsListEntity bean, String groupId, int index, int reportMode, String sourceElement) {
        // The guard means a null activity id leaves aid as the empty string, so the URL never
        // carries "null" for it.
        String aid = "";
        if (!TextUtils.isEmpty(bean.getActivityId())) {
            aid = bean.getActivityId();
        }
        if ("GOODS".equals(bean.getProductType()) &&!TextUtils.isEmpty(bean.getPid())) {
            String pid;
            String vid;
            // split takes a regex, so the bar is escaped. "A1|B2" gives pid "A1" and vid "B2",
            // "A1" alone gives an empty vid, and parts past the second are ignored.
            String[] split = bean.getPid().split("\\|");
            if (split.length > 1) {
                pid = split[0];
                vid = split[1];
            } else {
                pid = split[0];
                vid = "";
            }

            String url;
            // The prefix test runs on the whole pid string: "TR" picks the tire route, "LG" the
            // wheel rim route, and anything else the accessory route.
            if (bean.getPid().startsWith("TR")) {
                url = "tuhu:/tire/item?pid=" + pid + "&vid=" + vid + "&aid=" + aid + "&roomId=" + groupId + "&sourceElement=" + sourceElement;
            } else if (bean.getPid().startsWith("LG")) {
                url = "tuhu:/wheelRim/item?pid=" + pid + "&vid=" + vid + "&aid=" + aid + "&roomId=" + groupId + "&sourceElement=" + sourceElement;
            } else {
                url = "tuhu:/accessory/item?pid=" + pid + "&vid=" + vid + "&aid=" + aid + "&roomId=" + groupId + "&sourceElement=" + sourceElement;
            }
            if (reportMode == 0) {
                TrackUtil.reportBannerContentClick(pid, "bbs_live", "", url, 0);
            } else {
                trackItemClick(pid, url, index);
            }
            AppRouter.openUrl(act, url);
        } else if (!TextUtils.isEmpty(bean.getAppSkipUrl())) {
            BBSTools.openUrl(act, bean.getAppSkipUrl());
            // This branch opens the link before reporting, unlike the goods branch. The skip URL
            // serves as both item id and click URL in either report.
            if (reportMode == 0) {
                TrackUtil.reportBannerContentClick(bean.getAppSkipUrl(), "bbs_live", "", bean.getAppSkipUrl(), 0);
            } else {
                trackItemClick(bean.getAppSkipUrl(), bean.getAppSkipUrl(), index);
            }
        }
    }

    /**
     * Counts of ten thousand or more are shown in 万 with one truncated decimal, so 12345 gives
     * "1.2万" and 19999 gives "1.9万". Smaller and negative counts print as plain digits.
     */
    public static String formatCount(int count){
        String result = ""+count ;
        if (count >= 10000) {
            result =  count / 10000 + "." + (count % 10000) / 1000  + "万" ;
        }
        return result;
    }

    public static String formatDateTime(long createTime) {
        // A new formatter is made on each call, using the default locale and time zone; createTime
        // is epoch milliseconds.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(new Date(createTime));
    }

    public static String formatDuration(long duration) {
        // The division is done on the long before casting each unit to int. Example
        // 90061000 ms is 1 day 1 hour, printing "1天1小时".
        int day = (int) (duration / (24 * 60 * 60 * 1000));
        // 24L keeps this product in long. The remainder is then under a day for non-negative
        // input, so hour is at most 23 and the int product on the next subtraction fits.
        duration = duration - day * (24L * 60 * 60 * 1000);
        int hour = (int) (duration / (60 * 60 * 1000));
        duration = duration - hour * (60 * 60 * 1000);
        // Seconds are dropped: 3,720,000 ms prints "1小时2分钟", and anything under a minute prints
        // "0分钟".
        int minute = (int) (duration / (60 * 1000));
        // Only the two largest units are shown, so minutes disappear once the duration reaches a
        // day.
        if (day > 0) {
            return day + "天" + hour + "小时";
        } else {
            if (hour > 0) {
                return hour + "小时" + minute + "分钟";
            } else {
                return minute + "分钟";
            }
        }
    }

    /**
     * An Activity goes through checkPermissionAndNotify, whose signature needs one; any other
     * context opens the notification settings directly.
     */
    public static void openNotificationSettings(Context context) {
        if (context instanceof Activity) {
            NotificationPermissionManager.checkPermissionAndNotify((Activity) context, null);
        } else {
            NotificationPermissionManager.openNotificationSettings(context);
        }
    }

    /**
     * True only for an all-digit string of length 11 that starts with 1. The empty string passes
     * the regex but fails the length check.
     */
    public static boolean isPhoneNumber(String phone) {
        if (!RegexUtil.matches("[0-9]*", phone)) {
            return false;
        }
        return phone.startsWith("1") && phone.length() == 11;
    }

    /**
     * Any exception from NotificationManagerCompat is reported and read as notifications being
     * off.
     */
    public static boolean areNotificationsEnabled2(Context context) {
        boolean areNotificationsEnabled;
        try {
            NotificationManagerCompat from = NotificationManagerCompat.from(context);
            areNotificationsEnabled = from.areNotificationsEnabled();
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
            areNotificationsEnabled = false;
        }
        return areNotificationsEnabled;
    }

    /**
     * Sends a "clickListing" event; a JSONException while building the payload is reported, and
     * the event is not sent.
     */
    public static void trackItemClick(String pid, String clickUrl, int position) {
        try {
            JSONObject clickjsonObject = new JSONObject();
            clickjsonObject.put("pageUrl", "/bbs/live");
            clickjsonObject.put("itemIdStr", pid);
            clickjsonObject.put("clickUrl", clickUrl);
            clickjsonObject.put("itemIndex", position);
            EventTracker.getInstance().track2("clickListing", clickjsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Sends a "performance_monitor" event with pageName under "step" and index under
     * "executeStepCount". apiUrl is passed through TextUtil.nullToEmpty.
     */
    public static void trackPerformance(String apiUrl, long duration, String pageName, int index) {
        try {
            JSONObject clickjsonObject = new JSONObject();
            clickjsonObject.put("pageUrl", "/bbs/live");
            clickjsonObject.put("requestUrl", TextUtil.nullToEmpty(apiUrl));
            clickjsonObject.put("duration", duration);
            clickjsonObject.put("step", pageName);
            clickjsonObject.put("executeStepCount", index);
            EventTracker.getInstance().track2("performance_monitor", clickjsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        }
    }

    /**
     * Sends a "networkReqErr" event with errorCode filed under "category"; on a JSON failure the
     * exception is reported and nothing is sent.
     */
    public static void trackNetworkError(String apiUrl, long duration, String reason, String errorCode, String errorMsg) {
        try {
            JSONObject clickjsonObject = new JSONObject();
            clickjsonObject.put("pageUrl", "/bbs/live");
            clickjsonObject.put("requestUrl", TextUtil.nullToEmpty(apiUrl));
            clickjsonObject.put("duration", duration);
            clickjsonObject.put("reason", reason);
            clickjsonObject.put("category", errorCode);
            clickjsonObject.put("requestErrorMessage", errorMsg);
            EventTracker.getInstance().track2("networkReqErr", clickjsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        }
    }
}
