/*
 * Tests text for one fixed keyword that is decoded once at class load; decodeString uses the same
 * pair-reading and chained XOR scheme as the other classes here, with its own constants.
 */
package cn.zenbedex.android.core.tuhu.device3;

import android.text.TextUtils;

public class KeywordMatcher {

    private static final String keyword = decodeString("", 54);

    /**
     * Null or empty content gives false without a search; otherwise an occurrence of the keyword
     * at any position gives true.
     */
    public static boolean containsKeyword(String content) {
        return !TextUtils.isEmpty(content) && content.contains(keyword);
    }

    public static String decodeString(String encoded, int method) {
        try {
            int len = encoded.length() / 2;
            byte[] out = new byte[len];
            char[] items = encoded.toCharArray();

            for (int i = 0; i < out.length; i++) {

                int p1 = "".indexOf(items[i * 2]) << 4;
                int p2 = "".indexOf(items[i * 2 + 1]);
                out[i] = (byte) (p1 | p2);
            }

            byte key = (byte) (method ^ 0x44);

            out[0] ^= (byte) 0x5f;
            byte old = out[0];

            for (int i = 1; i < len; i++) {
                byte current = out[i];
                out[i] = (byte) (old ^ out[i] ^ key);
                old = current;
            }

            return new String(out, "");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}
