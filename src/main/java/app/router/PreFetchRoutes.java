/*
 * Registers "PRE_FETCH_INFO", bound by the maintenance, tire, web and RN routes, and
 * "RN_CAR_PROPERTY", bound only to CarPropertyRNActivity.
 */
package app.router;

import cn.DorteMex.prefetch.PrefetchInterceptor;
import cn.DorteMex.rn.carProperty.CarPropertyRNInterceptor;
import cn.dortemex.router.api.RouteMapper;

public class PreFetchRoutes {

  public static void registerPreFetchRoutes() {

    RouteMapper.registerInterceptor("PRE_FETCH_INFO", PrefetchInterceptor.class);
    RouteMapper.registerInterceptor("RN_CAR_PROPERTY", CarPropertyRNInterceptor.class);
  }
}
