package cn.zenbedex.android.core.tuhu.device3;

import android.content.pm.PackageManager;

public class PackageChecker {
    private static final String secondKnownPackage = decodeString("", 35);
    private static final String fourthKnownPackage = decodeString("", 119);
    private static final String firstKnownPackage = decodeString("", 26);
    private static final String thirdKnownPackage = decodeString("", 117);
    private static final String fifthKnownPackage = decodeString("", 81);

    private static final String[] knownPackages = new String[]{
            firstKnownPackage,
            secondKnownPackage,
            thirdKnownPackage,
            fourthKnownPackage,
            fifthKnownPackage
    };

    // 至少安装了三个已知包时返回true
    public static boolean hasKnownPackages(PackageManager packageManager) {
        int result = 0;
        for (String packages : knownPackages) {
            if (SystemInfoUtils.getPackageInfo(packageManager, packages) != null) {
                result++;
            }
        }
        return result >= 3;
    }

    public static String decodeString(String encoded, int key) {
        try {
            int count = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[count];
            for (int i = 0; i < count; i++) {
                bytes[i] = (byte) ("".indexOf(chars[2 * i]) << 4 | "".indexOf(chars[2 * i + 1]));
            }
            byte k = (byte) (key ^ 102);
            bytes[0] = (byte) (bytes[0] ^ 111);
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
