/*
 * Remembers, for the channel ad and the default ad separately, the last key under which the
 * welcome ad was recorded in the WelcomePreference store. buildAdKey joins the user session,
 * DateUtil.getDateKey and the channel flag, and updateAdKeyIfChanged compares that key with the
 * saved one and stores it when they differ.
 */
package app.welcome;

import android.text.TextUtils;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.DateUtil;

public class WelcomeAdPrefs extends PreferenceUtil {
    public static final String channelShowAdKey = "Channel_showAD";
    public static final String defaultShowAdKey = "Default_showAD";

    public static String getChannelShowAd() {
        return getString(TuHuApplication.getInstance(),
                channelShowAdKey, "", SP_KEY.WelcomePreference);
    }

    public static String getDefaultShowAd() {
        return getString(TuHuApplication.getInstance(),
                defaultShowAdKey, "", SP_KEY.WelcomePreference);
    }

    /**
     * An empty session is left out, and the flag is appended as true or false, so the key always
     * ends with that word. For example, session S and date key D give SDtrue for the channel ad.
     */
    public static String buildAdKey(boolean isChannel) {
        StringBuilder key = new StringBuilder();
        String session = UserUtil.getInstance().getUserSession();
        if (!TextUtils.isEmpty(session)) {
            key.append(session);
        }
        return key.append(DateUtil.getDateKey()).append(isChannel).toString();
    }

    /**
     * Returns true and saves the new key only when it differs from the stored one for that ad
     * kind. Repeated calls with the same session and date key therefore return true at most once.
     */
    public static boolean updateAdKeyIfChanged(boolean isChannel) {
        String newKey = buildAdKey(isChannel);
        String preKey = isChannel ? getChannelShowAd() : getDefaultShowAd();
        boolean same = TextUtils.equals(newKey, preKey);
        if (!same) {
            if (isChannel) {
                saveChannelShowAd(newKey);
            } else {
                saveDefaultShowAd(newKey);
            }
        }
        return !same;
    }

    public static void saveChannelShowAd(String key) {
        putString(TuHuApplication.getInstance(), channelShowAdKey, key,
                SP_KEY.WelcomePreference);
    }

    public static void saveDefaultShowAd(String key) {
        putString(TuHuApplication.getInstance(), defaultShowAdKey, key,
                SP_KEY.WelcomePreference);
    }
}
