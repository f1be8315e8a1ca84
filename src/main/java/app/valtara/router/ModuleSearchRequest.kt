/*
 * Describes a POST request with a JSON body to a product-search module endpoint and builds that
 * body from the route Bundle, the current vehicle, stored and live location, and the route URL's
 * query parameters. buildParams fills nested insertion-ordered maps and wraps them in one
 * JSONObject at the end. Missing Bundle keys default to empty strings, except solution, which
 * defaults to "TM".
 */
package app.valtara.router

import abtest.AbTestProvider.AbTestBranch
import android.content.Context
import android.os.Bundle
import app.location.LocationPrefs
import cn.DorteMex.Activity.CommonProductList.RouteUrlParams
import cn.DorteMex.ui.TuHuStateManager
import cn.dortemex.baseutility.util.LocationHelper
import com.dortemex.android.models.ModelsManager
import org.json.JSONArray
import org.json.JSONObject

class ModuleSearchRequest : AbTestBranch {
    override fun getPath(): String {
        return "mlp-product-search-api/module/search/pageListAndFilter"
    }

    override fun getServiceName(): String {
        return "mkt-gateway"
    }

    override fun isEnabled(): Boolean = true

    override fun method(): String {
        return "POST"
    }

    override fun getContentType(): String {
        return "application/json"
    }

    override fun buildParams(
        context: Context?,
        bundle: Bundle,
        completeRouteUrl: String?,
        routerUrl: String?,
    ): JSONObject {

        // tabId, filterKey and filterValue feed moduleSpecialParamInfo below as the anchor filter.
        val brotherTabId = bundle.getString("tabId", "")
        val brotherKey = bundle.getString("filterKey", "")
        val brotherValue = bundle.getString("filterValue", "")
        val pageId = bundle.getString("pageId", "")
        val solution = bundle.getString("solution", "TM")
        val topPids = bundle.getString("topPids", "")
        val marketingPlanCode = bundle.getString("marketingPlanCode", "")

        // May be null; every vehicle field uses safe calls, so without a car each key is still
        // sent, with a null value.
        val car = ModelsManager.getInstance().currentCar

        val request = linkedMapOf<String, Any?>()

        val vehicle = linkedMapOf<String, Any?>()
        val productionYear = car?.nian
        vehicle["productionYear"] = productionYear
        val properties = car?.propertyList
        // A null or empty property list is sent as an empty JSON array rather than null.
        if (properties.isNullOrEmpty()) {
            vehicle["properties"] = JSONArray()
        } else {
            vehicle["properties"] = JSONArray(car?.propertyList)
        }
        vehicle["paiLiang"] = car?.paiLiang
        vehicle["tid"] = car?.tid
        vehicle["vehicleId"] = car?.vehicleID
        vehicle["carId"] = car?.pkid
        // paiLiang and tripDistance are each sent under two keys.
        vehicle["displacement"] = car?.paiLiang
        vehicle["distance"] = car?.tripDistance
        vehicle["vehicleName"] = car?.vehicleName
        vehicle["brand"] = car?.brand
        vehicle["salesName"] = car?.liYangName
        vehicle["onRoadTime"] = car?.onRoadMonth
        vehicle["peltaVik"] = car?.getPeltaVikForSingle()
        vehicle["specialPeltaVik"] = car?.getSpecialPeltaVikForSingle()
        vehicle["totalMileage"] = car?.tripDistance


        request["vehicle"] = vehicle

        val locateInfo = linkedMapOf<String, Any?>()
        // Stored location strings default to empty strings, and the live longitude and latitude
        // are passed as fallback values for lng and lat.
        locateInfo["cityId"] = LocationPrefs.getCityId(context, "")
        locateInfo["cityName"] = LocationPrefs.getPc(context, "")
        locateInfo["provinceId"] = LocationPrefs.getProvinceId(context, "")
        locateInfo["provinceName"] = LocationPrefs.getPp(context, "")
        locateInfo["districtName"] = LocationPrefs.getPd(context, "")
        locateInfo["lng"] = LocationPrefs.getLng(context, LocationHelper.getLongitude())
        locateInfo["lat"] = LocationPrefs.getLat(context, LocationHelper.getLatitude())
        locateInfo["geoProvinceName"] = LocationHelper.province
        locateInfo["geoCityName"] = LocationHelper.city
        locateInfo["geoDistrictName"] = LocationHelper.address
        request["locateInfo"] = locateInfo

        val sourceContext = linkedMapOf<String, Any?>()
        sourceContext["adChannel"] = "APP"
        sourceContext["orderChannel"] = "8手机"
        request["sourceContext"] = sourceContext

        val pageBody = linkedMapOf<String, Any?>()
        // Paging is sent twice, as a nested page object and as top-level pageIndex and pageSize.
        pageBody["offset"] = 1
        pageBody["size"] = "20"
        request["page"] = pageBody

        request["pageIndex"] = 1
        request["pageSize"] = 20

        val moduleSpecialParamInfo = linkedMapOf<String, Any?>()
        moduleSpecialParamInfo["channelTabModuleDetailId"] = brotherTabId
        moduleSpecialParamInfo["anchorFilterKey"] = brotherKey
        moduleSpecialParamInfo["anchorFilterValue"] = brotherValue
        request["moduleSpecialParamInfo"] = moduleSpecialParamInfo

        request["pageId"] = pageId
        request["queryId"] = ""


        val extendInfo = linkedMapOf<String, Any?>()
        // Query parameters are copied in first, so the fixed keys written after them replace any
        // same-named parameter; a null URL is parsed as an empty string.
        val params = RouteUrlParams.parseQueryParams(completeRouteUrl ?: "")
        extendInfo.putAll(params)
        extendInfo["solution"] = solution
        extendInfo["topPids"] = topPids
        extendInfo["marketingPlanCode"] = marketingPlanCode
        // Falls back to the startup page when no app source is known
        val resultStr = TuHuStateManager.appSource
        extendInfo["pageSource"] = if (resultStr.isNullOrBlank()) "/startup" else TuHuStateManager.appSource
        extendInfo["pageUrl"] = "/valtaRa"
        request["extendInfo"] = extendInfo
        request["orderType"] = 0
        request["filterQueryId"] = ""


        // The nested maps are converted into nested JSON objects by the JSONObject constructor.
        return JSONObject(request)

    }
}
