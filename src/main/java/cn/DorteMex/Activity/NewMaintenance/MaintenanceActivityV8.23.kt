package cn.DorteMex.Activity.NewMaintenance

import android.content.DialogInterface
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProviders
import callback.MaintenanceViewCallback
import cn.DorteMex.Activity.Base.BaseCommonActivity
import cn.DorteMex.Activity.JaldaTia.JaldaTiaHelper
import cn.DorteMex.Activity.JaldaTia.bean.UpdateMileageResultBean
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct
import cn.DorteMex.Activity.NewMaintenance.been.PackageTypeRelationsBean
import cn.DorteMex.Activity.NewMaintenance.been.RefreshProductPriceResult
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenanceActivityInfoHelper
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenancePageHelper
import cn.DorteMex.Activity.NewMaintenance.mvp.presenter.MaintenanceSimplePresenterImpl
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceActivityTracker
import cn.DorteMex.Activity.NewMaintenance.original.CouponCenterHelper
import cn.DorteMex.Activity.NewMaintenance.original.PageStyleManager
import cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.DialogManagerCallback
import cn.DorteMex.Activity.NewMaintenance.simplever.EditObserveViewModel
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.BottomToolBarComponent
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.PrimarySelectComponent
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.RnMoreCategoryComponent
import cn.DorteMex.Activity.NewMaintenance.utils.price.FixedPriceHelper
import cn.DorteMex.Activity.NewMaintenance.viewmodel.MaintenanceOriginalRecommendViewModel
import cn.DorteMex.Activity.NewMaintenance.viewmodel.PreferentialSenseDialogViewModel
import cn.DorteMex.Activity.NewMaintenance.viewmodel.RetrievedDialogViewModel
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.RewardActivityBean
import cn.DorteMex.util.DateUtil
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.util.StatusBarUtil
import cn.DorteMex.util.StringUtil
import cn.DorteMex.widget.CommonAlertDialog
import cn.DorteMex.widget.IOSAlertDialog
import cn.DorteMex.widget.textview.TuhuBoldTextView
import com.core.android.widget.statusbar.StatusBarHeightUtil
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.dortemex.android.models.ModelsManager
import com.dortemex.android.maintenance.R
import mvp.contract.MaintenanceContractView

