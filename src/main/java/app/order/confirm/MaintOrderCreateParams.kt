/*
 * Builds the JSON body for a POST to the cl-maint-order-create confirm-data endpoint, as one A/B
 * test branch. buildParams expands the router Bundle and passes it to buildParamMap. That method
 * fills an ordered map from bundle strings, stored and bridge location, the default pay method
 * bridge and the current car, and the result is then wrapped as a JSONObject. The map is filled
 * only when maintCreateOrderType is "maint_order_rn"; any other input returns it empty. An
 * exception while building is reported and the keys gathered so far are returned, so the order of
 * steps decides which keys a failure drops.
 */
package app.order.confirm

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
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
import abtest.AbTestProvider
import org.json.JSONArray
import org.json.JSONObject

/**
 * 保养分支：走 cl-maint-order-create 创单服务（maintCreateOrderType=maint_order_rn 时启用）。
 */
class MaintOrderCreateParams : AbTestProvider.AbTestBranch {

    override fun isEnabled(): Boolean = true

    /**
     * Together these overrides describe the request: a JSON POST through the gateway service to
     * the path below, with the body produced by buildParams.
     */
    override fun getServiceName(): String = "cl-gateway"

    override fun getContentType(): String = "application/json"

    override fun method(): String = "POST"

    override fun getPath(): String = "/cl-maint-order-create/order/getConfirmOrderData"

    override fun buildParams(context: Context?, args: Bundle?, completeRouteUrl: String?, routerUrl: String?): JSONObject {
        // The map is built from the bundle returned by expandRouterParams, not from args directly,
        // and its nested LinkedHashMaps become nested JSON objects when JSONObject wraps it.
        val map = buildParamMap(context, expandRouterParams(args))
        return JSONObject(map)
    }

