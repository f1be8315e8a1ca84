/*
 * Reporting functions for topic likes, comments, replies, shares, reads and ad images, callable
 * from Java as static methods of ForumTrackingUtil. Each builds a fresh JSONObject from its
 * arguments plus a fixed track_id and sends it once. Clicks go to
 * TrackUtil.reportClickElementObject, reads and ad impressions go to reportShowElementObject, and
 * shares go to EventTracker.track2. Nullable arguments are passed through TextUtil.safeString, or
 * replaced with "" for the ad url. Only the two ad-image functions catch JSONException.
 */
@file:JvmName("ForumTrackingUtil")

package cn.DorteMex.Activity.forum.tools

import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.util.TextUtil
import cn.DorteMex.util.TrackUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * Sends "topic_like" with the same fields as trackTopicLikeElement; only the track_id differs.
 */
fun trackTopicLike(topicId: String, objId: String, bbs_userid: String, action: String) {
    val jsonObject = JSONObject()
    jsonObject.put("topicId", topicId)
    jsonObject.put("objId", objId)
    jsonObject.put("bbs_userid", bbs_userid)
    jsonObject.put("action", action)
    jsonObject.put("track_id","a1.b447.c983.d380.clickElement")
    TrackUtil.reportClickElementObject("topic_like", jsonObject)
}

/**
 * Same fields as a like report but without action, sent as "topic_comment".
 */
fun trackTopicComment(topicId: String, objId: String, bbs_userid: String) {
    val jsonObject = JSONObject()
    jsonObject.put("topicId", topicId)
    jsonObject.put("objId", objId)
    jsonObject.put("bbs_userid", bbs_userid)
    jsonObject.put("track_id","a1.b229.c984.clickElement")
    TrackUtil.reportClickElementObject("topic_comment", jsonObject)
}

/**
 * 帖子广告图点击上报
 */
fun trackTopicAdImageClick(topicId:String, url: String?){
    try {
        // The try covers both building and sending, so a JSONException from either is passed to
        // DTReportAPI and printed instead of thrown.
        JSONObject().let { json ->
            json.put("topicId", topicId)
            json.put("url", url ?: "")
            json.put("track_id","a1.b229.c529.d475.clickElement")
            TrackUtil.reportClickElementObject("bbs_topic_ADimg", json)
        }
    }catch (e: JSONException){
        DTReportAPI.reportException(e, null)
        e.printStackTrace()
    }
}

//点赞
fun trackTopicLikeElement(topicId: String, objId: String, bbs_userid: String, action: String) {
    val jsonObject = JSONObject()
    jsonObject.put("topicId", topicId)
    jsonObject.put("objId", objId)
    jsonObject.put("bbs_userid", bbs_userid)
    jsonObject.put("action", action)
    jsonObject.put("track_id","a1.b229.c984.d382.clickElement")
    TrackUtil.reportClickElementObject("topic_like", jsonObject)
}

//点赞
fun trackTopicLikeDetail(
    topicId: String?,
    objId: String?,
    bbs_userid: String?,
    action: String?,
    listType: String?,
    type: String?
) {
    // Every value goes through TextUtil.safeString, so null arguments never reach put directly;
    // listType and type are extra fields not sent by the other like reports.
    val jsonObject = JSONObject()
    jsonObject.put("topicId", TextUtil.safeString(topicId))
    jsonObject.put("objId", TextUtil.safeString(objId))
    jsonObject.put("bbs_userid",TextUtil.safeString(bbs_userid))
    jsonObject.put("action", TextUtil.safeString(action))
    jsonObject.put("listType", TextUtil.safeString(listType))
    jsonObject.put("type", TextUtil.safeString(type))
    jsonObject.put("track_id","a1.b229.c984.d382.clickElement")
    TrackUtil.reportClickElementObject("topic_like", jsonObject)
}

/**
 * 评论回复上报
 */
fun trackTopicReply(topicId: String?, objId: String?, bbs_userid: String?,type: String?) {
    // Null arguments are passed through TextUtil.safeString before being put.
    val jsonObject = JSONObject()
    jsonObject.put("topicId", TextUtil.safeString(topicId))
    jsonObject.put("objId", TextUtil.safeString(objId))
    jsonObject.put("bbs_userid", TextUtil.safeString(bbs_userid))
    jsonObject.put("type", TextUtil.safeString(type))
    jsonObject.put("track_id","a1.b229.c984.d769.clickElement")
    TrackUtil.reportClickElementObject("topic_reply", jsonObject)
}

//分享
fun trackTopicShareClick(topicId: String, objId: String, bbs_userid: String) {
    val jsonObject = JSONObject()
    jsonObject.put("topicId", topicId)
    jsonObject.put("objId", objId)
    jsonObject.put("bbs_userid", bbs_userid)
    jsonObject.put("track_id","a1.b229.c984.d383.clickShare")
    // Unlike the other reports, this goes through EventTracker.track2 under the event name
    // "clickShare".
    EventTracker.getInstance().track2("clickShare", jsonObject)
}

//帖子阅读上报
fun trackTopicRead(topicId: String, objId: String, bbs_userid: String) {
    val jsonObject = JSONObject()
    jsonObject.put("topicId", topicId)
    jsonObject.put("objId", objId)
    jsonObject.put("bbs_userid", bbs_userid)
    jsonObject.put("track_id","a1.b229.c984.d384.showElement")
    // Sent as a show report rather than a click report.
    TrackUtil.reportShowElementObject("bbs_topic_read", jsonObject)
}

/**
 * 帖子广告图展示上报
 */
fun trackTopicAdImageShow(topicId:String, url: String?){
    try {
        // Uses the same event name "bbs_topic_ADimg" as trackTopicAdImageClick; the two differ in
        // track_id and in which TrackUtil report method they call.
        JSONObject().let { json ->
            json.put("topicId", topicId)
            json.put("url", url ?: "")
            json.put("track_id","a1.b229.c529.d475.showElement")
            TrackUtil.reportShowElementObject("bbs_topic_ADimg", json)
        }
    }catch (e: JSONException){
        DTReportAPI.reportException(e, null)
        e.printStackTrace()
    }
}
