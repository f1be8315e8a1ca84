/*
 * Checks a vehicle identification number against its check digit. Two static tables drive the
 * check: charWeights gives each allowed character a value, and positionWeights gives each position
 * a multiplier. isValidVin normalizes the input and rejects wrong shapes. It then sums value times
 * multiplier over every position except the ninth and compares the sum modulo 11 with the ninth
 * character.
 */
package cn.DorteMex.util;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

@SuppressLint({"UseSparseArrays", "DefaultLocale"})
public final class VinValidator {

    // Keys are lower case only, matching the lower-casing in isValidVin. Digits map to themselves,
    // and 'i' and 'o' have no entry, so a VIN containing either is rejected.
    public static Map<Character, Integer> charWeights = new HashMap<Character, Integer>();
    // 车辆识别码位置权重
    public static Map<Integer, Integer> positionWeights = new HashMap<Integer, Integer>();

    static {
        // Adds the keys '0' to '9' with the values 0 to 9.
        for (int i = 0; i < 10; i++) {
            charWeights.put(String.valueOf(i).charAt(0), i);
        }
        charWeights.put('a', 1);
        charWeights.put('b', 2);
        charWeights.put('c', 3);
        charWeights.put('d', 4);
        charWeights.put('e', 5);
        charWeights.put('f', 6);
        charWeights.put('g', 7);
        charWeights.put('h', 8);
        charWeights.put('j', 1);
        charWeights.put('k', 2);
        charWeights.put('l', 3);
        charWeights.put('m', 4);
        charWeights.put('n', 5);
        charWeights.put('p', 7);
        charWeights.put('q', 8);
        charWeights.put('r', 9);
        charWeights.put('s', 2);
        charWeights.put('t', 3);
        charWeights.put('u', 4);
        charWeights.put('v', 5);
        charWeights.put('w', 6);
        charWeights.put('x', 7);
        charWeights.put('y', 8);
        charWeights.put('z', 9);

        // Position 9, the check-digit place, has no multiplier. The summing loop skips it before
        // the lookup, so get never returns null.
        positionWeights.put(1, 8);
        positionWeights.put(2, 7);
        positionWeights.put(3, 6);
        positionWeights.put(4, 5);
        positionWeights.put(5, 4);
        positionWeights.put(6, 3);
        positionWeights.put(7, 2);
        positionWeights.put(8, 10);
        positionWeights.put(10, 9);
        positionWeights.put(11, 8);
        positionWeights.put(12, 7);
        positionWeights.put(13, 6);
        positionWeights.put(14, 5);
        positionWeights.put(15, 4);
        positionWeights.put(16, 3);
        positionWeights.put(17, 2);
    }

    /**
     * 验证车辆识别码输入是否符合车辆识别码规则
     *
     * @param vin 车辆识别码
     * @return 校验位是否正确
     */
    public final static boolean isValidVin(String vin) {
        // 空值不检测
        if (vin == null) {
            return false;
        }

        vin = vin.trim();
        // Length is checked after trimming, so surrounding spaces are allowed, but exactly 17
        // characters must remain.
        if (vin.length() != 17) {
            return false;
        }

        vin = vin.trim().toLowerCase();
        char[] chars = vin.toCharArray();
        int numcount = 0;
        int alphacount = 0;
        // 48 to 57 are the ASCII digits and 97 to 122 the lower-case letters; at least one of each
        // is required.
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] >= 48 && chars[i] <= 57) {
                numcount++;
            }
            if (chars[i] >= 97 && chars[i] <= 122) {
                alphacount++;
            }
        }
        // 判断字母和数字的个数
        if (numcount == 0 || alphacount == 0) {
            return false;
        }
        // 第9位为效验位
        if (!"0123456789x".contains(vin.subSequence(8, 9))) {
            return false;
        }

        String st = vin.subSequence(8, 9).toString();
        int checkCode = st.equals("x") ? 10 : Integer.valueOf(st);

        int total = 0;

        for (int i = 1; i < chars.length + 1; i++) {
            char c = chars[i - 1];
            // Every character, the ninth included, must be in charWeights; anything else, such as
            // 'i', 'o' or a dash, fails.
            if (!charWeights.containsKey(c)) {
                return false;
            }

            if (9 == i) {
                continue;
            }

            int w = charWeights.get(c);
            total += positionWeights.get(i) * w;
        }

        // Example: '5' in position 1 adds 8*5 = 40, and 'a' in position 8 adds 10*1 = 10. If the
        // total comes to 351, then 351 % 11 = 10, so only an x in the ninth place passes.
        int ys = total % 11;
        return checkCode == ys;
    }
}
