/*
 * Adapts a TDErrorCodeCallback to a dynamically proxied interface. Each call on the proxy reaches
 * invoke, which compares the called method's name against names built by the private decode
 * helper. It then either answers the call itself or passes a code and a message on to the wrapped
 * callback, which the constructor stores once.
 */
package com.telriren.mobrisk.callback;

import com.telriren.mobrisk.TDErrorCodeCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class ErrorCodeCallbackHandler implements InvocationHandler {

    /**
     * Each pair of characters becomes one byte, with each character's index in the lookup string
     * giving four bits. The first byte is XORed with a fixed constant, and each later byte with
     * the previous result and a mask taken from key, so every output byte depends on all the bytes
     * before it. An odd trailing character is dropped, and any exception yields an empty string.
     */
    private static String decode(String encoded, int key) {
        try {
            int size = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[size];
            for (int i = 0; i < size; i++) {
                bytes[i] = (byte) ((("".indexOf(chars[i * 2])) << 4) | ("".indexOf(chars[i * 2 + 1])));
            }
            byte mask = (byte) (key ^ 0x1e);
            byte previous = (byte) (bytes[0] ^ 0x56);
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

    public TDErrorCodeCallback callback;
    public ErrorCodeCallbackHandler(TDErrorCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if(method.getName().equals(decode("", 0x21))) {
            return proxy.getClass().toString();
        } else if (method.getName().equals(decode("", 0x77))) {
            return proxy.getClass().hashCode();
        } else if (method.getName().equals(decode("", 0x2b))) {
            // True only when args is non-null and its first element is this same proxy instance,
            // compared by reference.
            return args != null && proxy == args[0];
        }else if (method.getName().equals(decode("",0x4a)) && args.length == 2) {
            if(callback != null) {
                callback.onResult((Integer)args[0], String.valueOf(args[1]));
            }

        }
        // Unmatched methods and forwarded calls both return null to the proxy's caller.
        return null;
    }
}
