/*
 * Builds analytics payloads for the maintenance page and hands them to TrackUtil's click and show
 * reporters, or to EventTracker.track2 for alert, listing and adaptation events. Each function
 * fills a fresh JSONObject with a fixed or caller-given track_id and the event's fields, and turns
 * null strings into "" where it uses the elvis operator. Several functions read shared page state
 * at call time instead of taking it as arguments: MaintenanceStore.categories,
 * MaintenanceStore.pageStyle and MaintenanceGlobalState.priviRaDetail. The builder functions turn
 * selected category items and maintenance scenes into JSONArrays whose elements are JSON text
 * strings that group product pids by package type and scene; callers put these arrays under
 * "exts".
 */
package cn.DorteMex.Activity.NewMaintenance.original

import app.maintenance.pricing.getRecommendedCategories
import cn.DorteMex.Activity.NewMaintenance.been.GreatValueCardBean
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceSceneDataBean
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceGlobalState
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.util.TrackUtil
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.router.api.FilterRouterAtivityEnums
import org.json.JSONArray
import org.json.JSONObject

/**
 * Coupon clicks send content unchanged; showMaintenanceCoupon reports the matching show event with
 * the same element id.
 */
internal fun clickMaintenanceCoupon(content: String) {
    TrackUtil.reportClickElementObject(
        "maintainance_coupon",
        JSONObject().apply {
            put("track_id", "a1.b9.c1722.clickElement")
            put("content", content)
        }
    )
}

/**
 * A null tabId or sourceElement is sent as "" rather than dropped, so the payload always has both
 * keys.
 */
internal fun clickTab(tabId: String?, sourceElement: String?) {
    TrackUtil.reportClickElementObject(
        "tab_click",
        JSONObject().apply {
            put("track_id", "a1.b9.c2053.clickElement")
            put("sourceElement", sourceElement ?: "")
            put("content", tabId ?: "")
        }
    )
}

/**
 * Fixed click event that carries only its track id.
 */
internal fun clickBaoyangCart() {
    TrackUtil.reportClickElementObject(
        "baoyang_cart",
        JSONObject().apply {
            put("track_id", "a1.b9.c1860.clickElement")
        }
    )
}

/**
 * The exts key is written only when subItems is non-null; with the default null the event carries
 * just track_id and clickUrl.
 */
internal fun clickScenesQuestion(
    clickUrl: String,
    subItems: JSONArray? = null,
) {
    TrackUtil.reportClickElementObject(
        "scenesquestion",
        JSONObject().apply {
            put("track_id", "a1.b9.c324.clickElement")
            put("clickUrl", clickUrl)
            if (subItems != null) {
                put("exts", subItems)
            }
        }
    )
}

/**
 * Field names differ from parameter names: pid is sent as "scene", positionIndex as "type" and
 * extra as "clickUrl", and each null becomes "". itemIndex is put as the given Number.
 */
internal fun showCellScene(pid: String?, itemIndex: Number, positionIndex: String?, extra: String?) {
    TrackUtil.reportShowElementObject(
        "cell_scene",
        JSONObject().apply {
            put("track_id", "a1.b9.c1853.showElement")
            put("scene", pid ?: "")
            put("itemIndex", itemIndex)
            put("type", positionIndex ?: "")
            put("clickUrl", extra ?: "")
        }
    )
}

/**
 * Show counterpart of clickMaintenanceCoupon, with the same element id and content field.
 */
internal fun showMaintenanceCoupon(content: String) {
    TrackUtil.reportShowElementObject(
        "maintainance_coupon",
        JSONObject().apply {
            put("track_id", "a1.b9.c1722.showElement")
            put("content", content)
        }
    )
}

/**
 * Sends a show event whose element id and track id both come from the caller, with no other
 * fields.
 */
internal fun showTrackedElement(trackId: String, elementId: String) {
    TrackUtil.reportShowElementObject(
        elementId,
        JSONObject().apply {
            put("track_id", trackId)
        }
    )
}

/**
 * contents is wrapped as a JSONArray in list order; an empty list gives an empty array, not a
 * missing key.
 */
internal fun showTabContents(contents: List<String>, sourceElement: String?) {
    TrackUtil.reportShowElementObject(
        "tab_show",
        JSONObject().apply {
            put("track_id", "a1.b9.c2053.showElement")
            put("sourceElement", sourceElement ?: "")
            put("contents", JSONArray(contents))
        }
    )
}

