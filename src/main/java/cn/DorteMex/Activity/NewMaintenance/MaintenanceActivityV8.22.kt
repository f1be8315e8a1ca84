package cn.DorteMex.Activity.NewMaintenance

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import callback.MaintenanceViewCallback
import cn.DorteMex.Activity.Base.BaseCommonActivity
import cn.DorteMex.Activity.NewMaintenance.been.GreatValueCardBean
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData
import cn.DorteMex.Activity.NewMaintenance.been.PackageTypeRelationsBean
import cn.DorteMex.Activity.NewMaintenance.been.PriceChangedType
import cn.DorteMex.Activity.NewMaintenance.been.PrimaryDataType
import cn.DorteMex.Activity.NewMaintenance.ext.SceneExtensions
import cn.DorteMex.Activity.NewMaintenance.ext.clearItemSelection
import cn.DorteMex.Activity.NewMaintenance.ext.resetItemState
import cn.DorteMex.Activity.NewMaintenance.mvp.presenter.MaintenanceSimplePresenterImpl
import cn.DorteMex.Activity.NewMaintenance.original.CategoryListProvider
import cn.DorteMex.Activity.NewMaintenance.original.CouponCenterHelper
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceSceneUtils
import cn.DorteMex.Activity.NewMaintenance.original.applyStrategy
import cn.DorteMex.Activity.NewMaintenance.original.flatten
import cn.DorteMex.Activity.NewMaintenance.original.resetStrategy
import cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.DialogManagerCallback
import cn.DorteMex.Activity.NewMaintenance.simplever.ItemPriceCalculator
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceCartHelper
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenancePriceUtils
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils
import cn.DorteMex.abtest.ABTestClient
import cn.DorteMex.abtest.ABTestCode
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.ui.APIConfigEnum
import cn.DorteMex.ui.AppConfig
import cn.DorteMex.util.PerformanceTracker
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.util.StringUtil
import cn.DorteMex.util.TimeUtil
import cn.DorteMex.weidget.THDesignTextView
import cn.DorteMex.widget.IOSAlertDialog
import cn.dortemex.util.DensityUtil
import com.dortemex.android.maintenance.R
import contract.MaintenanceContract.MaintenanceContractView
import scene.SceneFoldUtils

