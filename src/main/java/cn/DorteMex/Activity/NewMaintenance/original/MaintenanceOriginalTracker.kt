/*
 * Builds JSON payloads for maintenance-page analytics and sends them. The two alert functions and
 * the listing click go through EventTracker, while the item count change goes through TrackUtil.
 * No state is kept between calls. The listing click reads the car's pkid, vehicleID and tid from
 * MaintenanceGlobalState.priviRaDetail at the moment it is sent.
 */
package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceGlobalState
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.util.TrackUtil
import cn.dortemex.router.api.FilterRouterAtivityEnums
import org.json.JSONException
import org.json.JSONObject

/**
 * 埋点：弹窗 不推荐保养弹窗、时间选择弹窗、里程选择弹窗
 * 描述：发送弹窗曝光埋点
 * a1.b9.c325.alert
 */
fun trackAlertShown(
    alertContent: String,
    content: String,
    action: String,
    alertTitle: String
) {
    val jsonObject = JSONObject()

    jsonObject.put("alertContent", alertContent)
    jsonObject.put("content", content)
    jsonObject.put("action", action)
    jsonObject.put("alertTitle", alertTitle)

    // pageUrl is fixed to the maintenance route format rather than passed in by the caller.
    jsonObject.put("pageUrl", FilterRouterAtivityEnums.maintenance.format)
    // This track_id is the only field that differs from trackAlertAction; both send the same
    // "alert" event name.
    jsonObject.put("track_id", "a1.b9.c325.alert")

    EventTracker.getInstance().trackEvent(
        "alert",
        jsonObject
    )
}

/**
 * 埋点：弹窗 不推荐保养弹窗、时间选择弹窗、里程选择弹窗
 * 描述：发送弹窗点击埋点
 * a1.b9.c327.alert
 */
fun trackAlertAction(
    alertContent: String,
    content: String,
    action: String,
    alertTitle: String
) {
    val jsonObject = JSONObject()

    jsonObject.put("alertContent", alertContent)
    jsonObject.put("content", content)
    jsonObject.put("action", action)
    jsonObject.put("alertTitle", alertTitle)

    jsonObject.put("pageUrl", FilterRouterAtivityEnums.maintenance.format)
    jsonObject.put("track_id", "a1.b9.c327.alert")

    EventTracker.getInstance().trackEvent(
        "alert",
        jsonObject
    )
}

/**
 * 埋点：列表 原厂保养新页面 原厂推荐项目
 * 描述：点击保养项目卡片
 * a1.b9.c324.clickListing
 */
fun trackClickListing(
    pageUrl: String,
    clickUrl: String,
    itemIdStr: String,
    itemName: String,
    clickArea: String,
    isOriginal: Boolean
) {
    val jsonObject = JSONObject()

    jsonObject.put("pageUrl", pageUrl)
    // The car fields come from shared global state at send time, not from the parameters.
    jsonObject.put("carID", MaintenanceGlobalState.priviRaDetail.pkid)
    jsonObject.put("clickUrl", clickUrl)
    jsonObject.put("itemIdStr", itemIdStr)
    jsonObject.put("vehicleId", MaintenanceGlobalState.priviRaDetail.vehicleID)
    jsonObject.put("itemName", itemName)
    jsonObject.put("tid", MaintenanceGlobalState.priviRaDetail.tid)
    jsonObject.put("clickArea", clickArea)
    // isOriginal is stored as a JSON boolean; the other parameters are passed through as given.
    jsonObject.put("isOriginal", isOriginal)

    jsonObject.put("track_id", "a1.b9.c324.clickListing")

    EventTracker.getInstance().trackEvent("clickListing", jsonObject)
}

/**
 * 埋点：保养项目 保养数据页面 原厂推荐 推荐更多保养项目tab栏
 * 描述：商品增减数量埋点
 * maintenance_original_item_update_num
 */
@Throws(JSONException::class)
fun trackItemUpdateCount(
    action: String,
    PID: String,
    count: String
) {
    val jsonObject = JSONObject()

    jsonObject.put("action", action)
    jsonObject.put("PID", PID)
    jsonObject.put("count", count)

    // Unlike the functions above, this one sends under its own event key through TrackUtil and
    // adds no pageUrl or track_id.
    TrackUtil.reportClickElementObject("maintenance_original_item_update_num", jsonObject)
}
