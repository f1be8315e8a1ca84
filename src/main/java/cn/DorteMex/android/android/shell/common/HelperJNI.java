/*
 * Routes calls into a native method by numeric id and turns any failure into a logged, reported
 * error with a null result instead of a thrown exception. When the native symbol is not yet
 * linked, it loads the native library and retries the same call once, using a private XOR-chain
 * decoder to produce the library name and log messages.
 */
package cn.DorteMex.android.android.shell.common;

import cn.DorteMex.android.android.core.log.L;

import org.json.JSONObject;

public class HelperJNI {
    /**
     * Implemented in the native library; id selects the operation and args is passed through
     * unchanged.
     */
    public static native Object n0(int id, Object args);

    public static Object invokeNative(final int id, final Object args) {
        Object handlerResult = null;
        try {
            // 业务逻辑
            handlerResult = n0(id, args);
            return handlerResult;

        } catch (Throwable t) {
            JSONObject errorDescription;
            // 如果是UnsatisfiedLinkError会走到这里
            if (t instanceof UnsatisfiedLinkError) {
                try {
                    // 重新加载so库
                    System.loadLibrary(decodeString("", 0x23));

                    // 加载成功后，重试一次业务逻辑
                    handlerResult = n0(id, args);
                    return handlerResult;

                } catch (Throwable t1) {
                    // 重试失败，记录这次的错误
                    L.write(decodeString("", 0x26), new Object[0]);
                    errorDescription = ErrorReporter.describe(t1);
                }

            } else {
                L.write(decodeString("", 0x21), new Object[0]);
                errorDescription = ErrorReporter.describe(t);
            }

            // 把错误包报出去，返回null
            ErrorReporter.send(ErrorReporter.ErrorKeys.errorKey, errorDescription);
            // Callers cannot tell a failure from a native call that itself returned null.
            return null;
        }
    }
    private static String decodeString(String hex, int v) {
            try {
                int len = hex.length() / 2;
                char[] chars = hex.toCharArray();
                byte[] data = new byte[len];

                for (int i = 0; i < len; ++i) {
                    data[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
                }

                // xor
                v = v ^ 0x61;
                byte key = (byte)(data[0] ^ 0x16);
                data[0] = key;

                for (int j = 1; j < len; j++) {
                    key = (byte)(key ^ data[j] ^ v);
                    data[j] = key;
                }

                return new String(data, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
}
