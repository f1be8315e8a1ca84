/*
 * Copies the request's extras, flags, data, MIME type and action onto the Intent that an earlier
 * interceptor left in RouteChain.result, then continues the chain.
 */
package app.router.interceptor3;

import android.content.Intent;
import android.os.Bundle;

import app.router3.Interceptor2;
import app.router3.RouteChain;
import app.router3.RouteResult;

import cn.dortemex.router.api.newapi.RouteRequest;
import cn.dortemex.router.api.newapi.RouteStatus;

public class IntentExtrasInterceptor implements Interceptor2 {

    /**
     * 把RouteRequest携带的数据填充到Intent
     */
    public final void applyRequest(Intent intent, RouteRequest request) {
        Bundle bundle = request.getExtras();
        // A null or empty bundle adds nothing, so extras already on the Intent stay as they are.
        if (bundle != null && !bundle.isEmpty()) {
            intent.putExtras(bundle);
        }
        int flags = request.getFlags();
        // addFlags ORs these bits with the Intent's existing flags instead of replacing them.
        if (flags != 0) {
            intent.addFlags(flags);
        }
        if (request.getData() != null) {
            intent.setData(request.getData());
        }
        // Intent.setType clears the data and setData clears the type, so when both are present
        // setDataAndType keeps both.
        if (request.getType() != null) {
            if (request.getData() != null) {
                intent.setDataAndType(request.getData(), request.getType());
            } else {
                intent.setType(request.getType());
            }
        }
        // The action is applied last and replaces any action the Intent already had.
        if (request.getAction() != null) {
            intent.setAction(request.getAction());
        }
    }

    @Override
    public RouteResult intercept(Chain chain) {
        RouteChain routeChain = (RouteChain) chain;
        Object result = routeChain.result;
        // A null or non-Intent result is left untouched.
        if (result instanceof Intent) {
            RouteRequest request = chain.getRequest();
            applyRequest((Intent) result, request);
        }

        // 如果activity不为空跳转即可
        RouteResult r = RouteResult.of(RouteStatus.SUCCEED, null);
        if (result != null) {
            r.data = result;
        } else {
            r.status = RouteStatus.FAILED;
        }

        return chain.proceed();
    }
}
