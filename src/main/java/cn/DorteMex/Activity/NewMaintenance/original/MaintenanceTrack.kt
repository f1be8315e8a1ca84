/*
 * Builds the payload reported when leaving or settling the maintenance page. trackReturn and
 * trackSettle both fill a fresh JSONObject through fillTrackJson, then add their own track id and
 * element name. fillTrackJson records scenes and their packages, the selection state of category
 * items, page identifiers and an ext block about the great value card. Each scene and item entry,
 * and the ext block, is stored as a JSON string rather than a nested object.
 */
package cn.DorteMex.Activity.NewMaintenance.original

import app.maintenance.pricing.hasDefaultExpandPackage
import cn.DorteMex.Activity.NewMaintenance.been.GreatValueCardBean
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceSceneDataBean
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.util.TrackUtil
import org.json.JSONArray
import org.json.JSONObject

fun trackReturn(
    priviRaModel: PriviRaDetailModel?,
    algorithmRankId: String?,
    pageInstanceId: String?,
    sourcePageInstanceId: String?,
    sourceElement: String?,
    assembleSceneList: List<MaintenanceScene>?,
    computeCategoryList: List<NewMaintenanceCategory>,
    greatValueCardBean: GreatValueCardBean?,
    changeGiftPackageBean: MaintenanceSceneDataBean?,
    pageTag: Int
) {
    val jsonObject = JSONObject()
    fillTrackJson(
        jsonObject,
        priviRaModel,
        algorithmRankId,
        pageInstanceId,
        sourcePageInstanceId,
        sourceElement,
        assembleSceneList,
        computeCategoryList,
        greatValueCardBean,
        changeGiftPackageBean,
        pageTag
    )
    // track_id is added after the shared fields. Only this id and the element name differ from
    // trackSettle.
    jsonObject.put("track_id", "a1.b9.c335.d387.clickElement")
    TrackUtil.reportClickElementObject("return", jsonObject)
}

