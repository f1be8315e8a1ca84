/*
 * Provides digest helpers: static methods that hash text or bytes through MessageDigest and return
 * hex, a token builder on top of md5, and a hand-written MD5 that md5Hex16 runs on a fresh
 * instance. The hand-written path keeps its running state in instance fields and must be driven in
 * order: initState, then update or updateFromStream, then finish, after which digest holds the
 * 16-byte result. The hash words are kept in long variables, but only their low 32 bits count,
 * because each step casts to int before rotating and wordsToBytes writes just four bytes per word.
 */
package cn.DorteMex.util;

import android.text.TextUtils;

import cn.DorteMex.ui.DTReportAPI;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import java.util.UUID;

public class EncryptUtil {
    public String value;
    /**
     * The four running hash words. Upper bits left over from additions are dropped when the words
     * are written out.
     */
    public long[] state = new long[4];
    /**
     * Message length in bits, split over two words whose low 32 bits become the eight length bytes
     * that finish appends.
     */
    public long[] count = new long[2];
    /**
     * Holds the bytes of an incomplete 64-byte block between calls. The number of valid bytes
     * follows from count[0].
     */
    public byte[] buffer = new byte[64];
    /**
     * Overwritten by each finish and returned as-is by computeDigest, so a later digest on the
     * same instance changes a result already handed out.
     */
    public byte[] digest = new byte[16];

