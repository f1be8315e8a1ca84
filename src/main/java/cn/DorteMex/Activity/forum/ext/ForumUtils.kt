/*
 * Helpers for forum screens: looking up per-type counts, building a related-item JSON string,
 * opening the post editor from a circle tab, and converting the feed response model into the topic
 * model the rest of the forum code uses. Both share functions read circleId and circleName from a
 * BBSTabBar into a BBSEventBusInfo before calling ForumShareUtil.jumpToBBSEditorPage. The photo
 * variant reaches that call only from the permission callback, so the editor opens only after the
 * camera and storage permissions are granted. The conversion copies fields one by one, renaming
 * snake_case targets from camelCase sources.
 */
package cn.DorteMex.Activity.forum.ext

import android.Manifest
import android.app.Activity
import android.content.Context
import cn.DorteMex.Activity.forum.model.BBSEventBusInfo
import cn.DorteMex.Activity.forum.model.BBSFeedResponseData
import cn.DorteMex.Activity.forum.model.BBSFeedTopicData
import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData
import cn.DorteMex.Activity.forum.model.BBSPersonalTypeData
import cn.DorteMex.Activity.forum.model.BBSRelatedData
import cn.DorteMex.Activity.forum.model.BBSTabBar
import cn.DorteMex.Activity.forum.model.BBSUsersInfoData
import cn.DorteMex.Activity.forum.tools.ForumShareUtil
import cn.DorteMex.android.R
import cn.DorteMex.util.CarTextUtils
import cn.dortemex.util.Util
import cn.DorteMex.util.permission.PermissionCallback2
import cn.DorteMex.util.permission.PermissionHelper2
import com.google.gson.JsonObject

/**
 * Types are stored as strings, so the Int is compared via toString(); only the first match counts.
 * For example, type 2 with an entry of type "2" and count 5 returns 5. A null list, no match or a
 * null count gives 0.
 */
fun countByType(type: Int, postList: List<BBSPersonalTypeData>?): Int {
    return postList?.find { it.type == type.toString() }?.count ?: 0
}

/**
 * 获取关联商品IdJson
 */
fun relatedDataJson(relatedData: List<BBSRelatedData>?): String? {
    // Only the first related item is used; a null or empty list, or a null value, yields "" rather
    // than JSON.
    if (relatedData.isNullOrEmpty()) return ""
    val data = relatedData[0]
    val value = data.value ?: return ""
    val json = JsonObject()
    // Each type writes exactly one key (1 huatiId, 2 PID, 3 shopId, 4 usedcarLink); any other type
    // falls through and returns "{}".
    when {
        data.type == 1 -> {
            json.addProperty("huatiId", value.id)
        }
        data.type ==
                2 -> {
            json.addProperty("PID", value.pid)
        }
        data.type == 3 -> {
            json.addProperty("shopId", value.shop_id)
        }
        data.type == 4 -> {
            json.addProperty("usedcarLink", value.route)
        }
    }
    return json.toString()
}
/**
 * 以照片信息发帖
 */
fun shareCirclePhoto(activity: Activity?, tabBar: BBSTabBar?) {
    // Nothing happens for a null tab bar or an unusable activity; the later !! relies on that
    // check having excluded null.
    tabBar ?: return
    if (Util.isContextUnusable(activity)) return
    val helper2: PermissionHelper2 = PermissionHelper2.withActivity(activity!!)
    helper2.setRequestCode(0)
        .setPermissions(
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        )
        .setCallback(object : PermissionCallback2 {
            // Runs only once the permissions are granted, and it builds the same event info as
            // shareCircle but passes 4 and a different label to the editor; cancelling does
            // nothing.
            override fun permissionReady(permission: Array<String>) {
                val eventBusInfo = BBSEventBusInfo(tabBar.circleId, tabBar.circleName, 0, null)
                ForumShareUtil.jumpToBBSEditorPage(activity, eventBusInfo, 4, "晒照片", 4)
            }

            override fun onCancel(permission: Array<String>) = Unit
        }, activity.resources.getString(R.string.permissions_up_photo_hint))
        .request()
}

/**
 * No permission request here, so the editor opens immediately with mode argument 2.
 */
fun shareCircle(context: Context?, mBBSTabBar: BBSTabBar?) {
    mBBSTabBar ?: return
    if (Util.isContextUnusable(context)) return
    val eventBusInfo = BBSEventBusInfo(mBBSTabBar.circleId, mBBSTabBar.circleName, 0, null)
    ForumShareUtil.jumpToBBSEditorPage(context, eventBusInfo, 2, "问问题-圈子", 4)
}

//是否为空或者0
fun isEmptyOrZero(str: String?): Boolean {
    // True for null, empty, whitespace-only or exactly "0"; " 0" or "00" return false.
    return str.isNullOrBlank() || str == "0"
}

fun BBSFeedResponseData.toTopicData(): BBSFeedTopicData {
    return BBSFeedTopicData().also {
        it.page_num = pageNum
        it.page_size = pageSize
        it.total = total
        it.meta = meta
        // A null adaptiveList leaves adaptive_list null rather than empty.
        it.adaptive_list = adaptiveList?.map { item ->
            BBSFeedTopicItemData().apply {
                feed_type = item.feedType
                id = item.id.toString()
                tag_list = item.tagList
                type = item.type
                title = item.title
                subtitle = item.subtitle
                cover_image_url = item.coverImageUrl
                image_urls = item.imageUrls
                is_video = item.isVideo
                // mark arrives in a form that needs parsing and goes through parseIntegerSafe
                // instead of a direct conversion.
                mark = CarTextUtils.parseIntegerSafe(item.mark)
                user_id = item.userId.toString()
                // Inside run, unqualified names such as id, name and title resolve to the user
                // first, then to the item being built, so adding or renaming a field on either
                // class can change which value is read. A null user stays null.
                user = item.user?.run {
                    BBSUsersInfoData().also { bbsUsersInfoData ->
                        bbsUsersInfoData.id = id.toLong()
                        bbsUsersInfoData.name = name
                        bbsUsersInfoData.avatar = avatar
                        bbsUsersInfoData.title = title
                        bbsUsersInfoData.vehicle_line_id = vehicleLineId.toString()
                        bbsUsersInfoData.vehicle_line_name = vehicleLineName
                        bbsUsersInfoData.desc = desc
                        bbsUsersInfoData.is_follow = isFollow
                        bbsUsersInfoData.carDisplayName = carDisplayName
                    }
                }
                source = item.source
                vote_count = item.voteCount
                reply_count = item.replyCount
                vote_member_count = item.voteMemberCount
                voted = item.voted
                vehicle_line = item.vehicleLine
                replies = item.replies
                related_items = item.relatedItems
                pubTimeDesc = item.pubTimeDesc
                review = item.review
                reviewStatus = item.reviewStatus
                goodCount = item.goodCount
                badCount = item.badCount
                certifiedCountTrans = item.certifiedCountTrans
                jumpDetailUrl = item.jumpDetailUrl
                showContent = item.showContent
            }
        }
        it.recommend_list = recommendList
    }
}
