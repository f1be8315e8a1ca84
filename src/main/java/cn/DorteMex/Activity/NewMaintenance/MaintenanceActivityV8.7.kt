package cn.DorteMex.Activity.NewMaintenance

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.Base.BaseCommonActivity
import cn.DorteMex.Activity.NewMaintenance.adapter.MaintenanceSecondaryCategoryAdapter
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceAbstractCategory
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceSceneDataBean
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceSecondaryAbstractCategory
import cn.DorteMex.Activity.NewMaintenance.been.NavigationTextBean
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData
import cn.DorteMex.Activity.NewMaintenance.mvp.presenter.MaintenanceSimplePresenterImpl
import cn.DorteMex.Activity.NewMaintenance.original.CategoryListUtils
import cn.DorteMex.Activity.NewMaintenance.original.CouponCenterHelper
import cn.DorteMex.Activity.NewMaintenance.original.DensityUtils
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendReCombineSceneBynkBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendReCombineSceneDbyBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendReCombineSceneNkdhBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendUIPromoteSceneBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendUnifyCategoryItemBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendUnifyInAdaptionItemBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendUnifySceneBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendVirtualPackageItemBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendVirtualPackageItemNewPriceBean
import cn.DorteMex.Activity.NewMaintenance.original.PageStyle
import cn.DorteMex.Activity.NewMaintenance.original.PageStyleManager
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceRouter
import cn.DorteMex.Activity.NewMaintenance.original.buildNavigationTexts
import cn.DorteMex.Activity.NewMaintenance.original.findIndexForSceneId
import cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.DialogManagerCallback
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean
import cn.DorteMex.Activity.NewMaintenance.simplever.MainCategoryBean
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.widget.textview.TuhuBoldTextView
import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dortemex.android.maintenance.R
import callback.MaintenanceViewCallback
import contract.MaintenanceContract.MaintenanceContractView

