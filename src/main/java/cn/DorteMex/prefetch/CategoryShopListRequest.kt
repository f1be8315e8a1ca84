/*
 * Builds the JSON body for a POST prefetch of the category and shop list endpoint, as an
 * AbTestProvider branch that supplies its own service name, path, method and content type.
 * buildParams starts from the map returned by context.newLinkedParams and copies selected bundle
 * strings into it. It collects extra route URL query parameters into extendInfo, then adds fixed
 * paging and sort values and an optional category group filter. It also adds vehicle fields from
 * the car found under the bundle's vehicle class key, location from LocationPrefs and
 * LocationHelper, and coupon, page source and ewVersion fields, before converting the map to a
 * JSONObject.
 */
package cn.DorteMex.prefetch

import abtest.AbTestProvider
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import cn.DorteMex.Activity.Coupon.adapter.newLinkedParams
import cn.DorteMex.ui.TuHuApplication
import cn.DorteMex.ui.TuHuStateManager
import cn.dortemex.baseutility.util.LocationHelper
import com.dortemex.android.models.ModelsManager
import app.callback.EwManager
import app.location.LocationPrefs
import org.json.JSONObject
import vehicle.classes.PriviRaDetailLookup

/**
 * 分类与门店列表接口 getCategoryAndShopList 的预请求
 */
class CategoryShopListRequest : AbTestProvider.AbTestBranch {

    /**
     * Returns true unconditionally, so nothing in this class ever switches the branch off.
     */
    override fun isEnabled(): Boolean {
        return true
    }

    override fun getServiceName(): String {
        return "cl-gateway"
    }

    override fun getPath(): String {
        return "/ext-website-cl-beauty-api/channelPage/v4/getCategoryAndShopList"
    }

    override fun method(): String {
        return "POST"
    }

    override fun getContentType(): String {
        return "application/json"
    }

