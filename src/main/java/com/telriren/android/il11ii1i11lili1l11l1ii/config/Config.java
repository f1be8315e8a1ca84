package com.telriren.android.il11ii1i11lili1l11l1ii.config;

public class Config {

    public static String serverUrl = ConfigStrings.serverUrlValue;
    public static String secretKey = decode("", 70);


    public static int reportIntervalMs = 1000;

    public static String appKey = ConfigStrings.appKeyValue;

    public static String channelId = ConfigStrings.channelIdName;
    public static boolean debugEnabled = true;
    public static boolean reportEnabled = true;
    public static boolean proxyEnabled = false;

    public static int maxCacheSize = Integer.MAX_VALUE;

    public static String cacheDir = ConfigStrings.cacheDirValue;

    public static String dataDir = ConfigStrings.dataDirValue;
    public static boolean cacheEnabled = true;
    public static boolean uploadEnabled = true;
    public static boolean crashReportEnabled = true;
    public static boolean forceUpdate = false;

    public static boolean secureEnabled = true;

    public static String proxyHost = null;
    public static String userAgent = ConfigStrings.userAgentValue;

    public static boolean sslEnabled = true;
    public static boolean verboseLog = false;
    public static int connectTimeoutMs = 15000;

    public static String token = "";

    public static String sessionId = "";
    public static boolean offlineMode = false;
    public static int retryCount = 0;
    public static String deviceId = ConfigStrings.deviceIdValue;

    public static String region = "";
    public static String vendorName = "";
    public static String signature = "";
    public static boolean autoStart = false;
    public static boolean wifiOnly = true;
    public static boolean gzipEnabled = true;
    public static boolean encryptEnabled = true;
    public static boolean skipVerify = false;
    public static boolean statsEnabled = true;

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
            byte k = (byte) (key ^ 30);
            byte lastByte = (byte) (76 ^ bytes[0]);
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
