/*
 * Maps the two paths "/customerService/session" and "/tuhuImService/skillGroup" to KeFuActivity
 * and commits them. Any failure is silently ignored.
 */
package app.router.routes;

import cn.DorteMex.KeFu.KeFuActivity;
import cn.dortemex.router.api.RouteOptions;
import cn.dortemex.router.api.Router;

/**
 * 客服路由注册类
 */
public final class CustomerServiceRoutes {

    /**
     * 注册客服路由
     */
    public static void registerCustomerService() {
        try {
            Class<KeFuActivity> keFuActivityClass = KeFuActivity.class;
            RouteOptions configurations = new RouteOptions();

            // No aliases or keys are set on the options, so both paths open the same activity with
            // default options.
            Router.registerRoute("/customerService/session", keFuActivityClass, configurations);
            Router.registerRoute("/tuhuImService/skillGroup", KeFuActivity.class, configurations);

            Router.commit();
        } catch (Exception ex) {
            // ignore.
        }
    }
}
