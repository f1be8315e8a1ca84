package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.Activity.NewMaintenance.been.PackagePartnerBean
import cn.DorteMex.Activity.NewMaintenance.been.PrimaryDataType
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import app.maintenance.pricing.getPackagePriceTag
import app.maintenance.pricing.getPackageReferencePrice
import app.maintenance.pricing.getPackageShowPrice

/**
 * A scene is shown in the recommendation list when at least one of its recommended packages is
 * among the page's valid packages.
 */
fun isSceneDisplayable(scene: MaintenanceScene): Boolean = scene.getRecommendCategoryItems().isNotEmpty()

/**
 * Rows of the optimized recommendation list (OriginalRecommendCategoryOptimizeDataProcessor), built
 * on the list's existing beans and builders: scene headers (OriginalRecommendUnifySceneBean /
 * OriginalRecommendUIPromoteSceneBean), package rows (addCategoryItemBeans), scene rows
 * (buildSortedSceneBeans), sub-item and package-partner rows.
 */
object RecommendItemBuilder {

    /** Plain header row that opens a scene block. */
    @JvmStatic
    fun buildSceneHeader(scene: MaintenanceScene): BaseSimpleVersionBean = OriginalRecommendUnifySceneBean(scene)

    /**
     * Promoted header row (scene versions V2-V4): the scene, its position among the page's primary
     * scenes, and how many of its packages are on the page and chosen (default expanded).
     */
    @JvmStatic
    fun buildPromotedSceneHeader(scene: MaintenanceScene, componentParamConfig: ComponentParamConfig): BaseSimpleVersionBean {
        val categoryItems = scene.getRecommendCategoryItems()
        return OriginalRecommendUIPromoteSceneBean().apply {
            maintenanceScene = scene
            sceneCurrentIndex = componentParamConfig.getNewMaintenanceData()?.maintSceneData?.primaryDataList
                ?.filter { it.type == PrimaryDataType.SCENE.value }
                ?.mapNotNull { it.primaryId }
                ?.indexOf(scene.sceneId)
                ?.coerceAtLeast(0) ?: 0
            allNum = categoryItems.size
            choosedNum = categoryItems.count { it.isDefaultExpand }
        }
    }

    /**
     * Bottom row of an unfolded package in the bottom-card style: the package's own price, reference
     * price and price tag on the list's priced bottom corner (as the recombination scenes' one).
     */
    @JvmStatic
    fun buildPackageBottomItem(packageItem: NewCategoryItem): BaseSimpleVersionBean =
        OriginalRecommendBottomCornerWithPriceItemBean().apply {
            nkdk = packageItem.packageType == "nkdk" && packageItem.isDefaultExpand
            priceTag = packageItem.getPackagePriceTag()
            showPrice = packageItem.getPackageShowPrice()
            referencePrice = packageItem.getPackageReferencePrice()
        }

    /** The rows of one package: its title row and its items (the list's addCategoryItemBeans). */
    @JvmStatic
    fun buildPackageItems(
        packageItem: NewCategoryItem,
        scene: MaintenanceScene?,
        componentParamConfig: ComponentParamConfig
    ): List<BaseSimpleVersionBean> = mutableListOf<BaseSimpleVersionBean>().also {
        addCategoryItemBeans(listOf(packageItem), it, scene, false)
    }

    /**
     * Compact row of a package shown as a scene sub item: the package's title fields and its
     * product item.
     */
    @JvmStatic
    fun buildSceneSubItem(
        packageItem: NewCategoryItem,
        productItem: NewMaintenanceItem,
        scene: MaintenanceScene
    ): OriginalRecommendSceneSubItemBean = OriginalRecommendSceneSubItemBean().apply {
        newCategoryItem = packageItem
        zhName = packageItem.zhName
        packageTitle = packageItem.packageTitle
        packageType = packageItem.packageType
        isFold = packageItem.isFold
        isDefaultExpand = packageItem.isDefaultExpand
        isPricingActivityItem = packageItem.isPricingActivityItem
        isDiscountActivityItem = packageItem.isDiscountActivityItem
        promotionPrice = packageItem.promotionPrice
        maintenanceScene = scene
        maintenanceItemBean = buildSimpleItemBean(packageItem, productItem, scene)
    }

    /**
     * Row of a package's partner packages: one item per partner package with its first product
     * item.
     */
    @JvmStatic
    fun buildPackagePartnerItem(
        packagePartner: PackagePartnerBean,
        subItems: List<NewCategoryItem>,
        newMaintenanceData: NewMaintenanceData?,
        scene: MaintenanceScene,
        pageExternalData: MaintenancePageExternalBeen?
    ): OriginalRecommendPackagePartnersBean = OriginalRecommendPackagePartnersBean().apply {
        maintenanceItems = subItems.mapNotNull { subItem ->
            subItem.usedItems?.firstOrNull { it.resultType == MaintenanceItemResultType.PRODUCT.value }
                ?.let { buildSimpleItemBean(subItem, it, scene) }
        }
    }

    /** The rows of a scene of the upgrade page: its packages in the scene's order (buildSortedSceneBeans). */
    @JvmStatic
    fun buildSceneItems(scene: MaintenanceScene, componentParamConfig: ComponentParamConfig): List<BaseSimpleVersionBean> =
        buildSortedSceneBeans(scene, componentParamConfig.nkDhCategoryItem, componentParamConfig)
}
