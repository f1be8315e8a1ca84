/*
 * Registered for the "/placeOrder" route through PreRequestParamLoader. It maps the bundle's
 * orderType to a business channel and scene. buildParams reads orderType, empty when args is null,
 * and wraps buildSceneMap's result as a JSONObject.
 */
package app.order.confirm

import android.content.Context
import android.os.Bundle
import cn.DorteMex.prefetch.CachedResponse
import cn.DorteMex.prefetch.PreRequestParamLoader
import org.json.JSONObject

/**
 * 下单预请求参数加载器。
 */
@PreRequestParamLoader(routeUrl = "/placeOrder")
class PlaceOrderPreRequest : CachedResponse {

    override fun buildParams(context: Context?, args: Bundle?, urlPath: String?): JSONObject {
        val orderType = if (args == null) "" else args.getString("orderType", "")
        return JSONObject(buildSceneMap(orderType))
    }

    companion object {
        fun buildSceneMap(orderType: String?): kotlin.collections.LinkedHashMap<String, Any> {
            val m = kotlin.collections.LinkedHashMap<String, Any>()
            var businessChannel = ""
            var appId = "YOUR_APP_ID"
            var businessScene = ""
            // "Glass" gives businessChannel "automotiveGlass" and businessScene
            // "orderConfirmPage". Any other orderType, null included, leaves both empty. appId is
            // the same for every type.
            when (orderType) {
                "Tires" -> {
                    businessChannel = "tire"
                    businessScene = "orderConfirmPage"
                }
                "ChePing" -> {
                    businessChannel = "carProduct"
                    businessScene = "orderConfirmPage"
                }
                "LunGu" -> {
                    businessChannel = "hub"
                    businessScene = "orderConfirmPage"
                }
                "Glass" -> {
                    businessChannel = "automotiveGlass"
                    businessScene = "orderConfirmPage"
                }
            }
            m["businessScene"] = businessScene
            m["appId"] = appId
            m["businessChannel"] = businessChannel
            return m
        }
    }
}
