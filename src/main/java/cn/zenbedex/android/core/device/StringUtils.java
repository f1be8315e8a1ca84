package cn.zenbedex.android.core.device;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class StringUtils {

	private static final Pattern matchPattern = Pattern.compile(decodeString("", 123));

	public static String intToIp(int ipInt) {
		return (ipInt & 255) + decodeString("", 36) + ((ipInt >> 8) & 255) + decodeString("", 117) + ((ipInt >> 16) & 255) + decodeString("", 103) + ((ipInt >> 24) & 255);
	}

	public static String maskToIp(int prefixLength) {
		int mask = 0xffffffff << (32 - prefixLength);
		return ((mask >> 24) & 255) + decodeString("", 68) + ((mask >> 16) & 255) + decodeString("", 102) + ((mask >> 8) & 255) + decodeString("", 45) + (mask & 255);
	}

	public static String bytesToHex(byte[] in) {
		if (in != null) {
			StringBuffer sb = new StringBuffer(in.length);
			for (byte b : in) {
				String tmpStr = Integer.toHexString(b & 0xFF);
				if (tmpStr.length() == 1) {
					sb.append(decodeString("", 74));
					sb.append(tmpStr);
				} else {
					sb.append(tmpStr);
				}

				sb.append(decodeString("", 21));
			}
			return String.valueOf(sb.substring(0, sb.length() - 1));
		}
		return "";
	}

	public static boolean matchesPattern(String value) {
		return matchPattern.matcher(value).matches();
	}

	public static boolean isBlank(String text) {
		return text == null || "".equals(text.trim()) || text.length() == 0;
	}

	public static boolean allBlank(String... params) {
		if (params == null) {
			return true;
		}
		for (String param : params) {
			if (param != null && !"".equals(param) && param.length() > 0) {
				return false;
			}
		}
		return true;
	}

	public static List splitByDelimiter(String input, String delimiter) {
		List<String> retList = new ArrayList<String>();
		String temp = input;
		if (temp != null && temp.length() != 0) {
			if (delimiter != null && delimiter.length() != 0) {
				if (temp.equals(delimiter)) {
					return retList;
				}
				int index = -1;
				String sub = "";
				do {
					index = temp.indexOf(delimiter);
					if (index != -1) {
						if (index == 0) {
							sub = temp.substring(delimiter.length() + index);
							temp = sub;
						} else if (index >= 1) {
							sub = temp.substring(0, index);
							retList.add(sub);
							temp = temp.substring(delimiter.length() + index);
						}
					} else {
						if (!isBlank(temp)) {
							retList.add(temp);
						}
						break;
					}
				} while (true);
			} else {
				retList.add(temp);
			}
		}
		return retList;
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
			byte a = (byte) (temp ^ 0x7d);
			byteArray01[0] ^= 0xe;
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
