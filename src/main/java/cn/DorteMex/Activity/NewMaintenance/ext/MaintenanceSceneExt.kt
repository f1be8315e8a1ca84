/*
 * Extension helpers on MaintenanceScene answer display questions for the maintenance page: whether
 * a scene is a recombined or combined package, whether it is the first primary or first
 * non-primary scene, which tags it shows, and whether its deep scene starts expanded. Some read
 * the scene's own fields, and others read the shared MaintenanceStore.maintenanceData. That means
 * their answers depend on the store being filled before they are called.
 */
package cn.DorteMex.Activity.NewMaintenance.ext

import cn.DorteMex.Activity.NewMaintenance.been.GreatValueCardBean
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.PrimaryDataType
import cn.DorteMex.Activity.NewMaintenance.original.isXbyPackageScene
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceStore
import cn.DorteMex.Activity.NewMaintenance.original.isDeepSceneFoldEnabled
import cn.DorteMex.Activity.NewMaintenance.original.isProjectOptimizationStyle
import cn.DorteMex.Activity.NewMaintenance.original.getRecommendCategoryItems
import app.maintenance.pricing.hasDefaultExpandPackage

/**
 * 拓展[MaintenanceScene]判断功能
 */
/**
 * 是否为重组套餐，且默认展开的套餐均带有公共标签
 */
fun MaintenanceScene.isReCombineWithCommonTags(): Boolean {
    if (isReCombine && hasDefaultExpandPackage()) {
        val recommendCategoryItems = getRecommendCategoryItems().filter { it.isDefaultExpand }
        // isNullOrEmpty() == false holds only for non-null, non-empty tag lists; `all` on an empty
        // list is true, so no default-expanded items still yields true.
        return recommendCategoryItems.all { it.dynamicDataPackageInfoBean?.commonTags?.isNullOrEmpty() == false }
    }
    return false
}

fun MaintenanceScene.getRecommendPackageTypes(): List<String> {
    // Packages whose packageType is null are dropped, and a null recommendPackages list gives an
    // empty list.
    return recommendPackages?.mapNotNull { it.packageType } ?: emptyList()
}

/**
 * 是否为组合
 * 合单组合
 */
fun MaintenanceScene.isCombinedType(): Boolean {
    return isProjectOptimizationStyle() && this.combineType == 1
}

/**
 * 是否为列表第一个主打场景
 */
fun MaintenanceScene.isFirstPrimarySceneId(): Boolean {
    // Only SCENE-type primary entries count; e.g. primary ids [7, 3] give true for sceneId 7 only,
    // while a missing store or absent id (index -1) gives false.
    return MaintenanceStore.maintenanceData?.maintSceneData?.primaryDataList?.filter { it.type == PrimaryDataType.SCENE.value }?.mapNotNull { it.primaryId }?.indexOf(sceneId) == 0
}

/**
 * 是否是第一个 非主打的场景
 */
fun MaintenanceScene.isSceneNotPrimary(): Boolean {
    val primaryIds = MaintenanceStore.maintenanceData?.maintSceneData?.primaryDataList?.filter { it.type == PrimaryDataType.SCENE.value }?.mapNotNull { it.primaryId } ?: emptyList()
    // Scenes keep their maintScenes order after the primary ones are removed, so index 0 is the
    // first non-primary scene in list order.
    val notPrimaryIds = MaintenanceStore.maintenanceData?.maintSceneData?.maintScenes?.filter {
        !primaryIds.contains(it.sceneId)
    }?.mapNotNull {
        it.sceneId
    }
    return notPrimaryIds?.indexOf(sceneId) == 0
}

/**
 * 获取服务券签，优惠券签标
 */
fun MaintenanceScene.getCouponTag(): String? = dynamicDataScenePriceInfo?.tagOfCoupon

/**
 * 获取促销签标
 */
fun MaintenanceScene.getPromotionTag(): String? = dynamicDataScenePriceInfo?.tagOfPromotion

/**
 * 是否为深场景是默认展开的状态
 */
fun MaintenanceScene.shouldDefaultExpandDeepScene(greetValueCardBean: GreatValueCardBean?, nkdhCategoryItem: NewCategoryItem?): Boolean {
    val recommendCategoryItems = this.getRecommendCategoryItems()
    // Folding is considered only when the switch is on and some recommended item has packageType
    // "xby".
    val hasXbyPackage = isDeepSceneFoldEnabled() && recommendCategoryItems.any { it.packageType == "xby" }
    // 仅在折叠条件全部满足时才需要按卡片的展开状态判断，否则默认展开
    if (!hasDefaultExpandPackage() && hasXbyPackage && defaultDeepSceneFold) {
        // && binds before ||, so both branches require an xby package scene; either the
        // great-value card's default package or the nkdh item must be marked default-expanded.
        return isXbyPackageScene(this) && greetValueCardBean?.appPageDefaultGreatCardPackage?.isDefaultExpand == true
            || isXbyPackageScene(this) && nkdhCategoryItem?.isDefaultExpand == true
    }
    return true
}

/**
 * 当前保养场景是否适用超值卡: the great-value card goes with an xby package scene (not a combined
 * one) when there is a card package or a year card (nkdk) package to show.
 */
fun isGreatValueApplicable(scene: MaintenanceScene, greatValueCardBean: GreatValueCardBean?, nkdkItem: NewCategoryItem?): Boolean =
    isXbyPackageScene(scene) && (greatValueCardBean?.appPageDefaultGreatCardPackage != null || nkdkItem != null)
