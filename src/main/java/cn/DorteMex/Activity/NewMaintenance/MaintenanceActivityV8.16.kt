package cn.DorteMex.Activity.NewMaintenance

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import callback.MaintenanceViewCallback
import cn.DorteMex.Activity.AutomotiveProducts.flagship.FlagshipBundleHelper
import cn.DorteMex.Activity.Base.BaseCommonActivity
import cn.DorteMex.Activity.Coupon.bean.CouponBean
import cn.DorteMex.Activity.Coupon.bean.MaintenanceCouponRequestParam
import cn.DorteMex.Activity.JaldaTia.JaldaTiaHelper
import cn.DorteMex.Activity.NewMaintenance.been.DynamicDataBean
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen
import cn.DorteMex.Activity.NewMaintenance.been.PriceChangedType
import cn.DorteMex.Activity.NewMaintenance.mvp.presenter.MaintenanceSimplePresenterImpl
import cn.DorteMex.Activity.NewMaintenance.original.CouponCenterHelper
import cn.DorteMex.Activity.NewMaintenance.original.PageStyle
import cn.DorteMex.Activity.NewMaintenance.original.PageStyleManager
import cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.DialogManagerCallback
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import cn.DorteMex.Activity.NewMaintenance.utils.CouponViewFactory
import cn.DorteMex.Activity.NewMaintenance.viewmodel.PreferentialSenseDialogViewModel
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.view.FlowLayout
import cn.DorteMex.weidget.THDesignIconFontTextView
import cn.DorteMex.widget.NewColorCommonAlertDialog
import cn.DorteMex.widget.textview.TuhuBoldTextView
import com.core.android.widget.iconfont.IconFontTextView
import com.google.android.material.appbar.AppBarLayout
import com.dortemex.android.maintenance.R
import com.dortemex.android.models.ModelsManager
import contract.maintenance.MaintenanceContractView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import skin.SkinManager

