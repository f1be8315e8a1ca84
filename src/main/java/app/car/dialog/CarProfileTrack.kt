/*
 * Sends analytics events through TrackUtil for the car owner service area of a car profile. The
 * events are clicks on service items, traffic tools and the "more" entry, plus exposures of the
 * service list and of traffic tools. Each function puts its string arguments into a JSONObject
 * under fixed keys and reports it under a fixed event id. sendMoreClick passes only nulls.
 */
package app.car.dialog

import cn.DorteMex.util.TrackUtil

import org.json.JSONArray
import org.json.JSONObject

fun sendServiceClick(carId: String, itemIdStr: String, itemIndex: String) {
    val eventMap = JSONObject().apply {
        put("carID", carId)
        put("itemIdStr", itemIdStr)
        put("itemIndex", itemIndex)
    }
    TrackUtil.reportClickElementObject(
        "carProfile_car_owner_service",
        eventMap
    )
}

fun sendTrafficToolClick(carId: String, itemName: String, status: String, itemIndex: String) {
    val eventMap = JSONObject().apply {
        put("carID", carId)
        put("itemName", itemName)
        put("status", status)
        put("itemIndex", itemIndex)
    }
    TrackUtil.reportClickElementObject(
        "carProfile_car_owner_service_traffic_tools",
        eventMap
    )
}

fun sendMoreClick() {
    TrackUtil.reportClickElementExtra(
        "carProfile_car_owner_service_more",
        null,
        null,
        null
    )
}

/**
 * Both lists are wrapped as JSON arrays that keep list order, so ["a", "b"] is sent as ["a", "b"].
 */
fun sendServiceExposure(carId: String, items: List<String>,itemIndexs: List<String>) {
    val eventMap = JSONObject().apply {
        put("carID", carId)
        put("items", JSONArray(items))
        put("itemIndexs", JSONArray(itemIndexs))
    }
    TrackUtil.reportShowElementObject("carProfile_car_owner_service", eventMap)
}

/**
 * This uses the same event id and keys as sendTrafficToolClick, and only the TrackUtil method
 * differs, which tells an exposure apart from a click.
 */
fun sendTrafficToolExposure(carId: String, itemName: String, status: String, itemIndex: String) {
    val eventMap = JSONObject().apply {
        put("carID", carId)
        put("itemName", itemName)
        put("status", status)
        put("itemIndex", itemIndex)
    }
    TrackUtil.reportShowElementObject("carProfile_car_owner_service_traffic_tools", eventMap)
}