    /**
     * Returns an empty map for a null bundle, a missing maintCreateOrderType or any other type
     * value. Bundle.getString with a default returns that default when the key is absent or holds
     * null, so the toInt calls only see bundle text or the default. Non-numeric text throws
     * NumberFormatException, which the catch below handles.
     */
    fun buildParamMap(context: Context?, bundle: Bundle?): LinkedHashMap<String, Any?> {
        val contentObj = LinkedHashMap<String, Any?>()
        try {
            if (null != bundle && bundle.containsKey("maintCreateOrderType")) {
                val maintCreateOrderType = bundle.getString("maintCreateOrderType", "")
                //只有RN的保养下单页需要预请求
                if (maintCreateOrderType == "maint_order_rn") {
                    contentObj.put("orderChannel", "8手机")
                    //region 参数拼装
                    var processType = 8
                    if (bundle.containsKey("processType")) {
                        processType = bundle.getString("processType", "8").toInt()
                        contentObj.put("processType", processType)
                    }

                    if (bundle.containsKey("sourceElement")) {
                        val sourceElement = bundle.getString("sourceElement", "")
                        if (!TextUtil.isBlankText(sourceElement)) {
                            contentObj.put("sourceElement", sourceElement)
                        }
                    }
                    if (bundle.containsKey("sourceURL")) {
                        val sourceURL = bundle.getString("sourceURL", "")
                        if (!TextUtil.isBlankText(sourceURL)) {
                            contentObj.put("sourceURL", sourceURL)
                        }
                    }
                    // The array text is parsed here. Malformed text throws, and region, payment,
                    // vehicle and loadFunctions, which come later, are then missing from the
                    // returned map.
                    if (bundle.containsKey("orderPackages") && bundle.getString("orderPackages") != null) {
                        val orderPackages = bundle.getString("orderPackages")
                        val arrayObj = JSONArray(orderPackages)
                        contentObj.put("orderPackages", arrayObj)
                    }

                    //安装方式
                    var installType = 1
                    if (bundle.containsKey("installType")) {
                        installType = bundle.getString("installType", "1").toInt()
                    }
                    // installType is always written, and it is 1 when the key is absent.
                    contentObj.put("installType", installType)

                    //选中门店ID
                    var shopId = -1
                    if (bundle.containsKey("shopId")) {
                        val shopIdString = bundle.getString("shopId", "-1")
                        shopId = (shopIdString ?: "-1").toInt()
                    }
                    // Zero and negative ids, including the -1 default, are left out here.
                    // userSelectShop below still uses the raw value, so it can carry -1.
                    if (shopId > 0) {
                        contentObj.put("shopId", shopId)
                    }

                    //区域信息
                    val region = LinkedHashMap<String, Any?>()
                    val city: String? = LocationPrefs.getPc(AppContextHolder.getContext(), LocationHelper.getCity())
                    val province: String? = LocationPrefs.getPp(CoreApplication.getInstance(), LocationHelper.province)
                    // The province is used only when the city is non-blank. A blank city replaces
                    // both names with the same fixed default, even if a province was stored.
                    if (!TextUtil.isBlankText(city)) {
                        region.put("cityName", city ?: "")
                        region.put("provinceName", province ?: "")
                    } else {
                        region.put("cityName", "上海市")
                        region.put("provinceName", "上海市")
                    }
                    contentObj.put("region", region)
                    // currentRegion comes from the bridge location, not from LocationPrefs as
                    // region above does. A null location, or a null part of it, yields an empty
                    // string for that name.
                    val currentRegion = LinkedHashMap<String, Any?>()
                    val locationForH5 = BridgeDataUtil.getLocation()
                    currentRegion.put("cityName", locationForH5?.getCurrentCity() ?: "")
                    currentRegion.put("districtName", locationForH5?.getCurrentDistrict() ?: "")
                    currentRegion.put("provinceName", locationForH5?.getCurrentProvince() ?: "")
                    contentObj.put("currentRegion", currentRegion)

                    //region 支付数据拼装
                    val paymentSelectedInfo = LinkedHashMap<String, Any?>()
                    val defaultPayMethodSyncBridge = DefaultPayMethodSyncBridge()
                    // context is passed only when it is an Activity; otherwise null is passed. The
                    // whole returned string is parsed on the next line, so a result that is not a
                    // JSON object throws before paymentSelectedInfo is written.
                    val payTypeAndLimitJsonObject = defaultPayMethodSyncBridge.syncCall(context as? Activity, null)
                    val payTypeAndLimitObject = JSONObject(payTypeAndLimitJsonObject)
                    val terminalInfo = payTypeAndLimitObject.optString("terminalInfo", "")
                    val lastPaymentSubCategoryCode = payTypeAndLimitObject.optString("lastPaymentSubCategoryCode", "")
                    val payWayLimitInfo = payTypeAndLimitObject.optString("payWayLimitInfo", "")
                    // A blank terminalInfo or payWayLimitInfo is left out. A non-blank, non-object
                    // value makes JSONObject throw. That skips every field after this point, vehicle
                    // and loadFunctions included.
                    if (!TextUtil.isBlankText(terminalInfo)) {
                        paymentSelectedInfo.put("terminalInfo", JSONObject(terminalInfo))
                    }
                    if (!TextUtil.isBlankText(payWayLimitInfo)) {
                        paymentSelectedInfo.put("payWayLimitInfo", JSONObject(payWayLimitInfo))
                    }
                    // lastPaymentSubCategoryCode is always present, and empty when the bridge
                    // result lacks it. paymentSelectedSubInfos is always an empty array.
                    paymentSelectedInfo.put("lastPaymentSubCategoryCode", lastPaymentSubCategoryCode)
                    paymentSelectedInfo.put("paymentSelectedSubInfos", JSONArray())
                    contentObj.put("paymentSelectedInfo", paymentSelectedInfo)

                    //用户选择门店信息
                    if (bundle.containsKey("userShopRelation")) {
                        val userShopRelation = bundle.getString("userShopRelation", "")
                        // userSelectShop is written only for a non-blank userShopRelation. Its
                        // shopId is the parsed value even when that is -1 or 0 and was left out
                        // above.
                        if (!TextUtil.isBlankText(userShopRelation)) {
                            val userSelectShop = LinkedHashMap<String, Any?>()
                            userSelectShop.put("shopId", shopId)
                            userSelectShop.put("userShopRelation", userShopRelation)
                            contentObj.put("userSelectShop", userSelectShop)
                        }
                    }

                    contentObj.put("useProof", true)

                    val location = LinkedHashMap<String, Any?>()
                    val longitude = LocationPrefs.getLng(CoreApplication.getInstance(), LocationHelper.getLongitude())
                    val latitude = LocationPrefs.getLat(CoreApplication.getInstance(), LocationHelper.getLatitude())
                    // A null coordinate falls back to the string "0.0". Unlike currentRegion,
                    // these coordinates come from LocationPrefs.
                    location.put("latBegin", latitude ?: "0.0")
                    location.put("lngBegin", longitude ?: "0.0")
                    contentObj.put("location", location)

                    //region 车信息
                    val carModel = ModelsManager.getInstance().getCurrentCar()
                    // vehicle is added only when a current car is set; with no car the request has
                    // no vehicle key.
                    if (null != carModel) {
                        //车辆信息
                        val vehicle = LinkedHashMap<String, Any?>()
                        vehicle.put("carId", carModel.pkid ?: "")
                        vehicle.put("vehicleId", carModel.vehicleID ?: "")
                        vehicle.put("displacement", carModel.paiLiang ?: "")
                        vehicle.put("onRoadTime", TextUtil.nullToEmpty(carModel.onRoadMonth))
                        vehicle.put("productionYear", carModel.nian ?: "")
                        // distance is the Int 0 when tripDistance is blank; otherwise it is the
                        // stored text unchanged, so "12000" is sent as a string.
                        val tripDistanceString = if (TextUtil.isBlankText(carModel.tripDistance)) 0 else carModel.tripDistance
                        vehicle.put("distance", tripDistanceString)
                        vehicle.put("tid", carModel.tid ?: "")
                        vehicle.put("brand", carModel.brand ?: "")
                        vehicle.put("vehicle", ModelsManager.getInstance().getDisplayName(carModel))
                        val properties = JSONArray()
                        if (!TextUtil.isBlankText(carModel.propertyList)) {
                            val propertyListArray = JSONArray(carModel.propertyList)
                            val listCount = propertyListArray.length()
                            // getJSONObject throws for an element that is not an object, which
                            // ends the loop and skips every later field. An element with neither
                            // key still adds an empty object, and propertyKey is sent as
                            // propertyName.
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
                        // carNumber and salesName are put without the empty-string fallback the
                        // fields above use.
                        vehicle.put("carNumber", carModel.carNumber)
                        vehicle.put("salesName", carModel.liYangName)
                        //endregion

                        contentObj.put("vehicle", vehicle)
                    }

                    // sourceTrackId and entryElement are read without a default and are written
                    // only when non-empty.
                    if (bundle.containsKey("sourceTrackId")) {
                        val sourceTrackId = bundle.getString("sourceTrackId")
                        if (!TextUtils.isEmpty(sourceTrackId)) {
                            contentObj.put("sourceTrackId", sourceTrackId)
                        }
                    }

                    if (bundle.containsKey("entryElement")) {
                        val entryElement = bundle.getString("entryElement")
                        if (!TextUtils.isEmpty(entryElement)) {
                            contentObj.put("entryElement", entryElement)
                        }
                    }

                    //扩展字段
                    if (bundle.containsKey("ext") && bundle.getString("ext") != null) {
                        val ext = bundle.getString("ext")
                        if (!ext.isNullOrBlank()) {
                            // ext must parse as a JSON object. Invalid text throws after vehicle
                            // is already written, so only loadFunctions and the scene keys are
                            // missing.
                            contentObj.put("ext", JSONObject(ext))
                        }
                    }

                    val loadFunctions = JSONArray()
                    // processType 3 gives ["ALL"]. Types 4 through 8, the default 8 included, give
                    // the fourteen names below plus maintScenes and a zero preferential money. Any
                    // other number, such as 2, leaves loadFunctions an empty array and adds
                    // neither extra key.
                    when (processType) {
                        3 -> {
                            //加载全部数据
                            loadFunctions.put("ALL")
                        }
                        4, 5, 6, 7, 8 -> {
                            loadFunctions.put("USER_INFO")
                            loadFunctions.put("DEFAULT_SHOP")
                            loadFunctions.put("PAY_TYPE")
                            loadFunctions.put("PRODUCT_SERVICE_LIST")
                            loadFunctions.put("OPTIONAL_INFO")
                            loadFunctions.put("COUPON_INFO")
                            loadFunctions.put("INTEGRAL_INFO")
                            loadFunctions.put("DELIVERY_FEE_INFO")
                            loadFunctions.put("DELIVERY_FEE_RULE")
                            loadFunctions.put("ORDER_ARRIVED_TIME")
                            loadFunctions.put("INSURANCE_OPTION")
                            loadFunctions.put("PRICE_INFO")
                            loadFunctions.put("PRODUCT_GIFT_LIST")
                            loadFunctions.put("RETRIEVED_INFO")

                            if (bundle.containsKey("scenePackageTypes") && bundle.getString("scenePackageTypes") != null) {
                                val scenePackageTypes = bundle.getString("scenePackageTypes", "")
                                val maintScenes = JSONArray(scenePackageTypes)
                                // An empty scene array is not sent, and scenePackageTypes is read
                                // only for types 4 to 8.
                                if (maintScenes.length() > 0) {
                                    contentObj.put("maintScenes", maintScenes)
                                }
                            }
                            //设置初始优惠金额为0
                            contentObj.put("maintenancePackagePreferentialMoney", 0)
                        }
                    }
                    contentObj.put("loadFunctions", loadFunctions)

                    // For a matched type this returns the full map. The catch instead returns
                    // contentObj holding whatever keys were put before the throw.
                    return contentObj
                }
            }
        } catch (e: Exception) {
            // Failures are printed, sent to DTReportAPI and logged through PlaceOrderReporter with
            // the message as JSON. None is rethrown, so callers always get a map.
            e.printStackTrace()
            DTReportAPI.reportException(e, null)
            PlaceOrderReporter.logOrderError("保养", "预请求参数封装异常", JsonUtil.toJson(e.message ?: ""))
        }
        return contentObj
    }
}
