/*
 * Registers interceptor classes with RouteMapper under string keys and binds no routes itself.
 * Other route files use these keys by passing them, in string arrays, to bindInterceptors:
 * MaintenanceV6Routes, WebAndRnRoutes, VehicleRoutes and TireSelectRoutes. RouteRegistry.load runs
 * this right after RouteRegistry2.registerRoutes and before every route file that binds these
 * keys. There is no try block and no commit call here, so an exception from registerInterceptor
 * leaves this method and ends load() before its later steps.
 */
package app.router;

import cn.DorteMex.rn.RNCarLevelInterceptor;
import cn.DorteMex.rn.RNFailUpdatePageProcessor;
import cn.DorteMex.rn.RNLoginInterceptor;
import cn.DorteMex.rn.RNRouterProcessor;
import cn.DorteMex.util.router.interceptor.EvaluateListABInterceptor;
import cn.DorteMex.Activity.OrderInfoAction.activity.OrderDetailWebInterceptor;
import cn.DorteMex.Activity.battery.StorageBatteryInterceptor;
import cn.DorteMex.Activity.Address.AddAddressAbInterceptor;
import cn.dortemex.router.api.RouteMapper;
import app.router.interceptor2.ServeStoreInterceptor;
import app.router.interceptor2.WashOrderConfirmInterceptor;
import app.router.interceptor2.ShopDetailInterceptor;
import app.router.interceptor2.StoreProductDetailInterceptor;
import app.router.interceptor2.RefundDetailInterceptor;
import app.router.interceptor2.JaldaTiaArchivesAb;
import cn.DorteMex.util.router.interceptor.LoginInterceptor;
import app.router.interceptor2.SelectCarPymInterceptor;
import app.router.interceptor2.RepairChannelInterceptor;
import app.router.interceptor2.CarCertifyInterceptor;
import app.router.interceptor2.AfterSaleDetailInterceptor;
import app.router.interceptor2.PersonalizedPushInterceptor;
import app.router.interceptor2.RnShopImgListInterceptor;
import app.router.interceptor2.BlackVipInterceptor;
import app.router.interceptor2.EvaluateInterceptor;
import app.router.interceptor2.WashInterceptor;
import app.router.interceptor2.EwTranslucentInterceptor;
import app.router.interceptor2.AbBizInterceptor;
import app.router.interceptor2.CertifyRouterInterceptor;
import app.router.interceptor2.CarLevelInterceptor;
import app.router.interceptor2.AddCarInterceptor;
import app.router.interceptor2.WebRedirectInterceptor;
import app.router.interceptor2.WebViewRouterInterceptor;
import app.router.interceptor2.WebViewOptionsInterceptor;
import app.router.interceptor2.CommentDetailInterceptor;
import app.router.interceptor2.BeautyRouterInterceptor;
import cn.DorteMex.util.router.interceptor.HubSizeInterceptor;
import app.router.interceptor2.JaldaTiaArchivesRouter;
import app.router.interceptor.CommonProductDetailInterceptor;
// PRODUCT_DETAIL_INTERCEPTOR is app.router.interceptor.LoginInterceptor (its @Interceptor name); named in full below.
import app.abtest.ProductDetailInterceptor;
import app.bbs.router.AskListInterceptor;
import app.bbs.router.TopicDetailInterceptor;
import app.bbs.router.BbsCircleRouteInterceptor;
import pay.router.OrderPayRoute;
import order.MaintenanceOrderRouter;
import app.search.SearchRouter;
import app.search.SearchResultRouter;
import coupon.CouponInterceptor;
import address.StorageAddressLibAb;
import app.valtara.router.ValtaRaRouterAb;

public class AbRoutes {

