/*
 * Builds the request body for prefetching the /searchResult page from route extras in the Bundle,
 * the current car from ModelsManager, saved location from LocationPrefs and live location from
 * LocationHelper. Each part (vehicle, locateInfo, sourceContext, page, queryParam, filters) is
 * filled as its own map and then nested into searchMap, which is turned into a JSONObject in one
 * step at the end. urlPath is not read, so the result depends only on the Bundle and those shared
 * singletons at call time.
 */
package cn.DorteMex.prefetch

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.location.LocationPrefs
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil
import cn.DorteMex.Activity.Maintenance.domain.PropertyList
import cn.DorteMex.util.TextUtil
import cn.dortemex.baseutility.util.LocationHelper
import com.dortemex.android.models.ModelsManager
import com.dortemex.rn.engine.RNEnvMonitor
import org.json.JSONObject

/**
 * SRN / 搜索预拉取参数构建。
 */
class SearchPrefetchBuilder : CachedResponse {

    /**
     * 针对 SRN 搜索页 (/searchResult) 的预拉取。
     */
    override fun buildParams(context: Context?, bundle: Bundle, urlPath: String): JSONObject {
        // getString with a default returns "" when the key is absent, so keyword, ruleid,
        // categoryName and sourceRequestId are empty rather than null from here on.
        val keyword = bundle.getString("keyword", "")
        val ruleId = bundle.getString("ruleid", "")
        val categoryName = bundle.getString("categoryName", "")
        val sourceRequestId = bundle.getString("sourceRequestId", "")

        // pageId
        var pageId = bundle.get("pageId")?.toString() ?: ""
        // pageId is read with get() and toString(), so a number or a string both work; an Int
        // -10000 becomes "-10000". That value and the strings "null" and "undefined" are cleared,
        // so parentPageId is left out further down.
        if (TextUtils.equals(pageId, "null") || TextUtils.equals(pageId, "undefined") || TextUtils.equals(pageId, "-10000")) {
            pageId = ""
        }

        // Unlike the keys above, this default is null, so marketingPlanCode may go into searchMap
        // as null.
        val marketingPlanCode = bundle.getString("marketingPlanCode", null)
        val versionMap = RNEnvMonitor.getInstance().currentVersion
        // Falls back to the fixed string when the version map is null or has no "search" entry;
        // the result is sent as rnVersion.
        val search = versionMap?.get("search") ?: "0.2.64"
        val topPids = bundle.getString("topPids", "")

        // 车辆信息
        val currentCar = ModelsManager.getInstance().currentCar

        val searchMap = mutableMapOf<String, Any?>()

        val vehicle = mutableMapOf<String, Any?>()
        // With no current car every field read from currentCar is null, but the vehicle map itself
        // is still sent.
        vehicle["productionYear"] = currentCar?.nian
        // Entries that are null or have an empty key or value are skipped. When the parse gives
        // null or an empty list, properties is sent as an empty list rather than left out.
        val listCat: List<PropertyList?>? = JaldaTiaUtil.parsePropertyList(currentCar?.propertyList)
        val propertiesList = mutableListOf<Any>()
        if (!listCat.isNullOrEmpty()) {
            for (model in listCat) {
                if (model == null || TextUtils.isEmpty(model.propertyKey) || TextUtils.isEmpty(model.propertyValue)) continue
                val submodel = hashMapOf<String, Any>()
                submodel["propertyKey"] = model.propertyKey
                submodel["propertyValue"] = model.propertyValue
                propertiesList.add(submodel)
            }
        }
        vehicle["properties"] = propertiesList
        // paiLiang feeds both paiLiang and displacement, just as tripDistance feeds both distance
        // and totalMileage below.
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
        vehicle["peltaVik"] = currentCar?.peltaVikForSingle
        vehicle["specialPeltaVik"] = currentCar?.specialPeltaVikForSingle
        vehicle["totalMileage"] = currentCar?.tripDistance

        // 地理信息
        val locateInfo = linkedMapOf<String, Any?>(
            "cityId" to LocationPrefs.getCityId(context, ""),
            "cityName" to LocationPrefs.getPc(context, ""),
            "provinceId" to LocationPrefs.getProvinceId(context, ""),
            "provinceName" to LocationPrefs.getPp(context, ""),
            "lng" to LocationPrefs.getLng(context, ""),
            "lat" to LocationPrefs.getLat(context, ""),
            "geoProvinceName" to TextUtil.nullToEmpty(LocationHelper.getProvince()),
            "geoCityName" to TextUtil.nullToEmpty(LocationHelper.city),
            "geoDistrictName" to TextUtil.nullToEmpty(LocationHelper.address)
        )

        // 渠道
        val sourceContext = linkedMapOf<String, Any?>(
            "adChannel" to "APP",
            "orderChannel" to "8手机"
        )

        // 分页
        val page = linkedMapOf<String, Any?>("offset" to 1, "size" to "20")

        // queryParam
        val queryParam = linkedMapOf<String, Any?>(
            "sourceElement" to "goodsList",
            "searchType" to "PRODUCT_SEARCH",
            "pageUrl" to "/searchResult",
            "keyword" to keyword,
            "sourceRequestId" to sourceRequestId
        )

        // filters
        val filters = linkedMapOf<String, Any?>()
        // Category and SaleRuleId appear only when their extras are non-empty, while MinPrice is
        // always sent as 0.
        if (!categoryName.isNullOrEmpty()) {
            filters["Category"] = categoryName
        }
        if (!ruleId.isNullOrEmpty()) {
            filters["SaleRuleId"] = ruleId
        }
        filters["MinPrice"] = 0

        // 组装顶层 searchMap — 使用 LinkedHashMap 确保字段有序
        searchMap["searchWord"] = keyword
        // orderType, originalSearch, foldState, initialRequestFlag, queryId and styleState are
        // fixed values that no Bundle extra changes.
        searchMap["orderType"] = 0
        searchMap["filters"] = filters
        searchMap["topPids"] = TextUtil.nullToEmpty(topPids)
        searchMap["originalSearch"] = false
        searchMap["foldState"] = 0
        searchMap["initialRequestFlag"] = true
        searchMap["vehicle"] = vehicle
        searchMap["locateInfo"] = locateInfo
        searchMap["sourceContext"] = sourceContext
        searchMap["page"] = page
        searchMap["queryId"] = ""
        searchMap["queryParam"] = queryParam
        searchMap["styleState"] = ""
        searchMap["rnVersion"] = search
        searchMap["marketingPlanCode"] = marketingPlanCode

        // Only a pageId that passed the placeholder check above adds parentPageId; otherwise the
        // key is absent rather than empty.
        if (!TextUtils.isEmpty(pageId)) {
            searchMap["parentPageId"] = pageId
        }

        return JSONObject(searchMap)
    }

}
