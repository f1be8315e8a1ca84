package cn.DorteMex.Activity.NewMaintenance

import android.widget.FrameLayout
import callback.MaintenanceViewCallback
import cn.DorteMex.Activity.Base.BaseCommonActivity
import cn.DorteMex.Activity.NewMaintenance.been.DynamicDataBean
import cn.DorteMex.Activity.NewMaintenance.been.GreatValueCardBean
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceDiscountTipBean
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenanceActivityInfoHelper
import cn.DorteMex.Activity.NewMaintenance.mvp.presenter.MaintenanceSimplePresenterImpl
import cn.DorteMex.Activity.NewMaintenance.original.GreatValueCardActions
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceSceneOrderHelper
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceSceneUtils
import cn.DorteMex.Activity.NewMaintenance.original.PreferentialType
import cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.DialogManagerCallback
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceCartHelper
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceRouter
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.util.TimeUtil
import cn.DorteMex.util.exceptionbranch.ExceptionBranchTracker
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.util.Util
import contract.MaintenanceContract
import skin.SkinManager

class MaintenanceActivityV8 : BaseCommonActivity<MaintenanceSimplePresenterImpl>(),
    MaintenanceContract.MaintenanceContractView, MaintenanceViewCallback, ComponentParamConfig, DialogManagerCallback {
    var currentCar: PriviRaDetailModel? = null
    private var dynamicDataBeanGlobal: DynamicDataBean? = null

    private var mGreetValueCardBean: GreatValueCardBean? = null

    var newMaintenanceDataBean: NewMaintenanceData? = null

    private var startTime: Long = 0L

    var activityID: String? = ""

    private var source: String? = ""
    private var requestReason: String? = ""
    private var algorithmRankId: String? = ""
    private var activityType: String? = ""

    lateinit var sourceElement: String

    private fun promotionSceneView() {
        textColorForPromotionScene(false)
        SkinManager.getInstance().applySkin(
            "maintenancelist",
            findViewById<FrameLayout>(com.dortemex.android.maintenance.R.id.rootView)
        )
    }

    private fun realGoPay() {
        var computeCategoryList = MaintenanceSceneUtils.getCategoryItems(getComputeCategoryList())
            .filterNot { MaintenanceSceneUtils.isExcludedFromOrder(it) }

        // The local activityID shadows the property; it is blank unless the type is "保养定价" or the
        // bottom bar's activity is selected, and only this value feeds the goods map, order types
        // and scene filtering.
        val activityID = if (activityType == "保养定价" || getBottomToolBarComponent().isActivitySelected())
            activityID else ""
        val computeItem = MaintenanceUtils.buildGoodsMap(
            computeCategoryList,
            activityID,
            newMaintenanceDataBean?.categories
        )
        val cartItem = MaintenanceUtils.buildOrderTypes(
            computeCategoryList,
            newMaintenanceDataBean?.categories,
            activityID
        )
        // With no order types there is nothing to confirm, so the empty case is reported to the
        // exception tracker and no navigation or submit tracking happens.
        if (cartItem.isNullOrEmpty()) {
            ExceptionBranchTracker.report("去结算，构造出来的订单数据为空", FilterRouterAtivityEnums.maintenance.format, "")
            return
        }
        val recommendedScene = MaintenanceSceneUtils.filterRecommendScene(
            getComputeCategoryList(),
            newMaintenanceDataBean?.categories ?: emptyList(),
            activityID
        )

        // The great-value card is applied to recommendedScene before scenes are attached, so
        // attachMaintScenes receives the card-adjusted scenes.
        mGreetValueCardBean?.let {
            GreatValueCardActions.applyGreatValueCard(recommendedScene, it)
        }
        val goodsScene = MaintenanceSceneUtils.attachMaintScenes(recommendedScene, newMaintenanceDataBean?.maintSceneData?.maintScenes ?: emptyList())
        val pagerSource =
            MaintenanceUtils.checkGoodsSource(computeItem["Goods"])
        val channelName = Util.getString("MaintenanceConfirm")
        val packageScene =
            MaintenanceSceneUtils.buildOrderScenePackages(computeCategoryList, newMaintenanceDataBean?.maintSceneData?.recombinationScenes ?: emptyList())
        // Only items with a non-empty install service list are kept, so the !! in flatMap cannot
        // meet a null list; all their services are merged into one flat list.
        val filterList = computeCategoryList
            .filter {
                it.getInstallServiceList()?.isNotEmpty() == true
            }
            .flatMap {
                it.getInstallServiceList()!!
            }.toMutableList()
        MaintenanceRouter.getInstance().startOrderConfirm(
            this,
            pagerSource,
            computeItem,
            currentCar,
            cartItem,
            activityID,
            if (getBottomToolBarComponent().isActivitySelected()) this.activityID else "",
            goodsScene,
            getNewMaintenanceData()?.recommendShop?.shopId,
            getNewMaintenanceData()?.recommendShop?.userShopRelation,
            MaintenanceActivityInfoHelper.activityInfo,
            packageScene,
            sourceElement,
            filterList,
            mPageInstanceId,
            channelName

        )
        MaintenanceCartHelper.getInstance().trackSubmitOrder(
            getComputeCategoryList(),
            if (startTime == 0L) -1L else TimeUtil.currentTimeMillis() - startTime,
            this.activityID,
            currentCar, requestReason, activityType,
            getBottomToolBarComponent().isActivitySelected(),
            newMaintenanceDataBean?.discount ?: 0.0,
            newMaintenanceDataBean?.fixedPrice,
            source,
            MaintenanceDiscountTipBean().also {
                it.activityDiscount = dynamicDataBeanGlobal?.preferentialInfo?.activityPreferentialMoney ?: 0.0;
                it.couponDiscount = dynamicDataBeanGlobal?.preferentialInfo?.preferentialMoney ?: 0.0
                // 获取会员优惠
                val memPlusPrice =
                    dynamicDataBeanGlobal?.preferentialInfo?.preferentialMoneyList?.firstOrNull { it.type == PreferentialType.PREFERENTIAL_MEMBER_PLUS.type }?.value
                        ?: 0.0
                it.cardcutprice = memPlusPrice

                // 获取套餐优惠
                val packageDiscountPrice =
                    dynamicDataBeanGlobal?.preferentialInfo?.preferentialMoneyList?.firstOrNull { it.type == PreferentialType.PREFERENTIAL_PACKAGE_DISCOUNT.type }?.value
                        ?: 0.0
                it.combocutprice = packageDiscountPrice
            },
            !dynamicDataBeanGlobal?.preferentialInfo?.getRuleGUID.isNullOrBlank(),
            mPageInstanceId,
            channelName,
            algorithmRankId,
            dynamicDataBeanGlobal?.priceInfo?.totalPromotionPrice?.toString(),
            MaintenanceSceneOrderHelper.filterRecommendSceneOrderedPackage(
                computeCategoryList,
                newMaintenanceDataBean?.maintSceneData?.maintScenes ?: emptyList()
            ),
            MaintenanceSceneOrderHelper.filterRecommendSceneFilter(
                computeCategoryList,
                newMaintenanceDataBean?.maintSceneData?.maintScenes ?: emptyList(),
            )
        )
        trackGoPay()
        // Reset after tracking so a later submit without a new start reports -1 rather than time
        // from this start.
        this@MaintenanceActivityV8.startTime = 0L
    }
}