  /**
   * Keys come in mixed styles such as "serveStoreRouter", "WASH_AB" and "hubSize". Because other
   * files name them as literal strings, a key renamed here must also be renamed in every
   * bindInterceptors array that lists it.
   */
  public static void registerAbRoutes() {
    RouteMapper.registerInterceptor("serveStoreRouter", ServeStoreInterceptor.class);
    // "WASH_ORDER_CONFIRM_AB" and "WASH_AB" are both bound to WebInteractiveActivity by
    // WebAndRnRoutes.
    RouteMapper.registerInterceptor("WASH_ORDER_CONFIRM_AB", WashOrderConfirmInterceptor.class);

    RouteMapper.registerInterceptor("SHOP_DETAIL_AB", ShopDetailInterceptor.class);
    RouteMapper.registerInterceptor("STORE_PRODUCT_DETAIL_AB", StoreProductDetailInterceptor.class);
    RouteMapper.registerInterceptor("APPLY_REFUND_DETAIL_AB", RefundDetailInterceptor.class);
    RouteMapper.registerInterceptor("JaldaTiaArchives_AB", JaldaTiaArchivesAb.class);
    // VehicleRoutes binds "login" to its archive and car-selection activities. WebAndRnRoutes
    // binds it to the place-order layer and the car assistant container.
    RouteMapper.registerInterceptor("login", LoginInterceptor.class);
    RouteMapper.registerInterceptor("SELECT_CAR_PYM_AB", SelectCarPymInterceptor.class);
    RouteMapper.registerInterceptor("EVALUATE_LIST_AB", EvaluateListABInterceptor.class);
    // "RN_REPAIR_CHANNEL" and "RN_FAIL_UPDATE_PAGE_ROUTER" appear only in the lists for
    // ReactNativeContainerActivity and ReactNativeSoftInputContainerActivity.
    RouteMapper.registerInterceptor("RN_REPAIR_CHANNEL", RepairChannelInterceptor.class);
    RouteMapper.registerInterceptor("ORDER_PAY_ROUTE", OrderPayRoute.class);
    RouteMapper.registerInterceptor("ORDER_DETAIL_AB", OrderDetailWebInterceptor.class);
    RouteMapper.registerInterceptor("BBS_CIRCLE_DETAIL", BbsCircleRouteInterceptor.class);
    RouteMapper.registerInterceptor("webViewRouter", WebViewRouterInterceptor.class);
    // "RN_CAR_LEVEL" is in MaintenanceActivityV6's list and in all six interceptor arrays of
    // WebAndRnRoutes.
    RouteMapper.registerInterceptor("RN_CAR_LEVEL", RNCarLevelInterceptor.class);
    RouteMapper.registerInterceptor("APPEAL_ROUTER_PROCESSOR", CarCertifyInterceptor.class);
    RouteMapper.registerInterceptor("BBS_TOPIC_DETAIL_ENTER", TopicDetailInterceptor.class);
    RouteMapper.registerInterceptor("SEARCH_RESULT", SearchResultRouter.class);
    RouteMapper.registerInterceptor("AFTER_SALE_DETAIL_AB", AfterSaleDetailInterceptor.class);
    // Bound as the first entry of MaintenanceActivityV6's interceptor list.
    RouteMapper.registerInterceptor("MAINTENANCE_PERSONALIZED_PUSH", PersonalizedPushInterceptor.class);
    // Bound to every React Native activity in WebAndRnRoutes, but not to WebInteractiveActivity.
    RouteMapper.registerInterceptor("RN_PAGE_ROUTER", RNRouterProcessor.class);
    RouteMapper.registerInterceptor("RN_SHOP_IMG_LIST", RnShopImgListInterceptor.class);
    RouteMapper.registerInterceptor("RN_FAIL_UPDATE_PAGE_ROUTER", RNFailUpdatePageProcessor.class);
    RouteMapper.registerInterceptor("SEARCH", SearchRouter.class);
    RouteMapper.registerInterceptor("blackVip", BlackVipInterceptor.class);
    RouteMapper.registerInterceptor("EVALUATE_AB", EvaluateInterceptor.class);
    RouteMapper.registerInterceptor("COMMON_PRODUCT_DETAIL_INTERCEPTOR", CommonProductDetailInterceptor.class);
    RouteMapper.registerInterceptor("WASH_AB", WashInterceptor.class);
    // The key string equals the class's simple name. WebAndRnRoutes lists it last for
    // WebInteractiveActivity.
    RouteMapper.registerInterceptor("EwTranslucentInterceptor", EwTranslucentInterceptor.class);
    RouteMapper.registerInterceptor("AB_BIZ", AbBizInterceptor.class);
    RouteMapper.registerInterceptor("CERTIFY_ROUTER_PROCESSOR", CertifyRouterInterceptor.class);
    RouteMapper.registerInterceptor("COMMON_PRODUCT_DETAIL_BFF_AB", ProductDetailInterceptor.class);
    // The fully qualified name is required because the simple name LoginInterceptor already refers
    // to the imported cn.DorteMex class registered as "login". This key therefore maps to a
    // different class than "login" does.
    RouteMapper.registerInterceptor("PRODUCT_DETAIL_INTERCEPTOR", app.router.interceptor.LoginInterceptor.class);
    RouteMapper.registerInterceptor("BBS_ASK_LIST_INTERCEPTOR", AskListInterceptor.class);
    RouteMapper.registerInterceptor("maintenanceOrderRouter", MaintenanceOrderRouter.class);
    RouteMapper.registerInterceptor("beautyRouter", BeautyRouterInterceptor.class);
    RouteMapper.registerInterceptor("ADD_ADDRESS_AB", AddAddressAbInterceptor.class);
    RouteMapper.registerInterceptor("LOVE_CAR_ARCHIVES_AB", JaldaTiaArchivesRouter.class);
    // TireSelectRoutes binds "carLevel" to ChooseTyreTypeRNPage. VehicleRoutes uses the same
    // string only as a route param key, not as an interceptor.
    RouteMapper.registerInterceptor("carLevel", CarLevelInterceptor.class);
    // Listed first for WebInteractiveActivity, ahead of the wash and login keys.
    RouteMapper.registerInterceptor("WEB_REDIRECT", WebRedirectInterceptor.class);
    RouteMapper.registerInterceptor("hubSize", HubSizeInterceptor.class);
    RouteMapper.registerInterceptor("MODULE_CHANNEL_ROUTER_AB", ValtaRaRouterAb.class);
    RouteMapper.registerInterceptor("COMMENT_DETAIL_AB", CommentDetailInterceptor.class);
    RouteMapper.registerInterceptor("STORAGE_BATTERY_AB", StorageBatteryInterceptor.class);
    RouteMapper.registerInterceptor("couponInterceptor", CouponInterceptor.class);
    RouteMapper.registerInterceptor("STORAGE_ADDRESS_LIB_AB", StorageAddressLibAb.class);
    // "RN_LOGIN" opens the lists for the car property, RN container and translucent container
    // activities. The place-order layer and car assistant use "login" instead.
    RouteMapper.registerInterceptor("RN_LOGIN", RNLoginInterceptor.class);
    RouteMapper.registerInterceptor("webViewOptionsRouter", WebViewOptionsInterceptor.class);
    RouteMapper.registerInterceptor("ADD_CAR_AB", AddCarInterceptor.class);
  }
}
