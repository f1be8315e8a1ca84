package cn.DorteMex.Activity.OrderCenterCore.util;

import android.content.Context;

import cn.DorteMex.util.PreferenceUtil;

/**
 * Stores the state of the "turn on notifications" hint of the order pages: "waitState" holds
 * "open" or "close", "waitGoods" the time the state was recorded.
 */
public class NotifyStateHelper {

    public static void saveNotifyState(Context context, String state, PreferenceUtil.SP_KEY spKey) {
        PreferenceUtil.putString(context, "waitState", state, spKey);
    }

    public static void recordStatus(Context context, String time, String state, PreferenceUtil.SP_KEY spKey) {
        PreferenceUtil.putString(context, "waitGoods", time, spKey);
        saveNotifyState(context, state, spKey);
    }
}
