package pushstore;

/**
 * In-process store of the push registration state: the token and channel name of the vendor
 * channel (huawei, xiaomi, oppo, vivo, honor), the Getui client id, and the flags the push clients
 * set. Vendor clients save their token on registration and clear it on unregister; nothing is
 * kept across process restarts, the SDKs report the token again on each init.
 */
public class PushManager2 {

    private static volatile String token;

    private static volatile String channel;

    private static volatile String clientId;

    private static volatile boolean vivoRegistered;

    private static volatile boolean pushEnabled;

    private static volatile boolean aliasBound;

    public static void saveToken(String value) {
        token = value;
    }

    public static String getToken() {
        return token;
    }

    public static void clearToken() {
        token = null;
    }

    public static void saveChannel(String value) {
        channel = value;
    }

    public static void clearChannel() {
        channel = null;
    }

    /**
     * Name of the vendor channel whose token is saved, or null.
     */
    public static String getPushChannel() {
        return channel;
    }

    /**
     * The saved vendor token, or null.
     */
    public static String getPushToken() {
        return token;
    }

    public static String getVendorToken() {
        return token;
    }

    public static String getVendorChannel() {
        return channel;
    }

    public static void saveClientId(String value) {
        clientId = value;
    }

    /**
     * The Getui client id, which is reported as the "getui" token.
     */
    public static String getGetuiToken() {
        return clientId;
    }

    public static void setVivoRegistered(boolean registered) {
        vivoRegistered = registered;
    }


    public static void setPushEnabled(boolean enabled) {
        pushEnabled = enabled;
    }


    public static void setAliasBound(boolean bound) {
        aliasBound = bound;
    }

}
