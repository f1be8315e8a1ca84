/*
 * Builds the JSON body of the product detail BFF request for an AB test branch. The fixed getters
 * give the gateway service, the path, the POST method and the JSON content type, and buildParams
 * assembles the payload. The payload merges the route Bundle extras, the current car from
 * ModelsManager, location from LocationHelper and LocationPrefs, and the remaining route URL query
 * parameters from ProductUrlUtil.extractQueryParams. Most fields are added only when their source
 * text is non-empty, so the body carries just what is known.
 */
package app.abtest

import abtest.AbTestProvider
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.location.LocationPrefs
import app.albedor.PageTracker
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil
import cn.DorteMex.Activity.Maintenance.domain.PropertyList
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.util.TextUtil
import cn.dortemex.baseutility.util.LocationHelper
import com.dortemex.android.models.ModelsManager
import org.json.JSONArray
import org.json.JSONObject
import java.util.LinkedHashMap

class ProductDetailRequestBody : AbTestProvider.AbTestBranch {

    override fun getServiceName(): String {
        return  "cl-gateway"
    }

    override fun getPath(): String {
        return "/cl-product-components/GoodsDetail/productDetailInfoBff"
    }

    override fun method(): String = "POST"

    override fun getContentType(): String = "application/json"

    fun isJsonBody(): Boolean = true

