/*
 * Builds the JSON body for a POST to the cl-maint-api confirm-data endpoint, as an A/B test branch
 * next to the order-create variant. buildParams expands the router Bundle and passes it to
 * buildParamMap. That method fills an ordered map from bundle strings, stored and bridge location,
 * the default pay method bridge and a car looked up by a bundle key, and the result is wrapped as
 * a JSONObject. Only maintCreateOrderType "maint_order_rn" fills the map. Exceptions are reported
 * and the partly filled map is returned, so the step order decides which keys a failure drops.
 */
package app.order.confirm

import android.app.Activity
import android.content.Context
import android.os.Bundle
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeDataUtil
import cn.DorteMex.rn.bridge.DefaultPayMethodSyncBridge
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.TextUtil
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.baseutility.util.LocationHelper
import com.core.android.CoreApplication
import com.dortemex.android.models.ModelsManager
import app.core.support.AppContextHolder
import app.location.LocationPrefs
import app.monitor.PlaceOrderReporter
import app.order.expandRouterParams
import vehicle.classes.PriviRaDetailLookup
import abtest.AbTestProvider
import org.json.JSONArray
import org.json.JSONObject

/**
 * 保养分支：走 cl-maint-api 订单服务（maintCreateOrderType=maint_order_rn 时启用）。
 */
class MaintOrderLegacyParams : AbTestProvider.AbTestBranch {

    override fun isEnabled(): Boolean = true

    /**
     * These overrides describe a JSON POST through the gateway service to the path below, with the
     * body from buildParams.
     */
    override fun getServiceName(): String = "cl-gateway"

    override fun getContentType(): String = "application/json"

    override fun method(): String = "POST"

    override fun getPath(): String = "/cl-maint-api/order/getConfirmOrderData"

    override fun buildParams(context: Context?, args: Bundle?, completeRouteUrl: String?, routerUrl: String?): JSONObject {
        // args is expanded by expandRouterParams before it is read, and nested maps in the result
        // become nested JSON objects.
        val map = buildParamMap(context, expandRouterParams(args))
        return JSONObject(map)
    }

