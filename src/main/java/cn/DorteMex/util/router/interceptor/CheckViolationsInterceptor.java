/*
 * Router interceptor that makes sure a route has a car with the fields it needs before its page
 * opens. A non-empty carID extra lets the route pass at once. Otherwise the car comes from the
 * "car" extra or the current car, and is written back into the extras. When there is no car, or
 * its getClassno, getEngineno or getCarNumber value is empty, the WeiZhangActivity route opens
 * with the same extras and request code and the original route is interrupted.
 */
package cn.DorteMex.util.router.interceptor;

import android.os.Bundle;
import android.text.TextUtils;

import cn.DorteMex.domain.PriviRaDetailModel;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;
import com.dortemex.activityrouter.router.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterInterceptor;
import app.router3.Interceptor2;
import app.router3.RouteResult;
import app.router3.RouterInterceptorChain;
import cn.dortemex.router.api.newapi.RouterNavigator;
import cn.dortemex.router.api.newapi.RouterResponse;

import com.dortemex.android.models.ModelsManager;

@Interceptor("checkViolations")
public class CheckViolationsInterceptor implements RouterInterceptor, Interceptor2 {
    @Override
    public RouterResponse intercept(RouterInterceptor.InterceptorChain interceptorChain) {
        Bundle bundle = interceptorChain.getRequest().getExtras();
        String carId = null;
        // A caller that passes carID skips all of the car checks below.
        if (bundle.containsKey("carID")) {
            carId = bundle.getString("carID");
        }
        if (!TextUtils.isEmpty(carId)) {
            return interceptorChain.proceed();
        }

        PriviRaDetailModel priviRaDetailModel = null;
        if (bundle.containsKey("car")) {
            priviRaDetailModel = ((PriviRaDetailModel) bundle
                    .getSerializable("car"));
        }
        if (priviRaDetailModel == null) {
            priviRaDetailModel = ModelsManager.getInstance().getCurrentCar();
        }
        if (priviRaDetailModel != null) {
            // Written back so that either the target page or the WeiZhangActivity route receives
            // the car resolved here.
            bundle.putSerializable("car", priviRaDetailModel);
        }
        if (priviRaDetailModel == null
                || TextUtils.isEmpty(priviRaDetailModel.getClassno())
                || TextUtils.isEmpty(priviRaDetailModel.getEngineno())
                || TextUtils.isEmpty(priviRaDetailModel.getCarNumber())) {
            // origin_path records the path of the blocked route in the extras passed to
            // WeiZhangActivity.
            bundle.putString("origin_path", interceptorChain.getRequest().getUri().getPath());
            RouterNavigator.build(FilterRouterAtivityEnums.WeiZhangActivity.getFormat()).extras(bundle)
                    .requestCode(interceptorChain.getRequest().getRequestCode()).navigate(interceptorChain.getContext());
            return interceptorChain.interrupt();
        } else {
            return interceptorChain.proceed();
        }
    }

    /** The same rule on Router2 routes, whose chain runs only Interceptor2 (RouteMapper binds this class). */
    @Override
    public RouteResult intercept(Interceptor2.Chain chain) {
        return RouterInterceptorChain.intercept(this, chain);
    }
}
