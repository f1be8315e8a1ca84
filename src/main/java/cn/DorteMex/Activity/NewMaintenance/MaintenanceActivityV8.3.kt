package cn.DorteMex.Activity.NewMaintenance

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import callback.MaintenanceViewCallback
import cn.DorteMex.Activity.Base.BaseCommonActivity
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData
import cn.DorteMex.Activity.NewMaintenance.mvp.presenter.MaintenanceSimplePresenterImpl
import cn.DorteMex.Activity.NewMaintenance.original.CategoryListUtils
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendAbstractSecondCategoryItemBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendVirtualPackageItemBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendVirtualPackageItemNewPriceBean
import cn.DorteMex.Activity.NewMaintenance.original.PageStyle
import cn.DorteMex.Activity.NewMaintenance.original.PageStyleManager
import cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.DialogManagerCallback
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.Add1LComponent
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.BottomToolBarComponent
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.BynkExpandComponent
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.BynkMergeXbyExpandComponent
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ChangePartServiceV2Component
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ChangeProductComponent
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ChangeProductRevisionComponentV2
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ChangeServiceComponent
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import cn.DorteMex.Activity.NewMaintenance.widget.MaintenanceCatchLayoutManager
import cn.DorteMex.domain.PriviRaDetailModel
import cn.dortemex.util.DensityUtil
import com.google.android.material.tabs.TabLayout
import com.dortemex.android.maintenance.R
import contract.maintenance.MaintenanceContractView
import kotlin.math.abs

