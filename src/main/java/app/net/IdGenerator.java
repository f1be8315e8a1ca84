/*
 * Produces names and tokens made unique by appending the current time in milliseconds and a random
 * number from 1000 to 9999; generateToken then hashes that string with computeDigest.
 */
package app.net;

import android.text.TextUtils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import java.util.UUID;

public class IdGenerator {

    public static String generateUniqueName(String name) {
        // Returns "" for null or empty input. For example, "pic.png?w=10" becomes
        // "pic.png_<millis>_<n>".
        if(TextUtils.isEmpty(name)) return "";

        Random rand1 = new Random();
        int num1 = rand1.nextInt(9000) + 1000;
        // Strip the query string
        if(name.contains("?")) {
            name = name.split("\\?")[0];
        }
        return name + "_" + System.currentTimeMillis() + "_" + num1;
    }


    public static String generateToken(String url,String prefix) {

        // Falls back to a random UUID when url is empty, so the hashed text is never just time,
        // prefix and number.
        String name = TextUtils.isEmpty(url) ? UUID.randomUUID().toString() : url;

        Random rand1 = new Random();
        int num1 = rand1.nextInt(9000) + 1000;

        name = name + System.currentTimeMillis() + prefix + num1;
        return computeDigest(name);
    }

    public static String computeDigest(String name) {
        // Stays null, and is returned as null, if MessageDigest.getInstance throws
        // NoSuchAlgorithmException, so callers of generateToken may receive null.
        String digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] digestBytes = md.digest(name.getBytes());
            digest = String.format("", new BigInteger(1, digestBytes));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return digest;
    }
}