    /**
     * Returns an empty map for a null bundle, a missing maintCreateOrderType or another type
     * value. Keys are grouped into sub-objects. Several groups are always sent on success even
     * when they are empty: sourceInfo, maintScenes, integral, userSelectShop and contactInfo.
     */
    fun buildParamMap(context: Context?, bundle: Bundle?): LinkedHashMap<String, Any?> {
        val jsonObject = LinkedHashMap<String, Any?>()
        try {
            if (null != bundle && bundle.containsKey("maintCreateOrderType")) {
                val maintCreateOrderType = bundle.getString("maintCreateOrderType", "")
                //只有RN的保养下单页需要预请求
                if (maintCreateOrderType == "maint_order_rn") {
                    jsonObject.put("orderChannel", "8手机")

                    //region 区域信息
                    val selectedArea = LinkedHashMap<String, Any?>()
                    val city: String? = LocationPrefs.getPc(AppContextHolder.getContext(), LocationHelper.getCity())
                    val province: String? = LocationPrefs.getPp(CoreApplication.getInstance(), LocationHelper.province)
                    val address = LocationPrefs.getPd(CoreApplication.getInstance(), LocationHelper.address)
                    // A blank city replaces all three names with one fixed default. Otherwise
                    // districtName comes from getPd with the helper's address, and any null part
                    // becomes an empty string.
                    if (!TextUtil.isBlankText(city)) {
                        selectedArea.put("cityName", city ?: "")
                        selectedArea.put("provinceName", province ?: "")
                        selectedArea.put("districtName", address ?: "")
                    } else {
                        selectedArea.put("cityName", "上海市")
                        selectedArea.put("provinceName", "上海市")
                        selectedArea.put("districtName", "上海市")
                    }
                    jsonObject.put("areaInfo", selectedArea)
                    //endregion

                    //region 当前定位信息
                    val location = LinkedHashMap<String, Any?>()
                    val locationForH5 = BridgeDataUtil.getLocation()
                    location.put("cityName", locationForH5?.getCurrentCity() ?: "")
                    location.put("districtName", locationForH5?.getCurrentDistrict() ?: "")
                    location.put("provinceName", locationForH5?.getCurrentProvince() ?: "")
                    // Here the coordinates come from the bridge location, not from LocationPrefs,
                    // and fall back to empty strings rather than "0.0".
                    location.put("lngBegin", locationForH5?.getLongitude() ?: "")
                    location.put("latBegin", locationForH5?.getLatitude() ?: "")
                    jsonObject.put("location", location)
                    //endregion

                    //扩展字段
                    if (bundle.containsKey("ext") && bundle.getString("ext") != null) {
                        val ext = bundle.getString("ext")
                        if (!ext.isNullOrBlank()) {
                            // ext must parse as a JSON object. Invalid text throws at this point,
                            // so payment, source, scene, shop, vehicle and every later key are
                            // missing.
                            jsonObject.put("ext", JSONObject(ext))
                        }
                    }

                    //支付信息
                    val paymentSelectedInfo = LinkedHashMap<String, Any?>()
                    val defaultPayMethodSyncBridge = DefaultPayMethodSyncBridge()
                    // context is passed only when it is an Activity. The whole result is parsed on
                    // the next line, so output that is not a JSON object throws before
                    // paymentSelectedInfo is written.
                    val payTypeAndLimitJsonObject = defaultPayMethodSyncBridge.syncCall(context as? Activity, null)
                    val payTypeAndLimitObject = JSONObject(payTypeAndLimitJsonObject)
                    val terminalInfo = payTypeAndLimitObject.optString("terminalInfo", "")
                    val lastPaymentSubCategoryCode = payTypeAndLimitObject.optString("lastPaymentSubCategoryCode", "")
                    val payWayLimitInfo = payTypeAndLimitObject.optString("payWayLimitInfo", "")

                    // A blank terminalInfo or payWayLimitInfo is left out; a non-blank, non-object
                    // value makes JSONObject throw. Every later field is then left out of the returned map.
                    if (!TextUtil.isBlankText(terminalInfo)) {
                        paymentSelectedInfo.put("terminalInfo", JSONObject(terminalInfo))
                    }
                    if (!TextUtil.isBlankText(payWayLimitInfo)) {
                        paymentSelectedInfo.put("payWayLimitInfo", JSONObject(payWayLimitInfo))
                    }
                    paymentSelectedInfo.put("lastPaymentSubCategoryCode", lastPaymentSubCategoryCode)
                    paymentSelectedInfo.put("paymentSelectedSubInfos", JSONArray())
                    jsonObject.put("paymentSelectedInfo", paymentSelectedInfo)
                    //endregion

                    jsonObject.put("useProof", true)

                    //来源信息
                    val sourceInfo = LinkedHashMap<String, Any?>()
                    // sourceInfo is written even when none of its four keys passes the blank
                    // check, which gives an empty object. The sourceURL value is stored under
                    // sourceUrl.
                    if (bundle.containsKey("sourceElement")) {
                        val sourceElement = bundle.getString("sourceElement", "")
                        if (!TextUtil.isBlankText(sourceElement)) {
                            sourceInfo.put("sourceElement", sourceElement)
                        }
                    }
                    if (bundle.containsKey("sourceURL")) {
                        val sourceURL = bundle.getString("sourceURL", "")
                        if (!TextUtil.isBlankText(sourceURL)) {
                            sourceInfo.put("sourceUrl", sourceURL)
                        }
                    }
                    if (bundle.containsKey("sourceTrackId")) {
                        val sourceTrackId = bundle.getString("sourceTrackId", "")
                        if (!TextUtil.isBlankText(sourceTrackId)) {
                            sourceInfo.put("sourceTrackId", sourceTrackId)
                        }
                    }
                    if (bundle.containsKey("entryElement")) {
                        val entryElement = bundle.getString("entryElement", "")
                        if (!TextUtil.isBlankText(entryElement)) {
                            sourceInfo.put("entryElement", entryElement)
                        }
                    }

                    jsonObject.put("sourceInfo", sourceInfo)
                    //endregion

                    val scenePackageTypes: String? = when {
                        bundle.containsKey("scenePackageTypes") && bundle.getString("scenePackageTypes") != null -> {
                            bundle.getString("scenePackageTypes", "")
                        }
                        bundle.containsKey("maintScenes") && bundle.getString("maintScenes") != null -> {
                            bundle.getString("maintScenes", "")
                        }
                        else -> {
                            null
                        }
                    }
                    if (scenePackageTypes != null) {
                        val maintScenes = JSONArray(scenePackageTypes)
                        if (maintScenes.length() > 0) {
                            jsonObject.put("maintScenes", maintScenes)
                        } else {
                            jsonObject.put("maintScenes", JSONArray())
                        }
                    } else {
                        jsonObject.put("maintScenes", JSONArray())
                    }

                    // integral is always an empty object.
                    jsonObject.put("integral", LinkedHashMap<String, Any?>())

                    // Malformed orderPackages text throws, and shop, vehicle, contactInfo,
                    // installType and processType are then missing.
                    if (bundle.containsKey("orderPackages") && bundle.getString("orderPackages") != null) {
                        val orderPackages = bundle.getString("orderPackages")
                        val arrayObj = JSONArray(orderPackages)
                        jsonObject.put("orderPackages", arrayObj)
                    }

                    //选中门店ID
                    var shopId = -1
                    if (bundle.containsKey("shopId")) {
                        val shopIdString = bundle.getString("shopId", "-1")
                        // shopId stays -1 when the key is absent and is sent unchanged.
                        // Non-numeric text throws.
                        shopId = (shopIdString ?: "-1").toInt()
                    }

                    //用户选择门店信息
                    val userShopRelation = when {
                        bundle.containsKey("userShopRelation") -> {
                            bundle.getString("userShopRelation", "")
                        }
                        else -> null
                    }
                    // userSelectShop is always sent. recommendId is always empty, and
                    // userShopRelation is empty when the key is absent.
                    val userSelectShop = LinkedHashMap<String, Any?>()
                    userSelectShop.put("recommendId", "")
                    userSelectShop.put("shopId", shopId)
                    userSelectShop.put("userShopRelation", userShopRelation ?: "")
                    jsonObject.put("userSelectShop", userSelectShop)

                    //region 车信息
                    val carModel = PriviRaDetailLookup.getPriviRaModel(bundle.getString(PriviRaDetailLookup.VEHICLE_CLASS_KEY))
                    if (null != carModel) {
                        //车辆信息
                        val vehicle = LinkedHashMap<String, Any?>()
                        vehicle.put("carId", carModel.pkid ?: "")
                        vehicle.put("vehicleId", carModel.vehicleID ?: "")
                        vehicle.put("displacement", carModel.paiLiang ?: "")
                        vehicle.put("onRoadTime", TextUtil.nullToEmpty(carModel.onRoadMonth))
                        vehicle.put("productionYear", carModel.nian ?: "")
                        // distance is 0 for blank text; otherwise it is the result of
                        // TextUtil.parseIntegerSafe.
                        val tripDistanceString = if (TextUtil.isBlankText(carModel.tripDistance)) 0 else TextUtil.parseIntegerSafe(carModel.tripDistance)
                        vehicle.put("distance", tripDistanceString)
                        vehicle.put("tid", carModel.tid ?: "")
                        vehicle.put("brand", carModel.brand ?: "")
                        vehicle.put("vehicle", ModelsManager.getInstance().getDisplayName(carModel))
                        val properties = JSONArray()
                        if (!TextUtil.isBlankText(carModel.propertyList)) {
                            val propertyListArray = JSONArray(carModel.propertyList)
                            val listCount = propertyListArray.length()
                            // getJSONObject throws for an element that is not an object, and
                            // contactInfo and every later key are then missing. propertyKey is
                            // sent as propertyName, and an element with neither key adds an empty
                            // object.
                            for (index in 0 until listCount) {
                                val propertyObject = propertyListArray.getJSONObject(index)
                                if (propertyObject != null) {
                                    val propertyJsonObject = JSONObject()
                                    if (propertyObject.has("propertyValue") && propertyObject.getString("propertyValue") != null) {
                                        propertyJsonObject.put("propertyValue", propertyObject.getString("propertyValue"))
                                    }
                                    if (propertyObject.has("propertyKey") && propertyObject.getString("propertyKey") != null) {
                                        propertyJsonObject.put("propertyName", propertyObject.getString("propertyKey"))
                                    }
                                    properties.put(propertyJsonObject)
                                }
                            }
                        }
                        vehicle.put("properties", properties)
                        vehicle.put("vinCode", carModel.classno ?: "")
                        vehicle.put("carNumber", carModel.carNumber)
                        vehicle.put("salesName", carModel.liYangName)
                        //endregion

                        jsonObject.put("vehicle", vehicle)
                    }

                    //联系人信息
                    val contactInfo = LinkedHashMap<String, Any?>()
                    // contactInfo is always an empty object.
                    jsonObject.put("contactInfo", contactInfo)

                    //安装方式
                    val installType: Int? = when {
                        // installType is null when the key is absent or holds no string, and that
                        // null is still put, so the key is always in the map. Non-numeric text
                        // throws.
                        bundle.containsKey("installType") && bundle.getString("installType") != null -> {
                            val installTypeStr = bundle.getString("installType", "")
                            installTypeStr.toInt()
                        }
                        else -> null
                    }
                    jsonObject.put("installType", installType)

                    //处理类型
                    if (bundle.containsKey("processType")) {
                        val processType = bundle.getString("processType", "8")
                        val processTypeInt = processType.toInt()
                        jsonObject.put("processType", processTypeInt)
                    }

                    // action and pageModuleBehavior are fixed for every matched request.
                    jsonObject.put("action", "allType")
                    jsonObject.put("pageModuleBehavior", "orderConfirmation_enterPage")

                    // Returns the full map on success. The catch returns whatever keys were put
                    // before the throw.
                    return jsonObject
                }
            }
        } catch (e: Exception) {
            // Failures are printed, reported and logged with the message. None is rethrown, so
            // callers always get a map.
            e.printStackTrace()
            DTReportAPI.reportException(e, null)
            PlaceOrderReporter.logOrderError("保养", "预请求参数封装异常", JsonUtil.toJson(e.message ?: ""))
        }
        return jsonObject
    }
}
