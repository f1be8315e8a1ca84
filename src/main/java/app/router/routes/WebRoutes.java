/*
 * Registers "/enhancedWebView" to WebInteractiveActivity, with "navHidden" and "fullScreen" as
 * extra keys, and "/ewDebug" to the debug activity, then commits. Any exception silently skips the
 * rest.
 */
package app.router.routes;

import cn.DorteMex.ew.WebInteractiveActivity;
import cn.DorteMex.ew.debug.WebInteractiveDebugActivity;
import cn.dortemex.router.api.RouteOptions;
import cn.dortemex.router.api.Router;

/**
 * Web相关路由注册类
 */
public final class WebRoutes {

    /**
     * 注册Web相关路由
     */
    public static void registerWeb() {
        try {
            RouteOptions activityOption = new RouteOptions();
            activityOption.setExtraKeys("navHidden,fullScreen".split(","));

            Router.registerRoute("/enhancedWebView", WebInteractiveActivity.class, activityOption);
            // This route is registered with no build-type check, so it exists in every build.
            Router.registerRoute("/ewDebug", WebInteractiveDebugActivity.class, new RouteOptions());

            Router.commit();
        } catch (Exception ex) {
            // ignore.
        }
    }
}
