/*
 * Requests Android runtime permissions, reports the outcome to listeners, and sends the user to a
 * settings screen when a permission stays denied. The static helpers such as
 * requestPermissionsWithTip and requestLocationInternal first register a result callback on a
 * BaseActivity. That callback feeds the platform result into dispatchResult, which turns it into a
 * DisclaimerListener code, and only then is the request started. Instances are built with of(...),
 * configured by the fluent setters and started with request(), which reports already granted
 * permissions at once, shows a rationale dialog held in the static currentDialog, or asks the
 * system directly. The boolean SP_ACCESS_FINE_LOCATION in SpUtil records that fine location was
 * asked for before; handlePermanentlyDenied and request() read it to detect a permission the user
 * refused for good.
 */
package cn.DorteMex.util.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.screenshot.ScreenshotManager;
import cn.DorteMex.ui.ActivityStack;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ChannelHelper;
import cn.DorteMex.util.PermissionSettingHelper;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.weidget.THDesignAlertDialog;
import cn.DorteMex.widget.CommonAlertDialog;

import com.core.android.CoreApplication;
import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.core.support.AppContextHolder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

import callback.DisclaimerListener;

/**
 * 权限请求与设置页跳转工具
 */
public class PermissionHelper {
    public static final String TAG = "TuhuPermission";
    /**
     * SpUtil key of a boolean set once fine location has been requested; together with a false
     * rationale result it marks the permission as permanently denied.
     */
    public static final String SP_ACCESS_FINE_LOCATION = "sp_access_fine_location";

    // 当前展示的权限说明弹窗
    public static CommonAlertDialog currentDialog;

    // 对话框关闭回调接口
    public interface DismissListener {
        /**
         * Called when the rationale dialog is dismissed, or right after request() asks the system
         * directly without a dialog.
         */
        void onDismiss();
    }

    /**
     * Codes passed to DisclaimerListener.onResult: granted and denied come from the request paths,
     * the cancelled code from the negative button of showLocationDialog, and the settings code
     * after the settings screen is opened through PermissionSettingHelper.
     */
    public static final int RESULT_GRANTED = 1;
    public static final int RESULT_DENIED = 0;
    public static final int RESULT_DIALOG_CANCELLED = 3;
    public static final int RESULT_SETTINGS_OPENED = 4;

    /**
     * Holds the Fragment or Activity given to a constructor; request(), isGranted and
     * shouldShowRationale branch on its type and cast it otherwise.
     */
    public Object host;
    /**
     * When false, request() reports a location request as cancelled if fine location was already
     * asked for once; when true, that check is skipped and the request goes on.
     */
    public boolean skipRationaleCheck;
    public String[] permissions;
    public PermissionCallback2 callback;
    public String rationaleMessage;
    /**
     * Passed to the system request; the listeners built in the static helpers compare incoming
     * results against it.
     */
    public int requestCode;
    public DismissListener dismissListener;

    public PermissionHelper(Fragment fragment) {
        host = fragment;
    }

    public PermissionHelper(Activity activity) {
        host = activity;
    }

    public static PermissionHelper of(Activity activity) {
        return new PermissionHelper(activity);
    }

    public static PermissionHelper of(Fragment fragment) {
        return new PermissionHelper(fragment);
    }

    /**
     * On API 33 and later this checks READ_MEDIA_IMAGES, and below that READ_EXTERNAL_STORAGE, as
     * chosen by getImagePermissions.
     */
    public static boolean hasImagePermission(Context ctx) {
        return hasPermissions(ctx, getImagePermissions());
    }

