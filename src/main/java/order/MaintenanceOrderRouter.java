package order;

import app.router3.Interceptor2;
import app.router3.RouteResult;

/**
 * The "maintenanceOrderRouter" interceptor of the /placeOrder route as AbRoutes registers it for the
 * route chain. The maintenance diversion itself (BaoYang orders to the RN or native order page) is
 * done by cn.DorteMex.Activity.OrderSubmit.router.MaintenanceOrderInterceptor on the newer route
 * API; in this chain the route is passed on unchanged.
 */
public class MaintenanceOrderRouter implements Interceptor2 {

    /**
     * Bundle key of the maintenance router params: a JSON object string of key/value pairs, the one
     * MaintenanceOrderInterceptor parses ("maintenanceRouterParams").
     */
    public static final String ROUTER_KEY = "maintenanceRouterParams";

    public static String routerKey() {
        return ROUTER_KEY;
    }

    @Override
    public RouteResult intercept(Chain chain) {
        return chain.proceed();
    }
}
