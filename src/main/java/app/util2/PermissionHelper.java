/*
 * Wraps the runtime permission API. filterUngranted collects the permissions that
 * ContextCompat.checkSelfPermission reports as not granted, and the request helpers pass names to
 * ActivityCompat.requestPermissions after casting the Context to Activity. The check methods sort
 * the result into exactly one callback: all granted, show rationale, or denied. They use
 * shouldShowRequestPermissionRationale to choose, and onRequestResult does the same for one
 * permission after the system replies. requestWithRationale first shows a KeFuAlertDialog and
 * requests only when its right button is pressed.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.tuhukefu.widget.KeFuAlertDialog;

import cn.DorteMex.Activity.Address.BundleFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 6.0 权限适配统一处理
 */
public class PermissionHelper {

    /**
     * Holds the dialog from the latest requestWithRationale call that found a missing permission.
     * It is replaced on each such call and never cleared here.
     */
    public static KeFuAlertDialog dialog;

    public static KeFuAlertDialog getDialog() {
        return dialog;
    }

    /**
     * 找出未授权的权限，一次性请求
     *
     * @param context     Activity
     * @param permissions 权限
     */
    public static void requestUngranted(Context context, String[] permissions, int requestCode) {
        // When everything is already granted, the full array is requested so the result reports
        // those grants.
        List<String> ungrantedList = filterUngranted(context, permissions);
        // Example: for {CAMERA, RECORD_AUDIO} with only CAMERA granted, only RECORD_AUDIO is
        // requested.
        if (ungrantedList.size() == 0) {
            requestArray(context, permissions, requestCode);
            return;
        }
        requestList(context, ungrantedList, requestCode);
    }

    /**
     * Called synchronously when nothing is missing. The request paths never call it, so a later
     * grant arrives only through the Activity's result callback.
     */
    public interface GrantedCheck {
        boolean onAlreadyGranted();
    }

    /**
     * Each check method, and onRequestResult, calls exactly one of these per call.
     */
    public interface PermissionCallback {
        void onAllGranted();

        void onDenied(String...permissions);

        void onShowRationale(String...permissions);
    }