fun fillTrackJson(
    jsonObject: JSONObject, priviRaModel: PriviRaDetailModel?, algorithmRankId: String?,
    pageInstanceId: String?, sourcePageInstanceId: String?, sourceElement: String?,
    assembleSceneList: List<MaintenanceScene>?,
    computeCategoryList: List<NewMaintenanceCategory>,
    greatValueCardBean: GreatValueCardBean?,
    changeGiftPackageBean: MaintenanceSceneDataBean?,
    pageTag: Int
) {
    // Both arrays collect entries through toString(), so they hold strings of JSON.
    val jsonArrayScenes = JSONArray()
    val jsonArrayItems = JSONArray()
    assembleSceneList?.forEach { scene ->
        val jsonObjectScene = JSONObject()
        jsonObjectScene.put("sceneId", scene.sceneId)
        // defaultSelected comes from the scene's isCheck flag and currentSelected from
        // hasDefaultExpandPackage.
        jsonObjectScene.put("defaultSelected", scene.isCheck)
        jsonObjectScene.put(
            "currentSelected",
            scene.hasDefaultExpandPackage()
        )
        val packageTypeList =
            scene.recommendPackages?.mapNotNull { it.packageType } ?: emptyList()
        jsonObjectScene.put("packageTypes", JSONArray(packageTypeList))
        jsonArrayScenes.put(jsonObjectScene.toString())

        // Each recommended package is matched to the first valid category item with the same
        // packageType. With no match, org.json drops the keys whose values are null, so the entry
        // carries only sceneId.
        scene.recommendPackages?.forEach { scenePackage ->
            val categoryItem = computeCategoryList.flattenValidCategoryItems()
                .firstOrNull { it.packageType == scenePackage.packageType }
            val jsonObjectItem = JSONObject()
            jsonObjectItem.put("packageType", categoryItem?.packageType)
            jsonObjectItem.put("defaultSelected", categoryItem?.isInitExpand)
            jsonObjectItem.put("currentSelected", categoryItem?.isDefaultExpand)
            jsonObjectItem.put("sceneId", scene.sceneId)
            jsonArrayItems.put(jsonObjectItem.toString())
        }
    }
    // Only when pageTag is 2 does every valid item whose packageType is not among the change-gift
    // package keys get added with sceneId "-1". A null bean filters nothing, and an item may also
    // already appear under its scene.
    if (pageTag == 2) {
        val changeGiftPackageSet: Collection<String?>? = changeGiftPackageBean?.collectPackageKeys()
        computeCategoryList.flattenValidCategoryItems()
            .filter { resultItem -> resultItem.packageType !in (changeGiftPackageSet ?: emptySet<String>()) }
            .forEach { resultItem ->
                val jsonObjectItem = JSONObject()
                jsonObjectItem.put("packageType", resultItem.packageType)
                jsonObjectItem.put("defaultSelected", resultItem.isInitExpand)
                jsonObjectItem.put("currentSelected", resultItem.isDefaultExpand)
                jsonObjectItem.put("sceneId", "-1")
                jsonArrayItems.put(jsonObjectItem.toString())
            }
    }
    jsonObject.put("scenes", jsonArrayScenes)
    jsonObject.put("items", jsonArrayItems)
    // A null model or field leaves that key out, because org.json removes a mapping when it is put
    // with null.
    jsonObject.put("mileage", priviRaModel?.tripDistance)
    jsonObject.put("tid", priviRaModel?.tid)
    jsonObject.put("algorithmRankId", algorithmRankId)
    jsonObject.put("pageInstanceId", pageInstanceId)
    jsonObject.put("sourcePageInstanceId", sourcePageInstanceId)
    jsonObject.put("sourceElement", sourceElement)

    val extJsonObject = JSONObject()
    val bynks = JSONArray()
    // bynks holds one entry only when the card bean exists. nkId is the first used item's pid, or
    // "" when usedItems is null or empty, and defaultSelected is always false.
    if (greatValueCardBean != null) {
        val usedItems = greatValueCardBean
            .appPageDefaultGreatCardPackage?.validCategoryItem?.usedItems
        val nkId = if (usedItems.isNullOrEmpty()) "" else usedItems[0].product?.pid
        bynks.put(
            JSONObject().apply {
                put("nkId", nkId)
                put("defaultSelected", false)
                put(
                    "currentSelected",
                    greatValueCardBean
                        .appPageDefaultGreatCardPackage?.isDefaultExpand
                )
            })
    }
    extJsonObject.put("bynks", bynks)
    extJsonObject.put("pageTag", pageTag)
    // pageType is "twostep" when isRecallOrListMerge() returns true and "onestep" otherwise.
    extJsonObject.put("pageType", if (isRecallOrListMerge()) "twostep" else "onestep")
    jsonObject.put("ext", extJsonObject.toString())

    // isNRTU is always sent as true.
    jsonObject.put("isNRTU", true)
}

fun trackSettle(
    priviRaModel: PriviRaDetailModel?,
    algorithmRankId: String?,
    pageInstanceId: String?,
    sourcePageInstanceId: String?,
    sourceElement: String?,
    assembleSceneList: List<MaintenanceScene>?,
    computeCategoryList: List<NewMaintenanceCategory>,
    greatValueCardBean: GreatValueCardBean?,
    changeGiftPackageBean: MaintenanceSceneDataBean?,
    pageTag: Int
) {
    val jsonObject = JSONObject()
    fillTrackJson(
        jsonObject,
        priviRaModel,
        algorithmRankId,
        pageInstanceId,
        sourcePageInstanceId,
        sourceElement,
        assembleSceneList,
        computeCategoryList,
        greatValueCardBean,
        changeGiftPackageBean,
        pageTag
    )
    // Same payload as trackReturn, under the settle track id and element name.
    jsonObject.put("track_id", "a1.b624.c597.d388.clickElement")
    TrackUtil.reportClickElementObject("settle", jsonObject)
}