    /** Whether the classic external storage permissions are held. */
    public static boolean hasStoragePermission(Context ctx) {
        // Both permissions must be held, because hasPermissions returns false as soon as either
        // one is denied.
        return hasPermissions(ctx, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Whether the media files can be read with the permissions of this release (see getMediaPermissions). */
    public static boolean hasFileAccessPermission(Context ctx) {
        return hasPermissions(ctx, getMediaPermissions());
    }

    /**
     * Checks READ_MEDIA_VIDEO on API 33 and later, and READ_EXTERNAL_STORAGE below that.
     */
    public static boolean hasVideoPermission(Context ctx) {
        return hasPermissions(ctx, getVideoPermissions());
    }

    /**
     * Stores the array as given; request(), isGranted and the dialog handlers read it later.
     */
    public PermissionHelper setPermissions(String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    public static String[] getMediaPermissions() {
        // From API 33 (TIRAMISU), storage reads are split into per-media permissions, so both the
        // image and the video permission are needed there, while earlier releases need only
        // READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        } else {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
    }

    public static String[] getImagePermissions() {
        String[] permissions;
        // Same version split as getMediaPermissions, but for images alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        } else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        return permissions;
    }

    public static String[] getVideoPermissions() {
        String[] permissions;
        // Same version split as getMediaPermissions, but for video alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_VIDEO};
        } else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        return permissions;
    }


    /**
     * 引导用户前往设置页开启权限
     */
    public static void showSettingsDialog(final Context context, String tvToast, String permission) {
        // Both listeners here only dismiss and report the click; the positive button still opens
        // app settings, because showPermissionDialog calls openAppSettings before invoking the
        // listener passed in.
        showPermissionDialog(context, tvToast, permission, context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }, new DialogInterface.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
    }

    /**
     * 引导用户前往设置页开启权限，点击任一按钮后关闭页面
     */
    public static void showSettingsDialogAndFinish(final Context context, String tvToast, String permission, final Activity activity) {
        // Each button also finishes the given activity, so the screen closes whether or not the
        // user goes to settings; on the positive button settings are opened first and the activity
        // is finished afterwards.
        showPermissionDialog(context, tvToast, permission, context.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
    }

    // 请求相机权限（拍照）
    public static void requestCameraPermission(final Activity activity, String rationale, int requestCode, DisclaimerListener listener) {
        // The function name comes from a string resource and is shown in the settings dialog if
        // the camera request is denied.
        String functionName = activity.getString(R.string.permissions_up_camera);
        String[] cameraPermissions = {Manifest.permission.CAMERA};
        requestPermissionsWithTip(activity, requestCode, cameraPermissions, rationale, functionName, listener);
    }

    // 请求定位权限，不关心结果
    public static void requestLocationSilently(Activity activity, int requestCode) {
        // Passes a null listener; every callback path below checks the listener for null before
        // calling it.
        requestLocationPermission(activity, requestCode, null);
    }

    /**
     * 请求定位权限；若已被永久拒绝则弹出去设置弹窗，不再请求
     */
    public static void requestLocationPermission(final Activity activity,
                                                 final int requestCode,
                                                 final DisclaimerListener listener) {
        // A permanently denied permission gets the location dialog instead of a request, because
        // after "don't ask again" the system denies at once without showing its prompt.
        if (handlePermanentlyDenied(activity, true, listener)) {
            return;
        }
        requestLocationInternal(activity, requestCode, true, listener);
    }

    // 请求定位权限；已被永久拒绝时不弹任何弹窗，但仍发起请求
    public static void requestLocationIfNeeded(final Activity activity,
                                               final int requestCode,
                                               final DisclaimerListener listener) {
        // Unlike requestLocationPermission, the request is always made; handled only suppresses
        // the tip dialog, so a permanently denied user sees no dialog at all.
        boolean handled = handlePermanentlyDenied(activity, false, listener);
        requestLocationInternal(activity, requestCode, !handled, listener);
    }

    /**
     * 检测定位权限是否永久拒绝（用户曾点过"不再询问"）
     */
    public static boolean handlePermanentlyDenied(final Activity activity,
                                                  boolean showDialog,
                                                  final DisclaimerListener listener) {
        // shouldShowRequestPermissionRationale exists from API 23 (M); on older releases runtime
        // permissions are granted at install, so false is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // False both before the first request and after "don't ask again", so this value alone
            // cannot tell those two cases apart.
            boolean shouldShowRequestPermissionRationale = activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
            boolean hasFineLocationRecord = SpUtil.getBoolean(SP_ACCESS_FINE_LOCATION, false);
            // The stored flag rules out the never-asked case. Example: flag true, rationale false
            // and not granted gives true; flag false, meaning never requested, gives false even
            // though the rationale is also false.
            if (hasFineLocationRecord && !shouldShowRequestPermissionRationale
                    && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (showDialog) {
                    showLocationDialog(activity, listener);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 核心定位权限请求
     */
    public static void requestLocationInternal(final Activity activity,
                                               final int requestCode,
                                               boolean showTipDialog,
                                               final DisclaimerListener listener) {
        // The tip dialog is built even when it will not be shown, because both result handlers
        // below dismiss it if it is showing.
        PermissionTipDialog.Builder tipBuilder = new PermissionTipDialog.Builder(activity);
        tipBuilder.gravity = 1;
        final PermissionTipDialog dialog = tipBuilder.build();

        // Only a BaseActivity gets a result callback here; for any other Activity the request is
        // still made, but this method never calls the listener.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setPermissionResultCallback((resultCode, resultPermissions, grantResults) -> dispatchResult(activity, resultCode, resultPermissions, grantResults, new PermissionResultListener() {
                @Override
                public void onSuccess(int permissionRequestCode) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Results for other request codes still dismiss the tip, but they do not reach
                    // the listener.
                    if (permissionRequestCode == requestCode) {
                        if (listener != null) {
                            listener.onResult(PermissionHelper.RESULT_GRANTED);
                        }
                    }
                }

                @Override
                public void onFailed(int permissionRequestCode) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (permissionRequestCode == requestCode) {
                        if (listener != null) {
                            listener.onResult(PermissionHelper.RESULT_DENIED);
                        }
                    }
                }
            }));
        }

        if (showTipDialog) {
            dialog.show();
        }
        // Recorded before the request so that later calls to handlePermanentlyDenied and request()
        // can tell a never-asked permission from a refused one.
        SpUtil.putBoolean(SP_ACCESS_FINE_LOCATION, true);
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        // The outcome arrives later in the activity's onRequestPermissionsResult, not as a return
        // value.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void requestLocationWithTip(Activity activity, String rationale, int requestCode, DisclaimerListener listener) {
        // Shown as the function name in the settings dialog if the location request is denied.
        String functionName = "获取定位权限";
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        requestPermissionsWithTip(activity, requestCode, permissions, rationale, functionName, listener);
    }

