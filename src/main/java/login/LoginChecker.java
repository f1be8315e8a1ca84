package login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.core.support.LoginHelper;

/**
 * 统一登录拦截组件：未登录时拉起登录页并记下这次登录的请求码，登录页返回后把结果交给 LoginHelper
 * 的代理处理。页面栈退空（退出应用）时丢弃尚未返回的登录请求。
 */
public class LoginChecker {

    private static final int NO_REQUEST = Integer.MIN_VALUE;

    private static volatile LoginChecker instance;

    private int pendingRequestCode = NO_REQUEST;

    private LoginChecker() {
    }

    public static LoginChecker getInstance() {
        if (instance == null) {
            synchronized (LoginChecker.class) {
                if (instance == null) {
                    instance = new LoginChecker();
                }
            }
        }
        return instance;
    }

    /**
     * 未登录时拉起登录并返回 true，调用方应停止当前操作；已登录返回 false
     */
    public boolean needLogin(Activity activity) {
        return requireLogin(activity, -1);
    }

    /**
     * 同 needLogin，登录结果以 requestCode 回到 activity 的 onActivityResult
     */
    public boolean requireLogin(Activity activity, int requestCode) {
        boolean intercepted = LoginHelper.getInstance().interceptLogin(activity, requestCode);
        if (intercepted) {
            pendingRequestCode = requestCode;
        }
        return intercepted;
    }

    /**
     * 页面 onActivityResult 时调用：若是本组件发起的登录返回，交给登录代理处理
     */
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (pendingRequestCode == NO_REQUEST || requestCode != pendingRequestCode) {
            return;
        }
        pendingRequestCode = NO_REQUEST;
        LoginHelper.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * 打开链接，需要登录的页面由登录代理拦截
     */
    public void open(Context context, String url) {
        LoginHelper.getInstance().openUrl(context, url);
    }

    /**
     * 页面栈已退空：丢弃尚未返回的登录请求
     */
    public void onExitApp(Activity activity) {
        pendingRequestCode = NO_REQUEST;
    }
}
