/*
 * Defines one step of the route pipeline: intercept gets a Chain and returns a RouteResult, either
 * through proceed to pass the request on to the next step or through interrupt to stop it there.
 */
package app.router3;

import android.content.Context;

import androidx.fragment.app.Fragment;

import cn.dortemex.router.api.newapi.RouteRequest;

public interface Interceptor2 {

    RouteResult intercept(Chain chain);

    interface Chain {

        /**
         * 拦截当前请求
         */
        RouteResult interrupt();

        /**
         * 在拦截结束后调用应该继续调用此方法，"放过"该请求
         */
        RouteResult proceed();

        /**
         * 请求数据源对象，例如{@link Fragment}
         */
        Object getSource();

        /**
         * 请求上下文，例如Activity或{@link Fragment}所在的{@link Context}，其他来源返回 null
         */
        Context getContext();

        /**
         * 请求Fragment实例
         */
        Fragment getFragment();

        /**
         * 请求完整的请求体
         */
        RouteRequest getRequest();

    }
}
