/*
 * Turns the current epoch millisecond count into a base-64 key over the 64-character digits
 * alphabet and returns it as an id. Within one millisecond, the first call returns the bare key
 * and later calls append "." plus the encoded counter, starting at "0". nextId is synchronized
 * because lastTimeKey and sequence are shared static state.
 */
package app.ids;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 序列自增id生成器，同一毫秒生成多个id时可自增
 */
public final class SequenceIdGenerator {

    /**
     * 可使用的字符序列：数字、大写字母、小写字母、“-”、“_”
     */
    public static char[] digits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz-_".toCharArray();
    public static int base = digits.length;
    public static String lastTimeKey;
    public static int sequence = 0;
    public static Map<Character, Integer> digitIndex = new HashMap<>(base);

    static {
        for (int i = 0; i < base; i++) {
            digitIndex.put(digits[i], i);
        }
    }

    public static long decode(String timeKey) {
        char[] cs = timeKey.toCharArray();
        long r = 0L;
        for (char c : cs) {
            r = base * r + digitIndex.get(c);
        }
        return r;
    }

    public static String encode(long i) {
        StringBuilder buf = new StringBuilder();
        do {
            // Digits come out least significant first, so each one is prepended: 65 gives 65%64=1
            // and then 1, so "11", and decode("11") is 64*1+1 = 65.
            buf.insert(0, digits[(int) (i % base)]);
            i /= base;
        } while (i > 0);

        return buf.toString();
    }

    public static synchronized String nextId() {
        String timeKey = encode(new Date().getTime());
        if (!timeKey.equals(lastTimeKey)) {
            sequence = 0;
            lastTimeKey = timeKey;
            return timeKey;
        } else {
            //同一毫秒内追加序号
            return timeKey + "." + encode(sequence++);
        }
    }
}
