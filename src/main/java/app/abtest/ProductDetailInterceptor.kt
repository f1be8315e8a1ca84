/*
 * Adds the extra commonProductDetailAbResult = "1" when the chain is a RouteChain whose result is
 * an Intent, then always continues the chain with proceed().
 */
package app.abtest

import android.content.Intent
import app.router3.Interceptor2
import app.router3.RouteChain
import app.router3.RouteResult
import cn.dortemex.annotation.lib_router_annotation.Interceptor

/**
 * 注解方式注册：为商品详情跳转标记 BFF AB 结果
 */
@Interceptor("COMMON_PRODUCT_DETAIL_BFF_AB")
class ProductDetailInterceptor : Interceptor2 {

    override fun intercept(chain: Interceptor2.Chain): RouteResult {
        val currentRouteChain = if (chain is RouteChain) chain else null

        val intent = currentRouteChain?.result as? Intent
        intent?.putExtra("commonProductDetailAbResult","1")

        return chain.proceed()
    }
}
