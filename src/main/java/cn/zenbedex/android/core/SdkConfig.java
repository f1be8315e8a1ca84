package cn.zenbedex.android.core;

/**
 * Session values of the device-id store: the id generated for this install and the key the native step provides.
 */
public class SdkConfig {
    /** Freshly generated id waiting to be taken up by the native step. */
    public static String pendingUuid;
    /** The id the native step produced from pendingUuid; null until it ran. */
    public static String generatedId;
    /** Key of the stored id copies; null until the native step provided it. */
    public static String secretKey;
}
