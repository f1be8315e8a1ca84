/*
 * Static helpers for the live-stream screens, with no shared state between them. They cover
 * permission and notification checks, opening the settings page, and turning counts, timestamps
 * and durations into display text. They also open a product entry through the router or its direct
 * link and send click, performance and network-error events to the event tracker. Every tracking
 * payload is tagged with the same "/bbs/live" page path.
 */
package cn.DorteMex.Activity.live.helper;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.Activity.forum.tools.ForumShareUtil;
import cn.DorteMex.Activity.live.entity.LiveGoodsListEntity;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.util.TrackingHelper;
import cn.DorteMex.util.router.RouterUtil;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveNumberFormat {

    /**
     * Calls the hidden AppOpsManager.checkOp(op, uid, packageName) by reflection, using the
     * calling uid and this app's package. The result is true only when the mode equals
     * MODE_ALLOWED.
     */
    public static boolean checkAppOp(Context context, int op) {
        AppOpsManager aom = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            // AppOpsManager.checkOp(op, uid, packageName) is called by reflection
            Method method = AppOpsManager.class.getDeclaredMethod("checkOp",
                    int.class, int.class, String.class);
            int result = (int) method.invoke(aom, op, Binder.getCallingUid(), context.getPackageName());
            return result == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        // Any exception (method not found, invocation failure, cast of the result) falls through
        // to here, so a failed lookup counts as allowed.
        return true;
    }

    /**
     * Opens a goods entry and records the click. It routes for "GOODS" entries with a pid,
     * otherwise uses appSkipUrl; if neither applies it does nothing. from == 0 sends a
     * banner-click event, and any other value sends a listing click with position.
     */
    public static void openGoodsLink(Activity activity, LiveGoodsListEntity goodEntity, String roomId, int position, int from, String sourceElement) {
        // A null or empty activity id becomes "", so the URL never carries "aid=null".
        String actId = TextUtils.isEmpty(goodEntity.getActivityId()) ? "" : goodEntity.getActivityId();
        String url = "";
        if ("GOODS".equals(goodEntity.getProductType()) && !TextUtils.isEmpty(goodEntity.getPid())) {
            // The pid may hold "pid|vid". For "A1|V2" this gives pid "A1" and vid "V2", and for
            // "A1" alone vid stays "" and the URL ends up with an empty vid parameter.
            String[] parm = goodEntity.getPid().split("\\|");
            String pid = "";
            String vid = "";
            if (parm.length > 1) {
                pid = parm[0];
                vid = parm[1];
            } else {
                pid = parm[0];
            }
            // The prefix is tested on the full raw pid: "TR" picks the tire item route, "LG" the
            // wheel-rim route, and anything else the accessory route. All three share the same
            // query parameters.
            if (goodEntity.getPid().startsWith("TR")) {
                url = new StringBuilder().append("tuhu:/tire/item?pid=").append(pid).append("&vid=").append(vid)
                  .append("&aid=").append(actId).append("&roomId=").append(roomId).append("&sourceElement=").append(sourceElement).toString();
            } else if (goodEntity.getPid().startsWith("LG")) {
                url = new StringBuilder().append("tuhu:/wheelRim/item?pid=").append(pid).append("&vid=").append(vid).append("&aid=")
                  .append(actId).append("&roomId=").append(roomId).append("&sourceElement=").append(sourceElement).toString();
            } else {
                url = new StringBuilder().append("tuhu:/accessory/item?pid=").append(pid).append("&vid=").append(vid)
                  .append("&aid=").append(actId).append("&roomId=").append(roomId).append("&sourceElement=").append(sourceElement).toString();
            }
            if (from == 0) {
                TrackingHelper.trackBannerClickContent(pid, "bbs_live", "", url, 0);
            } else {
                trackClick(pid, url, position);
            }
            RouterUtil.open(activity, url);
        } else if (!TextUtils.isEmpty(goodEntity.getAppSkipUrl())) {
            BBSTools.openUrl(activity, goodEntity.getAppSkipUrl());
            if (from == 0) {
                TrackingHelper.trackBannerClickContent(goodEntity.getAppSkipUrl(), "bbs_live", "", goodEntity.getAppSkipUrl(), 0);
            } else {
                trackClick(goodEntity.getAppSkipUrl(), goodEntity.getAppSkipUrl(), position);
            }
        }
    }


    /**
     * Turns counts of 10000 and up into ten-thousands with one truncated decimal. For 123456, a =
     * 12 and b = 123456 % 10000 / 1000 = 3, giving "12.3万", and 19999 gives "1.9万", not "2.0万".
     * Smaller counts, negatives included, are returned as plain digits.
     */
    public static String formatCount(int count) {
        String strCount = "" + count;
        if (count < 10000) {
            return strCount;
        }
        int a = count / 10000;
        int b = count % 10000 / 1000;
        strCount = a + "." + b + "万";
        return strCount;
    }

    public static String formatDateTime(long time) {
        // A new SimpleDateFormat is built per call, and it uses the device's default time zone and
        // locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time_date = format.format(new Date(time));
        return time_date;
    }

    /**
     * Shows at most two units and drops seconds. 90061000 ms is 1 day plus 3661000 ms, so hours =
     * 1 and minutes = 1, giving "1天1小时". Anything under a minute gives "0分钟".
     */
    public static String formatDuration(long timeMs) {
        String durationText = "";
        int day = (int) (timeMs / (24 * 60 * 60 * 1000));
        // The day term uses 24L so it is computed in long and cannot overflow int for many days.
        // The hours term stays in int, but hours is below 24 there.
        int hours = (int) ((timeMs - day * 24L * 60 * 60 * 1000) / (60 * 60 * 1000));
        int minutes = (int) ((timeMs - day * 24L * 60 * 60 * 1000 - hours * 60 * 60 * 1000) / (1000 * 60));
        if (day > 0) {
            durationText = day + "天" + hours + "小时";
        } else if (hours > 0) {
            durationText = hours + "小时" + minutes + "分钟";
        } else {
            durationText = minutes + "分钟";
        }
        return durationText;
    }

    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        // From Android O the notification settings page takes the standard package extra. Lollipop
        // to N use the "app_package" and "app_uid" extras instead, and older versions open the app
        // details page.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        } else {
            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // NEW_TASK lets this start from a non-Activity context such as the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * True only for exactly 11 digits starting with 1. The pattern also matches the empty string,
     * but the length check rejects it. number must not be null.
     */
    public static boolean isPhoneNumber(String number) {
        // "[0-9]*" with matches() requires the whole string to be digits.
        Pattern p = Pattern.compile("[0-9]*");
        Matcher m = p.matcher(number);
        if (!m.matches()) {
            return false;
        }
        if (number.startsWith("1") && number.length() == 11) {
            return true;
        }
        return false;
    }

    public static boolean areNotificationsEnabled(Context context) {
        boolean isOpened = false;
        try {
            // Any exception from the check is printed and the method returns false.
            isOpened = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOpened;
    }

    /**
     * Sends a "clickListing" event carrying the item id, the opened URL and the list index. A
     * JSONException only prints its stack trace, and nothing is sent.
     */
    private static void trackClick(String itemId, String url, int position) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("pageUrl", "/bbs/live");
            obj.put("itemIdStr", itemId);
            obj.put("clickUrl", url);
            obj.put("itemIndex", position);
            EventTracker.getInstance().trackEvent("clickListing", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * statusCode is sent under the "executeStepCount" key. On a JSONException only the message is
     * logged and no event goes out.
     */
    public static void reportPerformance(String url, long duration, String step, int statusCode) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageUrl", "/bbs/live");
            jsonObject.put("requestUrl", CarTextUtils.emptyIfBlank(url));
            jsonObject.put("duration", duration);
            jsonObject.put("step", step);
            jsonObject.put("executeStepCount", statusCode);
            EventTracker.getInstance().trackEvent("performance_monitor", jsonObject);
        } catch (JSONException e) {
            LogUtil2.debug(e.getMessage());
        }
    }

    public static void reportNetworkError(String url, long duration, String retCode, String message, String retMessage) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageUrl", "/bbs/live");
            jsonObject.put("requestUrl", CarTextUtils.emptyIfBlank(url));
            jsonObject
              .put("duration", duration);
            // retCode is sent as "reason", message as "category" and retMessage as
            // "requestErrorMessage".
            jsonObject.put("reason", retCode);
            jsonObject.put("category", message);
            jsonObject.put("requestErrorMessage", retMessage);
            EventTracker.getInstance().trackEvent("networkReqErr", jsonObject);
        } catch (JSONException e) {
            LogUtil2.debug(e.getMessage());
        }
    }
}
