/*
 * Reports whether the build's product or device name equals one fixed name, decoded once from a
 * stored string when the class loads.
 */
package cn.zenbedex.android.core.tuhu.device3;

import android.os.Build;

public class DeviceNameChecker {

    private static final String flaggedDevice = decodeString("", 94);

    public static boolean matchesFlaggedDevice() {
        String product = Build.PRODUCT;
        String device = Build.DEVICE;
        return flaggedDevice.equals(product) || flaggedDevice.equals(device);
    }

    /**
     * Reads the input as character pairs, so an odd trailing character is ignored; each later byte
     * is XORed with the previous still-encoded byte and with method XOR a class constant; any
     * failure prints a trace and returns an empty string.
     */
    public static String decodeString(String encoded, int method) {
        try {
            int len = encoded.length() / 2;
            byte[] out = new byte[len];
            char[] items = encoded.toCharArray();

            for (int i = 0; i < out.length; i++) {

                int p1 = "".indexOf(items[i * 2]) << 4;
                int p2 = "".indexOf(items[i * 2 + 1]);
                out[i] = (byte) (p1 | p2);
            }

            byte key = (byte) (method ^ 0x32);

            out[0] ^= (byte) 0x58;
            byte old = out[0];

            for (int i = 1; i < len; i++) {
                byte current = out[i];
                out[i] = (byte) (old ^ out[i] ^ key);
                old = current;
            }

            return new String(out, "");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}
