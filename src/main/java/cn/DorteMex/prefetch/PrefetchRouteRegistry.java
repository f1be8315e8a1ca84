/*
 * Holds two static lookup tables keyed by route string: one maps to the CachedResponse that builds
 * prefetch params, the other to the AB test code that gates the prefetch. The static initializer
 * fills both once, when the class is first used, and both list the same sixteen routes. Keys must
 * equal the router normalized by PrefetchInterceptor, including the /enhancedWebView?url=... form
 * built from the url query.
 */
package cn.DorteMex.prefetch;

import cn.DorteMex.abtest.ABTestCode;
import app.maintenance.rn.MaintenanceParamProvider;
import app.order.confirm.PlaceOrderPreRequest;
import app.abtest.AccessoryItemParams;
import app.abtest.ProductDetailParams;

import java.util.HashMap;

public class PrefetchRouteRegistry {

    /**
     * Maps a route to its param builder. Several routes share a builder class, but each put makes
     * its own instance, as with /maintenance and /repair.
     */
    public static final HashMap<String, CachedResponse> routeParamProviders = new HashMap<>();

    /**
     * Maps a route to its AB code value. Routes may share a code; for example, /accessory/item,
     * /tire/item and /wheelRim/item all use ProductDetailPreRequest.
     */
    public static final HashMap<String, String> routeABTestCodes = new HashMap<>();

    static {
        // These HashMaps have no locking. They are filled here during class initialization, which
        // the JVM completes before other threads can use the class.
        registerParamProviders();

        registerABTestCodes();
    }

    /**
     * Public and repeatable; a second call replaces each entry with a fresh instance.
     */
    public static void registerParamProviders() {
        routeParamProviders.put("/maintenance", new MaintenanceParamProvider());
        routeParamProviders.put("/repair", new MaintenanceParamProvider());

        routeParamProviders.put("/accessory/item", new AccessoryItemParams());
        routeParamProviders.put("/placeOrder", new PlaceOrderPreRequest());
        routeParamProviders.put("/tire/item", new AccessoryItemParams());
        routeParamProviders.put("/wheelRim/item", new AccessoryItemParams());

        routeParamProviders.put("/rn/repair/channel", new RepairChannelParamLoader());

        routeParamProviders.put("/rn/search/TabView", new SearchPrefetchBuilder());
        routeParamProviders.put("/searchResult", new SearchPrefetchBuilder());
        // The three enhancedWebView keys match only when the page's url query is exactly wash,
        // mtuOrderDetail or kylin.
        routeParamProviders.put("/enhancedWebView?url=wash", new ShopListParamBuilder());
        routeParamProviders.put("/enhancedWebView?url=mtuOrderDetail", new BannerParamBuilder());
        routeParamProviders.put("/tire", new TireListPrefetchBuilder());
        routeParamProviders.put("/enhancedWebView?url=kylin", new ChannelPageRequest());
        routeParamProviders.put("/rn/battery/ProductList", new StartupPrefetchBuilder());
        routeParamProviders.put("/valtaRa", new ModuleFilterParamBuilder());
        routeParamProviders.put("/product/detail", new ProductDetailParams());
    }

    /**
     * A route needs an entry in both tables to be fully covered; the two lists here hold the same
     * routes.
     */
    public static void registerABTestCodes() {
        routeABTestCodes.put("/maintenance", ABTestCode.MaintenancePreRequest.getValue());
        routeABTestCodes.put("/repair", ABTestCode.MaintenancePreRequest.getValue());

        routeABTestCodes.put("/accessory/item", ABTestCode.ProductDetailPreRequest.getValue());
        routeABTestCodes.put("/placeOrder", ABTestCode.OrderSubmitModuleRequest.getValue());
        routeABTestCodes.put("/tire/item", ABTestCode.ProductDetailPreRequest.getValue());
        routeABTestCodes.put("/wheelRim/item", ABTestCode.ProductDetailPreRequest.getValue());

        routeABTestCodes.put("/rn/repair/channel", ABTestCode.RepairPerRequestAnd.getValue());

        routeABTestCodes.put("/rn/search/TabView", ABTestCode.SearchPerRequest.getValue());
        routeABTestCodes.put("/searchResult", ABTestCode.SearchPerRequest.getValue());
        routeABTestCodes.put("/enhancedWebView?url=wash", ABTestCode.WashPreRequest.getValue());
        routeABTestCodes.put("/enhancedWebView?url=mtuOrderDetail", ABTestCode.orderDetailPreRequest.getValue());
        routeABTestCodes.put("/tire", ABTestCode.TireListPreRequest.getValue());
        routeABTestCodes.put("/enhancedWebView?url=kylin", ABTestCode.KylinPreRequest.getValue());
        routeABTestCodes.put("/rn/battery/ProductList", ABTestCode.BatteryPerRequest.getValue());
        routeABTestCodes.put("/valtaRa", ABTestCode.valtaRaPrefetch.getValue());
        routeABTestCodes.put("/product/detail", ABTestCode.CommonProductDetailPreRequest.getValue());
    }

}
