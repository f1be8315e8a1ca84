package com.telriren.android.shell.common;

import com.telriren.android.il11ii1i11lili1l11l1ii.util.Logger;

import org.json.JSONObject;

public class HelperJNI {

    public static native Object n0(int netFramework, Object params);


    public static Object invokeNative(int netFramework, Object params) {
        Object result = null;
        try {
            result = HelperJNI.n0(netFramework, params);
        } catch (Throwable throwable) {
            JSONObject metrics = null;
            if (throwable instanceof UnsatisfiedLinkError) {
                try {
                    System.loadLibrary(decryptString("", 92));
                    return HelperJNI.n0(netFramework, params);
                } catch (Throwable throwable2) { //Let's go on handling the exception.
                    Logger.logFormatted(decryptString("", 111), new Object[0]);
                    metrics = ErrorReporter.toJson(throwable2);
                }
            } else {
                Logger.logFormatted(decryptString("", 106), new Object[0]);
                metrics = ErrorReporter.toJson(throwable);
            }
            ErrorReporter.report(ErrorReporter.ErrorType.NATIVE_INVOKE,
                    metrics);
        }
        return result;
    }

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


            byte key = (byte)(keyBlx ^ 0x42);
            byte value = (byte)(data[0] ^ 0x38);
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
}
