/*
 * Redirects routes tagged ORDER_DETAIL_AB to the enhanced web view: it adds "url" and "navHidden"
 * to the request extras and opens the web page with a slide-in animation. It then stops the chain,
 * so the route's own target never opens.
 */
package cn.DorteMex.Activity.OrderInfoAction.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.router3.Interceptor2;
import app.router3.RouteResult;
import app.router3.Router2;

import cn.dortemex.annotation.lib_router_annotation.Interceptor;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

@Interceptor("ORDER_DETAIL_AB")
public class OrderDetailWebInterceptor implements Interceptor2 {

    @Override
    public RouteResult intercept(Interceptor2.Chain chain) {
        Bundle bundle = chain.getRequest().getExtras();
        Context context = chain.getContext();
        // With no extras, the web view opens with null extras and neither key is added.
        if (bundle != null) {
            bundle.putString("url", "orderDetail");
            bundle.putInt("navHidden", 1);
        }
        Router2.fromUrl(FilterRouterAtivityEnums.enhancedWebView.getFormat())
                .extras(bundle)
                .navigate(context);
        ((Activity) context).overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
        return chain.interrupt();
    }
}
