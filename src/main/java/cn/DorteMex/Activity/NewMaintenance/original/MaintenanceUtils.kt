/*
 * Top-level helpers for the maintenance screen that read package and scene data and turn it into
 * lists, labels, offsets and order payloads. Many of them read the shared
 * MaintenanceStore.maintenanceData and its categories instead of taking them as parameters, so
 * they return empty, null or false until that store is filled. findFirstExpandedCategoryType
 * replaces MaintenanceStore.fullCategories, which getNextCategoryType then walks, so the first
 * must run before the second. Two pieces keep state in SpUtil: the last show date of each tag
 * icon, and a per-distance cache of randomly generated percent text. The remaining functions are
 * stateless conversions.
 */
package cn.DorteMex.Activity.NewMaintenance.original

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceSceneDataBean
import cn.DorteMex.Activity.NewMaintenance.been.MileagePercent
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.Activity.NewMaintenance.been.PackageBean
import cn.DorteMex.Activity.NewMaintenance.been.PackageOrderType
import cn.DorteMex.Activity.NewMaintenance.been.PartMerged
import cn.DorteMex.Activity.NewMaintenance.been.PrimaryDataType
import cn.DorteMex.Activity.NewMaintenance.been.PrimaryRecommendData
import cn.DorteMex.Activity.NewMaintenance.been.SceneCheckForType
import cn.DorteMex.Activity.NewMaintenance.been.SceneType
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.util.AppState
import cn.DorteMex.util.SpUtil
import cn.DorteMex.util.TextUtil
import cn.dortemex.util.DisplayUtil
import cn.dortemex.util.parseIntOrZero
import com.dortemex.android.maintenance.R
import app.support.GsonUtils2
import app.maintenance.pricing.collectRecommendIds
import app.router3.Router2
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.random.Random
import org.json.JSONArray
import org.json.JSONObject

/**
 * 收集所有默认展开的包，超值卡默认包展开时放在最前
 */
fun collectDefaultExpandedItems(
    originalList: List<NewMaintenanceCategory>
): List<NewCategoryItem> {
    // Each item is swapped for its validCategoryItem before filtering, so the expand flag is read
    // from that object and not from the raw item.
    val allItems = originalList
        .flatMap { it.items }
        .map { it.validCategoryItem }

    val regularExpanded = allItems.filter { it.isDefaultExpand }

    val giftCards = MaintenanceStore.greatValueCard
    val giftCardPackage = giftCards?.appPageDefaultGreatCardPackage
    // The gift-card package is checked on its own flag and is never filtered out of
    // regularExpanded, so it comes first when expanded.
    return if (giftCardPackage?.isDefaultExpand == true) {
        listOf(giftCardPackage.validCategoryItem) + regularExpanded
    } else {
        regularExpanded
    }
}

fun NewMaintenanceItem.getPartDisplayName(): String {
    return when (baoYangType) {
        "jv", "qv", "rv", "jiyou" -> "换$zhName"
        else -> zhName
    }
}

/**
 * Adds up the leading digit of each unit times its count, over PRODUCT items of this part type;
 * for example unit "4L" with count "2" gives 8, and a blank unit adds 0.
 */
fun NewMaintenanceItem.countMatchingUnits(newCategoryItem: NewCategoryItem): Int {
    return newCategoryItem.usedItems
        .filter { it.resultType == MaintenanceItemResultType.PRODUCT.value }
        .filter { it.baoYangType == baoYangType }
        .map { it.product }
        .sumOf { product ->
            val unit = product.unit
            if (unit.isNullOrBlank()) {
                0
            } else {
                unit.first().toString().parseIntOrZero() * TextUtil.parseIntegerSafe(product.count)
            }
        }
}

