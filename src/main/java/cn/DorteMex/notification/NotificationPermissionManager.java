/*
 * Works out how to get notification permission and reports the result. checkPermissionAndNotify
 * gathers four inputs and asks NotificationPermissionPolicy for an action: whether notifications
 * are enabled, the API level, a stored "already requested" flag and the rationale flag. Depending
 * on that action, it reports success, passes the work to NotificationPermissionRequestFragment for
 * the runtime dialog, or opens the system notification settings page. Results reach the caller
 * through PermissionCallback. They come either from handlePermissionResult and notifyDenied, which
 * the fragment calls, or from the subscription to the settings-page result. Each outcome is also
 * tracked as a status string under TRACK_ID.
 */
package cn.DorteMex.notification;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import app.router2.ActivityResultInfo;
import app.router2.ActivityResultRouter;

import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.SpUtil;
import cn.dortemex.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.functions.Consumer;

public class NotificationPermissionManager {

    public static final String TAG = "NotificationPermissionManager";
    /**
     * Preference flag written once a runtime request has produced a result. Together with the
     * rationale flag, it lets the policy tell a first request apart from an earlier refusal.
     */
    public static final String SP_KEY_REQUESTED = "sp_post_notifications_requested";
    public static final String TRACK_ID = "TLM-001";

    public interface PermissionCallback {
        void onGranted();

        /**
         * isPermanentlyDenied is true in two cases. On API 33+ it is true when the system shows no
         * rationale after a denial. It is also true when the settings-page route ends without
         * notifications enabled.
         */
        void onDenied(boolean isPermanentlyDenied);
    }

