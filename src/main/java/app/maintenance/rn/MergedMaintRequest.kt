/*
 * Builds the JSON body for the combined maintenance endpoint, following the same flow as
 * MaintRequest. Bundle values go to buildRequestParams, and the resulting ordered map becomes a
 * JSONObject. It differs in where the vehicle comes from, since it is parsed from a bundle string
 * instead of the app's current car. The map has no userId, listStyle or abTestResults, and it
 * omits vehicle when no car is found. It adds currentPath and a fixed pageModuleBehavior entry,
 * and posts to a different path on the same gateway service.
 */
package app.maintenance.rn

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import vehicle.classes.PriviRaDetailLookup
import app.location.LocationPrefs
import app.albedor.PageTracker
import abtest.AbTestProvider
import app.source.resolveSource
import cn.DorteMex.Activity.NewMaintenance.been.PageParam
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.ui.AppStateManager
import cn.dortemex.baseutility.util.LocationHelper
import org.json.JSONObject

/**
 * 维保 RN 页面合并接口请求
 */
class MergedMaintRequest : AbTestProvider.AbTestBranch {

    /**
     * Bundle reads give null for a null bundle and an empty string for missing keys, and the
     * builder maps null to an empty value. The car is whatever PriviRaDetailLookup.getPriviRaModel
     * returns for the string stored under VEHICLE_CLASS_KEY.
     */
    override fun buildParams(
        context: Context?,
        bundle: Bundle?,
        completeRouteUrl: String?,
        routerUrl: String?
    ): JSONObject {
        val baoyangType = MaintenanceUtils.replaceSemicolonWithComma(bundle?.getString("baoyangType", ""))
        val activityID = bundle?.getString("activityID", "")
        val pids = bundle?.getString("pid_from_details", "")
        val actId = bundle?.getString("actId_from_details", "")
        val isTuHuRecommend = bundle?.getString("isTuHuRecommend", "")
        // 从 bundle 解析车型
        val currentCar =
            PriviRaDetailLookup.getPriviRaModel(bundle?.getString(PriviRaDetailLookup.VEHICLE_CLASS_KEY))
        val sourceElement = bundle?.getString("sourceElement", "")
        val groupId = bundle?.getString("groupId", "")
        val shopId = bundle?.getString("shopId", "")
        val cardProofId = bundle?.getString("cardProofId", "")
        val sourcePath = bundle?.getString("sourcePath", "")
        val sessionId = bundle?.getString("mktIntentSessionId", "")

        // Arguments are positional. The result of resolveSource fills sourcePath, and groupId
        // fills the elementId slot, so it is sent as pageParams.elementId.
        val data = buildRequestParams(
            context,
            currentCar,
            baoyangType,
            activityID,
            pids,
            actId,
            isTuHuRecommend,
            sourceElement,
            resolveSource(
                PageParam(sourcePath = sourcePath),
                PageTracker.currentPage
            ),
            groupId,
            shopId,
            cardProofId,
            sessionId,
            completeRouteUrl,
            routerUrl
        )
        return JSONObject(data)
    }

    fun needsAuth(): Boolean {
        return true
    }

    override fun getServiceName(): String {
        return "cl-gateway"
    }

    override fun getPath(): String {
        return "/cl-maint-api/mainline/maintenance/basic"
    }

    override fun method(): String {
        return "POST"
    }

    override fun getContentType(): String {
        return "application/json"
    }