//跳转保养渠道页面
fun openChannelDetails(item: NewCategoryItem?, url: String?, context: Context) {

    val parts = JSONObject()
    val products = JSONArray()

    // Builds {"parts":[{"partType","products":[{"count","skuId"}]}],"packageType","checked"};
    // groupBy keeps part types in the order they first appear.
    item?.items?.let { partList ->
        val groupedParts = partList.groupBy { it.baoYangType }

        groupedParts.forEach { (baoYangType, items) ->
            val partsObj = JSONObject()
            val productsArray = JSONArray()

            items.forEach { part ->
                val productObj = JSONObject()
                productObj.put("count", part.product.count)
                productObj.put("skuId", part.product.pid)
                productsArray.put(productObj)
            }
            partsObj.put("partType", baoYangType)
            partsObj.put("products", productsArray)
            products.put(partsObj)
        }
    }
    // With a null item, "parts" is an empty array, and because org.json drops a key whose value is
    // null, packageType and checked are left out.
    parts.put("parts", products)
    parts.put("packageType", item?.packageType)
    parts.put("checked", item?.isDefaultExpand)
    val activityUrl = url.takeUnless { it.isNullOrEmpty() }
        ?: "tuhu:///rn/repair/channelDetails?needLogin=true"

    // The JSON text is appended after "&", which relies on the URL already having a query string,
    // as the default one does.
    Router2.fromUrl(activityUrl.plus("&repairPackageItem=${parts}")).open(context)

}

/**
 * A null store gives null, which is not equal to 0, so this is false; a scene missing from the
 * list gives -1 and is also false.
 */
val MaintenanceScene.isFirstScene: Boolean
    get() = MaintenanceStore.maintenanceData?.maintSceneData?.maintScenes?.indexOfFirst { it.sceneId == this.sceneId } == 0

val PackageBean.isMainPackage: Boolean
    get() = mainPackage == 1

val MaintenanceScene.isSceneInPrimaryList: Boolean
    get() {
        val primaryList = MaintenanceStore.maintenanceData?.maintSceneData?.primaryDataList
        val primaryScenes: List<String> = primaryList?.filter {
            it.type == PrimaryDataType.SCENE.value
        }?.mapNotNull { it.primaryId } ?: emptyList()
        return sceneId in primaryScenes
    }

/**
 * 判断当前包是否在智能推荐中
 */
fun NewCategoryItem.isPackageRecommended(newMaintenanceData: NewMaintenanceData?): Boolean {
    // These two package types count as recommended no matter what the scene data holds.
    if (packageType == "bynk" || packageType == "nkdk") {
        return true
    }

    val scenes = newMaintenanceData?.maintSceneData

    // 获取场景推荐的包类型（通过 PrimaryDataList）
    val sceneRecommendTypes = scenes?.primaryDataList
        ?.filter { it.type == PrimaryDataType.PACKAGE.value }
        ?.mapNotNull { it.primaryId } ?: emptyList()

    // 获取场景 ID 列表
    val sceneIds = scenes?.primaryDataList
        ?.filter { it.type == PrimaryDataType.SCENE.value }
        ?.mapNotNull { it.primaryId } ?: emptyList()

    // 获取场景 RecommendPackages 中的包类型（通过场景推荐）
    val sceneRecommendPackageTypes = scenes?.maintScenes
        ?.filter { it.sceneId in sceneIds }
        ?.mapNotNull { it.recommendPackages }// 提取每个场景的 recommendPackages
        ?.flatten()
        ?.mapNotNull { it.packageType } ?: emptyList()

    // The union of packages named directly as PACKAGE primaries and packages recommended by scenes
    // that are named as SCENE primaries.
    val recommendTypes = sceneRecommendTypes + sceneRecommendPackageTypes
    // 判断包类型是否在推荐列表中
    return recommendTypes.contains(packageType)
}


/**
 * 检查是否存在 inAdapteReason 信息
 */
fun NewCategoryItem?.hasInAdapteReason() = this?.inAdapteReason.isNullOrBlank().not()
        && this?.inAdapteReasonModel != null

/**
 * 归类场景
 */
