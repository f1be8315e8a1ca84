/*
 * Keeps one marker string per ad kind, channel or default, in the WelcomePreference store, so a
 * caller can spot the first check for a given user and date. updateAdIfChanged compares a freshly
 * built marker with the stored one and writes it only when they differ.
 */
package cn.DorteMex.Activity.welcome.config;

import android.text.TextUtils;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.PreferenceUtil;

public class WelcomePreference extends PreferenceUtil {

    public static final String CHANNEL_SHOW_AD_KEY = "Channel_showAD";
    public static final String DEFAULT_SHOW_AD_KEY = "Default_showAD";

    public static String getChannelAd() {
        return PreferenceUtil.getString(TuHuApplication.getInstance(), CHANNEL_SHOW_AD_KEY, "", SP_KEY.WelcomePreference);
    }

    public static String getDefaultAd() {
        return PreferenceUtil.getString(TuHuApplication.getInstance(), DEFAULT_SHOW_AD_KEY, "", SP_KEY.WelcomePreference);
    }

    public static void setChannelAd(String groupNum) {
        PreferenceUtil.putString(TuHuApplication.getInstance(), CHANNEL_SHOW_AD_KEY, groupNum, SP_KEY.WelcomePreference);
    }

    public static void setDefaultAd(String groupNum) {
        PreferenceUtil.putString(TuHuApplication.getInstance(), DEFAULT_SHOW_AD_KEY, groupNum, SP_KEY.WelcomePreference);
    }

    /**
     * The marker is the user id, if any, then the current-date string, then the flag as text. For
     * example, user "42" with isChannel true gives "42", then the date, then "true". Without a
     * user id it starts with the date.
     */
    public static String buildAdKey(boolean isChannel) {
        StringBuffer groupNumString = new StringBuffer();
        String uid = UserUtil.getInstance().getUserId(TuHuApplication.getInstance());
        if(!TextUtils.isEmpty(uid)){
            groupNumString.append(uid);
        }
        groupNumString.append(DateUtil.getCurrentDate());
        groupNumString.append(isChannel);
        return groupNumString.toString();
    }

    /**
     * Returns true and stores the marker only when it differs from the stored one; a repeat call
     * with the same user and date returns false. A built marker always ends in "true" or "false",
     * so it is never empty.
     */
    public static boolean updateAdIfChanged(boolean isChannel){
        String key = buildAdKey(isChannel);
        String query = isChannel ? getChannelAd():getDefaultAd();
        boolean isChanged = !TextUtils.equals(key,query);
        if(!isChanged){
           return false;
        }
        if(isChannel){
            setChannelAd(key);
        }else{
            setDefaultAd(key);
        }
        return true;
    }

}
