package app.router;

import cn.DorteMex.Activity.TirChoose.ChooseTyreTypeRNPage;
import cn.DorteMex.Activity.TirChoose.TireListRNPage;
import cn.DorteMex.Activity.tireinfo.TireReducePriceUI;
import cn.dortemex.router.api.RouteMapper;
import cn.dortemex.router.api.RouteOptions;
import cn.dortemex.router.api.RouteRule;

import java.util.HashMap;

/** 轮胎选择相关路由注册 */
public final class TireSelectRoutes {

  /**
   * A failure while loading the PeltaVik class reflectively throws, which skips "/tire",
   * "/saleNotice" and the commit.
   */
  public static void registerTireSelectRoutes() {
    try {
      // 选轮胎规格
      RouteOptions chooseTyreTypeOptions = new RouteOptions();
      String[] chooseTyreTypeIcs = {"carLevel"};
      RouteMapper.bindInterceptors(ChooseTyreTypeRNPage.class, chooseTyreTypeIcs);
      RouteMapper.registerRoute("/tire/selectSpec", ChooseTyreTypeRNPage.class, chooseTyreTypeOptions);
      // 轮胎列表页
      RouteOptions tireListOptions = new RouteOptions();
      HashMap<String, String> tireListExtras = new HashMap<>();
      tireListExtras.put("spec", "carTypeSize");
      tireListOptions.paramAliases = tireListExtras;
      // "peltaVik" must already be registered by PeltaVikRoutes. RouteRegistry calls that after
      // this file, but the keys are only looked up after commit.
      String[] tireListIcs = {"peltaVik", "PRE_FETCH_INFO"};
      RouteMapper.bindInterceptors(TireListRNPage.class, tireListIcs);
      RouteRule tireListRule = new RouteRule();
      HashMap tireListMap = new HashMap<>();
      tireListMap.put(
          "carSize", Class.forName("cn.DorteMex.domain.PeltaVik").newInstance().getClass());
      // The type code 8 is passed to RouteRule as it is.
      tireListRule.type = 8;
      tireListRule.paramTypes = tireListMap;
      String[] tireListIds = {"carSize"};
      // "carSize" must match the key in paramTypes so the rule can type the parameter.
      tireListRule.paramKeys = tireListIds;
      tireListOptions.addRule(tireListRule);
      String[] tireListExtras2 = {"skipGuide"};
      tireListOptions.extraParamKeys = tireListExtras2;
      RouteMapper.registerRoute("/tire", TireListRNPage.class, tireListOptions);

      RouteMapper.registerRoute("/saleNotice", TireReducePriceUI.class, new RouteOptions());
      RouteMapper.commit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
