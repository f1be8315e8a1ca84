/*
 * Builds a map for the stored key array when invoked: the keys are copied into a list and handed
 * to MapRegistry.decodeMap together with two strings produced by the private decode routine.
 */
package com.telriren.android.device.info;

import com.telriren.android.async.MapRegistry;
import com.telriren.android.shell.inter.InvokeHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

class ParamMapHandler implements InvokeHandler {
    public final String[] keys;

    public ParamMapHandler(String[] strArr) {
        this.keys = strArr;
    }

    /**
     * Turns the input into bytes, two characters per byte, each character mapped to a nibble by
     * its position in a lookup string, then unmixes the bytes by XOR chaining with a key derived
     * from i; on any exception it prints the trace and returns an empty string.
     */
    private static String decode(String encoded, int i) {
        try {
            int length = encoded.length() / 2;
            char[] charArray = encoded.toCharArray();
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int charIndex = i2 * 2;
                bArr[i2] = (byte) (("".indexOf(charArray[charIndex]) << 4) | "".indexOf(charArray[charIndex + 1]));
            }
            byte b = (byte) (i ^ 37);
            bArr[0] = (byte) (bArr[0] ^ 110);
            for (int i4 = 1; i4 < length; i4++) {
                byte b2 = (byte) (bArr[i4 - 1] ^ bArr[i4]);
                bArr[i4] = (byte) (b ^ b2);
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public Object invoke() {
        return buildMap();
    }

    public Map buildMap() {
        // keys are passed on as a list
        ArrayList list = new ArrayList();
        Collections.addAll(list, keys);
        return MapRegistry.decodeMap(decode("", 15), list, decode("", 35));
    }
}
