package cn.DorteMex.Activity.common.utils;

import android.content.Context;

import cn.DorteMex.util.PreferenceUtil;

/**
 * Remembers the state of the "open notifications" hint bar: the day it was last bound
 * ("waitGoods") and whether the user opened or closed it that day ("waitState").
 */
public class NotificationSettingsTracker {

    public static final String KEY_DATE = "waitGoods";
    public static final String KEY_STATE = "waitState";

    public static void saveState(Context context, String date, String state, PreferenceUtil.SP_KEY spKey) {
        PreferenceUtil.setString(context, KEY_DATE, date, spKey);
        PreferenceUtil.setString(context, KEY_STATE, state, spKey);
    }

    public static void updateState(Context context, String state, PreferenceUtil.SP_KEY spKey) {
        PreferenceUtil.setString(context, KEY_STATE, state, spKey);
    }
}
