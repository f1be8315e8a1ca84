/*
 * Sends show and click tracking events for the "去开启" element on the no-permission page through
 * TrackUtil. A JSONException from building the payload is reported through DTReportAPI and printed
 * instead of being thrown to the caller.
 */
package cn.DorteMex.mediaComponent.util

import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.TrackUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * 无权限页面的埋点工具类
 */
object NoPermissionReporter {

    /**
     * 上报「显示」埋点
     *
     * @param type 类型
     */
    fun reportShow(type: String?) {
        try {
            val params = JSONObject().apply {
                put("content", "去开启")
                // A null type is sent as an empty string, so the key is always present.
                put("type", type ?: "")
                put("track_id", "a1.b913.c2716.showElement")
            }
            TrackUtil.reportShowElementObject("nopermission", params)
        } catch (e: JSONException) {
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
        }
    }

    /**
     * 上报「点击」埋点
     */
    fun reportClick() {
        try {
            val params = JSONObject().apply {
                put("content", "去开启")
                // Unlike the show event, the click payload carries no type field.
                put("track_id", "a1.b913.c2716.clickElement")
            }
            TrackUtil.reportClickElementObject("nopermission", params)
        } catch (e: JSONException) {
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
        }
    }
}
