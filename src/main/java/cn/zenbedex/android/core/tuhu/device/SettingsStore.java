package cn.zenbedex.android.core.tuhu.device;

import android.content.Context;
import android.text.TextUtils;

import cn.zenbedex.android.core.tuhu.device3.PrefsUtil;

public class SettingsStore {
    private static final String THREAD_NAME = decode("", 112);
    private static final String PREF_KEY = decode("", 18);
    private static final SettingsStore instance = new SettingsStore();
    String cachedValue;

    private SettingsStore() {
        this.cachedValue = null;
    }

    private void startThread(String appKey, Context ctx) {
        if (!TextUtils.isEmpty(appKey)) {
            Thread thread = new Thread(new ReportRunnable(this, ctx));
            thread.setName(decode("", 105));
            thread.start();
        }
    }

    static void writeValue(Context ctx, String token) {
        PrefsUtil.saveDefaultString(ctx, THREAD_NAME, token);
    }

    public static SettingsStore getInstance() {
        return instance;
    }

    public void save(String appKey, Context ctx) {
        if (!TextUtils.isEmpty(appKey)) {
            this.cachedValue = appKey;
            startThread(appKey, ctx);
        }
    }

    // Decodes an encoded string constant; returns "" on failure.
    public static String decode(String s, int i) {
        try {
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[(chars.length / 2)];
            for (int n = 0; n < bytes.length; n++) {
                int pos = n * 2;
                bytes[n] = (byte) ((("".indexOf(chars[pos]) << 4) | "".indexOf(chars[pos + 1])));
            }
            i ^= 78;
            bytes[0] = (byte) (bytes[0] ^ 119);
            byte previous = bytes[0];
            for (int n = 1; n < bytes.length; n++) {
                byte current = bytes[n];
                bytes[n] = (byte) ((bytes[n] ^ previous) ^ i);
                previous = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
