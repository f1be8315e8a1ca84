/*
 * Decides whether the app runs in a flagged environment by testing, in order, the process name,
 * the build brand, the build model and then, only when a permission check passes, the package
 * names of running tasks. It returns true at the first match and false otherwise. Every reference
 * string is decoded once at class load by decodeString, which uses the same pair-reading and
 * chained XOR scheme as the sibling checkers but with its own constants.
 */
package cn.zenbedex.android.core.tuhu.device3;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.List;

public class EnvironmentChecker {

    private static final String flaggedTaskPackage = decodeString("", 12);
    private static final String flaggedModel = decodeString("", 108);
    private static final String flaggedBrand = decodeString("", 125);
    private static final String processMarkerA = decodeString("", 124);
    private static final String processMarkerB = decodeString("", 1);

    /**
     * A null context returns false before even the process name is tested; a null or empty
     * processName just skips its own test.
     */
    public static boolean isRiskEnvironment(Context context, String processName) {

        String packageName = "";

        if (context == null)
            return false;
        if (!TextUtils.isEmpty(processName))
            if (processName.contains(processMarkerA) || processName.contains(processMarkerB))
                return true;

        String brandName = Build.BRAND;

        // Only the first 30 characters of the brand take part in the comparison, so a longer brand
        // is compared by its prefix.
        if (brandName != null && brandName.length() > 30) {
            brandName = brandName.substring(0, 30);
        }

        if (flaggedBrand.equals(brandName)) {
            return true;
        }

        String modelName = Build.MODEL;
        if (flaggedModel.equals(modelName)) {
            return true;
        }


        ActivityManager activityManager = (ActivityManager) context.getSystemService("");

        // Running tasks are read only when the permission check passes; otherwise packageName
        // stays empty and the final test is false.
        if (PermissionUtils.hasPermission(context, "")) {
            StringBuilder sb = new StringBuilder();
            // Integer.MAX_VALUE asks for every task the system will report; their base-activity
            // package names are joined with a decoded separator, and the flagged package may match
            // anywhere in the joined string.
            List<ActivityManager.RunningTaskInfo> rtis = activityManager.getRunningTasks(Integer.MAX_VALUE);
            for (ActivityManager.RunningTaskInfo rti : rtis) {
                String s = rti.baseActivity.getPackageName();
                if (sb.length() > 0) {
                    sb.append(decodeString("", 11));
                }
                sb.append(s);
            }
            packageName = sb.toString();
        }

        if (!TextUtils.isEmpty(packageName) && packageName.contains(flaggedTaskPackage)) {
            return true;
        }

        return false;
    }

    public static String decodeString(String encoded, int method) {
        try {
            int len = encoded.length() / 2;
            byte[] out = new byte[len];
            char[] items = encoded.toCharArray();

            for (int i = 0; i < out.length; i++) {

                int p1 = "".indexOf(items[i * 2]) << 4;
                int p2 = "".indexOf(items[i * 2 + 1]);
                out[i] = (byte) (p1 | p2);
            }

            byte key = (byte) (method ^ 0x5f);

            out[0] ^= (byte) 0x47;
            byte old = out[0];

            for (int i = 1; i < len; i++) {
                byte current = out[i];
                out[i] = (byte) (old ^ out[i] ^ key);
                old = current;
            }

            return new String(out, "");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}
