/*
 * Static entry point that lazily creates one SdkController and forwards init and start to it.
 * start has no effect until init has run.
 */
package attribution;

public class DeepLinkSdk {

    private DeepLinkSdk() {
    }

    private static SdkController sdk;

    public static synchronized SdkController getSdk() {
        if (sdk == null) {
            sdk = new SdkController();
        }
        return sdk;
    }

    public static void init(ActivityConfig config) {
        getSdk().init(config);
    }

    public static void start() {
        getSdk().start();
    }


}
