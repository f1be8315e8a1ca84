package cn.DorteMex.Activity.Found.util;

import android.content.Context;

/**
 * 发帖等操作前的用户判断：当前用户 id、手机号和是否已登录，数据来自 {@link UserUtil}
 */
public class PostPermissionHelper {

    private static final PostPermissionHelper INSTANCE = new PostPermissionHelper();

    public static PostPermissionHelper getInstance() {
        return INSTANCE;
    }

    public String getUserId(Context context) {
        return UserUtil.getInstance().getUserId(context);
    }

    public String getPhone(Context context) {
        return UserUtil.getInstance().getPhone(context);
    }

    public boolean isLogin(Context context) {
        return UserUtil.getInstance().isLoggedIn();
    }
}
