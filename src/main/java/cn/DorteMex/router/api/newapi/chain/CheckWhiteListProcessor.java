package cn.dortemex.router.api.newapi.chain;

import android.net.Uri;

import cn.dortemex.router.api.newapi.RouteInterceptor;
import cn.dortemex.router.api.newapi.RouteResponse;
import cn.dortemex.router.api.newapi.RouteStatus;

/**
 * Lets only the app's own route urls (scheme "tuhu", as Router.fromUrl gives them) go on; any
 * other url ends the route as FAILED.
 */
public class CheckWhiteListProcessor implements RouteInterceptor {

    static final String APP_SCHEME = "tuhu";

    @Override
    public RouteResponse intercept(Chain chain) {
        Uri uri = chain.getRequest().getUri();
        if (uri == null || !APP_SCHEME.equalsIgnoreCase(uri.getScheme())) {
            return RouteResponse.create(RouteStatus.FAILED, "not an app route: " + uri);
        }
        return chain.proceed();
    }
}
