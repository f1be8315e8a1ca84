package cn.dortemex.router.api.newapi.interceptor;

import cn.dortemex.router.api.RouteMapper;
import cn.dortemex.router.api.newapi.RealInterceptorChain;
import cn.dortemex.router.api.newapi.RouterInterceptor;
import cn.dortemex.router.api.newapi.RouterNavigator;
import cn.dortemex.router.api.newapi.RouterResponse;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * 构造后续拦截器链：先加 RouterNavigator.addInterceptor 注册的拦截器，再加目标页面类声明的拦截器
 */
public class InterceptorLoader implements RouterInterceptor {

    @Override
    public RouterResponse intercept(InterceptorChain chain) {
        // 请求要求跳过时不加拦截器
        if (chain.getRequest().isSkipInterceptor() || !(chain instanceof RealInterceptorChain)) {
            return chain.proceed();
        }
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        realChain.getInterceptors().addAll(RouterNavigator.getInterceptors());
        // Declared order, duplicates dropped; per-request flags add (true) or remove (false) a name.
        Set<String> names = new LinkedHashSet<>();
        Class<?> targetClass = realChain.getTargetClass();
        if (targetClass != null) {
            String[] classInterceptors = RouteMapper.activityInterceptors.get(targetClass);
            if (classInterceptors != null) {
                for (String name : classInterceptors) {
                    names.add(name);
                }
            }
        }
        Map<String, Boolean> flags = chain.getRequest().getInterceptorFlags();
        if (flags != null) {
            for (Map.Entry<String, Boolean> entry : flags.entrySet()) {
                if (entry.getValue() == Boolean.TRUE) {
                    names.add(entry.getKey());
                } else {
                    names.remove(entry.getKey());
                }
            }
        }
        // Only the named classes that are RouterInterceptors and have a no-argument constructor are added.
        for (String name : names) {
            Class<?> klass = RouteMapper.routerInterceptorClasses.get(name);
            if (klass != null && RouterInterceptor.class.isAssignableFrom(klass)) {
                try {
                    realChain.getInterceptors().add((RouterInterceptor) klass.newInstance());
                } catch (Exception ignored) {
                }
            }
        }
        return chain.proceed();
    }
}
