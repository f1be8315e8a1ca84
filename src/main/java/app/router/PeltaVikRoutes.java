package app.router;

import cn.dortemex.router.api.RouteMapper;
import tire.TireSizeRouter;

/**
 * Registers the "peltaVik" key used by the tire list page.
 */
public class PeltaVikRoutes {

  public static void registerPeltaVikRoutes() {
    RouteMapper.registerInterceptor("peltaVik", TireSizeRouter.class);
  }
}
