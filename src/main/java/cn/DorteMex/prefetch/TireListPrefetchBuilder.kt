/*
 * Builds the request body for prefetching the tire list page. Query parameters from urlPath are
 * copied into extendInfo, and comma-separated filter extras become filterValues items through
 * appendFilterItems. Explicit sizes from the Bundle or sizes from the vehicle are chosen for
 * peltaVikParamInfo. Vehicle data comes from PriviRaDetailLookup using a key carried in the
 * Bundle. Location is taken live from LocationHelper for gpsAreaInfo and from saved LocationPrefs
 * for areaInfo, and every section is collected into rootMap and converted to a JSONObject at the
 * end.
 */
package cn.DorteMex.prefetch

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.location.LocationPrefs
import vehicle.classes.PriviRaDetailLookup
import cn.DorteMex.ui.TuHuStateManager
import cn.DorteMex.util.TextUtil
import cn.dortemex.baseutility.util.LocationHelper
import com.dortemex.rn.engine.RNEnvMonitor
import cn.DorteMex.Activity.CommonProductList.RouteUrlParams
import org.json.JSONObject

/**
 * 轮胎列表预拉取参数构建。
 */
class TireListPrefetchBuilder : CachedResponse {

    override fun buildParams(context: Context?, bundle: Bundle, urlPath: String?): JSONObject {
        val extras = bundle

        // --- 透传参数 ---
        val tireGuid = extras.getString("tireGUID")
        // getString without a default returns null for an absent key, so most extras here are
        // nullable; only tirePriceHigh, tirePriceLow and topSortType default to "".
        val activityPlanId = extras.getString("activityPlanId")
        val tireListZonePlanId = extras.getString("tireListZonePlanId")
        val mktIntentSessionId = extras.getString("mktIntentSessionId")
        val placeIdStr = extras.getString("placeIdStr")

        // --- 列表筛选参数 ---
        val tirePriceHigh = extras.getString("tirePriceHigh", "")
        val tirePriceLow = extras.getString("tirePriceLow", "")
        val topPids = extras.getString("topPids")
        val topSortParameter = extras.getString("topSortParameter")
        val topSortType = extras.getString("topSortType", "")

        val brand = extras.getString("brand")
        val tireRof = extras.getString("tireRof")
        val tireSeason = extras.getString("tireSeason")
        val tireProperty = extras.getString("tireProperty")
        val tireTagService = extras.getString("tireTagService")
        val tireLoadIndex = extras.getString("tireLoadIndex")
        val tireSpeed = extras.getString("tireSpeed")
        val tirePattern = extras.getString("tirePattern")
        val tireTopOe = extras.getString("tireTopOe")
        val tireChooseId = extras.getString("tireChooseId")

        // 直接车型尺寸
        val peltaVik = extras.getString("peltaVik")
        val specialPeltaVik = extras.getString("specialPeltaVik")

        // --- extendInfo ---
        val extendInfoParams = mutableMapOf<String, Any?>()
        // URL parameters go in first so the fixed keys set below overwrite any of the same name.
        // For example, activityPlanId=5 in the URL is replaced by the Bundle's activityPlanId,
        // even when that is null.
        val keepParams = RouteUrlParams.Companion.parseQueryParams(urlPath ?: "")
        extendInfoParams.putAll(keepParams)

        extendInfoParams["paramCouponBatchId"] = tireGuid
        extendInfoParams["activityPlanId"] = activityPlanId
        extendInfoParams["tireListZonePlanId"] = tireListZonePlanId
        extendInfoParams["serializedReorderedMap"] = ""
        extendInfoParams["showedPids"] = mutableListOf<String>()
        extendInfoParams["rankId"] = ""
        extendInfoParams["sessionId"] = mktIntentSessionId
        extendInfoParams["transferInfos"] = ""

        val sourceRnVersion = RNEnvMonitor.getInstance().getBizRnVersion("tireList")
        // A missing tireList version is sent as "" rather than null.
        extendInfoParams["rnVersion"] = sourceRnVersion ?: ""

        // --- sourceInfo ---
        // 上游页面路径为空时使用 /startup
        val referPage = TuHuStateManager.referPage
        val sourceMap = mutableMapOf<String, Any?>()
        // A null or blank referPage becomes "/startup", as in the startup builder.
        sourceMap["referUrl"] = if (referPage.isNullOrBlank()) "/startup" else referPage
        sourceMap["scene"] = placeIdStr
        sourceMap["platform"] = "RED_TIGER"

        // --- filterInfo ---
        val filterInfoMap = mutableMapOf<String, Any?>()
        val priceFilter = mutableMapOf<String, Any?>()
        priceFilter["maxvalue"] = tirePriceHigh
        priceFilter["minvalue"] = tirePriceLow
        filterInfoMap["priceFilter"] = priceFilter
        filterInfoMap["batchId"] = tireGuid

        val filterValuesList = mutableListOf<HashMap<String, Any?>>()
        // Each extra adds one item per comma-separated value, tagged with its own filterType code,
        // in the order of these calls; a null extra adds nothing.
        appendFilterItems(filterValuesList, brand, 1)
        appendFilterItems(filterValuesList, tireRof, 2)
        appendFilterItems(filterValuesList, tireSeason, 3)
        appendFilterItems(filterValuesList, tireProperty, 4)
        appendFilterItems(filterValuesList, tireTagService, 5)
        appendFilterItems(filterValuesList, tireLoadIndex, 8)
        appendFilterItems(filterValuesList, tireSpeed, 9)
        appendFilterItems(filterValuesList, tirePattern, 25)
        appendFilterItems(filterValuesList, tireTopOe, 30)
        appendFilterItems(filterValuesList, tireChooseId, 22)
        filterInfoMap["filterValues"] = filterValuesList

        // --- 车型尺寸参数 ---
        val vehicle = PriviRaDetailLookup.getPriviRaModel(extras.getString(PriviRaDetailLookup.VEHICLE_CLASS_KEY))
        // The vehicle is looked up from the class key in the Bundle and may be null, which leaves
        // every vehicleInfo field and both fallback sizes null.
        val currentCar = vehicle
        // The order of preference is explicit peltaVik, then explicit specialPeltaVik, then the
        // vehicle's special size, then its regular size. Whichever is chosen, the other key is set
        // to null, so both keys are always present. For example, peltaVik "" with specialPeltaVik
        // "S" sends only "S".
        val peltaVikParamInfoMap = mutableMapOf<String, Any?>()
        // 如果用户已经手动选择了直接车型尺寸，必须走直接车型尺寸
        if (!TextUtils.isEmpty(peltaVik)) {
            peltaVikParamInfoMap["specialPeltaVik"] = null
            peltaVikParamInfoMap["peltaVik"] = peltaVik
        } else if (!TextUtils.isEmpty(specialPeltaVik)) {
            // 没选直接车型尺寸，但选了异形尺寸
            peltaVikParamInfoMap["specialPeltaVik"] = specialPeltaVik
            peltaVikParamInfoMap["peltaVik"] = null
        } else if (!TextUtils.isEmpty(currentCar?.specialPeltaVikForSingle)) {
            // 没选直接车型尺寸和异形尺寸，并且车型中存在异形尺寸
            peltaVikParamInfoMap["specialPeltaVik"] = currentCar?.specialPeltaVikForSingle
            peltaVikParamInfoMap["peltaVik"] = null
        } else {
            // 没选直接车型尺寸和异形尺寸，并且车型中不存在异形尺寸
            peltaVikParamInfoMap["specialPeltaVik"] = null
            // In this last case both keys end up null when the vehicle is null or has no
            // peltaVikForSingle.
            peltaVikParamInfoMap["peltaVik"] = currentCar?.peltaVikForSingle
        }

        val gpsAreaInfoMap = mutableMapOf<String, Any?>()
        // Null live values are turned into "" here, whereas areaInfo below passes the saved
        // LocationPrefs values through as they are.
        gpsAreaInfoMap["lngBegin"] = TextUtil.nullToEmpty(LocationHelper.getLongitude())
        gpsAreaInfoMap["latBegin"] = TextUtil.nullToEmpty(LocationHelper.getLatitude())
        gpsAreaInfoMap["district"] = TextUtil.nullToEmpty(LocationHelper.address)
        gpsAreaInfoMap["city"] = TextUtil.nullToEmpty(LocationHelper.city)
        gpsAreaInfoMap["province"] = TextUtil.nullToEmpty(LocationHelper.province)

        val vehicleInfoMap = mutableMapOf<String, Any?>()
        vehicleInfoMap["carId"] = currentCar?.pkid
        vehicleInfoMap["vehicleBrandFullName"] = currentCar?.brand
        vehicleInfoMap["tid"] = currentCar?.tid
        // nian is converted by TextUtil.parseIntSafe, while the other vehicle fields pass through
        // unchanged.
        vehicleInfoMap["nian"] = TextUtil.parseIntSafe(currentCar?.nian)
        vehicleInfoMap["displacement"] = currentCar?.paiLiang
        vehicleInfoMap["vehicleId"] = currentCar?.vehicleID

        val actionInfoMap = mutableMapOf<String, Any?>()
        actionInfoMap["actionScene"] = "first"

        val sortInfoMap = mutableMapOf<String, Any?>()
        // topPids is sent raw as topSkuId without splitting on commas.
        sortInfoMap["topSkuId"] = topPids
        sortInfoMap["topSortValue"] = topSortParameter
        sortInfoMap["topSortType"] = topSortType

        val channelInfoMap = mutableMapOf<String, Any?>()
        channelInfoMap["orderChannel"] = "8手机"
        channelInfoMap["sceneChannel"] = placeIdStr

        val areaInfoMap = mutableMapOf<String, Any?>()
        // 预拉取使用 LocationPrefs
        areaInfoMap["city"] = LocationPrefs.getPc(context, "")
        areaInfoMap["province"] = LocationPrefs.getPp(context, "")
        areaInfoMap["district"] = LocationPrefs.getPd(context, "")

        // Build the final JSON-like Map
        val rootMap = mutableMapOf<String, Any?>()
        rootMap["extendInfo"] = extendInfoParams
        rootMap["sourceInfo"] = sourceMap
        rootMap["filterInfo"] = filterInfoMap
        rootMap["peltaVikParamInfo"] = peltaVikParamInfoMap
        rootMap["gpsAreaInfo"] = gpsAreaInfoMap
        rootMap["vehicleInfo"] = vehicleInfoMap
        rootMap["actionInfo"] = actionInfoMap
        rootMap["sortInfo"] = sortInfoMap
        rootMap["channelInfo"] = channelInfoMap
        rootMap["areaInfo"] = areaInfoMap
        // serializedReorderedMap is sent empty both here and inside extendInfo; pageSize and
        // pageIndex ask for the first page of 10.
        rootMap["serializedReorderedMap"] = ""
        rootMap["pageSize"] = 10
        rootMap["pageIndex"] = 1

        return JSONObject(rootMap)
    }

    // 将逗号分隔的筛选值逐个作为选中的筛选项追加到 filterItemBeans
    fun appendFilterItems(
        filterItemBeans: List<HashMap<String, Any?>>,
        filter: String?,
        filterType: Int
    ): List<HashMap<String, Any?>> {
        // filter is split on commas with no trimming, so "a, b" gives "a" and " b", and "" gives
        // one item with an empty filterValue. The list passed in must support add, because items
        // are appended to it in place through a cast; map is used only for that side effect.
        filter?.split(",")?.map {
            val filterItem = HashMap<String, Any?>()
            // Every appended value is marked selected, and filterShow and filterIconUrl are left
            // null.
            filterItem["selected"] = true
            filterItem["filterShow"] = null
            filterItem["isTempFastFilterItem"] = false
            filterItem["filterType"] = filterType
            filterItem["filterValue"] = it
            filterItem["filterIconUrl"] = null
            (filterItemBeans as MutableList<HashMap<String, Any?>>).add(filterItem)
        }
        // The same list that was passed in is returned, so callers may ignore the result, as
        // buildParams does.
        return filterItemBeans
    }

}