val MaintenanceSceneDataBean.primaryScenes: List<MaintenanceScene>
    get() {
        // This and nonPrimaryScenes split maintScenes into two complementary lists, both keeping
        // maintScenes order.
        val primaryScenes: MutableList<String> = primaryDataList?.filter {
            it.type == PrimaryDataType.SCENE.value
        }?.mapNotNull { it.primaryId }?.toMutableList() ?: mutableListOf()
        return maintScenes?.filter { it.sceneId in primaryScenes } ?: emptyList()
    }

/**
 * Writes today's date only when getStaleTagIcon returns a tag, under the key for whichever tag
 * that was, which restarts its more-than-three-day wait.
 */
fun saveTagIconShowDate(hasXby: Boolean) {
    val dateFormat: SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    val currentDate: String = dateFormat.format(Date())
    getStaleTagIcon(hasXby)?.let {
        when (it.first) {
            "dbyTag" -> SpUtil.put("maintenance_dby_tag_icon_show_date", currentDate)
            else -> SpUtil.put("maintenance_by_tag_icon_show_date", currentDate)
        }
    }

}

/**
 * Not-recommended types get key size+1 and sort after all recommended ones; sortedWith is stable,
 * so ties keep their order. For example, with recommended [a,b], input [c,b,a] gets keys 3,2,1 and
 * becomes [a,b,c].
 */
fun List<PackageOrderType>.sortByRecommendIndex(
    maintenanceScenes: MutableList<MaintenanceScene>
) = if (maintenanceScenes.isNotEmpty()) sortedWith(compareBy<PackageOrderType> { orderType ->
    val recommendTypes = maintenanceScenes.flatMap {
        it.recommendPackages ?: emptyList()
    }.mapNotNull { it.packageType }
    val index = if (recommendTypes.contains(orderType.packageType)) {
        recommendTypes.indexOf(orderType.packageType)
    } else {
        recommendTypes.size
    }
    index + 1
}) else this

/**
 * When hasXby is true the dby tag is checked first; if it is not due, the check falls through to
 * the regular tag, so at most one tag is returned.
 */
fun getStaleTagIcon(hasXby: Boolean): Pair<String, Int>? {
    if (hasXby) {
        val day = SpUtil.get("maintenance_dby_tag_icon_show_date", "")
        if (day.isBlank()) {
            return "dbyTag" to R.drawable.icon_dby_tag_tip
        }

        val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val calendar: Calendar = Calendar.getInstance()
        calendar.time = Date()
        val today = calendar.timeInMillis
        calendar.time = dateFormat.parse(day)
        val lastDay = calendar.timeInMillis
        // Whole days between now and midnight of the stored day; a date stored four days ago gives
        // 4, so the tag is due again.
        val diff = (today - lastDay) / (1000 * 60 * 60 * 24)

        if (diff > 3) {
            return "dbyTag" to R.drawable.icon_dby_tag_tip
        }
    }

    val day = SpUtil.get("maintenance_by_tag_icon_show_date", "")
    if (day.isBlank()) {
        return "byTag" to R.drawable.icon_by_tag_tip
    }

    val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    val calendar: Calendar = Calendar.getInstance()
    calendar.time = Date()
    val today = calendar.timeInMillis
    calendar.time = dateFormat.parse(day)
    val lastDay = calendar.timeInMillis
    val diff = (today - lastDay) / (1000 * 60 * 60 * 24)

    if (diff > 3) {
        return "byTag" to R.drawable.icon_by_tag_tip
    }
    return null
}

/**
 * 非归类场景
 */
val MaintenanceSceneDataBean.nonPrimaryScenes: List<MaintenanceScene>
    get() {
        val primaryScenes: MutableList<String> = primaryDataList?.filter {
            it.type == PrimaryDataType.SCENE.value
        }?.mapNotNull { it.primaryId }?.toMutableList() ?: mutableListOf()
        return maintScenes?.filter { it.sceneId !in primaryScenes } ?: emptyList()
    }

