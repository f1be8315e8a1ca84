package helper;

import android.content.Context;

import cn.DorteMex.superplay.AutoPlaySettings;
import cn.DorteMex.util.NetworkUtil;

/**
 * Whether a video may start by itself, by the user's auto-play setting: on every network, on
 * Wi-Fi only (the default), or never.
 */
public class CarHistoryHelper {

    public static boolean canAutoPlay(Context context) {
        if (context == null) {
            return false;
        }
        int mode = AutoPlaySettings.getAutoPlayMode(context);
        if (mode == AutoPlaySettings.MODE_ALL_NETWORKS) {
            return NetworkUtil.isNetworkAvailable(context);
        }
        if (mode == AutoPlaySettings.MODE_WIFI_ONLY) {
            return NetworkUtil.isWifiConnected(context);
        }
        return false;
    }
}
