/*
 * Checks runtime permissions, reads the SIM serial, and shows a dialog that explains a missing
 * permission and sends the user to a settings screen. The resource-id and message overloads pass
 * through showPermissionDialogFull. Its positive button, like that of showPermissionDialogCustom,
 * calls openAppPermissionSettings before any caller listener. openAppPermissionSettings picks an
 * intent by ChannelConfig.getRomType() and consults getMiuiVersion for rom type 1. If starting
 * that intent throws, it falls back to the general settings screen. These settings screens are
 * started from AppContextHolder's context rather than the dialog's.
 */
package cn.DorteMex.util;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.core.support.AppContextHolder;

import cn.DorteMex.util.StringUtils;

import com.core.android.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class LocationSettingUtil {

  /**
   * 获取SIM卡序列号，需要READ_PHONE_STATE权限且系统版本不高于Android 9
   */
  public static String getSimSerial(Context mContext) {
    // Any context other than an Application is swapped for its application context before the
    // permission check and service lookup.
    if (!(mContext instanceof Application)) {
      mContext = mContext.getApplicationContext();
    }
    int permissionCheck =
        ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE);
    if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
      // The serial is read only when READ_PHONE_STATE is granted and SDK_INT is at most P (API
      // 28); every other case returns null.
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
        TelephonyManager telephonyManager =
            (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getSimSerialNumber();
      }
    }
    return null;
  }

  /**
   * 检查APP没有授权
   *
   * @param context    context
   * @param permission 授权名
   * @return 结果
   */
  public static boolean isPermissionDenied(Context context, String permission) {
    // A null context returns false here, so a null context counts as neither denied nor granted.
    return null != context
        && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
  }

  /**
   * 检查APP已授权
   *
   * @param context    context
   * @param permission 授权名
   * @return 结果
   */
  public static boolean isPermissionGranted(Context context, String permission) {
    return null != context
        && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * 检查APP缺少授权
   *
   * @param context    context
   * @param permission 授权名
   * @return 结果
   */
  public static boolean isPermissionMissing(Context context, String permission) {
    // Tests "not granted" rather than "equals PERMISSION_DENIED"; like the other checks it returns
    // false for a null context, so isPermissionMissing(null, p) and isPermissionGranted(null, p)
    // are both false.
    return null != context
        && ContextCompat.checkSelfPermission(context, permission)
        != PackageManager.PERMISSION_GRANTED;
  }

  /**
   * 弹框显示消息，解释应用缺少权限的可能原因，引导用户手动获取权限
   */
  public static void showPermissionDialog(Context context, @StringRes int resAuth) {
    // resAuth must name a string resource; its text becomes the permission name placed into the
    // fixed message.
    showPermissionDialogWithMessage(context, context.getString(resAuth));
  }

  /**
   * 弹框显示消息，解释应用缺少权限的可能原因，引导用户手动获取权限
   */
  public static void showPermissionDialogWithListeners(Context context, @StringRes int resAuth,
      @StringRes int resCancel, DialogInterface.OnClickListener listenerCancel,
      DialogInterface.OnClickListener listenerOpenSetting) {
    showPermissionDialogFull(context, context.getString(resAuth),
        context.getString(resCancel), listenerCancel, listenerOpenSetting);
  }

  /**
   * 弹框显示消息，解释应用缺少权限的可能原因，引导用户手动获取权限
   */
  public static void showPermissionDialogWithMessage(Context context, String message) {
    // Passing nulls gives the default cancel label, a default cancel handler and no extra settings
    // callback.
    showPermissionDialogFull(context, message, null, null, null);
  }

  /**
   * 弹框显示消息，解释应用缺少权限的可能原因，引导用户手动获取权限
   *
   * @param context                context
   * @param message               message
   * @param cancelText             取消的描述
   * @param listenerCancel         取消的监听
   * @param listenerOpenSetting 打开设置的监听
   */
  public static void showPermissionDialogFull(Context context,
      String message,
      String cancelText,
      DialogInterface.OnClickListener listenerCancel,
      DialogInterface.OnClickListener listenerOpenSetting) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    AlertDialog dialog = builder.create();

    // message is inserted as the permission name inside fixed explanatory text, followed by steps
    // for the settings screen.
    builder.setMessage("当前应用缺少" + message + "权限。\n"
        + "\n请点击\"设置\"-\"权限\"-打开所需权限。"
        + "\n\n最后点击两次后退按钮，即可返回。");
    // A null or empty cancelText falls back to R.string.cancel, and a null listenerCancel is
    // replaced by a handler of its own, so the negative button always has both a label and a
    // handler.
    builder.setNegativeButton(TextUtils.isEmpty(cancelText) ? context.getString(R.string.cancel) :
            cancelText,
        listenerCancel == null ? new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int which) {
            dialog.dismiss();

          }
        } : listenerCancel);

    builder.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // The settings screen is opened first; the caller's listener, if any, runs afterwards with
        // the same dialog and button.
        openAppPermissionSettings();
        if (listenerOpenSetting != null) {
          listenerOpenSetting.onClick(dialog, which);
        }
      }
    });
    builder.show();
  }

  public static void showPermissionDialogCustom(Context context,
      String message,
      String permissionName,
      String cancelText,
      DialogInterface.OnClickListener listenerCancel,
      DialogInterface.OnClickListener listenerOpenSetting) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    AlertDialog dialog = builder.create();

    // Unlike showPermissionDialogFull, the caller's message opens the text and permissionName is
    // inserted after it; the buttons behave the same way.
    builder.setMessage(message + "缺少" + permissionName + "权限。\n"
        + "\n请点击\"设置\"-\"权限\"-打开所需权限。"
        + "\n\n最后点击两次后退按钮，即可返回。");
    builder.setNegativeButton(TextUtils.isEmpty(cancelText) ? context.getString(R.string.cancel) :
            cancelText,
        listenerCancel == null ? new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int which) {
            dialog.dismiss();
          }
        } : listenerCancel);
    builder.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        openAppPermissionSettings();
        if (listenerOpenSetting != null) {
          listenerOpenSetting.onClick(dialog, which);
        }
      }
    });
    builder.show();
  }

  public static void openAppPermissionSettings() {
    Intent intent = new Intent();
    // NEW_TASK is needed because the intent is started from AppContextHolder's context, not from
    // an Activity.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    String packageName = AppContextHolder.getContext().getPackageName();

    // Rom type 2 targets an explicit component and passes the package name as an extra; this
    // intent has no action set.
    if (ChannelConfig.getRomType() == 2) {
//华为适配权限跳转界面
      intent.putExtra("packageName", packageName);
      intent.setComponent(new ComponentName("com.huawei.systemmanager",
          "com.huawei.permissionmanager.ui.MainActivity"));
    } else if (ChannelConfig.getRomType() == 1) {
//小米MIUI系统适配
      String MiuiVer = getMiuiVersion();
      if ("V6".equals(MiuiVer) || "V7".equals(MiuiVer)) {
        intent.setAction("miui.intent.action.APP_PERM_EDITOR");
        intent.setClassName("com.miui.securitycenter",
            "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
        intent.putExtra("extra_pkgname", packageName);
      } else if ("V8".equals(MiuiVer) || "V9".equals(MiuiVer)) {
        intent.setAction("miui.intent.action.APP_PERM_EDITOR");
        intent.setClassName("com.miui.securitycenter",
            "com.miui.permcenter.permissions.PermissionsEditorActivity");
        intent.putExtra("extra_pkgname", packageName);
      } else {
        intent.setData(Uri.parse("package:" + packageName));
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      }
    } else {
      // The default is the platform app details page for this package, addressed by a package:
      // URI.
      intent.setData(Uri.parse("package:" + packageName));
      intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    }

    try {
      AppContextHolder.getContext().startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
      // When the chosen intent cannot be started, the general settings screen is tried instead,
      // unless the failed intent already had that action; a second failure is only logged.
      String action = intent.getAction();
      if (action != null) {
        if (action.equals(Settings.ACTION_SETTINGS)) {
          return;
        }
      }
      Intent settingsIntent = new Intent();
      settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      settingsIntent.setAction(Settings.ACTION_SETTINGS);
      try {
        AppContextHolder.getContext().startActivity(settingsIntent);
      } catch (Exception e1) {
        e1.printStackTrace();
      }
    }
  }

  /**
   * 获取miui版本号
   */
  private static String getMiuiVersion() {
    String line = null;
    BufferedReader input = null;
    Process p = null;
    try {
      // Runs getprop as a child process and keeps the first line of its output; readLine gives
      // null if the output is empty.
      p =
          Runtime.getRuntime().exec("getprop ro.miui.ui.version.name");
      input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
      line = input.readLine();
      input.close();
    } catch (IOException ex) {
      ex.printStackTrace();
      // An IOException returns null, which openAppPermissionSettings treats like an unrecognised
      // version.
      return null;
    } finally {
      // The finally block closes the reader again so it is also released when readLine throws, and
      // it destroys the process on every path.
      if (null != input) {
        try {
          input.close();
        } catch (Exception e) {
        }
      }
      if (p != null) {
        p.destroy();
      }
    }
    StringUtils.logErrorConcat("MiuiVersion = ",line);
    return line;
  }
}
