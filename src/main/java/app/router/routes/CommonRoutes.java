/*
 * Registers named interceptor classes with Router so that route classes can refer to them by name
 * in bindInterceptors. It adds no routes and binds nothing itself. Unlike the route classes, it
 * neither calls Router.commit nor catches exceptions, so a failure here propagates to
 * RouterInitializer.init and the registration classes after it do not run.
 */
package app.router.routes;

import cn.DorteMex.Activity.Maintenance.MaintRecordAbTestInterceptor;
import cn.DorteMex.Activity.cart.router.ShoppingCartInterceptor;
import cn.DorteMex.Activity.OrderInfo.router.OrderDetailInterceptor;
import cn.DorteMex.util.router.interceptor.BeautyRouterInterceptor;
import cn.DorteMex.util.router.interceptor.BlackVipInterceptor;
import cn.DorteMex.util.router.interceptor.CarLevelInterceptor;
import cn.DorteMex.util.router.interceptor.CheckViolationsInterceptor;
import cn.DorteMex.util.router.interceptor.HubSizeInterceptor;
import cn.DorteMex.util.router.interceptor.LoginInterceptor;
import cn.DorteMex.util.router.interceptor.OrderStoreInterceptor;
import app.router.interceptor2.ServeStoreInterceptor;
import cn.DorteMex.util.router.interceptor.StoreDetailInterceptor;
import cn.DorteMex.util.router.interceptor.WebActivityInterceptor;
import cn.dortemex.router.api.Router;

/**
 * 通用路由注册类
 */
public class CommonRoutes {

    /**
     * 注册通用路由
     */
    public static void registerCommon() {
        Router.registerInterceptor("checkViolations", CheckViolationsInterceptor.class);
        Router.registerInterceptor("SHOPPING_CART_API_SWITCH", ShoppingCartInterceptor.class);
        Router.registerInterceptor("maintRecordAbTest", MaintRecordAbTestInterceptor.class);
        Router.registerInterceptor("store_detail", StoreDetailInterceptor.class);
        Router.registerInterceptor("blackVip", BlackVipInterceptor.class);
        Router.registerInterceptor("orderinfodetail", OrderDetailInterceptor.class);
        Router.registerInterceptor("hubSize", HubSizeInterceptor.class);
        Router.registerInterceptor("order_store_list", OrderStoreInterceptor.class);
        // The "carLevel" name is bound by CarMaintenanceRoutes to NewCarMaintenance and by
        // TireRoutes to ChooseTyreTypeActivity.
        Router.registerInterceptor("carLevel", CarLevelInterceptor.class);
        Router.registerInterceptor("login", LoginInterceptor.class);
        Router.registerInterceptor("serveStoreRouter", ServeStoreInterceptor.class);
        Router.registerInterceptor("beautyRouter", BeautyRouterInterceptor.class);
        Router.registerInterceptor("activitywebrouter", WebActivityInterceptor.class);
    }
}