/**
 * contents becomes a JSONArray in list order, and type is passed through as given.
 */
internal fun showRecommendContents(contents: List<String>, type: String) {
    TrackUtil.reportShowElementObject(
        "rmd_cont",
        JSONObject().apply {
            put("track_id", "a1.b9.c1771.showElement")
            put("contents", JSONArray(contents))
            put("type", type)
        }
    )
}

/**
 * Unlike the other click reporters, this payload has no track_id; exts is added only when subItems
 * is given.
 */
internal fun updateOriginalItemNum(action: String, PID: String, count: String, subItems: JSONArray? = null) {
    TrackUtil.reportClickElementObject(
        "maintenance_original_item_update_num",
        JSONObject().apply {
            put("action", action)
            put("PID", PID)
            put("count", count)
            if (subItems != null) {
                put("exts", subItems)
            }
        }
    )
}

/**
 * Reads the current categories from MaintenanceStore and keeps the default-expanded items whose
 * package type this scene recommends. It then emits one exts entry per distinct package type.
 * Example: recommendPackages with types [A, B, A] gives two entries, A then B. A type with no
 * matching product items still gets an entry, with an empty pids list. Null recommendPackages
 * gives an empty exts array.
 */
internal fun trackCheckDetail(maintenanceScene: MaintenanceScene) {
    TrackUtil.reportClickElementObject(
        "checkdetail",
        JSONObject().apply {
            put("track_id", "a1.b624.c586.clickElement")
            put("url", "/maintenance")
            val sceneSelectedResultPackageTypeMap = maintenanceScene.recommendPackages?.map { it.packageType } ?: emptyList()
            val sceneItemSelectResults = collectDefaultExpandedItems(MaintenanceStore.categories).filter { sceneSelectedResultPackageTypeMap.contains(it.packageType) }
            put("exts", JSONArray().apply {
                sceneSelectedResultPackageTypeMap.distinct().forEach {
                    // This is computed over the scene's matching categories of the current package
                    // type only, so each entry carries the pids of its own type.
                    val resultProducts = sceneItemSelectResults.filter { p -> p.packageType == it }.flatMap { it.usedItems }.filter { it.resultType == MaintenanceItemResultType.PRODUCT.value }
                    val bean = PackageTypeTrackerFlatBean(
                        itemType = "",
                        sceneID = maintenanceScene.sceneId,
                        packageType = it,
                        pids = resultProducts.map { it.product.pid }
                    )
                    // The bean is serialized by JsonUtil, parsed back into a JSONObject and
                    // converted to its string form, so each exts element is a JSON text string
                    // rather than a nested object.
                    put(JSONObject(JsonUtil.toJsonString(bean)).toString())
                }
            })
        }
    )
}

/**
 * Alert events go through EventTracker rather than TrackUtil, and the page url comes from the
 * maintenance router entry.
 */
internal fun showBonusAlert(
    alertContent: String,
    content: String,
    action: String,
    alertTitle: String
) {
    EventTracker.getInstance().track2(
        "alert",
        JSONObject().apply {
            put("alertContent", alertContent)
            put("content", content)
            put("action", action)
            put("alertTitle", alertTitle)
            put("pageUrl", FilterRouterAtivityEnums.maintenance.format)
            // The bonus recommend page style selects its own track id; every other page style uses
            // the default maintenance alert id.
            put("track_id", if (MaintenanceStore.pageStyle == PageStyle.BONUS_RECOMMEND_PAGE) "a1.b624.c587.alert" else "a1.b9.c325.alert")
        }
    )
}

/**
 * Deletion clicks carry the item label and its PID under a fixed track id and url.
 */
internal fun clickDeleteItem(item: String, pid: String) {
    TrackUtil.reportClickElementObject(
        "by_delete",
        JSONObject().apply {
            put("track_id", "a1.b9.c324.d222.clickElement")
            put("url", "/maintenance")
            put("item", item)
            put("PID", pid)
        }
    )
}

/**
 * Listing clicks are sent through EventTracker. carID, vehicleId and tid are read from
 * MaintenanceGlobalState.priviRaDetail at call time rather than passed in.
 */
