/*
 * Formatting and conversion helpers for decimals, hex text, bits, integers and screen units. The
 * three decimal formatters share one DecimalFormat and reapply its pattern and rounding mode on
 * each call before formatting. The byte helpers form inverse pairs: bytesToHex with hexToBytes,
 * intToBytes with bytesToInt.
 */
package com.clj.Tpms.util;

import android.content.Context;
import android.util.DisplayMetrics;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class CommonUtils {
	/**
	 * Matches a string of one or more digits 0-9 and nothing else.
	 */
	public static final String DIGITS_PATTERN = "^\\d+$";
	private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("#.#");

	public static String formatDecimal(double value, int bitNum) {
		// A digit count outside 0-4 falls back to 0. The # pattern drops trailing zeros and rounds
		// half to even: 2.5 with 0 digits gives "2", 3.5 gives "4", and 1.50 with 2 gives "1.5".
		if (bitNum < 0 || bitNum > 4) {
			bitNum = 0;
		}
		StringBuilder sb = new StringBuilder("#");
		if (bitNum > 0) {
			sb.append(".");
		}
		for (int i = 0; i < bitNum; i++) {
			sb.append("#");
		}
		DECIMAL_FORMAT.applyPattern(sb.toString());
		DECIMAL_FORMAT.setRoundingMode(RoundingMode.HALF_EVEN);
		return DECIMAL_FORMAT.format(value);
	}

	public static String formatHalfUp(double value, int bitNum) {
		if (bitNum < 0 || bitNum > 4) {
			bitNum = 0;
		}
		// The 0 digits keep trailing zeros and at least one integer digit: 1.5 with 2 digits gives
		// "1.50", 0.5 with 0 gives "1".
		StringBuilder sb = new StringBuilder("######0");
		if (bitNum > 0) {
			sb.append(".");
		}
		for (int i = 0; i < bitNum; i++) {
			sb.append("0");
		}
		DECIMAL_FORMAT.applyPattern(sb.toString());
		// This rounding mode stays on the shared formatter until another format call sets its
		// own.
		DECIMAL_FORMAT.setRoundingMode(RoundingMode.HALF_UP);
		return DECIMAL_FORMAT.format(value);
	}

	public static String formatTruncated(double value, int bitNum) {
		if (bitNum < 0 || bitNum > 4) {
			bitNum = 0;
		}
		StringBuilder sb = new StringBuilder("######0");
		if (bitNum > 0) {
			sb.append(".");
		}
		for (int i = 0; i < bitNum; i++) {
			sb.append("0");
		}
		DECIMAL_FORMAT.applyPattern(sb.toString());
		// DOWN truncates toward zero, so -1.7 with 0 digits gives "-1".
		DECIMAL_FORMAT.setRoundingMode(RoundingMode.DOWN);
		return DECIMAL_FORMAT.format(value);
	}

	public static String byteToAsciiString(byte hex) {
		// Only bytes 0-127 map to a one-character string; negative bytes give null, which
		// bytesToAscii skips.
		return hex >= 0 && hex <= 127 ? new String(new byte[] { hex }) : null;
	}

	public static int dipToPx(Context context, float dpValue) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		float scale = dm.density;
		// Adding 0.5 before the int cast rounds a positive result to the nearest pixel.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Each byte becomes two uppercase hex digits; with spacing a space follows every byte, the
	 * last too, so {0x0A, 0xFF} gives "0A FF ".
	 */
	public static String bytesToHex(byte[] bytes, boolean spacing) {
		StringBuilder sb = new StringBuilder();
		if (bytes != null) {
			for (byte b : bytes) {
				sb.append(byteToHex(b));
				if (spacing) {
					sb.append(" ");
				}
			}
		}
		return sb.toString();
	}

	public static String byteToHex(byte b) {
		String sx = Integer.toHexString(b & 0xFF).toUpperCase();
		if (sx.length() < 2) {
			sx = "0" + sx;
		}
		return sx;
	}

	/**
	 * No zero padding: 0x0A gives "A".
	 */
	public static String byteToHexNoPad(byte b) {
		String sx = Integer.toHexString(b & 0xFF).toUpperCase();
		return sx;
	}

	public static boolean isBlank(String text) {
		return text == null || text.trim().equals("");
	}

	public static byte[] hexToBytes(String hexStr) {
		byte[] bytes = null;
		if (hexStr != null) {
			hexStr = hexStr.replaceAll("\\s", "");
			if (hexStr.length() > 0) {
				// Whitespace is removed first and an odd final character is ignored, so "0A F"
				// gives {0x0A} and a single digit gives null; a non-hex pair throws
				// NumberFormatException.
				int len = hexStr.length() / 2;
				if (len > 0) {
					bytes = new byte[len];
					String hex = null;
					int startIdx = 0;
					int endIdx = 0;
					for (int i = 0; i < len; i++, startIdx = endIdx) {
						endIdx += 2;
						if (endIdx > hexStr.length()) {
							break;
						}
						hex = hexStr.substring(startIdx, endIdx);
						bytes[i] = hexToByte(hex);
					}
				}
			}
		}
		return bytes;
	}

	public static String byteToBits(byte b) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 8; i++) {
			// Bits are listed least significant first, so 0x01 gives "1 0 0 0 0 0 0 0 ".
			sb.append((b >> i) & 0x01);
			sb.append(" ");
		}
		return sb.toString();
	}

	public static byte hexToByte(String hex) {
		byte bt = 0;
		if (hex != null && hex.length() > 0) {
			bt = (byte) Integer.parseInt(hex, 16);
		}
		return bt;
	}

	public static String bytesToAscii(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		String ch = null;
		for (int i = 0; i < bytes.length; i++) {
			ch = byteToAsciiString(bytes[i]);
			if (ch != null) {
				sb.append(ch);
			}
		}
		return sb.toString();
	}

	/**
	 * Big-endian: 0x01020304 gives {1, 2, 3, 4}; bytesToInt reverses this and reads only the first
	 * four bytes.
	 */
	public static byte[] intToBytes(int value) {
		byte[] src = new byte[4];
		src[0] = (byte) ((value >> 24) & 0xFF);
		src[1] = (byte) ((value >> 16) & 0xFF);
		src[2] = (byte) ((value >> 8) & 0xFF);
		src[3] = (byte) (value & 0xFF);
		return src;
	}

	public static int bytesToInt(byte[] src) {
		int value = 0;
		for (int i = 0; i < 4; i++) {
			value += ((src[i] & 0xFF) << (8 * (3 - i)));
		}
		return value;
	}
}