fun List<MaintenanceScene>.findPackageScene(): MaintenanceScene? {
    val packageScenes = this.filter {
        it.checkFor == SceneCheckForType.PACKAGE.value
    }

    val primaryScenes: MutableList<String> = MaintenanceStore.maintenanceData
        ?.maintSceneData?.primaryDataList?.filter {
            it.type == PrimaryDataType.SCENE.value
        }?.mapNotNull { it.primaryId }?.toMutableList() ?: mutableListOf()

    return packageScenes.find { it.sceneId in primaryScenes }
}

/**
 * Picks a value in [96.0, 99.5) and keeps one decimal, for example 97.46 becomes "97.5%".
 */
fun generatePercentText(): String {
    val value = Random.nextDouble(96.0, 99.5)
    return "${DecimalFormat("#.#").format(value)}%"
}

/**
 * For each scene, keeps the recommended types that are also selected, without duplicates, and
 * drops scenes left with none; a scene recommending [a,b,a] with only a selected gives packages
 * [a].
 */
fun buildScenePackageBeans(
    selectedCategoryItems: List<NewCategoryItem>,
    maintenanceScenes: List<MaintenanceScene>
): List<MaintenanceOrderScenePackageBean> {
    val selectedPackageTypes = selectedCategoryItems.map { it.packageType }
    return maintenanceScenes.map { scene ->
        scene to (scene.recommendPackages?.map { it.packageType }?.filter {
            it in selectedPackageTypes
        }?.distinct() ?: emptyList())
    }
        .filter { it.second.isNotEmpty() }
        .map {
            MaintenanceOrderScenePackageBean(
                mainScene = it.first,
                packages = it.second
            )
        }
}

fun NewCategoryItem.getPackageTypeLabel(): String = when (packageType) {
    "dby" -> "大保养"
    "xby" -> "小保养"
    else -> ""
}

fun getCarModelName(car: PriviRaDetailModel?) = car?.modelDisplayName ?: ""

/**
 * 找到首个展开的CategoryType
 */
fun findFirstExpandedCategoryType(
    originalList: List<NewMaintenanceCategory>,
    maintenanceScenes: MutableList<MaintenanceScene>,
    primaryRecommendData: MutableList<PrimaryRecommendData>?
): String {
    //场景推荐和归类推荐中的包类型
    val categoryTypes = maintenanceScenes.flatMap {
        it.recommendPackages ?: emptyList()
    }.mapNotNull {
        it.packageType
    }.toMutableList()
    categoryTypes.addAll(
        primaryRecommendData?.filter {
            it.type == PrimaryDataType.PACKAGE.value
        }?.mapNotNull { it.primaryId } ?: emptyList()
    )

    //过滤不包在场景推荐中的Category
    val allList = originalList.filterNot {
        // A category is dropped when every item's type is recommended; containsAll of an empty
        // list is true, so a category without items is dropped too.
        categoryTypes.containsAll(
            it.items.map { item ->
                item.packageType
            }
        )
    }
    // Replaces the shared list that getNextCategoryType uses for paging.
    MaintenanceStore.fullCategories.clear()
    MaintenanceStore.fullCategories.addAll(allList)
    //找到有包展开的Category，如果没有，则返回第一个Category
    val firstExpanded = allList.find { category ->
        category.items.find {
            // Recommended items are skipped here because the dropped categories already hold them.
            !categoryTypes.contains(it.packageType) && it.isDefaultExpand
        } != null
    }
    return if (firstExpanded != null) {
        firstExpanded.categoryType
    } else if (allList.isNotEmpty()) {
        allList[0].categoryType
    } else {
        ""
    }
}

fun toKilometers(originDistance: Int): Double {
    // Rounds to the nearest thousand and then divides by 10; for example 12,500 gives 12+1=13 and
    // returns 1.3, and 12,499 gives 1.2.
    val kmInt = originDistance / 1000 + if (originDistance % 1000 >= 500) 1 else 0
    return (kmInt / 10.0)
}



