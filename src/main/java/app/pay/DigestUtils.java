/*
 * Converts bytes to hex text and wraps MessageDigest so that callers can hash byte arrays or
 * strings and get the digest back as hex. encodeHex chooses a digit table, and encodeWithTable
 * splits each byte into two nibbles; hexString, toHexChars and digestToHexString are built on
 * those two methods. digestBytesHex and digestStringHex create their own MessageDigest and format
 * the hex inline. The only shared state is the constant digit table.
 */
package app.pay;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils {
    /**
     * Indexed by a nibble value from 0 to 15, so index 10 gives 'a' and index 15 gives 'f'.
     */
    public static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    public static final char[] EMPTY_CHARS = new char[]{};



    public static String hexString(byte[] sBuild) {
        char[] chars = encodeHex(sBuild, true);
        return new String(chars);
    }

    public static char[] toHexChars(byte[] data) {
        return encodeHex(data, true);
    }

    public static char[] encodeHex(byte[] data, boolean lowerCase) {
        // For uppercase output, a new table is built on each call by upper-casing the lowercase
        // digits.
        return encodeWithTable(data, lowerCase ? HEX_DIGITS : new String(HEX_DIGITS).toUpperCase().toCharArray());
    }

    public static char[] encodeWithTable(byte[] c, char[] table) {
        // Each byte yields two characters, so the output is twice the input length, which the
        // shift computes. Empty input gives an empty array, and null input throws
        // NullPointerException.
        int length = c.length << 1;
        char[] chars = new char[length];
        int k = 0;
        for (int i = 0; i < c.length; i++) {
            // Masking with 0xF0 before the unsigned shift keeps the high nibble in 0..15 even for
            // negative bytes. For example, byte 0xAB (-85) gives 0xA0 >>> 4 = 10, which is 'a',
            // then 0xB = 11, which is 'b', producing "ab".
            int index = (c[i] & 0xF0) >>> 4;
            chars[k++] = table[index];
            index = c[i] & 0xF;
            chars[k++] = table[index];
        }
        return chars;
    }

    public static MessageDigest getDigest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            // Wraps the checked exception in an unchecked one, so callers need no try block.
            throw new IllegalArgumentException(e);
        }
    }

    public static MessageDigest getDefaultDigest() {
        return getDigest("");
    }



    public static final String digestBytesHex(byte[] srcData) {
        String strDigest = null;
        try {
            MessageDigest messageDigest = MessageDigest
                    .getInstance("");
            messageDigest.update(srcData);
            byte[] digest = messageDigest.digest();
            final char[] charTable = new char[]{'0', '1', '2', '3', '4', '5',
                    '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
            int j = digest.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < digest.length; i++) {
                byte byte0 = digest[i];
                // Shift binds tighter than &, so this reads as (byte0 >>> 4) & 0xf, and the mask
                // strips the sign-extended bits. For example, byte -1 becomes 0xffffffff >>> 4 &
                // 0xf = 15, which is 'f'.
                str[k++] = charTable[byte0 >>> 4 & 0xf];
                str[k++] = charTable[byte0 & 0xf];
            }
            strDigest = new String(str);
        } catch (Exception e) {
        }
        // If any step above throws, strDigest keeps its initial null and null is returned.
        return strDigest;
    }

    public static byte[] digestBytes(byte[] srcData) {
        return getDefaultDigest().digest(srcData);
    }



    public static String digestToHexString(byte[] srcData) {
        return hexString(digestBytes(srcData));
    }



    public static String digestStringHex(String source) {

        try {
            MessageDigest md = MessageDigest.getInstance("");
            // getBytes() encodes with the platform default charset.
            md.update(source.getBytes());
            byte[] tmp = md.digest();
            StringBuffer buf = new StringBuffer("");
            for (int i = 0; i < tmp.length; i++) {
                int c = tmp[i];
                // Shifts a signed byte into 0..255, so -16 becomes 240 ("f0"). The next check pads
                // values below 16 with a zero, so 10 becomes "0a" and every byte contributes
                // exactly two digits.
                if (c < 0)
                    c += 256;
                if (c < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(c));
            }
            return buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Reached only after NoSuchAlgorithmException; the empty string is returned instead of
        // throwing.
        return "";
    }
}
