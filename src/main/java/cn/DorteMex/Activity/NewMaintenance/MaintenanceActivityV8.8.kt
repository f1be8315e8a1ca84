package cn.DorteMex.Activity.NewMaintenance

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import callback.MaintenanceViewCallback
import cn.DorteMex.Activity.Base.BaseCommonActivity
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData
import cn.DorteMex.Activity.NewMaintenance.mvp.presenter.MaintenanceSimplePresenterImpl
import cn.DorteMex.Activity.NewMaintenance.original.CouponCenterHelper
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceRouter
import cn.DorteMex.Activity.NewMaintenance.original.PageStyle
import cn.DorteMex.Activity.NewMaintenance.original.PageStyleManager
import cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.DialogManagerCallback
import cn.DorteMex.Activity.NewMaintenance.original.dpToPx
import cn.DorteMex.Activity.NewMaintenance.original.isCurrentScene
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.StringUtil
import cn.DorteMex.weidget.THDesignTextView
import cn.DorteMex.widget.textview.TuhuBoldTextView
import cn.dortemex.util.DensityUtil
import com.core.android.widget.statusbar.StatusBarUtil
import com.dortemex.android.maintenance.R
import contract.MaintenanceContract

class MaintenanceActivityV8 : BaseCommonActivity<MaintenanceSimplePresenterImpl?>(),
    MaintenanceContract.MaintenanceContractView, MaintenanceViewCallback, ComponentParamConfig, DialogManagerCallback {
    private var newMaintenanceDataBean: NewMaintenanceData? = null

    private var tabSelectedByClick = false

    private fun headUI(showBonus: Boolean) {
        // showBonus switches between the bonus header layout and the standard one; each branch
        // sets visibility for the shared views, so every call leaves the header in a complete
        // state regardless of the previous call.
        if (showBonus) {
            (findViewById<RelativeLayout>(R.id.rl_coupon).layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                leftMargin = DensityUtil.dp2px(this@MaintenanceActivityV8, 12f)
                rightMargin = DensityUtil.dp2px(this@MaintenanceActivityV8, 12f)
            }.also {
                findViewById<RelativeLayout>(R.id.rl_coupon).layoutParams = it
            }
            if (primarySelectComponent.hasPrimaryProject()) {
                findViewById<FrameLayout>(R.id.fl_bonus_primary_project).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_simple_top).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_simple_top2).visibility = View.VISIBLE

                // With category optimisation the second top image sizes to its own content instead
                // of being stretched to the header height.
                if (CouponCenterHelper.isCategoryOptimize()) {
                    findViewById<ImageView>(R.id.iv_simple_top2).layoutParams =
                        findViewById<ImageView>(R.id.iv_simple_top2).layoutParams.apply {
                            height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                } else {
                    // 布局完成后按标题栏、状态栏和主项目区域的高度设置顶部背景图高度
                    findViewById<FrameLayout>(R.id.fl_bonus_primary_project).viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            val statusBarHeight = StatusBarUtil.getStatusBarHeight(this@MaintenanceActivityV8)
                            findViewById<ImageView>(R.id.iv_simple_top2).layoutParams =
                                findViewById<ImageView>(R.id.iv_simple_top2).layoutParams.apply {
                                    // Height covers the status bar, the title bar and everything
                                    // down to the bottom of the primary project block, measured
                                    // relative to that block's parent, so the image sits behind
                                    // all of them.
                                    height =
                                        findViewById<LinearLayout>(R.id.ll_bonus_primary_project).bottom +
                                            findViewById<RelativeLayout>(R.id.rl_title).measuredHeight + statusBarHeight
                                }
                            // The listener removes itself after its first callback, so the height
                            // is computed once from the first completed layout; later layout
                            // passes do not resize the image.
                            findViewById<FrameLayout>(R.id.fl_bonus_primary_project).viewTreeObserver
                                .removeOnGlobalLayoutListener(this)
                        }
                    })
                }
                // With a primary project the coupon block drops its card background and padding so
                // it blends into the stretched top image.
                findViewById<RelativeLayout>(R.id.rl_coupon).setBackgroundResource(0)
                findViewById<RelativeLayout>(R.id.rl_coupon).setPadding(0, 0, 0, 0)
            } else {
                findViewById<ImageView>(R.id.iv_simple_top2).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_simple_top).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.fl_bonus_primary_project).visibility = View.GONE
                // Without a primary project the coupon block keeps its own rounded card with 8dp
                // padding.
                findViewById<RelativeLayout>(R.id.rl_coupon)
                    .setBackgroundResource(R.drawable.bg_shape_solid_white_alpha_radius_border_8)
                findViewById<RelativeLayout>(R.id.rl_coupon).setPadding(
                    DensityUtil.dp2px(this, 8f),
                    DensityUtil.dp2px(this, 8f),
                    DensityUtil.dp2px(this, 8f),
                    DensityUtil.dp2px(this, 8f)
                )
            }
            findViewById<TuhuBoldTextView>(R.id.tv_bonus_maintenance_title).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_brand).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_distance).visibility = View.GONE
        } else {
            findViewById<View>(R.id.layout_dby_decouple).visibility = View.VISIBLE
            findViewById<THDesignTextView>(R.id.tv_primary_scene_name).visibility =
                if (CouponCenterHelper.isShowPrimarySceneName() && !CouponCenterHelper.isCategoryOptimize()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            findViewById<RelativeLayout>(R.id.rl_coupon)
                .setBackgroundResource(R.drawable.bg_shape_gradient_ffffff_f5f5f5_top_radius_8)
            (findViewById<RelativeLayout>(R.id.rl_coupon).layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                leftMargin = 0
                rightMargin = 0
            }.also {
                findViewById<RelativeLayout>(R.id.rl_coupon).layoutParams = it
            }
            findViewById<RelativeLayout>(R.id.rl_coupon).setPadding(
                DensityUtil.dp2px(this, 12f),
                DensityUtil.dp2px(this, 12f),
                DensityUtil.dp2px(this, 12f),
                DensityUtil.dp2px(this, 12f)
            )
            findViewById<FrameLayout>(R.id.fl_bonus_primary_project).visibility = View.GONE
            findViewById<TuhuBoldTextView>(R.id.tv_bonus_maintenance_title).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_brand).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_distance).visibility = View.VISIBLE
            // The estimate row and the plain distance text are mutually exclusive on
            // isEstimateMileage.
            findViewById<LinearLayout>(R.id.ll_estimate_distance).visibility =
                if (isEstimateMileage) View.VISIBLE else View.GONE
            findViewById<THDesignTextView>(R.id.tv_distance_text).visibility =
                if (!isEstimateMileage) View.VISIBLE else View.GONE
            // A blank, unparsable-as-zero or zero mileage shows the prompt text; otherwise the
            // value is in kilometres, shown in units of ten thousand with one decimal, e.g.
            // "35000" gives "3.5万公里".
            findViewById<THDesignTextView>(R.id.tv_distance_text).text =
                if (distanceOrEstimateMileage.isNullOrBlank() ||
                    distanceOrEstimateMileage?.toDoubleOrNull() == 0.0
                ) {
                    "选择里程"
                } else {
                    String.format(
                        "%.1f%s",
                        (distanceOrEstimateMileage?.let { it.toDouble() / 10000.0 }),
                        "万公里"
                    )
                }
            // This field is filled even when the estimate row is hidden; StringUtil.parseDouble
            // handles blank input, so e.g. "120000" gives "12.0".
            findViewById<THDesignTextView>(R.id.tv_estimate_distance).text =
                String.format("%.1f", StringUtil.parseDouble(distanceOrEstimateMileage) / 10000.0)
            findViewById<ImageView>(R.id.iv_simple_top).visibility = View.VISIBLE
            // In the promotion scene the top image becomes plain white instead of the default
            // drawable.
            if (CouponCenterHelper.isPromotionScene()) {
                findViewById<ImageView>(R.id.iv_simple_top).setBackgroundColor(resources.getColor(R.color.ued_white))
            } else {
                findViewById<ImageView>(R.id.iv_simple_top).setBackgroundResource(R.drawable.bg_maintenance_simple_top4)
            }
            findViewById<ImageView>(R.id.iv_simple_top2).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rv_secondary_category).visibility = View.GONE
            // Outside the promotion scene the process guide is the text layout; in the promotion
            // scene it is the image below, so at most one of the two is visible.
            findViewById<LinearLayout>(R.id.ll_maint_process_guide).visibility =
                if (CouponCenterHelper.isShowProcessGuide() && !CouponCenterHelper.isPromotionScene()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            findViewById<ImageView>(R.id.iv_maint_process_guide_promote_scene).visibility =
                if (CouponCenterHelper.isShowProcessGuide() && CouponCenterHelper.isPromotionScene()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            findViewById<ImageView>(R.id.iv_maint_process_guide_promote_scene).layoutParams =
                (findViewById<ImageView>(R.id.iv_maint_process_guide_promote_scene).layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    height = 88f.dpToPx()
                }
            ImageLoader.with(this).loadImage(
                "https://img.example/orgrimmar/7845/m4Fk2YweYFRZmddeeByNHg_w1125_h264.png",
                findViewById<ImageView>(R.id.iv_maint_process_guide_promote_scene)
            )
            // The exposure event is sent every time this branch runs with a visible guide, so
            // repeated calls report repeated exposures.
            if (findViewById<LinearLayout>(R.id.ll_maint_process_guide).visibility == View.VISIBLE ||
                findViewById<ImageView>(R.id.iv_maint_process_guide_promote_scene).visibility == View.VISIBLE
            ) {
                MaintenanceRouter.sendExposuresProcess("a1.b9.c1479.showElement", "newcustomers_procedures")
            }
        }
        // 根据场景获取大图url
        val bigImageUrl =
            newMaintenanceDataBean?.maintSceneData?.maintScenes?.filter { it.isCurrentScene() }
                ?.firstOrNull()?.bigImageUrl
        // Scene lookups below all use the first scene for which isCurrentScene() is true; a null
        // or empty scene list counts as having no big image.
        val hasBigImageUrl = !bigImageUrl.isNullOrBlank()

        // A negative top margin pulls the list up over the promotion guide image; the overlap
        // depends on the current scene's version, with no overlap for other versions or when no
        // current scene exists.
        val margin = if (CouponCenterHelper.isShowProcessGuide() && CouponCenterHelper.isPromotionScene()) {
            // 根据场景版本调整列表上边距
            when (newMaintenanceDataBean?.maintSceneData?.maintScenes?.filter { it.isCurrentScene() }
                ?.firstOrNull()?.version) {
                "V2" -> -37f.dpToPx()
                "V3" -> -16f.dpToPx()
                "V4" -> -16f.dpToPx()
                else -> 0
            }
        } else {
            0
        }
        // The help container background follows the promotion scene in both header modes.
        findViewById<LinearLayout>(R.id.ll_maintenance_help_container).setBackgroundResource(
            if (CouponCenterHelper.isPromotionScene()) {
                R.drawable.bg_shape_solid_f9f9f9_alpha_60_radius_border_4
            } else {
                R.drawable.bg_shape_solid_white_alpha_60_40_radius_border_4
            }
        )
        findViewById<RecyclerView>(R.id.rv_original_manual).layoutParams =
            (findViewById<RecyclerView>(R.id.rv_original_manual).layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = margin
            }
        // The spacer only shows when category optimisation is on, the current scene is version
        // "V0" and it has no big image.
        findViewById<View>(R.id.top_view_category_optimize).visibility =
            if (CouponCenterHelper.isCategoryOptimize() && !hasBigImageUrl &&
                newMaintenanceDataBean?.maintSceneData?.maintScenes?.filter { it.isCurrentScene() }
                    ?.firstOrNull()?.version == "V0"
            ) View.VISIBLE else View.GONE
        // Bottom padding shrinks from 24dp to 12dp when a big image follows the guide.
        findViewById<LinearLayout>(R.id.ll_maint_process_guide).setPadding(
            DensityUtil.dp2px(context, 20.5f),
            DensityUtil.dp2px(context, 12f),
            DensityUtil.dp2px(context, 20.5f),
            if (hasBigImageUrl) DensityUtil.dp2px(context, 12f) else DensityUtil.dp2px(context, 24f)
        )
        findViewById<View>(R.id.top_view_category_optimize).layoutParams =
            (findViewById<View>(R.id.top_view_category_optimize).layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // The -12dp margin tucks the spacer under the process guide only on the
                // primary-recommend page style.
                topMargin = DensityUtil.dp2px(
                    this@MaintenanceActivityV8, if (CouponCenterHelper.isShowProcessGuide() &&
                        PageStyleManager.CategoryListProvider.getPageStyle() == PageStyle.PRIMARY_RECOMMEND_PAGE
                    ) -12f else 0f
                )
            }
        // Extra 12dp bottom padding is only added when a big image is shown without a process
        // guide, outside the promotion scene.
        findViewById<LinearLayout>(R.id.ll_top).setPadding(
            0, 0, 0,
            if (!CouponCenterHelper.isShowProcessGuide() && hasBigImageUrl && !CouponCenterHelper.isPromotionScene()) DensityUtil.dp2px(context, 12f) else 0
        )
        // 辅色处理
        textColorForPromotionScene(false)
    }

    private fun hideMoreCategoryView() {
        rnMoreCategoryComponent.hide()
    }
}
