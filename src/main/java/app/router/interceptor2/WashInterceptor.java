/*
 * Redirects the wash entry route to a newer wash page when the user's AB group allows it. Only
 * requests whose url extra is "wash" are considered; every other case, including AB groups -1 and
 * 0, is passed on unchanged with proceed. When a request is redirected, finalJump starts the
 * chosen route and the chain is interrupted.
 */
package app.router.interceptor2;

import android.os.Bundle;
import android.text.TextUtils;

import cn.DorteMex.abtest.ABTestCode;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouteRequest;

import com.dortemex.ab.ABTuhuManager;

import app.router3.RouteBuilder;
import app.router3.Interceptor2;
import app.router3.RouteResult;
import cn.dortemex.router.api.newapi.Router;

/**
 * 洗车路由拦截器，AB实验开启时跳转到新的洗车页面
 */
@Interceptor("WASH_AB")
public class WashInterceptor implements Interceptor2 {
    public static final String WASH_PROCESS_NAME = "WashProcess";
    public static final String HOME_PAGE_ID = "home";
    public static final String WASH_URL = "wash";

    @Override
    public RouteResult intercept(Chain c) {
        RouteRequest request = c.getRequest();
        if (request != null && request.getExtras() != null) {
            String url = request.getExtras().getString("url");
            if (!TextUtils.equals(WASH_URL, url)) {
                return c.proceed();
            } else {
                // Any group id other than -1 and 0 enables the redirect.
                int groupId = ABTuhuManager.getInstance().getGroupId(ABTestCode.WashRnApp.getValue());
                if (groupId != -1 && groupId != 0) {
                    final Bundle bundle = request.getExtras();
                    String path = null;
                    if (c.getRequest().getUri() != null) {
                        path = c.getRequest().getUri().getPath();
                    }
                    String pageId = bundle.getString("pageId");
                    String categoryGroupId = bundle.getString("categoryGroupId");

                    String route;
                    // A pageId of "home" always gets the main wash route, even if categoryGroupId
                    // is set; otherwise a non-empty categoryGroupId picks the category route.
                    if (TextUtils.equals(HOME_PAGE_ID, pageId)) {
                        route = FilterRouterAtivityEnums.wash.getFormat();
                    } else {
                        if (!TextUtils.isEmpty(categoryGroupId)) {
                            route = FilterRouterAtivityEnums.washCategory.getFormat();
                        } else {
                            route = FilterRouterAtivityEnums.wash.getFormat();
                        }
                    }
                    finalJump(request, c, route, bundle);
                    return c.interrupt();
                } else {
                    return c.proceed();
                }
            }
        } else {
            return c.proceed();
        }
    }

    /**
     * Builds the route with all original extras, adding the request code only when it is positive.
     * It starts from the fragment if there is one, so results return there, and otherwise from the
     * context.
     */
    private void finalJump(RouteRequest request, Chain chain, String formatRoute, final Bundle bundle) {
        int requestCode = request.getRequestCode();
        RouteBuilder routeBuilder = app.router3.Router2.fromUrl(formatRoute);
        RouteBuilder routeBuilder1 = routeBuilder.withExtras(bundle);
        if (requestCode > 0) {
            routeBuilder1 = routeBuilder1.withRequestCode(requestCode);
        }
        if (chain.getFragment() != null) {
            routeBuilder1.startFragment(chain.getFragment());
        } else {
            routeBuilder1.startActivity(chain.getContext());
        }
    }

}
