package cn.DorteMex.Activity.NewMaintenance

import android.content.Context
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.ui.EventTracker
import cn.dortemex.router.api.FilterRouterAtivityEnums
import org.json.JSONException
import org.json.JSONObject

/**
 * Cart-click tracking of the maintenance page, reported with the app's "clickElement" event; the
 * properties are named as the parameters.
 */
object logoutFrom {

    @JvmStatic
    fun trackCartClick(
        recommendJson: String?,
        elementName: String,
        content: String,
        position: String,
        context: Context,
        recommendType: String
    ) {
        try {
            val data = JSONObject()
            data.put("pageUrl", FilterRouterAtivityEnums.maintenance.format)
            data.put("pageName", context.javaClass.simpleName)
            data.put("recommendJson", recommendJson.orEmpty())
            data.put("elementName", elementName)
            data.put("content", content)
            data.put("position", position)
            data.put("recommendType", recommendType)
            EventTracker.getInstance().track2("clickElement", data)
        } catch (e: JSONException) {
            DTReportAPI.reportException(e, null)
        }
    }

    /** The recommendation type in [recommendJson] ("RecommendType": key in the beans' PascalCase style, not given by the tree); "" when absent or unreadable. */
    @JvmStatic
    fun getRecommendType(recommendJson: String?): String {
        if (recommendJson.isNullOrBlank()) return ""
        return try {
            JSONObject(recommendJson).optString("RecommendType")
        } catch (e: JSONException) {
            ""
        }
    }
}
