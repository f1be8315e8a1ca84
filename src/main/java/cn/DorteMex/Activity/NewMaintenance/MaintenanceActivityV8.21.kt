package cn.DorteMex.Activity.NewMaintenance

import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.Base.BaseCommonActivity
import cn.DorteMex.Activity.Coupon.bean.MaintenanceCouponRequestParam
import cn.DorteMex.Activity.NewMaintenance.been.DynamicDataBean
import cn.DorteMex.Activity.NewMaintenance.been.GreatValueCardBean
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData
import cn.DorteMex.Activity.NewMaintenance.mvp.presenter.MaintenanceSimplePresenterImpl
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceSceneUtils
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceSwitches
import cn.DorteMex.Activity.NewMaintenance.original.PageStyle
import cn.DorteMex.Activity.NewMaintenance.original.PageStyleManager
import cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.DialogManagerCallback
import cn.DorteMex.Activity.NewMaintenance.original.processRecommendData
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean
import cn.DorteMex.Activity.NewMaintenance.simplever.EditObserveViewModel
import cn.DorteMex.Activity.NewMaintenance.simplever.ItemPriceCalculator
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.util.StringUtil
import com.dortemex.android.maintenance.R
import contract.MaintenanceContract.MaintenanceContractView
import maintenanceview.MaintenanceViewCallback
import scenestate.SceneStateUtils

