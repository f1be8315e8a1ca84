/*
 * Masks phone and card numbers for display and routes camera-permission results. getMaskedPhone
 * reads the stored phone number and country code and picks a masking pattern by country through
 * formatMaskedPhoneWithCountry. If any exception occurs, it reports it and returns an empty
 * string. handlePermissionResult hands a permission result to PermissionHelper and reacts only to
 * a failure for request code 0.
 */
package cn.DorteMex.Activity.setting.tools;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.util.permission.PermissionResultListener;

/**
 * 敏感信息处理工具类
 * 封装号码脱敏及拍照权限回调逻辑
 */
public class SensitiveInfoUtil {

    /**
     * 获取脱敏手机号（或去绑定提示）
     */
    public static String getMaskedPhone(Context context) {
        try {
            String userPhone = UserUtil.getInstance().getPhoneOrEmpty(context);
            String countryCode = UserUtil.instance.getUserPref(context, "countryCode");

            // With no stored phone number, the bind prompt text is returned instead of a number.
            if (!MyCenterUtil.isEmptyString(userPhone)) {
                String formattedPhone = userPhone.replace(" ", "").trim();
                // Keeps the first three and last four digits of the first 11-digit run. For
                // example, "138 1234 5678" becomes "13812345678" and then "138****5678".
                formattedPhone = formattedPhone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");

                if (!MyCenterUtil.isEmptyString(countryCode)) {
                    // With a country code the number is passed on with its spaces removed, before
                    // the mask above is applied.
                    return formatMaskedPhoneWithCountry(countryCode, userPhone.replace(" ", "").trim());
                }
                return formattedPhone;
            } else {
                return "去绑定";
            }
        } catch (Exception e) {
            // Any exception is reported here and returns an empty string. This includes one thrown
            // inside formatMaskedPhoneWithCountry for a number that is too short.
            DTReportAPI.reportException(e, null);
            return "";
        }
    }

    /**
     * 格式化脱敏手机号（根据国家区号）
     */
    private static String formatMaskedPhoneWithCountry(String countryCode, String userPhone) {
        // Each branch keeps a fixed head and tail. For example, "86" with "13812345678" gives "+86
        // 138****5678", "852" with "91234567" gives "+852 91****67", and "886" with "0912345678"
        // gives "+886 09****678".
        if (countryCode.equals("86")) {
            return "+86 " + userPhone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        } else if (countryCode.equals("852") || countryCode.equals("853")) {
            return "+" + countryCode + " "
                    + userPhone.substring(0, 2)
                    + "****"
                    + userPhone.substring(userPhone.length() - 2);
        } else if (countryCode.equals("886")) {
            return "+886 "
                    + userPhone.substring(0, 2)
                    + "****"
                    + userPhone.substring(userPhone.length() - 3);
        } else {
            // Other codes star every digit except the last four. For example, "44" with
            // "7911123456" gives six stars and "+44 ******3456". A number shorter than four digits
            // makes substring throw.
            int maskLength = userPhone.length() - 4;
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < maskLength; i++) {
                builder.append('*');
            }
            return "+" + countryCode + " "
                    + builder
                    + userPhone.substring(userPhone.length() - 4);
        }
    }

    /**
     * 脱敏处理号码（前四后四）
     */
    public static String maskCardNumber(String bankCardNum) {
        try {
            if (TextUtils.isEmpty(bankCardNum)) {
                return "";
            }
            String formatted = bankCardNum.replace(" ", "").trim();
            // Masks the three digits after the first four in the first 11-digit run; for example,
            // "12345678901" becomes "1234***8901". Null or empty input has already returned an
            // empty string before this point.
            return formatted.replaceAll("(\\d{4})\\d{3}(\\d{4})", "$1***$2");
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            return "";
        }
    }

    /**
     * 封装拍照权限回调的调度逻辑
     */
    public static void handlePermissionResult(
            Activity activity,
            int tabHostRequestPermissionCode,
            String[] permissions,
            int[] grantResults) {
        PermissionHelper.dispatchResult(activity, tabHostRequestPermissionCode, permissions,
                grantResults, new PermissionResultListener() {
                    @Override
                    public void onSuccess(int requestCode) {
                        // 权限已获取，无需额外操作
                    }

                    @Override
                    public void onFailed(int requestCode) {
                        // Only request code 0 opens the settings dialog; failures for any other
                        // code are ignored.
                        if (requestCode == 0) {
                            PermissionHelper.showSettingsDialog(activity, "拍照操作", "拍照及访问存储");
                        }
                    }
                });
    }
}
