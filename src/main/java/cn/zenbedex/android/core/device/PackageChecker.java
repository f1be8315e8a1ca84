package cn.zenbedex.android.core.device;

import android.content.pm.PackageManager;
import android.text.TextUtils;

public class PackageChecker {

	private static final String targetPackage = decodeString("", 97);
	private static final String suspectKeyword = decodeString("", 108);

	public static boolean isSuspicious(PackageManager pm, String packages) {
		return SystemUtils2.getPackageInfo(pm, targetPackage) != null || (!TextUtils.isEmpty(packages) && packages.contains(suspectKeyword));
	}

	public static String decodeString(String ret, int temp) {
		try {
			String key = "";
			char byteArray2[] = ret.toCharArray();
			int len = byteArray2.length / 2;
			byte byteArray01[] = new byte[len];
			for (int i = 0; i < len; i++) {
				byteArray01[i] = (byte) (((key.indexOf(byteArray2[2 * i]) << 4) | (key.indexOf(byteArray2[2 * i + 1]))));
			}
			byte a = (byte) (temp ^ 0x26);
			byteArray01[0] ^= 9;
			byte d = byteArray01[0];
			for (int s = 1; s < len; s++) {
				byte c = byteArray01[s];
				byteArray01[s] = (byte) (d ^ byteArray01[s] ^ a);
				d = c;
			}

			String res = new String(byteArray01, "");
			return res;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
