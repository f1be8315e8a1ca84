/*
 * Builds the JSON body for the /accessory/item pre-request. buildParams reads ProductID and
 * VariantID from the route Bundle, joins them into one "product|variant" id, and passes it to
 * buildRequestMap. buildRequestMap adds fixed app and scene fields and nests that id under
 * extendInfo.pids.
 */
package app.abtest

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import cn.DorteMex.prefetch.CachedResponse
import cn.DorteMex.prefetch.PreRequestParamLoader
import cn.DorteMex.ui.DTReportAPI
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * /accessory/item 预请求参数装载。
 */
@PreRequestParamLoader(routeUrl = "/accessory/item")
class AccessoryItemParams : CachedResponse {
    override fun buildParams(
        context: Context?,
        params: Bundle,
        urlPath: String
    ): JSONObject {
        val pidString = params.getString("ProductID", "")
        val vidString = params.getString("VariantID", "")
        // Missing parts become empty, but the "|" separator is always added. For example,
        // ProductID "P1" with no VariantID gives "P1|", and both missing gives "|".
        val pid = buildString {
            append(if (TextUtils.isEmpty(pidString)) "" else pidString)
            append("|")
            append(if (TextUtils.isEmpty(vidString)) "" else vidString)
        }
        val map = buildRequestMap(pid)
        return JSONObject(map)
    }

    companion object {
        fun buildRequestMap(pid: String): LinkedHashMap<String, Any> {
            val map = linkedMapOf<String, Any>()
            map["appId"] = "tuhu.cn.main"
            map["businessScene"] = "productDetail"
            map["businessChannel"] = "productDetail"
            val pids = mutableListOf<String>().apply {
                // pids holds at most one entry. Because buildParams always passes at least "|",
                // the empty check only drops an id for other callers of buildRequestMap.
                if (!TextUtils.isEmpty(pid)) {
                    add(pid)
                }
            }
            val jo = JSONObject()
            // If put fails, the exception is reported and printed, and extendInfo is still set to
            // jo, which may then lack pids.
            try {
                jo.put("pids", JSONArray(pids))
            } catch (e: JSONException) {
                DTReportAPI.reportException(e, null)
                e.printStackTrace()
            }
            map["extendInfo"] = jo
            return map
        }
    }
}
