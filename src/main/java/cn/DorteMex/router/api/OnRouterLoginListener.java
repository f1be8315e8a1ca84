package cn.dortemex.router.api;

/**
 * Told whether the login that a route asked for succeeded.
 */
public interface OnRouterLoginListener {

    void onLoginResult(boolean isLogin);
}
