/*
 * Assembles the JSON body for the /product/detail pre-request from route params, a vehicle model
 * looked up by the VEHICLE_CLASS_KEY param, live location from LocationHelper, stored location
 * from LocationPrefs and one stored PrefsUtil string. Each group is built as its own
 * insertion-ordered map (tire size, distribution, vehicle, area, position) and nested into the
 * top-level map. Most keys are added only when their source is non-empty. peltaVikParamInfo,
 * address, distributionInfo, vehicleInfo, locationAreaInfo, position, invokedEvent, orderChannel,
 * sourcePath, skuId and extendInfo are always present. Numeric strings are converted through the
 * TextUtil parse helpers before they are sent.
 */
package app.abtest

import android.content.Context
import android.os.Bundle
import app.location.LocationPrefs
import app.albedor.PageTracker
import vehicle.classes.PriviRaDetailLookup
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil
import cn.DorteMex.prefetch.CachedResponse
import cn.DorteMex.prefetch.PreRequestParamLoader
import cn.DorteMex.util.PrefsUtil
import cn.DorteMex.util.TextUtil
import cn.dortemex.baseutility.util.LocationHelper
import org.json.JSONArray
import org.json.JSONObject

/**
 * /product/detail 预请求参数。
 */
@PreRequestParamLoader(routeUrl = "/product/detail")
class ProductDetailParams : CachedResponse {
    override fun buildParams(
        context: Context?,
        params: Bundle,
        urlPath: String
    ): JSONObject {
        // Every read defaults to "", so a missing key becomes an empty string and is skipped by
        // the isEmpty checks below. Note that the "count" param is held in number and
        // "sourcePrice" in source.
        val pid = params.getString("pid", "")
        val vid = params.getString("vid", "")
        val aid = params.getString("aid", "")
        val source = params.getString("sourcePrice", "")
        val sourceFrom = params.getString("sourceFrom", "")
        val shopId = params.getString("shopId", "")
        val pinTuanGroupId = params.getString("pinTuanGroupId", "")
        val useShopStockStrategy = params.getString("useShopStockStrategy", "")
        val seckillActivityId = params.getString("seckillActivityId", "")
        val salesStrategyType = params.getString("salesStrategyType", "")
        val sceneName = params.getString("sceneName", "")

        val priceBuyType = params.getString("priceBuyType", "")

        val distributionFlag = params.getString("distributionFlag", "")
        val distributionPersonId = params.getString("distributionPersonId", "")

        val rankListId = params.getString("rankListId", "")
        val number = params.getString("count", "")
        val choose = params.getString("chooseProducts", "")
        // The model can be null. Every use below goes through ?. or let, so a null model leaves
        // both peltaVikParamInfo and vehicleInfo empty, though both are still sent.
        val priviRaDetailModel =
            PriviRaDetailLookup.getPriviRaModel(params.getString(PriviRaDetailLookup.VEHICLE_CLASS_KEY))

        // Only one tire size key is ever set. specialPeltaVik takes priority, and peltaVik is used
        // only when the special size is empty. With no car history model the map stays empty but
        // is still sent.
        val peltaVikParamInfo = linkedMapOf<String, Any?>()
        if (!android.text.TextUtils.isEmpty(priviRaDetailModel?.specialPeltaVikForSingle)) {
            peltaVikParamInfo["specialPeltaVik"] = priviRaDetailModel?.specialPeltaVikForSingle
        } else if (!android.text.TextUtils.isEmpty(priviRaDetailModel?.peltaVikForSingle)) {
            peltaVikParamInfo["peltaVik"] = priviRaDetailModel?.peltaVikForSingle
        }
        // Nothing is ever put into address, so the body always carries it as an empty object.
        val address = linkedMapOf<String, Any>()

        // The flag and the shop id are parsed with parseIntSafe, while the person id stays a
        // string.
        val distributionInfo = linkedMapOf<String, Any>()
        if (!android.text.TextUtils.isEmpty(distributionFlag)) {
            distributionInfo["distributionFlag"] = TextUtil.parseIntSafe(distributionFlag)
        }
        if (!android.text.TextUtils.isEmpty(distributionPersonId)) {
            distributionInfo["distributionPersonId"] = distributionPersonId
        }
        if (!android.text.TextUtils.isEmpty(shopId)) {
            distributionInfo["distributionShopId"] = TextUtil.parseIntSafe(shopId)
        }

        val vehicleInfo4Gson = linkedMapOf<String, Any>()
        // Model fields are renamed on the way out: liYangName becomes salesName, paiLiang becomes
        // displacement, vehicleID becomes vehicleId, pkid becomes carId and tripDistance becomes
        // distance.
        priviRaDetailModel?.let { model ->
            val propertyList = model.propertyList
            // The property list text is parsed by JaldaTiaUtil into entries, and each entry
            // becomes a {propertyKey, propertyValue} object. The properties key is added only when
            // at least one entry results.
            if (!TextUtil.isBlankText(propertyList)) {
                val propertyLists = JaldaTiaUtil.parsePropertyList(propertyList)
                if (propertyLists.isNotEmpty()) {
                    val properties = JSONArray()
                    propertyLists.forEach { data ->
                        val propertie = JSONObject()
                        propertie.put("propertyKey", data.propertyKey)
                        propertie.put("propertyValue", data.propertyValue)
                        properties.put(propertie)
                    }
                    vehicleInfo4Gson["properties"] = properties
                }
            }

            if (!android.text.TextUtils.isEmpty(model.liYangName)) {
                vehicleInfo4Gson["salesName"] = model.liYangName
            }
            if (!android.text.TextUtils.isEmpty(model.modelDisplayName)) {
                vehicleInfo4Gson["modelDisplayName"] = model.modelDisplayName
            }
            if (!android.text.TextUtils.isEmpty(model.tid)) {
                vehicleInfo4Gson["tid"] = model.tid
            }
            if (!android.text.TextUtils.isEmpty(model.nian)) {
                vehicleInfo4Gson["nian"] = model.nian
            }
            if (!android.text.TextUtils.isEmpty(model.paiLiang)) {
                vehicleInfo4Gson["displacement"] = model.paiLiang
            }
            if (!android.text.TextUtils.isEmpty(model.brand)) {
                vehicleInfo4Gson["brand"] = model.brand
            }
            if (!android.text.TextUtils.isEmpty(model.vehicleID)) {
                vehicleInfo4Gson["vehicleId"] = model.vehicleID
            }
            if (!android.text.TextUtils.isEmpty(model.pkid)) {
                vehicleInfo4Gson["carId"] = model.pkid
            }
            if (!android.text.TextUtils.isEmpty(model.tripDistance)) {
                vehicleInfo4Gson["distance"] = model.tripDistance
            }
        }
        // Longitude and latitude are sent as doubles under lngBegin and latBegin. The region names
        // and ids are copied as strings.
        val areaInfo = linkedMapOf<String, Any>()
        if (!android.text.TextUtils.isEmpty(LocationHelper.getLongitude())) {
            areaInfo["lngBegin"] = TextUtil.parseDoubleSafe(LocationHelper.getLongitude())
        }
        if (!android.text.TextUtils.isEmpty(LocationHelper.getLatitude())) {
            areaInfo["latBegin"] = TextUtil.parseDoubleSafe(LocationHelper.getLatitude())
        }
        if (!android.text.TextUtils.isEmpty(LocationHelper.district)) {
            areaInfo["district"] = LocationHelper.district
        }
        if (!android.text.TextUtils.isEmpty(LocationHelper.city)) {
            areaInfo["city"] = LocationHelper.city
        }
        if (!android.text.TextUtils.isEmpty(LocationHelper.province)) {
            areaInfo["province"] = LocationHelper.province
        }
        if (!android.text.TextUtils.isEmpty(LocationHelper.districtId)) {
            areaInfo["districtId"] = LocationHelper.districtId
        }
        if (!android.text.TextUtils.isEmpty(LocationHelper.cityId)) {
            areaInfo["cityId"] = LocationHelper.cityId
        }
        if (!android.text.TextUtils.isEmpty(LocationHelper.provinceId)) {
            areaInfo["provinceId"] = LocationHelper.provinceId
        }

        // Each LocationPrefs getter is called twice, once for the empty check and once for the
        // value. The ids are converted with parseIntegerSafe, while the names stay strings.
        val position = linkedMapOf<String, Any>()
        if (!android.text.TextUtils.isEmpty(LocationPrefs.getPp(context, null))) {
            position["province"] = LocationPrefs.getPp(context, null)
        }
        if (!android.text.TextUtils.isEmpty(LocationPrefs.getProvinceId(context, ""))) {
            position["provinceId"] =
                TextUtil.parseIntegerSafe(LocationPrefs.getProvinceId(context, ""))
        }

        if (!android.text.TextUtils.isEmpty(LocationPrefs.getPc(context, null))) {
            position["city"] = LocationPrefs.getPc(context, null)
        }
        if (!android.text.TextUtils.isEmpty(LocationPrefs.getCityId(context, ""))) {
            position["cityId"] = TextUtil.parseIntegerSafe(LocationPrefs.getCityId(context, ""))
        }

        if (!android.text.TextUtils.isEmpty(LocationPrefs.getPd(context, null))) {
            position["district"] = LocationPrefs.getPd(context, null)
        }
        val map = linkedMapOf<String, Any>()
        // The chooseProducts text is parsed into a JSONArray, so it is sent as an array rather
        // than as a quoted string.
        if (!android.text.TextUtils.isEmpty(choose)) {
            map["chooseProducts"] = JSONArray(choose)
        }
        map["peltaVikParamInfo"] = peltaVikParamInfo
        map["address"] = address
        // seckillActivityId, salesStrategyType and sceneName are passed through as raw strings,
        // and only when they are non-empty.
        if (!android.text.TextUtils.isEmpty(seckillActivityId)) {
            map["seckillActivityId"] = seckillActivityId
        }
        if (!android.text.TextUtils.isEmpty(salesStrategyType)) {
            map["salesStrategyType"] = salesStrategyType
        }
        if (!android.text.TextUtils.isEmpty(sceneName)) {
            map["sceneName"] = sceneName
        }
        map["distributionInfo"] = distributionInfo
        // transferInfos is read from the stored RN_TIRE_RECOMMEND_TRANSFERINFOS preference and
        // sent unparsed as a string.
        if (!android.text.TextUtils.isEmpty(
                PrefsUtil.getStringOrDefault(
                    "RN_TIRE_RECOMMEND_TRANSFERINFOS",
                    ""
                )
            )
        ) {
            map["transferInfos"] = PrefsUtil.getStringOrDefault("RN_TIRE_RECOMMEND_TRANSFERINFOS", "")
        }


        map["invokedEvent"] = "InPage"
        // Only vehicleInfo is wrapped in a JSONObject here. The other nested maps are left as
        // maps, and JSONObject(map) wraps them when the final object is built.
        map["vehicleInfo"] = JSONObject(vehicleInfo4Gson)
        map["locationAreaInfo"] = areaInfo
        map["position"] = position
        // The shop id appears twice, here as a top-level integer and inside distributionInfo as
        // distributionShopId.
        if (!android.text.TextUtils.isEmpty(shopId)) {
            map["shopId"] = TextUtil.parseIntegerSafe(shopId)
        }
        if (!android.text.TextUtils.isEmpty(priceBuyType)) {
            map["priceBuyType"] = TextUtil.parseIntegerSafe(priceBuyType)
        }
        if (!android.text.TextUtils.isEmpty(source)) {
            map["sourcePrice"] = TextUtil.parseDoubleSafe(source)
        }
        // Only exact "true" and "false" map to booleans, and an empty value gives false. Any other
        // non-empty text, such as "TRUE" or "1", leaves the key out entirely.
        if (!android.text.TextUtils.isEmpty(useShopStockStrategy)) {
            if (android.text.TextUtils.equals(
                    useShopStockStrategy, "true"
                )
            ) {
                map["useShopStockStrategy"] = true
            } else if (android.text.TextUtils.equals(
                    useShopStockStrategy, "false"
                )
            ) {
                map["useShopStockStrategy"] = false
            }
        } else {
            map["useShopStockStrategy"] = false
        }
        // When sourceFrom is absent, the value falls back to PageTracker.currentPage through
        // nullToEmpty, so sourcePath is never null.
        if (!android.text.TextUtils.isEmpty(sourceFrom)) {
            map["sourcePath"] = sourceFrom
        } else {
            map["sourcePath"] = TextUtil.nullToEmpty(PageTracker.currentPage)
        }
        if (!android.text.TextUtils.isEmpty(number)) {
            map["count"] = TextUtil.parseIntegerSafe(number)
        }
        map["orderChannel"] = "8手机"
        if (!android.text.TextUtils.isEmpty(pinTuanGroupId)) {
            map["pinTuanGroupId"] = pinTuanGroupId
        }
        // aid is sent under activityId, and rankListId further down under rankingListId as an
        // integer.
        if (!android.text.TextUtils.isEmpty(aid)) {
            map["activityId"] = aid
        }
        if (!android.text.TextUtils.isEmpty(rankListId)) {
            map["rankingListId"] = TextUtil.parseIntegerSafe(rankListId)
        }
        // skuId is always set, even with both ids empty. For example, pid "123" with no vid gives
        // "123|", and neither gives "|".
        map["skuId"] = "$pid|$vid"
        // The query parameters extracted from urlPath are copied into a new LinkedHashMap, so
        // extendInfo is always present even if that map is empty.
        map["extendInfo"] = LinkedHashMap(ProductUrlUtil.extractQueryParams(urlPath))
        return JSONObject(map)
    }
}
