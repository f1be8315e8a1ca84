/*
 * A React Native bridge that opens the place-order page through RouteFactory, using a Bundle built
 * from the JS params. Known keys are copied under fixed Bundle keys, some of them renamed and some
 * parsed from JSON into lists. Each known key is recorded in keyMapTemp, so the generic loop
 * afterwards copies only the remaining Number, Boolean and String params. When the activity is a
 * BaseActivity, a listener is registered before the page opens. That listener turns the page
 * result into JSON for jsCallback and then removes itself. The requestCode links the opened page
 * to the result check inside the listener.
 */
package cn.DorteMex.rn.bridge

import android.app.Activity
import android.os.Bundle
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.NewMaintenance.been.InstallService
import cn.DorteMex.Activity.NewMaintenance.been.PackageOrderType
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceOrderScenePackageBean
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmOrderPackages
import cn.DorteMex.ui.DTReportAPI
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.util.Util
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface
import app.monitor.PlaceOrderReporter
import java.io.Serializable

/**
 * 保养列表提单的bridge
 */
class MaintenanceListPlaceOrderSyncBridge : NativeAsyncBridgeInterface {
    /**
     * With an invalid context, call returns without invoking either callback.
     */
    override fun call(activity: Activity?, params: ReadableMap?, jsCallback: Callback?, fail: Callback?) {
        if (Util.isContextInvalid(activity)) {
            return
        }

        //bundle里面已包含的key，遍历其余参数时跳过这些key
        val keyMapTemp: MutableList<String> = ArrayList()
        //设置默认参数
        val loadKey = ArrayList<String>()
        // These names are never copied by the generic loop. Because of that, a raw
        // "scenePackageTypes" param cannot overwrite the list stored under that key below.
        loadKey.add("singleProductList")
        loadKey.add("scenePackageTypes")
        keyMapTemp.addAll(loadKey)
        val bundle = Bundle()
        if (params != null && params.hasKey("orderType")) {
            keyMapTemp.add("orderType")
            // These typed reads run before the try block, so a value of the wrong type throws out
            // of call.
            val orderType = params.getString("orderType")
            bundle.putString("orderType", orderType)
        }
        if (params != null && params.hasKey("historyOrderId")) {
            keyMapTemp.add("historyOrderId")
            val historyOrderId = params.getString("historyOrderId")
            bundle.putString("historyOrderId", historyOrderId)
        }
        //添加服务商信息
        if (params != null && params.hasKey("shopId")) {
            keyMapTemp.add("shopId")
            val shopId = params.getString("shopId")
            bundle.putString("shopId", shopId)
        }
        if (params != null && params.hasKey("processType")) {
            keyMapTemp.add("processType")
            bundle.putInt("processType", params.getInt("processType"))
        }
        //提单页的来源标识
        if (params != null && params.hasKey("sourcePath")) {
            keyMapTemp.add("sourcePath")
            val sourcePath = params.getString("sourcePath")
            bundle.putString("sourcePath", sourcePath)
        }
        //添加手动传入sourceElement的能力
        if (params != null && params.hasKey("sourceElement")) {
            keyMapTemp.add("sourceElement")
            val sourceElement = params.getString("sourceElement")
            bundle.putString("sourceElement", sourceElement)
        }
        //添加手动传入服务商关系的能力
        if (params != null && params.hasKey("userShopRelation")) {
            keyMapTemp.add("userShopRelation")
            val userShopRelation = params.getString("userShopRelation")
            // The param "userShopRelation" is stored under "UserShopRelation" with a capital U.
            bundle.putString("UserShopRelation", userShopRelation)
        }
        //商品基本信息packageProductList
        if (params != null && params.hasKey("packageProductList")) {
            keyMapTemp.add("packageProductList")
            // The JSON string is parsed into a list, and the Serializable cast throws if the
            // returned list is not Serializable.
            val orderPackages = JsonUtil.jsonToList<ConfirmOrderPackages>(
                    params.getString("packageProductList"),
                    ConfirmOrderPackages::class.java
            )
            bundle.putSerializable("orderPackages", orderPackages as Serializable)
        }
        //安卓端通用保养安信息
        if (params != null && params.hasKey("singleProductListForAndroid")) {
            keyMapTemp.add("singleProductListForAndroid")
            val baoYangAnList: List<PackageOrderType> = JsonUtil.jsonToList<PackageOrderType>(
                    params.getString("singleProductListForAndroid"),
                    PackageOrderType::class.java
            )
            // The list is stored under the key "BaoYangAnList".
            bundle.putSerializable("BaoYangAnList", baoYangAnList as Serializable)
        }
        if (params != null && params.hasKey("isContainOnly")) {
            keyMapTemp.add("isContainOnly")
            bundle.putBoolean("isContainOnly", params.getBoolean("isContainOnly"))
        }
        //安卓端多场景套餐信息
        if (params != null && params.hasKey("scenePackageTypesForAndroid")) {
            keyMapTemp.add("scenePackageTypesForAndroid")
            val scenePackageTypes = JsonUtil.jsonToList<MaintenanceOrderScenePackageBean>(
                    params.getString("scenePackageTypesForAndroid"),
                    MaintenanceOrderScenePackageBean::class.java
            )
            // Parsed from "scenePackageTypesForAndroid" but stored under "scenePackageTypes", the
            // name excluded from the generic copy.
            bundle.putSerializable("scenePackageTypes", scenePackageTypes as Serializable)
        }
        //安卓端预填充安装服务信息
        if (params != null && params.hasKey("preInstallServiceListForAndroid")) {
            keyMapTemp.add("preInstallServiceListForAndroid")
            val preInstallServiceList = JsonUtil.jsonToList<InstallService>(
                    params.getString("preInstallServiceListForAndroid"),
                    InstallService::class.java
            )
            bundle.putSerializable("preInstallServiceList", preInstallServiceList as Serializable)
        }

        // "Goods" is always sent as a map holding an empty list under "Goods".
        val goodsMap: MutableMap<String, Any> = HashMap()
        goodsMap["Goods"] = emptyList<Int>()
        bundle.putSerializable("Goods", goodsMap as Serializable)
        //来源平台：保养列表RN
        bundle.putString("sourcePathPlatform", "maintenance_list_rn")
        //tti的起点
        bundle.putLong("ttiStartTime", System.currentTimeMillis())
        //标记是否是保养列表RN跳转
        bundle.putBoolean("isMaintenanceRN", true)
        //requestCode默认是10021
        var requestCodeParam = 10021
        // A JS requestCode replaces the default 10021. The same value is used both to open the
        // page and to match the result in the listener.
        if (params != null && params.hasKey("requestCode")) {
            keyMapTemp.add("requestCode")
            requestCodeParam = params.getInt("requestCode")
        }
        // Any exception here is logged and reported, and the page still opens with whatever keys
        // were copied before the failure.
        try {
            val iterator = params?.keySetIterator()
            val keyMap = keyMapTemp.toHashSet()
            if (iterator != null) {
                var key: String
                var type: ReadableType
                while (iterator.hasNextKey()) {
                    key = iterator.nextKey()
                    if (!keyMap.contains(key)) {
                        // The !! assertion holds because a non-null iterator can only come from a
                        // non-null params.
                        type = params!!.getType(key)
                        // Numbers are always stored as doubles, so 3 arrives as 3.0. Map, Array
                        // and Null values are not copied.
                        if (type == ReadableType.Number) {
                            bundle.putDouble(key, params.getDouble(key))
                            continue
                        }
                        if (type == ReadableType.Boolean) {
                            bundle.putBoolean(key, params.getBoolean(key))
                            continue
                        }
                        if (type == ReadableType.String) {
                            bundle.putString(key, params.getString(key))
                            continue
                        }
                    }
                }
            }
        } catch (e: Exception) {
            PlaceOrderReporter.logOrderError("保养", "maintenanceListPlaceOrderBridge桥解析数据异常", e.message ?: "")
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
        }
        // Without a BaseActivity no listener is set, so jsCallback is never called, but the page
        // still opens below.
        if (activity is BaseActivity && !Util.isContextInvalid(activity)) {
            activity.setReactOpenPageListener { requestCode, resultCode, data ->
                if (Util.isContextInvalid(activity)) {
                    return@setReactOpenPageListener
                }
                val callBackMap: MutableMap<String, Any?> = HashMap()
                callBackMap["resultCode"] = resultCode
                // A non-null string extra "data" in the result is passed through unchanged.
                if (data?.extras?.containsKey("data") == true && data.extras?.getString("data") != null) {
                    callBackMap["data"] = data.extras?.getString("data", "") ?: ""
                } else {
                    // Otherwise a behavior object is built. For example, with requestCode 10021
                    // equal to requestCodeParam and shopId 123, it gives
                    // {"behavior":"behavior_change_shop","dataInfo":{"shopId":123}}. A shopId of 0
                    // or a different code gives "behavior_default" with an empty dataInfo.
                    val mRootMap: MutableMap<String?, Any> = HashMap()
                    val mDataMap: MutableMap<String?, Any> = HashMap()
                    val shopId = data?.getIntExtra("shopId", 0) ?: 0
                    val realRequestCode = requestCode
                    if (realRequestCode == requestCodeParam && shopId > 0) {
                        mRootMap["behavior"] = "behavior_change_shop"
                        mDataMap["shopId"] = shopId
                    } else {
                        mRootMap["behavior"] = "behavior_default"
                    }
                    mRootMap["dataInfo"] = mDataMap
                    callBackMap["data"] = JsonUtil.GsonString(mRootMap)
                }
                // "data" is already a JSON string, so it ends up nested as a string inside the
                // outer JSON. The listener is then removed, so it answers only one page result.
                jsCallback?.invoke(JsonUtil.GsonString(callBackMap))
                (activity as BaseActivity?)?.removeReactOpenPageListener()
            }
        }
        // The page is opened with requestCodeParam so that its result reaches the listener with
        // the code it compares against.
        RouteFactory.buildRoute(FilterRouterAtivityEnums.placeOrder, bundle)
                .setRequestCode(requestCodeParam).open(activity)
    }


    override fun getBridgeName(): String = bridgeName()

    companion object {

        // JvmStatic exposes the name statically to Java, and getBridgeName returns the same value.
        @JvmStatic
        fun bridgeName(): String = "maintenanceListPlaceOrderBridge"
    }

}
