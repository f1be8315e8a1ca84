package cn.zenbedex.android.core.tuhu.util;

/**
 * Hex text of cipher bytes: two lower-case digits per byte; decode also takes upper case.
 */
public class HexCodec {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static String encode(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = DIGITS[(bytes[i] >> 4) & 0x0F];
            out[i * 2 + 1] = DIGITS[bytes[i] & 0x0F];
        }
        return new String(out);
    }

    public static byte[] decode(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length");
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int high = Character.digit(hex.charAt(i * 2), 16);
            int low = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not a hex digit");
            }
            out[i] = (byte) ((high << 4) | low);
        }
        return out;
    }
}
