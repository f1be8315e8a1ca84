/*
 * Process-wide configuration for the JVerify auth page: drawable names as strings, matching
 * resource ids per instance, and static flags shared across login attempts.
 */
package cn.DorteMex.Activity.login.verify;

import cn.DorteMex.android.R;

/**
 * 极光登录授权布局配置
 */
public class LoginViewConfig {
    public static boolean isFirstLaunch;

    public static boolean isPrivacyChecked;

    /**
     * Static, so it persists across pages. BaseOneLoginVerify resets it to false whenever consent
     * handling ends in a cancel or a decline.
     */
    public static boolean isLoginInProgress = false;

    /**
     * Resource names kept as strings. Some, such as closeGrayIconName and logoImageName, have no
     * id field below.
     */
    public static String closeIconName = "icon_login_geet_close";
    public static String closeGrayIconName = "icon_login_geet_close_gray";
    public static String logoName = "login_hu_new";
    public static String logoImageName = "login_logo_thyc";
    public static String gradientButtonBgName = "bg_rectangle_ff270a_ff5500_radius24";
    public static String smallButtonBgName = "bg_rectangle_ff270a_ff5500_radius4";
    public static String strokeBgName = "bg_rectangle_stroke_black_blue4_radius22";
    public static String privacyUncheckedIconName = "icon_login_geet_privacy_unchecked_new";
    public static String privacyCheckedIconName = "icon_login_geet_privacy_checked_new";

    public int closeIconRes = R.drawable.icon_login_geet_close;
    public int logoRes = R.drawable.login_hu_new;
    /**
     * This resource comes from the cn.dortemex.kf R class, not the app's own R.
     */
    public int gradientBgRes = cn.dortemex.kf.R.drawable.bg_rectangle_ff270a_ff5500_radius24;
    public int strokeBgRes = R.drawable.bg_rectangle_stroke_black_blue4_radius22;
    public int uncheckedIconRes = R.drawable.icon_login_geet_privacy_unchecked_new;
    public int checkedIconRes = R.drawable.icon_login_geet_privacy_checked_new;
}
