package cn.zenbedex.android.core.config;

import cn.zenbedex.android.shell.settings.Constants;

public class ProfileKeys {
    public static final String version = Constants.VERSION;

    public static final String decoded48 =
            decode("", 48);

    public static final String decoded87 =
            decode("", 87);

    public static final String decoded53 =
            decode("", 53);

    public static final String decoded50 =
            decode("", 50);

    public static final String decoded88 =
            decode("", 88);

    public static final String decoded98 =
            decode("", 98);

    /**
     * Decode kits
     *
     * @param rawText encodeText
     * @param seed crypt seed
     * @return originText, or null on failure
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

            int core = ((seed ^ 0x4e) & 0xff) ;
            result[0] = (byte)(result[0] ^ 0x58);
            byte cache = result[0];
            for (int j = 1; j < len; j++) {
                byte cache_packs = result[j];
                result[j] = (byte)(cache ^ result[j] ^ core);
                cache = cache_packs;
            }

            return new String(result, "");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
