package cn.DorteMex.superplay;

import android.content.Context;

import cn.DorteMex.util.PreferenceUtil;

import app.core.support.AppContextHolder;

/**
 * The user's video auto-play setting, kept in the Wi-Fi preference table: 0 plays automatically on
 * every network, 1 only on Wi-Fi (the default), 2 never.
 */
public class AutoPlaySettings {

    public static final int MODE_ALL_NETWORKS = 0;
    public static final int MODE_WIFI_ONLY = 1;
    public static final int MODE_CLOSED = 2;

    private static final String KEY_AUTO_PLAY_MODE = "video_auto_play_mode";

    public static int getAutoPlayMode(Context context) {
        return PreferenceUtil.getInt(context, KEY_AUTO_PLAY_MODE, MODE_WIFI_ONLY, PreferenceUtil.SP_KEY.TH_WIFI);
    }

    public static int getAutoPlayMode() {
        return getAutoPlayMode(AppContextHolder.getContext());
    }

    public static int getMode() {
        return getAutoPlayMode();
    }

    public static int getPlayMode(Context context) {
        return getAutoPlayMode(context);
    }

    public static void setAutoPlayMode(int mode) {
        PreferenceUtil.putInt(AppContextHolder.getContext(), KEY_AUTO_PLAY_MODE, mode, PreferenceUtil.SP_KEY.TH_WIFI);
    }
}