    /**
     * 先判断是否有相应的权限，如果有，则执行对应的回调
     * 如果没有，则弹出一个对话框
     * 如果选择允许，则申请权限
     * 如果不允许，则关闭这个对话框
     *
     * @param context     当前Activity
     * @param permissions 需要的权限
     * @param message     提示信息
     */
    public static void requestWithRationale(final Context context, String[] permissions, String message
            , final int requestCode, GrantedCheck grantedCheck) {
        // When everything is granted, grantedCheck runs and no dialog is shown.
        final List<String> ungranted = filterUngranted(context, permissions);
        if (ungranted.size() == 0) {
            //已经有权限了
            grantedCheck.onAlreadyGranted();
            return;
        }
        // The bundle supplies the left and right button labels by key.
        Bundle data = BundleFactory.create("leftText", "取消", "rightText", "去申请");
        // The listener reads its own dialog through a local holder, so a later call that replaces
        // the static field does not change which dialog its cancel button dismisses.
        final KeFuAlertDialog[] shown = new KeFuAlertDialog[1];
        dialog = new KeFuAlertDialog(context, "权限申请提示", message, data,
                new KeFuAlertDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(boolean clickRight, Bundle data) {
                        // The right button requests the ungranted list captured at this call. The
                        // left button only dismisses, so neither a request nor a callback follows.
                        if (clickRight) {
                            requestList(context, ungranted, requestCode);
                        } else {
                            shown[0].dismiss();
                        }
                    }
                }, true);
        shown[0] = dialog;
        dialog.show();
    }

    /**
     * 单个权限请求，如果没有，就请求
     *
     * @param context    Activity
     * @param permission 单个权限
     */
    public static void requestSingle(Context context, String permission, int requestCode) {
        // An already granted permission leads to no request and no callback.
        if (!isGranted(context, permission)) {
            requestOne(context, permission, requestCode);
        }
    }

    /**
     * 先判断权限，再处理逻辑
     *
     * @param context    Activity
     * @param permission 权限
     * @param grantedCheck 已经拥有权限的具体操作
     */
    public static void requestOrRun(Context context, String permission, int requestCode, GrantedCheck grantedCheck) {
        if (isGranted(context, permission)) {
            grantedCheck.onAlreadyGranted();
        } else {
            requestOne(context, permission, requestCode);
        }
    }

    /**
     * 找出未授权的权限
     *
     * @return 未允许的权限
     */
    public static List<String> filterUngranted(Context context, String[] permissions) {
        List<String> ungranted = new ArrayList<>();
        // Keeps input order. Duplicate names that are ungranted appear more than once.
        for (int i = 0; i < permissions.length; i++) {
            if (!isGranted(context, permissions[i])) {
                ungranted.add(permissions[i]);
            }
        }
        return ungranted;
    }

    public static void checkPermissions(
            Context context, String[] permissions, PermissionCallback callback) {
        List<String> ungranted = filterUngranted(context, permissions);
        if (ungranted.size() == 0) {
            callback.onAllGranted();
        } else {
            // denied stays true only if no ungranted permission asks for a rationale. Example:
            // CAMERA needing a rationale and RECORD_AUDIO not gives onShowRationale with both.
            boolean denied = true;
            for (int i = 0; i < ungranted.size(); i++) {
                String permission = ungranted.get(i);
                if (shouldShowRationale(context, permission)) {
                    denied = false;
                    break;
                }
            }
            // Both callbacks receive only the ungranted names.
            String[] deniedArray = ungranted.toArray(new String[ungranted.size()]);
            if (denied) {
                callback.onDenied(deniedArray);
            } else {
                callback.onShowRationale(deniedArray);
            }
        }
    }

    public static void checkPermission(
            Context context, String permission, PermissionCallback callback) {
        if (isGranted(context, permission)) {
            callback.onAllGranted();
        } else {
            // A rationale is checked only when the permission is missing.
            if (shouldShowRationale(context, permission)) {
                callback.onShowRationale(permission);
            } else {
                callback.onDenied(permission);
            }
        }
    }

    /**
     * 返回某个权限是否已经被授权
     *
     * @param permission 权限
     * @return 是否已被授权
     */
    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 返回申请结果中的第一个权限是否被允许
     *
     * @param grantResults 允许结果
     * @return 是否被允许
     */
    public static boolean isAllGranted(int[] grantResults) {
        // Example: {GRANTED, DENIED} returns true, and an empty array, as after a cancelled
        // request, returns false.
        return grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 返回是否应向用户说明申请该权限的原因
     *
     * @param context    Activity
     * @param permission 权限
     * @return 是否应显示说明
     */
    public static boolean shouldShowRationale(Context context, String permission) {
        // The cast means a Context that is not an Activity throws ClassCastException.
        return ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission);
    }

    public static void checkPermissionsWithRationale(
            Context context, String[] permissions, PermissionCallback callback) {
        List<String> ungranted = filterUngranted(context, permissions);
        if (ungranted.size() == 0) {
            callback.onAllGranted();
        } else {
            // This uses the opposite rule: one ungranted permission without a rationale marks the
            // whole set denied. Either callback then receives the full permissions array, granted
            // ones included.
            boolean denied = false;
            for (int i = 0; i < ungranted.size(); i++) {
                if (!shouldShowRationale(context, ungranted.get(i))) {
                    denied = true;
                    break;
                }
            }
            if (denied) {
                callback.onDenied(permissions);
            } else {
                callback.onShowRationale(permissions);
            }
        }
    }

    public static void onRequestResult(
            Context context, String permission, int[] grantResults, PermissionCallback callback) {
        // After a denial, the rationale flag is read again to tell a plain denial from one that
        // warrants explaining.
        if (isAllGranted(grantResults)) {
            callback.onAllGranted();
        } else if (shouldShowRationale(context, permission)) {
            callback.onShowRationale(permission);
        } else {
            callback.onDenied(permission);
        }
    }

    public static void requestList(Context context, List<String> list, int requestCode) {
        // Copies the list into an array in the same order.
        String[] permissions = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            permissions[i] = list.get(i);
        }
        requestArray(context, permissions, requestCode);
    }

    public static void requestArray(Context context, String[] permissions, int requestCode) {
        // The system replies through the Activity's onRequestPermissionsResult with this
        // requestCode.
        ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
    }

    public static void requestOne(Context context, String permission, int requestCode) {
        ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
    }

    /**
     * 开启应用的设置
     */
    public static void openAppSettings(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity start the settings screen.
        Intent mIntent = new Intent();
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // A package-scheme URI names this app, so the details screen opens for it.
        Uri mUri = Uri.fromParts("package", context.getPackageName(), null);
        mIntent.setData(mUri);
        context.startActivity(mIntent);
    }

}