internal fun clickListingItem(
    pageUrl: String,
    clickUrl: String,
    itemIdStr: String,
    itemName: String,
    clickArea: String,
    pageIndex: Boolean,
    subItems: JSONArray? = null,
    isMergedList: Boolean = false,
    extra: String? = "",
) {
    EventTracker.getInstance().track2(
        "clickListing",
        JSONObject().apply {
            put("pageUrl", pageUrl)
            put("carID", MaintenanceGlobalState.priviRaDetail.pkid)
            put("clickUrl", clickUrl)
            put("itemIdStr", itemIdStr)
            put("vehicleId", MaintenanceGlobalState.priviRaDetail.vehicleID)
            put("itemName", itemName)
            put("tid", MaintenanceGlobalState.priviRaDetail.tid)
            put("clickArea", clickArea)
            // With org.json, putting a null value removes the key, so a null extra leaves out
            // itemType, while the default "" sends an empty value.
            put("itemType", extra)
            if (subItems != null) {
                put("exts", subItems)
            }
            // pageIndex is reported under the isOriginal key.
            put("isOriginal", pageIndex)
            // The page style is checked first, so on the bonus recommend page the bonus id is used
            // even when isMergedList is true. Otherwise isMergedList chooses the merged-list id
            // over the default one.
            put("track_id", if (MaintenanceStore.pageStyle == PageStyle.BONUS_RECOMMEND_PAGE) "a1.b624.c586.clickListing" else if (isMergedList) "a1.b757.c1486.clickListing" else "a1.b9.c324.clickListing")
        }
    )
}

/**
 * Generic click reporter for the maintenance page: the caller supplies both element id and track
 * id, url is fixed, and content defaults to "".
 */
internal fun clickCustomElement(
    trackId: String,
    elementId: String,
    content: String = ""
) {
    TrackUtil.reportClickElementObject(
        elementId,
        JSONObject().apply {
            put("track_id", trackId)
            put("url", "/maintenance")
            put("content", content)
        }
    )
}

/**
 * Reports the next-step click with the total price and an exts array describing the recommended
 * scene and category selections. fillTrackJson then adds more fields to the same JSONObject.
 */
internal fun clickNextStep(
    totalPrice: Double,
    priviRaDetail: PriviRaDetailModel?,
    bizFrom: String?,
    trackElement: String?,
    schemeUrl: String?,
    sceneId: String?,
    maintenanceScenes: List<MaintenanceScene>?,
    computeCategoryList: List<NewMaintenanceCategory>,
    greatValueCardBean: GreatValueCardBean?,
    singleSceneSelectedResult: MaintenanceSceneDataBean?,
    recommendType: Int
) {
    TrackUtil.reportClickElementObject(
        "next",
        JSONObject().apply {
            put("track_id", "a1.b9.c336.d138.clickElement")
            put("url", "/maintenance")
            put("sellPrice", totalPrice)
            // getRecommendedCategories mixes MaintenanceScene and NewCategoryItem entries, which
            // are separated by type below. allCategories is the flattened list of valid items from
            // the store's current categories.
            val expandableCategories = getRecommendedCategories()
            val allCategories = flattenValidCategoryItems(MaintenanceStore.categories)

            put("exts", JSONArray().apply {
                // This local list shadows the maintenanceScenes parameter only inside this
                // JSONArray block; the fillTrackJson call below still receives the parameter.
                val maintenanceScenes =
                    expandableCategories.filterIsInstance<MaintenanceScene>()
                val allSelectedSceneItemPackageTypeMap =
                    maintenanceScenes.mapNotNull { it.recommendPackages }.flatten()
                        .mapNotNull { it.packageType }
                // In the first pass, only categories whose package type is recommended by some
                // recommended scene are grouped by scene.
                val sceneItemSelectResults = allCategories.filter { allSelectedSceneItemPackageTypeMap.contains(it.packageType) }
                buildSceneTrackerExts(sceneItemSelectResults, maintenanceScenes, "").let {
                    // Entries are copied one by one so that exts stays a single flat array rather
                    // than an array of nested arrays.
                    for (i in 0 until it.length()) {
                        put(it.opt(i))
                    }
                }

                // The second pass passes no scenes, so every recommended category item is reported
                // under an empty sceneId.
                val recommendProject = expandableCategories.filterIsInstance<NewCategoryItem>()
                buildSceneTrackerExts(
                    recommendProject,
                    maintenanceScenes = emptyList<MaintenanceScene>(),
                    itemType = ""
                ).let {
                    for (i in 0 until it.length()) {
                        put(it.opt(i))
                    }
                }
            })

            // Runs after exts is written and fills the same JSONObject with the page, scene and
            // card context passed to clickNextStep.
            fillTrackJson(
                this,
                priviRaDetail,
                bizFrom,
                trackElement,
                schemeUrl,
                sceneId,
                maintenanceScenes,
                computeCategoryList,
                greatValueCardBean,
                singleSceneSelectedResult,
                recommendType
            )
        }
    )
}

