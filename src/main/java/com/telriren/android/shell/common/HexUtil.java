package com.telriren.android.shell.common;

import java.util.Locale;

public class HexUtil {

    private static String decryptString(String input, int keyBlx) {
        try {
            int dataLength = input.length() / 2;
            char[] charArray = input.toCharArray();
            byte[] data = new byte[dataLength];
            int dataIndex = 0;
            for(int i = 0; i< dataLength; i++){
                byte tmp = (byte)((byte)("".indexOf(charArray[2 * i])) << 4);
                data[dataIndex++] = (byte)(tmp | (byte)("".indexOf(charArray[2 * i + 1])));
            }


            byte key = (byte)(keyBlx ^ 0x01);
            byte value = (byte)(data[0] ^ 0x10);
            data[0] = value;
            for(int i = 1; i < dataLength ; i++){
                value = (byte)(value ^ data[i] ^ key);
                data[i] = value;
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String toHex(byte[] bytes) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            result.append(String.format(Locale.US, decryptString("", 110), bytes[i]));
        }
        return result.toString();
    }
}
