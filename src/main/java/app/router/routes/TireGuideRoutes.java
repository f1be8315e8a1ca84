/*
 * Registers the "tireGuideRouter" and "peltaVik" interceptor names that TireRoutes binds to
 * TireUI. RouterInitializer runs this class after TireRoutes.
 */
package app.router.routes;

import cn.DorteMex.Activity.g0.tirerouter.TireGuideInterceptor;
import cn.DorteMex.Activity.g0.tirerouter.PeltaVikInterceptor;
import cn.dortemex.router.api.Router;

/**
 * 轮胎向导路由注册类
 */
public class TireGuideRoutes {

    /**
     * 注册轮胎向导路由
     */
    public static void registerTireGuide() {
        Router.registerInterceptor("tireGuideRouter", TireGuideInterceptor.class);
        Router.registerInterceptor("peltaVik", PeltaVikInterceptor.class);
    }
}