    override fun buildParams(
        context: Context,
        bundle: Bundle?,
        completeRouteUrl: String?,
        routerUrl: String?
    ): JSONObject {
        // Every field below is written into this map, which is the only input to the JSONObject
        // returned at the end.
        val request = context.newLinkedParams("context")

        val tagId = bundle?.getString("tagId")
        val topShopPid = bundle?.getString("topShopPid")
        val topShopId = bundle?.getString("topShopId")

        val categoryGroupId = bundle?.getString("categoryGroupId")
        val couponBatchId = bundle?.getString("couponBatchId")
        // orEmpty turns a missing value into "", so the pageSource choice at the end can test
        // isNotBlank without null checks.
        val pushtype = bundle?.getString("pushtype").orEmpty()
        val sourceElement = bundle?.getString("sourceElement").orEmpty()

        // These three are added only when non-empty, so a value of " " passes isNullOrEmpty and is
        // still sent.
        if (!tagId.isNullOrEmpty()) {
            request["tagId"] = tagId
        }
        if (!topShopPid.isNullOrEmpty()) {
            request["topShopPid"] = topShopPid
        }
        if (!topShopId.isNullOrEmpty()) {
            request["topShopId"] = topShopId
        }
        // extendInfo exists only when a route URL is given; without one, the bundle's placeIdStr,
        // vehicle class and bizMark are not sent at all.
        if (!completeRouteUrl.isNullOrBlank()) {
            val pageUri = Uri.parse(completeRouteUrl)
            val extendInfo = mutableMapOf<String, String?>()
            // Listed names are skipped, including tagId, topShopId, topShopPid, categoryGroupId
            // and couponBatchId, which are sent at top level from the bundle instead; for example
            // "?tagId=5&brand=x" leaves extendInfo as {brand: x}.
            pageUri.queryParameterNames.forEach { value ->
                when (value) {
                    "url",
                    "pageUrl",
                    "th_query_string",
                    "h5ZipMD5",
                    "h5ZipLastModified",
                    "h5ZipRemoteUrl",
                    "fullScreen",
                    "fromTab",
                    "h5Url",
                    "categoryGroupId",
                    "couponBatchId",
                    "ru_key",
                    "navHidden",
                    "navigationBarHidden",
                    "routerCurrentUri",
                    "isFirstAppear",
                    "placeHolderTitle",
                    "placeHolderImage",
                    "topShopId",
                    "topShopPid",
                    "sourcePageInstanceId",
                    "pageInstanceId",
                    "clickInstanceId",
                    "preRequest",
                    "tagId",
                    "sourceElement",
                    "pageId",
                    "ewVersion" -> {
                        /* 忽略该字段, 不需要上传 */
                    }
                    else -> {
                        // For a repeated name, getQueryParameter yields the first decoded value,
                        // and blank values are dropped.
                        val queryParameter = pageUri.getQueryParameter(value)
                        if (!queryParameter.isNullOrBlank()) {
                            extendInfo[value] = queryParameter
                        }
                    }
                }
            }
            // Always set, so it replaces any "source" query parameter copied above.
            extendInfo["source"] = PrefetchConfigHelper.resolveSource(TuHuStateManager.sourceInfo)
            // The bundle's placeIdStr is used only when the URL did not already supply one, so the
            // URL value wins.
            if (!extendInfo.containsKey("placeIdStr") && bundle != null && bundle.containsKey(
                    "placeIdStr"
                )
            ) {
                val placeIdStr = bundle.getString("placeIdStr")
                if (!placeIdStr.isNullOrBlank()) {
                    extendInfo["placeIdStr"] = placeIdStr
                }
            }
            // Unlike bizMark, this is stored even when null or blank, and it replaces any URL
            // value of the same key.
            if (bundle != null && bundle.containsKey(PriviRaDetailLookup.VEHICLE_CLASS_KEY)) {
                val vehicleClass = bundle.getString(PriviRaDetailLookup.VEHICLE_CLASS_KEY)
                extendInfo.put(PriviRaDetailLookup.VEHICLE_CLASS_KEY, vehicleClass)
            }
            // A non-blank bundle bizMark replaces any bizMark taken from the URL.
            if (bundle != null && bundle.containsKey("bizMark")) {
                val bizMark = bundle.getString("bizMark")
                if (!bizMark.isNullOrBlank()) {
                    extendInfo.put("bizMark", bizMark)
                }
            }
            request["extendInfo"] = extendInfo
        }
        request["orderChannel"] = "8手机"
        // Only the first page is requested, with the default sort.
        request["pageIndex"] = 1
        request["sort"] = "Default"
        // The filter is a one-element list; for example, categoryGroupId "12" gives [{filterType:
        // CategoryGroupId, filterValues: ["12"]}].
        if (!categoryGroupId.isNullOrBlank()) {
            val filter = mutableMapOf<String, Any?>()
            filter["filterType"] = "CategoryGroupId"
            filter["filterValues"] = listOf(categoryGroupId)
            request["filter"] = listOf(filter)
        }

        // The id may be null and the lookup may find no car; then every isEmpty check below sees
        // null and vehicle is sent as an empty object.
        val carModel = ModelsManager.getInstance()
            .getCarById(bundle?.getString(PriviRaDetailLookup.VEHICLE_CLASS_KEY))
        val vehicleInfo = mutableMapOf<String, String?>()
        if (!TextUtils.isEmpty(carModel?.vehicleName)) {
            vehicleInfo["vehicleType"] = carModel?.vehicleName
        }
        if (!TextUtils.isEmpty(carModel?.vehicleID)) {
            vehicleInfo["vehicleId"] = carModel?.vehicleID
        }
        if (!TextUtils.isEmpty(carModel?.brand)) {
            vehicleInfo["brand"] = carModel?.brand
        }
        if (!TextUtils.isEmpty(carModel?.nian)) {
            vehicleInfo["nian"] = carModel?.nian
        }
        if (!TextUtils.isEmpty(carModel?.tid)) {
            vehicleInfo["tid"] = carModel?.tid
        }
        if (!TextUtils.isEmpty(carModel?.paiLiang)) {
            vehicleInfo["paiLiang"] = carModel?.paiLiang
        }
        if (!TextUtils.isEmpty(carModel?.peltaVik)) {
            vehicleInfo["peltaVik"] = carModel?.peltaVik
        }
        carModel?.pkid?.let { pkId ->
            if (!TextUtils.isEmpty(pkId)) {
                vehicleInfo["carId"] = pkId
            }
        }
        request["vehicle"] = vehicleInfo

        val areaInfo = mutableMapOf<String, String?>()
        // Latitude and longitude default to "" when nothing is stored.
        areaInfo["latitude"] = LocationPrefs.getLat(TuHuApplication.getInstance(), "")
        areaInfo["longitude"] = LocationPrefs.getLng(TuHuApplication.getInstance(), "")
        val city = LocationPrefs.getPc(TuHuApplication.getInstance(), LocationHelper.getCity())
        val province = LocationPrefs.getPp(TuHuApplication.getInstance(), LocationHelper.province)
        var district =
            LocationPrefs.getPd(TuHuApplication.getInstance(), LocationHelper.address)
        // For example, if the stored district equals the stored city and both stored province and
        // city match the located ones, the located address becomes the district.
        if (TextUtils.equals(city, district) && TextUtils.equals(
                province,
                LocationHelper.province
            ) && TextUtils.equals(city, LocationHelper.city)
        ) {
            // 已选省市与定位省市一致时，区县取定位区县
            district = LocationHelper.address
        }
        // The district is omitted when it is the same string as the city computed above.
        if (city != district) {
            areaInfo["district"] = district
        }
        // The city and province sent here are re-read with context and a "上海市" default; the values
        // computed above are used only to decide the district.
        areaInfo["city"] =
            LocationPrefs.getPc(context, "上海市")
        areaInfo["province"] =
            LocationPrefs.getPp(context, "上海市")
        request["areaInfo"] = areaInfo

        if (!couponBatchId.isNullOrBlank()) {
            request["couponBatchId"] = couponBatchId
        }
        // pushtype takes priority; when both are blank, pageSource is "".
        request["pageSource"] = if (pushtype.isNotBlank()) {
            pushtype
        } else {
            sourceElement
        }

        // Reads the version of the "wash" entry of the preload config, or "" when any link in the
        // chain is null.
        request["ewVersion"] = EwManager.getInstance().preloadConfig
            ?.configureMap?.get("wash")?.version.orEmpty()

        // Android's JSONObject wraps the nested maps and lists as JSON objects and arrays.
        return JSONObject(request)
    }

}