/**
 * Both content and tab default to "", so omitted arguments are sent as empty strings.
 */
internal fun clickNavTab(content: String = "", tab: String = "") {
    TrackUtil.reportClickElementObject(
        "nav_tab2",
        JSONObject().apply {
            put("track_id", "a1.b624.c589.d172.clickElement")
            put("url", "/maintenance")
            put("content", content)
            put("tab", tab)
        }
    )
}

/**
 * Returns one JSON-string entry per scene that has recommended packages, built by
 * buildExpandableSceneArray with confirmOrder set to true.
 */
internal fun buildConfirmOrderScenes(
    selectedCategoryItems: List<NewCategoryItem>,
    maintenanceScenes: List<MaintenanceScene>
): JSONArray {
    return buildExpandableSceneArray(
        selectedCategoryItems,
        maintenanceScenes,
        confirmOrder = true
    )
}

/**
 * Shorthand for buildSceneTrackerExts with an empty itemType.
 */
internal fun buildSceneExts(
    selectedCategoryItems: List<NewCategoryItem>,
    maintenanceScenes: List<MaintenanceScene>
): JSONArray = buildSceneTrackerExts(selectedCategoryItems, maintenanceScenes, "")

/**
 * Groups product pids by package type for each scene. Each scene claims the package types it
 * shares with categoryItems, and types claimed by no scene follow under an empty sceneId. Example:
 * items of types A, B and C, with scene S1 recommending [A] and S2 recommending [A, B], give S1/A,
 * S2/A, S2/B and then ""/C. A's pids appear under both scenes.
 */
internal fun buildSceneTrackerExts(
    categoryItems: List<NewCategoryItem>,
    maintenanceScenes: List<MaintenanceScene>,
    itemType: String? = ""
): JSONArray {
    // The order of this list sets the order of the unclaimed types at the end.
    val sceneItemSelectResultPackageTypeMap = categoryItems.map { it.packageType }
    val itemSelectScenes = ArrayList<SceneTrackerBean>()
    val allSelectedSceneItemPackageTypeMap = ArrayList<String?>()
    maintenanceScenes.forEach { maintenanceScene ->
        val sceneSelectedResultPackageTypeMap = maintenanceScene.recommendPackages?.map { it.packageType } ?: emptyList()
        // intersect drops duplicates and keeps the order of first appearance in categoryItems, not
        // the order of the scene's recommendPackages.
        val intersect = sceneItemSelectResultPackageTypeMap.intersect(sceneSelectedResultPackageTypeMap)
        val curSelectedSceneItemPackageTypeMap = intersect.toList()
        // Every claimed type is recorded so the leftover pass can exclude it. A type claimed by
        // several scenes is recorded more than once, which does not change the subtraction.
        allSelectedSceneItemPackageTypeMap.addAll(curSelectedSceneItemPackageTypeMap)
        val mapNotNull = curSelectedSceneItemPackageTypeMap.distinct().map {
            // Only used items whose resultType is PRODUCT contribute pids; a claimed type with no
            // products still yields an entry with an empty pids list.
            val resultProducts = categoryItems.filter { p -> p.packageType == it }.flatMap { it.usedItems }.filter { it.resultType == MaintenanceItemResultType.PRODUCT.value }
            PackageTypeTrackerBean(
                packageType = it,
                pids = resultProducts.map { it.product.pid }
            )
        }

        // A scene is added even when its intersection is empty; its empty packageTypes list then
        // produces no flattened entry.
        itemSelectScenes.add(SceneTrackerBean(itemType, maintenanceScene.sceneId, mapNotNull))
    }

    // package types not covered by any scene are reported with an empty scene id
    val curSelectedSceneItemPackageTypeMap = sceneItemSelectResultPackageTypeMap.subtract(allSelectedSceneItemPackageTypeMap)
    val distinct = curSelectedSceneItemPackageTypeMap.distinct()
    val mapNotNull = distinct.map {
        val resultProducts = categoryItems.filter { p -> p.packageType == it }.flatMap { it.usedItems }.filter { it.resultType == MaintenanceItemResultType.PRODUCT.value }
        SceneTrackerBean(itemType, "", listOf(
            PackageTypeTrackerBean(
                packageType = it,
                pids = resultProducts.map { it.product.pid }
            )
        ))
    }
    // Each combination of itemType, sceneId, packageType and pids becomes one flat bean: scenes
    // come in input order, then the unclaimed types. A null packageTypes list on a tracker bean is
    // skipped.
    val timeSelectScenes = ArrayList<PackageTypeTrackerFlatBean>().apply {
        (itemSelectScenes + mapNotNull).forEach {
            it.packageTypes?.forEach { p ->
                add(PackageTypeTrackerFlatBean(it.itemType, it.sceneId, p.packageType, p.pids))
            }
        }
    }
    return JSONArray().apply {
        timeSelectScenes.forEach {
            // Elements are JSON text strings made by a JsonUtil round trip, the same format as
            // trackCheckDetail's exts.
            put(JSONObject(JsonUtil.toJsonString(it)).toString())
        }
    }
}

