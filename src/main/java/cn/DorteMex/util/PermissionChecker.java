/*
 * Checks runtime permissions and points the user to the app's permission settings. The dialog
 * builders show a message with a cancel button and a settings button; the settings button calls
 * openAppPermissionSettings, which picks a screen by RomType.getBrand and falls back to the
 * general settings screen when the first one cannot start. On ROM_MIUI, readMiuiVersion runs
 * getprop to choose between security-center editors. onPermissionDenied shows the dialog on
 * TuHuApplication's current activity.
 */
package cn.DorteMex.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuApplication;

import com.core.android.CoreApplication;
import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.core.support.AppContextHolder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class PermissionChecker {

    /**
     * All three return false for a null context, so isPermissionDenied(null, p) and
     * hasPermission(null, p) are both false; with a context, isPermissionDenied and
     * isPermissionNotGranted agree, since checkSelfPermission returns only PERMISSION_GRANTED or
     * PERMISSION_DENIED.
     */
    public static boolean isPermissionDenied(Context mContext, String permission) {
        return mContext != null && ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_DENIED;
    }

    public static boolean hasPermission(Context mContext, String permission) {
        return mContext != null && ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isPermissionNotGranted(Context mContext, String permission) {
        return mContext != null && ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Resolves titleId to a string and shows the dialog with the default cancel label and no extra
     * handlers.
     */
    public static void showMissingPermissionDialog(Context mContext, @StringRes int titleId) {
        buildPermissionDialog(mContext, mContext.getString(titleId), null, null, null);
    }

    /**
     * Like showMissingPermissionDialog, but with a caller-chosen cancel label and handlers for
     * both buttons.
     */
    public static void showPermissionDialogWithButtons(Context mContext, @StringRes int titleId, @StringRes int cancelId, DialogInterface.OnClickListener onCancelClick, DialogInterface.OnClickListener onOKClick) {
        buildPermissionDialog(mContext, mContext.getString(titleId), mContext.getString(cancelId), onCancelClick, onOKClick);
    }

    public static void showPermissionDialog(Context mContext, String title) {
        buildPermissionDialog(mContext, title, null, null, null);
    }

    /**
     * The context must be able to host a dialog, such as the activity onPermissionDenied passes.
     * The message puts a fixed prefix before the title; an empty or null cancel label falls back
     * to R.string.cancel.
     */
    public static void buildPermissionDialog(final Context context, String title, String cancel, DialogInterface.OnClickListener onCancel, DialogInterface.OnClickListener onOK) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog dialog = builder.create();
        builder.setMessage("当前应用缺少" + title + "");
        // A caller's onCancel replaces the default handler, which dismisses the created dialog and
        // reports the click to the auto-track helper.
        builder.setNegativeButton(TextUtils.isEmpty(cancel) ? context.getString(R.string.cancel) : cancel, onCancel == null ? new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog_, int which) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog_, which);
            }
        } : onCancel);
        builder.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                // Settings are opened before onOK runs; openAppPermissionSettings catches its own
                // failures, so onOK runs even when no settings screen could start.
                openAppPermissionSettings();
                if (onOK != null) {
                    onOK.onClick(dialog, which);
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.show();
    }

    /**
     * Same as buildPermissionDialog, except the message is title followed directly by message; no
     * dialog title is set.
     */
    public static void showPermissionDialogWithTitle(final Context context, String title, String message, String cancel, DialogInterface.OnClickListener onCancel, DialogInterface.OnClickListener onOK) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog dialog = builder.create();
        builder.setMessage(title + "" + message + "");
        builder.setNegativeButton(TextUtils.isEmpty(cancel) ? context.getString(R.string.cancel) : cancel, onCancel == null ? new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog_, int which) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog_, which);
            }
        } : onCancel);
        builder.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                openAppPermissionSettings();
                if (onOK != null) {
                    onOK.onClick(dialog, which);
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.show();
    }

    /**
     * A permission was denied for good ("don't ask again"): the activity in front offers the app's
     * permission settings (the same dialog as showPermissionDialog). Nothing is shown when no
     * activity is in front.
     */
    public static void onPermissionDenied() {
        TuHuApplication application = TuHuApplication.getInstance();
        Activity activity = application != null ? application.getCurrentActivity() : null;
        // An activity that is finishing counts as none.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        showPermissionDialog(activity, "所需权限");
    }

    public static void openAppPermissionSettings() {
        // 跳转到应用设置界面
        Intent intent = new Intent();
        // The intent is started from the CoreApplication instance, not an activity, which requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        String pkg = AppContextHolder.getContext().getPackageName();
        // The ROM_HUAWEI brand gets an explicit component for its permission manager screen, with
        // the package name passed in the packageName extra.
        if (RomType.getBrand() == ChannelUtil.ROM_HUAWEI) {
            intent.putExtra("packageName", pkg);
            intent.setComponent(new ComponentName("", "com.huawei.permissionmanager.ui.MainActivity"));
        } else if (RomType.getBrand() == ChannelUtil.ROM_MIUI) {
            // The version name picks one of two security-center editor activities; any other
            // value, including null from a failed read, falls through to the app details screen.
            String name = readMiuiVersion();
            if ("".equals(name) || "".equals(name)) {
                intent.setAction("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                intent.putExtra("extra_pkgname", pkg);
            } else if ("".equals(name) || "".equals(name)) {
                intent.setAction("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                intent.putExtra("extra_pkgname", pkg);
            } else {
                intent.setData(Uri.parse("package:" + pkg));
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            }
        } else {
            // Every other brand opens the standard app details screen for this package.
            intent.setData(Uri.parse("package:" + pkg));
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        }
        // If the chosen screen cannot start, the general settings screen is tried once, unless the
        // failing intent already was ACTION_SETTINGS; only the second failure is reported.
        try {
            CoreApplication.getInstance().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            String action = intent.getAction();
            if (action == null || !action.equals(Settings.ACTION_SETTINGS)) {
                intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_SETTINGS);
                try {
                    CoreApplication.getInstance().startActivity(intent);
                } catch (Exception e1) {
                    DTReportAPI.reportException(e1, null);
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs getprop for the ro.miui.ui.version.name property and returns its first output line, or
     * null when the command fails with an IOException or prints nothing. The finally block closes
     * the reader and destroys the process on every path.
     */
    public static String readMiuiVersion() {
        BufferedReader bufferedReader = null;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("getprop ro.miui.ui.version.name");
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            String line = bufferedReader.readLine();
            bufferedReader.close();
            return line;
        } catch (IOException ex) {
            DTReportAPI.reportException(ex, null);
            ex.printStackTrace();
            return null;
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                    DTReportAPI.reportException(e, null);
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
    }
}
