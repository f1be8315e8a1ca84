/*
 * Validates a VIN by its check digit. charValues maps each accepted character to a code value, and
 * positionWeights gives a weight to every position from 1 to 17 except 9. isValidVin trims and
 * lowercases the input and requires 17 characters with at least one digit and one letter. It then
 * compares the weighted sum modulo 11 with the ninth character, where x stands for 10.
 */
package cn.DorteMex.util;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

@SuppressLint({"UseSparseArrays","DefaultLocale"})
/**
 * @title VIN码校验工具类
 *
 */
public final class VinUtil {

	/**
	 * 字符集与对应的码值
	 */
	public static Map<Character, Integer> charValues = new HashMap<Character, Integer>();
	/**
	 * 各个位置的加权因子
	 */
	public static Map<Integer, Integer> positionWeights = new HashMap<Integer, Integer>();

	static {
		// The letters i and o get no entry, so any VIN containing them fails the lookup in
		// isValidVin.
		for (int i = 0; i < 10; i++) {
			charValues.put(String.valueOf(i).charAt(0), i);
		}
		charValues.put('a', 1);
		charValues.put('b', 2);
		charValues.put('c', 3);
		charValues.put('d', 4);
		charValues.put('e', 5);
		charValues.put('f', 6);
		charValues.put('g', 7);
		charValues.put('h', 8);
		charValues.put('j', 1);
		charValues.put('k', 2);
		charValues.put('l', 3);
		charValues.put('m', 4);
		charValues.put('n', 5);
		charValues.put('p', 7);
		charValues.put('q', 8);
		charValues.put('r', 9);
		charValues.put('s', 2);
		charValues.put('t', 3);
		charValues.put('u', 4);
		charValues.put('v', 5);
		charValues.put('w', 6);
		charValues.put('x', 7);
		charValues.put('y', 8);
		charValues.put('z', 9);

		positionWeights.put(1, 8);
		positionWeights.put(2, 7);
		positionWeights.put(3, 6);
		positionWeights.put(4, 5);
		positionWeights.put(5, 4);
		positionWeights.put(6, 3);
		positionWeights.put(7, 2);
		positionWeights.put(8, 10);

		// 9为校验码，不用验证
		positionWeights.put(10, 9);
		positionWeights.put(11, 8);
		positionWeights.put(12, 7);
		positionWeights.put(13, 6);
		positionWeights.put(14, 5);
		positionWeights.put(15, 4);
		positionWeights.put(16, 3);
		positionWeights.put(17, 2);

	}

	// Example: for 1M8GDM9AXKP042788 the weighted products sum to 351, and 351 % 11 = 10, which
	// matches the check character x, so the result is true.
	public static final boolean isValidVin(String vin) {
		if (vin == null) {
            return false;
        }
		// VIN码正好有17位
		if (vin.trim().length() == 17) {
			// VIN码只可能包含数字和大（小）写字母
			vin = vin.trim().toLowerCase();
			char[] chars = vin.toCharArray();
			int zero = 0;
			int zimu = 0;
			for (int i = 0; i < chars.length; i++) {
				if (chars[i] >= 48 && chars[i] <= 57) {
					zero++;
				}
				// Counting runs after lowercasing, so uppercase letters count here; characters in
				// neither range are rejected later by the charValues lookup.
				if (chars[i] >= 97 && chars[i] <= 122) {
					zimu++;
				}
			}
			// VIN码必须同时包含数字和字母
			if (zero != 0 && zimu != 0) {
				// 第9位校验码只能是数字或x
				if ("0123456789x".contains(vin.subSequence(8, 9))) {
					// 取出校验码
					String verifyCode = vin.subSequence(8, 9).toString();
					int code = 0;
					// 校验码x代表10
					if (verifyCode.equals("x")) {
						code = 10;
					} else {
						code = Integer.valueOf(verifyCode);
					}

					int sum = 0;
					for (int i = 1; i < chars.length + 1; i++) {
						char c = chars[i - 1];
						// 如果不是允许输入的字符，直接判定有误
						if (!charValues.containsKey(c)) {
							return false;
						}
						// 第9位为校验位，不用加入校验
						if (9 != i) {
							int value = charValues.get(c);
							sum += value * positionWeights.get(i);
						}
					}

					// 取余后与校验码进行比对
					return code == (sum % 11);

				}
			}
		}
		return false;
	}
}
