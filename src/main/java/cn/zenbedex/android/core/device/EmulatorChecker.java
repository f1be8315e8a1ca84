package cn.zenbedex.android.core.device;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

public class EmulatorChecker {

	/**
	 * 在运行中任务的包名里查找的关键字
	 */
	private static final String suspectPackage = decodeString("", 62);

	/**
	 * 与 Build.MODEL 比较的型号
	 */
	private static final String emulatorModel = decodeString("", 93);

	/**
	 * 与 Build.BRAND 比较的品牌
	 */
	private static final String genericBrand = decodeString("", 6);

	private static final String keywordOne = decodeString("", 11);

	private static final String keywordTwo = decodeString("", 106);

	/**
	 * 根据 deviceId 关键字、品牌、型号以及运行中任务的包名判断设备是否可疑
	 *
	 * @param context 上下文
	 * @param deviceId 要检查的设备标识
	 * @return true 可疑 false 正常
	 */
	public static boolean isEmulator(Context context, String deviceId) {
		if (context == null) {
			return false;
		}

		if (!TextUtils.isEmpty(deviceId)) {
			if (deviceId.contains(keywordOne) || deviceId.contains(keywordTwo)) {
				return true;
			}
		}

		String brand = Build.BRAND;
		if (brand != null && brand.length() > 30) {
			brand = brand.substring(0, 30);
		}
		if (genericBrand.equals(brand)) {
			return true;
		}

		String model = Build.MODEL;
		if (emulatorModel.equals(model)) {
			return true;
		}

		ActivityManager am = (ActivityManager) context.getSystemService("");
		String taskPackages = "";
		if (PermissionUtils.hasPermission(context, "")) {
			StringBuilder builder = new StringBuilder();
			for (ActivityManager.RunningTaskInfo task : am.getRunningTasks(Integer.MAX_VALUE)) {
				String packageName = task.baseActivity.getPackageName();
				if (builder.length() > 0) {
					builder.append(decodeString("", 69));
				}
				builder.append(packageName);
			}
			taskPackages = builder.toString();
		}
		if (!TextUtils.isEmpty(taskPackages) && taskPackages.contains(suspectPackage)) {
			return true;
		}

		return false;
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
			byte a = (byte) (temp ^ 0x30);
			byteArray01[0] ^= 0x47;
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
