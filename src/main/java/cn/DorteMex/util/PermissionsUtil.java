/*
 * Checks runtime permissions, reads the SIM serial number, and sends the user to the system screen
 * where permissions are granted. The dialog methods build an AlertDialog whose negative button
 * defaults to a cancel label and a dismissing listener, and whose "setting" button calls
 * openAppSettings and then any caller listener; the listeners built here report clicks through
 * SensorsDataAutoTrackHelper. openAppSettings picks a vendor permission screen using
 * PhoneModelUtil.getRomType and, for MIUI, getMiuiVersion, and falls back to the general settings
 * screen when the launch fails.
 */
package cn.DorteMex.util;

import cn.DorteMex.util.LogUtil;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.core.android.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.sdk.TuHuCoreInit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class PermissionsUtil {
    /**
     * Returns null unless READ_PHONE_STATE is granted (0 is PackageManager.PERMISSION_GRANTED);
     * only then is TelephonyManager asked.
     */
    public static String getSimSerialNumber2(Context context) {
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }
        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == 0) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getSimSerialNumber();
        }
        return null;
    }

    /**
     * Delegates to the five-argument form with null button text and listeners, so all the defaults
     * apply.
     */
    public static void showPermissionDialog(final Context context, String permissionName) {
        showPermissionDialog(context, permissionName, null, null, null);
    }

    // Reads the MIUI version name from the system properties via "getprop".
    private static String getMiuiVersion() {
        String line;
        String propName = "ro.miui.ui.version.name";
        BufferedReader input = null;
        Process p = null;
        try {
            // getprop runs as a separate process and only the first line of its output is kept;
            // readLine gives null when the process prints nothing.
            p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException e) {
            // An IOException from exec or reading gives null, which openAppSettings handles like
            // any unrecognised version.
            e.printStackTrace();
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e2) {
                }
            }
            if (p != null) {
                try {
                    p.getErrorStream().close();
                    p.getOutputStream().close();
                } catch (Exception e3) {
                }
                p.destroy();
            }
        }
        LogUtil.info("MiuiVersion = " + line);
        return line;
    }

    /**
     * Resolves the string resource and uses it as the permission name, with default button text
     * and listeners.
     */
    public static void showMissingPermissionDialog(final Context context, @StringRes int stringId) {
        showPermissionDialog(context, context.getString(stringId), null, null, null);
    }

    /**
     * Same as the five-argument form, with the message name and the button text both taken from
     * resources.
     */
    public static void showMissingPermissionDialogWithIds(final Context context, @StringRes int stringId, @StringRes int btnTextId, DialogInterface.OnClickListener onCancelClick, DialogInterface.OnClickListener onSettingClick) {
        showPermissionDialog(context, context.getString(stringId), context.getString(btnTextId), onCancelClick, onSettingClick);
    }

    /**
     * btnText labels the negative button, and a null or empty value falls back to R.string.cancel;
     * a null onCancelClick is replaced by a listener that dismisses and tracks the click.
     */
    public static void showPermissionDialog(final Context context, String permissionName, String btnText, DialogInterface.OnClickListener onCancelClick, final DialogInterface.OnClickListener onSettingClick) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog dialog = builder.create();
        // The message embeds permissionName in fixed text that tells the user to open settings,
        // then permissions, and then press back twice.
        builder.setMessage("当前应用缺少" + permissionName + "权限。\n\n请点击\"设置\"-\"权限\"-打开所需权限。\n\n最后点击两次后退按钮，即可返回。");
        String btnText2 = TextUtils.isEmpty(btnText) ? context.getString(R.string.cancel) : btnText;
        if (onCancelClick == null) {
            onCancelClick = new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog2, int which) {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackDialog(dialog2, which);
                }
            };
        }
        builder.setNegativeButton(btnText2, onCancelClick);
        // Settings are requested before onSettingClick runs, so a caller listener acts after the
        // launch attempt.
        builder.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog2, int which) {
                PermissionsUtil.openAppSettings();
                if (onSettingClick != null) {
                    onSettingClick.onClick(dialog2, which);
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog2, which);
            }
        });
        builder.show();
    }

    /**
     * Same flow as showPermissionDialog, except that the message starts with title and embeds
     * message as the permission name.
     */
    public static void showPermissionDialogWithMessage(Context context, String title, String message, String btnText, DialogInterface.OnClickListener onCancelClick, final DialogInterface.OnClickListener onSettingClick) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog dialog = builder.create();
        builder.setMessage(title + "缺少" + message + "权限。\n\n请点击\"设置\"-\"权限\"-打开所需权限。\n\n最后点击两次后退按钮，即可返回。");
        String btnText2 = TextUtils.isEmpty(btnText) ? context.getString(R.string.cancel) : btnText;
        if (onCancelClick == null) {
            onCancelClick = new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog2, int which) {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackDialog(dialog2, which);
                }
            };
        }
        builder.setNegativeButton(btnText2, onCancelClick);
        builder.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog2, int which) {
                PermissionsUtil.openAppSettings();
                if (onSettingClick != null) {
                    onSettingClick.onClick(dialog2, which);
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog2, which);
            }
        });
        builder.show();
    }

    public static void openAppSettings() {
        Intent configIntent = new Intent();
        // Android requires NEW_TASK when the starting context is not an Activity, and the kind of
        // context is not checked here.
        configIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String pkg = TuHuCoreInit.getContext().getPackageName();
        // Code 2 opens the Huawei permission manager with a packageName extra. Code 1 reads the
        // MIUI version and uses one editor activity for V6/V7 and another for V8/V9. Other MIUI
        // versions and all other ROMs open the standard app details page for package:<pkg>.
        if (PhoneModelUtil.getRomType() == 2) {
            configIntent.putExtra("packageName", pkg);
            configIntent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));
        } else if (PhoneModelUtil.getRomType() == 1) {
            String miuiVersion = getMiuiVersion();
            if ("V6".equals(miuiVersion) || "V7".equals(miuiVersion)) {
                configIntent.setAction("miui.intent.action.APP_PERM_EDITOR");
                configIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                configIntent.putExtra("extra_pkgname", pkg);
            } else if ("V8".equals(miuiVersion) || "V9".equals(miuiVersion)) {
                configIntent.setAction("miui.intent.action.APP_PERM_EDITOR");
                configIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                configIntent.putExtra("extra_pkgname", pkg);
            } else {
                configIntent.setData(Uri.parse("package:" + pkg));
                configIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            }
        } else {
            configIntent.setData(Uri.parse("package:" + pkg));
            configIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        }
        // If the chosen screen cannot be opened, the general settings screen is tried once; the
        // action check avoids retrying an intent that already targeted it, and the Huawei intent,
        // which has no action, always gets the retry.
        try {
            TuHuCoreInit.getContext().startActivity(configIntent);
        } catch (Exception e) {
            e.printStackTrace();
            String action = configIntent.getAction();
            if (action != null && action.equals("android.settings.SETTINGS")) {
                return;
            }
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.SETTINGS");
            try {
                TuHuCoreInit.getContext().startActivity(intent);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * A null context counts as not denied; otherwise any result other than 0 (granted) is reported
     * as denied.
     */
    public static boolean isPermissionDenied(Context context, String manifestPermission) {
        return (context == null || ContextCompat.checkSelfPermission(context, manifestPermission) == 0) ? false : true;
    }
}
