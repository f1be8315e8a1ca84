/*
 * Registers the tire screens with Router. Each path is paired with an activity and a RouteOptions
 * that may hold parameter aliases, extra keys, optional keys and typed object parameters, and one
 * commit runs at the end. TireUI gets two named interceptors and typed object parameters, while
 * ChooseTyreTypeActivity gets carLevel. The whole sequence sits in one try block, so an exception
 * is logged and every later route and the commit are skipped.
 */
package app.router.routes;

import cn.DorteMex.Activity.TirChoose.ChooseTireScaleActivity;
import cn.DorteMex.Activity.TirChoose.ChooseTyreTypeActivity;
import cn.DorteMex.Activity.TirChoose.ExactTireTypeActivity;
import cn.DorteMex.Activity.TirChoose.GuideTireListUI;
import cn.DorteMex.Activity.TirChoose.TirePkActivity;
import cn.DorteMex.Activity.TirChoose.TireUI;
import cn.DorteMex.Activity.tireinfo.TireInfoUI;
import cn.DorteMex.Activity.tireinfo.TireReducePriceUI;
import cn.dortemex.router.api.ObjectParamConfig;
import cn.dortemex.router.api.RouteOptions;
import cn.dortemex.router.api.Router;

import android.util.Log;

import java.util.HashMap;

/**
 * 轮胎路由注册类
 */
public final class TireRoutes {

    /**
     * 注册轮胎路由
     */
    public static void registerTire() {
        try {
            Router.registerRoute("/tire/selectSpecByEngineType", ExactTireTypeActivity.class, new RouteOptions());

            RouteOptions tireUIConfig = new RouteOptions();
            HashMap<String, String> carSizeParams = new HashMap<>();
            carSizeParams.put("spec", "carTypeSize");
            tireUIConfig.setParamAliases(carSizeParams);

            Router.bindInterceptors(TireUI.class, new String[]{"peltaVik", "tireGuideRouter"});

            ObjectParamConfig interceptorConfig = new ObjectParamConfig();

            // The raw map links each object parameter key to a class. Each class is looked up by
            // name and instantiated once just to read getClass(), so it needs an accessible
            // no-argument constructor. Otherwise the call throws and the catch below skips
            // everything that follows.
            HashMap peltaVikAndCar = new HashMap<>();
            peltaVikAndCar.put("carSize", Class.forName("cn.DorteMex.domain.PeltaVik").newInstance().getClass());
            peltaVikAndCar.put("car", Class.forName("cn.DorteMex.domain.PriviRaDetailModel").newInstance().getClass());

            interceptorConfig.setType(8);
            interceptorConfig.setTypeMap(peltaVikAndCar);
            // The keys "carSize" and "car" must match the type map keys above.
            interceptorConfig.setKeys("carSize,car".split(","));

            tireUIConfig.setObjectParams(interceptorConfig);
            tireUIConfig.setOptionalKeys("skipGuide".split(","));

            Router.registerRoute("/tire", TireUI.class, tireUIConfig);
            Router.registerRoute("/tire/pk", TirePkActivity.class, new RouteOptions());
            Router.registerRoute("/guidetire", GuideTireListUI.class, new RouteOptions());

            RouteOptions selectSpecInterceptor = new RouteOptions();
            Router.bindInterceptors(ChooseTyreTypeActivity.class, new String[]{"carLevel"});

            // This options object is empty. The carLevel interceptor reaches this route through
            // the class binding made just above.
            Router.registerRoute("/tire/selectSpec", ChooseTyreTypeActivity.class, selectSpecInterceptor);
            Router.registerRoute("/tire/selectSpecFull", ChooseTireScaleActivity.class, new RouteOptions());

            RouteOptions tireItemConfig = new RouteOptions();
            HashMap<String, String> pidVidParams = new HashMap<>();
            pidVidParams.put("pid", "ProductID");
            pidVidParams.put("vid", "VariantID");
            pidVidParams.put("aid", "activityId");
            tireItemConfig.setParamAliases(pidVidParams);
            // Splits into two extra keys, "whereInto" and "commentIndex".
            tireItemConfig.setExtraKeys("whereInto,commentIndex".split(","));
            tireItemConfig.setOptionalKeys("showCloseButton".split(","));

            Router.registerRoute("/tire/item", TireInfoUI.class, tireItemConfig);
            Router.registerRoute("/saleNotice", TireReducePriceUI.class, new RouteOptions());

            Router.commit();
        } catch (Exception ex) {
            // The exception is logged with its stack trace, and Router.commit is not reached when
            // any step above throws.
            Log.e("TireRoutes", "registerTire failed", ex);
        }
    }
}
