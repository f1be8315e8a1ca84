/*
 * Sends the user to system or vendor-specific permission screens through ActivityResultRouter and
 * runs a callback once that screen returns. When a vendor screen cannot be launched, it falls back
 * to the app's details screen. It also checks GPS, app-op, overlay and notification state, and
 * starts camera capture with output URIs from getFileUri. It requests permissions and stores the
 * request time under lastRequestCalendarKey in SpUtil. openPermissionSettings picks a vendor
 * method from Build.MANUFACTURER, and each vendor method's catch block routes to
 * openAppDetailsSettings.
 */
package cn.DorteMex.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.router2.ActivityResultInfo;
import app.router2.ActivityResultRouter;

import app.core.support.AppContextHolder;

import cn.DorteMex.bridge.container.lifecycle.PermissionResultCallback;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.permission.PermissionCallback2;
import cn.DorteMex.util.permission.PermissionHelper;

import com.core.android.CoreApplication;
import com.core.android.R;

import java.io.File;
import java.lang.reflect.Method;

import io.reactivex.functions.Consumer;

/**
 * @Description 跳转权限设置帮助类
 */
public class PermissionSettingHelper {
    /**
     * SpUtil key for the epoch millis of the last permission request; requestCalendarPermission
     * and requestPermissionsWithRecord both write it, and getLastRequestCalendarTime reads it.
     */
    public static String lastRequestCalendarKey = "lastRequestCalendarMills";

    /**
     * @description 各大厂商手机的权限设置页面
     */
    @SuppressLint("CheckResult")
    public static void openAccessLockSettings(final Activity act, final ActionCallback callback) {
        try {
            // Targets a specific activity inside the system settings package; the callback fires
            // whenever the launched screen returns, whatever the user did there.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.putExtra("packageName", act.getPackageName());
            ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.Settings$AccessLockSummaryActivity");
            intent.setComponent(comp);

            new ActivityResultRouter.ResultBuilder<>(act)
                    .launchWith(intent, null)
                    .subscribe(new Consumer<ActivityResultInfo>() {
                        @Override
                        public void accept(ActivityResultInfo info) throws Exception {
                            callback.onAction();
                        }
                    });
        } catch (Exception e) {
            // Any exception while building or launching is reported, and then the generic app
            // details screen opens with the same callback.
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
            openAppDetailsSettings(act, callback);
        }
    }

    /**
     * @description 各大厂商手机的权限设置页面
     */
    @SuppressLint("CheckResult")
    public static void openColorOsPermissionSettings(final Activity act, final ActionCallback callback) {
        try {
            Intent intent = new Intent();
            intent.putExtra("packageName", act.getPackageName());
            // Uses an explicit component of a vendor security app; this method is not among the
            // cases that openPermissionSettings dispatches to.
            ComponentName comp = new ComponentName("com.coloros.securitypermission", "com.coloros.securitypermission.permission.PermissionAppAllPermissionActivity");
            intent.setComponent(comp);

            new ActivityResultRouter.ResultBuilder<>(act)
                    .launchWith(intent, null)
                    .subscribe(new Consumer<ActivityResultInfo>() {
                        @Override
                        public void accept(ActivityResultInfo info) throws Exception {
                            callback.onAction();
                        }
                    });
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
            openAppDetailsSettings(act, callback);
        }
    }

    // GPS 是否开启
    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, and a missing LocationManager counts as disabled.
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * @description 检查权限是否允许
     * @param context
     * @param requestType 权限类型
     * @return 权限是否允许
     */
    public static boolean isAppOpAllowed(Context context, int requestType) {
        AppOpsManager appOpsManager = (AppOpsManager)context.getSystemService(Context.APP_OPS_SERVICE);
        boolean accessAllow = true;
        try {
            Class<?> cls = AppOpsManager.class;
            // The int-code overload of checkOp is looked up by reflection, so requestType must be
            // an app-op code.
            Method checkOp = cls.getDeclaredMethod("checkOp", int.class, int.class, String.class);
            // Outside an incoming binder call, Binder.getCallingUid() returns this process's own
            // uid, so the app checks its own op.
            int invoke = (int) checkOp.invoke(appOpsManager, requestType, android.os.Binder.getCallingUid(), context.getPackageName());
            accessAllow = invoke == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            Log.getStackTraceString(e);
        }

        // accessAllow starts as true, so any reflection or invocation failure is reported and the
        // op is treated as allowed.
        return accessAllow;
    }

