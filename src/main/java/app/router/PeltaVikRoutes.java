package app.router;

import cn.dortemex.router.api.RouteMapper;
import app.peltavik.intercept.PeltaVikRouter;

/**
 * Registers the "peltaVik" key used by the tire list page.
 */
public class PeltaVikRoutes {

  public static void registerPeltaVikRoutes() {
    RouteMapper.registerInterceptor("peltaVik", PeltaVikRouter.class);
  }
}
