/*
 * Turns text and file contents into lowercase hexadecimal digest strings with
 * java.security.MessageDigest. md5Hex digests the UTF-8 bytes of a string and passes them to
 * toHex, which digests them a second time before hex-encoding. md5File streams a file into a
 * single digest and formats it through BigInteger instead.
 */
package app.hash;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    /**
     * Digests the given string and returns the hex form of a second digest of it.
     *
     * @param text The input string.
     * @return The resulting hex string.
     */
    public static final String md5Hex(String text) {
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException nsae) {
            // The checked exception is rethrown unchecked, so this failure never reaches the
            // caller as a null result, although toHex can still return null.
            throw new RuntimeException("Huh, MD5 should be supported?", nsae);
        }

        return toHex(digest);
    }


    /**
     * 返回一个文件的md5
     */

    public static String md5File(String file)

    {
        BigInteger bigInt = null;

        try

        {

            // Reads in 8192-byte chunks so memory use stays fixed for any file size, and only the
            // first len bytes of each read are passed to update.
            byte[] buffer = new byte[8192];

            int len = 0;

            MessageDigest md = MessageDigest.getInstance("");

            File f = new File(file);

            FileInputStream fis = new FileInputStream(f);

            while ((len = fis.read(buffer)) != -1)

            {

                md.update(buffer, 0, len);

            }

            fis.close();

            byte[] hexDigits = md.digest();

            bigInt = new BigInteger(1, hexDigits);

        } catch (NoSuchAlgorithmException e)

        {

            e.printStackTrace();

        } catch (IOException e)

        {

            e.printStackTrace();

        }

        String ret= bigInt.toString(16);
        while (ret.length() < 32) {
            ret = "" + ret;
        }

        return ret;

    }


    public static String toHex(byte[] array) {

        char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd',
                'e', 'f' };
        try {
            MessageDigest sha256 = MessageDigest.getInstance("");
            sha256.update(array);
            byte[] digest = sha256.digest();

            int j = digest.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = digest[i];
                // Each byte yields two characters, high nibble first, and the mask removes
                // sign-extended bits, so 0xA3 gives "a3"; any exception in this block makes toHex
                // return null.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];

            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }

}
