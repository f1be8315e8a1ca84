package cn.DorteMex.Activity.NewMaintenance

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import cn.DorteMex.Activity.Adapter.AddressTextHelper
import cn.DorteMex.Activity.Adapter.MaintenanceTabSpanHelper
import cn.DorteMex.Activity.Base.BaseCommonActivity
import cn.DorteMex.Activity.NewMaintenance.been.GreatValueCardBean
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData
import cn.DorteMex.Activity.NewMaintenance.been.PrimaryDataType
import cn.DorteMex.Activity.NewMaintenance.been.SceneCheckForType
import cn.DorteMex.Activity.NewMaintenance.ext.SceneExtensions
import cn.DorteMex.Activity.NewMaintenance.mvp.presenter.MaintenanceSimplePresenterImpl
import cn.DorteMex.Activity.NewMaintenance.original.CouponCenterHelper
import cn.DorteMex.Activity.NewMaintenance.original.GreatValueCardActions
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceSceneUtils
import cn.DorteMex.Activity.NewMaintenance.original.PageStyleManager
import cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.DialogManagerCallback
import cn.DorteMex.Activity.NewMaintenance.original.recommendedItemCount
import cn.DorteMex.Activity.NewMaintenance.simplever.EditObserveViewModel
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils
import cn.DorteMex.domain.PriviRaDetailModel
import com.google.android.material.tabs.TabLayout
import com.dortemex.android.maintenance.R
import com.dortemex.android.models.ModelsManager
import callback.MaintenanceViewCallback
import contract.maintenance.MaintenanceContractView

