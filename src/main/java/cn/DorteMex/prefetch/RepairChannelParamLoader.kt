/*
 * Builds the JSON request body for the repair channel route from the launch Bundle, the current
 * car held by ModelsManager, and two location sources. All values are collected into nested
 * mutable maps under jsonRoot, which is turned into a JSONObject only at the end. Missing Bundle
 * keys read as empty strings. Optional parts such as the vehicle block, the package type arrays
 * and category are added only when their source is present.
 */
package cn.DorteMex.prefetch

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil
import cn.dortemex.baseutility.util.LocationHelper
import com.dortemex.android.models.ModelsManager
import app.location.LocationPrefs
import org.json.JSONObject

/**
 * 维修频道页的请求参数预加载
 */
@PreRequestParamLoader(
    routeUrl = "/rn/repair/channel"
)
class RepairChannelParamLoader : CachedResponse {
    override fun buildParams(
        context: Context?,
        bundle: Bundle,
        urlPath: String
    ): JSONObject {
        // "type" may hold a comma-separated list, which is split into arrays further down.
        val orderType = bundle.getString("type", "")
        val category = bundle.getString("category", "")
        // When this is null, the request carries no "vehicle" key at all.
        val currentCar = ModelsManager.getInstance().currentCar
        val sourceElement = bundle.getString("sourceElement", "")
        val pageInstanceId = bundle.getString("pageInstanceId", "")
        val jsonRoot = mutableMapOf<String, Any?>()
        // "region" comes from stored LocationPrefs values with "" as each default, while
        // "currentRegion" below comes from LocationHelper.
        val region = mutableMapOf<String, Any?>().apply {
            put("cityId", LocationPrefs.getCityId(context, ""))
            put("cityName", LocationPrefs.getPc(context, ""))
            put("districtName", LocationPrefs.getPd(context, ""))
            put("provinceId", LocationPrefs.getProvinceId(context, ""))
            put("provinceName", LocationPrefs.getPp(context, ""))
        }
        jsonRoot["orderChannel"] = "8手机"
        if (currentCar != null) {
            val vehicle = mutableMapOf<String, Any?>()
            vehicle["productionYear"] = currentCar.nian
            val properties = JaldaTiaUtil.parsePropertyList(currentCar.propertyList)
            val jsonList = arrayListOf<Map<String, Any>>()
            // Null entries and entries with an empty propertyKey are skipped, so "properties" is
            // always set, possibly as an empty list, whenever a car exists.
            if (properties != null && !properties.isEmpty()) {
                for (property in properties) {
                    if (property != null && !TextUtils.isEmpty(property.propertyKey)) {
                        val mapOf = hashMapOf<String, Any>()
                        mapOf["propertyName"] = property.propertyKey
                        mapOf["propertyValue"] = property.propertyValue
                        jsonList.add(mapOf)
                    }
                }
            }
            vehicle["properties"] = jsonList
            // The same paiLiang value is also sent under "displacement" a few lines down.
            vehicle["paiLiang"] = currentCar.paiLiang
            vehicle["tid"] = currentCar.tid
            vehicle["vehicleId"] = currentCar.vehicleID
            vehicle["carId"] = currentCar.pkid
            vehicle["displacement"] = currentCar.paiLiang
            vehicle["distance"] = currentCar.tripDistance
            vehicle["vinCode"] = currentCar.classno
            jsonRoot["vehicle"] = vehicle
        }
        jsonRoot["region"] = region
        jsonRoot["currentRegion"] = mutableMapOf<String, Any?>().apply {
            put("cityName", LocationHelper.city)
            put("districtName", LocationHelper.address)
            put("provinceName", LocationHelper.province)
        }
        val pageParam = mutableMapOf<String, Any?>()
        if (!TextUtils.isEmpty(sourceElement)) {
            pageParam["source"] = sourceElement
        }
        // pageInstanceId is always sent, even as "", while "source" is added only when
        // sourceElement is non-empty.
        pageParam["pageInstanceId"] = pageInstanceId
        jsonRoot.put("pageParam", pageParam)
        if (!TextUtils.isEmpty(orderType) ) {
            // Splits on a comma plus any following whitespace, so "a, b,c" gives ["a", "b", "c"];
            // the same array is used for both package type keys.
            val types = orderType.split(",\\s*".toRegex()).toTypedArray()
            jsonRoot.put("recommendPackageTypes", types)
            jsonRoot.put("checkPackageTypes", types)
        }
        if (!TextUtils.isEmpty(category)) {
            jsonRoot["category"] = category
        }
        return JSONObject(jsonRoot)
    }
}
