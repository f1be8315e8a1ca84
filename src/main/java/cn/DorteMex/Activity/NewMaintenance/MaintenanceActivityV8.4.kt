package cn.DorteMex.Activity.NewMaintenance

import androidx.lifecycle.lifecycleScope
import cn.DorteMex.Activity.Base.BaseCommonActivity
import cn.DorteMex.Activity.NewMaintenance.been.GreatValueCardBean
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData
import cn.DorteMex.Activity.NewMaintenance.been.PriceChangedType
import cn.DorteMex.Activity.NewMaintenance.mvp.presenter.MaintenanceSimplePresenterImpl
import cn.DorteMex.Activity.NewMaintenance.original.CategoryListUtils
import cn.DorteMex.Activity.NewMaintenance.original.CouponCenterHelper
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceItemResultType
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceRouter
import cn.DorteMex.Activity.NewMaintenance.original.PageStyleManager
import cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.DialogManagerCallback
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.EditBynkCountCommandComponent
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.EditCountCommandComponent
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.EditNkdkCountCommandComponent
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.EditOilLiterCommandComponent
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ExpandComponent
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.StringUtil
import i1.MaintenanceViewCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import m1.MaintenanceContract.MaintenanceContractView
import n1.MaintenanceSceneUtils

class MaintenanceActivityV8 : BaseCommonActivity<MaintenanceSimplePresenterImpl>(), MaintenanceContractView, MaintenanceViewCallback, ComponentParamConfig, DialogManagerCallback {

    private var currentCar: PriviRaDetailModel? = null
    private var newMaintenanceDataBean: NewMaintenanceData? = null
    private var mGreetValueCardBean: GreatValueCardBean? = null
    private var mNkDkCategoryItem: NewCategoryItem? = null
    private var pageExternalBeenGlobal: MaintenancePageExternalBeen? = null