// This file shows one part of the class MaintenanceActivityV8. This part handles incoming
// dynamic data: it matches packages to categories and items, applies prices and scene prices,
// then refreshes the bottom bar, the lists and the coupon state. It uses these members,
// which other parts declare:
// private fun controlAllCategoryTip(appearPixel: Int, flag: Boolean)
// private val bottomToolBarComponent: BottomToolBarComponent
// private val maintenanceExposeManager: ExposeManager
// private val rnMoreCategoryComponent: RnMoreCategoryComponent
// private fun rebuildMaxCanUseCoupon(param: MaintenanceCouponRequestParam?)
// private fun reloadPrimarySelectComponent()
// fun showMaintenanceTrack(text: String? = null)
// val computeCategoryList: List<NewMaintenanceCategory>
// val newMaintenanceData: NewMaintenanceData?
// val pageExternalData: MaintenancePageExternalBeen?
// val isMoreCategoryViewShowing: Boolean
// fun rebuildAllRecyclerView()
class MaintenanceActivityV8 : BaseCommonActivity<MaintenanceSimplePresenterImpl>(),
    MaintenanceContractView, MaintenanceViewCallback,
    ComponentParamConfig, DialogManagerCallback{

    private var dynamicDataBeanGlobal: DynamicDataBean? = null
    internal var newMaintenanceDataBean: NewMaintenanceData? = null
    private var preNonNullMaxCanUseCoupon: MaintenanceCouponRequestParam? = null
    private var requestReason: String? = ""

    private val mUIDataList = mutableListOf<BaseSimpleVersionBean>()
    private lateinit var editObserveViewModel: EditObserveViewModel
    private var mGreetValueCardBean: GreatValueCardBean? = null
    private var lastSelectedCategoryItemPackageTypes: List<String> = emptyList()

    /**
     * Runs on every dynamic-data response; a null bean skips the matching and pricing but still
     * refreshes the bottom bar, lists, tracking and coupon state from the last stored bean.
     */
    override fun setDynamicData(dynamicDataBean: DynamicDataBean?) {

        dynamicDataBean?.let { dynamicDataGlobalBean ->

            PageStyleManager.isNewPrice = dynamicDataGlobalBean.isNewPrice

            // Packages with a blank type or blank price are dropped, so they never change any
            // item.
            dynamicDataGlobalBean
                .packageInfo
                .filter { !it.packageType.isNullOrBlank() && !it.packagePrice.isNullOrBlank() }
                .forEach { packageInfoBean ->

                    val newMaintenanceCategoryList = computeCategoryList
                        .flatMap { it.items }
                        .map { it.validCategoryItem }

                    // The category list is rebuilt for every package, and the first item with the
                    // same package type wins; later items of that type are left unpriced.
                    val targetCategoryItem = newMaintenanceCategoryList.firstOrNull {
                        packageInfoBean.packageType == it.packageType
                    }
                        ?: let {
                            // When no listed item matches, the default great value card package is
                            // tried as a fallback, but only if its package type equals this one.
                            val mGreetValueCardBean = mGreetValueCardBean
                            val appPageDefaultGreatCardPackageBean =
                                mGreetValueCardBean?.appPageDefaultGreatCardPackage
                            if (appPageDefaultGreatCardPackageBean?.packageType
                                == packageInfoBean.packageType
                            ) {
                                appPageDefaultGreatCardPackageBean?.validCategoryItem
                            } else {
                                null
                            }
                        }

                    targetCategoryItem?.let { item ->
                        item.promotionPrice = packageInfoBean.packagePrice
                        // The category price is recomputed right after the promotion price is set,
                        // so it reflects the new package price.
                        item.categoryPrice = ItemPriceCalculator.calculate(item).toString()
                        item.dynamicDataPackageInfoBean = packageInfoBean
                        // Only install services of this item's package type are kept; if the
                        // response has no install services, the list becomes null.
                        item.installServiceList =
                            dynamicDataGlobalBean.installServices?.filter { installService ->
                                item.packageType == installService.packageType
                            }?.toMutableList()
                        item.packageInstallServicePrice =
                            StringUtil.toDoubleSafe(packageInfoBean.packageInstallServicePrice)
                        item.packageInstallServiceOriginPrice =
                            StringUtil.toDoubleSafe(packageInfoBean.packageInstallServiceOriginPrice)

                        // With pre-coupon pricing on, the pre-coupon labels, money lists and
                        // annual card price overwrite the package bean's own values, so the item
                        // and the stored bean both carry the pre-coupon figures.
                        if (MaintenanceSwitches.isPreCouponEnabled()) {
                            packageInfoBean.preferentialLabelList = packageInfoBean.preCouponPreferentialLabelList
                            packageInfoBean.packageUnitTakePrice = packageInfoBean.preCouponAnnualCardPrice
                            packageInfoBean.preferentialMoneyList = packageInfoBean.preCouponPreferentialMoneyList
                        }

                        item.preferentialLabelList = packageInfoBean.preferentialLabelList
                        item.preferentialMoneyList = packageInfoBean.preferentialMoneyList

                        // A product matches a used or unused item only when both the maintenance
                        // type and the product id are equal; products without a match are skipped.
                        packageInfoBean.productInfo?.forEach {
                            val usedItem = item.usedItems?.firstOrNull { isItem ->
                                isItem.baoYangType == it.maintenanceType && isItem.product?.pid == it.productId
                            }

                            val unUsedItem = item.items?.firstOrNull { unUsedItem ->
                                unUsedItem.baoYangType == it.maintenanceType && unUsedItem.product?.pid == it.productId
                            }


                            // Used items always take the activity price, promotion price and
                            // coupon flag, whether or not reference pricing is on.
                            usedItem?.product?.activityPromotionPrice = it.price
                            usedItem?.product?.promotionPrice = it.promotionPrice
                            usedItem?.product?.useCoupon = it.isUseCoupon
                            if (MaintenanceSwitches.isReferencePriceEnabled()) {
                                usedItem?.product?.referencePrice = StringUtil.toDoubleSafe(it.referencePrice)

                                // only positive face and show prices replace the product's prices
                                if (StringUtil.toDoubleSafe(it.facePrice) > 0) {
                                    usedItem?.product?.price = it.facePrice
                                }
                                if (StringUtil.toDoubleSafe(it.showPrice) > 0) {
                                    usedItem?.product?.productShowPrice = it.showPrice
                                }

                                // Unused items take reference, face and show prices only when the
                                // category is not expanded by default.
                                if (!item.isDefaultExpand) {
                                    unUsedItem?.product?.referencePrice =
                                        StringUtil.toDoubleSafe(it.referencePrice)

                                    if (StringUtil.toDoubleSafe(it.facePrice) > 0) {
                                        unUsedItem?.product?.price = it.facePrice
                                    }
                                    if (StringUtil.toDoubleSafe(it.showPrice) > 0) {
                                        unUsedItem?.product?.productShowPrice = it.showPrice
                                    }
                                }
                            }

                        }

                        // Install service prices are taken from the product with the same product
                        // id; services with no match keep their current promotion price.
                        item.installServiceList?.forEach { installService ->
                            val dynamicDataProductInfoBean =
                                packageInfoBean.productInfo?.firstOrNull {
                                    it.productId == installService.productId
                                }
                            dynamicDataProductInfoBean?.let {
                                installService.promotionPrice = StringUtil.toDoubleSafe(it.price)
                            }
                        }

                        // The unchecked-state snapshot is filled only for categories that are not
                        // expanded by default and only with reference pricing on;
                        // unUncheckedPriceComputed marks that it is ready.
                        if (!item.isDefaultExpand) {
                            if (MaintenanceSwitches.isReferencePriceEnabled()) {
                                item.unCheckedInstallServiceList = item.installServiceList
                                item.packageTakePrice = packageInfoBean.packageTakePrice
                                item.packagePrice = StringUtil.toDoubleSafe(packageInfoBean.packagePrice)
                                item.packageReferencePrice = packageInfoBean.packageReferencePrice
                                item.packagePreferentialMoney =
                                    packageInfoBean.packagePreferentialMoney
                                item.unCheckedPriceComputed = true
                                item.tagOfCoupon = packageInfoBean.tagOfCoupon
                                item.tagOfPromotion = packageInfoBean.tagOfPromotion
                                item.packagePriceV2 = packageInfoBean.packagePriceV2
                                item.packageProductTakePrice = packageInfoBean.packageProductPrice
                                item.unCheckPackageInstallServiceOriginPrice =
                                    StringUtil.toDoubleSafe(packageInfoBean.packageInstallServiceOriginPrice)
                                item.unCheckedDynamicDataPackageInfo = packageInfoBean
                            }

                        }
                    }

                }

            // Scene prices are matched by scene id, first in the recombination scenes and then in
            // the maintenance scenes, so a recombination scene with the same id takes precedence.
            dynamicDataGlobalBean.preferentialInfo?.let { dynamicDataPreferentialInfoBean ->
                dynamicDataPreferentialInfoBean.scenePriceInfos?.forEach { dynamicDataScenePriceInfoBean ->


                    val scene = (newMaintenanceDataBean?.maintSceneData?.recombinationScenes.orEmpty()
                            + newMaintenanceDataBean?.maintSceneData?.maintScenes.orEmpty())
                        .firstOrNull {
                            it.sceneId == dynamicDataScenePriceInfoBean.sceneId
                        }

                    // The pre-coupon swap is written back onto the scene price bean, so later
                    // readers of this bean see the chosen lists.
                    dynamicDataScenePriceInfoBean.preferentialLabelList = if (MaintenanceSwitches.isPreCouponEnabled()) {
                        dynamicDataScenePriceInfoBean.preCouponPreferentialLabelList
                    } else {
                        dynamicDataScenePriceInfoBean.preferentialLabelList
                    }

                    dynamicDataScenePriceInfoBean.preferentialMoneyList =
                        if (MaintenanceSwitches.isPreCouponEnabled()) {
                            dynamicDataScenePriceInfoBean.preCouponPreferentialMoneyList
                        } else {
                            dynamicDataScenePriceInfoBean.preferentialMoneyList
                        }

                    // The price info is attached to any found scene, even a disabled one; the
                    // price fields below are not.
                    scene?.dynamicDataScenePriceInfo = dynamicDataScenePriceInfoBean
                    // only a found scene that is not disabled takes over the price values
                    if (scene != null && !SceneStateUtils.isSceneDisabled(scene)) {
                        if (MaintenanceSwitches.isReferencePriceEnabled()) {
                            scene?.scenePrice = dynamicDataScenePriceInfoBean.scenePrice
                            scene?.sceneTakePrice = dynamicDataScenePriceInfoBean.sceneTakePrice
                            scene?.scenePriceV2 = dynamicDataScenePriceInfoBean.scenePriceV2
                            scene?.sceneInstallServicePrice =
                                dynamicDataScenePriceInfoBean.sceneInstallServicePrice
                            scene?.sceneInstallServiceReferencePrice =
                                dynamicDataScenePriceInfoBean.sceneInstallServiceReferencePrice
                            scene?.showSceneInstallServiceReductionTag =
                                dynamicDataScenePriceInfoBean.showSceneInstallServiceReductionTag
                            scene?.sceneReferencePrice =
                                dynamicDataScenePriceInfoBean.sceneReferencePrice
                            scene?.scenePreferentialMoney =
                                dynamicDataScenePriceInfoBean.scenePreferentialMoney
                            scene?.preferentialLabelList =
                                dynamicDataScenePriceInfoBean.preferentialLabelList
                            scene?.preferentialMoneyList =
                                dynamicDataScenePriceInfoBean.preferentialMoneyList
                            scene?.unCheckedDynamicDataScenePriceInfo =
                                dynamicDataScenePriceInfoBean
                        }
                    }
                }
            }

            // This is stored only after all items and scenes are updated, so the refresh below
            // reads the finished data.
            dynamicDataBeanGlobal = dynamicDataGlobalBean

        }

        // Uses the stored bean, so a null call refreshes the toolbar with the previous data.
        dynamicDataBeanGlobal?.let { dynamicDataGlobalBean ->
            bottomToolBarComponent.bindData(dynamicDataGlobalBean, computeCategoryList)

            bottomToolBarComponent.bindPrimaryPrice(dynamicDataGlobalBean.preferentialInfo?.primaryPriceSummary)

            bottomToolBarComponent.bind(
                PageStyleManager.pageStyle,
                dynamicDataGlobalBean
            )
            ScreenUtil.categoryInfo = MaintenanceUtils.buildCategoryInfo(computeCategoryList)
        }

        val categoryItems = MaintenanceSceneUtils.collectCategoryItems(computeCategoryList)
        // The recommendation result is empty when no category items are selected;
        // processRecommendData is not called then.
        editObserveViewModel.result.value =
            (categoryItems
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    processRecommendData(
                        newMaintenanceData,
                        newMaintenanceData?.maintSceneData?.recombinationScenes,
                        it,
                        dynamicDataBeanGlobal,
                        newMaintenanceDataBean?.activityConfigType
                    )
                }.orEmpty())
                .toMutableList()

        // Records the package types selected at this refresh.
        lastSelectedCategoryItemPackageTypes =
            categoryItems.map { it.packageType }

        if (PageStyleManager.pageStyle == PageStyle.BONUS_RECOMMEND_PAGE) {
            reloadPrimarySelectComponent()
        }
        rebuildAllRecyclerView()
        // A default reason is used only when none was set; the reason is reported by
        // showMaintenanceTrack and then cleared, so it applies to one track only.
        if (requestReason.isNullOrEmpty()) {
            requestReason = "商品变化"
        }

        showMaintenanceTrack()
        requestReason = ""
        // Binding again after rebuildAllRecyclerView lets exposure tracking follow the rebuilt
        // list.
        maintenanceExposeManager.bindRecyclerView(
            findViewById<RecyclerView>(R.id.rv_original_manual),
            mUIDataList
        )


        // Keeps the last non-null max usable coupon; a response without one does not erase the
        // earlier value.
        dynamicDataBeanGlobal?.let {
            it.preferentialInfo?.let {
                it.maxCanUseCoupon?.let {
                    preNonNullMaxCanUseCoupon = it
                }
            }
        }
        // Without the max coupon switch, the coupon is rebuilt straight from this response, which
        // may be null.
        if (!MaintenanceSwitches.isMaxCouponEnabled()) {
            rebuildMaxCanUseCoupon(dynamicDataBeanGlobal?.preferentialInfo?.maxCanUseCoupon)
        }
        if (isMoreCategoryViewShowing) {
            rnMoreCategoryComponent.refresh()
        }

        if (MaintenanceSwitches.isAllCategoryTipEnabled()) {
            // A missing appear pixel config falls back to 0.
            controlAllCategoryTip(
                pageExternalData?.allCategoryConfigModel?.allCategoryAppearPixel ?: 0,
                false
            )
        }

    }
}