// Covers the page-data handling, the price check before paying, the view setup
// with its lambdas, and the mileage update result.
class MaintenanceActivityV8 : BaseCommonActivity<MaintenanceSimplePresenterImpl>(),
    MaintenanceContractView,
    MaintenanceViewCallback, ComponentParamConfig, DialogManagerCallback {
    private var appBarOffsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null
    private val mPackageTypeRelationsBeanList: MutableList<PackageTypeRelationsBean> =
        ArrayList<PackageTypeRelationsBean>()
    var currentCar: PriviRaDetailModel? = null
    private lateinit var editObserveViewModel: EditObserveViewModel

    private var oldY = 0f
    private lateinit var preferentialSenseDialogViewModel: PreferentialSenseDialogViewModel
    lateinit var originalRecommendViewModel: MaintenanceOriginalRecommendViewModel
    lateinit var retrievedDialogViewModel: RetrievedDialogViewModel
    var pageExternalBeenGlobal: MaintenancePageExternalBeen? = null

    override fun setMaintenancePageExternalData(
        isCar: Boolean,
        maintenancePageExternalBeen: MaintenancePageExternalBeen?
    ) {
        if (maintenancePageExternalBeen == null) return
        // Only data for a car is applied. For other calls, and for null data, the page keeps its
        // current state.
        if (isCar) {
            pageExternalBeenGlobal = maintenancePageExternalBeen
            val categoryListProvider = PageStyleManager
            categoryListProvider.updatePageExternalBeen(maintenancePageExternalBeen)
            FixedPriceHelper.CartSessionHolder.setFixedPriceConfig(
                pageExternalBeenGlobal?.fixedPriceActivityPriceConfig
            )
            val packageTypeRelations = maintenancePageExternalBeen.packageTypeRelationsBeanList
            // Both relation lists are replaced only when the new list has items. A null or empty
            // list keeps the previous relations rather than clearing them.
            if (packageTypeRelations != null && packageTypeRelations.isNotEmpty()) {
                // The shared list in PageStyleManager and this activity's own copy are cleared and
                // refilled together, so the two always hold the same items.
                categoryListProvider.getPackageTypeRelationsBeanList().clear()
                mPackageTypeRelationsBeanList.clear()
                categoryListProvider.getPackageTypeRelationsBeanList()
                    .addAll(maintenancePageExternalBeen.packageTypeRelationsBeanList)
                mPackageTypeRelationsBeanList.addAll(maintenancePageExternalBeen.packageTypeRelationsBeanList)
            }
            // These limits live in ScreenUtil and other static holders, so each car load
            // overwrites them for every screen that reads them.
            ScreenUtil.purchaseLimitQuantity = maintenancePageExternalBeen.purchaseLimitQuantity
            ScreenUtil.defaultLevelUpIcon = maintenancePageExternalBeen.defaultLevelUpIcon
            ScreenUtil.oilExtraSaleVolume = maintenancePageExternalBeen.oilExtraSaleVolume
            ScreenUtil.bynkLimitQuantity = maintenancePageExternalBeen.bynkLimitQuantity
            MaintenanceActivityInfoHelper.isActivitySwitch = maintenancePageExternalBeen.isActivitySwitch
            MaintenancePageHelper.setPageExternalBeen(maintenancePageExternalBeen)
            // Only the first activity that is displayed and has type "ByBestFriend" is tracked. If
            // there is none, the tracker keeps whatever id it had before.
            val value: RewardActivityBean? =
                pageExternalBeenGlobal?.activityList?.find { it.isDisplay && it.activityType == "ByBestFriend" }
            value?.let { MaintenanceActivityTracker.setBestFriendActivityId(it.activityId) }
            // The icon and guarantee setup runs after the shared helpers are updated, so it reads
            // this car's data.
            changeMaintIconsStyle()
            initCouponCenterIcon(maintenancePageExternalBeen)
            setPowerGuarantees(maintenancePageExternalBeen)
            initMoreCategoryIcon(maintenancePageExternalBeen)
        }
    }

    fun setOldY(oldY: Float) {
        this.oldY = oldY
    }

    override fun setRefreshProductPrice(
        newProducts: List<NewProduct>?,
        refreshResult: List<RefreshProductPriceResult.RefreshProductPrice>?
    ) {
        var priceRiseText: String? = ""
        // A null product list skips the loop, so payment goes ahead with no check.
        newProducts?.let { list ->
            list.forEach { current ->
                val refreshProductPrice =
                    MaintenanceActivityInfoHelper.getRefreshProductPrice(refreshResult, current.pid)
                val infoWithActivityPrice =
                    MaintenanceActivityInfoHelper.getActivityPriceChange(current, refreshProductPrice)
                // When more than one product's activity price changed, the dialog shows only the
                // text of the last one. Each changed product still gets its activityInfo replaced.
                if (infoWithActivityPrice?.first == true) {
                    current.activityInfo = refreshProductPrice.activityInfo
                    priceRiseText = infoWithActivityPrice.second
                }
            }
        }
        // A price change stops payment. The user sees the message and priceChanged() runs instead
        // of realGoPay(). Payment goes ahead only when no product reported a change.
        if (!priceRiseText.isNullOrBlank()) {
            IOSAlertDialog.Builder(this)
                .setMessage(priceRiseText)
                .create()
                .show()
            priceChanged()
        } else {
            realGoPay()
        }
    }

    override fun setUpContentView() {
        setNeedHead(false)
        setContentView(R.layout.activity_maintenance_v8)
        StatusBarUtil.initStatusBar(this)
    }

    override fun setUpData() {
        receiveIntentData()
        setCarData()
    }

    override fun setUpView() {
        // A return to offset 0 (app bar fully expanded) resets oldY, so later scroll tracking
        // starts again from the top.
        appBarOffsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            if (offset == 0) {
                oldY = 0f
            }
        }
        findViewById<AppBarLayout>(R.id.app_bar_layout).addOnOffsetChangedListener(appBarOffsetChangedListener)
        findViewById<ImageView>(R.id.iv_simple_top).viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                // The status bar height is added to the image's measured height once. The listener
                // removes itself, otherwise every later layout pass would grow the image again.
                override fun onGlobalLayout() {
                    val statusBarHeight = StatusBarHeightUtil.getStatusBarHeight(this@MaintenanceActivityV8)
                    val layoutParams = findViewById<ImageView>(R.id.iv_simple_top).layoutParams
                    layoutParams.height =
                        findViewById<ImageView>(R.id.iv_simple_top).measuredHeight + statusBarHeight
                    findViewById<ImageView>(R.id.iv_simple_top).layoutParams = layoutParams
                    findViewById<ImageView>(R.id.iv_simple_top).viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )
                }
            })
        // The ViewModels are scoped to this activity, so components that ask for the same class
        // from this activity share the same instance.
        editObserveViewModel = (
                ViewModelProviders.of(this)
                    .get(
                        EditObserveViewModel::class.java
                    ))
        // The observer is empty. It only subscribes to edit-status changes and has no effect.
        editObserveViewModel.getEditStatus().observe(this) { b: Boolean? ->
        }
        originalRecommendViewModel = (
                ViewModelProviders.of(this)
                    .get(
                        MaintenanceOriginalRecommendViewModel::class.java
                    ))
        retrievedDialogViewModel = (
                ViewModelProviders.of(this).get(
                    RetrievedDialogViewModel::class.java
                ))
        preferentialSenseDialogViewModel =
            (ViewModelProviders.of(this)
                .get(
                    PreferentialSenseDialogViewModel::class.java
                ))
        sensorBindView()
        handleClick()
        initRecyclerView()
        primarySelectComponent.initView(findViewById<FrameLayout>(R.id.fl_bonus_primary_project))
        // The bottom bar forwards its buttons by clicking this page's own views, so the click
        // handlers set in handleClick() run.
        bottomToolBarComponent.initViews(
            findViewById<FrameLayout>(R.id.fl_bottom),
            this,
            { initPreferentialInfoDialog() },
            { findViewById<LinearLayout>(R.id.ll_next_step).performClick() },
            { findViewById<TuhuBoldTextView>(R.id.tv_go_pay).performClick() },
            {
                findViewById<LinearLayout>(R.id.ll_bottom_pre_couponed).performClick()
                closeAllCategoryTip()
            },
            {
                // The coupon center dialog opens only when the feature is enabled. Otherwise the
                // tap does nothing.
                if (CouponCenterHelper.isCouponCenterEnabled()) {
                    openCouponCenterDialog(it)
                }
            }
        )
        rnMoreCategoryComponent.initView(findViewById<LinearLayout>(R.id.ll_maintenance_content), this)
        // requestLayout is posted so it runs after the first layout pass, once the tab layout has
        // its size.
        findViewById<TabLayout>(R.id.mt_tab_layout).post {
            findViewById<TabLayout>(
                R.id.mt_tab_layout
            ).requestLayout()
        }
        findViewById<TabLayout>(R.id.mt_promote_scene_tab_layout).post {
            findViewById<TabLayout>(
                R.id.mt_promote_scene_tab_layout
            ).requestLayout()
        }
        // Skeleton height follows a fixed ratio of the screen width
        val layoutParams = findViewById<ImageView>(R.id.iv_skeleton).layoutParams
        // Example: a screen 750 px wide gives a skeleton height of 750 × 1.70133… = 1276 px, since
        // toInt truncates.
        layoutParams.height = (ScreenUtil.screenWidth * 1.7013333333333334).toInt()
        findViewById<ImageView>(R.id.iv_skeleton).layoutParams = layoutParams
        removeRNObserve()
        observeUpgradeResult()
        observeCategoryDetail()
        observeChangeProduct()
        observeChangePartService()
        observeListUserBehavior()
        promotionSceneView()
        initDownShiftCouponAnchorView()
    }

    override fun setUpdateMileageResult(
        z: Boolean,
        str: String?,
        updateMileageResultBean: UpdateMileageResultBean?
    ) {
        updateMileageResultBean?.let {
            if (z) {
                if (it.status == 0) {
                    CommonAlertDialog.Builder(this).setStyle(7).setTitle("更新失败").setContent(it.desc)
                        .setConfirmListener { dialogInterface: DialogInterface? ->
                            dialogInterface?.dismiss()
                        }
                        .create().show()
                } else {
                    // Only a successful update with a non-zero status reaches here. A result with
                    // status 0 gets the failure dialog instead, and a null result does nothing.
                    currentCar?.let {
                        // A mileage that parses to 0 is stored as an empty string, so the car
                        // shows no mileage rather than "0". Other values are stored exactly as
                        // received.
                        if (StringUtil.parseInt(str) == 0) {
                            it.tripDistance = ""
                        } else {
                            it.tripDistance = str
                        }
                        it.setOdometerUpdatedTime(DateUtil.getCurrentDateTime())
                        // The car is refreshed on the page before it is saved, so the page shows
                        // the new mileage and time even if saving is slow.
                        setCarData("编辑里程")
                        // The default car goes through JaldaTiaHelper and every other car through
                        // ModelsManager. Only one of the two is ever called for a given car.
                        if (it.isDefaultCar()) {
                            JaldaTiaHelper.updateDefaultCar(it, true)
                        } else {
                            ModelsManager.getInstance().updateCar(it)
                        }
                        MaintenancePageHelper.onCarUpdated(it)
                    }
                }
            }
        }
    }
}
