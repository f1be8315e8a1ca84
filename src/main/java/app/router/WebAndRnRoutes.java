/*
 * Registers debug pages, an enhanced web page and several React Native container activities. Each
 * container class is bound to an ordered list of interceptor keys registered in AbRoutes and
 * PreFetchRoutes, and the method commits once at the end. Each group builds its own RouteOptions
 * and reuses it for every path in that group, so paths to the same class get identical aliases and
 * keys. Every RN group pairs "component" with "module". All calls share one try block whose catch
 * discards the exception, so a failure skips every later registration and the commit.
 */
package app.router;

import cn.DorteMex.Activity.Base.lego.dynamic.DynamicDebugActivity;
import cn.DorteMex.ew.WebInteractiveActivity;
import cn.DorteMex.ew.debug.JsApiDebugActivity;
import cn.DorteMex.ew.debug.WebInteractiveDebugActivity;
import cn.DorteMex.rn.ReactNativeContainerActivity;
import cn.DorteMex.rn.ReactNativeContainerTranslucentActivity;
import cn.DorteMex.rn.ReactNativePlaceOrderLayerActivity;
import cn.DorteMex.rn.ReactNativeSoftInputContainerActivity;
import cn.DorteMex.rn.carProperty.CarPropertyRNActivity;
import cn.dortemex.router.api.RouteMapper;
import cn.dortemex.router.api.RouteOptions;

import java.util.HashMap;

/** Web/RN 页面路由注册 */
public final class WebAndRnRoutes {

