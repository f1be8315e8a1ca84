package cn.jiguang.verifysdk.core.auth.carrier.ct.util;

/**
 * Stand-in for JVerification (JiGuang one-tap login) SDK's AesHelper: no carrier sign-in here: every request answers "not available". Only reached after a cellular network was obtained, which never happens here; it throws IllegalStateException.
 */
public class AesHelper {
    public static String generateKey(String seed) {
        throw new IllegalStateException("carrier sign-in not available");
    }

    public static String encrypt(String plainText, String key) {
        throw new IllegalStateException("carrier sign-in not available");
    }
}
