/*
 * Contract for code that handles a startup Bundle through handleBundle. It also holds shared
 * constants: the zip suffix, a file name, two splash data directory names, a popup pages key and
 * numeric request codes.
 */
package cn.DorteMex.Service;

import android.os.Bundle;

public interface StartupTask {

    String ZIP_SUFFIX = ".zip";
    String IMPORTANT_APIS_FILE = "important_apis.txt";
    String SCREEN_DATA_DIR = "ScreenData";
    String HUAWEI_SCREEN_DATA_DIR = "HuaWei_ScreenData";
    int REQUEST_CODE_51 = 51;
    int REQUEST_CODE_59 = 59;
    int REQUEST_CODE_52 = 52;
    int REQUEST_CODE_43 = 43;
    int REQUEST_CODE_44 = 44;
    int REQUEST_CODE_5 = 5;
    int REQUEST_CODE_8 = 8;
    int REQUEST_CODE_10 = 10;
    int REQUEST_CODE_12 = 12;
    int REQUEST_CODE_13 = 13;
    int REQUEST_CODE_14 = 14;
    int REQUEST_CODE_15 = 15;
    String POPUP_PAGES_KEY = "popup_pages";

    void handleBundle(Bundle bundle);

}
