package cn.DorteMex.util.router.interceptor;

import cn.dortemex.annotation.lib_router_annotation.Interceptor;

/**
 * "activitywebrouter" as the Router API's table (app.router.routes.CommonRoutes) names it; the
 * annotation mapping names the same key WebActivityRouterProcessor, whose rule this is.
 */
@Interceptor("activitywebrouter")
public class WebActivityInterceptor extends WebActivityRouterProcessor {
}
