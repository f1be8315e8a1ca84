/*
 * Runs a runtime permission request with an optional explanation dialog and reports outcomes
 * through two listener interfaces. A caller chains with(), setRequestCode, setPermissions and
 * optionally setRationale, then calls requestPermissions2. The target's permission callback must
 * forward to onRequestPermissionsResult. That method stores each requested permission in shared
 * preferences, which feeds the "never requested" test here, and then calls the result listener.
 * Static helpers show a dialog that opens the app's settings screen, chosen by ROM type.
 */
package cn.DorteMex.util.permission;

import cn.DorteMex.util.StringUtils;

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

import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.PhoneModelUtil;
import cn.DorteMex.util.SharePreferenceUtil;

import com.core.android.CoreApplication;
import com.core.android.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.sdk.TuHuCoreInit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class TuhuPermission {
    /**
     * Must be set before requestPermissions2, which reads its length without a null check.
     */
    private String[] permissions;

    /**
     * Passed unchanged to the system request and echoed back through onRequestPermissionsResult;
     * it stays 0 unless setRequestCode is called.
     */
    private int requestCode;

    /**
     * Optional; when it is null no explanation dialog is shown, and an already granted set
     * triggers no callback.
     */
    private TuhuPermissionRationalListner rationalListener;

    private String rationale;

    /**
     * Either an Activity or an androidx Fragment, since the private constructors accept only these
     * two; every later cast relies on this.
     */
    private Object target;

    static final String TAG = "TuhuPermission";

    private TuhuPermission(Fragment fragment) {
        target = fragment;
    }

    public static TuhuPermission with(Fragment fragment) {
        return new TuhuPermission(fragment);
    }

    private TuhuPermission(Activity activity) {
        target = activity;
    }

    public static TuhuPermission with(Activity activity) {
        return new TuhuPermission(activity);
    }

    public TuhuPermission setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public TuhuPermission setPermissions(String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    public TuhuPermission setRationale(TuhuPermissionRationalListner rationalListener, String rationale) {
        this.rationalListener = rationalListener;
        this.rationale = rationale;
        return this;
    }

    /**
     * The result of an actual system request does not come back to this method; it arrives through
     * the target's permission callback.
     */
    public void requestPermissions2() {
        if (allPermissionsGranted(permissions)) { //已经全部授权
            if (rationalListener != null) {
                rationalListener.permissionReady(permissions);
            }
        } else { //没有授权，请求权限
            Context context;
            final boolean isFragment = target instanceof Fragment;
            if (isFragment) {
                context = ((Fragment) target).getContext();
            } else {
                // An Activity target serves as the dialog context itself; a Fragment must be
                // attached, or getContext() returns null.
                context = (Context) target;
            }
            // Example: on a first request no preference entry exists yet, so the dialog shows even
            // while the system rationale flag is still false.
            if (this.rationalListener != null && (shouldShowRationale(permissions) || isAnyPreferenceEmpty(permissions))) { //需要向用户解释

                // The builder's setters and create call build it; the message is the
                // rationale text.
                Dialog dialog = new AlertDialog.Builder(context).setMessage(rationale)
                        .setPositiveButton(R.string.permissions_apply,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // isFragment is final so the anonymous listener can read
                                        // it; a Fragment request routes the results to the
                                        // fragment's own callback.
                                        if (isFragment) { //fragment发出的请求权限
                                            ((Fragment) target).requestPermissions
                                                    (permissions, requestCode);
                                        } else {
                                            ActivityCompat.requestPermissions((Activity) target,
                                                    permissions, requestCode);
                                        }
                                        // Reports the click to the SensorsData analytics helper
                                        // after the request is sent.
                                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                                    }
                                }).setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Cancelling sends no system request, so
                                        // onRequestPermissionsResult never runs and nothing is
                                        // stored.
                                        if (rationalListener != null) {
                                            rationalListener.onCancel(permissions);
                                        }
                                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                                    }
                                }).create();
                // The dialog cannot be cancelled, so the user must press one of its two buttons
                // and one of the two callback paths always runs.
                dialog.setCancelable(false);
                dialog.show();
            } else { //申请权限
                // With no rationale listener, or nothing to explain, the system is asked straight
                // away.
                if (isFragment) {
                    ((Fragment) target).requestPermissions(permissions, requestCode);
                } else {
                    ActivityCompat.requestPermissions((Activity) target, permissions, requestCode);
                }
            }
        }
    }

    private boolean shouldShowRationale(String[] perms) {
        final int permissionCount = perms.length;
        for (int i = 0; i < permissionCount; i++) {
            // Returns true as soon as any one permission needs an explanation; the ternary assumes
            // the target is an Activity or a Fragment.
            boolean shouldShow = target instanceof Activity ? ActivityCompat.shouldShowRequestPermissionRationale((Activity) target, perms[i]) : ((Fragment) target).shouldShowRequestPermissionRationale(perms[i]);
            if (shouldShow) {
                return true;
            }
        }
        return false;
    }

    private boolean allPermissionsGranted(String[] perms) {
        final int permissionCount = perms.length;
        // A Fragment's context comes from getContext(), so the fragment must be attached.
        final Context context = target instanceof Fragment ? ((Fragment) target).getContext() : (Context) target;
        for (int i = 0; i < permissionCount; i++) {
            // Returns false on the first permission not granted; an empty array counts as all
            // granted, so permissionReady fires with nothing requested.
            if (ContextCompat.checkSelfPermission(context, perms[i])
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    // 有尚未申请过的权限时返回true
    private boolean isAnyPreferenceEmpty(String[] perms) {
        boolean hasEmpty = false;
        final int permissionCount = perms.length;
        for (int i = 0; i < permissionCount; i++) {
            // The keys are the permission names themselves, written by onRequestPermissionsResult;
            // an empty or missing value means the permission has not yet gone through a system
            // request.
            String preString = SharePreferenceUtil.getString(CoreApplication.application, perms[i]);
            if (TextUtils.isEmpty(preString)) {
                hasEmpty = true;
                break;
            }
        }
        return hasEmpty;
    }

    private static String getMiuiVersion() {
        String line = null;
        BufferedReader input = null;
        Process p = null;
        try {
            // Runs getprop for the ro.miui.ui.version.name property and takes the first line of
            // its output; readLine gives null if there is no output.
            p = Runtime.getRuntime().exec("getprop " + "ro.miui.ui.version.name");
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        } finally {
            // The reader and process are released on every path, including the early return from
            // the catch.
            try {
                if (input != null) {
                    input.close();
                }
            } catch (Exception e) {
            }
            if (p != null) {
                p.destroy();
            }
        }
        StringUtils.concat("MiuiVersion = ", line);
        return line;
    }


    /**
     * 记录已申请过的权限，并把授权结果回调给监听者
     */
    public static void onRequestPermissionsResult(
            Activity activity, int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults, TuhuPermissionResultListerner callback) {
        // Callbacks follow grantResults; a cancelled request gives an empty array and so reports
        // failure.
        final int permissionCount = grantResults.length;
        // From API 23 every requested permission is stored with its own name as the value. This
        // runs before the results are checked, so denied permissions are recorded as asked too.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permitionType : permissions) {
                SharePreferenceUtil.putString(activity, permitionType, permitionType);
            }
        }
        // An empty grantResults array, as from an interrupted request, reports failure.
        if (permissionCount == 0) {
            if (callback != null) {
                callback.onFailed(requestCode);
            }
            return;
        }
        for (int i = 0; i < permissionCount; i++) {
            // The first denial ends the loop and reports failure once; for example, results
            // {GRANTED, DENIED} give onFailed and never onSuccess.
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (callback != null) {
                    // 拼接未授权的日志内容
                    (new Object[1])[0] = StringUtils.appendTwoStrings(StringUtils.newBuilder("onRequestPermissionsResult "),
                            permissions[i], "not granted ");
                    callback.onFailed(requestCode);
                }
                return;
            }
        }
        // Reached only when every entry was granted.
        if (callback != null) {
            callback.onSuccess(requestCode);
        }
    }


    /**
     * Both buttons dismiss the dialog and finish the given activity; the settings button first
     * opens app settings inside showDialog.
     */
    public static void showRationaleAndFinish(Context context, String appName, String permissionName, Activity activity) {
        showDialog(context, appName, permissionName, context.getString(R.string.cancel), new DialogInterface.OnClickListener() {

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
     * Same dialog without finishing anything; both buttons only dismiss it.
     */
    public static void showRationaleDialog(Context context, String appName, String permissionName) {
        showDialog(context, appName, permissionName, context.getString(R.string.cancel), new DialogInterface.OnClickListener() {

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
     * Shows a dialog that cannot be cancelled, whose message names the app and the permission. The
     * negative button runs positiveListener, and the positive settings button opens app settings
     * and then runs settingListener.
     */
    public static void showDialog(Context context, String appName, String permissionName, String buttonText, DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener settingListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog alertDialog = builder.create();
        builder.setMessage(appName + "需要" + permissionName + "权限。\n\n" +
                "请点击\"设置\"-\"权限\"-打开所需权限。\n\n最后点击两次后退按钮，即可返回。");

        // Null or empty buttonText falls back to the cancel string.
        String cancelBtnName = TextUtils.isEmpty(buttonText) ? context.getString(R.string.cancel) : buttonText;
        if (positiveListener == null) {
            positiveListener = new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            };
        }

        builder.setNegativeButton(cancelBtnName, positiveListener);

        builder.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog,
                                int which) {
                // Settings open before settingListener runs, so a listener that finishes the
                // activity does not stop the launch.
                openAppSettings();
                if (null != settingListener) {
                    settingListener.onClick(dialog, which);
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });

        // Created after every setter has run, so the shown dialog has the message and both
        // buttons.
        AlertDialog alertDialog2 = builder.create();
        alertDialog2.setCancelable(false);
        alertDialog2.show();
    }

    /**
     * Same check as PermissionUtil.hasPermissions: false for an empty array or any failure,
     * including a null context.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        boolean flag = true;
        try {
            if (context == null) {
                throw new RuntimeException("Context is null");
            }
            if ((permissions == null) || (permissions.length == 0)) {
                return false;
            }
            int pid = Binder.getCallingPid();
            int uid = Binder.getCallingUid();

            for (int i = 0; i < permissions.length; i++) {
                if (context.checkPermission(permissions[i], pid, uid) == PackageManager.PERMISSION_DENIED) {
                    flag = false;
                    break;
                }
            }
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            flag = false;
        }
        return flag;
    }

    /**
     * 判断当前机型，有相应适配使用相应打开页面，无法跳转进入设置页
     *
     * @type 0,通用（清单：小米，华为）；1,小米；2,华为
     */
    public static void openAppSettings() {
        // Uses the context from TuHuCoreInit rather than an Activity, which is why
        // FLAG_ACTIVITY_NEW_TASK is set on the intent.
        final String packageName = TuHuCoreInit.getContext().getPackageName();
        Intent localIntent = new Intent();
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // ROM type 2 targets a vendor system-manager component and passes the package name as an
        // extra.
        if (PhoneModelUtil.getRomType() == 2) {
            localIntent.putExtra("packageName", packageName);
            ComponentName comp = new ComponentName("com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity");
            localIntent.setComponent(comp);
        } else if (PhoneModelUtil.getRomType() == 1) {
            // ROM type 1 picks the editor class by version string: V6/V7 and V8/V9 get different
            // class names, and anything else, including null, gets the standard app details
            // screen.
            String version = getMiuiVersion();
            if ("V6".equals(version) || "V7".equals(version)) {
                localIntent.setAction("miui.intent.action.APP_PERM_EDITOR");
                localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                localIntent.putExtra("extra_pkgname", packageName);
            } else if ("V8".equals(version) || "V9".equals(version)) {
                localIntent.setAction("miui.intent.action.APP_PERM_EDITOR");
                localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                localIntent.putExtra("extra_pkgname", packageName);
            } else {
                localIntent.setData(Uri.parse("package:" + packageName));
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            }
        } else {
            localIntent.setData(Uri.parse("package:" + packageName));
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        }

        // If the chosen screen cannot start, for example because the vendor component is absent,
        // the code falls back to the general settings screen.
        try {
            TuHuCoreInit.getContext().startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
            String action = localIntent.getAction();
            // The retry is skipped only when the failed intent already used the general settings
            // action; none of the intents built above use it, so the fallback always runs after a
            // failure.
            if (action == null || !action.equals(Settings.ACTION_SETTINGS)) {
                Intent intent2 = new Intent();
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent2.setAction(Settings.ACTION_SETTINGS);
                try {
                    TuHuCoreInit.getContext().startActivity(intent2);
                } catch (Exception e1) {
                    // A failure of the fallback is only printed, and the user sees nothing.
                    e1.printStackTrace();
                }
            }
        }
    }

}
