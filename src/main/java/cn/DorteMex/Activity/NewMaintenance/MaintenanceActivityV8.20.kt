package cn.DorteMex.Activity.NewMaintenance

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import callback.MaintenanceViewCallback
import cn.DorteMex.Activity.Base.BaseCommonActivity
import cn.DorteMex.Activity.NewMaintenance.adapter.MaintenanceManualAdapter
import cn.DorteMex.Activity.NewMaintenance.been.GreatValueCardBean
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRecordUpdateDistanceEvent
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRefreshPriceEvent
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct
import cn.DorteMex.Activity.NewMaintenance.been.OriginalRecommendDialogModel
import cn.DorteMex.Activity.NewMaintenance.been.PageParam
import cn.DorteMex.Activity.NewMaintenance.been.PageParamUtil
import cn.DorteMex.Activity.NewMaintenance.fragment.MaintenancePreferentialInfoFragment
import cn.DorteMex.Activity.NewMaintenance.fragment.MaintenanceSimpleCouponFragment
import cn.DorteMex.Activity.NewMaintenance.mvp.presenter.MaintenanceSimplePresenterImpl
import cn.DorteMex.Activity.NewMaintenance.original.CategoryListProvider
import cn.DorteMex.Activity.NewMaintenance.original.CategoryListUtils
import cn.DorteMex.Activity.NewMaintenance.original.CouponCenterHelper
import cn.DorteMex.Activity.NewMaintenance.original.GreatValueCardActions
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceRouter
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendCategoryOptimizeDataProcessor
import cn.DorteMex.Activity.NewMaintenance.original.PageStyle
import cn.DorteMex.Activity.NewMaintenance.original.buildCategoryItems
import cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.DialogManagerCallback
import cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.OriginalRecommendDialogManagerV2
import cn.DorteMex.Activity.NewMaintenance.original.flatten
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils
import cn.DorteMex.annotation.KeepNotProguard
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.location.LocationUtil
import cn.DorteMex.ui.ActivityStackManager
import cn.DorteMex.util.ActivityHelper
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.PreferenceHelper
import cn.DorteMex.util.TimeUtil
import cn.DorteMex.util.exceptionbranch.ExceptionBranchTracker
import cn.dortemex.router.api.FilterRouterAtivityEnums
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.dortemex.android.maintenance.R
import com.dortemex.android.models.ModelsManager
import contract.MaintenanceContract.MaintenanceContractView
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import skin.SkinManager
import tracking.TrackingConfig

