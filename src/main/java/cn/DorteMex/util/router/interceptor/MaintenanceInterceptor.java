/*
 * Lets every route continue unchanged: intercept only reads the request and returns
 * chain.proceed(), and the maintenance check always answers false.
 */
package cn.DorteMex.util.router.interceptor;

import cn.dortemex.router.api.newapi.RouteInterceptor;
import cn.dortemex.router.api.newapi.RouteResponse;

public class MaintenanceInterceptor implements RouteInterceptor {
    @Override
    public RouteResponse intercept(Chain chain) {
        chain.getRequest();

        return chain.proceed();
    }


    /**
     * 判断当前是否处于维护状态
     */
    private boolean isUnderMaintenance() {
        return false;
    }

}
