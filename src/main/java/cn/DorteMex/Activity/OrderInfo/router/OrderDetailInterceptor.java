/*
 * Handles the orderinfodetail route by starting one of two order detail screens, chosen by
 * membership in the OrderDetailJava A/B scene group. The request's extras, flags and request code
 * are applied to the intent. The interceptor always ends the chain itself, and the Interceptor2
 * entry passes this same instance on for the other router.
 */
package cn.DorteMex.Activity.OrderInfo.router;

import android.app.Activity;
import android.content.Intent;

import cn.DorteMex.Activity.OrderInfoAction.activity.OrderDetailInfoActivity;
import cn.DorteMex.Activity.OrderInfoCore.OrderAction.OrderInfomation;
import cn.DorteMex.abtest.ABResultDao;
import cn.DorteMex.abtest.ABSceneCode;
import cn.DorteMex.abtest.ABTestCode;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouteRequest;
import cn.dortemex.router.api.newapi.RouterInterceptor;
import app.router3.Interceptor2;
import app.router3.RouteResult;
import app.router3.RouterInterceptorChain;
import cn.dortemex.router.api.newapi.RouterResponse;

@Interceptor("orderinfodetail")
public class OrderDetailInterceptor implements RouterInterceptor, Interceptor2 {

    @Override
    public RouterResponse intercept(RouterInterceptor.InterceptorChain chain) {
        RouteRequest request = chain.getRequest();
        Intent intent;
        // Users in the A/B group get OrderDetailInfoActivity; all other users get OrderInfomation.
        if (ABResultDao.getInstance().isInSceneGroup(ABSceneCode.OrderDetailJava,
                ABTestCode.OrderDetailJava)) {
            intent = new Intent(chain.getContext(), OrderDetailInfoActivity.class);
        } else {
            intent = new Intent(chain.getContext(), OrderInfomation.class);
        }
        intent.putExtras(chain.getRequest().getExtras());
        // Put after the extras are copied, so this value replaces any ru_key the request carried.
        intent.putExtra("ru_key", FilterRouterAtivityEnums.order.getFormat());
        if (chain.getRequest().getFlags() != 0) {
            intent.addFlags(chain.getRequest().getFlags());
        }
        // A positive request code starts the screen for a result, which requires the context to be
        // an Activity or the cast throws; zero or negative codes start it normally.
        if (request.getRequestCode() > 0) {
            ((Activity) chain.getContext()).startActivityForResult(intent, request.getRequestCode());
        } else {
            chain.getContext().startActivity(intent);
        }
        // Returning the interrupted result stops later interceptors, since the screen has already
        // been started here.
        return chain.interrupt();
    }

    /** The same rule on Router2 routes, whose chain runs only Interceptor2 (RouteMapper binds this class). */
    @Override
    public RouteResult intercept(Interceptor2.Chain chain) {
        return RouterInterceptorChain.intercept(this, chain);
    }
}
