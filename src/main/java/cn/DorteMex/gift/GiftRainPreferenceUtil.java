/*
 * Records in SharedPreferences whether the rain has been shown, per logged-in user id or under one
 * shared key when nobody is logged in. The home rain keeps one flag per user in its own file and
 * is gated on giftRainToken being non-empty. The timing rain keys each flag by user plus hashKey
 * in a second file. The save methods write true, and the check methods read with false as the
 * default.
 */
package cn.DorteMex.gift;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.PreferenceUtil;

public class GiftRainPreferenceUtil {
    private static final String HOME_GIFT_RAIN_PREF = "tuhu_home_gift_rain";
    private static final String NO_LOGIN_KEY = "gift_rain_no_login";
    private static final String TIMING_GIFT_RAIN_PREF = "tuhu_timing_gift_rain";
    public static boolean enabled = true;
    /**
     * While this is empty, shouldShowHomeGiftRain returns false and saveHomeGiftRainSession writes
     * nothing.
     */
    static String giftRainToken = "";

    /**
     * 首页红包雨是否需要展示（当前用户或未登录状态下尚未记录过）
     */
    public static boolean shouldShowHomeGiftRain(Context context) {
        if (TextUtils.isEmpty(GiftRainPreferenceUtil.giftRainToken)) {
            return false;
        }
        if (UserUtil.getInstance().isLogin()) {
            String loginKey = UserUtil.getInstance().getUserId(context);
            // Reads the same file name that the save methods pass to PreferenceUtil.putBoolean; a
            // missing key counts as not yet shown.
            return !context.getSharedPreferences(HOME_GIFT_RAIN_PREF, Context.MODE_PRIVATE)
                    .getBoolean(loginKey, false);
        }
        return !context.getSharedPreferences(HOME_GIFT_RAIN_PREF, Context.MODE_PRIVATE)
                .getBoolean(NO_LOGIN_KEY, false);
    }

    public static void saveHomeGiftRainSession(Context context) {
        if (TextUtils.isEmpty(GiftRainPreferenceUtil.giftRainToken)) {
            return;
        }
        LogUtil.log("GiftRain_HomeGiftRain: saveGiftRainSession");
        if (UserUtil.getInstance().isLogin()) {
            String loginKey = UserUtil.getInstance().getUserId(context);
            PreferenceUtil.putBoolean(context, loginKey, true, HOME_GIFT_RAIN_PREF);
        } else {
            PreferenceUtil.putBoolean(context, NO_LOGIN_KEY, true, HOME_GIFT_RAIN_PREF);
        }
    }

    public static void saveTimingGiftRainSession(Context context, String hashKey) {
        LogUtil.log("GiftRain_TimingGiftRain: saveGiftRainSession=" + hashKey);
        if (UserUtil.getInstance().isLogin()) {
            String loginKey = UserUtil.getInstance().getUserId(context);
            // The key is a plain concatenation, e.g. user id 123 with hashKey abc is stored as
            // 123abc, so each user and hashKey pair gets its own flag.
            PreferenceUtil.putBoolean(
                    context,
                    loginKey + hashKey,
                    true,
                    TIMING_GIFT_RAIN_PREF);
        } else {
            PreferenceUtil.putBoolean(
                    context,
                    NO_LOGIN_KEY + hashKey,
                    true,
                    TIMING_GIFT_RAIN_PREF);
        }
    }

    public static boolean isTimingGiftRainSaved(Context context, String hashKey) {
        if (UserUtil.getInstance().isLogin()) {
            String loginKey = UserUtil.getInstance().getUserId(context);
            return context.getSharedPreferences(TIMING_GIFT_RAIN_PREF, Context.MODE_PRIVATE)
                    .getBoolean(loginKey + hashKey, false);
        } else {
            return context.getSharedPreferences(TIMING_GIFT_RAIN_PREF, Context.MODE_PRIVATE)
                    .getBoolean(NO_LOGIN_KEY + hashKey, false);
        }
    }

}
