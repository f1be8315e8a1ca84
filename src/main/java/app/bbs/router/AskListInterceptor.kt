/*
 * Redirects a route to BBSListRNActivity, carrying the same extras, when askABType is 1, and stops
 * the chain there. Any other request passes on unchanged.
 */
package app.bbs.router

import android.content.Intent
import cn.DorteMex.Activity.forum.BBSListRNActivity
import cn.dortemex.annotation.lib_router_annotation.Interceptor
import app.router3.Interceptor2
import app.router3.RouteResult

@Interceptor(value = "BBS_ASK_LIST_INTERCEPTOR")
class AskListInterceptor: Interceptor2 {
    override fun intercept(chain: Interceptor2.Chain): RouteResult {
        val request = chain.request
        val bundle = request?.extras
        // The -1 default covers a missing key, and a null bundle makes askABType null, so both
        // cases fall through to proceed().
        val askABType=bundle?.getInt("askABType",-1)

        // askABType 为 1 时改为打开 RN 列表页
        if (askABType == 1) {
            val intent = Intent(chain.context, BBSListRNActivity::class.java)
            intent.putExtras(bundle!!)
            chain.context?.startActivity(intent)
            return chain.interrupt()
        }
        return chain.proceed()
    }
}
