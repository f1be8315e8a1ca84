/*
 * Builds analytics payloads for the battery flow and sends them to TrackUtil as click or show
 * events. Each helper creates a fresh JSONObject, sets a fixed track_id and passes its string
 * arguments through StringUtils.nullToEmpty. It then chooses reportClickElementObject or
 * reportShowElementObject by event kind. A JSONException during building is reported through
 * DTReportAPI and printed, not rethrown, so callers need no try block of their own. The helpers
 * share no state and can be called in any order.
 */
package cn.DorteMex.Activity.battery

import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.StringUtils
import cn.DorteMex.util.TrackUtil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class BatteryTrack {

    companion object {
        /**
         * Click event that carries only the caller's action string next to its track_id.
         */
        fun trackClickAction(action: String) {
            try {
                val data = JSONObject()
                data.put("track_id", "a1.b1.c365.clickElement")
                data.put("action", StringUtils.nullToEmpty(action))
                TrackUtil.reportClickElementObject("", data)
            } catch (e: JSONException) {
                DTReportAPI.reportError(e, null)
                e.printStackTrace()
            }
        }

        /**
         * Parameterless click with no properties besides the track_id.
         */
        fun trackClickPage() {
            try {
                val data = JSONObject()
                data.put("track_id", "a1.b562.c358.d86.clickElement")
                TrackUtil.reportClickElementObject("", data)
            } catch (e: JSONException) {
                DTReportAPI.reportError(e, null)
                e.printStackTrace()
            }
        }

        /**
         * Sends the current and the chosen province, city and district in one click, each under
         * its own key, so six location values go out together. The put order differs from the
         * parameter order, but that does not affect lookups by key.
         */
        fun trackClickLocation(
            currentProvince: String?,
            currentCity: String?,
            currentDistrict: String?,
            province: String?,
            city: String?,
            district: String?
        ) {
            try {
                val properties = JSONObject()
                properties.put("track_id", "a1.b562.c358.clickElement")
                properties.put("currentCity", StringUtils.nullToEmpty(currentCity))
                properties.put("currentDistrict", StringUtils.nullToEmpty(currentDistrict))
                properties.put("currentProvince", StringUtils.nullToEmpty(currentProvince))
                properties.put("district", StringUtils.nullToEmpty(district))
                properties.put("province", StringUtils.nullToEmpty(province))
                properties.put("city", StringUtils.nullToEmpty(city))
                TrackUtil.reportClickElementObject("", properties)
            } catch (e: JSONException) {
                DTReportAPI.reportError(e, null)
                e.printStackTrace()
            }
        }

        /**
         * Show event. The pid argument goes under the uppercase key "PID", and the region values
         * go under the same lowercase keys that trackClickLocation uses for the chosen location.
         */
        fun trackShowReason(
            reason: String?,
            pid: String?,
            province: String?,
            city: String?,
            district: String?
        ) {
            try {
                val properties = JSONObject()
                properties.put("track_id", "a1.b562.c362.showElement")
                properties.put("reason", StringUtils.nullToEmpty(reason))
                properties.put("PID", StringUtils.nullToEmpty(pid))
                properties.put("district", StringUtils.nullToEmpty(district))
                properties.put("province", StringUtils.nullToEmpty(province))
                properties.put("city", StringUtils.nullToEmpty(city))
                TrackUtil.reportShowElementObject("", properties)
            } catch (e: JSONException) {
                DTReportAPI.reportError(e, null)
                e.printStackTrace()
            }
        }

        /**
         * Parameterless click, built the same way as trackClickPage but with a different track_id.
         */
        fun trackClickConfirm() {
            try {
                val data = JSONObject()
                data.put("track_id", "a1.b562.c358.d85.clickElement")
                TrackUtil.reportClickElementObject("", data)
            } catch (e: JSONException) {
                DTReportAPI.reportError(e, null)
                e.printStackTrace()
            }
        }

        /**
         * The latLng string is sent exactly as passed in, without parsing or validation.
         */
        fun trackClickLatLng(action: String, latLng: String) {
            try {
                val data = JSONObject()
                data.put("track_id", "a1.b562.c362.clickElement")
                data.put("latLng", StringUtils.nullToEmpty(latLng))
                data.put("action", StringUtils.nullToEmpty(action))
                TrackUtil.reportClickElementObject("", data)
            } catch (e: JSONException) {
                DTReportAPI.reportError(e, null)
                e.printStackTrace()
            }
        }

        /**
         * Unlike most helpers here, which pass an empty first argument, this one passes
         * "battery_address_search" to the reporter.
         */
        fun trackClickAddressSearch(content: String?) {
            try {
                val data = JSONObject()
                data.put("track_id", "a1.b562.c1245.d663.clickElement")
                data.put("content", StringUtils.nullToEmpty(content))
                TrackUtil.reportClickElementObject("battery_address_search", data)
            } catch (e: JSONException) {
                DTReportAPI.reportError(e, null)
                e.printStackTrace()
            }
        }

        /**
         * Each entry becomes one JSON array element, in list order. An empty list still sends an
         * event, with an empty "contents" array.
         */
        fun trackShowAddressSearch(contents: List<String>) {
            try {
                val data = JSONObject()
                data.put("track_id", "a1.b562.c1245.d663.showElement")
                val items = JSONArray()
                contents.forEach {
                    items.put(StringUtils.nullToEmpty(it))
                }
                data.put("contents", items)
                TrackUtil.reportShowElementObject("battery_address_search", data)
            } catch (e: JSONException) {
                DTReportAPI.reportError(e, null)
                e.printStackTrace()
            }
        }

        /**
         * Click event that pairs an action with the content string it applies to. Both may be null
         * at the call site.
         */
        fun trackClickContent(action: String?, content: String?) {
            try {
                val properties = JSONObject()
                properties.put("track_id", "a1.b562.c371.clickElement")
                properties.put("action", StringUtils.nullToEmpty(action))
                properties.put("content", StringUtils.nullToEmpty(content))
                TrackUtil.reportClickElementObject("", properties)
            } catch (e: JSONException) {
                DTReportAPI.reportError(e, null)
                e.printStackTrace()
            }
        }

        /**
         * Show event with only a track_id. It shares its track_id prefix with trackClickContent.
         */
        fun trackShowContent() {
            try {
                val data = JSONObject()
                data.put("track_id", "a1.b562.c371.showElement")
                TrackUtil.reportShowElementObject("", data)
            } catch (e: JSONException) {
                DTReportAPI.reportError(e, null)
                e.printStackTrace()
            }
        }
    }

}
