/*
 * Builds the JSON body for a POST to the fixed gateway service and path below. buildParams reads
 * the route values from the Bundle, takes the vehicle from ModelsManager's current car, and passes
 * everything to buildRequestParams. buildRequestParams fills an insertion-ordered map with
 * location, ids, type lists, feature flags, page and region objects, and stored A/B results. It
 * then adds an ext object from MaintRnParams.buildRouteParams, and buildParams wraps the map in a
 * JSONObject.
 */
package app.maintenance.rn

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.location.LocationPrefs
import app.albedor.PageTracker
import abtest.AbTestProvider
import app.source.resolveSource
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.NewMaintenance.been.PageParam
import cn.DorteMex.Activity.NewMaintenance.original.getMaintenanceListStyle
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.ui.AppStateManager
import cn.DorteMex.util.SpUtil
import cn.dortemex.baseutility.util.LocationHelper
import com.dortemex.android.models.ModelsManager
import org.json.JSONArray
import org.json.JSONObject

/**
 * 维保 RN 页面预请求
 */
class MaintRequest : AbTestProvider.AbTestBranch {

    /**
     * Each bundle read yields null when the bundle is null and an empty string when the key is
     * missing. buildRequestParams then turns null into an empty value field by field. The car here
     * is ModelsManager's current car, not one taken from the bundle.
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
        val currentCar = ModelsManager.getInstance().getCurrentCar()
        val sourceElement = bundle?.getString("sourceElement", "")
        val groupId = bundle?.getString("groupId", "")
        val shopId = bundle?.getString("shopId", "")
        val cardProofId = bundle?.getString("cardProofId", "")
        val sourcePath = bundle?.getString("sourcePath", "")
        val sessionId = bundle?.getString("mktIntentSessionId", "")

        // Arguments are positional. The result of resolveSource fills the sourcePath slot, and
        // groupId fills the elementId slot, so groupId is sent as pageParams.elementId.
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
        // JSONObject(Map) turns the ordered map into the request body, and the Kotlin string lists
        // in it become JSON arrays.
        return JSONObject(data)
    }

    fun needsAuth(): Boolean {
        return true
    }

    override fun getServiceName(): String {
        return "cl-gateway"
    }

    override fun getPath(): String {
        return "/cl-maint-api/maintMainline/getBasicMaintainData"
    }

    override fun method(): String {
        return "POST"
    }

    override fun getContentType(): String {
        return "application/json"
    }
    /**
     * 构建请求参数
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
        routerUrl: String? = "",
    ): LinkedHashMap<String, Any?> {
        // PrioritizedPid is added first only when pids is non-empty. TextUtils.isEmpty lets a
        // blank value such as " " through, so the flag can appear while productIds stays empty.
        // The remaining seven flags are always added in this order.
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


        val dataMap = LinkedHashMap<String, Any?>()

        // userId&province&city&lngBegin&latBegin
        context?.let { ctx ->
            if (!TextUtils.isEmpty(UserUtil.getInstance().getUserId(ctx))) {
                // userId is sent only when it is non-empty. With a null context, none of the
                // userId, province, city, lngBegin or latBegin keys are present.
                dataMap["userId"] = UserUtil.instance.getUserId(ctx)
            }
            // LocationPrefs is called with 上海市 as the second argument for province and city, and
            // with an empty string for the coordinates.
            dataMap["province"] = LocationPrefs.getPp(ctx, "上海市")
            dataMap["city"] = LocationPrefs.getPc(ctx, "上海市")
            dataMap["lngBegin"] = LocationPrefs.getLng(ctx, "")
            dataMap["latBegin"] = LocationPrefs.getLat(ctx, "")
        }
        dataMap["activityId"] = activityID ?: ""
        dataMap["channel"] = "Android"

        // A null or blank pids gives an empty list, and "a,b" gives ["a","b"]. split does not
        // trim, so "a, b" keeps " b" with its space.
        val productIds = pids?.takeIf { it.isNotBlank() }?.split(",") ?: emptyList<String>()
        dataMap["productIds"] = productIds
        // 是否展示推荐
        dataMap["showTuhuRecommend"] =
            if (!isTuHuRecommend.isNullOrBlank()) isTuHuRecommend else "false"
        dataMap["productActivityId"] = productActivityId ?: ""
        // packageTypes and baoYangTypes both get the same list split from type. For example, "x,y"
        // gives ["x","y"] under both keys.
        dataMap["packageTypes"] =
            type?.takeIf { it.isNotBlank() }?.split(",") ?: emptyList<String>()
        dataMap["baoYangTypes"] =
            type?.takeIf { it.isNotBlank() }?.split(",") ?: emptyList<String>()
        dataMap["defaultShopId"] = shopId ?: ""
        dataMap["cardProofId"] = cardProofId ?: ""
        dataMap["sessionId"] = sessionId ?: ""

        // vehicle
        dataMap["vehicle"] = MaintenanceUtils.buildVehicleOrgJsonObject(currentCar)
        dataMap["features"] = features

        // pageParams
        val pageParamsObj = JSONObject()
        pageParamsObj.put("source", sourceElement)
        pageParamsObj.put("sourcePath", sourcePath)
        pageParamsObj.put("listStyle", getMaintenanceListStyle())
        pageParamsObj.put("pageTag", 1)
        pageParamsObj.put("elementId", elementId)
        val lastPath = AppStateManager.lastPath
        // A null or blank AppStateManager.lastPath is sent as "/startup".
        pageParamsObj.put("sourcePathUrl", if (!lastPath.isNullOrBlank()) lastPath else "/startup")
        dataMap["pageParams"] = pageParamsObj

        // These region names come from LocationHelper, separately from the LocationPrefs province
        // and city added above.
        val regionObj = JSONObject()
        regionObj.put("cityName", LocationHelper.getCity())
        regionObj.put("districtName", LocationHelper.district)
        regionObj.put("provinceName", LocationHelper.province)
        dataMap["currentRegion"] = regionObj

        // abTestResult
        val abTestResults = SpUtil.getString("Maint_AB_Results", "")
        // abTestResults is added only when the stored string is non-blank. The text must parse as
        // a JSON array, or the JSONArray constructor throws JSONException out of buildParams.
        if (!abTestResults.isNullOrBlank()) {
            dataMap["abTestResults"] = JSONArray(abTestResults)
        }

        // ext 数据：合并 completeRouteUrl 参数和 routerUrl 相关参数
        val ext = JSONObject(MaintRnParams.buildRouteParams(completeRouteUrl ?: "", routerUrl ?: ""))
        dataMap["ext"] = ext
        return dataMap
    }
}