class MaintenanceActivityV8 : BaseCommonActivity<MaintenanceSimplePresenterImpl?>(),
    MaintenanceContractView,
    MaintenanceViewCallback, ComponentParamConfig, DialogManagerCallback {

    private var isClearActivityId = false

    /**
     * 页面外部可请求的数据
     */
    @JvmField
    var pageExternalBeenGlobal: MaintenancePageExternalBeen? = null

    /**
     * 页面动态可变的数据
     */
    private var dynamicDataBeanGlobal: DynamicDataBean? = null

    private var dynamicDataRequestId: String? = null

    private var preMaxCoupon: MaintenanceCouponRequestParam? = null

    private lateinit var preferentialSenseDialogViewModel: PreferentialSenseDialogViewModel

    /**
     * 置顶车辆信息
     */
    @JvmField
    var currentCar: PriviRaDetailModel? = null

    /**
     * 保养valueType
     */
    private var baoyangType: String? = ""

    private var lastSelectedCategoryItemPackageTypes = listOf<String>()

    @JvmField
    var sourceElement: String = ""

    private fun simplePriceChangeInvoke(
        isFromRetrievedDialog: Boolean = false,
        showDownshiftingCouponTip: () -> Unit = {},
        reason: String = "",
    ): Job {
        // Rule GUIDs of the external coupons, with null GUIDs dropped; this is null when there is
        // no external data or no coupon list.
        val promotionCenterPromotionIds = pageExternalBeenGlobal?.coupons?.flatMap {
            listOfNotNull(it.getRuleGUID)
        }
        // The home-page package type is sent only when isClearActivityId is set; otherwise an
        // empty string is sent.
        val packageFromHomeType = if (isClearActivityId) {
            baoyangType
        } else {
            ""
        }
        return lifecycleScope.launch {
            val request = withContext(Dispatchers.Main) {
                requestPriceChange(
                    packageFromHomeType,
                    promotionCenterPromotionIds,
                    isFromRetrievedDialog
                )
            }
            request?.apply {
                // The valid items are collected before the result code is checked, so the 20009
                // dialog listener can still reach them after the request handling has finished.
                val packageTypeList =
                    computeCategoryList.flatMap { it.items }.map { item ->
                        item.getValidCategoryItem()
                    }
                when (code) {
                    10000 -> {
                        // The request id is stored before setDynamicData so that it matches the
                        // data being shown.
                        dynamicDataRequestId = data?.requestId
                        setDynamicData(data)
                        bottomToolBarComponent.refresh()
                        // This runs after setDynamicData because it reads the maximum coupon from
                        // dynamicDataBeanGlobal.
                        updateSceneMarketingModuleExternalData(reason)
                    }
                    // 勾选商品超过上限，收起全部后只展开上次选中的项目
                    20009 -> {
                        // Code 20009 asks the user to adjust selections; nothing changes until the
                        // positive button is tapped, and dismissing the dialog keeps the current
                        // expand and fold state.
                        NewColorCommonAlertDialog.Builder(this@MaintenanceActivityV8)
                            .setTitle("温馨提示")
                            .setMessage("您选择的商品超过上限，将为您调整勾选项")
                            .setCancelable(true)
                            .setPositiveText("好的")
                            .setPositiveListener {
                                // Every category item is first folded and un-expanded, so only
                                // items whose packageType was in the last selection end up
                                // expanded after the rebuild.
                                packageTypeList.forEach {
                                    it.setIsDefaultExpand(false)
                                    it.setFold(true)
                                }
                                packageTypeList.filter {
                                    lastSelectedCategoryItemPackageTypes.contains(it.packageType)
                                }.forEach {
                                    it.setIsDefaultExpand(true)
                                }
                                // Flag changes on the items are not visible until the lists are
                                // rebuilt.
                                rebuildAllRecyclerView()
                            }
                            .create().show()
                    }
                }
                // Both the result branch and the null branch run initRecommendDialogManager and
                // the downshifting tip, so they happen whether or not the request returned a
                // result.
                initRecommendDialogManager()
                showDownshiftingCouponTip.invoke()
                // The maximum usable coupon from this response is kept after the code branches;
                // for a code other than 10000 it is still read from whatever data came back.
                preMaxCoupon = data?.preferentialInfo?.maxCanUseCoupon
            } ?: run {
                showDownshiftingCouponTip.invoke()
                initRecommendDialogManager()
            }
        }
    }

    private fun switchBonusRecyclerView(useBonus: Boolean) {
        if (CouponCenterHelper.isBonusPage()) {
            if (useBonus) {
                primaryPageUI()
            } else {
                upgradePageUI()
            }
            findViewById<RecyclerView>(R.id.rv_original_manual).scrollToPosition(0)
            (findViewById<AppBarLayout>(R.id.app_bar_layout).behavior as? AppBarLayout.Behavior)?.topAndBottomOffset = 0
            findViewById<AppBarLayout>(R.id.app_bar_layout).setExpanded(true, true)
            // The bonus page returns here; the reset below, including PageStyle.NONE, only applies
            // to other pages.
            return
        }
        headUI(false)
        findViewById<LinearLayout>(R.id.ll_next_step).visibility = View.GONE
        findViewById<View>(R.id.ll_bottom).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_bottom_optimize).visibility = View.GONE
        PageStyleManager.pageStyle = PageStyle.NONE
    }

    private fun upgradePageUI() {
        // The page style is set before bindStyle so the bottom toolbar binds to
        // BONUS_RECOMMEND_PAGE.
        PageStyleManager.pageStyle = PageStyle.BONUS_RECOMMEND_PAGE
        headUI(true)
        findViewById<View>(R.id.layout_dby_decouple).visibility = View.GONE
        // When the upgrade is enabled, only the optimised bottom bar is shown; otherwise the
        // regular bottom bar is shown.
        if (CouponCenterHelper.isUpgradeEnabled()) {
            findViewById<LinearLayout>(R.id.ll_next_step).visibility = View.GONE
            findViewById<View>(R.id.ll_bottom).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_bottom_optimize).visibility = View.VISIBLE
            bottomToolBarComponent.bindStyle(
                PageStyleManager.pageStyle,
                dynamicDataBeanGlobal
            )
            return
        }
        findViewById<LinearLayout>(R.id.ll_next_step).visibility = View.GONE
        findViewById<View>(R.id.ll_bottom).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_bottom_optimize).visibility = View.GONE
    }

    private fun textColorForPromotionScene(isBonusPage: Boolean) {
        // Text colours change only when the "maintenancelist" skin exists; the status bar mode is
        // updated in every case.
        if (SkinManager.getInstance().hasSkin("maintenancelist")) {
            if (isBonusPage) {
                findViewById<IconFontTextView>(R.id.iv_back).setTextColor(context.resources.getColor(R.color.ued_blackblue9))
                findViewById<TuhuBoldTextView>(R.id.tv_bonus_maintenance_title).setTextColor(context.resources.getColor(R.color.ued_blackblue9))
                findViewById<IconFontTextView>(R.id.tv_brandName).setTextColor(context.resources.getColor(R.color.ued_blackblue9))
                findViewById<THDesignIconFontTextView>(R.id.tv_brand_arrow_down).setTextColor(context.resources.getColor(R.color.ued_blackblue9))
                findViewById<THDesignIconFontTextView>(R.id.piv_kf).setTextColor(context.resources.getColor(R.color.ued_blackblue9))
            } else {
                SkinManager.getInstance().applySkin("maintenancelist", findViewById<FrameLayout>(R.id.rootView))
            }
        }
        setStatusBarMode(isBonusPage)
    }

    fun buildCouponView(couponBean: CouponBean, isContainBonusPage: Boolean, index: Int) {
        // Style 0 gets the normal coupon view, and every other style value gets the styled view.
        if (couponBean.style == 0) {
            // The view is inserted at the given index in the coupon flow layout.
            findViewById<FlowLayout>(R.id.fl_coupon_info).addView(
                CouponViewFactory.createNormalCouponView(
                    this,
                    couponBean,
                    isContainBonusPage
                ), index
            )
        } else {
            findViewById<FlowLayout>(R.id.fl_coupon_info).addView(
                CouponViewFactory.createStyledCouponView(this, couponBean, isContainBonusPage),
                index
            )
        }
    }

    fun changeCarData(currentCar: PriviRaDetailModel?) {
        if (currentCar == null) {
            return
        }
        // A car whose year or displacement is blank is sent to the model picker with request code
        // 10002 instead of being applied, unless isOnlyHasTwo is set.
        if (!currentCar.isOnlyHasTwo &&
            (currentCar.nian.isNullOrBlank() || currentCar.paiLiang.isNullOrBlank())
        ) {
            ModelsManager.getInstance().startForResult(
                this@MaintenanceActivityV8,
                FlagshipBundleHelper.createBundle(
                    "source", "/maintenance",
                    "carLevel", 5
                ).apply {
                    putSerializable("car", currentCar)
                    putInt("CurrentItem", 0)
                }, 10002
            )
            return
        }
        // The stored car is replaced only when JaldaTiaHelper reports a change; a null car is
        // ignored entirely.
        if (JaldaTiaHelper.isCarChanged(this.currentCar, currentCar)) {
            this.currentCar = currentCar
        }
    }

    private fun updateSceneMarketingModuleExternalData(
        reason: String = ""
    ) {
        // The first activity that is displayed and has type "ByBestFriend" is used, or null if
        // none matches.
        val maintenanceActivityBean =
            pageExternalBeenGlobal?.activityList?.firstOrNull { activityBean ->
                activityBean.isDisplay && activityBean.activityType == "ByBestFriend"
            }
        val maxCoupon = dynamicDataBeanGlobal?.preferentialInfo?.maxCanUseCoupon
        preferentialSenseDialogViewModel.updateSceneData(
            maintenanceActivityBean, maxCoupon, mSceneMarketingManager
        )
        // The floating coupon dialog opens only when the threshold is passed, the rule GUID is
        // non-empty, and the refresh was not caused by the first screen load.
        if (maxCoupon?.passFloatCouponThreshold == true &&
            !maxCoupon.getRuleGUID.isNullOrEmpty() &&
            reason != PriceChangedType.FIRST_SCREEN.value
        ) {
            // The dialog is shown for scene 8 only.
            val scenes = intArrayOf(8)
            preferentialSenseDialogViewModel.showCouponDialog(
                scenes, maxCoupon.getRuleGUID ?: "", sourceElement, mSceneMarketingManager
            )
        }
    }
}
