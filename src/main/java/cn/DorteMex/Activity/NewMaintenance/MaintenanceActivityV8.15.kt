package cn.DorteMex.Activity.NewMaintenance

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.Base.BaseCommonActivity
import cn.DorteMex.Activity.Coupon.bean.MaintenanceCouponRequestParam
import cn.DorteMex.Activity.NewMaintenance.been.DynamicDataBean
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceAllCategoryConfigModel
import cn.DorteMex.Activity.NewMaintenance.fragment.MaintenancePreferentialInfoFragment
import cn.DorteMex.Activity.NewMaintenance.mvp.presenter.MaintenanceSimplePresenterImpl
import cn.DorteMex.Activity.NewMaintenance.original.CouponCenterHelper
import cn.DorteMex.Activity.NewMaintenance.original.PageStyle
import cn.DorteMex.Activity.NewMaintenance.original.PageStyleManager
import cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.DialogManagerCallback
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import cn.DorteMex.Activity.NewMaintenance.simplever.editViewMap
import cn.DorteMex.abtest.ABTestCode
import cn.DorteMex.abtest.ABTestManager
import cn.DorteMex.util.BannerTracker
import cn.DorteMex.util.PreferenceHelper
import cn.DorteMex.util.StringUtil
import cn.DorteMex.view.blurLib.RealtimeBlurView
import cn.DorteMex.weidget.THDesignTextView
import cn.DorteMex.weidget.popover.view.CustomBubbleAttachPopup
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.util.DensityUtil
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.dortemex.android.maintenance.R
import contract.MaintenanceContract.MaintenanceContractView
import expose.MaintenanceViewCallback
import java.math.BigDecimal
import kotlin.math.abs
import popup.CustomPopupHolder

