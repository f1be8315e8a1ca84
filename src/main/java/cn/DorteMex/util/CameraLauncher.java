/*
 * Static helpers that open system screens: the camera app with an output file Uri, the
 * overlay-permission page, and this app's notification settings. File Uris are built the same way
 * throughout: a FileProvider content Uri with authority "<package>.fileprovider" on Android 7.0
 * and above, a plain file Uri below that. Notification settings go through ActivityResultRouter,
 * so when the user comes back the notification state is read again and reported to a
 * NotifyStatusCallback. Camera launches return their result to the caller's onActivityResult under
 * the given request code.
 */
package cn.DorteMex.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.core.support.AppContextHolder;

import cn.dortemex.router.api.activityresult.ActivityResultData;
import cn.dortemex.router.api.activityresult.ActivityResultRouter;

import com.core.android.R;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.reflect.Method;

/**
 * 拍照、悬浮窗及通知权限相关工具
 */

public class CameraLauncher {
    /**
     * Asks AppOpsManager, by reflection on its checkOp(int, int, String) method, whether the op is
     * allowed for the calling uid and this package; a mode of 0 (MODE_ALLOWED) means allowed. Any
     * reflection or invocation failure keeps the default of true, so the op is then treated as
     * allowed.
     */
    private static boolean checkOpAllowed(Context context, int op) {
        boolean allowed = true;
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            Method m = AppOpsManager.class.getDeclaredMethod("checkOp", new Class[]{int.class, int.class, String.class});
            // Outside an incoming binder call, Binder.getCallingUid() is this process's own uid.
            allowed = ((int) m.invoke(appOps, op, Binder.getCallingUid(), context.getPackageName())) == 0;
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return allowed;
    }

    /**
     * 获取文件Uri
     */
    public static Uri getFileUri(Context context, File image) {
        // A null context or null file gives null rather than throwing.
        if (context == null || image == null)
            return null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 使用 fileprovider 生成 content Uri
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", image);
        }

        return Uri.fromFile(image);
    }


    // 6.0以上android  动态获取悬浮窗权限
    public static void requestOverlayPermission(Context context, int AppOpsManagerOP, int send) {
        // On 6.0 and above the overlay settings page opens only when the permission is missing,
        // and nothing reports whether the user granted it. Below 6.0 no screen is opened: the op
        // in AppOpsManagerOP is only checked, and a toast asks the user to enable it by hand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(context)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                // The "package:" data Uri opens the settings screen on this app's entry instead of
                // the full app list.
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                context.startActivity(intent);
            }
        } else {
            if (!checkOpAllowed(context, AppOpsManagerOP)) {
                Toast.makeText(context, "进入设置页面失败,请手动开启悬浮窗权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens this app's notification settings and, once the user returns, calls callback.open() if
     * notifications are enabled, otherwise callback.close(true). The Disposable returned by
     * subscribe is not kept, which is why CheckResult is suppressed.
     */
    @SuppressLint("CheckResult")
    public static void openNotificationSettings(Context context, NotifyStatusCallback callback) {
        try {
            Intent mIntent = new Intent();
            // Android 8.0 and above read the package from the public EXTRA_APP_PACKAGE extra; 5.0
            // to 7.1 read the "app_package" and "app_uid" extras instead.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                mIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                mIntent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                mIntent.putExtra("app_package", context.getPackageName());
                mIntent.putExtra("app_uid", context.getApplicationInfo().uid);
            }
            // The consumer runs once the settings activity returns, whatever its result code,
            // because the result data is never inspected.
            ActivityResultRouter.of(context).startForResult(mIntent).subscribe(new Consumer<ActivityResultData>() {
                @Override
                public void accept(ActivityResultData result) throws Exception {
                    if (NotifyMsgHelper.areNotificationsEnabled(context)) {
                        callback.open();
                    } else {
                        callback.close(true);
                    }
                }
            });
        } catch (ActivityNotFoundException e) {
            // Reached when no activity handles the notification-settings intent. It falls back to
            // the app-details screen and does the same check on return.
            Intent mIntent = new Intent();
            mIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            mIntent.addCategory(Intent.CATEGORY_DEFAULT);
            mIntent.setData(Uri.parse("package:" + context.getPackageName()));
            ActivityResultRouter.of(context).startForResult(mIntent).subscribe(new Consumer<ActivityResultData>() {
                @Override
                public void accept(ActivityResultData result) throws Exception {
                    if (NotifyMsgHelper.areNotificationsEnabled(context)) {
                        callback.open();
                    } else {
                        callback.close(true);
                    }
                }
            });
        }
    }

    /**
     * Returns true whenever a TelephonyManager can be obtained; it does not check for a SIM or
     * phone hardware.
     */
    private static boolean hasTelephony(Context context) {
        if (context == null) return false;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null;
    }

    /**
     * 执行拍照流程
     *
     * @param activity    主Activity
     * @param imageFile   拍照图片对象
     * @param requestCode 请求码
     */
    public static void startCameraCapture(Context activity, File imageFile, int requestCode) {
        // A null context or null file returns with no feedback.
        if (activity == null || imageFile == null) return;

        // The Context must be an Activity. If it is not, the cast before startActivityForResult
        // throws ClassCastException, the catch below swallows it, and nothing is launched.
        try {
            Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // resolveActivity returns null when no installed app handles ACTION_IMAGE_CAPTURE; a
            // no-camera toast is shown instead of letting ActivityNotFoundException occur.
            if (mIntent.resolveActivity(activity.getPackageManager()) != null) {
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", imageFile);
                    // Lets the camera app read the content Uri for the lifetime of this intent.
                    mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(imageFile);
                }

                // With EXTRA_OUTPUT the camera writes the full-size image into imageFile, and the
                // caller reads it from there in onActivityResult.
                mIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                mIntent.putExtra("return-data", true);
                ((Activity) activity).startActivityForResult(mIntent, requestCode);
            } else {
                NotifyMsgHelper.showToastRes(activity, R.string.msg_no_camera, false);
            }
        } catch (Exception e) {
            // Every failure, including a file outside the provider's configured paths, is only
            // printed; the caller gets no signal.
            e.printStackTrace();
        }
    }

    /**
     * 执行拍照流程
     *
     * @param myFragment     主Fragment
     * @param imageFile   拍照图片对象
     * @param requestCode 请求码
     */
    public static void startCameraCaptureForFragment(Fragment myFragment, File imageFile, int requestCode) {
        // Same flow as startCameraCapture, but the result arrives in the fragment's
        // onActivityResult.
        if (myFragment == null || imageFile == null) return;

        try {
            Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Intent resolution and the provider authority use the application context from
            // AppContextHolder, so the package name is the app's own whatever the fragment's
            // state.
            if (mIntent.resolveActivity(AppContextHolder.getContext().getPackageManager()) != null) {
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(AppContextHolder.getContext(), AppContextHolder.getContext().getPackageName() + ".fileprovider", imageFile);
                    mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(imageFile);
                }

                mIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                mIntent.putExtra("return-data", true);
                myFragment.startActivityForResult(mIntent, requestCode);
            } else {
                NotifyMsgHelper.showToastRes(myFragment.getContext(), R.string.msg_no_camera, false);
            }
        } catch (Exception e) {
            // Failures such as IllegalStateException from a fragment not attached to an activity
            // are only printed.
            e.printStackTrace();
        }
    }
}
