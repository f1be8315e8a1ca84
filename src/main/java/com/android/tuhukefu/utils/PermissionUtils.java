/*
 * Wraps runtime permission checks and requests. Helpers find which of the given permissions are
 * not yet granted, then either ask for those through ActivityCompat.requestPermissions or run a
 * PermissionAction at once when nothing is missing. The check and handle methods sort the outcome
 * into onGranted, onRationale or onDenied on a PermissionCallback, using shouldShowRationale to
 * choose between the last two. Every method that requests or checks rationale casts context to
 * Activity.
 */
package com.android.tuhukefu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    /**
     * Work to run when the permissions are already held; the callers here ignore its boolean
     * result.
     */
    public interface PermissionAction {
        boolean execute();
    }

    public interface PermissionCallback {
        void onGranted();

        void onRationale(String... permissions);

        void onDenied(String... permissions);
    }

    /**
     * Requests only the permissions not yet granted, under requestCode; the system reports the
     * result to the Activity's onRequestPermissionsResult.
     */
    public static void requestAll(Context context, String[] permissions, int requestCode) {
        List<String> permissionList = filterNotGranted(context, permissions);
        requestPermissionList(context, permissionList, requestCode);
    }

    /**
     * Runs action synchronously when nothing is missing; otherwise it only requests, so the caller
     * must run the action again after the result comes in.
     */
    public static void requestAllOrRun(Context context, String[] permissions, int requestCode, PermissionAction action) {
        List<String> permissionList = filterNotGranted(context, permissions);
        if (permissionList.size() == 0) {
            action.execute();
        } else {
            requestPermissionList(context, permissionList, requestCode);
        }

    }

    /**
     * Does nothing when the permission is already granted, so no result callback follows in that
     * case.
     */
    public static void requestSingle(Context context, String permission, int requestCode) {
        if (!isGranted(context, permission)) {
            requestOnePermission(context, permission, requestCode);
        }
    }

    public static void requestSingleOrRun(Context context, String permission, int requestCode, PermissionAction action) {
        if (isGranted(context, permission)) {
            action.execute();
        } else {
            requestOnePermission(context, permission, requestCode);
        }

    }

    /**
     * Keeps the input order; a permission listed twice and not granted appears twice.
     */
    public static List<String> filterNotGranted(Context context, String[] permissions) {
        List<String> notFrantedList = new ArrayList<>();

        for (int i = 0; i < permissions.length; i++) {
            if (!isGranted(context, permissions[i])) {
                notFrantedList.add(permissions[i]);
            }
        }

        return notFrantedList;
    }

    /**
     * Any missing permission that wants rationale sends all missing ones to onRationale; only when
     * none does do they go to onDenied. Example: with CAMERA missing and wanting rationale, and
     * RECORD_AUDIO missing without it, the call is onRationale(CAMERA, RECORD_AUDIO).
     */
    public static void checkPermissions(Context context, String[] permissions, PermissionCallback callback) {
        List<String> permissionList = PermissionUtils.filterNotGranted(context, permissions);

        if (permissionList.size() == 0) {
            callback.onGranted();
        } else {
            // Stays 1 until some missing permission wants rationale.
            int alwaysDenied = 1;
            for (int i = 0; i < permissionList.size(); i++) {
                if (shouldShowRationale(context, permissionList.get(i))) {
                    alwaysDenied = 0;
                    break;
                }
            }

            String[] permissions2 = permissionList.toArray(new String[permissionList.size()]);

            if (alwaysDenied == 1) {
                callback.onDenied(permissions2);
            } else {
                callback.onRationale(permissions2);
            }
        }
    }

    /**
     * Single-permission version of checkPermissions: granted wins, then rationale, then denied.
     */
    public static void checkPermission(Context context, String permission, PermissionCallback callback) {
        if (isGranted(context, permission)) {
            callback.onGranted();
        } else if (shouldShowRationale(context, permission)) {
            callback.onRationale(permission);
        } else {
            callback.onDenied(permission);
        }
    }

    public static boolean isGranted(Context context, String permission) {

        int permissionState = ContextCompat.checkSelfPermission(context, permission);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Only the first result is read; an empty array counts as not granted.
     */
    public static boolean isGrantedResult(int[] grantResults) {

        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        return false;
    }

    /**
     * Casts context to Activity; a non-Activity context throws ClassCastException.
     */
    public static boolean shouldShowRationale(Context context, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission);
    }

    /**
     * 请求权限后返回的结果，适用于多个权限
     */
    public static void checkPermissionsRationale(Context context, String[] permissions, PermissionCallback callback) {

        // Uses the opposite rule from checkPermissions. A single missing permission without
        // rationale sends onDenied, and onRationale fires only when every missing one wants
        // rationale. Both callbacks receive the full permissions array passed in, not only the
        // missing ones.
        List<String> permissionList = PermissionUtils.filterNotGranted(context, permissions);

        if (permissionList.size() == 0) {
            callback.onGranted();
        } else {
            int alwaysDenied = 0;
            for (int i = 0; i < permissionList.size(); i++) {
                if (!shouldShowRationale(context, permissionList.get(i))) {
                    alwaysDenied = 1;
                    break;
                }
            }

            if (alwaysDenied == 1) {
                callback.onDenied(permissions);
            } else {
                callback.onRationale(permissions);
            }
        }
    }


    /**
     * Intended for a single-permission result; grantResults[0] decides granted, then
     * shouldShowRationale separates rationale from denied.
     */
    public static void handleRequestResult(Context context, String permission, int[] grantResults, PermissionCallback callback) {
        if (isGrantedResult(grantResults)) {
            callback.onGranted();
        } else if (shouldShowRationale(context, permission)) {
            callback.onRationale(permission);
        } else {
            callback.onDenied(permission);
        }
    }

    public static void requestPermissionList(Context context, List permissionList, int requestCode) {
        // The raw List is copied into a String[]; a non-String element makes toArray throw
        // ArrayStoreException.
        String[] permissions = (String[]) permissionList.toArray(new String[permissionList.size()]);
        doRequestPermissions(context, permissions, requestCode);
    }

    public static void doRequestPermissions(Context context, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
    }

    public static void requestOnePermission(Context context, String permission, int requestCode) {
        String[] permissions = new String[1];
        permissions[0] = permission;

        ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
    }

    /**
     * Opens this app's system details screen; FLAG_ACTIVITY_NEW_TASK lets a non-Activity context
     * start it.
     */
    public static void openAppSettings(Context context) {
        final Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }
}
