package cn.dortemex.router.api.newapi.chain;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.dortemex.router.api.ExtraTypes;
import cn.dortemex.router.api.RouteMapper;
import cn.dortemex.router.api.Routers;
import cn.dortemex.router.api.newapi.InterceptorChain;
import cn.dortemex.router.api.newapi.RouteInterceptor;
import cn.dortemex.router.api.newapi.RouteRequest;
import cn.dortemex.router.api.newapi.RouteResponse;
import cn.dortemex.router.api.newapi.RouteStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * First step of a route: finds the screen of the request's path in Routers, builds the Intent to
 * it (the query parameters typed and renamed by the route's ExtraTypes, then the request's
 * extras), and puts the interceptors bound to that screen next in the chain. An unknown path ends
 * the route as NOT_FOUND.
 */
public class IntentProcessor implements RouteInterceptor {

    @Override
    public RouteResponse intercept(Chain chain) {
        RouteRequest request = chain.getRequest();
        Uri uri = request.getUri();
        String path = routePath(uri);
        // The route tables fill Routers when RouteMapper loads them, on the first lookup of either.
        RouteMapper.init();
        Class<?> target = path == null ? null : Routers.getTarget(path);
        Context context = chain.getContext();
        if (target == null || context == null) {
            return RouteResponse.create(RouteStatus.NOT_FOUND, "no route for " + uri);
        }
        Intent intent = new Intent(context, target);
        ExtraTypes types = Routers.getExtraTypes(path);
        if (types == null) {
            types = new ExtraTypes();
        }
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                String value = uri.getQueryParameter(name);
                if (value != null) {
                    types.putExtra(request.getExtras(), name, value);
                }
            }
        }
        // A text extra given under a renamed name is put under the name the screen reads, as a query parameter is
        // (unless the caller gave that name too).
        for (String name : types.getKeyMapping().keySet()) {
            String value = request.getExtras().getString(name);
            if (value != null && !request.getExtras().containsKey(types.mapKey(name))) {
                types.putExtra(request.getExtras(), name, value);
            }
        }
        intent.putExtras(request.getExtras());
        if (chain instanceof InterceptorChain) {
            InterceptorChain interceptorChain = (InterceptorChain) chain;
            interceptorChain.setTargetClass(target);
            interceptorChain.setResult(intent);
            interceptorChain.getInterceptors().addAll(0, boundInterceptors(target));
        }
        return chain.proceed();
    }

    /** "/host/path" of a route url such as tuhu://host/path, or its path where it has no host. */
    static String routePath(Uri uri) {
        if (uri == null) {
            return null;
        }
        String host = uri.getHost();
        String path = uri.getPath() == null ? "" : uri.getPath();
        if (TextUtils.isEmpty(host)) {
            return TextUtils.isEmpty(path) ? null : path;
        }
        return "/" + host + path;
    }

    /** The interceptors named for the screen that are route interceptors, made by their no-argument constructors. */
    private static List<RouteInterceptor> boundInterceptors(Class<?> target) {
        List<RouteInterceptor> list = new ArrayList<>();
        String[] names = Routers.targetInterceptors.get(target);
        if (names == null) {
            return list;
        }
        for (String name : names) {
            Class<?> type = Routers.interceptors.get(name);
            if (type == null || !RouteInterceptor.class.isAssignableFrom(type)) {
                continue;
            }
            try {
                list.add((RouteInterceptor) type.getDeclaredConstructor().newInstance());
            } catch (Exception ignored) {
                // An interceptor that cannot be made is left out of the route.
            }
        }
        return list;
    }
}