  public static void registerWebAndRnRoutes() {
    try {
      // 动态化调试页
      RouteMapper.registerRoute("/dynamicDebug", DynamicDebugActivity.class, new RouteOptions());
      // JS API 调试页
      RouteMapper.registerRoute("/jsApiDebug", JsApiDebugActivity.class, new RouteOptions());
      // Web Interactive 调试工具
      RouteMapper.registerRoute("/ewDebug", WebInteractiveDebugActivity.class, new RouteOptions());
      // Web Interactive 行为拦截器
      RouteOptions ewOptions = new RouteOptions();
      // Seven keys, all registered in AbRoutes except "PRE_FETCH_INFO", which comes from
      // PreFetchRoutes. The array order is the order handed to bindInterceptors.
      String[] ewIcs = {
        "WEB_REDIRECT",
        "WASH_ORDER_CONFIRM_AB",
        "WASH_AB",
        "RN_LOGIN",
        "RN_CAR_LEVEL",
        "PRE_FETCH_INFO",
        "EwTranslucentInterceptor"
      };
      RouteMapper.bindInterceptors(WebInteractiveActivity.class, ewIcs);
      // 统一封装的 Web 页面
      String[] ewExtras = {
        "navHidden", "fullScreen", "forcePortrait", "translucentStyle", "forbidBack"
      };
      // "navHidden,fullScreen".split(",") yields the two-element array {"navHidden",
      // "fullScreen"}, and both are also in this five-key list. The other three keys are set only
      // through paramKeys.
      ewOptions.paramKeys = ewExtras;
      // The page reads navHidden and fullScreen as ints (as /webView types them).
      ewOptions.setIntParams("navHidden,fullScreen".split(","));
      RouteMapper.registerRoute("/enhancedWebView", WebInteractiveActivity.class, ewOptions);
      // 车辆属性页
      RouteOptions carPropertyOptions = new RouteOptions();
      // Each RN group builds its own identical single-entry map rather than sharing one. The
      // groups are car property, RN container, translucent container, place-order layer and
      // soft-input container.
      HashMap<String, String> carPropertyExtras = new HashMap<>();
      carPropertyExtras.put("component", "module");
      carPropertyOptions.paramAliases = carPropertyExtras;
      // Adds "RN_CAR_PROPERTY" from PreFetchRoutes after three RN keys. It omits the
      // repair-channel, fail-update and prefetch keys that the main container list has.
      String[] carPropertyIcs = {"RN_LOGIN", "RN_CAR_LEVEL", "RN_PAGE_ROUTER", "RN_CAR_PROPERTY"};
      RouteMapper.bindInterceptors(CarPropertyRNActivity.class, carPropertyIcs);
      RouteMapper.registerRoute("/carProperty", CarPropertyRNActivity.class, carPropertyOptions);
      // RN 容器页
      RouteOptions rnContainerOptions = new RouteOptions();
      HashMap<String, String> rnContainerExtras = new HashMap<>();
      rnContainerExtras.put("component", "module");
      rnContainerOptions.paramAliases = rnContainerExtras;
      // The main RN list: the same six keys in the same order as the car assistant list below,
      // except that this one starts with "RN_LOGIN" and that one with "login".
      String[] rnContainerIcs = {
        "RN_LOGIN",
        "RN_CAR_LEVEL",
        "RN_REPAIR_CHANNEL",
        "RN_PAGE_ROUTER",
        "RN_FAIL_UPDATE_PAGE_ROUTER",
        "PRE_FETCH_INFO"
      };
      RouteMapper.bindInterceptors(ReactNativeContainerActivity.class, rnContainerIcs);
      String[] rnContainerOpts = {"isExternalLink"};
      // Set before the first registerRoute below, so all twelve paths that follow register with
      // "isExternalLink" as an extra key.
      rnContainerOptions.extraParamKeys = rnContainerOpts;
      RouteMapper.registerRoute("/rn/page", ReactNativeContainerActivity.class, rnContainerOptions);
      RouteMapper.registerRoute("/categoryList", ReactNativeContainerActivity.class, rnContainerOptions);
      RouteMapper.registerRoute("/categoryHome", ReactNativeContainerActivity.class, rnContainerOptions);
      RouteMapper.registerRoute(
          "/standardProductList", ReactNativeContainerActivity.class, rnContainerOptions);
      RouteMapper.registerRoute("/discountChannel", ReactNativeContainerActivity.class, rnContainerOptions);
      RouteMapper.registerRoute(
          "/commonDetailVideoExplain", ReactNativeContainerActivity.class, rnContainerOptions);
      RouteMapper.registerRoute("/tire/item/video", ReactNativeContainerActivity.class, rnContainerOptions);
      RouteMapper.registerRoute("/addressList", ReactNativeContainerActivity.class, rnContainerOptions);
      RouteMapper.registerRoute("/onlineService", ReactNativeContainerActivity.class, rnContainerOptions);
      RouteMapper.registerRoute("/queue", ReactNativeContainerActivity.class, rnContainerOptions);
      RouteMapper.registerRoute("/wash", ReactNativeContainerActivity.class, rnContainerOptions);
      RouteMapper.registerRoute("/wash/category", ReactNativeContainerActivity.class, rnContainerOptions);
      // RN 半透明容器页
      RouteOptions rnTranslucentContainerOptions = new RouteOptions();
      HashMap<String, String> rnTranslucentContainerExtras = new HashMap<>();
      rnTranslucentContainerExtras.put("component", "module");
      rnTranslucentContainerOptions.paramAliases = rnTranslucentContainerExtras;
      // Only three keys, without the repair-channel, fail-update and prefetch keys of the main
      // container list.
      String[] rnTranslucentContainerIcs = {"RN_LOGIN", "RN_CAR_LEVEL", "RN_PAGE_ROUTER"};
      RouteMapper.bindInterceptors(
          ReactNativeContainerTranslucentActivity.class, rnTranslucentContainerIcs);
      // Eleven paths share this translucent container class and its single options object.
      RouteMapper.registerRoute(
          "/battery/batteryHotMind",
          ReactNativeContainerTranslucentActivity.class,
          rnTranslucentContainerOptions);
      RouteMapper.registerRoute(
          "/battery/couponCenter",
          ReactNativeContainerTranslucentActivity.class,
          rnTranslucentContainerOptions);
      RouteMapper.registerRoute(
          "/battery/expectTime",
          ReactNativeContainerTranslucentActivity.class,
          rnTranslucentContainerOptions);
      RouteMapper.registerRoute(
          "/onsiteTask/expectTime",
          ReactNativeContainerTranslucentActivity.class,
          rnTranslucentContainerOptions);
      RouteMapper.registerRoute(
          "/commonDetailDiscountLayer",
          ReactNativeContainerTranslucentActivity.class,
          rnTranslucentContainerOptions);
      RouteMapper.registerRoute(
          "/battery/modelView",
          ReactNativeContainerTranslucentActivity.class,
          rnTranslucentContainerOptions);
      RouteMapper.registerRoute(
          "/vehicle/ownerRightDetail",
          ReactNativeContainerTranslucentActivity.class,
          rnTranslucentContainerOptions);
      // 车主身份解绑
      RouteMapper.registerRoute(
          "/vehicle/unbindCertification",
          ReactNativeContainerTranslucentActivity.class,
          rnTranslucentContainerOptions);
      // 地址库弹窗
      RouteMapper.registerRoute(
          "/addressLib/PopWindow",
          ReactNativeContainerTranslucentActivity.class,
          rnTranslucentContainerOptions);
      RouteMapper.registerRoute(
          "/retainPopup",
          ReactNativeContainerTranslucentActivity.class,
          rnTranslucentContainerOptions);
      RouteMapper.registerRoute(
          "/coupon",
          ReactNativeContainerTranslucentActivity.class,
          rnTranslucentContainerOptions);
      // 订单下单层
      RouteOptions rnPlaceOrderLayerOptions = new RouteOptions();
      HashMap<String, String> rnPlaceOrderLayerExtras = new HashMap<>();
      rnPlaceOrderLayerExtras.put("component", "module");
      rnPlaceOrderLayerOptions.paramAliases = rnPlaceOrderLayerExtras;
      // Uses "login" rather than "RN_LOGIN" and adds "PRE_FETCH_INFO" to the translucent
      // container's three keys.
      String[] rnPlaceOrderLayerIcs = {"login", "RN_CAR_LEVEL", "RN_PAGE_ROUTER", "PRE_FETCH_INFO"};
      RouteMapper.bindInterceptors(
          ReactNativePlaceOrderLayerActivity.class, rnPlaceOrderLayerIcs);
      RouteMapper.registerRoute(
          "/placeOrder/layer",
          ReactNativePlaceOrderLayerActivity.class,
          rnPlaceOrderLayerOptions);
      // 爱车助手
      RouteOptions rnSoftInputOptions = new RouteOptions();
      HashMap<String, String> rnSoftInputExtras = new HashMap<>();
      rnSoftInputExtras.put("component", "module");
      rnSoftInputOptions.paramAliases = rnSoftInputExtras;
      // Same six keys in the same order as the main RN container list, with "login" in place of
      // "RN_LOGIN".
      String[] rnSoftInputIcs = {
        "login",
        "RN_CAR_LEVEL",
        "RN_REPAIR_CHANNEL",
        "RN_PAGE_ROUTER",
        "RN_FAIL_UPDATE_PAGE_ROUTER",
        "PRE_FETCH_INFO"
      };
      RouteMapper.bindInterceptors(
          ReactNativeSoftInputContainerActivity.class, rnSoftInputIcs);
      RouteMapper.registerRoute(
          "/carAssistant", ReactNativeSoftInputContainerActivity.class, rnSoftInputOptions);
      // Runs only after every route above is registered. RouteRegistry.load calls PreFetchRoutes,
      // which registers "PRE_FETCH_INFO" and "RN_CAR_PROPERTY", after this method returns.
      RouteMapper.commit();
    } catch (Exception e) {
    }
  }
}
