package cn.DorteMex.util.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.SparseArray;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * 运行时权限请求：调用方设置 requestCode、permissions、callback 与 rationaleMessage 后调用 request()。
 * 已授权时直接回调 permissionReady；否则先弹出说明，确认后发起系统申请，取消则回调 onCancel。
 * 系统结果由页面的 onRequestPermissionsResult 交给 dispatchResult。
 */
public class PermissionRequest2 {

    /** requestPermissionsWithTip 的结果：已授权 */
    public static final int RESULT_GRANTED = 1;
    /** requestPermissionsWithTip 的结果：未授权或已取消 */
    public static final int RESULT_DENIED = 0;

    private static final SparseArray<TipResultCallback> PENDING_TIP_CALLBACKS = new SparseArray<>();

    private final Object target;
    public int requestCode;
    public String[] permissions;
    public PermissionCallback2 callback;
    public String rationaleMessage;

    public interface TipResultCallback {
        void onResult(int result);
    }

    public PermissionRequest2(Activity activity) {
        target = activity;
    }

    public PermissionRequest2(Fragment fragment) {
        target = fragment;
    }

    private Context getContext() {
        return target instanceof Fragment ? ((Fragment) target).getActivity() : (Context) target;
    }

    public void request() {
        Context context = getContext();
        if (context == null || permissions == null || permissions.length == 0) {
            return;
        }
        if (hasPermissions(context, permissions)) {
            if (callback != null) {
                callback.permissionReady(permissions);
            }
            return;
        }
        if (rationaleMessage == null || rationaleMessage.length() == 0) {
            requestSystemPermissions();
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(rationaleMessage)
                .setCancelable(false)
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onCancel(permissions);
                    }
                })
                .setPositiveButton("去申请", (dialog, which) -> {
                    dialog.dismiss();
                    requestSystemPermissions();
                })
                .show();
    }

    private void requestSystemPermissions() {
        if (target instanceof Fragment) {
            ((Fragment) target).requestPermissions(permissions, requestCode);
        } else if (target instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) target, permissions, requestCode);
        }
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        if (context == null || permissions == null || permissions.length == 0) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 读取相册图片所需的权限，Android 13 起为 READ_MEDIA_IMAGES
     */
    public static String[] getImagePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{"android.permission.READ_MEDIA_IMAGES"};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    public static String[] readImagesPermissions() {
        return getImagePermissions();
    }

    /**
     * 已授权时直接回调 RESULT_GRANTED；否则弹出标题与说明，确认后发起系统申请，
     * 结果在 dispatchResult 中回调，取消则回调 RESULT_DENIED。
     */
    public static void requestPermissionsWithTip(Activity activity, int requestCode, String[] permissions,
                                                 String title, String tip, TipResultCallback resultCallback) {
        if (activity == null) {
            return;
        }
        if (hasPermissions(activity, permissions)) {
            if (resultCallback != null) {
                resultCallback.onResult(RESULT_GRANTED);
            }
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(tip)
                .setCancelable(false)
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                    if (resultCallback != null) {
                        resultCallback.onResult(RESULT_DENIED);
                    }
                })
                .setPositiveButton("去申请", (dialog, which) -> {
                    dialog.dismiss();
                    if (resultCallback != null) {
                        PENDING_TIP_CALLBACKS.put(requestCode, resultCallback);
                    }
                    ActivityCompat.requestPermissions(activity, permissions, requestCode);
                })
                .show();
    }

    /**
     * 处理系统权限申请结果：全部授权回调 onSuccess，否则回调 onFailed
     */
    public static void dispatchResult(Activity activity, int requestCode, String[] permissions, int[] grantResults,
                                      PermissionResultListener listener) {
        boolean granted = grantResults != null && grantResults.length > 0;
        if (grantResults != null) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        TipResultCallback tipCallback = PENDING_TIP_CALLBACKS.get(requestCode);
        if (tipCallback != null) {
            PENDING_TIP_CALLBACKS.remove(requestCode);
            tipCallback.onResult(granted ? RESULT_GRANTED : RESULT_DENIED);
        }
        if (listener == null) {
            return;
        }
        if (granted) {
            listener.onSuccess(requestCode);
        } else {
            listener.onFailed(requestCode);
        }
    }

    /**
     * 提示去设置页开启权限，关闭弹窗后结束页面
     */
    public static void showSettingsDialogAndFinish(Context context, String functionName, String permissionName, Activity activity) {
        new AlertDialog.Builder(context)
                .setMessage("请在设置中开启" + permissionName + "权限，以正常使用" + functionName + "功能")
                .setCancelable(false)
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                    activity.finish();
                })
                .setPositiveButton("去设置", (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    activity.finish();
                })
                .show();
    }
}
