package com.telriren.android.il11ii1i11lili1l11l1ii.config;

public class ConfigStrings {
    public final static String cacheDirKey = decode("", 41);
    public final static String autoStartKey = decode("", 126);
    public final static String encodingKey = decode("", 99);
    public final static String gzipKey = decode("", 51);
    public final static String logKey = decode("", 90);
    public final static String channelKey = decode("", 59);
    public final static String deviceIdKey = decode("", 64);
    public final static String fileDirKey = decode("", 60);
    public final static String cacheKey = decode("", 75);
    public final static String userAgentKey = decode("", 46);
    public final static String uploadKey = decode("", 87);
    public final static String proxyEnabledKey = decode("", 28);
    public final static String timeoutKey = decode("", 35);
    public final static String secureKey = decode("", 20);
    public final static String bufferKey = decode("", 12);
    public final static String verboseKey = decode("", 97);
    public final static String sessionIdKey = decode("", 32);
    public final static String sizeKey = decode("", 9);
    public final static String sessionKey = decode("", 40);
    public final static String hostKey = decode("", 35);
    public final static String tokenKey = decode("", 57);
    public final static String signatureKey = decode("", 69);
    public final static String crashKey = decode("", 119);
    public final static String prefKey = decode("", 44);
    public final static String encryptKey = decode("",
            113);
    public final static String channelIdKey = decode("", 126);
    public final static String sslKey = decode("", 105);
    public final static String selfNameKey = decode("", 117);
    public final static String debugKey = decode("", 58);

    public final static String versionKey = decode("", 3);
    public final static String maxCacheKey = decode("", 48);
    public final static String pathKey = decode("", 24);
    public final static String crashReportKey = decode("", 29);
    public final static String retryKey = decode("", 47);
    public final static String forceUpdateKey = decode("", 1);
    public final static String statsEnabledKey = decode("", 81);
    public final static String offlineKey = decode("", 66);
    public final static String wifiOnlyKey = decode("", 50);
    public final static String skipVerifyKey = decode("", 33);
    public final static String reportKey = decode("", 91);
    public final static String tokenValue = decode("", 46);
    public final static String channelIdName = null;
    public final static String appKeyValue = null;
    public final static String userAgentValue = null;
    public final static String appKeyName = decode("", 83);
    public final static String proxyKey = decode("", 37);
    public final static String cacheDirValue = null;
    public final static String serverUrlValue = null;
    public final static String regionKey = decode("", 45);
    public final static String dataDirValue = null;
    public final static String deviceIdValue = null;

    // Turns character pairs into bytes, then undoes a chained XOR keyed by the second argument.
    private static String decode(String data, int key) {
        try {
            int size = data.length() / 2;
            char[] hexChars = data.toCharArray();
            byte[] bytes = new byte[size];
            for (int i = 0; i < size; i++) {
                int pos = i * 2;
                int h = 16 * "".indexOf(hexChars[pos]) | "".indexOf(hexChars[pos + 1]);
                bytes[i] = (byte) h;
            }
            byte k = (byte) (key ^ 25);
            byte lastByte = (byte) (64 ^ bytes[0]);
            bytes[0] = lastByte;
            for (int i = 1; i < size; i++) {
                lastByte = (byte) (bytes[i] ^ lastByte ^ k);
                bytes[i] = lastByte;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
