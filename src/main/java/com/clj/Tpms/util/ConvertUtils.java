package com.clj.Tpms.util;

/**
 * Converts between raw bytes and their hex text (two upper-case digits per byte, no separator).
 */
public class ConvertUtils {
	public static String bytesToString(byte[] bytes) {
		return CommonUtils.bytesToHex(bytes, false);
	}

	public static byte[] stringToBytes(String hex) {
		int length = hex.length() / 2;
		byte[] bytes = new byte[length];
		for (int i = 0; i < length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return bytes;
	}
}
