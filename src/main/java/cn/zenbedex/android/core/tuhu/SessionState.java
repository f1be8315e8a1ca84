package cn.zenbedex.android.core.tuhu;

public class SessionState {
    public static String sessionId;
    public static byte[] keyBytes = "".getBytes();
    public static String payload = "";
    public static String appVersion = "";
    public static String channel = "";
    public static String userAgent = "";
    public static String bizId = "";
    public static String host = "";
    public static String token;
    public static String deviceId;

    public static boolean isValid(String sessionId) {
        return true;
    }
}
