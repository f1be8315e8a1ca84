package cn.jiguang.verifysdk.core.auth.carrier.ct.util;

/**
 * Stand-in for JVerification (JiGuang one-tap login) SDK's CryptoUtil: no carrier sign-in here: every request answers "not available". Only reached after a cellular network was obtained, which never happens here; it throws IllegalStateException.
 */
public class CryptoUtil {
    public static String encrypt(String text, String key) {
        throw new IllegalStateException("carrier sign-in not available");
    }

    public static String encode(String text) {
        throw new IllegalStateException("carrier sign-in not available");
    }
}
