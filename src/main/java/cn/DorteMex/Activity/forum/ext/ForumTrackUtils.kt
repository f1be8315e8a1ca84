/*
 * Builds JSON payloads for forum and rider-circle UI events and hands each one to a tracking call.
 * Every function starts from a fresh JSONObject and fills in the event's fields plus a fixed
 * track_id string. Most then pass the payload to TrackUtil under a fixed event name;
 * trackPlaceListing logs through EventTracker instead. Each body sits in one try block, so a
 * JSONException from any put skips the report call, and the error is only printed.
 */
package cn.DorteMex.Activity.forum.ext

import cn.DorteMex.ui.EventTracker
import cn.DorteMex.util.TrackUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * A null riderCircleId or action is sent as an empty string, so both keys are always present as
 * strings; isDetailPage only chooses which track_id goes out.
 */
fun trackRiderCircle(isDetailPage: Boolean, riderCircleId: Int?, action: String?) {
    val data = JSONObject()
    try {
        data.put("riderCircleId", riderCircleId?.toString().orEmpty())
        data.put("action", action.orEmpty())
        if (isDetailPage) data.put("track_id", "a1.b436.c235.clickElement")
        else data.put("track_id", "a1.b435.c244.clickElement")
        TrackUtil.reportClickElementObject("bbs_carcommunity_rider_circle", data)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
}

fun trackAllRiderCircle() {
    val data = JSONObject()
    try {
        data.put("track_id", "a1.b269.c231.clickElement")
        TrackUtil.reportClickElementObject("bbs_community_all_rider_circle", data)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
}

fun trackCreateContent() {
    val data = JSONObject()
    try {
        data.put("track_id", "a1.b269.c234.clickElement")
        TrackUtil.reportClickElementObject("bbs_create_content", data)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
}

fun trackCreateContentTypeSelect(elementContent: String?) {
    val data = JSONObject()
    try {
        // Null or blank content leaves the elementContent key out entirely, unlike the orEmpty()
        // fields elsewhere that send an empty string.
        if (!elementContent.isNullOrBlank()) {
            data.put("elementContent", elementContent)
        }
        data.put("track_id", "a1.b269.c234.d7.clickElement")
        TrackUtil.reportClickElementObject("bbs_create_content_type_select", data)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
}

fun trackTopicPublish(type: String?) {
    val data = JSONObject()
    try {
        data.put("type", type.orEmpty())
        data.put("track_id", "a1.b54.c243.clickElement656")
        TrackUtil.reportClickElementObject("bbs_topic_create_publish", data)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
}

/**
 * placeIdStr arrives as an Int and is sent as its decimal string, while itemIndex stays numeric;
 * the module name goes out under the key "modulesName".
 */
fun trackPlaceListing(placeIdStr: Int, itemIndex: Int, pageUrl: String?, moduleName: String?) {
    val data = JSONObject()
    try {
        data.put("track_id", "a1.b269.c231.clickPlaceListing")
        data.put("pageUrl", pageUrl.orEmpty())
        data.put("placeIdStr", placeIdStr.toString())
        data.put("modulesName", moduleName.orEmpty())
        data.put("itemIndex", itemIndex)
        EventTracker.getInstance().logEvent("clickPlaceListing", data)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
}

fun trackFeedTab(content: String?) {
    val data = JSONObject()
    try {
        if (!content.isNullOrBlank()) {
            data.put("elementContent", content)
        }
        data.put("track_id", "a1.b436.c237.d8.clickElement")
        TrackUtil.reportClickElementObject("bbs_carcommunity_feed_tab", data)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
}

fun trackTopicSave(content: String?) {
    val data = JSONObject()
    try {
        if (!content.isNullOrBlank()) {
            // The text is stored under the key "type", and it is left out when null or blank.
            data.put("type", content)
        }
        data.put("track_id", "a1.b54.c243.clickElement655")
        TrackUtil.reportClickElementObject("bbs_topic_create_save", data)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
}

fun trackRiderCircleEnter(riderCircleId: Int?, topicId: Int?) {
    val data = JSONObject()
    try {
        // The elvis yields either the Int or an empty String, so the JSON value is a number when
        // an id exists and "" when it is null; consumers must accept both types.
        data.put("riderCircleId", riderCircleId ?: "")
        data.put("topicId", topicId ?: "")
        data.put("track_id", "a1.b229.c240.clickElement")
        TrackUtil.reportClickElementObject("bbs_topic_rider_circle_enter", data)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
}

/**
 * Same payload and event name as trackRiderCircleEnter, but reported as a show event with a
 * showElement track_id, so callers pair it with the view becoming visible rather than a tap.
 */
fun showRiderCircleEnter(riderCircleId: Int?, topicId: Int?) {
    val data = JSONObject()
    try {
        data.put("riderCircleId", riderCircleId ?: "")
        data.put("topicId", topicId ?: "")
        data.put("track_id", "a1.b229.c240.showElement")
        TrackUtil.reportShowElementObject("bbs_topic_rider_circle_enter", data)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
}

fun trackTopicReport(objId: Int?, topicId: Int?) {
    val data = JSONObject()
    try {
        // objId is sent as a string, or "" when null, while topicId is sent as a number or "", so
        // the two ids differ in JSON type.
        data.put("objId", objId?.toString().orEmpty())
        data.put("topicId", topicId ?: "")
        data.put("track_id", "a1.b229.c241.d10.clickElement")
        TrackUtil.reportClickElementObject("bbs_topic_report", data)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
}

fun trackTopicMoreBar() {
    val data = JSONObject()
    try {
        data.put("track_id", "a1.b229.c241.d9.clickElement")
        TrackUtil.reportClickElementObject("bbs_topic_top_bar_more", data)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
}
