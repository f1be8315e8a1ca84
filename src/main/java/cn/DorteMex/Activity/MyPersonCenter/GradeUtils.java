package cn.DorteMex.Activity.MyPersonCenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.util.PreferenceUtil;

/**
 * 个人中心会员等级相关的小工具：登录状态、用户 id 与头像、保存的等级名称，以及打开页面。
 * 用户信息来自 {@link UserUtil}，等级名称保存在 TH_TABLE 偏好中。
 */
public class GradeUtils {

    private static final String KEY_LEVEL_NAME = "levelName";

    public static boolean isNotLogin(Context context) {
        return !UserUtil.getInstance().isLoggedIn();
    }

    public static boolean isNotLoggedIn(Context context) {
        return isNotLogin(context);
    }

    /** The stored user id, or null when nobody is logged in. */
    public static String getUserId(Context context) {
        return UserUtil.getInstance().getUserId(context);
    }

    /** The full url of the user's head image, empty when the account has none. */
    public static String getUserHeadUrl(Context context) {
        return UserUtil.getInstance().getPreference(context, UserUtil.KEY_HEAD_IMG);
    }

    /** The avatar path relative to the resource host; callers add the host. */
    public static String getUserHeadPath(Context context) {
        return UserUtil.getInstance().getPreference(context, UserUtil.KEY_USER_AVATAR);
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text) || "null".equalsIgnoreCase(text.trim());
    }

    public static String getSavedLevelName(Context context) {
        return PreferenceUtil.getString2(context.getApplicationContext(), KEY_LEVEL_NAME, null, PreferenceUtil.SP_KEY.TH_TABLE);
    }

    public static void saveLevelName(Context context, String levelName) {
        PreferenceUtil.putString(context.getApplicationContext(), KEY_LEVEL_NAME, levelName, PreferenceUtil.SP_KEY.TH_TABLE);
    }

    /** Whether the member grade can be shown: a user is logged in and a level name is saved. */
    public static boolean isGradeVisible(Context context) {
        return !isNotLogin(context) && !isEmpty(getSavedLevelName(context));
    }

    public static void openActivity(Context context, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
