/*
 * Registers seven vehicle paths across five activity classes, binds the "login" key from AbRoutes
 * to four of those classes, and commits once at the end. Three options objects are used, one per
 * group, and each is shared by every path in its group. CarResultContentActivity is the only
 * target with no interceptor binding.
 */
package app.router;

import cn.DorteMex.Activity.JaldaTia.CarResultContentActivity;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaBasicInfoActivity;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaVehicleLicenseInfoActivity;
import cn.DorteMex.Activity.JaldaTia.PerfectArchivesActivity;
import cn.DorteMex.Activity.JaldaTia.SwitchModelQuicklyActivityV2;
import cn.dortemex.router.api.RouteMapper;
import cn.dortemex.router.api.RouteOptions;

/** 车辆相关路由注册 */
public final class VehicleRoutes {
  public static void registerVehicleRoutes() {
    // An exception from any step is caught and discarded without logging, so the remaining
    // registrations and the commit are skipped.
    try {
      // 车辆结果与档案页
      // The three routes go to the screens RouteRegistry maps them to, with its login interceptors.
      Class<CarResultContentActivity> carResultPage = CarResultContentActivity.class;
      // This options object stays at its defaults and is passed to three paths that have three
      // different target classes.
      RouteOptions carResultPageOptions = new RouteOptions();
      String[] carArchiveIcs = {"login"};
      RouteMapper.bindInterceptors(JaldaTiaBasicInfoActivity.class, carArchiveIcs);
      RouteMapper.bindInterceptors(JaldaTiaVehicleLicenseInfoActivity.class, carArchiveIcs);
      RouteMapper.registerRoute("/carResultContent", carResultPage, carResultPageOptions);
      RouteMapper.registerRoute("/carProfile/archives/carBasic", JaldaTiaBasicInfoActivity.class, carResultPageOptions);
      RouteMapper.registerRoute("/carProfile/archives/drivingLicense", JaldaTiaVehicleLicenseInfoActivity.class, carResultPageOptions);
      // 车辆档案
      String[] archiveIcs = {"login"};
      RouteOptions archivePageOptions = new RouteOptions();
      // "/carProfile/perfectArchives" and "/carProfile/checkArchives" both open
      // PerfectArchivesActivity with the same default options.
      RouteMapper.bindInterceptors(PerfectArchivesActivity.class, archiveIcs);
      RouteMapper.registerRoute(
          "/carProfile/perfectArchives", PerfectArchivesActivity.class, archivePageOptions);
      RouteMapper.registerRoute(
          "/carProfile/checkArchives", PerfectArchivesActivity.class, archivePageOptions);
      // 车型选择
      String[] chooseCarPageIcs = {"login"};
      RouteOptions chooseCarPageOptions = new RouteOptions();
      RouteMapper.bindInterceptors(SwitchModelQuicklyActivityV2.class, chooseCarPageIcs);
      String[] chooseCarPageExtras = {"carLevel"};
      // Here "carLevel" is a parameter key for the two car-selection paths, not the interceptor
      // key of the same name that AbRoutes registers.
      chooseCarPageOptions.paramKeys = chooseCarPageExtras;
      RouteMapper.registerRoute(
          "/quickSelectCar", SwitchModelQuicklyActivityV2.class, chooseCarPageOptions);
      // Same activity and same options object as "/quickSelectCar", so the two paths differ only
      // in their path string.
      RouteMapper.registerRoute(
          "/selectCar", SwitchModelQuicklyActivityV2.class, chooseCarPageOptions);
      // The last registry step; this commit follows the TireSelect and PeltaVik registrations.
      RouteMapper.commit();
    } catch (Exception e) {
    }
  }
}
