/*
 * Receiver contract for Bundle messages, plus shared file names, directory names and integer codes
 * used by the screen code. onBundleReceived only delegates to onMessage, so implementers need to
 * write just onMessage.
 */
package app.screen;

import android.os.Bundle;

 public interface BundleHandler {
    String ZIP_SUFFIX = ".zip";
    String IMPORTANT_APIS_FILE = "important_apis.txt";
    String SCREEN_DATA_DIR = "ScreenData";
    String HUAWEI_SCREEN_DATA_DIR = "HuaWei_ScreenData";
    int CODE_51 = 51;
    int CODE_59 = 59;
    int CODE_52 = 52;
    int CODE_43 = 43;
    int CODE_44 = 44;
    int CODE_5 = 5;
    int CODE_8 = 8;
    int CODE_10 = 10;
    int CODE_12 = 12;
    int CODE_13 = 13;
    int CODE_14 = 14;
    int CODE_15 = 15;

    void onMessage(Bundle bundle);

    /**
     * Same as onMessage.
     */
    default void onBundleReceived(Bundle bundle) {
        onMessage(bundle);
    }
}