    private fun getDefaultGreatCard(type: String) {
        val scene = newMaintenanceDataBean?.maintSceneData?.recombinationScenes?.find {
            it.recommendPackages?.any { pkg -> pkg.packageType == "xby" } == true
        }
        // Runs only when mNkDkCategoryItem is null and a scene recommending an "xby" package
        // exists with combineType 0; if mNkDkCategoryItem is set, the left side is non-null and
        // nothing is requested.
        if (mNkDkCategoryItem?.let { scene } == null && scene?.combineType == 0) {
            // Without external page data the coupon list stays null instead of empty, and null is
            // passed on to the request.
            val coupons = pageExternalBeenGlobal?.coupons?.let {
                ArrayList<String>().apply {
                    it.forEach { coupon ->
                        addAll(listOf(coupon.getRuleGUID))
                    }
                }
            }
            // The request runs on the IO dispatcher, and all card and scene updates happen back on
            // Main inside the activity's lifecycle scope.
            lifecycleScope.launch(Dispatchers.Main) {
                val cardBeanResponse = withContext(
                    Dispatchers.IO,
                    MaintenanceActivityV8GetDefaultGreatCardCardBeanClosure1x1(
                        this@MaintenanceActivityV8,
                        coupons,
                        type
                    )
                )
                val defaultGreatCard = cardBeanResponse?.data
                // usedItems and items end up as the same list, so the loop below also changes the
                // entries in items.
                defaultGreatCard?.appPageDefaultGreatCardPackage?.usedItems =
                    defaultGreatCard?.appPageDefaultGreatCardPackage?.items
                defaultGreatCard?.appPageDefaultGreatCardPackage?.usedItems?.forEach {
                    it.resultType = MaintenanceItemResultType.PRODUCT.getValue()
                    // Every used item must carry at least one product, because the first product
                    // is taken as the selected one without a check.
                    it.product = it.products[0]
                }
                defaultGreatCard?.appPageDefaultGreatCardPackage?.fold = false
                defaultGreatCard?.appPageDefaultGreatCardPackage?.isDefaultExpand =
                    mGreetValueCardBean?.appPageDefaultGreatCardPackage?.isDefaultExpand ?: false

                // 记录首个商品的原始数量，并同步卡片名称
                defaultGreatCard?.let { result ->
                    val item = result.appPageDefaultGreatCardPackage?.items?.firstOrNull()
                    if (!result.appPageDefaultGreatCardPackage?.items.isNullOrEmpty()) {
                        if (!item?.products.isNullOrEmpty()) {
                            // originalProductCount comes from the first product of the first item;
                            // with no items or no products it is left unchanged.
                            result.originalProductCount = StringUtil.toCount(
                                item?.products?.get(0)?.getCount()
                            )
                        }
                        // The card takes its name from the first item only when the coupon center
                        // is off.
                        if (!CouponCenterHelper.isEnabled) {
                            result.appPageDefaultGreatCardPackage?.zhName = item?.zhName
                        }
                    }
                }

                // 超值卡不可用原因说明
                if (!defaultGreatCard?.noExistReason.isNullOrBlank()) {
                    // The reason text is shown only when it is not blank.
                    MaintenanceRouter.showNoExistReason(
                        defaultGreatCard?.noExistReason.orEmpty(), currentCar
                    )
                }

                // 首次请求时按配置设置超值卡的默认展开
                if (defaultGreatCard != null && type == "first" && CategoryListUtils.copyOf(getComputeCategoryList())
                        .find { it.packageType == "xby" }?.isDefaultExpand == false
                ) {
                    defaultGreatCard.appPageDefaultGreatCardPackage?.isDefaultExpand =
                        newMaintenanceDataBean?.greatValueCard?.isDefaultExpand
                            ?: false
                    defaultGreatCard.appPageDefaultGreatCardPackage?.packageRecommendInfo =
                        newMaintenanceDataBean?.greatValueCard?.packageRecommendInfo
                    if (newMaintenanceDataBean?.greatValueCard?.isDefaultExpand == true) {
                        val scene = newMaintenanceDataBean?.maintSceneData?.recombinationScenes?.find {
                            it.recommendPackages?.any { pkg -> pkg.packageType == "xby" } == true
                        }
                        // An expanded card needs its deep scene unfolded too, or it would sit
                        // inside a folded scene.
                        scene?.isDefaultDeepSceneFold = false
                    }
                }
                // 展开的超值卡类型，切换后 却没有
                if (mGreetValueCardBean?.appPageDefaultGreatCardPackage != null) {
                    val preValue = mGreetValueCardBean?.appPageDefaultGreatCardPackage
                    // Only a "change" request that returns no card after the previous card was
                    // expanded shows the "none on sale" message; a "first" request never does.
                    if (preValue?.isDefaultExpand == true && (defaultGreatCard?.appPageDefaultGreatCardPackage == null && type == "change")) {
                        NotifyMsgHelper.showMessage(this@MaintenanceActivityV8, "当前暂无超值卡售卖")
                        val scene = newMaintenanceDataBean?.maintSceneData?.recombinationScenes?.find {
                            it.recommendPackages?.any { pkg -> pkg.packageType == "xby" } == true
                        }
                        // When the card disappears and its scene is not folded, every package of
                        // that scene is marked to expand by default.
                        if (scene != null && !MaintenanceSceneUtils.isFoldScene(scene)) {
                            scene.recommendPackages?.forEach { item ->
                                CategoryListUtils.copyOf(getComputeCategoryList())
                                    .find { item.packageType == it.packageType }?.setIsDefaultExpand(true)
                            }
                        }
                    }
                }
                // The category list provider gets the new card before it is stored and before
                // prices are recomputed.
                PageStyleManager.CategoryListProvider.update(defaultGreatCard)
                // The new response replaces the previous card only after the comparison above, so
                // the next call compares against this result, even when it is null.
                mGreetValueCardBean = defaultGreatCard
                // Only the first request is reported as a first-screen price change; any other
                // type passes an empty price type.
                priceChanged(
                    priceType = if (type == "first") {
                        PriceChangedType.FIRST_SCREEN.getValue()
                    } else ""
                )
            }
        }
    }

    // 使用 `by lazy` 实现懒加载
    private val expandComponent: ExpandComponent by lazy {
        // Created on first use, after the activity and viewHelper exist, and then reused for the
        // rest of the activity's life.
        ExpandComponent(
            activity = activity, viewHelper = viewHelper
        )
    }

    // 使用 `by lazy` 实现懒加载
    private val editCountComponent: EditCountCommandComponent by lazy {
        EditCountCommandComponent(
            activity = activity, viewHelper = viewHelper
        )
    }

    // 使用 `by lazy` 实现懒加载
    private val editBynkCountComponent: EditBynkCountCommandComponent by lazy {
        EditBynkCountCommandComponent(
            activity = activity, viewHelper = viewHelper
        )
    }

    // 使用 `by lazy` 实现懒加载
    private val editNkdkCountComponent: EditNkdkCountCommandComponent by lazy {
        EditNkdkCountCommandComponent(
            activity = activity, viewHelper = viewHelper
        )
    }

    // 使用 `by lazy` 实现懒加载
    private val editOilLiterCommandComponent: EditOilLiterCommandComponent by lazy {
        EditOilLiterCommandComponent(
            activity = activity, viewHelper = viewHelper
        )
    }
}
