/*
 * Builds runtime-permission requests for an Activity or Fragment through a fluent chain, and
 * offers static helpers that check permissions, interpret request results and open the app's
 * settings page. A caller sets the permissions, the request code, a callback with rationale text,
 * and optionally a dismiss listener and a force-show flag, then calls request(). The instance
 * fields hold that setup and are read later, when dialog buttons are pressed. request() first
 * checks AppState.enablePushNotice, then reports readiness if everything is granted; otherwise it
 * shows a rationale dialog whose confirm button issues the system request. handleRequestResult
 * turns the finished request's grant array into success or failure and records each requested
 * permission in preferences.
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
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.screenshot.ScreenshotHelper;
import cn.DorteMex.ui.ActivityStack;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ChannelConfig;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.util.PreferenceUtil2;
import cn.DorteMex.util.TrackingHelper;
import cn.DorteMex.widget.CommonAlertDialog;

import com.core.android.CoreApplication;
import com.core.android.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

public class PermissionHelper2 {

    static final String TAG = "TuhuPermission";
    /**
     * Shared across all instances and overwritten by each rationale dialog that request() builds,
     * so isDialogShowing reports only the most recent one.
     */
    public static CommonAlertDialog alertDialog;
    /**
     * Preference flag set to true once the rationale dialog has been shown for a request that
     * includes fine location; later such requests cancel at once unless forceShow is set.
     */
    public static final String SP_KEY_FINE_LOCATION = "sp_access_fine_location";
    /**
     * When true, request() skips the early cancel that the fine-location flag would otherwise
     * trigger.
     */
    private boolean forceShow;

    /**
     * The target is stored as Object; later code treats it as a Fragment when it is one, and
     * otherwise casts it to Activity or Context.
     */
    private PermissionHelper2(Activity activity) {
        target = activity;
    }

    private PermissionHelper2(Fragment fragment) {
        target = fragment;
    }

    public static PermissionHelper2 withActivity(Activity activity) {
        return new PermissionHelper2(activity);
    }

    public static PermissionHelper2 withFragment(Fragment fragment) {
        return new PermissionHelper2(fragment);
    }

    /**
     * Returns true only when no permission is denied; a null or empty array gives false, and a
     * null context throws inside the try and is logged, also giving false.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        try {
            if (context == null) {
                throw new RuntimeException("Context is null");
            }
            if (permissions == null || permissions.length == 0) {
                return false;
            }
            for (int i = 0; i < permissions.length; i++) {
                // Outside an incoming binder call, the calling pid and uid are this process's own,
                // so this checks the app itself.
                if (context.checkPermission(permissions[i], Binder.getCallingPid(), Binder.getCallingUid()) == PackageManager.PERMISSION_DENIED) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            LogUtil2.debug(e.getMessage());
        }
        return false;
    }

    /**
     * 获取MIUI版本号
     *
     * @return MIUI版本号，读取失败时为null
     */
    private static String getMiuiVersion() {
        BufferedReader reader = null;
        String MiuiVersion = null;
        Process process = null;

        try {
            // Runs the getprop shell command and keeps only the first line of its output; readLine
            // returns null if the property prints nothing.
            process = Runtime.getRuntime().exec("getprop ro.miui.ui.version.name");
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            MiuiVersion = reader.readLine();
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every path, closing the reader quietly and destroying the child process so
            // it is not left running.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e) {
            }
            if (process != null) {
                process.destroy();
            }
        }
        StringUtils.logErrorConcat("MiuiVersion = ", MiuiVersion);
        return MiuiVersion;
    }

    // 判断权限值 是否为空
    private boolean anyPermissionValueEmpty(String[] permissions) {
        for (String permission : permissions) {
            if (TextUtils.isEmpty(PreferenceUtil2.getString(CoreApplication.getInstance(), permission))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isDialogShowing() {
        return alertDialog != null && alertDialog.isShowing();
    }

    // 权限请求是否需要解释
    private boolean shouldShowRationale(final String[] permissions) {
        boolean isShowRationale = false;
        for (int i = 0, len = permissions.length; i < len; i++) {
            if (target instanceof Activity) {
                isShowRationale = ActivityCompat
                        .shouldShowRequestPermissionRationale(((Activity) target),
                                permissions[i]);
            } else {
                isShowRationale = ((Fragment) target).shouldShowRequestPermissionRationale(permissions[i]);
            }
            if (isShowRationale) {
                break;
            }
        }
        return isShowRationale;
    }

    private void notifyDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    private void notifyCancel(DialogInterface dialog) {
        if (callback != null) {
            callback.onCancel(permissions);
        }
    }

    /**
     * Logs the click, then issues the system permission prompt with the stored permissions and
     * request code; the fragment flag routes the result to the Fragment's own result callback
     * rather than the Activity's.
     */
    private void onSettingClick(String v, boolean fragment, DialogInterface dialog) {
        TrackingHelper.trackAlertDialog(v, "", "点击", "去设置", "");
        if (fragment) {
            ((Fragment) target).requestPermissions(permissions, requestCode);
        } else {
            ActivityCompat.requestPermissions((Activity) target, permissions, requestCode);
        }
    }

    /**
     * Logs the close click and reports the stored permissions to the callback as cancelled.
     */
    private void onCloseClick(String v, DialogInterface dialog) {
        TrackingHelper.trackAlertDialog(v, "", "关闭", "取消", "");
        if (callback != null) {
            callback.onCancel(permissions);
        }
    }

    /**
     * The Activity or Fragment passed to withActivity or withFragment; it supplies the Context and
     * receives the system request.
     */
    private Object target;
    private int requestCode;
    private String[] permissions;
    private PermissionCallback2 callback;
    /**
     * Text shown as the content of the rationale dialog that request() builds.
     */
    private String rationale;
    private DismissListener dismissListener;

    /**
     * 请求结果回调
     *
     * @param requestCode   请求码
     * @param permissions   请求的权限组
     * @param grantResults  请求的结果码
     * @param resultListener 请求结果回调
     */
    public static void handleRequestResult(Activity activity, int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults, PermissionResultListener resultListener) {
        // Loops over grantResults, not permissions; an empty result array means the request was
        // interrupted and is reported as failed.
        int len = grantResults.length;
        // Marks every requested permission as asked before the empty-result check, so even an
        // interrupted request is recorded; this is done on API 23 and above only.
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PreferenceUtil2.putString(activity, permission, permission);
            }
        }
        if (len == 0) {
            if (resultListener != null) {
                resultListener.onFailed(requestCode);
            }
            return;
        }
        // Fails on the first result that is not granted; for example, grantResults {GRANTED,
        // DENIED} reaches index 1, calls onFailed and returns, so onSuccess is never reached.
        for (int i = 0; i < len; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (resultListener != null) {
                    StringUtils.newBuilderString("onRequestPermissionsResult ").append(permissions[i]).append("not granted ").toString();
                    resultListener.onFailed(requestCode);
                }
                return;
            }
        }
        if (resultListener != null) {
            resultListener.onSuccess(requestCode);
        }
    }

    /**
     * 显示设置对话框
     *
     * @param context 上下文
     * @param functionName 功能名称
     * @param permissions 权限名称
     */
    public static void showSettingDialog(Context context, String functionName, String permissions) {
        // Both buttons only dismiss the dialog; the settings button still opens the settings page,
        // because showSettingDialogBuild calls openAppSettings before this listener.
        showSettingDialogBuild(context, functionName, permissions, context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
    }

    /**
     * 弹出设置对话框后 关闭当前页面
     *
     * @param context 上下文
     * @param functionName 功能名称
     * @param permissions 权限名称
     * @param activity 点击按钮后关闭的页面
     */
    public static void showSettingDialogFinish(Context context, String functionName, String permissions, Activity activity) {
        // Both buttons dismiss the dialog and then finish the given activity, so the page closes
        // whichever button is pressed.
        showSettingDialogBuild(context, functionName, permissions, context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                activity.finish();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                activity.finish();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
    }

    /**
     * 显示设置对话框
     *
     * @param context 上下文
     * @param functionName 功能名称
     * @param permissions 权限名称
     * @param negativeButton 关闭按钮
     * @param negativeListener 关闭按钮点击事件
     * @param settingListener 设置按钮点击事件
     */
    public static void showSettingDialogBuild(final Context context, String functionName, String permissions,
                                              String negativeButton,
                                              DialogInterface.OnClickListener negativeListener,
                                              final DialogInterface.OnClickListener settingListener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog dialog = builder.create();
        // For example, functionName "扫码" and permissions "相机" give a message that begins
        // "扫码需要相机权限。", followed by the settings steps.
        String message = functionName
                + "需要" + permissions + "权限。\n"
                + "\n" + "请点击" + "\"" + "设置" + "\"" + "-" + "\"" + "权限" + "\"" + "-打开所需权限。" + "\n"
                + "\n" + "最后点击两次后退按钮，即可返回。";
        builder.setMessage(message);
        // An empty label falls back to the cancel string, and a null listener is replaced by one
        // that dismisses and tracks the click.
        builder.setNegativeButton(TextUtils.isEmpty(negativeButton) ? context.getString(R.string.cancel) : negativeButton,
                negativeListener == null ? new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
                    }
                } : negativeListener);
        builder.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                // Settings are opened before the caller's listener runs, so a listener that
                // finishes the activity does not stop the settings launch.
                openAppSettings();
                if (settingListener != null) {
                    settingListener.onClick(dialog, which);
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        final Dialog dg = builder.create();
        // With cancelable off, the back key and outside touches do not close the dialog; only its
        // two buttons do.
        dg.setCancelable(false);
        dg.show();
    }

    /**
     * 打开应用设置页面
     */
    public static void openAppSettings() {
        // FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from the application
        // context rather than from an Activity.
        Intent localIntent = new Intent();
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String packName = app.core.support.AppContextHolder.getContext().getPackageName();
        // ROM type 2 targets a vendor permission-manager component by explicit name and sets no
        // action, so the action stays null.
        if (ChannelConfig.getRomType() == 2) {
            // 华为
            localIntent.putExtra("packageName", packName);
            localIntent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));
        } else if (ChannelConfig.getRomType() == 1) {
            // MIUI
            String v = getMiuiVersion();
            // Versions V6 and V7 use one editor activity and V8 and V9 use another; any other
            // value, including null from a failed read, falls back to the standard app-details
            // page.
            if ("V6".equals(v) || "V7".equals(v)) {
                localIntent.setAction("miui.intent.action.APP_PERM_EDITOR");
                localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                localIntent.putExtra("extra_pkgname", packName);
            } else if ("V8".equals(v) || "V9".equals(v)) {
                localIntent.setAction("miui.intent.action.APP_PERM_EDITOR");
                localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                localIntent.putExtra("extra_pkgname", packName);
            } else {
                localIntent.setData(Uri.parse("package:" + packName));
                localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            }
        } else {
            localIntent.setData(Uri.parse("package:" + packName));
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        }
        // If the chosen screen cannot be started, the code retries once with the general settings
        // screen; the action check stops that retry from repeating an intent that already was
        // general settings.
        try {
            app.core.support.AppContextHolder.getContext().startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
            String action = localIntent.getAction();
            if (action == null || !action.equals(Settings.ACTION_SETTINGS)) {
                localIntent = new Intent();
                localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                localIntent.setAction(Settings.ACTION_SETTINGS);
                try {
                    app.core.support.AppContextHolder.getContext().startActivity(localIntent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public PermissionHelper2 setForceShow(boolean forceShow) {
        this.forceShow = forceShow;
        return this;
    }

    /**
     * Returns true only when every permission is granted, so an empty array gives true and a null
     * array throws on length; a detached Fragment's getContext returns null.
     */
    public boolean checkSelfPermissions(String[] permissions) {

        int len = permissions.length;

        Context context = target instanceof Fragment ? ((Fragment) target).getContext() : (Context) target;

        for (int i = 0; i < len; i++) {
            if (ContextCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 设置权限
     *
     * @param permissions 权限
     */
    public PermissionHelper2 setPermissions(String[] permissions) {

        this.permissions = permissions;
        return this;
    }

    /**
     * 设置请求码
     *
     * @param requestCode 请求码
     */
    public PermissionHelper2 setRequestCode(int requestCode) {

        this.requestCode = requestCode;
        return this;
    }

    /**
     * 执行请求
     */
    public void request() {
        boolean fragment = target instanceof Fragment;
        Context context = fragment ? ((Fragment) target).getContext() : (Context) target;
        // While enablePushNotice is false, no permission is requested; instead an agreement dialog
        // is shown whose cancel reports onCancel and whose confirm stops screenshot observing and
        // finishes every activity in the stack.
        if (!AppState.enablePushNotice) {

            // The cast requires the target to be an Activity, or a Fragment attached to one.
            new AgreementDialog.Builder((Activity) context)
                    .setTitle(context.getResources().getString(R.string.agreement_title))
                    .setContent(context.getResources().getString(R.string.keep_watching_content))
                    .setDetail(context.getResources().getString(R.string.keep_watching_detail))
                    .setEnterText(context.getResources().getString(R.string.keep_watching_open_again))
                    .setCancelText(context.getResources().getString(R.string.keep_watching_continue))
                    .setContentTextSize(16f)
                    .setDetailTextSize(14f)
                    .setShowClose(true)
                    .setCancelListener(dialog1 -> {
                        if (callback != null) {
                            callback.onCancel(permissions);
                        }
                    })
                    .setConfirmListener(dialog1 -> {
                        ScreenshotHelper.getInstance(context).stopObserving();
                        ActivityStack.getInstance().finishAll();
                    })
                    .build()
                    .show();

            return;
        }

        // When everything is already granted, only permissionReady is called and no dialog is
        // shown.
        if (checkSelfPermissions(permissions)) {

            if (callback != null) {

                callback.permissionReady(permissions);
            }
        } else {
            // Without a callback, a missing permission leads to nothing at all: no dialog, no
            // tracking, and no flag is set.
            if (callback != null) {
                // 定位权限弹窗已弹过且非强制显示时 直接取消
                if (PreferenceUtil2.getBoolean(SP_KEY_FINE_LOCATION, false)
                        && !forceShow
                        && permissions != null
                        && permissions.length > 0
                        && Arrays.asList(permissions)
                        .contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    callback.onCancel(permissions);
                    return;
                }

                {

                    // Confirming goes through onSettingClick to the system prompt, and cancelling
                    // goes through onCloseClick to onCancel; the dialog is kept in the static
                    // field for isDialogShowing.
                    alertDialog = new CommonAlertDialog
                            .Builder((Activity) context)
                            .setStyle(1)
                            .setContent(rationale)
                            .setCancelText("取消")
                            .setConfirmText("去申请")
                            .setCancelColor("#333333")
                            .setConfirmColor("#df3348")
                            .setConfirmListener(v -> onSettingClick("开启定位弹窗", fragment, v))
                            .setCancelListener(v -> onCloseClick("开启定位弹窗", v))
                            .create();

                    alertDialog.setCancelable(false);
                    alertDialog.setOnDismissListener(v -> {
                        notifyDismiss(v);
                    });
                    alertDialog.show();
                }
                TrackingHelper.trackAlertDialog("开启定位弹窗", "", "展示", "", "");
                // The flag is set after the dialog has been shown for any permission set that
                // contains fine location, including requests made with forceShow.
                if (permissions != null
                        && permissions.length > 0
                        && Arrays.asList(permissions)
                        .contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    PreferenceUtil2.putBoolean(SP_KEY_FINE_LOCATION, true);
                }
            }
        }
    }

    /**
     * Invoked each time the rationale dialog from request() is dismissed, whichever button closed
     * it.
     */
    public interface DismissListener {

        void onDismiss();
    }

    public PermissionHelper2 setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    /**
     * 设置权限回调
     *
     * @param callback 回调
     * @param rationale 拒绝权限说明
     */
    public PermissionHelper2 setCallback(PermissionCallback2 callback, String rationale) {

        // The rationale is used only as the rationale dialog's content, and the callback receives
        // the ready and cancel outcomes from request() and the dialog buttons.
        this.callback = callback;
        this.rationale = rationale;
        return this;
    }
}