fun PriviRaDetailModel.getTripDistanceKm(): Double{
    val tripDistanceInt = TextUtil.parseIntegerSafe(tripDistance)
    val kmInt = tripDistanceInt / 1000 + if (tripDistanceInt % 1000 >= 500) 1 else 0
    return (kmInt / 10.0)
}

fun getSceneTopOffset(maintenanceScene: MaintenanceScene?, context: Context): Int {
    // Only an unsupported deep scene uses its question count; every other scene counts as 2 and
    // gets the 16dp offset.
    val questionNum = when {
        maintenanceScene?.sceneType == SceneType.DEEP_SCENE_TYPE.value
                && maintenanceScene.isSupport.not() ->
            maintenanceScene.questions?.size ?: 0

        else -> 2
    }
    val offsetBase = when (questionNum) {
        0 -> DisplayUtil.dpToPx(context, 48f)
        1 -> DisplayUtil.dpToPx(context, 40f)
        else -> DisplayUtil.dpToPx(context, 16f)
    }
    //减少根布局顶部距离
    return -offsetBase
}

fun scaleByScreenWidth(imageDesignHeight: Float): Int {
    val screenWidth = AppState.screenWidth
    // Scales linearly against a width of 375; for example a 750px screen and height 100 gives 200.
    return (screenWidth * imageDesignHeight / 375.0f).toInt()
}

fun MaintenanceScene.getDataArea(): MaintenanceDataArea {
    return when (sceneType) {
        SceneType.ORIGINAL_SCENE_TYPE.value, SceneType.ACTIVITY_PROJECT_TYPE.value ->
            MaintenanceDataArea.ORIGINAL_RECOMMEND

        else -> MaintenanceDataArea.DEEP_SCENE
    }
}

fun formatPrice(price: Double): String {
    // Zero and negative prices give an empty string; positive prices use Double's default text, so
    // 100.0 becomes "¥100.0".
    return if (price > 0) "¥$price" else ""
}

fun NewCategoryItem.findSceneForPackage(newMaintenanceData: NewMaintenanceData?): MaintenanceScene? {
    val maintenanceScenes = newMaintenanceData?.maintSceneData?.maintScenes ?: return null
    // Returns the first scene in maintScenes that recommends this type, and null when the store
    // has no scenes.
    return maintenanceScenes.find { scene ->
        scene.recommendPackages?.any { it.packageType == this.packageType } == true
    }
}

fun String.toSceneType(): SceneType {
    return when (this) {
        SceneType.ORIGINAL_SCENE_TYPE.value -> SceneType.ORIGINAL_SCENE_TYPE
        SceneType.DEEP_SCENE_TYPE.value -> SceneType.DEEP_SCENE_TYPE
        SceneType.ACTIVITY_PROJECT_TYPE.value -> SceneType.ACTIVITY_PROJECT_TYPE
        else -> SceneType.NONE
    }
}

fun findStickyRecommendBean(
    uiDataList: List<BaseSimpleVersionBean>,
    firstItemPosition: Int,
    layoutManager: LinearLayoutManager,
    offset: Int
): BaseSimpleVersionBean? {
    // A start past the end gives null, and a negative start is clamped to 0 for the backward
    // search.
    if (firstItemPosition >= uiDataList.size) return null
    val startPos = if (firstItemPosition < 0) 0 else firstItemPosition

    // The nearest promote or unify scene bean at or before the first visible position, or null if
    // there is none above it.
    val reversedIndex = (startPos downTo 0).find { index ->
        val item = uiDataList[index]
        item is OriginalRecommendUIPromoteSceneBean || item is OriginalRecommendUnifySceneBean
    }?.let { uiDataList[it] }

    val upcomingItem = uiDataList.filterIndexed { index, item ->
        index > firstItemPosition && (item is OriginalRecommendUIPromoteSceneBean
                || item is OriginalRecommendUnifySceneBean)
    }.firstOrNull() ?: return reversedIndex

    // 检查顶部校正
    val upcomingIndex = uiDataList.indexOf(upcomingItem)
    // A view that is not laid out gives top 0, which falls outside 1 until offset, so the current
    // bean is kept.
    val view = layoutManager.findViewByPosition(upcomingIndex)
    val upcomingTop = view?.top ?: 0
    // When the next header's top is inside (0, offset), it is about to reach the sticky area and
    // is shown in place of the current one.
    return if (reversedIndex != null && upcomingTop in 1 until offset) {
        upcomingItem // 特殊情况：优先显示未来卡片
    } else {
        reversedIndex // 否则显示当前卡片
    }
}

