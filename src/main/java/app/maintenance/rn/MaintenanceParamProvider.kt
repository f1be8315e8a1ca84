/*
 * Builds the JSON request body for the "/maintenance" route from a launch bundle. buildParams
 * reads string extras, picks the car from the bundle or from the current car, converts the type
 * string and resolves a second source from the page path and the current page. It then passes
 * everything to the companion's buildParamMap, which can be called without an instance. That
 * function collects feature flags, user, location, vehicle, page and region data and stored AB
 * results into an ordered map. Several entries depend on stored switches that are read at call
 * time.
 */
package app.maintenance.rn

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.NewMaintenance.been.CurrentRegionRequestParam
import cn.DorteMex.Activity.NewMaintenance.been.PageParam
import cn.DorteMex.Activity.NewMaintenance.original.getMaintenanceListStyle
import cn.DorteMex.Activity.NewMaintenance.original.isAnyUiStyleEnabled
import cn.DorteMex.Activity.NewMaintenance.original.isAuiOrListMerge
import cn.DorteMex.Activity.NewMaintenance.original.isListMergeForVersion
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.prefetch.CachedResponse
import cn.DorteMex.prefetch.PreRequestParamLoader
import cn.DorteMex.util.SpUtil
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.baseutility.util.LocationHelper
import com.dortemex.android.models.ModelsManager
import app.location.LocationPrefs
import org.json.JSONObject
import app.albedor.PageTracker
import app.source.resolveSource

@PreRequestParamLoader(routeUrl = "/maintenance")
class MaintenanceParamProvider : CachedResponse {

    override fun buildParams(context: Context?, bundle: Bundle, urlPath: String): JSONObject {
        // Missing keys fall back to the given defaults, so absent extras reach the map as empty
        // strings rather than null.
        val baoYangTypes = bundle.getString("baoyangType", "")
        val activityId = bundle.getString("activityID", "")
        val pid = bundle.getString("pid_from_details", "")
        val productActivityId = bundle.getString("actId_from_details", "")
        // Only the exact string "1" counts as true, so "true" or a missing key gives false.
        val isTuhuRecommend = bundle.getString("isTuHuRecommend", "0") == "1"
        // A "car" key whose value is not a PriviRaDetailModel yields null rather than falling
        // back to the current car.
        val currentCar = if (bundle.containsKey("car")) {
            (bundle.getSerializable("car")) as? PriviRaDetailModel
        } else {
            ModelsManager.getInstance().getCurrentCar()
        }
        val baoYangTypesFilter = MaintenanceUtils.replaceSemicolonWithComma(baoYangTypes)
        val source = bundle.getString("sourceElement", "")
        val groupId = bundle.getString("groupId", "")
        val shopId = bundle.getString("shopId", "")
        val cardProofId = bundle.getString("cardProofId", "")
        val sourcePath = bundle.getString("sourcePath", "")
        val source2 = resolveSource(PageParam(sourcePath = sourcePath), PageTracker.currentPage)
        val mktIntentSession = bundle.getString("mktIntentSessionId", "")
        // Arguments are positional, so source2 fills sourcePath and groupId fills elementId in
        // buildParamMap.
        val map = buildParamMap(
            context,
            currentCar,
            baoYangTypesFilter,
            activityId,
            pid,
            productActivityId,
            isTuhuRecommend,
            source,
            source2,
            groupId,
            shopId,
            cardProofId,
            mktIntentSession
        )
        // Every map value is a string, so flags and numbers arrive in the JSON as text.
        return JSONObject(map)
    }

    companion object ParamBuilder {
        fun buildParamMap(
            context: Context?,
            currentCar: PriviRaDetailModel?,
            type: String?,
            activityID: String?,
            pids: String?,
            productActivityId: String?,
            isTuHuRecommend: Boolean?,
            sourceElement: String?,
            sourcePath: String? = "",
            elementId: String? = "",
            shopId: String? = "",
            cardProofId: String? = "",
            sessionId: String? = ""
        ): LinkedHashMap<String, String> {
            // Feature flags requested from the maintenance list service
            val featureId = mutableListOf<String>().apply {
                // PrioritizedPid is requested only when product ids were passed.
                if (!TextUtils.isEmpty(pids)) {
                    add("PrioritizedPid")
                }
                add("ListV2")
                add("IntelligentPackage")
                add("originalManualTrial")
                // The new-category and scene flags are sent only while some UI style is enabled.
                if (isAnyUiStyleEnabled()) {
                    add("maintenancelistNewCategory")
                    add("maintenanceListSceneSupport")
                    add("originalManualPrimaryDataRecommend")
                }
                if (isAnyUiStyleEnabled()) {
                    add("replacementStyleV2")
                }
            }
            // A LinkedHashMap keeps insertion order, so keys are emitted in the order they are set
            // below.
            val map = linkedMapOf<String, String>()
            // With a null context, the user and location keys are left out entirely rather than
            // sent empty.
            context?.let {
                if (!TextUtils.isEmpty(UserUtil.getInstance().getUserId(context))) {
                    map["userId"] = UserUtil.instance.getUserId(context)
                }
                // Province and city fall back to a fixed string when nothing is stored, while the
                // coordinates fall back to empty.
                map["province"] = LocationPrefs.getPp(context, "上海市")
                map["city"] = LocationPrefs.getPc(context, "上海市")
                map["lngBegin"] = LocationPrefs.getLng(context, "")
                map["latBegin"] = LocationPrefs.getLat(context, "")
            }
            map["activityId"] = activityID ?: ""
            map["channel"] = "Android"
            map["productIds"] = pids ?: ""
            // A null flag is sent as the text "null", not "false".
            map["showTuhuRecommend"] = isTuHuRecommend.toString()
            map["productActivityId"] = productActivityId ?: ""
            // When this switch is on, packageTypes carries the same value as baoYangTypes.
            if (isListMergeForVersion()) {
                map["packageTypes"] = type ?: ""
            }
            map["baoYangTypes"] = type ?: ""
            map["defaultShopId"] = shopId ?: ""
            map["cardProofId"] = cardProofId ?: ""
            map["sessionId"] = sessionId ?: ""
            val buildVehicleJsonString = MaintenanceUtils.buildVehicleJsonString(currentCar, -1)
            // A null vehicle string is sent as an empty value.
            map["vehicle"] = buildVehicleJsonString ?: ""
            // With pids present and no UI style enabled, this gives
            // "PrioritizedPid,ListV2,IntelligentPackage,originalManualTrial".
            map["features"] = "${featureId.joinToString(separator = ",")}"
            // The page parameters are serialized to a JSON string, so they appear as a string
            // value inside the outer object; the fourth field is "1" only when isAuiOrListMerge is
            // true.
            map["pageParams"] = JsonUtil.toJson(
                PageParam(
                    sourceElement,
                    getMaintenanceListStyle(),
                    sourcePath,
                    if (isAuiOrListMerge()) "1" else "",
                    elementId
                )
            )
            // The region comes from LocationHelper rather than the context, so it is present even
            // when the context is null.
            map["currentRegion"] = JsonUtil.toJson(
                CurrentRegionRequestParam(
                    LocationHelper.getCity(),
                    LocationHelper.address,
                    LocationHelper.province
                )
            )
            val abResults: String? = SpUtil.getString("Maint_AB_Results", "")
            // The AB results are attached only when the stored string is non-blank, so an empty or
            // whitespace-only value omits the key.
            if (abResults?.isBlank() == false) {
                map["abTestResults"] = abResults
            }
            return map
        }
    }
}
