package cn.zenbedex.android.core.device;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class SystemUtils2 {

	public static String runCommand(String cmd) {
		Process pp = null;
		StringBuilder builder = new StringBuilder();
		if (!StringUtils.isBlank(cmd)) {
			try {
				pp = Runtime.getRuntime().exec(cmd);
				BufferedReader _bufferedReader = new BufferedReader(new InputStreamReader(pp.getInputStream(), decodeString("", 31)));
				String line = null;
				while ((line = _bufferedReader.readLine()) != null) {
					if (!StringUtils.isBlank(line)) {
						if (builder.length() > 0) {
							builder.append(decodeString("", 18));
						}
						builder.append(line);
					}
				}
			} catch (IOException e) {
				// output read so far is returned
			} finally {
				if (pp != null) {
					try {
						pp.waitFor();
					} catch (InterruptedException e) {
						pp.destroy();
					}
				}
			}
		}
		return builder.toString();
	}

	public static PackageInfo getPackageInfo(PackageManager pm, String packageName) {
		try {
			return pm.getPackageInfo(packageName, 0);
		} catch (Exception e) {
		}
		return null;
	}

	@TargetApi(23)
	public static String getMacAddress() {
		String macAddress = "";
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
			try {
				List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
				for (NetworkInterface nif : all) {
					if (nif.getName().equalsIgnoreCase(decodeString("", 116))) {
						byte[] macBytes = nif.getHardwareAddress();
						if (macBytes == null) {
							return "";
						}

						StringBuilder res1 = new StringBuilder();
						for (byte b : macBytes) {
							res1.append(String.format(decodeString("", 105), b));
						}

						if (res1.length() > 0) {
							res1.deleteCharAt(res1.length() - 1);
						}
						macAddress = res1.toString().toLowerCase();
						break;
					}
				}
			} catch (Exception e) {
			}
		}
		return macAddress;
	}

	public static boolean isDebuggable(Context ctx) {
		return ctx.getApplicationInfo() != null && (0 != (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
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
			byte a = (byte) (temp ^ 0x72);
			byteArray01[0] ^= 0x45;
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
