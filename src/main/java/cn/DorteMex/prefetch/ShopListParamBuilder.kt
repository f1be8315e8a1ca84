/*
 * Builds the JSON body for the first page of a shop list request. The inputs are bundle extras,
 * the query parameters of completeRouteUrl, the state manager's source, the wash preload version,
 * a car looked up by the bundle's vehicle class, and stored and live location. Top-level keys from
 * the bundle appear only when non-blank. The route URL's remaining query parameters, minus a fixed
 * exclusion list, go into extendInfo, and the bundle can then override or add a few extendInfo
 * entries. extendInfo exists only when completeRouteUrl is non-blank.
 */
package cn.DorteMex.prefetch

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import cn.DorteMex.ui.TuHuApplication
import cn.DorteMex.ui.TuHuStateManager
import cn.dortemex.baseutility.util.LocationHelper
import com.dortemex.android.models.ModelsManager
import app.location.LocationPrefs
import org.json.JSONObject
import app.callback.EwManager
import vehicle.classes.PriviRaDetailLookup

class ShopListParamBuilder : CachedResponse {
    override fun buildParams(context: Context?, bundle: Bundle?, completeRouteUrl: String?): JSONObject {
        val paramBody = mutableMapOf<String, Any?>()
        val tagId = bundle?.getString("tagId")
        val topShopPid = bundle?.getString("topShopPid")
        val topShopId = bundle?.getString("topShopId")
        val couponBatchId = bundle?.getString("couponBatchId")
        // firstRequest, orderChannel, pageIndex 1 and sort Default are fixed, so this body always
        // asks for the first page.
        paramBody["firstRequest"] = true
        // Each of the four bundle values is added only when non-null and non-blank, so a blank
        // extra leaves the key out instead of sending an empty string.
        if (!tagId.isNullOrBlank()) {
            paramBody["tagId"] = tagId
        }
        if (!topShopPid.isNullOrBlank()) {
            paramBody["topShopPid"] = topShopPid
        }
        if (!topShopId.isNullOrBlank()) {
            paramBody["topShopId"] = topShopId
        }
        if (!couponBatchId.isNullOrBlank()) {
            paramBody["couponBatchId"] = couponBatchId
        }
        if (!completeRouteUrl.isNullOrBlank()) {
            // Uri.getQueryParameterNames throws for opaque URIs such as mailto:x, so this branch
            // expects a hierarchical URL.
            val uri = Uri.parse(completeRouteUrl)
            val extendInfo = mutableMapOf<String, Any?>()

            // The exclusion list covers routing, page and H5 bookkeeping keys, plus tagId,
            // topShopId, topShopPid and couponBatchId, which are sent at top level from the bundle
            // instead. Example: ?tagId=5&preRequest=1&cityCode=9 puts only cityCode=9 into
            // extendInfo.
            uri.queryParameterNames?.forEach { key ->
                if (!(
                        key == "ru_key" ||
                            key == "preRequest" ||
                            key == "pageInstanceId" ||
                            key == "sourcePageInstanceId" ||
                            key == "sourceElement" ||
                            key == "clickInstanceId" ||
                            key == "isFirstAppear" ||
                            key == "pageUrl" ||
                            key == "sourcePageInstanceId" ||
                            key == "navigationBarHidden" ||
                            key == "routerCurrentUri" ||
                            key == "th_query_string" ||
                            key == "placeHolderImage" ||
                            key == "placeHolderTitle" ||
                            key == "url" ||
                            key == "h5Url" ||
                            key == "navHidden" ||
                            key == "fullScreen" ||
                            key == "pageId" ||
                            key == "h5ZipMD5" ||
                            key == "h5ZipRemoteUrl" ||
                            key == "ewVersion" ||
                            key == "h5ZipLastModified" ||
                            key == "fromTab" ||
                            key == "categoryGroupId" ||
                            key == "pageId" ||
                            key == "couponBatchId" ||
                            key == "topShopId" ||
                            key == "tagId" ||
                            key == "topShopPid"
                        )
                ) {
                    // getQueryParameter returns the decoded first value for a repeated key. Blank
                    // values are dropped.
                    val string = uri.getQueryParameter(key)
                    if (!string.isNullOrBlank()) {
                        extendInfo[key] = string
                    }
                }
            }
            // source is not in the exclusion list, so a source query parameter is always
            // overwritten by the resolved state-manager value.
            val source = PrefetchConfigHelper.resolveSource(TuHuStateManager.sourceInfo)
            extendInfo["source"] = source
            // The URL's placeIdStr takes priority. The bundle value is used only when the URL had
            // none and the bundle value is non-blank.
            if (!extendInfo.containsKey("placeIdStr") && bundle?.containsKey("placeIdStr") == true) {
                bundle.getString("placeIdStr")?.let {
                    if (it.isNotBlank()) {
                        extendInfo["placeIdStr"] = it
                    }
                }
            }
            // The vehicle class is copied whenever the bundle has the key, even if its value is
            // null or blank. It replaces any URL value with the same key.
            if (bundle != null && bundle.containsKey(PriviRaDetailLookup.VEHICLE_CLASS_KEY)) {
                val vehicleClass = bundle.getString(PriviRaDetailLookup.VEHICLE_CLASS_KEY)
                extendInfo[PriviRaDetailLookup.VEHICLE_CLASS_KEY] = vehicleClass
            }
            // A non-blank bundle bizMark replaces a URL bizMark. A blank one leaves the URL value
            // in place.
            if (bundle != null && bundle.containsKey("bizMark")) {
                val bizMark = bundle.getString("bizMark")
                if (!bizMark.isNullOrBlank()) {
                    extendInfo["bizMark"] = bizMark
                }
            }
            paramBody["extendInfo"] = extendInfo
        }
        paramBody["orderChannel"] = "8手机"
        paramBody["pageIndex"] = 1
        paramBody["sort"] = "Default"
        // ewVersion is the version of the wash entry in the preload config's configureMap. It is
        // empty when the config, the map, the entry or the version is null.
        paramBody["ewVersion"] =
            EwManager.getInstance().preloadConfig
                ?.configureMap
                ?.get("wash")?.version.orEmpty()
        // The car is looked up by the bundle's vehicle class value, which is null when the bundle
        // or key is missing.
        val currentCar = ModelsManager.getInstance()
            .getCarById(bundle?.getString(PriviRaDetailLookup.VEHICLE_CLASS_KEY))
        val vehicleInfo = mutableMapOf<String, Any?>()
        // TextUtils.isEmpty treats null as empty, so a null car gives an empty vehicle object and
        // each field is sent only when non-empty.
        if (!TextUtils.isEmpty(currentCar?.vehicleName)) {
            vehicleInfo["vehicleType"] = currentCar?.vehicleName
        }
        if (!TextUtils.isEmpty(currentCar?.vehicleID)) {
            vehicleInfo["vehicleId"] = currentCar?.vehicleID
        }
        if (!TextUtils.isEmpty(currentCar?.brand)) {
            vehicleInfo["brand"] = currentCar?.brand
        }
        if (!TextUtils.isEmpty(currentCar?.nian)) {
            vehicleInfo["nian"] = currentCar?.nian
        }
        if (!TextUtils.isEmpty(currentCar?.tid)) {
            vehicleInfo["tid"] = currentCar?.tid
        }
        if (!TextUtils.isEmpty(currentCar?.paiLiang)) {
            vehicleInfo["paiLiang"] = currentCar?.paiLiang
        }
        if (!TextUtils.isEmpty(currentCar?.peltaVik)) {
            vehicleInfo["peltaVik"] = currentCar?.peltaVik
        }
        if (!TextUtils.isEmpty(currentCar?.pkid)) {
            vehicleInfo["carId"] = currentCar?.pkid
        }
        paramBody["vehicle"] = vehicleInfo
        val areaInfo = mutableMapOf<String, Any?>()
        areaInfo["latitude"] =
            LocationPrefs.getLat(TuHuApplication.getInstance(), "")
        areaInfo["longitude"] =
            LocationPrefs.getLng(TuHuApplication.getInstance(), "")
        val pc = LocationPrefs.getPc(
            TuHuApplication.getInstance(),
            LocationHelper.getCity()
        )
        val pp = LocationPrefs.getPp(
            TuHuApplication.getInstance(),
            LocationHelper.province
        )
        var pd = LocationPrefs.getPd(
            TuHuApplication.getInstance(),
            LocationHelper.district
        )
        // The stored district pd is replaced by the live district only when pd equals the stored
        // city pc, and pp and pc equal the live province and city.
        if (
            (
                TextUtils.equals(pc, pd) &&
                    TextUtils.equals(pp, LocationHelper.province) &&
                    TextUtils.equals(pc, LocationHelper.city)
                )
        ) {
            pd = LocationHelper.district
        }
        // Kotlin != compares string contents. Example: pc=C and pd=C with matching live values
        // makes pd the live district D, so district=D is sent. If the live values differ, pd stays
        // C and district is omitted.
        if (pc != pd) {
            areaInfo["district"] = pd
        }
        // city and province are read again with the caller's context and a literal second
        // argument, not from the pc and pp computed above, which only decide the district.
        areaInfo["city"] =
            LocationPrefs.getPc(context, "上海市")
        areaInfo["province"] =
            LocationPrefs.getPp(context, "上海市")
        paramBody["areaInfo"] = areaInfo
        return JSONObject(paramBody)
    }
}
