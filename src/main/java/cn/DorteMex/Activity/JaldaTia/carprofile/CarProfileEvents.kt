/*
 * Builds JSON payloads for car-profile tracking and passes them to TrackingHelper: each report
 * method sends a click event and each save method sends a show event. A click method and its
 * matching show method use the same element id, so both kinds of event for one section are
 * recorded under one name. The vehicle-condition show event leaves out the action field. The
 * owner-service show event carries whole lists of item ids and indexes instead of a single item.
 */
package cn.DorteMex.Activity.JaldaTia.carprofile

import cn.DorteMex.util.TrackingHelper
import org.json.JSONArray
import org.json.JSONObject

object CarProfileEvents {

    @JvmStatic
    fun reportVehicleCondition(carId: String, status: String, action: String) {
        val message = JSONObject()
        message.put("carID", carId)
        message.put("status", status)
        message.put("action", action)
        TrackingHelper.sendClickElement("carProfile_vehicle_condition_steward", message)
    }

    @JvmStatic
    fun reportCarOwnerService(carId: String, itemIdStr: String, itemIndex: String) {
        val message = JSONObject()
        message.put("carID", carId)
        message.put("itemIdStr", itemIdStr)
        message.put("itemIndex", itemIndex)
        TrackingHelper.sendClickElement("carProfile_car_owner_service", message)
    }

    @JvmStatic
    fun reportTrafficTools(
        carId: String,
        itemName: String,
        status: String,
        itemIndex: String
    ) {
        val message = JSONObject()
        message.put("carID", carId)
        message.put("itemName", itemName)
        message.put("status", status)
        message.put("itemIndex", itemIndex)
        TrackingHelper.sendClickElement("carProfile_car_owner_service_traffic_tools", message)
    }

    @JvmStatic
    fun reportMoreClick() {
        // Unlike the other click methods, this one sends no payload, so no car id is attached to
        // the more-button event.
        TrackingHelper.trackElementClick("carProfile_car_owner_service_more")
    }

    @JvmStatic
    fun saveVehicleCondition(carId: String, status: String) {
        val message = JSONObject().also {
            it.put("carID", carId)
            it.put("status", status)
        }
        TrackingHelper.sendShowElement("carProfile_vehicle_condition_steward", message)
    }

    @JvmStatic
    fun saveCarOwnerService(
        carId: String,
        items: List<String>,
        itemIndexs: List<String>
    ) {
        val message = JSONObject().also {
            it.put("carID", carId)
            // Items and indexes go out as two parallel arrays in list order; nothing checks that
            // the two lists have the same length.
            it.put("items", JSONArray(items))
            it.put("itemIndexs", JSONArray(itemIndexs))
        }
        TrackingHelper.sendShowElement("carProfile_car_owner_service", message)
    }

    @JvmStatic
    fun saveTrafficTools(
        carId: String,
        itemName: String,
        status: String,
        itemIndex: String
    ) {
        val message = JSONObject().also {
            it.put("carID", carId)
            it.put("itemName", itemName)
            it.put("status", status)
            it.put("itemIndex", itemIndex)
        }
        TrackingHelper.sendShowElement("carProfile_car_owner_service_traffic_tools", message)
    }

}
