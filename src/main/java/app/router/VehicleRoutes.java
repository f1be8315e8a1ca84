package app.router;

import cn.DorteMex.Activity.FeatureOfflineActivity;
import cn.DorteMex.Activity.VehicleArchivesActivity;
import cn.DorteMex.Activity.VehicleSwitchBottomSheetActivity;
import cn.dortemex.router.api.RouteMapper;
import cn.dortemex.router.api.RouteOptions;

/** 车辆相关路由注册 */
public final class VehicleRoutes {
  /**
   * Exceptions are swallowed; a failure part way through leaves the later vehicle routes
   * unregistered.
   */
  public static void registerVehicleRoutes() {
    try {
      // 已下线功能页
      Class<FeatureOfflineActivity> carResultPage = FeatureOfflineActivity.class;
      RouteOptions carResultPageOptions = new RouteOptions();
      RouteMapper.registerRoute("/carResultContent", carResultPage, carResultPageOptions);
      RouteMapper.registerRoute("/carProfile/archives/carBasic", carResultPage, carResultPageOptions);
      RouteMapper.registerRoute("/carProfile/archives/drivingLicense", carResultPage, carResultPageOptions);
      // 车辆档案
      String[] archiveIcs = {"login"};
      RouteOptions archivePageOptions = new RouteOptions();
      RouteMapper.bindInterceptors(VehicleArchivesActivity.class, archiveIcs);
      RouteMapper.registerRoute(
          "/carProfile/perfectArchives", VehicleArchivesActivity.class, archivePageOptions);
      RouteMapper.registerRoute(
          "/carProfile/checkArchives", VehicleArchivesActivity.class, archivePageOptions);
      // 车型选择
      String[] chooseCarPageIcs = {"login"};
      RouteOptions chooseCarPageOptions = new RouteOptions();
      RouteMapper.bindInterceptors(VehicleSwitchBottomSheetActivity.class, chooseCarPageIcs);
      // "carLevel" here is a param key passed to the page, not the interceptor of the same name.
      String[] chooseCarPageExtras = {"carLevel"};
      chooseCarPageOptions.paramKeys = chooseCarPageExtras;
      RouteMapper.registerRoute(
          "/quickSelectCar", VehicleSwitchBottomSheetActivity.class, chooseCarPageOptions);
      RouteMapper.registerRoute(
          "/selectCar", VehicleSwitchBottomSheetActivity.class, chooseCarPageOptions);
      // The last registry step; this commit follows the TireSelect and PeltaVik registrations.
      RouteMapper.commit();
    } catch (Exception e) {
    }
  }
}