    /**
     * finish feeds between 1 and 64 leading bytes of this array, so it never reads past its
     * 64-byte length.
     */
    public static final byte PADDING[] = {-128, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Because & binds tighter than ^, this is z ^ (x & (y ^ z)), which takes each bit from y where
     * x is 1 and from z where x is 0.
     */
    public final long funcF(long x, long y, long z) {
        return z ^ x & (y ^ z);
    }

    /**
     * Read as y ^ (z & (x ^ y)), so each bit comes from x where z is 1 and from y where z is 0.
     */
    public final long funcG(long x, long y, long z) {
        return y ^ z & (x ^ y);
    }

    public final long funcH(long x, long y, long z) {
        return x ^ y ^ z;
    }

    /**
     * ~z on a long also sets the upper 32 bits, which drop out because each step casts to int
     * before rotating.
     */
    public final long funcI(long x, long y, long z) {
        return y ^ (x | ~z);
    }

    /**
     * Adds the round function, the message word and the constant, rotates the low 32 bits left by
     * s, then adds b. For example, rotating 0x80000001 by 7 gives 0x000000C0: the top bit wraps to
     * bit 6 and bit 0 moves to bit 7. The int is sign-extended back to long, so correctness rests
     * on the int casts, not on the long staying in range.
     */
    public final long stepFF(long a, long b, long c, long d, long x, long s, long ac) {
        a += funcF(b, c, d) + x + ac;
        a = ((int) a << s | (int) a >>> (32 - s)) + b;
        return a;
    }

    /**
     * Same as stepFF, with funcG in place of funcF.
     */
    public final long stepGG(long a, long b, long c, long d, long x, long s, long ac) {
        a += funcG(b, c, d) + x + ac;
        a = ((int) a << s | (int) a >>> (32 - s)) + b;
        return a;
    }

    /**
     * Same as stepFF, with funcH in place of funcF.
     */
    public final long stepHH(long a, long b, long c, long d, long x, long s, long ac) {
        a += funcH(b, c, d) + x + ac;
        a = ((int) a << s | (int) a >>> (32 - s)) + b;
        return a;
    }

    /**
     * Same as stepFF, with funcI in place of funcF.
     */
    public final long stepII(long a, long b, long c, long d, long x, long s, long ac) {
        a += funcI(b, c, d) + x + ac;
        a = ((int) a << s | (int) a >>> (32 - s)) + b;
        return a;
    }

    /**
     * 计算一个字节串的MD5摘要
     */
    public byte[] computeDigest(byte[] bytes) {
        // Starting from initState discards whatever an earlier digest left, so one instance can be
        // reused for digests made one after another. An empty array also works, since every read
        // and copy is then zero bytes long.
        initState();
        updateFromStream(new ByteArrayInputStream(bytes), bytes.length);
        finish();
        return this.digest;
    }

    /**
     * 将a中的每个long按低位在前写成4个字节，拷贝到out中
     *
     * @param out    byte[] 内容拷贝之后的输出字节数组
     * @param a      long[] 输入数组
     * @param length int 要写入的字节个数
     */
    public final void wordsToBytes(byte[] out, long[] a, int length) {
        // length must be a multiple of 4, and out must have room for it. Each word is written low
        // byte first, so 0x67452301 becomes 01 23 45 67.
        int off = 0, i;
        for (i = 0; i < length; i += 4) {
            out[i] = (byte) (a[off] & 0xff);
            out[i + 1] = (byte) (a[off] >>> 8 & 0xff);
            out[i + 2] = (byte) (a[off] >>> 16 & 0xff);
            out[i + 3] = (byte) (a[off] >>> 24 & 0xff);
            off++;
        }
    }

    /**
     * 完成HASH运算
     */
    public final void finish() {
        int i;
        byte[] bytes = new byte[8];
        // The bit count is captured before padding because the update calls below advance count.
        wordsToBytes(bytes, this.count, 8);
        // temp is the number of bytes in the incomplete block. Padding brings it to 56 modulo 64
        // so that the 8 length bytes end a block. For example, temp 10 pads 46 bytes, and temp 60
        // pads 60 bytes, reaching 120, which is 56 bytes past one full block.
        int temp = (int) (this.count[0] >>> 3) & 0x3F;
        i = (temp < 56) ? (56 - temp) : (120 - temp);
        update(PADDING, i);
        update(bytes, 8);
        // state holds the final value only after the length bytes have completed and transformed
        // the last block.
        wordsToBytes(this.digest, this.state, 16);
    }

    /**
     * 对HASH计算的摘要变量初始化
     */
    public final void initState() {
        // Only length and state are reset. buffer keeps its old bytes, but they are overwritten
        // before being read because the buffered count restarts at zero.
        this.count[0] = 0L;
        this.count[1] = 0L;
        this.state[0] = 0x67452301L;
        this.state[1] = 0xefcdab89L;
        this.state[2] = 0x98badcfeL;
        this.state[3] = 0x10325476L;
    }

    /**
     * 从in中，复制len个字节到out中
     */
    public final void copyBytes(byte[] out, byte[] in, int outOffset, int inOffset, int len) {
        // Neither range is checked here, so both must fit or an ArrayIndexOutOfBoundsException is
        // thrown.
        int i;
        for (i = 0; i < len; i++)
            out[outOffset + i] = in[inOffset + i];
    }

    /**
     * MD5 的核心变换，处理一个64字节的分组
     */
    public final void transformBlock(byte[] block) {
        // Works on copies of the four words and adds them back at the end, so state changes only
        // after all 64 steps.
        long a = this.state[0];
        long b = this.state[1];
        long c = this.state[2];
        long d = this.state[3];
        long[] x = new long[16];
        // Splits the 64-byte block into 16 little-endian words, which each round then takes in its
        // own fixed order.
        bytesToWords(x, block, 64);
        // Round one runs 16 stepFF calls over the words in order. The rotating argument order a,
        // d, c, b and each shift and constant pair must stay exactly as listed.
        a = stepFF(a, b, c, d, x[0], 7L, 3614090360L);
        d = stepFF(d, a, b, c, x[1], 12L, 3905402710L);
        c = stepFF(c, d, a, b, x[2], 17L, 606105819L);
        b = stepFF(b, c, d, a, x[3], 22L, 3250441966L);
        a = stepFF(a, b, c, d, x[4], 7L, 4118548399L);
        d = stepFF(d, a, b, c, x[5], 12L, 1200080426L);
        c = stepFF(c, d, a, b, x[6], 17L, 2821735955L);
        b = stepFF(b, c, d, a, x[7], 22L, 4249261313L);
        a = stepFF(a, b, c, d, x[8], 7L, 1770035416L);
        d = stepFF(d, a, b, c, x[9], 12L, 2336552879L);
        c = stepFF(c, d, a, b, x[10], 17L, 4294925233L);
        b = stepFF(b, c, d, a, x[11], 22L, 2304563134L);
        a = stepFF(a, b, c, d, x[12], 7L, 1804603682L);
        d = stepFF(d, a, b, c, x[13], 12L, 4254626195L);
        c = stepFF(c, d, a, b, x[14], 17L, 2792965006L);
        b = stepFF(b, c, d, a, x[15], 22L, 1236535329L);

        // Round two uses stepGG and takes the words in a different fixed order.
        a = stepGG(a, b, c, d, x[1], 5L, 4129170786L);
        d = stepGG(d, a, b, c, x[6], 9L, 3225465664L);
        c = stepGG(c, d, a, b, x[11], 14L, 643717713L);
        b = stepGG(b, c, d, a, x[0], 20L, 3921069994L);
        a = stepGG(a, b, c, d, x[5], 5L, 3593408605L);
        d = stepGG(d, a, b, c, x[10], 9L, 38016083L);
        c = stepGG(c, d, a, b, x[15], 14L, 3634488961L);
        b = stepGG(b, c, d, a, x[4], 20L, 3889429448L);
        a = stepGG(a, b, c, d, x[9], 5L, 568446438L);
        d = stepGG(d, a, b, c, x[14], 9L, 3275163606L);
        c = stepGG(c, d, a, b, x[3], 14L, 4107603335L);
        b = stepGG(b, c, d, a, x[8], 20L, 1163531501L);
        a = stepGG(a, b, c, d, x[13], 5L, 2850285829L);
        d = stepGG(d, a, b, c, x[2], 9L, 4243563512L);
        c = stepGG(c, d, a, b, x[7], 14L, 1735328473L);
        b = stepGG(b, c, d, a, x[12], 20L, 2368359562L);

        // Round three uses stepHH, with its own word order and shifts.
        a = stepHH(a, b, c, d, x[5], 4L, 4294588738L);
        d = stepHH(d, a, b, c, x[8], 11L, 2272392833L);
        c = stepHH(c, d, a, b, x[11], 16L, 1839030562L);
        b = stepHH(b, c, d, a, x[14], 23L, 4259657740L);
        a = stepHH(a, b, c, d, x[1], 4L, 2763975236L);
        d = stepHH(d, a, b, c, x[4], 11L, 1272893353L);
        c = stepHH(c, d, a, b, x[7], 16L, 4139469664L);
        b = stepHH(b, c, d, a, x[10], 23L, 3200236656L);
        a = stepHH(a, b, c, d, x[13], 4L, 681279174L);
        d = stepHH(d, a, b, c, x[0], 11L, 3936430074L);
        c = stepHH(c, d, a, b, x[3], 16L, 3572445317L);
        b = stepHH(b, c, d, a, x[6], 23L, 76029189L);
        a = stepHH(a, b, c, d, x[9], 4L, 3654602809L);
        d = stepHH(d, a, b, c, x[12], 11L, 3873151461L);
        c = stepHH(c, d, a, b, x[15], 16L, 530742520L);
        b = stepHH(b, c, d, a, x[2], 23L, 3299628645L);

        // Round four uses stepII, with its own word order and shifts.
        a = stepII(a, b, c, d, x[0], 6L, 4096336452L);
        d = stepII(d, a, b, c, x[7], 10L, 1126891415L);
        c = stepII(c, d, a, b, x[14], 15L, 2878612391L);
        b = stepII(b, c, d, a, x[5], 21L, 4237533241L);
        a = stepII(a, b, c, d, x[12], 6L, 1700485571L);
        d = stepII(d, a, b, c, x[3], 10L, 2399980690L);
        c = stepII(c, d, a, b, x[10], 15L, 4293915773L);
        b = stepII(b, c, d, a, x[1], 21L, 2240044497L);
        a = stepII(a, b, c, d, x[8], 6L, 1873313359L);
        d = stepII(d, a, b, c, x[15], 10L, 4264355552L);
        c = stepII(c, d, a, b, x[6], 15L, 2734768916L);
        b = stepII(b, c, d, a, x[13], 21L, 1309151649L);
        a = stepII(a, b, c, d, x[4], 6L, 4149444226L);
        d = stepII(d, a, b, c, x[11], 10L, 3174756917L);
        c = stepII(c, d, a, b, x[2], 15L, 718787259L);
        b = stepII(b, c, d, a, x[9], 21L, 3951481745L);

        // Each sum may grow past 32 bits inside the long, and only the low 32 bits are used later.
        this.state[0] += a;
        this.state[1] += b;
        this.state[2] += c;
        this.state[3] += d;
    }

    /**
     * 将byte[]类型数据转换为long[]类型数据
     */
    public final void bytesToWords(long[] out, byte[] in, int len) {
        // len should be a multiple of 4. Four bytes form one word, low byte first, so bytes 01 23
        // 45 67 give 0x67452301. toUnsigned keeps negative bytes from sign-extending into the
        // upper bits.
        int i, k = 0;
        for (i = 0; i < len; i += 4) {
            out[k] = toUnsigned(in[i])
                    | toUnsigned(in[i + 1]) << 8
                    | toUnsigned(in[i + 2]) << 16
                    | toUnsigned(in[i + 3]) << 24;
            k++;
        }
    }


    /**
     * 更新散列表,这在从流中读取时很有用
     */
    public final boolean updateFromStream(InputStream inputStream, long len) {
        // Same flow as update, but the bytes come from the stream. The count returned by read is
        // not checked, so the stream must deliver each requested chunk in full, as the
        // ByteArrayInputStream from computeDigest does. Returns false if a read throws.
        int i, index, partLen;
        byte[] block = new byte[64];
        // 缓冲区中已有的字节数（count以bit计，对64字节取余）
        index = (int) (this.count[0] >>> 3) & 0x3f;
        // 以bit计数，count[0]溢出时向count[1]进位
        this.count[0] += len << 3;
        if (this.count[0] < len << 3) {
            this.count[1] += 1L;
        }
        this.count[1] += len >>> 29;
        partLen = 64 - index;
        // There is enough data to complete the buffered block: fill it, transform it, then
        // transform whole 64-byte blocks read straight from the stream. For example, with 10 bytes
        // buffered and len 100, partLen is 54, no whole block follows, and the last 46 bytes are
        // buffered at index 0.
        if (len >= partLen) {
            byte[] parts = new byte[partLen];
            try {
                inputStream.read(parts, 0, partLen);
            } catch (Exception e) {
                DTReportAPI.s(e, null);
                e.printStackTrace();
                return false;
            }
            copyBytes(buffer, parts, index, 0, partLen);
            transformBlock(buffer);
            for (i = partLen; i + 63 < len; i += 64) {
                try {
                    inputStream.read(block);
                } catch (Exception e) {
                    DTReportAPI.s(e, null);
                    e.printStackTrace();
                    return false;
                }
                transformBlock(block);
            }
            index = 0;
        } else
            i = 0;
        // What is left is always under 64 bytes and is kept in buffer for the next call or for
        // finish.
        byte[] parts1 = new byte[(int) (len - i)];
        try {
            inputStream.read(parts1);
        } catch (Exception e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
            return false;
        }
        copyBytes(buffer, parts1, index, 0, (int) (len - i));
        return true;
    }

    /**
     * 将byte按无符号值转换为long
     */
    public static long toUnsigned(byte b) {
        // Example: (byte) -128 becomes 128 here instead of -128.
        if (b < 0)
            return b & 0xff;
        else
            return b;
    }

    /**
     * 更新散列表
     */
    public final void update(byte[] in, int len) {
        // in must hold at least len bytes. index counts the bytes already buffered, and count is
        // advanced before the copy, so it already includes this data.
        int i, index, partLen;
        byte[] block = new byte[64];
        index = (int) (this.count[0] >>> 3) & 0x3f;
        this.count[0] += len << 3;
        // Carries into count[1] when the addition wraps, and the next line adds the part of the
        // bit length that lies above 32 bits.
        if (this.count[0] < len << 3)
            this.count[1] += 1;
        this.count[1] += len >>> 29;
        partLen = 64 - index;
        if (len >= partLen) {
            copyBytes(this.buffer, in, index, 0, partLen);
            transformBlock(buffer);
            for (i = partLen; i + 63 < len; i += 64) {
                copyBytes(block, in, 0, i, 64);
                transformBlock(block);
            }
            index = 0;
        } else
            i = 0;
        // Bytes left after the last whole block are buffered. When len is below partLen nothing is
        // transformed, and all of in is appended at index.
        copyBytes(buffer, in, index, i, len - i);
    }

    /**
     * Gives two uppercase characters per byte: (byte) 0xAB gives 'A' from the high nibble and 'B'
     * from the low one. Masking with 0x0F drops the sign bits that >>> leaves on a negative byte
     * widened to int.
     */
    public static String byteToHex(byte b) {
        // 十六进制字符表
        char[] styles = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F'};
        char[] tempArr = new char[2];
        // 取高四位数据
        tempArr[0] = styles[(b >>> 4) & 0x0F];
        // 取低四位数据
        tempArr[1] = styles[b & 0x0F];
        return new String(tempArr);
    }


    /**
     * getBytes uses the platform default charset. %032x keeps leading zeros, so a non-null result
     * is 32 lowercase characters. Returns null if MD5 is unavailable, and a null content throws.
     */
    public static String md5(String content) {
        String result = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            result = String.format("%032x", new BigInteger(1, digest.digest(content.getBytes())));
        } catch (NoSuchAlgorithmException e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 以 algorithm（如 "MD5"、"SHA-256"）计算 bytes 的摘要，返回小写十六进制文本；bytes 为 null 或算法不可用时返回 null
     */
    public static String encrypt(byte[] bytes, String algorithm) {
        if (bytes == null) {
            return null;
        }
        String result = null;
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            byte[] output = digest.digest(bytes);
            // Pads to two hex digits per digest byte so that leading zero bytes are kept. For
            // example, SHA-256 gives 32 bytes and a 64-character string.
            result = String.format("%0" + (output.length * 2) + "x", new BigInteger(1, output));
        } catch (NoSuchAlgorithmException e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Digest of a text code before it is sent (the coupon voice code): the MD5 of the text, as
     * {@link #md5(String)} gives it.
     */
    public static String encrypt(String content) {
        return md5(content);
    }

    /**
     * Runs the hand-written MD5 on ISO-8859-1 bytes, one byte per character, so characters above
     * U+00FF are replaced before hashing. The result is 32 uppercase hex characters, unlike the
     * lowercase output of md5.
     */
    public static String md5Hex16(String content) {
        byte[] input = null;
        try {
            input = content.getBytes("ISO8859_1");
        } catch (UnsupportedEncodingException e) {
            DTReportAPI.s(e, null);
            input = content.getBytes();
        }
        EncryptUtil encryptUtil = new EncryptUtil();
        byte[] output = encryptUtil.computeDigest(input);
        String res = "";
        for (int i = 0; i < 16; i++)
            res += byteToHex(output[i]);
        return res;
    }

    /**
     * 对uid（为空时用随机UUID）、当前时间、deviceId和一个四位随机数拼接后取MD5
     */
    public static String createToken(String uid, String deviceId) {
        // nextInt(9000) returns 0 to 8999, so the suffix is a four-digit number from 1000 to 9999.
        // A null deviceId is appended as the text "null".
        return EncryptUtil.md5(
                (TextUtils.isEmpty(uid)
                        ? UUID.randomUUID().toString()
                        : uid)
                        + System.currentTimeMillis()
                        + deviceId + (1000 + new Random().nextInt(9000)));
    }

}