fun getNextCategoryType(currentCategoryType: String): String? {
    val categoryTypes =
        MaintenanceStore.fullCategories.map { it.categoryType }
    // A type that is not found gives -1, which returns the first category; an empty list gives
    // null; the last category gives null.
    val currentIndex = categoryTypes.indexOf(currentCategoryType)

    return if (currentIndex < categoryTypes.size - 1) {
        categoryTypes[currentIndex + 1]
    } else {
        null
    }
}

/**
 * 获取机油品牌系列标题，否则返回包名
 */
fun NewCategoryItem.getPackageTitle(): String {

    // Uses the first PRODUCT item of part type "jiyou"; its brand name and series are joined with
    // a label, "xby" giving one label and every other package type the other.
    val jiYouTitle = usedItems?.filter { it.resultType == MaintenanceItemResultType.PRODUCT.value }
        ?.find { it.baoYangType == "jiyou" }
        ?.let {
            it.product?.let { product ->
                product.brandZh +
                        product.brandSeries +
                        if ("xby" == packageType)
                            "小保养" else "大保养"
            }
        }

    return jiYouTitle.takeIf { it.isNullOrBlank().not() } ?: zhName ?: ""
}

fun buildPackageOrderTypes(
    originalList: List<NewMaintenanceCategory>,
    computedList: List<NewMaintenanceCategory>,
    activityId: String?,
): List<PackageOrderType> {

    val categories = computedList

    // Default-expanded packages, with the gift-card package first when it is expanded, minus those
    // that have an inAdapteReason.
    val selectedItems: List<NewCategoryItem> = collectDefaultExpandedItems(categories)
        .filter { it.hasInAdapteReason().not() }

    return selectedItems.map { it ->
        PackageOrderType().apply {
            packageName = it.zhName
            packageType = it.packageType

            this.items =
                MaintenanceUtils.buildOrderTypes(
                    listOf(it),
                    originalList,
                    activityId
                )
            // The "nkdk" type is never sent as virtual; every other type keeps its own flag.
            isVirtualPackage =
                if (it.packageType == "nkdk") false else it.isVirtualPackage
            yearCardExtentInfo = it.yearCardExtentModel

        }
    }
}

val MaintenanceScene.originalRecommendPercent: String
    get() {
        // 从SP获取
        val json = SpUtil.get("maintenance_original_recommend_percent", "")
        // On first use the cache is created with only this scene's distance.
        if (json.isNullOrBlank()) {
            val mileageList = mutableListOf<MileagePercent>()
            val percents = generatePercentText()
            mileageList.add(MileagePercent(originalManualRecommendDistance, percents))
            SpUtil.put(
                "maintenance_original_recommend_percent",
                GsonUtils2.toJson(mileageList)
            )
            return percents
        }

        // The cache maps each recommend distance to a fixed percent, so a distance shows the same
        // text every time.
        val mileageList = GsonUtils2.parseList(json, MileagePercent::class.java)

        // 尝试获取指定里程百分比
        val mileage = mileageList.find { it.distance == originalManualRecommendDistance }
        return when {
            // 找到则直接返回
            mileage != null -> mileage.percent
            // 找不到则生成新值并存入，超出上限时按先进先出删除
            else -> generatePercentText().also { newPercent ->
                val newMileageDistance = MileagePercent(
                    distance = originalManualRecommendDistance,
                    percent = newPercent
                )

                // Removal happens only when the list already holds more than 40 entries, so it
                // reaches 41 and then drops the oldest before each new distance.
                if (mileageList.size > 40) {
                    mileageList.removeAt(0)  // 删除第一个元素
                }
                mileageList.add(newMileageDistance)
                SpUtil.put(
                    "maintenance_original_recommend_percent",
                    GsonUtils2.toJson(mileageList)
                )
            }
        }
    }