class MaintenanceActivityV8 : BaseCommonActivity<MaintenanceSimplePresenterImpl?>(),
    MaintenanceContractView, MaintenanceViewCallback, ComponentParamConfig, DialogManagerCallback {
    private lateinit var maintenanceSecondaryCategoryAdapter: MaintenanceSecondaryCategoryAdapter

    var newMaintenanceDataBean: NewMaintenanceData? = null

    private var tabSelectedByClick = false
    private var tabSelectedByClickForPromoteScene = false
    private var tabSelectedByScrollView = false


    private val mUIDataList: MutableList<BaseSimpleVersionBean> = ArrayList()
    private val mSecondaryCategoryList: MutableList<MainCategoryBean> = mutableListOf()

    private fun handlePromoteSceneViews(itemList: List<BaseSimpleVersionBean>): List<BaseSimpleVersionBean> {

        // This pass sets the horizontal margin on every item, scene or not, before the scene
        // positions are collected. Style A gives 8, style B gives 12, and anything else gives 0.
        val sceneIndices = itemList.mapIndexedNotNull { index, bean ->
            bean.containerContentMarginHorizontal =
                if (CouponCenterHelper.isMarginStyleA()) 8f else if (CouponCenterHelper.isMarginStyleB()) 12f else 0f

            if (bean is OriginalRecommendUnifySceneBean || bean is OriginalRecommendUIPromoteSceneBean) index else null
        }

        // Each scene bean opens a run that ends just before the next scene bean, or at the list
        // end. Example: scene indices [2, 5] over 8 items give runs 2..4 and 5..7. Items before
        // the first scene belong to no run.
        val ranges = sceneIndices.mapIndexed { i, start ->
            val end = if (i == sceneIndices.lastIndex) itemList.size else sceneIndices[i + 1]
            start until end
        }

        ranges.forEach { range ->
            val sceneIdx =
                range.firstOrNull { itemList[it] is OriginalRecommendUIPromoteSceneBean }
            val sceneBean = itemList.getOrNull(sceneIdx ?: -1) as? OriginalRecommendUIPromoteSceneBean

            // The top transparent height depends on the scene version: V2 gives 86dp, V3 gives
            // 82dp, V4 gives 32dp. Any other or missing version gives 0.
            val topTransparentHeight = when (sceneBean?.maintenanceScene?.version) {
                "V2" -> DensityUtils.dp2px(86f)
                "V3" -> DensityUtils.dp2px(82f)
                "V4" -> DensityUtils.dp2px(32f)
                else -> 0
            }

            // Only the first scene color is read. A malformed color string is reported and treated
            // as 0, so one bad value never stops the list from being built.
            val backgroundColor: Int = sceneBean?.maintenanceScene?.sceneColors?.getOrNull(0)?.let {
                try {
                    Color.parseColor(it)
                } catch (e: IllegalArgumentException) {
                    DTReportAPI.reportException(e, null)
                    0
                }
            } ?: 0

            // A run counts from the promote bean onward. Items between the run start and the
            // promote bean are also painted with the background.
            if (sceneIdx != null) {
                range.forEach { i ->
                    val bean = itemList[i]

                    // Only the item right after the promote bean gets the top transparent height,
                    // and only if it is one of the listed container types.
                    if (i == sceneIdx + 1) {
                        when (bean) {
                            is OriginalRecommendReCombineSceneBynkBean -> {
                                bean.containerTopTransparentHeight = topTransparentHeight
                            }

                            is OriginalRecommendReCombineSceneNkdhBean -> {
                                bean.containerTopTransparentHeight = topTransparentHeight
                            }

                            is OriginalRecommendReCombineSceneDbyBean -> {
                                bean.containerTopTransparentHeight = topTransparentHeight
                            }

                            is OriginalRecommendUnifyCategoryItemBean -> {
                                bean.containerTopTransparentHeight = topTransparentHeight
                            }

                            is OriginalRecommendUnifyInAdaptionItemBean -> {
                                bean.containerTopTransparentHeight = topTransparentHeight
                            }
                        }
                    }

                    bean.containerBackgroundForPromoteScene = backgroundColor
                }
            }
        }

        // The list is changed in place, and the same instance is returned.
        return itemList
    }

    private fun handleSecondaryCategoryLayout(
        category: MaintenanceAbstractCategory?,
        category1: MaintenanceSecondaryAbstractCategory?
    ) {
        // The secondary list is left unchanged when there is no category data or no selected
        // category.
        if (newMaintenanceDataBean?.newCategoryList.isNullOrEmpty() || category == null) {
            return
        }
        mSecondaryCategoryList.clear()

        val secondaryCategoriesList =
            newMaintenanceDataBean?.newCategoryList?.firstOrNull {
                it.categoryName == category.categoryName
            }?.secondaryCategoryList?.filter {
                it.packages.orEmpty()
                    .intersect(
                        newMaintenanceDataBean?.maintSceneData?.let { CategoryListUtils.getSceneIds(it) }
                            .orEmpty()
                    )
                    .isNotEmpty()
            }?.mapIndexed { i, bean ->
                val selected = (bean.categoryName == category1?.categoryName ||
                        (category1 == null && i == 0))
                MainCategoryBean(
                    "", (bean.categoryName ?: ""), 0, selected
                )
            }

        // A secondary bar is shown only with at least two entries. A single entry hides the row.
        if (!secondaryCategoriesList.isNullOrEmpty() && secondaryCategoriesList.size >= 2) {
            mSecondaryCategoryList.addAll(secondaryCategoriesList)
        }

        if (mSecondaryCategoryList.size > 0) {
            findViewById<RecyclerView>(R.id.rv_secondary_category).visibility = View.VISIBLE
        } else {
            // INVISIBLE is used so the row keeps its space and the layout below does not jump.
            findViewById<RecyclerView>(R.id.rv_secondary_category).visibility = View.INVISIBLE
        }
        maintenanceSecondaryCategoryAdapter.notifyDataSetChanged()
    }

    private fun handleTabLayout(bean: MaintenanceSceneDataBean?) {
        // Tabs are rebuilt on every call. The selected listener below is added again each time, so
        // repeated calls stack listeners.
        findViewById<TabLayout>(R.id.mt_tab_layout).removeAllTabs()
        val navigationTexts = mutableListOf<NavigationTextBean>()
        var listFilteredFromCategory: List<NavigationTextBean>? = null

        if (CouponCenterHelper.isNewStyleEnabled()) {
            if (CategoryListUtils.shouldShowHomeTab(bean)) {
                // "-10000" is the home tab id. The selected handler maps it to position 0 in the
                // bonus recommend style.
                navigationTexts.add(NavigationTextBean("养护推荐", "-10000"))
            }
        } else {
            val filteredList = bean?.navigationTexts?.filter {
                // In the old style, scene "-9995" is never shown as a tab.
                it.sceneId != "-9995"
            }.orEmpty()
            navigationTexts.addAll(filteredList)
        }

        listFilteredFromCategory = newMaintenanceDataBean?.newCategoryList?.let { categoryList ->
            buildNavigationTexts(categoryList)
        }
        listFilteredFromCategory?.let { navigationTexts.addAll(it) }

        navigationTexts.forEachIndexed { i, bean ->
            val tab = findViewById<TabLayout>(R.id.mt_tab_layout).newTab()
            tab.tag = bean.sceneId
            tab.text = bean.text

            val tabTextView = TuhuBoldTextView(this)
            tabTextView.text = bean.text
            tabTextView.textSize = 16f

            // The first tab is drawn in the selected color from the start, to match TabLayout
            // selecting the first added tab.
            if (i == 0) {
                tabTextView.setTextColor(context.resources.getColor(R.color.colorFF270A))
            } else {
                tabTextView.setTextColor(
                    context.resources.getColor(R.color.ued_blackblue6)
                )
            }

            tabTextView.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL

            tab.customView = tabTextView


            // 点击 tab 的父视图时标记为点击选中
            val tabView = tab.customView?.parent as View
            tabView.setOnClickListener {
                tabSelectedByClick = true
            }

            findViewById<TabLayout>(R.id.mt_tab_layout).addTab(tab)
        }

        findViewById<TabLayout>(R.id.mt_tab_layout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            @SensorsDataInstrumented
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabTextView = tab.customView as? TextView
                tabTextView?.setTextColor(context.resources.getColor(R.color.colorFF270A))
                MaintenanceRouter.trackClickElement(
                    "a1.b624.c589.d134.clickElement",
                    "nav_tab1",
                    tabTextView?.text?.toString() ?: ""
                )

                // Selections caused by scrolling only recolor and track. They do not scroll the
                // list back or rebuild the secondary categories.
                if (!tabSelectedByScrollView) {
                    val sceneId = tab.tag

                    val mPageStyle = PageStyleManager.CategoryListProvider.getPageStyle()
                    var sceneData: BaseSimpleVersionBean? = null
                    val index = when (mPageStyle) {
                        PageStyle.BONUS_RECOMMEND_PAGE -> {
                            if (sceneId != "-10000") {
                                findIndexForSceneId(mUIDataList, sceneId as? String)

                            } else {
                                0
                            }
                        }

                        else -> {
                            // A virtual package item is preferred, then the new-price variant. The
                            // generic scene-id lookup is used when neither exists.
                            val find =
                                mUIDataList.find { it is OriginalRecommendVirtualPackageItemBean && it.maintenanceScene.sceneId == sceneId }
                            if (find == null) {
                                sceneData = mUIDataList.find {
                                    it is OriginalRecommendVirtualPackageItemNewPriceBean && it.maintenanceScene.sceneId == sceneId
                                }
                            } else {
                                sceneData = find
                            }
                            val rIndex = mUIDataList.indexOf(sceneData)
                            if (rIndex < 0) {
                                findIndexForSceneId(mUIDataList, sceneId as? String)
                            } else {
                                rIndex
                            }
                        }
                    }
                    // An index that is negative or out of range leaves the scroll position and
                    // secondary categories unchanged.
                    if (index >= 0 && index < mUIDataList.size) {
                        // Tab 被点击, 处理 子Tab
                        scrollToPosition(index)
                        handleSecondaryCategoryLayout(
                            newMaintenanceDataBean?.newCategoryList?.firstOrNull {
                                // The tab tag is a scene id. It is compared against category
                                // names, so a secondary bar appears only for tabs built from
                                // category names.
                                it.categoryName == sceneId
                            }, null
                        )
                    }
                    // The click flag is cleared after 1s, so scroll callbacks within that window
                    // can still tell the selection came from a click.
                    findViewById<TabLayout>(R.id.mt_tab_layout).postDelayed({
                        tabSelectedByClick = false

                    }, 1000)
                }
                // The analytics call stays last so it records the tab after the scroll has been
                // handled.
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabTextView = tab.customView as? TextView
                // Unselected tabs use a different color from the initial unselected color set
                // above.
                tabTextView?.setTextColor(context.resources.getColor(R.color.color4B5466))
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }
}