    /**
     * 带 tip 的权限请求（公共调度）
     */
    public static void requestPermissionsWithTip(final Activity activity,
                                                 final int requestCode,
                                                 final String[] permissions,
                                                 String rationale,
                                                 final String functionName,
                                                 final DisclaimerListener listener) {
        // 如果是 BaseActivity，注册回调
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setPermissionResultCallback((resultCode, permissions1, grantResults) -> dispatchResult(activity, resultCode, permissions1, grantResults, new PermissionResultListener() {
                @Override
                public void onSuccess(int permissionRequestCode) {
                    // Only results for this request code notify the listener.
                    if (permissionRequestCode == requestCode) {
                        if (listener != null) {
                            listener.onResult(PermissionHelper.RESULT_GRANTED);
                        }
                    }
                }

                @Override
                public void onFailed(int permissionRequestCode) {
                    // On denial the listener hears RESULT_DENIED first, and then the settings
                    // dialog is shown with functionName, for example the camera resource string
                    // when called from requestCameraPermission.
                    if (permissionRequestCode == requestCode) {
                        if (listener != null) {
                            listener.onResult(PermissionHelper.RESULT_DENIED);
                        }
                        showSettingsDialog(activity, "当前操作", functionName);
                    }
                }
            }));
        }

        // The request goes through an instance so that request() applies the agreement gate, the
        // already-granted shortcut and the rationale dialog. The callback below reports only those
        // early outcomes, while the system result comes through the BaseActivity callback
        // registered above.
        PermissionHelper helper = new PermissionHelper(activity);
        helper.requestCode = requestCode;
        helper.permissions = permissions;
        helper.callback = new PermissionCallback2() {
            @Override
            public void onCancel(String[] permissions) {
                if (listener != null) {
                    listener.onResult(PermissionHelper.RESULT_DENIED);
                }
            }

            @Override
            public void permissionReady(String[] permissions) {
                if (listener != null) {
                    listener.onResult(PermissionHelper.RESULT_GRANTED);
                }
            }
        };
        // A null rationale makes request() skip its dialog and ask the system directly.
        helper.rationaleMessage = rationale;
        helper.request();
    }

    public static void requestPhotoPermission(Activity activity, String rationale, int requestCode, DisclaimerListener listener) {
        String functionName = activity.getString(R.string.permissions_up_photo);
        requestPermissionsWithTip(activity, requestCode, getImagePermissions(), rationale, functionName, listener);

    }

    /**
     * The user has to pick a button. The positive one reports RESULT_SETTINGS_OPENED through the
     * callback given to PermissionSettingHelper.openPermissionSettings, and the negative one
     * reports RESULT_DIALOG_CANCELLED.
     */
    public static void showLocationDialog(final Activity activity, final DisclaimerListener listener) {
        THDesignAlertDialog.Builder builder = new THDesignAlertDialog.Builder(activity);
        builder.title = activity.getString(R.string.permission_location_dialog_title);
        builder.content = activity.getString(R.string.permission_location_dialog_content);
        builder.style = 1;
        THDesignAlertDialog dialog = builder
                .setPositiveButton(activity.getString(R.string.permission_location_dialog_open), d -> PermissionSettingHelper.openPermissionSettings(activity, () -> {
                    if (listener != null) {
                        listener.onResult(RESULT_SETTINGS_OPENED);
                    }
                }), true)
                .setNegativeButton(activity.getString(R.string.permission_location_dialog_cancel), d -> {
                    if (listener != null) {
                        listener.onResult(RESULT_DIALOG_CANCELLED);
                    }
                })
                .build();
        // Outside touches and back are both disabled, so the listener is reached only through one
        // of the two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void showPermissionDialog(Context context, String tvToast, String permission,
                                            String negativeDesc, DialogInterface.OnClickListener listener,
                                            DialogInterface.OnClickListener mPositiveListetener) {
        // 开启弹窗
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog dialog = builder.create();

        // Keeps the word for permission from appearing twice. Example: a permission of 相机 with a
        // tvToast of 当前操作 gives 当前操作需要相机权限。, and a permission that already ends in 权限 is used as
        // it stands.
        if (permission != null && permission.endsWith("权限")) {
            builder.setMessage(tvToast + "需要" + permission + "。"
                    + "\n\n请点击\"设置\"-\"权限\"-打开所需权限。"
                    + "\n\n最后点击两次后退按钮，即可返回。");
        } else {
            builder.setMessage(tvToast + "需要" + permission + "权限。"
                    + "\n\n请点击\"设置\"-\"权限\"-打开所需权限。"
                    + "\n\n最后点击两次后退按钮，即可返回。");
        }

        // An empty negativeDesc falls back to the cancel string, and a null listener falls back to
        // one that dismisses and reports the click.
        builder.setNegativeButton(TextUtils.isEmpty(negativeDesc) ? context.getString(R.string.cancel) : negativeDesc,
                listener == null ? new DialogInterface.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
                    }
                } : listener);
        // Settings are opened before the caller's positive listener runs, so that listener cannot
        // stop the jump.
        builder.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PermissionHelper.openAppSettings();
                if (mPositiveListetener != null) {
                    mPositiveListetener.onClick(dialog, which);
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        // With cancelling disabled, back does not close the dialog; only its buttons do.
        Dialog d = builder.create();
        d.setCancelable(false);
        d.show();
    }

    /**
     * 打开应用权限设置页，返回后以 RESULT_SETTINGS_OPENED 回调。
     */
    public static void openAppSettings(Activity activity, final DisclaimerListener listener) {
        // Goes through PermissionSettingHelper; the listener gets RESULT_SETTINGS_OPENED when that
        // helper invokes its callback.
        PermissionSettingHelper.openPermissionSettings(activity, () -> {
            if (listener != null) {
                listener.onResult(RESULT_SETTINGS_OPENED);
            }
        });
    }

    public static void openAppSettings() {
        Intent localIntent = new Intent();
        // The intent is started from the application instance rather than an activity, so
        // FLAG_ACTIVITY_NEW_TASK is required.
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        String pkgName = AppContextHolder.getContext().getPackageName();
        // ChannelHelper.getRomType() picks a vendor permission screen; any other value uses the
        // standard app details screen, addressed with a package: URI.
        if (ChannelHelper.getRomType() == 2) { // 华为跳转权限管理
            localIntent.putExtra("packageName", pkgName);
            ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
            localIntent.setComponent(comp);
        } else if (ChannelHelper.getRomType() == 1) { // 小米跳转权限管理
            // For ROM type 1, the version strings V6/V7 and V8/V9 pick two different editor
            // activities. Any other result, null included, falls through to the standard screen,
            // since equals is called on the literals.
            String MIUI = getMiuiVersion();
            if ("V6".equals(MIUI) || "V7".equals(MIUI)) {
                localIntent.setAction("miui.intent.action.APP_PERM_EDITOR");
                localIntent.setClassName("com.miui.securitycenter",
                        "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                localIntent.putExtra("extra_pkgname", pkgName);
            } else if ("V8".equals(MIUI) || "V9".equals(MIUI)) {
                localIntent.setAction("miui.intent.action.APP_PERM_EDITOR");
                localIntent.setClassName("com.miui.securitycenter",
                        "com.miui.permcenter.permissions.PermissionsEditorActivity");
                localIntent.putExtra("extra_pkgname", pkgName);
            } else {
                localIntent.setData(Uri.parse("package:" + pkgName));
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            }
        } else {
            localIntent.setData(Uri.parse("package:" + pkgName));
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        }

        // A component that is missing makes startActivity throw; the catch then falls back to the
        // general settings screen.
        try {
            CoreApplication.getInstance().startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
            // 抛出异常就直接打开设置页面
            String action = localIntent.getAction();
            // The fallback is skipped when the failed intent was already the general settings
            // screen, so the same intent is not tried twice.
            if (action == null || !action.equals("android.settings.SETTINGS")) {
                localIntent = new Intent();
                localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                localIntent.setAction("android.settings.SETTINGS");
                try {
                    CoreApplication.getInstance().startActivity(localIntent);
                } catch (Exception e2) {
                    // A failure of the fallback is reported and printed, never rethrown.
                    DTReportAPI.reportException(e2, null);
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Unlike dispatchResult, this reports each permission separately and decides by checking the
     * current grant state with hasPermissions, not by reading grantResults.
     */
    public static void handleResults(Activity activity, int requestCode,
                                     @NonNull String[] permissions,
                                     @NonNull int[] grantResults, PermissionCallback callback) {
        // 首先持久化所有请求的权限
        int grantResultslen = grantResults.length;
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Stores each requested permission name under itself from API 23 on;
                // hasUngrantedPermission reads these entries.
                SpUtil.putString(activity, permission, permission);
            }
            if (hasPermissions(activity, permission)) {
                if (callback != null) {
                    callback.onSuccess(requestCode, permission);
                }
            } else {
                if (callback != null) {
                    callback.onFailed(requestCode, permission);
                }
            }
        }
    }

    /**
     * @param activity    传入持有权限请求的Activity
     * @param requestCode 权限id
     * @param permissions 请求的权限
     * @param grantResults 授权结果
     * @param listener    授权结果后续处理回调
     */
    public static void dispatchResult(Activity activity, int requestCode,
                                      @NonNull String[] permissions,
                                      @NonNull int[] grantResults,
                                      PermissionResultListener listener) {
        // An empty grantResults array, which happens when the prompt is interrupted, is
        // reported as failure.
        int grantResultslen = grantResults.length;
        // 首先持久化所有请求的权限
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                SpUtil.putString(activity, permission, permission);
            }
        }

        // 校验授权情况
        if (grantResultslen == 0) {
            if (listener != null) {
                listener.onFailed(requestCode);
            }
            return;
        }
        // Stops at the first entry that is not granted, so one denial fails the whole request.
        // Example: [GRANTED, DENIED] calls onFailed once and never onSuccess.
        for (int i = 0; i < grantResultslen; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (listener != null) {
                    String permission = permissions[i];
                    listener.onFailed(requestCode);
                }
                return;
            }
        }

        // 校验完成，授权成功
        if (listener != null) {
            // Reached only when grantResults is non-empty and every entry in it is granted.
            listener.onSuccess(requestCode);
        }
    }

    /**
     * 检查是否已授予全部权限
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // A null context becomes an exception that the catch reports and turns into false, like
        // any other failure.
        try {
            if (context == null) {
                throw new RuntimeException("Context is null");
            }
            // A null or empty list counts as not granted.
            if (permissions == null || permissions.length == 0) {
                return false;
            }
            for (int i = 0; i < permissions.length; i++) {
                // Outside an incoming binder call, getCallingPid and getCallingUid return this
                // process's own ids, so the check is made against the app itself.
                if (context.checkPermission(permissions[i],
                        Binder.getCallingPid(), Binder.getCallingUid()) == PackageManager.PERMISSION_DENIED) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        }
        return false;
    }

    /**
     * 读取 MIUI 版本号
     */
    public static String getMiuiVersion() {
        // Runs getprop through the shell and returns the first line it prints, or null when there
        // is no output or the command fails with an IOException.
        String line;
        BufferedReader input = null;
        try {
            java.lang.Process p = Runtime.getRuntime().exec(
                    "getprop ro.miui.ui.version.name");
            input = new BufferedReader(
                    new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            DTReportAPI.reportException(ex, null);
            ex.printStackTrace();
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                    DTReportAPI.reportException(e, null);
                }
            }
        }
        return line;
    }

    // 工具判断dialog是否正在展示
    public static boolean isDialogShowing() {
        // Tracks only the rationale dialog from request(); the other dialogs in this class are
        // never stored in currentDialog.
        return currentDialog != null && currentDialog.isShowing();
    }


    public PermissionHelper setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    /**
     * A non-null rationale message makes request() show its dialog before asking the system.
     */
    public PermissionHelper setCallbackWithRationale(PermissionCallback2 callback, String rationaleMessage) {
        this.callback = callback;
        this.rationaleMessage = rationaleMessage;
        return this;
    }

    /**
     * See the skipRationaleCheck field for the location check this setter turns off.
     */
    public PermissionHelper setSkipRationaleCheck(boolean skipRationaleCheck) {
        this.skipRationaleCheck = skipRationaleCheck;
        return this;
    }

    public PermissionHelper setRequestCode(int requestCode) {
        this.requestCode = requestCode;

        return this;
    }

    /**
     * Steps run in this order: agreement gate, already-granted shortcut, stored location check,
     * then either the rationale dialog or a direct request. With a null callback and missing
     * permissions, nothing happens at all.
     */
    public void request() {
        // 先根据 host 类型获取 context
        Context context;
        if (host instanceof Fragment) {
            context = ((Fragment) host).getContext();
        } else {
            context = (Context) host;
        }
        // While AppState.enablePushNotice is false, no permission work is done: the agreement
        // dialog is shown instead, and only its cancel path reports back, through onCancel.
        if (!AppState.enablePushNotice) {
            AgreementDialog.Builder builder = new AgreementDialog.Builder((Activity) context);
            builder.title = context.getResources().getString(R.string.agreement_title);
            builder.content = context.getResources().getString(R.string.keep_watching_content);
            builder.detail = context.getResources().getString(R.string.keep_watching_detail);
            builder.enterText = context.getResources().getString(R.string.keep_watching_open_again);
            builder.cancelText = context.getResources().getString(R.string.keep_watching_continue);
            builder.contentTextSize = 16.0F;
            builder.detailTextSize = 14.0F;
            builder.showClose = true;
            builder.cancelListener = this::notifyCancelled;
            // Confirming does not call the callback; it starts ScreenshotManager listening and
            // reloads ActivityStack, so the caller must request again.
            builder.confirmListener = d -> {
                ScreenshotManager.getInstance(context).startListen();
                ActivityStack.getInstance().reload();
            };
            builder.build().show();
        } else {
            // isGranted reads the array without a null check, so permissions must be set before
            // request() is called.
            if (isGranted(permissions)) {
                if (callback != null) {
                    callback.permissionReady(permissions);
                }
            } else {
                if (callback != null) {
                    // Unless skipRationaleCheck is set, a location request made after an earlier
                    // one is reported as cancelled with no dialog and no prompt. Example: a second
                    // call with ACCESS_FINE_LOCATION and the flag false gives onCancel.
                    if (SpUtil.getBoolean(SP_ACCESS_FINE_LOCATION, false) && !this.skipRationaleCheck) {
                        if (permissions != null && permissions.length > 0 && Arrays.asList(permissions).contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            callback.onCancel(permissions);
                            return;
                        }
                    }
                    // Captured for the confirm handler, which uses it to choose between the
                    // Fragment and the Activity request.
                    boolean isFragment = host instanceof Fragment;
                    if (this.rationaleMessage != null) {
                        // 有 rationale 时使用统一单实例管理
                        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder((Activity) context);
                        builder.style = 1;
                        builder.content = rationaleMessage;
                        CommonAlertDialog dialog = builder
                                .setCancelText("取消")
                                .setConfirmText("去开通")
                                .setCancelColor("#333333")
                                .setConfirmColor("#df3348")
                                .setContentGravity(0)
                                .setBoldText(true)
                                .setConfirmListener(d -> {
                                    requestAgainFromSettings("开启定位弹窗", isFragment, d);
                                })
                                .setCancelListener(d -> {
                                    onCloseClicked("开启定位弹窗", d);
                                })
                                .create();

                        // With cancelling disabled, the dialog ends only through a button or a
                        // programmatic dismiss, and notifyDismissed runs on each of these.
                        dialog.setCancelable(false);
                        dialog.setOnDismissListener(d -> notifyDismissed(d));
                        // The reference is cleared on window detach only while currentDialog still
                        // points at this dialog, so a newer dialog's reference survives if an
                        // older one detaches later.
                        dialog.getWindow().getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                            @Override
                            public void onViewAttachedToWindow(View v) {
                            }

                            @Override
                            public void onViewDetachedFromWindow(View v) {
                                if (currentDialog == dialog) {
                                    currentDialog = null;
                                }
                            }
                        });
                        // Overwrites any previous reference without dismissing the dialog it
                        // pointed to.
                        currentDialog = dialog;
                        currentDialog.show();
                    } else {
                        // 没有 rationale 时直接请求权限
                        if (isFragment) {
                            ((Fragment) host).requestPermissions(permissions, requestCode);
                        } else {
                            ActivityCompat.requestPermissions((Activity) host, permissions, requestCode);
                        }
                        // 直接请求权限时也通知 dismiss
                        if (dismissListener != null) {
                            dismissListener.onDismiss();
                        }
                    }

                    // Reported on both branches, with or without the dialog, every time
                    // permissions are missing and a callback is set.
                    TrackUtil.reportAlert("开启定位弹窗", "", "展示", "", "");
                    // Marks location as asked, so the next call is stopped by the check above and
                    // can be detected by handlePermanentlyDenied.
                    if (permissions != null && permissions.length > 0 && Arrays.asList(permissions).contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        SpUtil.putBoolean(SP_ACCESS_FINE_LOCATION, true);
                    }
                }
            }
        }
    }

    /**
     * Used as the agreement dialog's cancelListener; reports onCancel with the stored permissions.
     */
    private void notifyCancelled(android.content.DialogInterface dialog) {
        if (callback != null) callback.onCancel(permissions);
    }

    /**
     * Runs on any dismissal of the rationale dialog, whichever button closed it.
     */
    private void notifyDismissed(android.content.DialogInterface dialog) {
        if (dismissListener != null) dismissListener.onDismiss();
    }

    /**
     * Confirm handler of the rationale dialog: it logs the click and then issues the system
     * request with the stored permissions and requestCode. If starting that request throws, the
     * exception is reported and swallowed, and this path notifies no one.
     */
    private void requestAgainFromSettings(String tag, boolean isFragment, android.content.DialogInterface dialog) {
        TrackUtil.reportAlert(tag, "", "点击", "去设置", "");
        try {
            if (isFragment) {
                ((Fragment) host).requestPermissions(permissions, requestCode);
            } else {
                ActivityCompat.requestPermissions((Activity) host, permissions, requestCode);
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
        }
    }

    /**
     * Cancel handler of the rationale dialog: it logs the close and then reports onCancel with the
     * stored permissions.
     */
    private void onCloseClicked(String tag, android.content.DialogInterface dialog) {
        TrackUtil.reportAlert(tag, "", "关闭", "取消", "");
        if (callback != null) {
            callback.onCancel(permissions);
        }
    }

    /**
     * True only when every entry is granted, so an empty array gives true, whereas hasPermissions
     * returns false for empty input.
     */
    public boolean isGranted(String[] permissions) {
        int length = permissions.length;
        Context context = (host instanceof Fragment) ? ((Fragment) host).getContext() : (Context) host;
        for (int i = 0; i < length; i++) {
            if (ContextCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True as soon as any permission has a rationale pending, and false for an empty array.
     */
    public final boolean shouldShowRationale(String[] permissions) {
        int length = permissions.length;
        boolean result = false;
        for (int i = 0; i < length; i++) {
            boolean shouldShow;
            if (host instanceof Activity) {
                shouldShow = ActivityCompat.shouldShowRequestPermissionRationale((Activity) host, permissions[i]);
            } else {
                shouldShow = ((Fragment) host).shouldShowRequestPermissionRationale(permissions[i]);
            }
            if (shouldShow) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * True when any permission has no entry stored by handleResults or dispatchResult, meaning it
     * has not yet passed through either of them; it does not check the current grant state.
     */
    public final boolean hasUngrantedPermission(String[] permissions) {
        boolean result = false;
        for (String permission : permissions) {
            if (TextUtils.isEmpty(SpUtil.getString(CoreApplication.getInstance(), permission))) {
                result = true;
                break;
            }
        }
        return result;
    }
}
