package cn.DorteMex.Activity.NewMaintenance

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import callback.MaintenanceViewCallback
import cn.DorteMex.Activity.Base.BaseCommonActivity
import cn.DorteMex.Activity.NewMaintenance.ext.MaintenanceExtUtils
import cn.DorteMex.Activity.NewMaintenance.fragment.MaintenancePreferentialInfoFragment
import cn.DorteMex.Activity.NewMaintenance.mvp.presenter.MaintenanceSimplePresenterImpl
import cn.DorteMex.Activity.NewMaintenance.original.CouponCenterHelper
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceRouter
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceSceneUtils
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendUIPromoteSceneBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendUnifySceneBean
import cn.DorteMex.Activity.NewMaintenance.original.PageStyle
import cn.DorteMex.Activity.NewMaintenance.original.PageStyleManager
import cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.DialogManagerCallback
import cn.DorteMex.Activity.NewMaintenance.original.findCategoryIndex
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import cn.DorteMex.Activity.NewMaintenance.widget.MaintenanceCatchLayoutManager
import cn.DorteMex.abtest.ABTestClient
import cn.DorteMex.abtest.ABTestCode
import cn.DorteMex.util.BannerTracker
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.util.StatusBarUtil
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.util.DensityUtil
import com.google.android.material.tabs.TabLayout
import com.dortemex.android.maintenance.R
import contract.MaintenanceContract
import java.util.ArrayList