    /**
     * 合并接口的请求参数，不含 listStyle、abTestResults
     */
    fun buildRequestParams(
        context: Context?,
        currentCar: PriviRaDetailModel?,
        type: String?,
        activityID: String?,
        pids: String?,
        productActivityId: String?,
        isTuHuRecommend: String?,
        sourceElement: String?,
        sourcePath: String? = "",
        elementId: String? = "",
        shopId: String? = "",
        cardProofId: String? = "",
        sessionId: String? = "",
        completeRouteUrl: String? = "",
        routerUrl: String? = ""
    ): LinkedHashMap<String, Any?> {
        // PrioritizedPid comes first only for a non-empty pids, and a blank " " still counts. The
        // other seven flags are always sent in this order, matching MaintRequest.
        val features = ArrayList<String>()
        if (!TextUtils.isEmpty(pids)) {
            features.add("PrioritizedPid")
        }
        features.add("ListV2")
        features.add("IntelligentPackage")
        features.add("originalManualTrial")
        features.add("maintenancelistNewCategory")
        features.add("maintenanceListSceneSupport")
        features.add("originalManualPrimaryDataRecommend")
        features.add("replacementStyleV2")


        // No userId key is ever added here. A null context leaves out province, city, lngBegin and
        // latBegin, and the province and city calls pass 上海市 as the second argument.
        val dataMap = LinkedHashMap<String, Any?>()

        // province&city&lngBegin&latBegin
        context?.let { ctx ->
            dataMap["province"] = LocationPrefs.getPp(ctx, "上海市")
            dataMap["city"] = LocationPrefs.getPc(ctx, "上海市")
            dataMap["lngBegin"] = LocationPrefs.getLng(ctx, "")
            dataMap["latBegin"] = LocationPrefs.getLat(ctx, "")
        }
        dataMap["activityId"] = activityID ?: ""
        dataMap["channel"] = "Android"

        // "a,b" gives ["a","b"], while a null or blank pids gives an empty list. Pieces are not
        // trimmed.
        val productIds = pids?.takeIf { it.isNotBlank() }?.split(",") ?: emptyList<String>()
        dataMap["productIds"] = productIds
        // 是否展示推荐
        dataMap["showTuhuRecommend"] =
            if (!isTuHuRecommend.isNullOrBlank()) isTuHuRecommend else "false"
        dataMap["productActivityId"] = productActivityId ?: ""
        // Both type keys carry the same split list. For example, "x,y" gives ["x","y"] twice.
        dataMap["packageTypes"] =
            type?.takeIf { it.isNotBlank() }?.split(",") ?: emptyList<String>()
        dataMap["baoYangTypes"] =
            type?.takeIf { it.isNotBlank() }?.split(",") ?: emptyList<String>()
        dataMap["defaultShopId"] = shopId ?: ""
        dataMap["cardProofId"] = cardProofId ?: ""
        dataMap["sessionId"] = sessionId ?: ""

        // vehicle：车型为空时不加 vehicle 字段
        currentCar?.let {
            dataMap["vehicle"] = MaintenanceUtils.buildVehicleOrgJsonObject(it)
        }
        dataMap["features"] = features

        // pageParams
        val pageParamsObj = JSONObject()
        pageParamsObj.put("source", sourceElement)
        pageParamsObj.put("sourcePath", sourcePath)
        pageParamsObj.put("pageTag", 1)
        pageParamsObj.put("elementId", elementId)
        val lastPath = AppStateManager.lastPath
        // A null or blank lastPath is sent as "/startup". currentPath is always "/maintenance".
        pageParamsObj.put("sourcePathUrl", if (!lastPath.isNullOrBlank()) lastPath else "/startup")
        pageParamsObj.put("currentPath", "/maintenance")
        dataMap["pageParams"] = pageParamsObj

        // Region names come from LocationHelper, independent of the LocationPrefs values above,
        // and are added even when context is null.
        val regionObj = JSONObject()
        regionObj.put("cityName", LocationHelper.getCity())
        regionObj.put("districtName", LocationHelper.district)
        regionObj.put("provinceName", LocationHelper.province)
        dataMap["currentRegion"] = regionObj

        // ext 数据：合并 completeRouteUrl 参数和 routerUrl 相关参数
        val ext = JSONObject(
            MaintRnParams.buildRouteParams(
                completeRouteUrl ?: "",
                routerUrl ?: ""
            )
        )
        // ext holds the route query parameters not already sent at top level, plus rnName,
        // rnVersion and, for the repair route, businessPackaging.
        dataMap["ext"] = ext
        // 固定事件标识
        dataMap["pageModuleBehavior"] = "maintenance_enterPage"
        // pageModuleBehavior is the last entry in insertion order. The map is returned to
        // buildParams for conversion to JSON.
        return dataMap
    }
}