/**
 * Same as buildConfirmOrderScenes, but passes confirmOrder as false.
 */
internal fun buildSceneArrayWithoutConfirm(
    selectedCategoryItems: List<NewCategoryItem>,
    maintenanceScenes: List<MaintenanceScene>
): JSONArray {
    return buildExpandableSceneArray(
        selectedCategoryItems,
        maintenanceScenes,
        confirmOrder = false
    )
}

/**
 * Builds a one-element array for a single pid, with itemType fixed to "pid". A null scene gives a
 * null sceneId, a null category gives an empty packageType, and a null pid gives a null pids list
 * rather than a list holding null. The fifth bean argument is always null, and bynkPid is passed
 * through.
 */
internal fun buildPidTrackerArray(
    categoryItem: NewCategoryItem?,
    maintenanceScene: MaintenanceScene?,
    pid: String?,
    bynkPid: String? = ""
): JSONArray {
    return JSONArray().apply {
        put(
            JSONObject(
                JsonUtil.toJsonString(
                    PackageTypeTrackerFlatBean(
                        "pid",
                        maintenanceScene?.sceneId,
                        categoryItem?.packageType ?: "",
                        pid?.let { listOf(it) },
                        null,
                        bynkPid
                    )
                )
            ).toString()
        )
    }
}

/**
 * Emits one JSON-string entry per scene with a non-empty recommendPackages list; scenes without
 * one are skipped.
 */
internal fun buildExpandableSceneArray(
    selectedCategoryItems: List<NewCategoryItem>,
    maintenanceScenes: List<MaintenanceScene>,
    confirmOrder: Boolean
): JSONArray {
    return JSONArray().apply {
        // index is the scene's position in the full input list, so skipped scenes leave gaps. For
        // example, scenes [S0 without packages, S1] produce a single entry with index 1.
        maintenanceScenes.forEachIndexed { index, maintenanceScene ->
            val sceneSelectedResultPackageTypeMap = maintenanceScene.recommendPackages?.map { it.packageType }
            if (!sceneSelectedResultPackageTypeMap.isNullOrEmpty()) {
                put(JSONObject().apply {
                    put("sceneId", maintenanceScene.sceneId)
                    put("support", maintenanceScene.isSupport)
                    put("index", index)
                    // expand is true only if at least one selected item both belongs to one of the
                    // scene's package types and is default-expanded; an empty selection gives
                    // false.
                    put("expand", selectedCategoryItems.any {
                        sceneSelectedResultPackageTypeMap.contains(it.packageType) &&
                            it.isDefaultExpand
                    })
                    // packageTypes lists the scene's types as given, including repeats.
                    put("packageTypes", JSONArray(sceneSelectedResultPackageTypeMap))
                    // pageTag is written only when hasPrimaryData() is true: 1 for a scene in the
                    // primary list, 2 otherwise. Without primary data the key is absent.
                    if (hasPrimaryData()) {
                        val isInPrimaryList = (
                            maintenanceScene
                        ).isSceneInPrimaryList
                        val pageTag = if (isInPrimaryList) 1 else 2
                        put("pageTag", pageTag)
                    }
                }.toString())
            }
        }
    }
}

