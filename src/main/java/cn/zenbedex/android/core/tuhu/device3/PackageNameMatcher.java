package cn.zenbedex.android.core.tuhu.device3;

import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * 包名格式匹配检测
 *
 */
public class PackageNameMatcher {

    private static final String installedProbe = decodeString("", 11);
    private static final String keyword = decodeString("", 32);

    /**
     * 探测包已安装或包名包含关键字时返回true
     */
    public static boolean isSuspiciousPackage(PackageManager packageManager, String packageName) {

        return SystemInfoUtils.getPackageInfo(packageManager, installedProbe) != null
                || !TextUtils.isEmpty(packageName) && packageName.contains(keyword);
    }

    public static String decodeString(String encoded, int key) {
        try {
            int count = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[count];
            for (int i = 0; i < count; i++) {
                bytes[i] = (byte) ("".indexOf(chars[2 * i])
                        << 4 | "".indexOf(chars[2 * i + 1]));
            }
            byte k = (byte) (key ^ 59);
            bytes[0] = (byte) (bytes[0] ^ 75);
            byte nb = bytes[0];
            for (int j = 1; j < count; j++) {
                byte nnb = nb;
                nb = bytes[j];
                bytes[j] = (byte) (nnb ^ bytes[j] ^ k);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
