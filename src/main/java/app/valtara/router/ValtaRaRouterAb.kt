/*
 * Router interceptor that reads the A/B group id for a fixed test code and attaches it to the
 * routed Intent as the string extra "valtaRaAbResult" before proceeding. When the chain's result
 * is not an Intent, it proceeds without attaching anything.
 */
package app.valtara.router

import android.content.Intent
import app.router3.Interceptor2
import app.router3.RouteChain
import app.router3.RouteResult
import cn.DorteMex.abtest.ABTestCode
import cn.dortemex.annotation.lib_router_annotation.Interceptor
import com.dortemex.ab.ABTuhuManager

@Interceptor("MODULE_CHANNEL_ROUTER_AB")
class ValtaRaRouterAb : Interceptor2 {
    override fun intercept(chain: Interceptor2.Chain): RouteResult {
        val intent = (chain as? RouteChain)?.result as? Intent
        val groupId: Int =
            ABTuhuManager.getInstance()
                .getGroupId(ABTestCode.valtaRaCommonFilter.value)
        intent?.putExtra("valtaRaAbResult", groupId.toString())
        return chain.proceed()

    }

}
