/*
 * Maps three customer-service paths to two activity classes, then commits. The first two paths
 * share one options object carrying the "isHistory" extra key, while "/kefu/chat" gets a fresh
 * default RouteOptions.
 */
package app.router;

import cn.DorteMex.KeFu.KeFuActivity;
import cn.DorteMex.KeFu.KeFuRnActivity;
import cn.dortemex.router.api.RouteMapper;
import cn.dortemex.router.api.RouteOptions;

/** 客服路由注册 */
public final class KeFuRoutes {

  public static void registerKeFuRoutes() {
    // An exception from any call is caught and dropped, which skips the remaining registrations
    // and the commit.
    try {
      RouteOptions activityKeFuOptions = new RouteOptions();
      String[] keFuExtras = {"isHistory"};
      activityKeFuOptions.extraParamKeys = keFuExtras;
      RouteMapper.registerRoute("/customerService/session", KeFuActivity.class, activityKeFuOptions);
      RouteMapper.registerRoute("/tuhuImService/skillGroup", KeFuActivity.class, activityKeFuOptions);
      RouteMapper.registerRoute("/kefu/chat", KeFuRnActivity.class, new RouteOptions());
      RouteMapper.commit();
    } catch (Exception e) {
    }
  }
}
