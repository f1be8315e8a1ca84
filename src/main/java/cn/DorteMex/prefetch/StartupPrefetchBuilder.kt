/*
 * Builds the request body for the startup prefetch from optional Bundle extras, the shared
 * referPage, the current car and location data. A flag read from ApiConfigCache picks one of two
 * ways to fill areaInfo and homePageAreaInfo. One way sends a fixed positionStatus of 1 with blank
 * home-page fields. The other derives positionStatus from the live coordinates and falls back to
 * saved location when they are unusable. The vehicle section is added only when a current car
 * exists, and some extras only when non-empty.
 */
package cn.DorteMex.prefetch

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.location.LocationPrefs
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil
import cn.DorteMex.ui.APIConfigEnum
import cn.DorteMex.ui.ApiConfigCache
import cn.DorteMex.ui.TuHuStateManager
import cn.dortemex.baseutility.util.LocationHelper
import com.dortemex.android.models.ModelsManager
import org.json.JSONObject

/**
 * 预拉取请求参数构建。
 */
class StartupPrefetchBuilder : CachedResponse {

    override fun buildParams(context: Context?, bundle: Bundle?, urlPath: String?): JSONObject {
        // bundle may be null, in which case brand, proofId, placeIdStr and topPids are all null.
        val brand = bundle?.getString("brand", "")
        val proofId = bundle?.getString("proofId", "")
        val placeIdStr = bundle?.getString("placeIdStr", "")

        val referPage = TuHuStateManager.referPage
        // A null or blank referPage, such as "" or "  ", is sent as "/startup".
        val source = if (referPage.isNullOrBlank()) "/startup" else referPage

        val topPids = bundle?.getString("topPids", "")

        // 当前车辆
        val currentCar = ModelsManager.getInstance().currentCar

        // 构建 JSONObject（保持原有 Map 结构）
        val paramsMap = mutableMapOf<String, Any?>()

        // With no current car the vehicle key is left out entirely, whereas the search builder
        // always sends a vehicle map.
        if (currentCar != null) {
            val vehicle = mutableMapOf<String, Any?>()
            val vehicleName = currentCar.modelDisplayName
            vehicle["vehicleName"] = vehicleName
            vehicle["carId"] = currentCar.pkid

            // properties list
            val listCat = JaldaTiaUtil.parsePropertyList(currentCar.propertyList)
            val propertiesList = mutableListOf<Any>()
            if (!listCat.isNullOrEmpty()) {
                for (model in listCat) {
                    // Only null entries or empty keys are skipped, so a property with an empty or
                    // null value is still sent.
                    if (model == null || TextUtils.isEmpty(model.propertyKey)) continue
                    val submodel = hashMapOf<String, Any?>()
                    submodel["propertyKey"] = model.propertyKey
                    submodel["propertyValue"] = model.propertyValue
                    propertiesList.add(submodel)
                }
            }
            vehicle["properties"] = propertiesList

            vehicle["tid"] = currentCar.tid
            vehicle["nian"] = currentCar.nian
            vehicle["displacement"] = currentCar.paiLiang
            vehicle["brand"] = currentCar.brand
            vehicle["vehicleId"] = currentCar.vehicleID
            paramsMap["vehicle"] = vehicle
        }

        // Only the exact value "1" selects the else branch. Any other value, including the ""
        // default, sends positionStatus 1 and blank homePageAreaInfo without looking at the
        // coordinates.
        if (!TextUtils.equals("1", ApiConfigCache.getInstance().getValueOrDefault(APIConfigEnum.batteryPreNoLocate, ""))) {
            // areaInfo — 使用 LinkedHashMap 确保字段有序
            val areaInfo = linkedMapOf<String, Any?>(
                "city" to LocationHelper.getCity(),
                "district" to LocationHelper.address,
                "province" to LocationHelper.province,
                "title" to LocationHelper.poiName,
                "addressDetail" to LocationHelper.areaCode,
                "lat" to LocationHelper.getLatitude(),
                "lng" to LocationHelper.getLongitude(),
                "cityId" to "-1",
                "districtId" to "-1",
                "provinceId" to "-1",
                "positionStatus" to 1,
                "needRefreshAreaInfoFlag" to false,
                "noPositionWindowFlag" to false
            )
            paramsMap["areaInfo"] = areaInfo

            val homePageAreaInfo = linkedMapOf<String, Any?>(
                "province" to "",
                "city" to "",
                "district" to "",
                "title" to "",
                "defaultHomeAreaInfoFlag" to false
            )
            paramsMap["homePageAreaInfo"] = homePageAreaInfo
        } else {
            // 地理位置
            val latitude = LocationHelper.getLatitude()
            val longitude = LocationHelper.getLongitude()
            val d1 = latitude?.toDoubleOrNull()
            val d2 = longitude?.toDoubleOrNull()
            // positionStatus is 1 only when both coordinates parse as numbers above zero. For
            // example, "31.2" and "121.4" give 1, while "", null, "abc" or a negative longitude
            // give 0.
            val locationStatus: Int = if (d1 != null && d2 != null && d1 > 0 && d2 > 0) 1 else 0

            // lat and lng are passed on as the raw strings even when locationStatus is 0.
            val areaInfo = linkedMapOf<String, Any?>(
                "city" to LocationHelper.city,
                "district" to LocationHelper.address,
                "province" to LocationHelper.province,
                "title" to LocationHelper.poiName,
                "addressDetail" to LocationHelper.areaCode,
                "lat" to LocationHelper.getLatitude(),
                "lng" to LocationHelper.getLongitude(),
                "cityId" to "-1",
                "districtId" to "-1",
                "provinceId" to "-1",
                "positionStatus" to locationStatus,
                "needRefreshAreaInfoFlag" to false,
                "noPositionWindowFlag" to false
            )
            paramsMap["areaInfo"] = areaInfo

            // homePageAreaInfo
            val homePageAreaInfo = linkedMapOf<String, Any?>()
            // When positionStatus is 0, the home-page area falls back to the values saved in
            // LocationPrefs; with a usable position these fields are blank.
            if (locationStatus == 0) {
                homePageAreaInfo["province"] = LocationPrefs.getPp(context, "")
                homePageAreaInfo["city"] = LocationPrefs.getPc(context, "")
                homePageAreaInfo["district"] = LocationPrefs.getPd(context, "")
            } else {
                homePageAreaInfo["province"] = ""
                homePageAreaInfo["city"] = ""
                homePageAreaInfo["district"] = ""
            }
            homePageAreaInfo["title"] = ""
            // In this branch the flag comes from LocationPrefs, while the other branch always
            // sends false.
            homePageAreaInfo["defaultHomeAreaInfoFlag"] = LocationPrefs.isDefaultDataSource()
            paramsMap["homePageAreaInfo"] = homePageAreaInfo
        }

        // proofId and brand are always put, even as null, whereas placeIdStr and topPids below are
        // added only when non-empty.
        paramsMap["proofId"] = proofId
        paramsMap["brand"] = brand
        if (!TextUtils.isEmpty(placeIdStr)) {
            paramsMap["placeIdStr"] = placeIdStr
        }
        paramsMap["source"] = source

        if (!TextUtils.isEmpty(topPids)) {
            // The topPids extra is sent under the singular key topPid.
            paramsMap["topPid"] = topPids
        }
        paramsMap["sortOrder"] = "asc"
        paramsMap["sortType"] = "default"

        return JSONObject(paramsMap)
    }

}