class MaintenanceActivityV8 : BaseCommonActivity<MaintenanceSimplePresenterImpl>(), MaintenanceContractView,
    MaintenanceViewCallback, ComponentParamConfig, DialogManagerCallback {

    /**
     * The component is built on first access, and onCreate runs once inside the lazy block, so
     * reading the property never calls it twice.
     */
    private val changeProductComponentDelegate = lazy {
        ChangeProductComponent.Builder()
            .setParamConfig(this)
            .setPricingViewEnable(intent.hasExtra("diymid"))
            .bindActivity(this@MaintenanceActivityV8)
            .buildComponent()
            .apply {
                onCreate()
            }
    }
    private val changeProductRevisionComponentV2Delegate = lazy {
        ChangeProductRevisionComponentV2.Builder()
            .bindActivity(this@MaintenanceActivityV8)
            .setParamConfig(this)
            .buildComponent()
            .apply {
                onCreate()
            }

    }
    private val bynkExpandComponentDelegate = lazy {
        BynkExpandComponent.Builder()
            .bindActivity(this@MaintenanceActivityV8)
            .setParamConfig(this)
            .buildComponent()
            .apply {
                onCreate()
            }

    }
    /**
     * Unlike the delegates above, this builder does not call onCreate here.
     */
    private val bynkMergeXbyExpandComponentDelegate = lazy {
        BynkMergeXbyExpandComponent.Builder()
            .bindActivity(this@MaintenanceActivityV8)
            .setParamConfig(this)
            .buildComponent()
    }
    private val changeServiceComponentDelegate = lazy {
        ChangeServiceComponent.Builder()
            .bindActivity(this@MaintenanceActivityV8)
            .setParamConfig(this)
            .buildComponent()
    }
    private val add1LComponentDelegate = lazy {
        Add1LComponent.Builder().bindActivity(this@MaintenanceActivityV8).setParamConfig(this).buildComponent()
    }
    private val changePartServiceV2ComponentDelegate = lazy {
        ChangePartServiceV2Component.Builder()
            .setParamConfig(this)
            .bindActivity(this@MaintenanceActivityV8)
            .buildComponent()
    }
    private val bottomToolBarComponentDelegate = lazy {
        BottomToolBarComponent.Builder().setParamConfig(this).bindActivity(this@MaintenanceActivityV8).buildComponent()
    }
    private var currentCar: PriviRaDetailModel? = null
    private var isClearActivityId = false
    private var isFirstShowDownshiftingCouponTip = false
    var newMaintenanceDataBean: NewMaintenanceData? = null
    private var tabSelectedByClick = false
    private val maintenancePresenter: MaintenanceSimplePresenterImpl = MaintenanceSimplePresenterImpl(this, this)
    private var activityID: String? = ""
    private var baoyangType: String? = ""
    private val mUIDataList: MutableList<BaseSimpleVersionBean> = ArrayList()
    private lateinit var sourceElement: String

    // Keeps the tab bar and the secondary category row in step with the list while it scrolls
    private fun dispatchUpgradeTab(view: RecyclerView, dy: Int, manager: MaintenanceCatchLayoutManager) {
        // Runs on every scroll callback; the tab bar is only synced when there are at least two
        // tabs, the list actually moved, the move did not come from a tab click, and the page is
        // in the bonus recommend style.
        val tabCount = findViewById<TabLayout>(R.id.mt_tab_layout).tabCount
        if (tabCount > 1 && abs(dy) > 0 && !tabSelectedByClick &&
            PageStyleManager.getPageStyle() == PageStyle.BONUS_RECOMMEND_PAGE
        ) {
            var firstVisiblePosition = manager.findFirstVisibleItemPosition()
            // indexOfFirst gives -1 when the list has no category header, so the package branch
            // below only runs when such a header exists.
            val firstCategoryIndex = mUIDataList.indexOfFirst { it is OriginalRecommendAbstractSecondCategoryItemBean }
            if (firstVisiblePosition < firstCategoryIndex) {
                // Above the first category: select the tab of the nearest package item
                var packageItem: BaseSimpleVersionBean? = null
                // findFirstVisibleItemPosition can return -1 (no visible item) or an index past a
                // list that has just shrunk; the bound and coerceAtLeast keep the backward walk
                // inside mUIDataList.
                if (firstVisiblePosition < mUIDataList.size) {
                    for (position in firstVisiblePosition.coerceAtLeast(0) downTo 0) {
                        val item = mUIDataList[position]
                        if (item is OriginalRecommendVirtualPackageItemBean ||
                            item is OriginalRecommendVirtualPackageItemNewPriceBean
                        ) {
                            packageItem = item
                            break
                        }
                    }
                }
                if (packageItem != null) {
                    val sceneTabCount = findViewById<TabLayout>(R.id.mt_tab_layout).tabCount
                    // The range is inclusive, so the last index equals the tab count; getTabAt
                    // returns null there and the null check skips it.
                    for (index in 0..sceneTabCount) {
                        val tab = findViewById<TabLayout>(R.id.mt_tab_layout).getTabAt(index)
                        // Both package bean types carry a maintenanceScene, but only the cast to
                        // the concrete type gives access to it.
                        val scene = if (packageItem is OriginalRecommendVirtualPackageItemBean) {
                            packageItem.maintenanceScene
                        } else {
                            (packageItem as OriginalRecommendVirtualPackageItemNewPriceBean).maintenanceScene
                        }
                        // A tab tagged "-10000" matches any scene, so it is selected when it comes
                        // before the scene's own tab.
                        if (tab != null && (tab.tag == scene.sceneId || tab.tag == "-10000")) {
                            if (!tab.isSelected) {
                                tab.select()
                            }
                            break
                        }
                    }
                }
                // While the list is above the first category, the secondary row and the tab
                // container stay INVISIBLE, not GONE, so the layout does not jump.
                findViewById<RecyclerView>(R.id.rv_secondary_category).visibility = View.INVISIBLE
                findViewById<LinearLayout>(R.id.ll_tab_layout).visibility = View.INVISIBLE
            } else {
                // Nearest category header at or above the first visible item
                var categoryItem: OriginalRecommendAbstractSecondCategoryItemBean? = null
                if (firstVisiblePosition < mUIDataList.size) {
                    // Walks backwards to the category header that the first visible item belongs
                    // to; it stays null when no header lies at or above it.
                    for (position in firstVisiblePosition.coerceAtLeast(0) downTo 0) {
                        val item = mUIDataList[position]
                        if (item is OriginalRecommendAbstractSecondCategoryItemBean) {
                            categoryItem = item
                            break
                        }
                    }
                }
                // First category header at or below the first visible item
                var nextCategoryPosition = -1
                if (firstVisiblePosition < mUIDataList.size) {
                    // Negative positions are clamped here as well because firstVisiblePosition is
                    // reused as the start of the forward search.
                    if (firstVisiblePosition < 0) {
                        firstVisiblePosition = 0
                    }
                    for (position in firstVisiblePosition until mUIDataList.size) {
                        if (mUIDataList[position] is OriginalRecommendAbstractSecondCategoryItemBean) {
                            nextCategoryPosition = position
                            break
                        }
                    }
                }
                // findViewByPosition returns null for -1 or for a header that is not laid out yet,
                // which leads to the else branch that clears the current category.
                val nextCategoryView = manager.findViewByPosition(nextCategoryPosition)
                if (nextCategoryView != null) {
                    val nextCategoryItem =
                        mUIDataList[nextCategoryPosition] as? OriginalRecommendAbstractSecondCategoryItemBean
                    // Counts the secondary categories of the next header that share at least one
                    // package with the scene data; this count sets how tall the pinned area is.
                    val secondaryCategories = newMaintenanceDataBean?.newCategoryList
                        ?.firstOrNull { it.categoryName == nextCategoryItem?.abstractCategory?.categoryName }
                        ?.secondaryCategoryList
                        ?.filter { secondaryCategory ->
                            val scenePackages = newMaintenanceDataBean?.maintSceneData?.let {
                                CategoryListUtils.getScenePackages(it)
                            }
                            (secondaryCategory.packages ?: emptyList()).intersect(scenePackages!!).isNotEmpty()
                        }
                        ?: emptyList()
                    // The header counts as current once it reaches the top, below the tab and secondary rows
                    val headerThreshold = if (secondaryCategories.size < 2) {
                        DensityUtil.dp2px(this, 60.0f)
                    } else {
                        DensityUtil.dp2px(this, 90.0f)
                    }
                    val top = nextCategoryView.top
                    // A header whose top lies between 0 and the threshold sits under the pinned
                    // bars, so it replaces the one found above; a negative top means it has
                    // already scrolled past.
                    if (top in 0..headerThreshold) {
                        categoryItem = nextCategoryItem
                    }
                } else {
                    // A missing header view clears the selection, so no tab matches below unless a
                    // tab tag is itself null.
                    categoryItem = null
                }
                val categoryTabCount = findViewById<TabLayout>(R.id.mt_tab_layout).tabCount
                var matchedTab: TabLayout.Tab? = null
                for (index in 0 until categoryTabCount) {
                    val tab = findViewById<TabLayout>(R.id.mt_tab_layout).getTabAt(index)
                    // Tabs of this page style are tagged with the category name, so the match is
                    // by name rather than by position.
                    if (tab?.tag == categoryItem?.abstractCategory?.categoryName) {
                        matchedTab = tab
                        break
                    }
                }
                // select() is only called on a tab that is not already selected, so scrolling does
                // not fire a selection event on every frame.
                if (matchedTab != null && !matchedTab.isSelected) {
                    matchedTab.select()
                }
                // The secondary row is updated even when categoryItem is null, with null
                // arguments.
                handleSecondaryCategoryLayout(categoryItem?.abstractCategory, categoryItem?.secondaryAbstractCategory)
                findViewById<LinearLayout>(R.id.ll_tab_layout).visibility = View.VISIBLE
            }
        }
        // At the very top of the list the pinned bars are hidden whatever branch ran above,
        // because this check runs last and overrides the VISIBLE set before.
        if (!view.canScrollVertically(-1)) {
            findViewById<LinearLayout>(R.id.ll_tab_layout).visibility = View.INVISIBLE
            findViewById<RecyclerView>(R.id.rv_secondary_category).visibility = View.INVISIBLE
        }
    }

    private fun getData(flag: Boolean, vehicleId: String, memberId: String) {
        // Reset before each load so the downshifting coupon tip can show again for the new data.
        isFirstShowDownshiftingCouponTip = false
        maintenancePresenter.getMaintenanceData(
            this, currentCar, activityID, if (isClearActivityId) baoyangType else "", sourceElement
        )
        // The category request starts right after the maintenance request without waiting for it,
        // so the two replies can arrive in either order.
        getMaintenanceCategoriesData(memberId, vehicleId)
    }

    /**
     * Delegating with by to the Lazy objects builds each component only when it is first read; the
     * delegates stay reachable through their own fields as well.
     */
    private val changeProductComponent: ChangeProductComponent by changeProductComponentDelegate
    private val changeProductRevisionComponentV2: ChangeProductRevisionComponentV2 by changeProductRevisionComponentV2Delegate
    private val bynkExpandComponent: BynkExpandComponent
        get() = bynkExpandComponentDelegate.value
    private val bynkMergeXbyExpandComponent: BynkMergeXbyExpandComponent
        get() = bynkMergeXbyExpandComponentDelegate.value
    private val changeServiceComponent: ChangeServiceComponent by changeServiceComponentDelegate
    private val add1LComponent: Add1LComponent by add1LComponentDelegate
    private val changePartServiceV2Component: ChangePartServiceV2Component
        get() = changePartServiceV2ComponentDelegate.value
    private val bottomToolBarComponent: BottomToolBarComponent
        get() = bottomToolBarComponentDelegate.value
}
