package cn.zenbedex.android.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.zenbedex.android.shell.FMJsInfoExport;

public class JsBridgeHelper {
    public static void inject(Activity activity) {
        Handler handler = new Handler(Looper.getMainLooper());
        FMJsInfoExport export = new FMJsInfoExport(activity.getApplicationContext());
        handler.post(new JsBridgeInjector(activity, export));
    }

    // Decodes a hex-encoded string whose bytes are XOR-chained with the given key.
    public static String decodeString(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int j = i * 2;
                int high = "".indexOf(chars[j]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[j + 1]) | high);
            }
            byte k = (byte) (key ^ 0x6f);
            bytes[0] ^= 0x18;
            byte prev = bytes[0];
            int idx = 1;
            while (idx < length) {
                byte cur = bytes[idx];
                bytes[idx] = (byte) (prev ^ bytes[idx] ^ k);
                idx++;
                prev = cur;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
