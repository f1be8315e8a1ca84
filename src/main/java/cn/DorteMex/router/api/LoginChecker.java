package cn.dortemex.router.api;

/**
 * 路由登录状态检查，由 App 注册给 Router2
 */
public interface LoginChecker {

    /**
     * @return 是否视为已登录
     */
    boolean isLoggedIn();
}
