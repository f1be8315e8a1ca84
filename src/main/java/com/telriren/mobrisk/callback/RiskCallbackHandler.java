/*
 * Wraps a TDRiskCallback as the handler behind a dynamic proxy. invoke matches the called method's
 * name against names built by the private decode helper: it answers three of them itself and sends
 * a one-argument event to the stored callback as text.
 */
package com.telriren.mobrisk.callback;

import com.telriren.mobrisk.TDRiskCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class RiskCallbackHandler implements InvocationHandler {

    /**
     * Uses the same pair-to-byte chaining as the other handler, but with its own constants for the
     * mask and the first byte. Any exception ends in an empty string.
     */
    private static String decode(String encoded, int key) {
        try {
            int size = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[size];
            for (int i = 0; i < size; i++) {
                bytes[i] = (byte) ((("".indexOf(chars[i * 2])) << 4) | ("".indexOf(chars[i * 2 + 1])));
            }

            byte mask = (byte) (key ^ 0x68);
            byte previous = (byte) (bytes[0] ^ 0x6c);
            bytes[0] = previous;
            for (int i = 1; i < size; i++) {
                previous = (byte) (previous ^ bytes[i] ^ mask);
                bytes[i] = previous ;
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public TDRiskCallback callback;
    public RiskCallbackHandler(TDRiskCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getName().equals(decode("", 0x4f))) {
            return proxy.getClass().toString();
        } else if (method.getName().equals(decode("", 0x7e))) {
            return proxy.getClass().hashCode();
        } else if (method.getName().equals(decode("", 0x78))) {
            // True only when args is non-null and args[0] is this exact proxy object.
            return args != null && proxy == args[0];
        }else if (method.getName().equals(decode("", 0x50)) && args.length ==1) {
            if (callback != null) {
                callback.onEvent(String.valueOf(args[0]));
            }
        }
        // Every path that does not return earlier gives null back to the proxy's caller.
        return null;
    }
}
