package cn.DorteMex.Activity.NewFound.Util;

import android.app.Activity;
import android.content.Context;

import cn.DorteMex.Activity.Found.util.UserUtil;

/**
 * 发现模块判断当前用户：取当前登录用户的 id、判断内容作者是否为当前用户、检查是否已登录。
 * 用户信息由 {@link UserUtil} 保存，这里只按发现模块的叫法转述。
 */
public class CurrentUserChecker {

    private static final CurrentUserChecker INSTANCE = new CurrentUserChecker();

    public static CurrentUserChecker getInstance() {
        return INSTANCE;
    }

    public String getUserId(Context context) {
        return UserUtil.getInstance().getUserId(context);
    }

    /** Whether the given user id (an author of a post or answer) is the logged-in user. */
    public boolean isCurrentUser(Activity activity, String userId) {
        return UserUtil.getInstance().isUserIdMatch(activity, userId);
    }

    public boolean checkLogin(Activity activity) {
        return UserUtil.getInstance().checkLoggedIn(activity);
    }
}
