/*
 * Encrypts and decrypts byte arrays with the XXTEA block scheme over 32-bit words, through
 * overloads that take strings as UTF-8, Base64 text through Base64Utils, or raw bytes. bytesToInts
 * packs data little-endian into ints, encryptInts or decryptInts transforms them in place using
 * mix, and intsToBytes unpacks them. Encryption appends the plaintext length as an extra word,
 * which decryption reads back to trim padding and reject bad input. Every path normalizes the key
 * to 16 bytes with padKey first.
 */
package app.util6;

import java.io.UnsupportedEncodingException;

public final class XxteaCipher {

        /**
         * Added to the running sum once per encryption round and taken away once per decryption
         * round; because it is odd, only after exactly q subtractions does q*DELTA reach zero.
         */
        public static final int DELTA = 0x9e3779b9;

        public static final byte[] decrypt(String data, String key) {
            return decrypt(Base64Utils.decode(data), key);
        }

        public static final byte[] decrypt(String data, byte[] key) {
            return decrypt(Base64Utils.decode(data), key);
        }

        public static final String decryptToString(String data, String key) {
            try {
                byte[] b = decrypt(Base64Utils.decode(data), key);
                return b == null ? null : new String(b, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return null;
            }
        }

        public static final String decryptToString(String data, byte[] key) {
            try {
                byte[] b = decrypt(Base64Utils.decode(data), key);
                return b == null ? null : new String(b, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return null;
            }
        }

        public static final String decryptToString(byte[] data, String key) {
            try {
                byte[] b = decrypt(data, key);
                return b == null ? null : new String(b, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return null;
            }
        }

        public static final String decryptToString(byte[] data, byte[] key) {
            try {
                byte[] b = decrypt(data, key);
                return b == null ? null : new String(b, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return null;
            }
        }

        public static final byte[] encrypt(String data, String key) {
            try {
                return encrypt(data.getBytes("UTF-8"), key.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                return null;
            }
        }

        public static final byte[] encrypt(String data, byte[] key) {
            try {
                return encrypt(data.getBytes("UTF-8"), key);
            } catch (UnsupportedEncodingException e) {
                return null;
            }
        }

        public static final byte[] encrypt(byte[] data, String key) {
            try {
                return encrypt(data, key.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                return null;
            }
        }

        /**
         * Empty input is returned as the same array without encryption. Otherwise the output holds
         * one word per four input bytes plus the length word, so 5 bytes become 2+1 words, which
         * is 12 bytes.
         */
        public static final byte[] encrypt(byte[] data, byte[] key) {
            if (data.length == 0)
                return data;

            byte[] k = padKey(key);
            return intsToBytes(encryptInts(bytesToInts(data, true),
                            bytesToInts(k, false)),
                    false);
        }

        public static final String encryptToBase64(String data, String key) {
            byte[] a = encrypt(data, key);

            if (a == null)
                return null;

            return Base64Utils.encode(a);
        }

        public static final String encryptToBase64(String data, byte[] key) {
            byte[] a = encrypt(data, key);

            if (a == null)
                return null;

            return Base64Utils.encode(a);
        }

        public static final String encryptToBase64(byte[] data, String key) {
            byte[] a = encrypt(data, key);

            if (a == null)
                return null;

            return Base64Utils.encode(a);
        }

        public static final String encryptToBase64(byte[] data, byte[] key) {
            byte[] a = encrypt(data, key);

            if (a == null)
                return null;

            return Base64Utils.encode(a);
        }

        /**
         * A 16-byte key is returned as the same array; a shorter key is zero-filled at the end and
         * a longer one cut to its first 16 bytes, giving the four key words that mix indexes.
         */
        public static byte[] padKey(byte[] key) {
            if (key.length == 16)
                return key;

            byte[] k = new byte[16];
            if (key.length < 16) {
                System.arraycopy(key, 0, k, 0, key.length);
            } else {
                System.arraycopy(key, 0, k, 0, 16);
            }

            return k;
        }

    public static byte[] intsToBytes(int[] v, boolean includeLength) {
            int bytesLength = (v.length << 2);

            if (includeLength) {
                int m = v[v.length - 1];

                bytesLength -= 4;

                // The last word must name a length that fits the other words with at most three
                // padding bytes: for 12 input bytes bytesLength is 8, so m must lie in 5..8,
                // otherwise null.
                if ((m < bytesLength - 3) || (m > bytesLength)) {
                    return null;
                }

                bytesLength = m;
            }

            byte[] bytes = new byte[bytesLength];

            for (int i = 0; i < bytesLength; i++) {
                // Byte i comes from word i/4 shifted right by 8*(i%4), the little-endian inverse
                // of bytesToInts.
                bytes[i] = (byte) (v[i >>> 2] >>> ((i & 3) << 3));
            }

            return bytes;
        }

    public static int[] bytesToInts(byte[] data, boolean includeLength) {
            int intsLength = (data.length & 3) == 0 ? (data.length >>> 2)
                    : ((data.length >>> 2) + 1);

            int[] result;

            if (includeLength) {
                result = new int[intsLength + 1];
                result[intsLength] = data.length;
            } else {
                result = new int[intsLength];
            }

            intsLength = data.length;

            for (int i = 0; i < intsLength; i++) {
                // Masking with 0xff keeps a negative byte from sign-extending over the higher
                // bytes already ORed into the word; missing tail bytes stay zero.
                result[i >>> 2] |= (data[i] & 0x000000ff) << ((i & 3) << 3);
            }

            return result;
        }


        public static int[] encryptInts(int[] v, int[] k) {
            int z, y = v[0], sum = 0, e;
            int p, q;
            int n = v.length - 1;

            // Arrays shorter than two words come back unencrypted; encrypt always passes at least
            // two because of the length word.
            if (n < 1) {
                return v;
            }

            // The round count falls as the array grows: 3 words give n=2 and 6+52/3 = 23 rounds.
            q = 6 + 52 / (n + 1);

            z = v[n];

            do {
                sum += DELTA;
                e = sum >>> 2 & 3;

                for (p = 0; p < n; p++) {
                    y = v[p + 1];
                    // Each word grows by a mix of its already updated predecessor z and its not
                    // yet updated successor y, in place in v.
                    z = v[p] += mix(sum, y, z, p, e, k);
                }

                y = v[0];
                // The last word wraps around to use v[0] as its successor, and p equals n here,
                // which selects its key word.
                z = v[n] += mix(sum, y, z, p, e, k);

            } while (--q > 0);

            return v;
        }


        /**
         * XXTEA解密算法
         * 注意解密跟加密算法是不一样的。
         */
        public static final byte[] decrypt(byte[] data, String key) {
            try {
                return decrypt(data, key.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                return null;
            }
        }

        /**
         * Ciphertext is unpacked without a length word because the length sits inside the
         * encrypted words; intsToBytes reads it from the decrypted last word.
         */
        public static final byte[] decrypt(byte[] data, byte[] key) {
            if (data.length == 0) {
                return data;
            }

            byte[] k = padKey(key);

            return intsToBytes(
                    decryptInts(bytesToInts(data, false),
                            bytesToInts(k, false)), true);
        }

        public static int[] decryptInts(int[] v, int[] k) {
            int z, y = v[0], sum, e;
            int p, q;
            int n = v.length - 1;

            if (n < 1) {
                return v;
            }

            q = 6 + 52 / (n + 1);
            // Starts from q*DELTA, with int overflow wrapping just as the repeated additions did,
            // and replays the rounds in reverse until sum returns to zero.
            sum = q * DELTA;

            while (sum != 0) {
                e = sum >>> 2 & 3;

                // Words are restored from last to first, each using its restored successor y and
                // its still encrypted predecessor z; p ends at 0 for the final v[0] step.
                for (p = n; p > 0; p--) {
                    z = v[p - 1];
                    y = v[p] -= mix(sum, y, z, p, e, k);
                }

                z = v[n];
                y = v[0] -= mix(sum, y, z, p, e, k);

                sum -= DELTA;
            }

            return v;
        }

        public static int mix(int sum, int y, int z, int p, int e, int[] k) {
            // Combines shifted and XORed forms of both neighbours with sum and one of the four key
            // words, chosen by (p & 3) ^ e, since & binds tighter than ^.
            return (((z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4)) ^ ((sum ^ y) + (k[p & 3 ^ e] ^ z)));
        }

}
