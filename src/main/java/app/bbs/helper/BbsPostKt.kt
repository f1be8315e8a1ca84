/*
 * Top-level forum helpers, compiled into the JVM class named by the annotation. They cover count
 * lookups, a blank check, a JSON builder for related and circle tags, two launchers that open the
 * post editor for a circle tab, and an extension that copies a feed response into the topic model.
 * None of them hold state. Both launchers do nothing when tabBar is null or when
 * Util.isContextInvalid rejects the context.
 */
@file:JvmName("BbsPostKt")

package app.bbs.helper

import android.Manifest
import android.app.Activity
import android.content.Context
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData
import cn.DorteMex.Activity.forum.model.BBSEventBusInfo
import cn.DorteMex.Activity.forum.model.BBSFeedResponseData
import cn.DorteMex.Activity.forum.model.BBSFeedTopicData
import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData
import cn.DorteMex.Activity.forum.model.BBSPersonalTypeData
import cn.DorteMex.Activity.forum.model.BBSRelatedData
import cn.DorteMex.Activity.forum.model.BBSTabBar
import cn.DorteMex.Activity.forum.model.BBSUsersInfoData
import cn.DorteMex.Activity.forum.tools.BBSTools
import cn.DorteMex.util.TextUtil
import cn.DorteMex.util.permission.PermissionCallback2
import cn.DorteMex.util.permission.PermissionRequest2
import cn.dortemex.kf.R
import cn.dortemex.util.Util
import com.google.gson.JsonObject

/**
 * Picks the first entry whose string type equals type.toString(), so 3 matches "3"; a null list or
 * no match gives 0.
 */
fun getCountByType(type: Int, postList: List<BBSPersonalTypeData>?): Int =
    postList?.firstOrNull { it.type == type.toString() }?.count ?: 0

/**
 * 相关标签和圈子标签json转化
 */
fun buildRelatedJson(
    relatedData: List<BBSRelatedData>?,
    circleList: List<BBSCircleDetailData>?
): String? {
    val json = JsonObject()
    if (relatedData != null && relatedData.size > 0) {
        val data = relatedData[0]
        // Only the first related entry is read; if its value is null the function returns an empty
        // string at once, and the circle tags are never added.
        val info = data.value ?: return ""

        // Types 1 to 4 each set one key from the value; any other type adds no related key.
        if (data.type == 1) {
            json.addProperty("huatiId", info.id)
        } else if (data.type == 2) {
            json.addProperty("PID", info.pid)
        } else if (data.type == 3) {
            json.addProperty("shopId", info.shop_id)
        } else if (data.type == 4) {
            json.addProperty("usedcarLink", info.route)
        }
    }

    if (circleList != null && circleList.isNotEmpty()) {
        // Non-blank circle names are joined with commas and the trailing comma is removed, so "A",
        // " ", "B" gives "A,B"; if every name is blank, tag_name is still added as an empty
        // string.
        val tagNames = StringBuffer()
        circleList.forEach { data ->
            if (!data.circleName.isNullOrBlank()) {
                tagNames.append(data.circleName + ",")
            }
        }
        if (tagNames.isNotEmpty()) {
            val delIndex = tagNames.length - 1
            tagNames.deleteCharAt(delIndex)
        }
        json.addProperty("tag_name", tagNames.toString())
    }
    return json.toString()
}

fun requestSharePhoto(activity: Activity?, tabBar: BBSTabBar?) {
    if (tabBar != null && !Util.isContextInvalid(activity)) {
        val text = activity!!.resources.getString(R.string.permissions_up_photo_hint)
        PermissionRequest2(activity).apply {
            requestCode = 0
            // The camera permission and the image-read permissions are spread into one flat array;
            // every property is set inside apply before request() runs.
            permissions = arrayOf(*arrayOf(Manifest.permission.CAMERA),*PermissionRequest2.readImagesPermissions())
            callback = object : PermissionCallback2 {
                override fun permissionReady(permission: Array<String>) {
                    // The editor opens only from permissionReady; onCancel is empty, so a denial
                    // leaves the screen unchanged.
                    val eventBusInfo = BBSEventBusInfo(tabBar.circleId, tabBar.circleName, 0, null)
                    BBSTools.startEditorForResult(activity, eventBusInfo, 4, "晒照片", 4, 0, 1)
                }

                override fun onCancel(permission: Array<String>) {
                }
            }
            rationaleMessage = text
        }.request()
    }
}

fun openAskQuestion(context: Context?, tabBar: BBSTabBar?) {
    if (tabBar != null && !Util.isContextInvalid(context)) {
        // Opens the same editor with the tab's circle, but with different fixed arguments and
        // without asking for any permission first.
        val eventBusInfo = BBSEventBusInfo(tabBar.circleId, tabBar.circleName, 0, null)
        BBSTools.startEditorForResult(context, eventBusInfo, 2, "问问题-圈子", 4, 0, 1)
    }
}

/**
 * True for null, empty, whitespace-only or exactly "0"; " 0" and "00" give false.
 */
fun isBlankOrZero(str: String?): Boolean =  str.isNullOrBlank() || str == "0"

/**
 * Copies every feed item field by field into the snake_case topic model; a null adaptiveList
 * leaves adaptive_list null, and the run block returns the filled template.
 */
fun BBSFeedResponseData.toTopicData() = run {
    val template = BBSFeedTopicData()
    template.page_num = pageNum
    template.page_size = pageSize
    template.total = total
    template.meta = meta
    template.adaptive_list = adaptiveList?.map {
        val item = BBSFeedTopicItemData()
        item.feed_type = it.feedType
        // String templates turn the item and user ids into text, while the nested user id is
        // converted the other way with toLong(); mark is parsed to an integer through
        // TextUtil.parseIntegerSafe.
        item.id = "${it.id}"
        item.tag_list = it.tagList
        item.type = it.type
        item.title = it.title
        item.subtitle = it.subtitle
        item.cover_image_url = it.coverImageUrl
        item.image_urls = it.imageUrls
        item.is_video = it.isVideo
        item.mark = TextUtil.parseIntegerSafe(it.mark)
        item.user_id = "${it.userId}"
        item.user = it.user?.let { user ->
            BBSUsersInfoData().apply {
                id = user.id.toLong()
                name = user.name
                avatar = user.avatar
                title = user.title
                vehicle_line_id = "${user.vehicleLineId}"
                vehicle_line_name = user.vehicleLineName
                desc = user.desc
                is_follow = user.isFollow
                carDisplayName = user.carDisplayName
            }
        }
        item.source = it.source
        item.vote_count = it.voteCount
        item.reply_count = it.replyCount
        item.vote_member_count = it.voteMemberCount
        item.voted = it.voted
        item.vehicle_line = it.vehicleLine
        item.replies = it.replies
        item.related_items = it.relatedItems
        item.pubTimeDesc = it.pubTimeDesc
        item.review = it.review
        item.reviewStatus = it.reviewStatus
        item.goodCount = it.goodCount
        item.badCount = it.badCount
        item.certifiedCountTrans = it.certifiedCountTrans
        item.jumpDetailUrl = it.jumpDetailUrl
        item.showContent=it.showContent
        item
    }
    template.recommend_list = recommendList
    template
}