class MaintenanceActivityV8 :
    BaseCommonActivity<MaintenanceSimplePresenterImpl>(),
    MaintenanceContractView,
    MaintenanceViewCallback,
    ComponentParamConfig,
    DialogManagerCallback {

    private lateinit var editObserveViewModel: EditObserveViewModel
    private var oldY: Float = 0f
    internal var newMaintenanceDataBean: NewMaintenanceData? = null
    internal var activityID: String? = ""
    internal var currentCar: PriviRaDetailModel? = null

    @SuppressLint("SetTextI18n")
    fun countExpandedItemNum() {
        val sceneIds = newMaintenanceDataBean?.maintSceneData?.primaryDataList?.filter {
            it.type == PrimaryDataType.SCENE.value
        }?.mapNotNull {
            it.primaryId
        }
        // Only scenes not already listed as SCENE primary entries add to the "养护推荐" count, so a
        // scene shown as its own tab is not counted twice.
        val expandedNum = newMaintenanceDataBean?.maintSceneData?.maintScenes?.filter { !sceneIds.orEmpty().contains(it.sceneId) }
            ?.sumOf {
                val packageTypes = it.recommendPackages?.mapNotNull { recommendPack ->
                    recommendPack.packageType
                } ?: emptyList()
                // 总包 1 单项 n
                val recommendPackageCount = MaintenanceSceneUtils.flattenCategoryItems(computeCategoryList).filter {
                    packageTypes.contains(it.packageType)
                }.size.let { size ->
                    if (size > 0) {
                        if (CouponCenterHelper.isPackageCountEnabled() &&
                            it.checkFor == SceneCheckForType.PACKAGE.value
                        ) {
                            size
                        } else {
                            1
                        }
                    } else {
                        0
                    }
                }
                recommendPackageCount
            } ?: 0
        //已选的商品 packageType 集合，用于筛选场景列表
        val existPackageTypeList = MaintenanceSceneUtils.flattenCategoryItems(computeCategoryList)
            .map { it.packageType }
        for (i in 0 until findViewById<TabLayout>(R.id.mt_tab_layout).tabCount) {
            val tab = findViewById<TabLayout>(R.id.mt_tab_layout).getTabAt(i)
            val tabTitle = tab?.customView as? TextView
            // The "-10000" tag marks the recommendation tab; other tabs carry a sceneId or a
            // categoryName as their tag, tried in that order.
            if (tab?.tag == "-10000") { // 养护推荐
                // A zero count leaves the tab as the bare title with no parentheses.
                val numStr = if (expandedNum > 0) "($expandedNum)" else ""
                tabTitle?.let { AddressTextHelper.setTabText("养护推荐", numStr,it) }
            } else {
                val scene =
                    newMaintenanceDataBean?.maintSceneData?.maintScenes?.firstOrNull { it.sceneId == tab?.tag }
                if (scene != null) {
                    val packageTypes = scene.recommendPackages?.map {
                        it.packageType
                    }
                    val num = existPackageTypeList.count {
                        packageTypes?.contains(it) == true
                    }
                    if (num > 0) {
                        // SCENE-checked scenes always show "(1)" however many of their packages
                        // are selected; other scenes show the actual match count.
                        if (scene.checkFor == SceneCheckForType.SCENE.value) {
                             tabTitle?.let { MaintenanceTabSpanHelper.appendSpan(StringBuilder(),
                                 newMaintenanceDataBean?.maintSceneData?.navigationTexts?.firstOrNull { it.sceneId == scene.sceneId }?.text
                                 ,"(1)",it) }
                        } else {
                            tabTitle?.text =
                                 StringBuilder().append(newMaintenanceDataBean?.maintSceneData?.navigationTexts?.firstOrNull { it.sceneId == scene.sceneId }?.text).append('(').append(num).append(')').toString()
                        }
                    } else {
                        // With no selected package in the scene, the title drops any count and
                        // falls back to the navigation text, which may be null.
                        tabTitle?.text =
                            newMaintenanceDataBean?.maintSceneData?.navigationTexts?.firstOrNull { it.sceneId == scene.sceneId }?.text
                    }
                } else {
                    val category =
                        newMaintenanceDataBean?.newCategoryList?.firstOrNull { it.categoryName == tab?.tag }
                    // A tag that matches neither a scene nor a category leaves the tab text
                    // unchanged.
                    if (category != null) {
                        val num = recommendedItemCount(category)
                        val countText = if (num > 0) {
                            "($num)"
                        } else {
                            ""
                        }
                        tabTitle?.text = "${category.categoryName}$countText"
                    }
                }
            }
        }
        //底部购物车数量
        val packages = MaintenanceSceneUtils.flattenCategoryItems(computeCategoryList).filter {
            // Skipped items are dropped before both the loose count and the recombination match,
            // so they never show in the badge.
            !MaintenanceSceneUtils.isSkippedItem(it)
        }
        val allRecombinationPackageTypes = getNewMaintenanceData()?.maintSceneData?.recombinationScenes
            ?.flatMap { it.recommendPackages.orEmpty() }
            ?.mapNotNull { it.packageType }
            ?: emptyList()
        val notInCombinationCount = packages.filterNot {
            it.packageType in allRecombinationPackageTypes
        }.size
        val availableRecombination = getNewMaintenanceData()?.maintSceneData?.recombinationScenes
            ?.filter { recombination ->
                packages.any { pkg ->
                    SceneExtensions.getScenePackageTypes(recombination).any { it == pkg.packageType }
                }
            } ?: emptyList()
        // Cart badge counts each selected item outside any recombination scene once, plus one per
        // recombination scene that has at least one selected item; e.g. 3 loose items and 2
        // matched scenes show 5.
        val totalCount = notInCombinationCount + availableRecombination.size
        // Both badge views get the same count and visibility so either layout stays in step.
        findViewById<TextView>(R.id.tv_shopping_car_num).visibility = if (totalCount > 0) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_shopping_car_num).text = totalCount.toString()
        findViewById<TextView>(R.id.tv_shopping_car_num_optimize).visibility = if (totalCount > 0) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_shopping_car_num_optimize).text = totalCount.toString()
    }

    fun clearAllSelectItems() {
        val items = MaintenanceSceneUtils.flattenCategoryItems(computeCategoryList)
        // Nothing selected means no reset, no toast and no rebuild.
        if (items.isNullOrEmpty()) {
            return
        }
        // The value card is reset before items are removed, whether or not any item is actually
        // removed.
        mGreetValueCardBean?.let {
            GreatValueCardActions.resetGreatValueCard(it)
        }
        val checkPriceEactivity = items.any {
            it.isDefaultExpand && it.isPricingActivityItem
        }
        // Pricing-activity items stay selected; the toast explains why they survive, while the
        // rest are still cleared.
        if (checkPriceEactivity) {
            showToast("活动商品不可调整数量或删除")
        }
        items.filter {
            it.isDefaultExpand && !it.isPricingActivityItem
        }.forEach {
            // The flag is cleared before removal so the item no longer counts as expanded once the
            // lists are rebuilt.
            it.setIsDefaultExpand(false)
            MaintenanceUtils.removeItems(MaintenanceUtils.findItemsForPackageType(it.packageType, computeCategoryList))
        }
        // Rebuild must come before the price update so the price reflects the cleared selection.
        rebuildAllRecyclerView()
        priceChanged()
    }

    override val computeCategoryList: MutableList<NewMaintenanceCategory>
        get() = PageStyleManager.CategoryListProvider.getCategoryList()

    override val canNotDeleteItems: Map<String, List<String>>?
        get() = PageStyleManager.CategoryListProvider.getNonDeletableItems()

    override val canEditProductList: Map<String, Map<String, Boolean>>?
        get() = newMaintenanceDataBean?.canEditNumberItems

    override fun finish() {
        super.finish()
        // Observers are removed only after the base finish call.
        removeRNObserve()
    }

    internal var pageExternalBeenGlobal: MaintenancePageExternalBeen? = null

    private var mGreetValueCardBean: GreatValueCardBean? = null

    override val componentActivityId: String
        get() = activityID ?: ""

    override val componentCurrentCar: PriviRaDetailModel?
        get() = currentCar ?: ModelsManager.J().E()

    override val greetValueCard: GreatValueCardBean?
        get() = mGreetValueCardBean


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Moves of more than 1 px since the last event switch both edit flags on; tiny jitter is
        // ignored.
        if (ev.action == MotionEvent.ACTION_MOVE && Math.abs(ev.y - oldY) > 1) {
            editObserveViewModel.editModeLiveData.value = true
            editObserveViewModel.editDataLiveData.value = true
        }
        // oldY is updated on every event, not just moves, so each move is measured against the
        // previous event.
        oldY = ev.y
        return super.dispatchTouchEvent(ev)
    }

    val distanceOrEstimateMileage: String?
        get() = pageExternalBeenGlobal?.estimateMileage
}