/**
 * Reports the slide items shown for one PID; the items keep their list order in the JSON array.
 */
internal fun showBySlide(items: List<String>, pid: String) {
    TrackUtil.reportShowElementObject(
        "by_slide",
        JSONObject().apply {
            put("track_id", "a1.b9.c324.d221.showElement")
            put("url", "/maintenance")
            put("items", JSONArray(items))
            put("PID", pid)
        }
    )
}

/**
 * Show-side counterpart of clickCustomElement, with the same url and content fields and content
 * defaulting to "".
 */
internal fun showTrackedContent(
    trackId: String,
    elementId: String,
    content: String = ""
) {
    TrackUtil.reportShowElementObject(
        elementId,
        JSONObject().apply {
            put("track_id", trackId)
            put("url", "/maintenance")
            put("content", content)
        }
    )
}

/**
 * Unlike showBonusAlert, the track id here is fixed and does not depend on the page style.
 */
internal fun showMaintenanceAlert(
    alertContent: String,
    content: String,
    action: String,
    alertTitle: String
) {
    EventTracker.getInstance().track2(
        "alert",
        JSONObject().apply {
            put("alertContent", alertContent)
            put("content", content)
            put("action", action)
            put("alertTitle", alertTitle)
            put("pageUrl", FilterRouterAtivityEnums.maintenance.format)
            put("track_id", "a1.b9.c982.alert")
        }
    )
}

/**
 * Same fields as showMaintenanceAlert plus clickUrl, under its own fixed track id.
 */
internal fun showMaintenanceAlertWithClick(
    alertContent: String,
    content: String,
    action: String,
    alertTitle: String,
    clickUrl: String
) {
    EventTracker.getInstance().track2(
        "alert",
        JSONObject().apply {
            put("alertContent", alertContent)
            put("content", content)
            put("action", action)
            put("clickUrl", clickUrl)
            put("alertTitle", alertTitle)
            put("pageUrl", FilterRouterAtivityEnums.maintenance.format)
            put("track_id", "a1.b9.c327.alert")
        }
    )
}

/**
 * Minimal alert event that carries only the action, the page url and the caller's track id.
 */
internal fun showAlertByAction(action: String, trackId: String) {
    EventTracker.getInstance().track2(
        "alert",
        JSONObject().apply {
            put("action", action)
            put("pageUrl", FilterRouterAtivityEnums.maintenance.format)
            put("track_id", trackId)
        }
    )
}

internal fun showFullAlert(
    content: String,
    clickUrl: String,
    alertTitle: String,
    alertContent: String,
    action: String,
    trackId: String
) {
    EventTracker.getInstance().track2(
        "alert",
        JSONObject().apply {
            put("content", content)
            put("clickUrl", clickUrl)
            put("alertTitle", alertTitle)
            put("alertContent", alertContent)
            put("action", action)
            put("pageUrl", FilterRouterAtivityEnums.maintenance.format)
            put("track_id", trackId)
        }
    )
}

/**
 * The page goes under "url" rather than the "pageUrl" used by the alert events, and a null
 * priviRaDetail sends an empty tid. businessLine and item are fixed literals.
 */
internal fun showAdaptationAlert(reason: String, priviRaDetail: PriviRaDetailModel?) {
    EventTracker.getInstance().track2(
        "adaptation",
        JSONObject().apply {
            put("businessLine", "超值卡")
            put("reason", reason)
            put("url", FilterRouterAtivityEnums.maintenance.format)
            put("track_id", "a1.b9.adaptation")
            put("tid", priviRaDetail?.tid ?: "")
            put("item", "bynk")
        }
    )
}

/**
 * Click counterpart of showCellScene, with the same field mapping and null handling; only the
 * track id differs.
 */
internal fun clickCellScene(
    pid: String?,
    itemIndex: Number,
    positionIndex: String?,
    extra: String?,
) {
    TrackUtil.reportClickElementObject(
        "cell_scene",
        JSONObject().apply {
            put("track_id", "a1.b9.c1853.clickElement")
            put("scene", pid ?: "")
            put("itemIndex", itemIndex)
            put("type", positionIndex ?: "")
            put("clickUrl", extra ?: "")
        }
    )
}