class MaintenanceActivityV8 : BaseCommonActivity<MaintenanceSimplePresenterImpl>(),
    MaintenanceContract.MaintenanceContractView, MaintenanceViewCallback, ComponentParamConfig, DialogManagerCallback {

    private var maintenancePreferentialInfoFragment: MaintenancePreferentialInfoFragment? = null
    private val mUIDataList: MutableList<BaseSimpleVersionBean> = ArrayList()
    internal var mDownShiftCouponAnchorView: View? = null
    private var tabSelectedByScrollViewForPromoteScene = false
    private var tabSelectedByClickForPromoteScene = false
    internal var activityID: String? = ""
    private var baoyangType: String? = ""
    internal var pidFromDetails: String? = ""
    internal lateinit var sourceElement: String

    private fun eltaNoResetData() {
        ScreenUtil.cachedList?.clear()
        //重置关键参数
        if (!ABTestClient.getInstance().isEnabled(ABTestCode.MaintenanceGongeParameter)) {
            this.activityID = ""
            this.baoyangType = ""
            this.pidFromDetails = ""
        }
    }

    private fun changeMaintIconsStyle() {
        val maintIconsParam = findViewById<LinearLayout>(R.id.ll_maint_icons).layoutParams
        // Only margin-capable params can be adjusted; otherwise null is written back.
        val maintainIconsLayoutParams = if (maintIconsParam is ViewGroup.MarginLayoutParams) maintIconsParam else null
        maintainIconsLayoutParams?.run {
            // In immersive style the icons row gets a 12dp bottom gap; otherwise the gap is
            // removed.
            this.bottomMargin = if (CouponCenterHelper.isImmersiveStyle()) DensityUtil.dip2px(this@MaintenanceActivityV8,12f) else 0
        }
        findViewById<LinearLayout>(R.id.ll_maint_icons).layoutParams = maintainIconsLayoutParams

        val moreCmgLayoutParams = findViewById<LinearLayout>(R.id.ll_more_category_container).layoutParams
        val mLayoutParams = if (moreCmgLayoutParams is ViewGroup.MarginLayoutParams) moreCmgLayoutParams else null
        mLayoutParams?.run {
            // Outside immersive style a negative 8dp top margin pulls the category container up by
            // that amount.
            this.topMargin = if (CouponCenterHelper.isImmersiveStyle()) 0 else -DensityUtil.dip2px(this@MaintenanceActivityV8,8f)
        }
        findViewById<LinearLayout>(R.id.ll_more_category_container).layoutParams = mLayoutParams

    }


    private fun changeTitleByScroll(isChangeTitle: Boolean) {
        // The brand block is hidden on the bonus recommend page whatever the scroll state.
        findViewById<LinearLayout>(R.id.ll_brand).visibility =
            if (PageStyleManager.getPageStyle() == PageStyle.BONUS_RECOMMEND_PAGE) View.GONE else View.VISIBLE
        if (isChangeTitle) {
            // A scrolled title gets an opaque white bar and a matching status bar; otherwise both
            // return to transparent.
            findViewById<RelativeLayout>(R.id.rl_title).setBackgroundResource(R.color.white)
            setStatusBar(resources.getColor(R.color.white))
        } else {
            findViewById<RelativeLayout>(R.id.rl_title).setBackgroundResource(R.color.transparent)
            StatusBarUtil.setTransparent(this)
        }
        textColorForPromotionScene(isChangeTitle)

    }

    /**
     * 点击"查看全部品类"入口:打开 bonus 页面并收起提示浮窗
     */
    private fun clickAllCategoryEntrance(cityID: String, brand: String) {
        openBonusPage()
        closeAllCategoryTip()
        BannerTracker.trackAllCategoryEntrance(
            cityID,
            brand,
            "",
            FilterRouterAtivityEnums.maintenance.format
        )
    }

    /**
     * 点击一级分类 tab
     */
    private fun clickPrimaryTab(tab: TabLayout.Tab) {
        val textView = tab.customView as? THDesignTextView
        textView?.setTextColor(ContextCompat.getColor(context, R.color.ued_red6))
        textView?.setFontWeight(Typeface.BOLD)

        //由列表滚动联动选中的 tab 不再执行跳转滑动
        if (tabSelectedByScrollViewForPromoteScene) return

        // The tab's tag is used as the category key; a position outside the list bounds skips both
        // the scroll and the click tracking.
        val position = findCategoryIndex(mUIDataList, tab.tag?.toString())
        if (position in 0 until mUIDataList.size) {
            scrollToPosition(position)
            val categoryName = textView?.text?.toString() ?: ""
            MaintenanceRouter.trackPrimaryTabClick(
                categoryName,
                sourceElement
            )
        }
        // The click flag is cleared only after the RecyclerView's next posted frame, so scroll
        // callbacks from the jump started above still see it set and do not reselect a tab
        // mid-scroll.
        findViewById<RecyclerView>(R.id.rv_original_manual).post {
            tabSelectedByClickForPromoteScene = false
        }
    }

    private fun closeAllCategoryTip() {
        findViewById<LinearLayout>(R.id.ll_check_more_category_popup).visibility = View.GONE
        MaintenanceExtUtils.trackCloseAllCategory(sourceElement)
    }

    /**
     * 控制"查看全部品类"提示浮窗的显示.
     *
     * @param scrollPosition 与配置的出现阈值比较的滚动位置
     * @param reachBottom 为 true 时达到阈值即显示,否则仅在位置为 0 时显示
     */
    private fun controlAllCategoryTip(scrollPosition: Int, reachBottom: Boolean) {
        if (!CouponCenterHelper.isAllCategoryEnabled()) return
        val config = pageExternalData?.allCategoryConfigModel
        // A tip that is already showing is not shown again.
        if (config?.isShowIng == true) return
        if (pageExternalData?.let { MaintenanceExtUtils.shouldHideAllCategory(it, sourceElement) } == false) {
            return
        }
        // With no configured threshold the tip may appear from position 0 on.
        val appearPosition = pageExternalData?.allCategoryConfigModel?.allCategoryAppearPixel ?: 0
        if (reachBottom) {
            if (scrollPosition >= appearPosition) {
                showAllCategoryTipView(pageExternalData?.allCategoryConfigModel)
            }
        } else {
            // Unless the bottom has been reached, the tip shows only when the scroll position is
            // exactly 0.
            if (scrollPosition == 0) {
                showAllCategoryTipView(pageExternalData?.allCategoryConfigModel)
            }
        }

    }

    internal fun decorateDownShiftCouponView(location: IntArray, width: Int, height: Int) {
        // The location must be exactly an [x, y] pair; anything else leaves the anchor untouched.
        if (location.size != 2) return
        // The anchor's existing params are reused when present; fresh params are made only to
        // carry the size when it has none.
        val layoutParams: ViewGroup.LayoutParams = mDownShiftCouponAnchorView?.layoutParams
            ?: ViewGroup.LayoutParams(width, height)
        layoutParams.width = width
        layoutParams.height = height
        // The offset is applied as translation, so the anchor moves without changing its layout
        // position.
        mDownShiftCouponAnchorView?.translationX = location[0].toFloat()
        mDownShiftCouponAnchorView?.translationY = location[1].toFloat()
        mDownShiftCouponAnchorView?.layoutParams = layoutParams

    }

    private fun dismissPreferentialInfoDialog(transaction: androidx.fragment.app.p_2) {
        maintenancePreferentialInfoFragment?.let {
            transaction.s(it).j()
        }
        // The toolbar's preferential-info state is updated even when no fragment is held.
        bottomToolBarComponent.updatePreferentialInfoState(true)
    }

    private fun dispatchPrimaryTabForPromoteScene(
        recyclerView: RecyclerView,
        dy: Int,
        layoutManager: MaintenanceCatchLayoutManager
    ) {
        if (CouponCenterHelper.isPromoteSceneEnabled().not()) {
            return
        }
        // With one tab or none there is nothing to switch between, so the bar is not synced or
        // shown while scrolling.
        if (findViewById<TabLayout>(R.id.mt_promote_scene_tab_layout).tabCount > 1) {
            if (Math.abs(dy) > 0) {
                // While a tab click is still scrolling the list, the visible item must not drive
                // tab selection, or the tab would move back to whatever passes under the top
                // during the jump.
                if (!tabSelectedByClickForPromoteScene) {
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    MaintenanceSceneUtils.findVisibleSceneBean(
                        mUIDataList, firstVisibleItemPosition, layoutManager,
                        findViewById<LinearLayout>(R.id.ll_promote_scene_tab_layout).height
                    )?.let { bean ->
                        val tabCount =
                            findViewById<TabLayout>(R.id.mt_promote_scene_tab_layout).tabCount
                        for (index in 0..tabCount) {
                            val tablayout =
                                findViewById<TabLayout>(R.id.mt_promote_scene_tab_layout)
                            val tab = tablayout.getTabAt(index)
                            val scene =
                                if (bean is OriginalRecommendUIPromoteSceneBean) bean.maintenanceScene else (bean as? OriginalRecommendUnifySceneBean)?.maintenanceScene
                            if (tab != null) {
                                val sceneId = scene?.sceneId
                                // Tabs carry the scene id as their tag; selection stops at the
                                // first tab whose tag equals the visible scene's id, and a null
                                // scene id only matches a tab with a null tag.
                                if (tab.tag == sceneId) {
                                    // Reselecting an already selected tab is skipped so that the
                                    // selection listener does not fire again on every scroll step.
                                    if (!tab.isSelected) {
                                        tab.select()
                                    }
                                    break
                                }

                            }

                        }
                    }
                    findViewById<LinearLayout>(R.id.ll_promote_scene_tab_layout).visibility =
                        View.VISIBLE
                }
            }

        }
        // Once the list cannot scroll further up it is at the top, so the tab bar is hidden again;
        // INVISIBLE keeps its height, so the layout does not shift.
        if (recyclerView.canScrollVertically(-1).not()) {
            findViewById<LinearLayout>(R.id.ll_promote_scene_tab_layout).visibility = View.INVISIBLE
        }
    }


}