    /**
     * @description file -> uri
     * @param context
     * @param file
     * @return uri
     */
    public static Uri getFileUri(Context context, File file) {
        if (context == null || file == null)return null;
        Uri uri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(file);
        }else{
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return uri;
    }

    /**
     * @description 获取上次请求系统日历权限的时间
     * @param activity
     * @return long
     */
    public static long getLastRequestCalendarTime(Activity activity) {
        // Returns the stored millis from the last request; the value for a key never written
        // depends on SpUtil's default.
        return SpUtil.getLong(activity, lastRequestCalendarKey);
    }

    /**
     * @description 请求弹框权限
     */
    public static void requestOverlayPermission(Context context, int requestType, int maintainOrder){
        // From Android M on, the overlay settings screen opens only when drawing overlays is not
        // yet allowed. Below M no screen opens: the app op is only checked, and a toast asks the
        // user to enable it by hand when it is not allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(context)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                context.startActivity(intent);
            }
        } else {
            boolean isSuccess = isAppOpAllowed(context, requestType);
            if (!isSuccess){
                Toast.makeText(context,"进入设置页面失败,请手动开启悬浮窗权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // 跳转定位设置，返回后检测系统的定位服务是否开启
    public static void checkLocationService(final Activity activity, final Switchable switchable) {
            try {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

                new ActivityResultRouter.ResultBuilder<>(activity)
                    .launchWith(intent, null)
                    .subscribe(new Consumer<ActivityResultInfo>() {
                        @Override
                        public void accept(ActivityResultInfo activityResultInfo) throws Exception {
                            // Decided on return from the settings screen: open() when the GPS
                            // provider is now enabled, close() otherwise.
                            if (isGpsEnabled(activity)) {
                                switchable.open();
                            } else {
                                switchable.close();
                            }
                        }
                    });

            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
                // If the settings screen cannot be launched, the switch is closed and a toast asks
                // the user to turn on location by hand.
                switchable.close();
                Toast.makeText(activity,"进入设置页面失败,请手动开启系统定位服务", Toast.LENGTH_SHORT).show();
            }
        }

    /**
     * @description 查看通知权限
     * @param context
     * @param switchListener
     */
    @SuppressLint("CheckResult")
    public static void checkNotificationSettings(Context context, SwitchListener switchListener) {
        try {
            Intent intent = new Intent();
            // Above N_MR1 (API 26 and later) the package goes in Settings.EXTRA_APP_PACKAGE; older
            // releases get it in app_package and app_uid extras with the same action.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            } else {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra("app_package", context.getPackageName());
                intent.putExtra("app_uid", context.getApplicationInfo().uid);
            }

            new ActivityResultRouter.ResultBuilder<>(context)
                    .launchWith(intent, null)
                    .subscribe(new Consumer<ActivityResultInfo>() {
                        @Override
                        public void accept(ActivityResultInfo info) throws Exception {
                            // On return, NotifyMsgHelper.isNotificationEnabled decides between
                            // open() and close(true).
                            if (NotifyMsgHelper.isNotificationEnabled(context)) {
                                switchListener.open();
                            } else {
                                switchListener.close(true);
                            }
                        }
                    });
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException falls back here: the app details screen opens, and
            // the same notification check runs on return; other exceptions reach the caller.
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            
            new ActivityResultRouter.ResultBuilder<>(context)
                    .launchWith(intent, null)
                    .subscribe(new Consumer<ActivityResultInfo>() {
                        @Override
                        public void accept(ActivityResultInfo actionCallback) throws Exception {
                            if (NotifyMsgHelper.isNotificationEnabled(context)) {
                                switchListener.open();
                            } else {
                                switchListener.close(true);
                            }
                        }
                    });

        }
    }

    /**
     * @description 权限设置
     */
    public static void openPermissionSettings(Activity activity, ActionCallback callback) {
        // Exact, case-sensitive match of Build.MANUFACTURER against five strings; any other value,
        // including a different capitalisation, opens the app details screen.
        switch (Build.MANUFACTURER) {
            case "Xiaomi":
                openMiuiPermissionSettings(activity, callback);
                break;
            case "HUAWEI":
                openHuaweiPermissionSettings(activity, callback);
                break;
            case "Sony":
                openSonyPermissionSettings(activity, callback);
                break;
            case "LG":
                openAccessLockSettings(activity, callback);
                break;
            case "Meizu":
                openMeizuSecuritySettings(activity, callback);
                break;
            default:
                openAppDetailsSettings(activity, callback);
        }
    }

    /**
     * @description 调到自己 应用信息页面
     */
    @SuppressLint("CheckResult")
    public static void openAppDetailsSettings(Context context, ActionCallback callback) {
        // Common fallback for the vendor methods; it has no catch of its own, so an exception
        // while launching reaches its caller.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        
        new ActivityResultRouter.ResultBuilder<>(context)
                 .launchWith(intent, null)
                 .subscribe(new Consumer<ActivityResultInfo>() {
                     @Override
                     public void accept(ActivityResultInfo activityResultInfo) throws Exception {
                        callback.onAction();
                     }
                 });

    }

    /**
     * @description 各大厂商手机的权限设置页面
     */
    @SuppressLint("CheckResult")
    public static void openHuaweiPermissionSettings(final Activity act, final ActionCallback callback) {
        try {
            Intent intent = new Intent();
            // Takes the package name from ApplicationInfo and targets an explicit component of the
            // vendor's system manager.
            intent.putExtra("packageName", act.getApplicationInfo().packageName);
            ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
            intent.setComponent(comp);
            new ActivityResultRouter.ResultBuilder<>(act)
                    .launchWith(intent, null)
                    .subscribe(new Consumer<ActivityResultInfo>() {
                        @Override
                        public void accept(ActivityResultInfo activityResultInfo) throws Exception {
                            callback.onAction();
                        }
                    });
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
            openAppDetailsSettings(act, callback);
        }
    }


    /**
     * @description telephonyService 是否为空
     */
    public static boolean hasTelephony(Context context) {
        // The result depends only on whether getSystemService returns a TelephonyManager; a null
        // context gives false.
        if (context == null)return false;
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)) != null;
    }

    /**
     * @description 各大厂商手机的权限设置页面
     */
    @SuppressLint("CheckResult")
    public static void openMeizuSecuritySettings(final Activity context, ActionCallback callback) {
        try {
            // Uses a vendor action string with the default category instead of an explicit
            // component, so intent resolution picks the handling activity.
            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("packageName", context.getPackageName());
            new ActivityResultRouter.ResultBuilder<>(context)
                    .launchWith(intent, null)
                    .subscribe(new Consumer<ActivityResultInfo>() {
                        @Override
                        public void accept(ActivityResultInfo info) throws Exception {
                            callback.onAction();
                        }
                    });
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
            openAppDetailsSettings(context, callback);
        }
    }

    /**
     * @description 调用系统相机拍照，照片输出到 file
     */
    public static void startImageCapture(Context context, File file, int code) {
        if (context == null || file == null)return;

        try {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // resolveActivity returns null when no app handles ACTION_IMAGE_CAPTURE, and in that
            // case a no-camera toast is shown instead.
            if (cameraIntent.resolveActivity(context.getPackageManager()) != null) {
                // The camera writes the photo to the URI from getFileUri, and the result reaches
                // the Activity's onActivityResult with code.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, getFileUri(context, file));
                cameraIntent.putExtra("return-data", true);
                ((Activity)context).startActivityForResult(cameraIntent, code);
            } else {
                NotifyMsgHelper.showToast(context, R.string.msg_no_camera, false);
            }
        }catch (Exception e) {
            // A context that is not an Activity fails the cast and ends up here, as does a
            // FileProvider error raised inside getFileUri.
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * @description 从 Fragment 调用系统相机拍照，照片输出到 file
     */
    public static void startFragmentImageCapture(Fragment fragment, File file, int code) {
        if (fragment == null || file == null)return;

        try {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Resolution and the output URI use application-wide contexts, so only the launch and
            // the no-camera toast go through the fragment; the result reaches the fragment's
            // onActivityResult.
            if (cameraIntent.resolveActivity(AppContextHolder.getContext().getPackageManager()) != null) {
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, getFileUri(CoreApplication.getInstance(), file));
                cameraIntent.putExtra("return-data", true);
                fragment.startActivityForResult(cameraIntent, code);
            } else {
                NotifyMsgHelper.showToast(fragment.getContext(), R.string.msg_no_camera, false);
            }
        }catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * @description 调用系统相机录像
     */
    public static void startVideoCapture(Context context, int code) {
        if (context == null)return;
        try {
            Intent cameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            if (cameraIntent.resolveActivity(context.getPackageManager()) != null) {
                // An EXTRA_VIDEO_QUALITY of 1 requests high quality; with no EXTRA_OUTPUT, the
                // camera app chooses where the video goes and returns its URI in the result data.
                cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                ((Activity)context).startActivityForResult(cameraIntent, code);
            } else {
                NotifyMsgHelper.showToast(context, R.string.msg_no_camera, false);
            }
        }catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * @description 请求日历权限
     * @param activity
     * @param requestCode
     * @return void
     */
    public static void requestCalendarPermission(@NonNull Activity activity,
                                                 final PermissionResultCallback callback,
                                                 @IntRange(from = 0) final int requestCode) {
        PermissionHelper permissionHelper = new PermissionHelper(activity);
        permissionHelper.requestCode = requestCode;
        permissionHelper.permissions = new String[]{Manifest.permission.WRITE_CALENDAR};
        // A null callback is allowed; the request code is passed to onSucceed when permissionReady
        // fires and to onFailed on onCancel.
        permissionHelper.callback = new PermissionCallback2() {
            @Override
            public void permissionReady(String[] permissions) {
                if (callback != null) {
                    callback.onSucceed(requestCode);
                }
            }

            @Override
            public void onCancel(String[] permissions) {
                if (callback != null) {
                    callback.onFailed(requestCode);
                }
            }
        };
        permissionHelper.rationaleMessage = activity.getString(R.string.permision_add_maintance);
        permissionHelper.request();

        // The time is stored after request() returns, whatever the outcome, so it records when a
        // request was made rather than whether it was granted.
        SpUtil.putLong(activity, lastRequestCalendarKey, System.currentTimeMillis());
    }
    /**
     * @description 请求权限
     * @param activity
     * @param permissions
     * @param requestCode
     * @return void
     */
    public static void requestPermissionsWithRecord(@NonNull final Activity activity,
                                                    @NonNull String[] permissions,
                                                    @IntRange(from = 0) final int requestCode) {
        // The result goes to the activity's onRequestPermissionsResult with requestCode. The same
        // timestamp key is then updated, so the stored time reflects whichever of the two request
        // methods ran last.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
        SpUtil.putLong(activity, lastRequestCalendarKey, System.currentTimeMillis());
    }

    /**
     * @description 各大厂商手机的权限设置页面
     */
    @SuppressLint("CheckResult")
    public static void openSonyPermissionSettings(final Activity act, ActionCallback callback) {
        try {
            Intent intent = new Intent();
            intent.putExtra("packageName", act.getPackageName());
            // Targets an explicit component of a vendor app; on any exception, the app details
            // screen is used with the same callback.
            ComponentName comp = new ComponentName("com.sonymobile.cta", "com.sonymobile.cta.SomcCTAMainActivity");
            intent.setComponent(comp);

            new ActivityResultRouter.ResultBuilder<>(act)
                    .launchWith(intent, null)
                    .subscribe(new Consumer<ActivityResultInfo>() {
                        @Override
                        public void accept(ActivityResultInfo info) throws Exception {
                            callback.onAction();
                        }
                    });
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
            openAppDetailsSettings(act, callback);
        }
    }

    /**
     * @description 各大厂商手机的权限设置页面
     */
    @SuppressLint("CheckResult")
    public static void openMiuiPermissionSettings(Activity activity, ActionCallback callback) {
        try {
            // Uses a vendor action plus an explicit component, and passes the package as
            // extra_pkgname rather than packageName as the other vendor methods do.
            Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            localIntent.putExtra("extra_pkgname", activity.getPackageName());
            ComponentName comp = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            localIntent.setComponent(comp);

            new ActivityResultRouter.ResultBuilder<>(activity)
                    .launchWith(localIntent, null)
                    .subscribe(new Consumer<ActivityResultInfo>() {
                        @Override
                        public void accept(ActivityResultInfo info) throws Exception {
                            callback.onAction();
                        }
                    });
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
            openAppDetailsSettings(activity, callback);
        }
    }
}
