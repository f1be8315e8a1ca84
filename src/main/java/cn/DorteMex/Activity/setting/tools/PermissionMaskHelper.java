/*
 * Formats the user's phone number and a bank card number with middle digits hidden for display,
 * and handles the camera and storage permission flow under request code 0.
 * onRequestPermissionsResult relays the Activity's result to PermissionHelper2 and shows a denial
 * notice for that code.
 */
package cn.DorteMex.Activity.setting.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.util.permission.PermissionCallback;
import cn.DorteMex.util.permission.PermissionHelper2;
import cn.DorteMex.util.permission.PermissionResultListener;

/**
 * 权限申请与信息脱敏Helper
 */
public class PermissionMaskHelper {

    /**
     * 手机号脱敏
     */
    public static String getMaskedMobile(Context context) {
        String mobile = "";
        try {
            mobile = UserUtil.getInstance().getMobile(context);
            if (!MyCenterUtil.isEmpty(mobile)) {
                // Spaces are removed first so the 11-digit pattern can match, e.g. "138 1234 5678"
                // → "13812345678" → "138****5678"; a value with no 11-digit run is returned
                // without the spaces.
                return mobile.replace(" ", "")
                        .trim().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            } else {
                // An empty mobile yields a prompt label instead of a number, and any exception
                // yields "".
                return "去绑定";
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 银行卡脱敏
     */
    public static String maskBankCard(String cardNo) {
        try {
            if (TextUtils.isEmpty(cardNo)) return "";
            // Digits are masked in runs of 11 from the left, e.g. "6222 0212 3456 7890" →
            // "6222***234567890"; the trailing 5 digits form no further match.
            return cardNo.replace(" ", "")
                    .trim().replaceAll("(\\d{4})\\d{3}(\\d{4})", "$1***$2");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 申请相机权限
     */
    private void requestCameraPermission(Activity mActivity) {
        // Request code 0 must match the check in onRequestPermissionsResult; the callbacks are
        // empty, so grant or cancel has no effect here, and the hint string is passed on to the
        // helper.
        PermissionHelper2.with(mActivity).requestCode(0)
                .permissions(new String[]{Manifest.permission.CAMERA
                        , Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .callback(new PermissionCallback() {

                    @Override
                    public void permissionReady(String[] permissions) {
                    }

                    @Override
                    public void onCancel(String[] permissions) {
                    }
                }, mActivity.getResources().getString(R.string.permissions_up_photo_type4_hint)).request();
    }


    /**
     * 回调
     */
    public static void onRequestPermissionsResult(Activity mActivity, int requestCode, String[] permissions, int[] grantResults) {
        PermissionHelper2.onRequestPermissionsResult(mActivity, requestCode, permissions, grantResults, new PermissionResultListener() {
            @Override
            public void onFailed(int requestCode) {
                // Only request code 0 gets the denial explanation; other codes and success do
                // nothing.
                if (requestCode == 0) {
                    PermissionHelper2.showPermissionDenied(mActivity, "拍照操作", "拍照及访问存储");
                }
            }
            @Override
            public void onSucceed(int requestCode) {
            }
        });
    }

}
