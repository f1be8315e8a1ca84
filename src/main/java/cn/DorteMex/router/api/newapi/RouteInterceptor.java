package cn.dortemex.router.api.newapi;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * One step in route processing; it returns chain.proceed() to continue or chain.intercept() to
 * stop.
 */
public interface RouteInterceptor {

    RouteResponse intercept(Chain chain);

    /**
     * 拦截器链处理过程
     */
    public interface Chain {

        /**
         * 获取当前请求
         *
         * @return request
         */
        RouteRequest getRequest();

        /**
         * 尝试获取当前上下文
         * <p>
         * 当传入对象为{@link Context}时，返回强转后对象
         * <p>
         * 当传入对象为{@link Fragment}时，返回{@link Fragment#getContext()}
         *
         * @return context
         */
        Context getContext();

        /**
         * 尝试获取当前Fragment
         * <p>
         * 当传入对象为{@link Context}时，返回null
         * <p>
         * 当传入对象为{@link Fragment}时，返回强转后对象
         *
         * @return fragment
         */
        Fragment getFragment();

        /**
         * 返回状态为 {@link RouteStatus#INTERCEPTED} 的Response
         */
        RouteResponse intercept();

        /**
         * 处理Response并继续整个链的执行
         *
         * @return response
         */
        RouteResponse proceed();

        /**
         * The raw object the route was started from, a Context or a Fragment.
         */
        Object getHost();

    }

}
