/*
 * Computes MD5 digests of strings in two ways: md5Hex runs a hand-written block transform over the
 * string's ISO-8859-1 bytes and returns uppercase hex, and md5 uses the platform MessageDigest and
 * returns lowercase hex. On the hand-written path, computeDigest calls reset, feeds the bytes
 * through updateFromStream, and then calls finish to pad and append the bit length. Each full
 * 64-byte block passes through transformBlock, which folds it into the four state words. state,
 * bitCount and buffer belong to the instance, so one instance should run one digest at a time.
 */
package cn.DorteMex.util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    /**
     * Four chaining words that every block adds to; only their low 32 bits reach the digest,
     * because encodeWords masks each byte.
     */
    private long[] state;
    /**
     * Message length in bits, as a low and a high word; finish writes both, low first, as the
     * eight trailing length bytes.
     */
    private long[] bitCount;
    private byte[] buffer;
    private byte[] digest;
    public String hash;

    public MD5Util() {
        state = new long[4];
        bitCount = new long[2];
        buffer = new byte[64];
        digest = new byte[16];
    }

    /**
     * Returns 32 uppercase hex characters, two per digest byte. If ISO8859_1 is unsupported, the
     * platform default charset is used, which can change the bytes hashed for non-Latin text.
     */
    public static String md5Hex(String src) {
        byte[] bytes;
        try {
            bytes = src.getBytes("ISO8859_1");
        } catch (UnsupportedEncodingException e) {
            bytes = src.getBytes();
        }
        MD5Util md5 = new MD5Util();
        byte[] digest = md5.computeDigest(bytes);
        String result = "";
        for (int i = 0; i < 16; i++) {
            result += byteToHex(digest[i]);
        }
        return result;
    }

    /**
     * Every round helper adds its bitwise function of b, c and d to a, the message word and the
     * constant, truncates the sum to 32 bits with the int cast, rotates it left by s and adds b.
     * For example, with s = 7 and n = 0x80000000, n << 7 is 0 and n >>> 25 is 0x40, so the rotate
     * gives 0x40.
     */
    private long roundI(long a, long b, long c, long d, long nx, long s, long t) {
        int n = (int) (funcI(b, c, d) + nx + t + a);
        return ((n >>> (int) (32L - s)) | (n << (int) s)) + b;
    }

    /**
     * Resets first, so an instance can be reused; the returned array is the instance's own digest
     * field, and a later call on the same instance overwrites it.
     */
    public byte[] computeDigest(byte[] buf) {
        reset();
        updateFromStream(new ByteArrayInputStream(buf), buf.length);
        finish();
        return digest;
    }

    /**
     * i is the number of bytes already buffered. The stream first tops the buffer up to 64 bytes,
     * then whole blocks are read into temp and transformed, and the tail is stored from offset 0.
     * Example with an empty buffer and len 150: 64 bytes fill and transform the buffer, one more
     * block is read, the loop stops at partLen 128 because 191 is not below 150, and 22 bytes are
     * buffered. Returns false after printing the stack trace if a read throws.
     */
    private boolean updateFromStream(InputStream in, long len) {
        byte[] temp = new byte[64];
        int i = (int) ((bitCount[0] >>> 3) & 63L);
        // i was computed before this addition, so it still holds the fill level from before this
        // call.
        bitCount[0] += len * 8L;
        if (bitCount[0] < len * 8L)
            bitCount[1]++;
        bitCount[1] += len >>> 29;
        int partLen = 64 - i;
        if (len >= 64 - i) {
            byte[] hotBytes = new byte[partLen];
            try {
                in.read(hotBytes, 0, partLen);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            copyBytes(buffer, hotBytes, i, 0, partLen);
            transformBlock(buffer);
            for (; partLen + 63 < len; partLen += 64) {
                try {
                    in.read(temp);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                transformBlock(temp);
            }

            i = 0;
        } else {
            // Too few bytes to fill a block, so nothing is transformed and all len bytes are
            // appended at offset i.
            partLen = 0;
        }
        partLen = (int) (len - (long) partLen);
        byte[] bytes = new byte[partLen];
        try {
            in.read(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        copyBytes(buffer, bytes, i, 0, bytes.length);
        return true;
    }

    /**
     * Masking after the shift keeps the high nibble in 0..15 even for negative bytes: -1 gives
     * "FF" and 0x3C gives "3C".
     */
    public static String byteToHex(byte b) {
        char hexChar[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A',
                'B', 'C', 'D', 'E', 'F'};
        char ob[] = new char[2];
        ob[0] = hexChar[(b >>> 4) & 0xf];
        ob[1] = hexChar[b & 0xf];
        String s = new String(ob);
        return s;
    }

    /**
     * Bitwise choice: where a has a 1 the result takes b's bit, otherwise c's.
     */
    private long funcF(long a, long b, long c) {
        return a & b | ~a & c;
    }

    /**
     * Where c has a 1 the result takes a's bit, otherwise b's.
     */
    private long funcG(long a, long b, long c) {
        return a & c | b & ~c;
    }

    private long funcH(long a, long b, long c) {
        return a ^ b ^ c;
    }

    private long funcI(long a, long b, long c) {
        return b ^ (a | ~c);
    }

    /**
     * Zeroes the bit count and loads the standard MD5 initial state; with the count at zero, each
     * buffer slot is rewritten before the buffer is transformed again.
     */
    private void reset() {
        bitCount[0] = 0;
        bitCount[1] = 0;
        state[0] = 0x67452301L;
        state[1] = 0xefcdab89L;
        state[2] = 0x98badcfeL;
        state[3] = 0x10325476L;
    }

    private long roundH(long a, long b, long c, long d, long nx, long s, long t) {
        int n = (int) (funcH(b, c, d) + nx + t + a);
        return ((n >>> (int) (32L - s)) | (n << (int) s)) + b;
    }

    private void transformBlock(byte[] block) {
        long a = state[0];
        long b = state[1];
        long c = state[2];
        long d = state[3];
        long x[] = new long[16];
        decodeWords(x, block, 64);
        a = roundF(a, b, c, d, x[0], 7L, 0xd76aa478L);
        d = roundF(d, a, b, c, x[1], 12L, 0xe8c7b756L);
        c = roundF(c, d, a, b, x[2], 17L, 0x242070dbL);
        b = roundF(b, c, d, a, x[3], 22L, 0xc1bdceeeL);
        a = roundF(a, b, c, d, x[4], 7L, 0xf57c0fafL);
        d = roundF(d, a, b, c, x[5], 12L, 0x4787c62aL);
        c = roundF(c, d, a, b, x[6], 17L, 0xa8304613L);
        b = roundF(b, c, d, a, x[7], 22L, 0xfd469501L);
        a = roundF(a, b, c, d, x[8], 7L, 0x698098d8L);
        d = roundF(d, a, b, c, x[9], 12L, 0x8b44f7afL);
        c = roundF(c, d, a, b, x[10], 17L, 0xffff5bb1L);
        b = roundF(b, c, d, a, x[11], 22L, 0x895cd7beL);
        a = roundF(a, b, c, d, x[12], 7L, 0x6b901122L);
        d = roundF(d, a, b, c, x[13], 12L, 0xfd987193L);
        c = roundF(c, d, a, b, x[14], 17L, 0xa679438eL);
        b = roundF(b, c, d, a, x[15], 22L, 0x49b40821L);
        a = roundG(a, b, c, d, x[1], 5L, 0xf61e2562L);
        d = roundG(d, a, b, c, x[6], 9L, 0xc040b340L);
        c = roundG(c, d, a, b, x[11], 14L, 0x265e5a51L);
        b = roundG(b, c, d, a, x[0], 20L, 0xe9b6c7aaL);
        a = roundG(a, b, c, d, x[5], 5L, 0xd62f105dL);
        d = roundG(d, a, b, c, x[10], 9L, 0x2441453L);
        c = roundG(c, d, a, b, x[15], 14L, 0xd8a1e681L);
        b = roundG(b, c, d, a, x[4], 20L, 0xe7d3fbc8L);
        a = roundG(a, b, c, d, x[9], 5L, 0x21e1cde6L);
        d = roundG(d, a, b, c, x[14], 9L, 0xc33707d6L);
        c = roundG(c, d, a, b, x[3], 14L, 0xf4d50d87L);
        b = roundG(b, c, d, a, x[8], 20L, 0x455a14edL);
        a = roundG(a, b, c, d, x[13], 5L, 0xa9e3e905L);
        d = roundG(d, a, b, c, x[2], 9L, 0xfcefa3f8L);
        c = roundG(c, d, a, b, x[7], 14L, 0x676f02d9L);
        b = roundG(b, c, d, a, x[12], 20L, 0x8d2a4c8aL);
        a = roundH(a, b, c, d, x[5], 4L, 0xfffa3942L);
        d = roundH(d, a, b, c, x[8], 11L, 0x8771f681L);
        c = roundH(c, d, a, b, x[11], 16L, 0x6d9d6122L);
        b = roundH(b, c, d, a, x[14], 23L, 0xfde5380cL);
        a = roundH(a, b, c, d, x[1], 4L, 0xa4beea44L);
        d = roundH(d, a, b, c, x[4], 11L, 0x4bdecfa9L);
        c = roundH(c, d, a, b, x[7], 16L, 0xf6bb4b60L);
        b = roundH(b, c, d, a, x[10], 23L, 0xbebfbc70L);
        a = roundH(a, b, c, d, x[13], 4L, 0x289b7ec6L);
        d = roundH(d, a, b, c, x[0], 11L, 0xeaa127faL);
        c = roundH(c, d, a, b, x[3], 16L, 0xd4ef3085L);
        b = roundH(b, c, d, a, x[6], 23L, 0x4881d05L);
        a = roundH(a, b, c, d, x[9], 4L, 0xd9d4d039L);
        d = roundH(d, a, b, c, x[12], 11L, 0xe6db99e5L);
        c = roundH(c, d, a, b, x[15], 16L, 0x1fa27cf8L);
        b = roundH(b, c, d, a, x[2], 23L, 0xc4ac5665L);
        a = roundI(a, b, c, d, x[0], 6L, 0xf4292244L);
        d = roundI(d, a, b, c, x[7], 10L, 0x432aff97L);
        c = roundI(c, d, a, b, x[14], 15L, 0xab9423a7L);
        b = roundI(b, c, d, a, x[5], 21L, 0xfc93a039L);
        a = roundI(a, b, c, d, x[12], 6L, 0x655b59c3L);
        d = roundI(d, a, b, c, x[3], 10L, 0x8f0ccc92L);
        c = roundI(c, d, a, b, x[10], 15L, 0xffeff47dL);
        b = roundI(b, c, d, a, x[1], 21L, 0x85845dd1L);
        a = roundI(a, b, c, d, x[8], 6L, 0x6fa87e4fL);
        d = roundI(d, a, b, c, x[15], 10L, 0xfe2ce6e0L);
        c = roundI(c, d, a, b, x[6], 15L, 0xa3014314L);
        b = roundI(b, c, d, a, x[13], 21L, 0x4e0811a1L);
        a = roundI(a, b, c, d, x[4], 6L, 0xf7537e82L);
        d = roundI(d, a, b, c, x[11], 10L, 0xbd3af235L);
        c = roundI(c, d, a, b, x[2], 15L, 0x2ad7d2bbL);
        b = roundI(b, c, d, a, x[9], 21L, 0xeb86d391L);
        state[0] += a;
        state[1] += b;
        state[2] += c;
        state[3] += d;
    }

    /**
     * Same buffering as updateFromStream but reading from an array; only finish calls it, first
     * with padding and then with the length bytes.
     */
    private void update(byte[] b, int len) {
        byte temp[] = new byte[64];
        int i = (int) ((bitCount[0] >>> 3) & 63L);
        bitCount[0] += len << 3;
        if (bitCount[0] < len << 3)
            bitCount[1]++;
        bitCount[1] += len >>> 29;
        int partLen = 64 - i;
        if (len >= partLen) {
            copyBytes(buffer, b, i, 0, partLen);
            transformBlock(buffer);
            for (; partLen + 63 < len; partLen += 64) {
                copyBytes(temp, b, 0, partLen, 64);
                transformBlock(temp);
            }

            i = 0;
        } else {
            partLen = 0;
        }
        copyBytes(buffer, b, i, partLen, len - partLen);
    }

    /**
     * The length is encoded before padding because update also advances bitCount. Padding brings
     * the byte count to 56 mod 64 so the 8 length bytes close a block: with 3 bytes, padLen is 53,
     * and with i = 60, padLen is 60, giving 120 + 8 = 128.
     */
    private void finish() {
        byte[] bits = new byte[8];
        encodeWords(bits, bitCount, 8);
        int i = (int) ((bitCount[0] >>> 3) & 63L);
        int padLen = i >= 56 ? 120 - i : 56 - i;
        update(PADDING, padLen);
        update(bits, 8);
        encodeWords(digest, state, 16);
    }

    private void copyBytes(byte target[], byte source[], int targetOffset,
                           int sourceOffset, int len) {
        for (int i = 0; i < len; i++)
            target[targetOffset + i] = source[sourceOffset + i];

    }

    private long roundF(long a, long b, long c, long d, long nx, long s, long t) {
        int n = (int) (funcF(b, c, d) + nx + t + a);
        return ((n >>> (int) (32L - s)) | (n << (int) s)) + b;
    }

    /**
     * Little-endian: bytes 01 02 03 04 become 0x04030201, and len counts bytes, so 64 bytes give
     * 16 words.
     */
    private void decodeWords(long output[], byte input[], int len) {
        int i = 0;
        for (int j = 0; j < len; j += 4) {
            output[i] = toUnsigned(input[j]) | toUnsigned(input[j + 1]) << 8
                    | toUnsigned(input[j + 2]) << 16 | toUnsigned(input[j + 3]) << 24;
            i++;
        }

    }

    /**
     * Inverse of decodeWords: writes the low 32 bits of each long as four bytes, least significant
     * first.
     */
    private void encodeWords(byte target[], long source[], int len) {
        int i = 0;
        for (int j = 0; j < len; j += 4) {
            target[j] = (byte) (int) (source[i] & 255L);
            target[j + 1] = (byte) (int) (source[i] >>> 8 & 255L);
            target[j + 2] = (byte) (int) (source[i] >>> 16 & 255L);
            target[j + 3] = (byte) (int) ((source[i] >>> 24) & 255L);
            i++;
        }

    }

    private long roundG(long a, long b, long c, long d, long nx, long s, long t) {
        int n = (int) (funcG(b, c, d) + nx + t + a);
        return ((n >>> (int) (32L - s)) | (n << (int) s)) + b;
    }

    /**
     * BigInteger with signum 1 reads the digest as positive, and %032x restores leading zeros; the
     * bytes come from the default charset. Returns null if MD5 is unavailable.
     */
    public static String md5(String source) {
        MessageDigest algorithm;
        String hex;
        try {
            algorithm = MessageDigest.getInstance("MD5");
            BigInteger bigInteger = new BigInteger(1, algorithm.digest(source.getBytes()));
            hex = String.format("%032x", bigInteger);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            hex = null;
        }
        return hex;
    }

    /**
     * 把byte类型转为无符号的long类型，并作为返回值。
     */
    public static long toUnsigned(byte arg) {
        // For example, -128 becomes 128, while 0..127 pass through unchanged.
        return arg >= 0 ? arg : arg & 0xff;
    }

    /**
     * Padding for finish: a byte with only its top bit set, followed by zeros; padLen is at most
     * 64, so the array is always long enough.
     */
    final static byte PADDING[] = {
            -128, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };


}