    /**
     * Sends one event whose JSON holds TRACK_ID and the status. If building the JSON fails, the
     * error is reported and the event is dropped.
     */
    public static void trackStatus(String status) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("track_id", TRACK_ID);
            jsonObject.put("status", status);
            EventTracker.getInstance().track2(TRACK_ID, jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
        }
    }

    /**
     * Receives the runtime dialog outcome. The requested flag is stored before anything else, on
     * either outcome, so the next checkPermissionAndNotify knows the dialog has already been
     * shown.
     */
    public static void handlePermissionResult(
            Activity activity,
            boolean granted,
            PermissionCallback callback
    ) {
        if (activity != null) {
            SpUtil.putBoolean(activity, SP_KEY_REQUESTED, true);
        }
        if (granted) {
            trackStatus("granted");
            if (callback != null) callback.onGranted();
            return;
        }
        // After a denial, shouldShowRequestPermissionRationale returns false once the user has
        // chosen not to be asked again, so its negation marks a permanent denial. Below API 33, or
        // with no activity, the denial counts as an ordinary one.
        boolean permanentlyDenied = false;
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permanentlyDenied = !ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.POST_NOTIFICATIONS
            );
        }
        trackStatus(permanentlyDenied ? "permanently_denied" : "denied");
        if (callback != null) callback.onDenied(permanentlyDenied);
    }

    /**
     * Reports a denial without asking the system, for a request that could not be made or was
     * cancelled. The denial is always reported as non-permanent.
     */
    public static void notifyDenied(PermissionCallback callback) {
        trackStatus("denied");
        if (callback != null) callback.onDenied(false);
    }

    /**
     * If no activity can handle the app-notification settings action, this falls back to the app
     * details page. Any other failure is only reported.
     */
    public static void openNotificationSettings(Context context) {
        if (context == null) return;
        try {
            Intent intent = createNotificationSettingsIntent(context);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DTReportAPI.reportError(e, null);
            openAppDetailsSettings(context);
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
        }
    }

    public static Intent createNotificationSettingsIntent(Context context) {
        Intent intent = new Intent();
        // Above API 25 the package name goes in the standard EXTRA_APP_PACKAGE extra. Otherwise it
        // is carried in the "app_package" and "app_uid" extras.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        }
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void openAppDetailsSettings(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
        }
    }

    /**
     * 发起通知权限检查，不接收结果回调。
     */
    public static void checkPermission(Activity activity) {
        checkPermissionAndNotify(activity, null);
    }

    public static void checkPermissionAndNotify(
            Activity activity,
            PermissionCallback callback
    ) {
        // A missing or invalid activity gets a plain denial, and nothing is tracked.
        if (activity == null || Util.isContextInvalid(activity)) {
            if (callback != null) callback.onDenied(false);
            return;
        }

        boolean runtimePermissionSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        // The stored flag and the rationale only matter on API 33+, where POST_NOTIFICATIONS is a
        // runtime permission. Below that level both are false, so the policy can only return
        // GRANTED or OPEN_SETTINGS.
        boolean hasStoredRequestFlag = runtimePermissionSupported
                && SpUtil.getBoolean(activity, SP_KEY_REQUESTED, false);
        boolean shouldShowRationale = runtimePermissionSupported
                && ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.POST_NOTIFICATIONS
        );
        NotificationPermissionPolicy.Action action = NotificationPermissionPolicy.decide(
                NotifyMsgHelper.isNotificationEnabled(activity),
                runtimePermissionSupported,
                hasStoredRequestFlag,
                shouldShowRationale,
                activity instanceof FragmentActivity
        );

        // Notifications are already on, so the status is tracked as "not_requested" because no
        // request was made.
        if (action == NotificationPermissionPolicy.Action.GRANTED) {
            trackStatus("not_requested");
            if (callback != null) callback.onGranted();
            return;
        }
        // The policy returns this action only when canRequestThroughFragment was true, and the
        // FragmentActivity cast relies on that.
        if (action == NotificationPermissionPolicy.Action.REQUEST_RUNTIME_PERMISSION) {
            NotificationPermissionRequestFragment.request(
                    (FragmentActivity) activity,
                    callback
            );
            return;
        }

        // Uses the same condition the policy reads as a past refusal. Example: on API 33+ with the
        // flag true and the rationale false, the status is "permanently_denied". Below API 33, or
        // when the activity is not a FragmentActivity and was never asked, it is
        // "app_notification_closed".
        trackStatus(runtimePermissionSupported && hasStoredRequestFlag && !shouldShowRationale
                ? "permanently_denied"
                : "app_notification_closed");
        // 其余情况跳转系统通知设置页。
        requestWithRxPermissions(activity, callback);
    }

    /**
     * Opens the settings page. With a callback and a live FragmentActivity, it waits for the user
     * to come back and reports granted only if notifications are enabled at that point. With no
     * callback, the page is simply opened. With no usable FragmentActivity, the page is opened and
     * a permanent denial is reported at once.
     */
    public static void requestWithRxPermissions(
            final Activity activity,
            final PermissionCallback callback
    ) {
        if (callback == null) {
            openNotificationSettings(activity);
            return;
        }
        if (!(activity instanceof FragmentActivity) || Util.isContextInvalid(activity)) {
            openNotificationSettings(activity);
            callback.onDenied(true);
            return;
        }
        try {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            new ActivityResultRouter.ResultBuilder<>(fragmentActivity)
                    .launchWith(createNotificationSettingsIntent(activity), null)
                    .subscribe(new Consumer<ActivityResultInfo>() {
                        @Override
                        public void accept(ActivityResultInfo resultInfo) {
                            // The activity may have ended while the settings page was showing, so
                            // it is checked before reading the notification state.
                            if (Util.isContextInvalid(activity)) {
                                callback.onDenied(true);
                            } else if (NotifyMsgHelper.isNotificationEnabled(activity)) {
                                callback.onGranted();
                            } else {
                                callback.onDenied(true);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            DTReportAPI.reportError(throwable, null);
                            callback.onDenied(true);
                        }
                    });
        } catch (Exception e) {
            // If launching through the router throws, the page is opened directly and the outcome
            // is reported as a permanent denial.
            DTReportAPI.reportError(e, null);
            openNotificationSettings(activity);
            callback.onDenied(true);
        }
    }
}