    /**
     * Every Bundle value is read with a default of "", so a missing key and an empty value are
     * handled alike and the matching field is left out. The exceptions are fields given a default
     * below (useShopStockStrategy, sourcePath) and fields always sent (originSkuId, skuId).
     */
    override fun buildParams(
        context: Context?,
        data: Bundle,
        completeRouteUrl: String?,
        routerUrl: String?,
    ): JSONObject {

        // ---------- 1. Bundle основные параметры ----------
        val pid = data.getString("pid", "")
        val vid = data.getString("vid", "")
        val aid = data.getString("aid", "")
        val sourcePrice = data.getString("sourcePrice", "")
        val sourceFrom = data.getString("sourceFrom", "")
        val shopId = data.getString("shopId", "")
        val pinTuanGroupId = data.getString("pinTuanGroupId", "")
        val useShopStockStrategy = data.getString("useShopStockStrategy", "")
        val seckillActivityId = data.getString("seckillActivityId", "")
        val salesStrategyType = data.getString("salesStrategyType", "")
        val proofId = data.getString("proofId", "")
        val sceneName = data.getString("sceneName", "")
        val priceBuyType = data.getString("priceBuyType", "")
        val distributionFlag = data.getString("distributionFlag", "")
        val distributionPersonId = data.getString("distributionPersonId", "")
        val rankListId = data.getString("rankListId", "")
        val count = data.getString("count", "")
        val chooseProducts = data.getString("chooseProducts", "")

        // ---------- 2. Авто ----------
        val currentPriviRaDetailModel: PriviRaDetailModel? =
            ModelsManager.getInstance().getCurrentCar()
        // Holds at most one key. specialPeltaVikForSingle wins over peltaVikForSingle. With no
        // car, or neither value set, the map stays empty but is still sent under vehicle.
        val peltaVikParamInfo = mutableMapOf<String, Any?>()
        if (!TextUtils.isEmpty(currentPriviRaDetailModel?.specialPeltaVikForSingle)) {
            peltaVikParamInfo["specialPeltaVik"] =
                currentPriviRaDetailModel?.specialPeltaVikForSingle
        } else if (!TextUtils.isEmpty(currentPriviRaDetailModel?.peltaVikForSingle)) {
            peltaVikParamInfo["peltaVik"] = currentPriviRaDetailModel?.peltaVikForSingle
        }

        // Sent inside extraInfo even when empty. shopId feeds both this map, as distributionShopId
        // via parseIntSafe, and the root shopId via parseIntegerSafe.
        val distributionInfo = mutableMapOf<String, Any?>()
        if (!TextUtils.isEmpty(distributionFlag)) {
            distributionInfo["distributionFlag"] = TextUtil.parseIntSafe(distributionFlag)
        }
        if (!TextUtils.isEmpty(distributionPersonId)) {
            distributionInfo["distributionPersonId"] = distributionPersonId
        }
        if (!TextUtils.isEmpty(shopId)) {
            distributionInfo["distributionShopId"] = TextUtil.parseIntSafe(shopId)
        }

        // With no current car only peltaVikParamInfo is sent, as an empty object.
        val vehicleMap = mutableMapOf<String, Any?>()
        if (currentPriviRaDetailModel != null) {
            // properties
            if (!TextUtil.isBlankText(currentPriviRaDetailModel.getPropertyList())) {
                val lists: List<PropertyList> =
                    JaldaTiaUtil.parsePropertyList(currentPriviRaDetailModel.getPropertyList())
                if (lists.isNotEmpty()) {
                    val propertiesArray = JSONArray()
                    for (propertyList in lists) {
                        val propertyObj = JSONObject()
                        propertyObj.put("propertyKey", propertyList.getPropertyKey())
                        propertyObj.put("propertyValue", propertyList.getPropertyValue())
                        propertiesArray.put(propertyObj)
                    }
                    vehicleMap["properties"] = propertiesArray
                }
            }
            // Each car field below is copied only when non-empty, so a car lacking, for example, a
            // trip distance simply has no distance key.
            if (!TextUtils.isEmpty(currentPriviRaDetailModel.getTID())) {
                vehicleMap["tid"] = currentPriviRaDetailModel.getTID()
            }
            if (!TextUtils.isEmpty(currentPriviRaDetailModel.getNian())) {
                vehicleMap["productYear"] = currentPriviRaDetailModel.getNian()
            }
            if (!TextUtils.isEmpty(currentPriviRaDetailModel.getVehicleID())) {
                vehicleMap["vehicleId"] = currentPriviRaDetailModel.getVehicleID()
            }
            if (!TextUtils.isEmpty(currentPriviRaDetailModel.getPKID())) {
                vehicleMap["carId"] = currentPriviRaDetailModel.getPKID()
            }
            if (!TextUtils.isEmpty(currentPriviRaDetailModel.getTripDistance())) {
                vehicleMap["distance"] = currentPriviRaDetailModel.getTripDistance()
            }
        }
        vehicleMap["peltaVikParamInfo"] = peltaVikParamInfo // всегда добавляем

        // ---------- 3. Локация ----------
        val locationMap = mutableMapOf<String, Any?>()
        // Coordinates are parsed to doubles, while place names and ids stay strings. Each
        // LocationHelper value is read twice, once for the check and once for the put.
        if (!TextUtils.isEmpty(LocationHelper.getLongitude())) {
            locationMap["lngBegin"] = TextUtil.parseDoubleSafe(LocationHelper.getLongitude())
        }
        if (!TextUtils.isEmpty(LocationHelper.getLatitude())) {
            locationMap["latBegin"] = TextUtil.parseDoubleSafe(LocationHelper.getLatitude())
        }
        if (!TextUtils.isEmpty(LocationHelper.district)) {
            locationMap["district"] = LocationHelper.district
        }
        if (!TextUtils.isEmpty(LocationHelper.districtId)) {
            locationMap["districtId"] = LocationHelper.districtId
        }
        if (!TextUtils.isEmpty(LocationHelper.city)) {
            locationMap["city"] = LocationHelper.city
        }
        if (!TextUtils.isEmpty(LocationHelper.cityId)) {
            locationMap["cityId"] = LocationHelper.cityId
        }
        if (!TextUtils.isEmpty(LocationHelper.province)) {
            locationMap["province"] = LocationHelper.province
        }
        if (!TextUtils.isEmpty(LocationHelper.provinceId)) {
            locationMap["provinceId"] = LocationHelper.provinceId
        }

        // position comes from the stored LocationPrefs values read with the given context. Here
        // provinceId and cityId are converted to integers, unlike the string ids in
        // locationAreaInfo.
        val positionMap = mutableMapOf<String, Any?>()
        if (!TextUtils.isEmpty(LocationPrefs.getPp(context, null))) {
            positionMap["province"] = LocationPrefs.getPp(context, null)
        }
        if (!TextUtils.isEmpty(LocationPrefs.getProvinceId(context, ""))) {
            positionMap["provinceId"] =
                TextUtil.parseIntegerSafe(LocationPrefs.getProvinceId(context, ""))
        }
        if (!TextUtils.isEmpty(LocationPrefs.getPc(context, null))) {
            positionMap["city"] = LocationPrefs.getPc(context, null)
        }
        if (!TextUtils.isEmpty(LocationPrefs.getCityId(context, ""))) {
            positionMap["cityId"] = TextUtil.parseIntegerSafe(LocationPrefs.getCityId(context, ""))
        }
        if (!TextUtils.isEmpty(LocationPrefs.getPd(context, null))) {
            positionMap["district"] = LocationPrefs.getPd(context, null)
        }

        // ---------- 4. Сборка главного JSON ----------
        val rootMap = mutableMapOf<String, Any?>()

        // activityId, proofId and groupBuyId are copied as strings only when present; groupBuyId
        // takes the pinTuanGroupId extra.
        if (!TextUtils.isEmpty(aid)) {
            rootMap["activityId"] = aid
        }

        // extendInfo is always present. A null or blank route URL gives an empty map; otherwise it
        // holds the query parameters that extractQueryParams does not filter out.
        rootMap["extendInfo"] = LinkedHashMap(
            ProductUrlUtil.extractQueryParams(completeRouteUrl.orEmpty())
        )

        val extraInfoMap = mutableMapOf<String, Any?>()

        // There are three outcomes: empty gives false, "true" or "false" gives that boolean, and
        // any other text, such as "yes", leaves the key out.
        if (!TextUtils.isEmpty(useShopStockStrategy)) {
            if (TextUtils.equals(useShopStockStrategy, "true")) {
                extraInfoMap["useShopStockStrategy"] = true
            } else if (TextUtils.equals(useShopStockStrategy, "false")) {
                extraInfoMap["useShopStockStrategy"] = false
            }
        } else {
            extraInfoMap["useShopStockStrategy"] = false
        }

        if (!TextUtils.isEmpty(sourcePrice)) {
            extraInfoMap["sourcePrice"] = TextUtil.parseDoubleSafe(sourcePrice)
        }
        if (!TextUtils.isEmpty(rankListId)) {
            extraInfoMap["rankingListId"] = TextUtil.parseIntegerSafe(rankListId)
        }
        // Joins product and variant ids with a bar: pid "A1" and vid "B2" give "A1|B2", and with
        // both empty the value is just "|".
        extraInfoMap["originSkuId"] = "$pid|$vid"
        extraInfoMap["distributionInfo"] = distributionInfo

        rootMap["extraInfo"] = extraInfoMap

        if (!TextUtils.isEmpty(proofId)) {
            rootMap["proofId"] = proofId
        }

        if (!TextUtils.isEmpty(pinTuanGroupId)) {
            rootMap["groupBuyId"] = pinTuanGroupId
        }

        // invokedEvent and orderChannel are constant values sent with every request.
        rootMap["invokedEvent"] = "InPage"
        rootMap["locationAreaInfo"] = locationMap
        rootMap["orderChannel"] = "8手机"
        rootMap["position"] = positionMap

        // priceBuyType is parsed to an integer, while salesStrategyType, sceneName and
        // seckillActivityId stay strings.
        if (!TextUtils.isEmpty(priceBuyType)) {
            rootMap["priceBuyType"] = TextUtil.parseIntegerSafe(priceBuyType)
        }
        if (!TextUtils.isEmpty(salesStrategyType)) {
            rootMap["salesStrategyType"] = salesStrategyType
        }
        if (!TextUtils.isEmpty(sceneName)) {
            rootMap["sceneName"] = sceneName
        }
        if (!TextUtils.isEmpty(seckillActivityId)) {
            rootMap["seckillActivityId"] = seckillActivityId
        }
        if (!TextUtils.isEmpty(shopId)) {
            rootMap["shopId"] = TextUtil.parseIntegerSafe(shopId)
        }
        // An explicit sourceFrom wins. Otherwise the current page from PageTracker is used, turned
        // into "" if it is null.
        if (!TextUtils.isEmpty(sourceFrom)) {
            rootMap["sourcePath"] = sourceFrom
        } else {
            rootMap["sourcePath"] = TextUtil.nullToEmpty(PageTracker.currentPage)
        }

        rootMap["vehicle"] = JSONObject(vehicleMap)

        // skuInfos always holds exactly one entry, the main SKU, keyed by the same pid|vid form.
        // JSONArray(chooseProducts) throws JSONException when the text is not a JSON array, and
        // buildParams does not catch it.
        val skuInfos = JSONArray()
        val skuInfo = JSONObject()
        if (!TextUtils.isEmpty(chooseProducts)) {
            skuInfo.put("childSkuInfos", JSONArray(chooseProducts))
        }
        skuInfo.put("skuId", "$pid|$vid")
        skuInfo.put("isMainSkuId", true)
        // count is parsed to an integer only when given; otherwise the key is absent.
        if (!TextUtils.isEmpty(count)) {
            skuInfo.put("count", TextUtil.parseIntegerSafe(count))
        }
        skuInfos.put(skuInfo)
        rootMap["skuInfos"] = skuInfos

        return JSONObject(rootMap)

    }
}
