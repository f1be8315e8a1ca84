package hostbridge;

/**
 * 宿主 App 向桥接模块提供的实现：路由/环境代理、网络回调、登出清理与页面跳转
 */
public interface AppModule {

    AppHostDelegate createRouterDelegate();

    HttpInterceptor createHttpCallback();

    LogoutHandler getAppCleaner();

    AppNavigator getNavigator();
}
