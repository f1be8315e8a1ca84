package cn.dortemex.router.api.newapi.chain;

import android.content.Intent;

import cn.dortemex.router.api.newapi.InterceptorChain;
import cn.dortemex.router.api.newapi.RouteInterceptor;
import cn.dortemex.router.api.newapi.RouteRequest;
import cn.dortemex.router.api.newapi.RouteResponse;

/**
 * Puts the request's flags, action, data, type and categories on the Intent built so far.
 */
public class AttrsProcessor implements RouteInterceptor {

    @Override
    public RouteResponse intercept(Chain chain) {
        if (chain instanceof InterceptorChain && ((InterceptorChain) chain).getResult() instanceof Intent) {
            Intent intent = (Intent) ((InterceptorChain) chain).getResult();
            RouteRequest request = chain.getRequest();
            if (request.getFlags() != 0) {
                intent.addFlags(request.getFlags());
            }
            if (request.getAction() != null) {
                intent.setAction(request.getAction());
            }
            if (request.getData() != null && request.getType() != null) {
                intent.setDataAndType(request.getData(), request.getType());
            } else if (request.getData() != null) {
                intent.setData(request.getData());
            } else if (request.getType() != null) {
                intent.setType(request.getType());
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
