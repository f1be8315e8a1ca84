/*
 * Builds the JSON body for a module list query from bundle extras, the current car, and stored
 * plus live location. Bundle strings feed moduleSpecialParamInfo, pageId and extendInfo.
 * ModelsManager's current car fills the vehicle object, LocationPrefs and LocationHelper fill
 * locateInfo, and the rest are fixed literals. The top level is a LinkedHashMap, so keys are
 * inserted in the order written here.
 */
package cn.DorteMex.prefetch

import android.content.Context
import android.os.Bundle
import cn.dortemex.baseutility.util.LocationHelper
import com.dortemex.android.models.ModelsManager
import app.location.LocationPrefs
import org.json.JSONArray
import org.json.JSONObject

class ModuleFilterParamBuilder : CachedResponse {
    /**
     * The bundle is non-null here, so missing keys are handled only by the getString defaults
     * below.
     */
    override fun buildParams(context: Context?, bundle: Bundle, urlPath: String?): JSONObject {
        // getString with a default returns that default when the key is absent or maps to null.
        // For example, no solution extra gives TM.
        val tabId = bundle.getString("tabId", "")
        val filterKey = bundle.getString("filterKey", "")
        val filterValue = bundle.getString("filterValue", "")
        val pageId = bundle.getString("pageId", "")
        val solution = bundle.getString("solution", "TM")
        val topPids = bundle.getString("topPids", "")
        val marketingPlanCode = bundle.getString("marketingPlanCode", "")

        val paramBody = LinkedHashMap<String, Any?>()

        // orderType, the empty filters object and the empty queryId are fixed for every call.
        paramBody["orderType"] = 0
        paramBody["filters"] = JSONObject()

        //    当前车辆信息
        val vehicle = mutableMapOf<String, Any?>()
        val currentCar = ModelsManager.getInstance().currentCar
        vehicle["productionYear"] = currentCar?.nian
        // A null car or a null or empty propertyList gives an empty JSON array, so properties is
        // never absent. Otherwise the list is copied into a JSONArray.
        if (currentCar?.propertyList.isNullOrEmpty()) {
            vehicle["properties"] = JSONArray()
        } else {
            vehicle["properties"] =
                currentCar?.propertyList?.let { JSONArray(it) }
        }
        // paiLiang and displacement carry the same value, and so do distance and totalMileage
        // (both tripDistance). With no current car, every vehicle entry is null.
        vehicle["paiLiang"] = currentCar?.paiLiang
        vehicle["tid"] = currentCar?.tid
        vehicle["vehicleId"] = currentCar?.vehicleID
        vehicle["carId"] = currentCar?.pkid
        vehicle["displacement"] = currentCar?.paiLiang
        vehicle["distance"] = currentCar?.tripDistance
        vehicle["vehicleName"] = currentCar?.vehicleName
        vehicle["brand"] = currentCar?.brand
        vehicle["salesName"] = currentCar?.liYangName
        vehicle["onRoadTime"] = currentCar?.onRoadMonth
        // peltaVik and specialPeltaVik come from the ForSingle properties, not from peltaVik as in
        // the other builders.
        vehicle["peltaVik"] = currentCar?.peltaVikForSingle
        vehicle["specialPeltaVik"] = currentCar?.specialPeltaVikForSingle
        vehicle["totalMileage"] = currentCar?.tripDistance
        paramBody["vehicle"] = vehicle

        //    位置信息
        val locateInfo = mutableMapOf<String, Any?>()

        // These stored values are read with the caller's context, which may be null, and an empty
        // second argument.
        locateInfo.put("cityId", LocationPrefs.getCityId(context, ""))
        locateInfo.put("cityName", LocationPrefs.getPc(context, ""))
        locateInfo.put("provinceId", LocationPrefs.getProvinceId(context, ""))
        locateInfo.put("provinceName", LocationPrefs.getPp(context, ""))
        locateInfo.put("lng", LocationPrefs.getLng(context, ""))
        locateInfo.put("lat", LocationPrefs.getLat(context, ""))
        locateInfo.put("districtName", LocationPrefs.getPd(context, ""))
        // The geo* keys add LocationHelper's live province, city and district beside the stored
        // ones.
        locateInfo.put("geoProvinceName", LocationHelper.getProvince())
        locateInfo.put("geoCityName", LocationHelper.city)
        locateInfo
            .put("geoDistrictName", LocationHelper.district)
        paramBody["locateInfo"] = locateInfo
        //    来源信息
        val sourceContext = mutableMapOf<String, Any?>()
        sourceContext["adChannel"] = "APP"
        sourceContext["orderChannel"] = "8手机"
        paramBody["sourceContext"] = sourceContext
        // Paging is sent twice: page has offset 1 and size 20 as a string, and pageIndex and
        // pageSize are the integers 1 and 20.
        val page = mutableMapOf<String, Any?>()
        page["offset"] = 1
        page["size"] = "20"
        paramBody["page"] = page


        paramBody["pageIndex"] = 1
        paramBody["pageSize"] = 20
        // The bundle's tabId, filterKey and filterValue are renamed to channelTabModuleDetailId,
        // anchorFilterKey and anchorFilterValue.
        val moduleSpecialParamInfo = mutableMapOf<String, Any?>()
        moduleSpecialParamInfo["channelTabModuleDetailId"] = tabId
        moduleSpecialParamInfo["anchorFilterKey"] = filterKey
        moduleSpecialParamInfo["anchorFilterValue"] = filterValue
        paramBody["moduleSpecialParamInfo"] = moduleSpecialParamInfo
        paramBody["pageId"] = pageId
        paramBody["queryId"] = ""
        val extendInfo = mutableMapOf<String, String?>()
        extendInfo["solution"] = solution
        extendInfo["topPids"] = topPids
        extendInfo["marketingPlanCode"] = marketingPlanCode
        paramBody["extendInfo"] = extendInfo
        return JSONObject(paramBody)
    }
}
