/*
 * Router interceptor for the "order_store_list" route. When the request extras carry serviceType 1
 * or 2, it opens OrderStoreListLuBanActivity for a result with those extras and interrupts the
 * chain; any other request proceeds. Both router APIs are served, and the Interceptor2 overload
 * hands its chain to RouterInterceptorChain along with this instance.
 */
package cn.DorteMex.util.router.interceptor

import android.app.Activity
import android.content.Intent
import cn.DorteMex.Activity.stores.order.OrderStoreListLuBanActivity
import cn.dortemex.annotation.lib_router_annotation.Interceptor
import cn.dortemex.router.api.newapi.RouterInterceptor
import app.router3.Interceptor2
import app.router3.RouteResult
import app.router3.RouterInterceptorChain
import cn.dortemex.router.api.newapi.RouterResponse

@Interceptor("order_store_list")
class OrderStoreInterceptor : RouterInterceptor, Interceptor2 {

    override fun intercept(chain: RouterInterceptor.InterceptorChain?): RouterResponse {
        // getInt returns 0 for a missing key, so requests without serviceType proceed.
        if (chain != null && (chain.request.extras.getInt("serviceType") == 1 || chain.request.extras.getInt("serviceType") == 2)) {
            val intent = Intent(chain.context, OrderStoreListLuBanActivity::class.java)
            // When the host is an Activity it starts the screen, so the requestCode comes back to
            // the host; otherwise the chain's context is cast to Activity.
            if (chain.host is Activity) {
                intent.putExtras(chain.request.extras)
                (chain.host as Activity).startActivityForResult(intent, chain.request.requestCode)
            } else {
                intent.putExtras(chain.request.extras)
                (chain.context as Activity).startActivityForResult(intent, chain.request.requestCode)
            }
            return chain.interrupt()
        }
        return chain!!.proceed()
    }

    /** The same rule on Router2 routes, whose chain runs only Interceptor2 (RouteMapper binds this class). */
    override fun intercept(chain: Interceptor2.Chain): RouteResult = RouterInterceptorChain.intercept(this, chain)
}