class MaintenanceActivityV8 : BaseCommonActivity<MaintenanceSimplePresenterImpl>(),
    MaintenanceContractView,
    MaintenanceViewCallback,
    ComponentParamConfig,
    DialogManagerCallback {

    // Last scroll direction for which the title style was applied ("UP" or "DOWN")
    private var changeTitleColorLastDirection: String = "DOWN"


    private var requestReason: String? = ""

    private var preMaxCoupon: MaintenanceCouponRequestParam? = null

    private var dynamicDataBeanGlobal: DynamicDataBean? = null

    private var maintenancePreferentialInfoFragment: MaintenancePreferentialInfoFragment? = null

    private var isFirstShowDownshiftingCouponTip: Boolean = false


    private fun setUpViewLambda5(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Collapsed means the app bar has scrolled at least the full measured height of ll_top;
        // the offset is negative or zero, so abs is taken.
        val isCollapsed = abs(verticalOffset) >= findViewById<LinearLayout>(R.id.ll_top).measuredHeight
        if (isCollapsed) {
            // The title is only restyled when the state flips, not on every offset callback; the
            // direction field remembers the last applied state.
            if (changeTitleColorLastDirection == "DOWN") {
                changeTitleByScroll(isCollapsed)
                changeTitleColorLastDirection = "UP"
            }
        } else if (changeTitleColorLastDirection == "UP") {
            changeTitleByScroll(isCollapsed)
            changeTitleColorLastDirection = "DOWN"
        }
        // On the bonus-recommend page with the primary selector showing, iv_simple_top2 tracks the
        // scroll instead of iv_simple_top.
        if (PageStyleManager.CategoryListProvider.getPageStyle() == PageStyle.BONUS_RECOMMEND_PAGE && getPrimarySelectComponent().isShowing()) {
            findViewById<View>(R.id.iv_simple_top2).layoutParams =
                (findViewById<View>(R.id.iv_simple_top2).layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    // topMargin follows verticalOffset (zero or negative), so the image moves up
                    // with the bar.
                    topMargin = verticalOffset
                }
            if (isCollapsed) {
                findViewById<View>(R.id.iv_simple_top2).visibility = View.INVISIBLE
            } else {
                findViewById<View>(R.id.iv_simple_top2).visibility = View.VISIBLE
            }


        } else {
            findViewById<View>(R.id.iv_simple_top).layoutParams =
                (findViewById<View>(R.id.iv_simple_top).layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    topMargin = verticalOffset
                }
            if (isCollapsed) {
                findViewById<View>(R.id.iv_simple_top).visibility = View.INVISIBLE
            } else {
                findViewById<View>(R.id.iv_simple_top).visibility = View.VISIBLE
            }
        }
        // Exposure checks and the category-tip update run only once the bar has moved away from
        // its resting position.
        if (abs(verticalOffset) > 0) {
            getMaintenanceExposeManager().checkExpose(findViewById<RecyclerView>(R.id.rv_original_manual), mUIDataList)
            controlAllCategoryTip(abs(verticalOffset), true)

        }
    }


    private fun setUpViewLambda8(it: Boolean) {
        // Nothing is reset on false.
        if (!it) return
        //清掉所有编辑暂存值,恢复编辑按钮
        if (editViewMap().isNotEmpty()) {
            for ((item, pair) in editViewMap()) {
                item.newMaintenanceItem?.product?.apply {
                    edit = false
                }
                pair.let {
                    it.first.visibility = View.VISIBLE
                    it.second.visibility = View.GONE
                }
            }
            editViewMap().clear()
        }
    }


    private fun setUpViewLambda9() {
        findViewById<TabLayout>(R.id.mt_tab_layout).apply {
            setSelectedTabIndicatorColor(this@MaintenanceActivityV8.context.resources.getColor(R.color.colorFF270A));
            setSelectedTabIndicator(R.drawable.mt_tab_indicator2);
            setSelectedTabIndicatorHeight(DensityUtil.dp2px(this@MaintenanceActivityV8.context, 16f));//下标的高度
        }
    }


    private fun setUpViewLambda10() {
        findViewById<TabLayout>(R.id.mt_promote_scene_tab_layout).apply {
            setSelectedTabIndicatorColor(this@MaintenanceActivityV8.context.resources.getColor(R.color.ued_red6));
            setSelectedTabIndicator(R.drawable.mt_tab_indicator_for_promote_scene);
            setSelectedTabIndicatorHeight(DensityUtil.dp2px(this@MaintenanceActivityV8.context, 16f));//下标的高度
        }
    }

    private fun setViewStatus(everyBodyHasData: Boolean) {
        findViewById<View>(R.id.nsv_failure).visibility =
            if (everyBodyHasData) View.GONE else View.VISIBLE
        findViewById<View>(R.id.rv_original_manual).visibility =
            if (everyBodyHasData) View.VISIBLE else View.GONE
        findViewById<View>(R.id.ll_next_step).visibility =
            if (CouponCenterHelper.showNextStep()) View.VISIBLE else View.GONE
        findViewById<RecyclerView>(R.id.rv_original_manual).layoutParams =
            (findViewById<RecyclerView>(R.id.rv_original_manual).layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // Both side margins are either 0 for the full-width list or 12dp, so the list
                // stays centred.
                leftMargin = if (CouponCenterHelper.isFullWidthList()) 0 else DensityUtil.dp2px(context, 12f)
                rightMargin = if (CouponCenterHelper.isFullWidthList()) 0 else DensityUtil.dp2px(context, 12f)
            }

    }

    private fun showAllCategoryTipView(config: MaintenanceAllCategoryConfigModel?) {
        findViewById<THDesignTextView>(R.id.tv_check_more_category_content).apply {
            // When config or its description is null, the built-in default text is used.
            text = config?.allCategoryDesc ?: "查看全部保养商品"
        }
        findViewById<LinearLayout>(R.id.ll_check_more_category_popup_content).viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener fires on the first layout pass and removes itself, so the blur
                    // view is sized only once. A zero width at that point hides the popup and
                    // clears the showing flag.
                    if (findViewById<LinearLayout>(R.id.ll_check_more_category_popup_content).width > 0) {
                        findViewById<RealtimeBlurView>(R.id.blur_check_more_category_popup).layoutParams =
                            findViewById<RealtimeBlurView>(R.id.blur_check_more_category_popup).layoutParams.apply {
                                width =
                                    findViewById<LinearLayout>(R.id.ll_check_more_category_popup_content).width
                                height =
                                    findViewById<LinearLayout>(R.id.ll_check_more_category_popup_content).height
                            }
                        config?.setShowIng(true)
                        findViewById<LinearLayout>(R.id.ll_check_more_category_popup).visibility =
                            View.VISIBLE
                    } else {
                        findViewById<LinearLayout>(R.id.ll_check_more_category_popup).visibility =
                            View.GONE
                        config?.setShowIng(false)
                    }
                    findViewById<LinearLayout>(R.id.ll_check_more_category_popup_content).viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )
                }
            })
        // The popup is made visible and marked showing right away, before layout; the layout
        // listener may later set it back to hidden.
        findViewById<LinearLayout>(R.id.ll_check_more_category_popup).visibility = View.VISIBLE
        config?.setShowIng(true)
        BannerTracker.trackShowElementWithPage(
            "a1.b9.c1482.d474.showElement", "toast", "",
            FilterRouterAtivityEnums.maintenance.format
        )
    }

    private val mUIDataList = mutableListOf<BaseSimpleVersionBean>()

    private fun showDownshiftingCouponTip(target: View) {
        // 是否服务端开启的"智能降档"选配方式
        val enableRecovery = ABTestManager.getInstance().isEnabled(ABTestCode.MaintenanceRecovery)
        // 用户等级
        val userGrade = PreferenceHelper.getString("userGrade", "")
        val isMidUser = userGrade.startsWith("B2") || userGrade.startsWith("B3")
        // The grade lookup above runs even when the switch is off; nothing is shown unless the
        // "MaintenanceRecovery" experiment is enabled.
        if (!enableRecovery) return
        if (PageStyleManager.CategoryListProvider.getPageStyle() == PageStyle.PRIMARY_RECOMMEND_PAGE) {
            // The tip is not shown while the all-category tip view is showing, so the two do not
            // overlap.
            if (isMoreCategoryViewShowing()) {
                return
            }

            // Both prices fall back to 0.0 when absent, so a missing "after" coupon counts as a
            // full loss of the earlier discount. Example: before 30.0, after 20.0 gives 10.0;
            // before 30.0, after none gives 30.0.
            val afterRequestMaxCouponPrice = dynamicDataBeanGlobal?.preferentialInfo?.maxCanUseCoupon?.discount ?: 0.0
            val beforeRequestMaxCouponPrice = preMaxCoupon?.discount ?: 0.0

            // BigDecimal is built from the doubles, so the difference is still exact binary
            // arithmetic; it only avoids extra rounding in the subtraction itself.
            val discount = BigDecimal(beforeRequestMaxCouponPrice)
                .subtract(BigDecimal(afterRequestMaxCouponPrice))
                .toDouble()
            if (discount > 0) {
                // Users whose grade starts with "B2" or "B3" skip the tip the first time the
                // discount drops; the flag is set then, so every later drop shows the tip for them
                // too. Other users see it on every drop.
                if (!isMidUser || isFirstShowDownshiftingCouponTip) {
                    // A positive "after" price means a smaller coupon still applies; zero means no
                    // coupon is left, which takes the second wording.
                    val tipText = if (afterRequestMaxCouponPrice > 0) {
                        "优惠券已变更，合计优惠减少¥${StringUtil.formatPrice(discount)}"
                    } else {
                        "无可用优惠券，合计优惠券减少${StringUtil.formatPrice(discount)}元"
                    }
                    CustomPopupHolder.Builder(this)
                        .setAutoDismiss(true)
                        .setCanceledOnTouchOutside(true)
                        .attachView(target)
                        .setMargin(DensityUtil.dp2px(this, 4f))
                        .setVerticalMargin(DensityUtil.dp2px(this, -20f))
                        .setClipDataToScreenEnabled(false)
                        .setCustomAttachPopup(
                            CustomBubbleAttachPopup.Builder(this)
                                .setContentText(tipText)
                                .setUseArrow(false)
                                .build()
                                .setShowUp(true)
                        )
                        .show()
                    BannerTracker.trackShowElement("toast1", "a1.b9.c1736.showElement")
                } else {
                    isFirstShowDownshiftingCouponTip = true
                }
            }
        }
    }

    private fun showPreferentialInfoDialog(fragmentManager: androidx.fragment.app.p_2) {
        maintenancePreferentialInfoFragment?.apply {
            fragmentManager.I(this).j()
        }
        // The bottom toolbar is collapsed even when there is no fragment to show.
        getBottomToolBarComponent().setExpanded(false)

    }

}
