package cn.jiguang.verifysdk.core.auth.carrier.ct.util;

import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;

/**
 * Stand-in for JVerification (JiGuang one-tap login) SDK's RsaUtil: no carrier sign-in here: every request answers "not available". Only reached after a cellular network was obtained, which never happens here; it throws IllegalStateException.
 */
public class RsaUtil {
    public static PublicKey getPublicKey(String key) {
        throw new IllegalStateException("carrier sign-in not available");
    }

    public static String encrypt(String text, RSAPublicKey key) {
        throw new IllegalStateException("carrier sign-in not available");
    }
}
