/*
 * Router interceptor that holds back a route until a car with a usable hub value is known. Without
 * a car it starts the add-car flow with a carLevel extra. With a car whose hub is empty, the text
 * "null", or contains ';', it opens the selectSpec route with the request's extras and code. In
 * both of these cases the chain is interrupted; otherwise it proceeds with the car stored in the
 * "car" extra.
 */
package cn.DorteMex.util.router.interceptor;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import cn.DorteMex.domain.PriviRaDetailModel;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterInterceptor;
import app.router3.Interceptor2;
import app.router3.RouteResult;
import app.router3.RouterInterceptorChain;
import cn.dortemex.router.api.newapi.RouterNavigator;
import cn.dortemex.router.api.newapi.RouterResponse;

import com.dortemex.android.models.ModelsManager;

/**
 * Requires a car with a known hub size before opening the target page.
 */
@Interceptor("hubSize")
public class HubSizeInterceptor implements RouterInterceptor, Interceptor2 {

    @Override
    public RouterResponse intercept(RouterInterceptor.InterceptorChain interceptorChain) {
        Bundle bundle = interceptorChain.getRequest().getExtras();

        PriviRaDetailModel historyDetailModel = null;
        boolean containsKey = bundle.containsKey("car");
        if (containsKey) {
            historyDetailModel = (PriviRaDetailModel) bundle.getSerializable("car");
        }
        if (historyDetailModel == null) {
            historyDetailModel = ModelsManager.getInstance().getCurrentCar();
        }
        // Storing the resolved car lets the target page or the selectSpec page read it from the
        // extras.
        if (historyDetailModel != null) {
            bundle.putSerializable("car", historyDetailModel);
        }
        int requestCode = interceptorChain.getRequest().getRequestCode();

        if (historyDetailModel == null) {
            // A carLevel already in the extras is kept; without one, level 5 is requested.
            int carLevel = bundle.getInt("carLevel", -1);
            carLevel = carLevel == -1 ? 5 : carLevel;
            bundle.putInt("carLevel", carLevel);
            bundle.putString("origin_path", interceptorChain.getRequest().getUri().getPath());
            if (requestCode != -1) {
                bundle.putString("requestCode", requestCode + "");
            }
            // The same mapping as in CarLevelInterceptor applies: -1 or 1000 becomes 10001 for the
            // add-car page, and other codes pass through.
            if (requestCode != -1 && requestCode != 1000) {
            } else {
                requestCode = 10001;
            }

            if (interceptorChain.getContext() instanceof FragmentActivity) {
                ModelsManager.getInstance().addOrUpdateCar((Activity) interceptorChain
                        .getContext(), bundle, requestCode);
            } else {
                ModelsManager.getInstance().addCarFromContext(
                        interceptorChain.getContext(), bundle);
            }
            return interceptorChain.interrupt();
        } else {
            // An origin_path already in the extras is not overwritten.
            if (!bundle.containsKey("origin_path")) {
                bundle.putString("origin_path", interceptorChain.getRequest().getUri().getPath());
            }
            String hub = historyDetailModel.getHub();
            // Example: a hub of "17;18" or "null" opens selectSpec, while "17" lets the route
            // proceed.
            if (TextUtils.isEmpty(hub) || "null".equals(hub) || hub.contains(";")) {
                RouterNavigator.build(FilterRouterAtivityEnums.selectSpec.getFormat())
                        .extras(bundle).requestCode(requestCode).navigate(interceptorChain.getContext());
                return interceptorChain.interrupt();
            }
            return interceptorChain.proceed();
        }
    }

    /** The same rule on Router2 routes, whose chain runs only Interceptor2 (RouteMapper binds this class). */
    @Override
    public RouteResult intercept(Interceptor2.Chain chain) {
        return RouterInterceptorChain.intercept(this, chain);
    }
}
