package cn.zenbedex.android.core.tuhu.settings;

import cn.zenbedex.android.shell.tuhu.settings.Constants;

public class SettingsTable {
    public static final String version = Constants.VERSION;

    public static final String DECODED_20 = decode("", 20);

    public static final String DECODED_110 = decode("", 110);

    public static final String DECODED_72 = decode("",72);

    public static final String DECODED_64 = decode("", 64);

    public static final String DECODED_85 = decode("",85);

    public static final String DECODED_4 = decode("", 4);

    /**
     * Decode kits
     * @param rawText encodeText
     * @param seed crypt seed
     * @return originText
     */
    public static String decode(String rawText, int seed) {
        try {
            String SENSITIVE_VALUE =
                    "";
            int len = rawText.length() / 2;
            char[] key = rawText.toCharArray();
            byte[] result = new byte[len];

            for (int i = 0; i < len; i++) {
                result[i] = (byte) ((SENSITIVE_VALUE.indexOf(key[i * 2]) << 4) | SENSITIVE_VALUE.indexOf(key[i * 2 + 1]));
            }

            int core = ((seed ^ 0x23) & 0xff) ;
            result[0] = (byte)(result[0] ^ 0x23);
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
