/*
 * Fills the route chain with the interceptors this navigation needs, then continues the chain. It
 * reads routeChain.targetClass, which ActivityNavigationInterceptor sets; when it is null, only
 * the global interceptors and the "ab" set are added. Global interceptors go first. Then come the
 * names mapped to the target class, with an "ab" placeholder inserted, followed by the request's
 * per-name flags. Each remaining name is then turned into interceptor objects in list order.
 */
package app.router.interceptor3;

import android.text.TextUtils;

import app.router3.Interceptor2;
import app.router3.RouteChain;
import app.router3.RouteResult;
import app.router3.Router2;

import cn.dortemex.router.api.RouteMapper;
import cn.dortemex.router.api.newapi.RouteRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 用于构造拦截器链
 */
public class ActivityClassInterceptor implements Interceptor2 {

    @Override
    public RouteResult intercept(Chain chain) {
        RouteRequest request = chain.getRequest();
        // 判断是否跳过
        if (request.isSkipInterceptor()) {
            // 接着调用下个拦截器
            return chain.proceed();
        }

        // The cast assumes every chain handed to this interceptor is a RouteChain.
        RouteChain routeChain = (RouteChain) chain;
        RouteRequest req = chain.getRequest();
        if(!Router2.getGlobalInterceptors().isEmpty()) {
            // Global interceptors are added before any class-specific ones, so they run first
            // among those added here.
            routeChain.interceptors.addAll(Router2.globalInterceptors);
        }

        // LinkedHashSet keeps the order declared for the class and drops repeated names.
        Set<String> required = new LinkedHashSet<>();

        Class<?> targetClass = routeChain.targetClass;
        if (targetClass != null) {
            String[] classInterceptors = RouteMapper.activityInterceptors.get(targetClass);
            if (classInterceptors != null && classInterceptors.length > 0) {
                Collections.addAll(required, classInterceptors);
            }
        }

        ArrayList<String> result = new ArrayList<>(required);


        // 把ab拦截器放到登录拦截器的后面，没有登录拦截器时放在最前面
        int loginIndex = -1;
        // For example, ["login","pay"] becomes ["login","ab","pay"], ["RN_LOGIN"] becomes
        // ["RN_LOGIN","ab"], and ["pay"] becomes ["ab","pay"]. If both login names are present,
        // "login" decides the position.
        loginIndex = result.indexOf("login");
        int rnLoginIndex = result.indexOf("RN_LOGIN");
        if(loginIndex!=-1) {
            result.add(loginIndex+1,"ab");
        }else if(rnLoginIndex!=-1) {
            result.add(rnLoginIndex+1,"ab");
        }
        else {
            result.add(0, "ab");
        }

        // A true flag appends the name at the end, even if it is already listed, so it can run
        // twice. Any other value removes the first occurrence, and removing "ab" this way drops
        // the whole A/B set.
        Map<String, Boolean> needMap = req.getInterceptorFlags();
        if (needMap != null) {
            for (Map.Entry<String, Boolean> next : needMap.entrySet()) {
                if (next.getValue() == Boolean.TRUE) {
                    result.add(next.getKey());
                } else {
                    result.remove(next.getKey());
                }
            }
        }

        if (!result.isEmpty()) {
            for (String item : result) {
                if (TextUtils.equals(item, "ab")) {
                    // The "ab" placeholder expands in place into every interceptor in
                    // Router2.interceptors.
                    List<Interceptor2> abConditionInterceptor = Router2.interceptors;
                    if (!abConditionInterceptor.isEmpty()) {
                        routeChain.interceptors.addAll(abConditionInterceptor);
                    }
                } else {
                    // Names with no registered class are skipped. Others are built through their
                    // no-argument constructor, and a failed instantiation is swallowed, so that
                    // interceptor is silently missing.
                    Class<?> klass = RouteMapper.interceptorClasses.get(item);
                    if (klass != null) {
                        try {
                            Interceptor2 interceptor = (Interceptor2) klass.newInstance();
                            if (interceptor != null) {
                                routeChain.interceptors.add(interceptor);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }

        // 调用下个拦截器
        return chain.proceed();
    }
}