class MaintenanceActivityV8 : BaseCommonActivity<MaintenanceSimplePresenterImpl?>(),
    MaintenanceContractView, MaintenanceViewCallback, ComponentParamConfig, DialogManagerCallback {

    private val maintenancePresenter = MaintenanceSimplePresenterImpl(this, this)

    private var appBarOffsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null

    private var newMaintenanceDataBean: NewMaintenanceData? = null
    private var mGreetValueCardBean: GreatValueCardBean? = null

    private var currentCar: PriviRaDetailModel? = null

    private var sourceElement: String = ""
    private var elementId: String = ""
    private var sourcePath: String = ""

    private var jump2MaintenanceList = false
    private var baoyangType: String? = ""
    private var startTime: Long = 0L
    private val mUIDataList: MutableList<BaseSimpleVersionBean> = ArrayList()

    private lateinit var maintenanceManualAdapter: MaintenanceManualAdapter

    private var isMainRequestLoading = false

    private var maintenanceSimpleCouponDialog: MaintenanceSimpleCouponFragment? = null
    private var maintenancePreferentialInfoFragment: MaintenancePreferentialInfoFragment? = null

    private var originalRecommendDialogModel: OriginalRecommendDialogModel? = null
    private var originalRecommendDialogManagerV2: OriginalRecommendDialogManagerV2? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    fun maintenanceRecordUpdateDistance(event: MaintenanceRecordUpdateDistanceEvent?) {
        val currentPkId = currentCar?.pkid
        val eventPkId = event?.priviRaDetailModel?.pkid
        if (TextUtils.equals(currentPkId, eventPkId)) {
            // Only reached when the pkid of the current car matches the event's pkid, so the event
            // is non-null here; a null current car and a null event pkid also compare equal, in
            // which case the safe call on currentCar makes the assignment a no-op.
            currentCar?.tripDistance = event!!.priviRaDetailModel.tripDistance
            setCarData("编辑里程")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            10010, 10012 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    getChangeProductComponent().handleResult(data)
                }
            }

            10018 -> {
                when (resultCode) {
                    10019 -> {
                        val city: String = LocationUtil.getCity(this, "")
                        if (TextUtils.isEmpty(city) && PreferenceHelper.getBoolean(
                                "sp_access_fine_location",
                                false
                            )
                        ) {
                            NotifyMsgHelper.showMessage(
                                this,
                                "请回到首页选择城市信息"
                            )
                        }
                    }

                    10021 -> {
                        priceChanged()
                    }
                }
            }

            10011 -> {
                // 10011 reads the default car from ModelsManager rather than from the result
                // intent.
                changeCarData(ModelsManager.getInstance().getDefaultCar())
                eltaNoResetData()
                setCarData("更换车型")
            }

            // A car whose level is insufficient closes the page before any car data from the
            // result is applied.
            10002, 10009 -> if (ModelsManager.getInstance().isCarLevelInsufficient(data)) {
                finish()
            } else if (data?.extras?.containsKey("car") == true) {
                changeCarData(data.getSerializableExtra("car") as PriviRaDetailModel?)
                eltaNoResetData()
                setCarData("更换车型")
            }

            20000 -> if (resultCode == RESULT_OK) {
                val changeProduct: NewProduct? = data?.getSerializableExtra("changeCard") as? NewProduct?
                val greetValueCardBean: GreatValueCardBean? = mGreetValueCardBean
                var servicePackage = greetValueCardBean?.appPageDefaultGreatCardPackage
                val totalItems = servicePackage?.items

                // Leaves the card untouched when the picked product, the default package or its
                // item list is missing; returning here also skips priceChanged.
                if (changeProduct == null || servicePackage == null || totalItems.isNullOrEmpty()) {
                    return
                }

                // The replacement item is written back into the stored card bean, not into the
                // local copy, so the next price calculation sees the switch.
                mGreetValueCardBean?.appPageDefaultGreatCardPackage?.switchServiceCategoryItem =
                    GreatValueCardActions.toSwitchServiceItem(changeProduct, servicePackage)

                priceChanged()
            }

            20001 -> handleOriginalManualCallBack(resultCode, data)

            20002 -> {
                // 20002 runs the same result handling as 20001, then clears the shown flag so the
                // dialog manager is allowed to present the recommend dialog again.
                handleOriginalManualCallBack(resultCode, data)
                originalRecommendDialogModel?.setShown(false)
                originalRecommendDialogManagerV2?.showDialog()
            }
        }
    }

    override fun onBackPressed() {
        // Back closes the first visible overlay in this order: coupon dialog, preferential info,
        // more-category view. Only when none is showing does the recommend-mode or default exit
        // run.
        if (maintenanceSimpleCouponDialog != null && maintenanceSimpleCouponDialog!!.isAdded() && maintenanceSimpleCouponDialog!!.isVisible()) {
            if (maintenanceSimpleCouponDialog != null) {
                supportFragmentManager.beginTransaction()
                    .s(maintenanceSimpleCouponDialog!!).j()
            }
        } else if (maintenancePreferentialInfoFragment != null && maintenancePreferentialInfoFragment!!.isAdded() && maintenancePreferentialInfoFragment!!.isVisible()) {
            if (maintenancePreferentialInfoFragment != null) {
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                dismissPreferentialInfoDialog(fragmentTransaction)
            }
        } else if (isMoreCategoryViewShowing()) {
            hideMoreCategoryView()
        } else if (CouponCenterHelper.isOriginalRecommendMode()) {
            if (CategoryListProvider.getPageStyle() != PageStyle.BONUS_RECOMMEND_PAGE) {
                trackBackHome()
                removeRNObserve()
                super.onBackPressed()
            } else {
                getMaintenanceExposeManager().pause()
                switchBonusRecyclerView(true)
                rebuildAllRecyclerView()
                MaintenanceRouter.trackClick("a1.b624.c589.d144.clickElement", "upgrade_back")
                if (findViewById<TabLayout>(R.id.mt_tab_layout).tabCount > 0) {
                    val firstTab = findViewById<TabLayout>(R.id.mt_tab_layout).getTabAt(0)
                    if (firstTab != null && !firstTab.isSelected) {
                        firstTab.select()
                    }
                }
                trackBackPrimaryPage()
                priceChanged()
            }
        } else {
            trackBackHome()
            removeRNObserve()
            super.onBackPressed()
        }
    }

    /**
     * Timing and the provider reset run before super.onCreate, so anything the base class builds
     * starts from an empty category list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        TimeUtil.recordStartTime()
        startTime = SystemClock.elapsedRealtime();
        originalRecommendDialogModel = OriginalRecommendDialogModel()
        // CategoryListProvider holds its state outside this activity, so data from a previous page
        // instance has to be cleared here.
        CategoryListProvider.reset()
        SkinManager.getInstance().attach(this, "maintenancelist")
        super.onCreate(savedInstanceState)
        ActivityHelper.register(this)
        SystemClock.elapsedRealtime()
    }

    override fun onDestroy() {
        // The offset listener is removed after super.onDestroy, so the app bar view must still be
        // reachable through findViewById at that point.
        super.onDestroy()
        findViewById<AppBarLayout>(R.id.app_bar_layout)
            .removeOnOffsetChangedListener(appBarOffsetChangedListener)
        EventBus.getDefault().A(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    fun onMaintenanceRefreshPriceEvent(event: MaintenanceRefreshPriceEvent?) {
        // Prices are refreshed for every item in the flattened category tree, not only the
        // top-level categories.
        val all = getComputeCategoryList().flatten().toMutableList()
        maintenancePresenter.refreshPrices(all)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (ModelsManager.getInstance().isCarLevelInsufficient(intent)) {
            finish()
            // The page finishes before tracking, and the early return skips reading any extras
            // from the new intent.
            ExceptionBranchTracker.track(
                "车型等级不满足",
                FilterRouterAtivityEnums.maintenance.format,
                ""
            )
            return
        } else if (intent?.extras?.containsKey("car") == true) {
            changeCarData(intent.getSerializableExtra("car") as PriviRaDetailModel?)
            eltaNoResetData()
            setCarData("更换车型")
        }

        intent?.extras?.let {
            it.getString("baoyangType")?.let {
                baoyangType = MaintenanceUtils.normalizeBaoyangType(it)
            }

            it.getString("sourceElement")?.let {
                sourceElement = it
            }

            // The incoming path is normalised through PageParamUtil, with
            // TrackingConfig.DEFAULT_PATH passed as its default.
            it.getString("sourcePath")?.let {
                sourcePath = PageParamUtil.buildSourcePath(
                    PageParam(sourcePath = it),
                    TrackingConfig.DEFAULT_PATH
                )
            }

            it.getString("groupId")?.let {
                elementId = it
            }
        }

        // containsKey returns false only when extras exist without a car; a null intent or null
        // extras yields null, so no request is made. A car in the intent has already triggered
        // setCarData above.
        if (!jump2MaintenanceList && intent?.extras?.containsKey("car") == false) {
            getData(false, "默认", baoyangType)
        }
    }

    override fun onPause() {
        super.onPause()
        getMaintenanceExposeManager().pause()
    }

    override fun onResume() {
        super.onResume()

        // A pending list jump is served once on return, and the flag is cleared so the next resume
        // does not request again.
        if (jump2MaintenanceList) {
            getData(false, "默认", baoyangType)
            jump2MaintenanceList = false
        }
        // A default car changed on another screen replaces the current car.
        if (currentCar?.pkid != ModelsManager.getInstance().getDefaultCar()?.pkid) {
            currentCar = ModelsManager.getInstance().getDefaultCar()
            setCarData()
        }
        // Refetches when the list came back empty and no main request is in flight, so resumes do
        // not stack duplicate requests.
        if (getComputeCategoryList().isEmpty() && !isMainRequestLoading) {
            getData(false, "默认", baoyangType)
        }
        putPagePublicPropertiesToJSONObj("listStyle", CategoryListUtils.getListStyle())
    }

    override fun onStop() {
        super.onStop()
        // 离开保养页面时清理缓存数据
        if (isFinishing && ActivityStackManager.getInstance().topActivity?.javaClass?.name != MaintenanceActivityV8::class.java.name
            && ActivityStackManager.getInstance().topActivity?.javaClass?.name != MaintenanceActivityV6::class.java.name
        ) {
            CategoryListProvider.reset()
            removeRNObserve()
        }
    }

    fun rebuildAllRecyclerView() {
        // Without loaded page data nothing is rebuilt, and the provider's UI list is left as it
        // was.
        if (newMaintenanceDataBean == null) return

        val provider = CategoryListProvider
        provider.getUiDataList().clear()
        val primaryDataList = newMaintenanceDataBean?.maintSceneData?.primaryDataList
        // Every style other than PRIMARY_RECOMMEND_PAGE, including the bonus page, is built as the
        // upgrade page.
        val itemList = when (provider.getPageStyle()) {
            PageStyle.PRIMARY_RECOMMEND_PAGE -> {
                // 主推荐页处理逻辑
                if (CouponCenterHelper.isOptimizeEnabled()) {
                    // The optimised path reads the provider's category list directly, while the
                    // legacy path uses getComputeCategoryList.
                    val maintainRecommendItems =
                        OriginalRecommendCategoryOptimizeDataProcessor.buildRecommendItems(
                            provider.getCategoryList(),
                            newMaintenanceDataBean?.maintSceneData?.maintScenes ?: emptyList(),
                            sourceElement,
                            this@MaintenanceActivityV8,
                            newMaintenanceDataBean?.maintSceneData?.packagePartners?.toList()
                                ?: emptyList(),
                            mGreetValueCardBean
                        )

                    // 主推场景开启时处理主推场景视图
                    if (CouponCenterHelper.isPromoteSceneEnabled()) {
                        handlePromoteSceneViews(maintainRecommendItems)
                    } else maintainRecommendItems
                } else {
                    CouponCenterHelper.buildPrimaryRecommendItems(
                        getComputeCategoryList(),
                        newMaintenanceDataBean?.maintSceneData?.maintScenes ?: emptyList(),
                        primaryDataList ?: emptyList(),
                        this@MaintenanceActivityV8,
                        mGreetValueCardBean
                    )
                }
            }

            else -> {
                // 保养升级页处理逻辑
                if (CouponCenterHelper.isOptimizeEnabled()) {
                    OriginalRecommendCategoryOptimizeDataProcessor.processUpgradePage(
                        getComputeCategoryList(),
                        newMaintenanceDataBean,
                        this
                    )
                } else {
                    buildCategoryItems(getComputeCategoryList(), newMaintenanceDataBean!!, this)
                }
            }
        }
        // The same items fill both the provider list and mUIDataList, so the two stay in step; the
        // expanded count is computed before the adapter redraws.
        provider.getUiDataList().addAll(itemList)
        mUIDataList.clear()
        mUIDataList.addAll(itemList)
        countExpandedItemNum()
        maintenanceManualAdapter.notifyDataSetChanged()
    }
}
