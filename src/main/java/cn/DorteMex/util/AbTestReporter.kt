/*
 * Flattens an A/B test response into one comma-separated string and sends it as a tracking event.
 * reportAbTests reads the "result" array and the "sceneCode", turns each array element into a
 * bracketed token with buildScene, joins the tokens with commas and tracks the result under
 * "sceneABResult" in an "abtesting" event on EventTracker.
 */
package cn.DorteMex.util

import cn.DorteMex.ui.EventTracker
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.json.JSONObject

object AbTestReporter {
    /**
     * Each present field becomes a bracketed part followed by "_", except version, which has no
     * trailing "_". For example, sceneCode "home", name "A", groupName "g1", groupIndex "2" and
     * version "3" give "[home]_[A]_[g1]_[2]_[3]". Missing fields are skipped, so a token can end
     * with "_".
     */
    private fun buildScene(jsonObject: JsonObject, sceneCode: String): String {
        val sb = java.lang.StringBuilder()
        sb.append("[$sceneCode]_")
        if (jsonObject["name"] != null && jsonObject["name"].asString != null) {
            sb.append("[${jsonObject["name"].asString}]_")
        }
        if (jsonObject["groupName"] != null) {
            sb.append("[${jsonObject["groupName"].asString}]_")
        }
        if (jsonObject["groupIndex"] != null) {
            sb.append("[${jsonObject["groupIndex"].asString}]_")
        }
        if (jsonObject["version"] != null) {
            sb.append("[${jsonObject["version"].asString}]")
        }
        return sb.toString()
    }

    fun reportAbTests(jsonObject: JsonObject) {
        // Nothing is reported when "result" is absent or is not an array.
        if (jsonObject["result"] != null && jsonObject["result"].isJsonArray) {
            val result: JsonArray? = jsonObject["result"].asJsonArray
            val resultString = StringBuilder()
            val sceneCode =
                if (jsonObject["sceneCode"] != null) jsonObject["sceneCode"].asString else ""
            result?.apply {
                // Elements before the last get a trailing comma and the last is appended alone, so
                // three objects give "s0,s1,s2". An empty array still sends an event, with an
                // empty string.
                if (this.size() - 1 > 0) {
                    for (i in 0 until this.size() - 1) {
                        this[i]?.asJsonObject?.let {
                            resultString.append(buildScene(
                                it, sceneCode ?: ""
                            ))
                            resultString.append(",")
                        }
                    }
                }
                if (this.size() > 0) {
                    this[this.size() - 1]?.asJsonObject?.let {
                        resultString.append(buildScene(
                                it, sceneCode ?: ""
                        ))
                    }
                }
            }
            // Exceptions while building or tracking the event are printed and not rethrown.
            try {
                val properties = JSONObject()
                properties.put("sceneABResult", resultString.toString())
                EventTracker.getInstance().trackEvent("abtesting", properties)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }
}
