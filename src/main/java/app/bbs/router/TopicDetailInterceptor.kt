/*
 * Sends topic-detail navigation to the page whose address is configured in
 * EwOrNaUrlGlobalConfig.topicDetailNew. The route extras are copied onto that address as query
 * parameters, and the new URL is opened through Router2, which interrupts the chain. Only requests
 * with justVideo equal to 1, or with no usable builder, continue down the chain.
 */
package app.bbs.router

import android.net.Uri
import cn.DorteMex.Activity.forum.interface4bbs.EwOrNaUrlGlobalConfig
import cn.dortemex.annotation.lib_router_annotation.Interceptor
import app.router3.Interceptor2
import app.router3.RouteResult
import app.router3.Router2

@Interceptor(value = "BBS_TOPIC_DETAIL_ENTER")
class TopicDetailInterceptor: Interceptor2 {
    override fun intercept(chain: Interceptor2.Chain): RouteResult {
        val request = chain.request
        val bundle = request?.extras

        // A missing key yields 0 and a null bundle yields null, so both count as not 1 and are
        // redirected.
        val justVideo: Int? = bundle?.getInt("justVideo",0)

        if (justVideo != 1) {
            val topicDetailRnUrl = EwOrNaUrlGlobalConfig.topicDetailNew.url

            val builder: Uri.Builder? = Uri.parse(topicDetailRnUrl)?.buildUpon()

            if (builder != null) {
                // 将路由参数拼接到话题详情页地址上
                if (bundle != null) {
                    val keySet = bundle.keySet()
                    if (keySet != null) {
                        for (key in keySet) {
                            // Only String, Int and Boolean extras produce text, and an Int of -1
                            // maps to null just like other types. Each key is still passed to
                            // appendQueryParameter, whatever its value.
                            val value: String? = when (bundle[key]) {
                                is String -> bundle.getString(key, "")
                                is Int -> bundle.getInt(key, -1).takeIf { it != -1 }?.toString()
                                is Boolean -> bundle.getBoolean(key, false).toString()
                                else -> null
                            }
                            builder.appendQueryParameter(key, value)
                        }
                    }
                }
                // Navigation uses the chain's context, and interrupt() keeps the original target
                // from opening as well.
                Router2.fromUrl(builder.build().toString())
                        .navigate(chain.context)
                return chain.interrupt()
            }
        }
        return chain.proceed()
    }
}
