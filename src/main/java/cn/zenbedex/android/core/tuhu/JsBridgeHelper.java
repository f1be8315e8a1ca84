package cn.zenbedex.android.core.tuhu;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.zenbedex.android.shell.tuhu.FMJsInfoExport;

public class JsBridgeHelper {
    public static void injectJsBridge(Activity activity) {
        final Handler hander = new Handler(Looper.getMainLooper());
        final FMJsInfoExport jsExport = new FMJsInfoExport(activity.getApplicationContext());

        hander.post(new WebViewInjector(activity, jsExport));
    }

    /**
     * Decode kits
     *
     * @param text encodeText
     * @param seed crypt seed
     * @return originText
     */
    public static String decode(String text, int seed) {
        try {
            String SENSITIVE_VALUE =
                    "";
            int len = text.length() / 2;
            char[] key = text.toCharArray();
            byte[] result = new byte[len];

            for (int i = 0; i < len; i++) {
                result[i] = (byte) ((SENSITIVE_VALUE.indexOf(key[i * 2]) << 4) | SENSITIVE_VALUE.indexOf(key[i * 2 + 1]));
            }

            int core = ((seed ^ 0x6f) & 0xff) ;
            result[0] = (byte)(result[0] ^ 0x13);
            byte cache = result[0];
            for (int j = 1; j < len; j++) {
                byte cache_packs = result[j];
                result[j] = (byte)(cache ^ result[j] ^ core);
                cache = cache_packs;
            }

            return new String(result, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