/**
 * 获取当前项在 [NewCategoryItem.usedItems] 中的索引
 */
fun NewMaintenanceItem.indexOfItem(newCategoryItem: NewCategoryItem) =
    newCategoryItem.usedItems.indexOf(this)

/**
 * 获取包类型在推荐列表中的包
 */
fun getVisibleCategoryItems(): List<NewCategoryItem> {
    val scenes = MaintenanceStore.maintenanceData?.maintSceneData
    val recommendIds = scenes?.collectRecommendIds() ?: emptyList()

    return flattenValidCategoryItems(MaintenanceStore.categories)
        .filter { it.packageType in recommendIds }

}

val promoBackgroundSelector: Int
    get() = when {
        // One branch returns a color resource and the other a drawable, so callers must accept
        // either kind of id.
        isProjectOptimizationStyle() -> R.color.white
        else -> R.drawable.bg_product_gradient_dbydecouple
    }

fun NewCategoryItem.findRecombinationScene(): MaintenanceScene? {
    val scenes = MaintenanceStore.maintenanceData?.maintSceneData?.recombinationScenes
    // Matches the first recombination scene that recommends this type, whether or not it is that
    // scene's main package.
    return scenes?.find { scene ->
        scene.recommendPackages?.any { it.packageType == this.packageType } == true
    }
}

fun NewCategoryItem.getScenePackageTypes(): List<String>? {
    // Matches only a scene where this type is the main package (mainPackage == 1), then returns
    // every package type of that scene, the main one included.
    return MaintenanceStore.maintenanceData?.maintSceneData?.recombinationScenes
        ?.find { scene ->
            scene.recommendPackages?.any { it.isMainPackage && it.packageType == this.packageType } == true
        }?.recommendPackages?.mapNotNull { it.packageType }
}

/**
 * The first scene in maintScenes that recommends this scene's main package, which can be this
 * scene itself; without a main package the type is null and nothing matches.
 */
val MaintenanceScene.sceneParentId: MaintenanceScene?
    get() = MaintenanceStore.maintenanceData?.maintSceneData?.maintScenes?.find { scene ->
        recommendPackages?.find { it.isMainPackage }?.packageType in (scene.recommendPackages ?: emptyList()).mapNotNull { it.packageType }
    }

fun NewMaintenanceItem.getPartMergedState(newCategoryItem: NewCategoryItem): PartMerged {
    // pids of the PRODUCT items that share this part type, in usedItems order.
    val baoYangItems = newCategoryItem
        .usedItems
        .filter {
            it.resultType == MaintenanceItemResultType.PRODUCT.value
        }
        .filter {
            it.baoYangType == baoYangType
        }
        .map { it.product.pid }
    val currentIndex = baoYangItems.indexOf(product.pid)

    // With two or more, position 0 is FIRST, the last position is LAST, and any other index,
    // including -1 when the pid is missing, is MIDDLE; a repeated pid always maps to its first
    // index. A single item gives NONE.
    return if (baoYangItems.size > 1) {
        when (currentIndex) {
            0 -> PartMerged.FIRST_MERGED
            baoYangItems.size - 1 -> PartMerged.LAST_MERGED
            else -> PartMerged.MIDDLE_MERGED
        }
    } else {
        PartMerged.NONE
    }
}
