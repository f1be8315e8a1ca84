package cn.dortemex.router.api.newapi.interceptor;

import android.content.Intent;
import android.os.Bundle;

import cn.dortemex.router.api.newapi.RealInterceptorChain;
import cn.dortemex.router.api.newapi.RouteRequest;
import cn.dortemex.router.api.newapi.RouterInterceptor;
import cn.dortemex.router.api.newapi.RouterResponse;

/**
 * 把 RouteRequest 携带的参数、flags、action、data、type、category 填充到已构造的 Intent
 */
public class IntentConfigInterceptor implements RouterInterceptor {

    @Override
    public RouterResponse intercept(InterceptorChain chain) {
        if (chain instanceof RealInterceptorChain && ((RealInterceptorChain) chain).getResult() instanceof Intent) {
            Intent intent = (Intent) ((RealInterceptorChain) chain).getResult();
            RouteRequest request = chain.getRequest();
            Bundle extras = request.getExtras();
            if (extras != null && !extras.isEmpty()) {
                intent.putExtras(extras);
            }
            if (request.getFlags() != 0) {
                intent.addFlags(request.getFlags());
            }
            if (request.getData() != null && request.getType() != null) {
                intent.setDataAndType(request.getData(), request.getType());
            } else if (request.getData() != null) {
                intent.setData(request.getData());
            } else if (request.getType() != null) {
                intent.setType(request.getType());
            }
            if (request.getAction() != null) {
                intent.setAction(request.getAction());
            }
            if (request.getCategories() != null) {
                for (String category : request.getCategories()) {
                    intent.addCategory(category);
                }
            }
        }
        return chain.proceed();
    }
}