class MaintenanceActivityV8 : BaseCommonActivity<MaintenanceSimplePresenterImpl?>(), MaintenanceContractView,
    MaintenanceViewCallback, ComponentParamConfig,
    DialogManagerCallback {

    var currentCar: PriviRaDetailModel? = null
    private var isNeedRevertSelected = false
    private var mGreetValueCardBean: GreatValueCardBean? = null
    private var mNkDkCategoryItem: NewCategoryItem? = null
    var newMaintenanceDataBean: NewMaintenanceData? = null

    private var requestForActivity = false // 是否是传入活动id展示的保养
    private var startTime: Long = 0

    var activityID: String? = ""
    private var requestReason: String? = ""
    private var algorithmRankId: String? = "" // 算法排列id
    private var activityType: String? = ""


    private var isFirstRequestMaintenanceList = true

    private val mComputedCategoryList: MutableList<NewMaintenanceCategory> = mutableListOf<NewMaintenanceCategory>()
    private val mPackageTypeRelationsBeanList: MutableList<PackageTypeRelationsBean> = mutableListOf<PackageTypeRelationsBean>()

    private var questionnairePosition = 0

    override fun setMaintenanceCategoriesData(success: Boolean, newMaintenanceDataBean: NewMaintenanceData?, requestReason: String?) {
        // 开始渲染
        this.requestReason = if (TextUtils.equals("活动浮层", requestReason)) {
            "默认"
        } else requestReason ?: ""

        findViewById<ImageView>(R.id.iv_skeleton).visibility = View.GONE
        if (success && newMaintenanceDataBean != null) {
            setViewStatus(true)
            if (!TextUtils.isEmpty(newMaintenanceDataBean.showToast)) {
                IOSAlertDialog.Builder(this).setMessage(newMaintenanceDataBean.showToast).create().show()
            }
            this.newMaintenanceDataBean = newMaintenanceDataBean //保存后台返回的所有数据
            CategoryListProvider.setData(newMaintenanceDataBean)
            algorithmRankId = newMaintenanceDataBean.rankId

            requestForActivity = false

            MaintenancePriceUtils.PriceHolder.FixedPriceActivityHelper.setFixedPrice(newMaintenanceDataBean.fixedPrice)

            bottomToolBarComponent.bindMaintenanceData(newMaintenanceDataBean, activityID)
            val canNotDeleteItems = CategoryListProvider.canNotDeleteItems()
            // The shared set is cleared before refilling, so a response without canNotDeleteItems
            // leaves no locks from an earlier response.
            canNotDeleteItems.clear()
            newMaintenanceDataBean.canNotDeleteItems?.takeIf { it.isNotEmpty() }
                    ?.let(canNotDeleteItems::putAll)

            // Package relations are taken only from the first response that carries them; later
            // responses never replace them, so selected relations keep pointing at the same list.
            if (mPackageTypeRelationsBeanList.isEmpty()) {
                newMaintenanceDataBean.packageTypeRelationsBeanList?.takeIf { it.isNotEmpty() }?.apply {
                    CategoryListProvider.packageTypeRelations().addAll(this)
                    mPackageTypeRelationsBeanList.addAll(this)
                }
            }


            // The category lists are replaced only when filtering leaves at least one category; an
            // empty or null result keeps the previous lists, and the prices below are then
            // recalculated on them.
            MaintenanceUtils.filterCategories(newMaintenanceDataBean.categories)?.takeIf { it.isNotEmpty() }?.apply {
                computeCategoryList.clear()
                mComputedCategoryList.clear()
                computeCategoryList.addAll(this)
                mComputedCategoryList.addAll(this)
            }

            computeCategoryList.flatMap { it.items }.forEach {
                // Promotion price starts equal to the calculated category price; strategies
                // applied later may change it.
                it.categoryPrice = ItemPriceCalculator.calculate(it).toString()
                it.promotionPrice = it.categoryPrice
            }
            MaintenanceCartHelper.getInstance().refreshCart(this, currentCar, computeCategoryList)
            // activityType stays empty when no activity id was passed, even if the response
            // carries an activityConfigType.
            activityType = if (activityID.isNullOrEmpty()) {
                ""
            } else when (newMaintenanceDataBean.activityConfigType) {
                "FixedPrice" -> "保养定价"
                "Discount" -> "保养打折"
                else -> "其他"
            }

            // Scene strategies are applied before package relations so that the relation step sees
            // the strategy-adjusted items.
            this.newMaintenanceDataBean?.maintSceneData?.apply {
                applyStrategy(this, computeCategoryList.flatten())
            }

            // The previous selection is restored only for a reload caused by adding a five-level
            // model; every other reason applies the default package relations.
            if (isNeedRevertSelected && ScreenUtil.selectedRelation != null && this.requestReason == "补充五级车型") {
                computeCategoryList.flatMap { it.items }.forEach {
                    it.isDefaultExpand = false
                }
                MaintenanceUtils.applyRelationsWithDefault(mPackageTypeRelationsBeanList, ScreenUtil.selectedRelation, computeCategoryList)
            } else {
                MaintenanceUtils.applyPackageRelations(mPackageTypeRelationsBeanList, computeCategoryList)
            }

            // Load time is tracked once per activity, measured from startTime, tagged by whether
            // the pre-request experiment is on.
            if (isFirstRequestMaintenanceList) {
                val type = if (ABTestClient.getInstance().isOpen(ABTestCode.MaintenancePreRequest)) "prerequest" else "normal"
                PerformanceTracker.trackLoadTime("/maintenance", (TimeUtil.currentTimeMillis() - startTime), type, isFirstAppear)

                isFirstRequestMaintenanceList = false
            }

            TimeUtil.currentTimeMillis()
            CategoryListProvider.setNewPrice(newMaintenanceDataBean.isNewPrice)

            //初始化组件默认为展开
            newMaintenanceDataBean.maintSceneData?.maintScenes?.forEach {
                // Primary scenes always start expanded; recombination scenes start expanded only
                // when SceneFoldUtils reports them not folded.
                it.isDefaultDeepSceneFold = false
            }
            newMaintenanceDataBean.maintSceneData?.recombinationScenes?.forEach {
                it.isReCombine = true
                it.isDefaultDeepSceneFold = !SceneFoldUtils.isFolded(it)

            }
            handleTabLayout(this.newMaintenanceDataBean?.maintSceneData)
            handlePrimaryTabLayoutForPromoteScene(this.newMaintenanceDataBean?.maintSceneData)
            resetStrategy()
            // The bonus list is shown only when primaryDataList has entries, and then the header
            // shows the first scene's name or an empty string.
            val bonus = this.newMaintenanceDataBean?.maintSceneData?.primaryDataList
            if (bonus.isNullOrEmpty()) {
                switchBonusRecyclerView(false)
            } else {
                switchBonusRecyclerView(true)
                findViewById<THDesignTextView>(R.id.tv_primary_scene_name).text = this.newMaintenanceDataBean?.maintSceneData?.maintScenes
                        ?.let { MaintenanceSceneUtils.findFirstScene(it) }?.sceneName ?: ""
            }


            //初始化组件显示位置
            questionnairePosition = StringUtil.parseInt(AppConfig.getInstance().getString(APIConfigEnum.MAINTENANCE_QUESTIONNAIRE_POSITION, "-1"))
            // A configured value of -1 (also the default) means the position is derived as the
            // count of SCENE entries minus one, e.g. 3 scenes give 2; with no scenes this yields
            // -1.
            if (questionnairePosition == -1) {
                questionnairePosition = (this.newMaintenanceDataBean?.maintSceneData?.primaryDataList?.count { it.type == PrimaryDataType.SCENE.value } ?: 0) -1
            }

            // True only when some recombination scene recommends an "xby" package; a null list
            // counts as false.
            val hasXby = this.newMaintenanceDataBean?.maintSceneData?.recombinationScenes
                    ?.any { it.recommendPackages?.any { it.packageType == "xby" } == true } == true

            mNkDkCategoryItem = computeCategoryList.flatten().find { it.packageType == "nkdk" }
            // Without an "xby" recommendation, the "nkdk" item is kept collapsed.
            if (!hasXby) {
                mNkDkCategoryItem?.apply {
                    isDefaultExpand = false
                }
            }

            // When an "nkdk" item exists, any earlier great value card is dropped before
            // getDefaultGreatCard picks one again.
            if (mNkDkCategoryItem != null) {
                mGreetValueCardBean = null
                // 清空默认值
                CategoryListProvider.setGreatCardBean(null)
            }
            getDefaultGreatCard("first")
            // Item states are reset after strategies and relations have run, so the reset acts on
            // the final selection.
            computeCategoryList.flatten().forEach {
                resetItemState(it)
            }

            // Types excluded by the first primary scene are deselected only while the coupon
            // center is enabled, and "xby" items are always kept.
            this@MaintenanceActivityV8.newMaintenanceDataBean?.maintSceneData?.maintScenes
                    ?.firstOrNull { MaintenanceSceneUtils.isPrimaryScene(it) }
                    ?.let(SceneExtensions::excludedTypes)
                    .orEmpty()
                    .apply {
                        if (CouponCenterHelper.isCouponEnabled) {
                            // 从 computeCategoryList 中找到所有部件和要删除的packageType
                            computeCategoryList.flatten()
                                    .filter { it.packageType in this }
                                .filter { it.packageType != "xby" }
                                    .forEach { item ->
                                        item.clearItemSelection()
                                    }
                        }
                    }

            (findViewById<RecyclerView>(R.id.rv_original_manual).layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // Alignment to the right removes the left margin and keeps a 12dp right margin;
                // otherwise it is 12dp on the left and none on the right.
                leftMargin = if (CouponCenterHelper.isRightAligned) 0 else DensityUtil.dpToPx(context, 12f)
                rightMargin = if (!CouponCenterHelper.isRightAligned) DensityUtil.dpToPx(context, 12f) else 0
            }.also {
                // Layout params are set back so the changed margins take effect.
                findViewById<RecyclerView>(R.id.rv_original_manual).layoutParams = it
            }

            // 设置 背景
            findViewById<FrameLayout>(R.id.fl_list).setBackgroundResource(
                    if (CouponCenterHelper.isTransparentBackground)
                        R.color.transparent
                    else R.color.colorF5F5F5
            )

            // All lists are rebuilt only after every data step above has finished.
            rebuildAllRecyclerView()
        } else {
            // On failure or null data the list and great card state are cleared so stale
            // selections are not priced.
            computeCategoryList.clear()
            mNkDkCategoryItem = null
            mGreetValueCardBean = null
            CategoryListProvider.setGreatCardBean(null)
            setViewStatus(false)
        }
        // These two steps run for both success and failure, so the first-screen price is always
        // refreshed, also for an empty list.
        removeMoreCategoryView()
        //更新一次价格
        priceChanged(type = PriceChangedType.FIRST_SCREEN.value)
    }
}
