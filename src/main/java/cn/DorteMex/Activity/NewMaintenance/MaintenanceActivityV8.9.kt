package cn.DorteMex.Activity.NewMaintenance

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import callback.MaintenanceViewCallback
import cn.DorteMex.Activity.Base.BaseCommonActivity
import cn.DorteMex.Activity.NewMaintenance.been.DynamicDataBean
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData
import cn.DorteMex.Activity.NewMaintenance.been.OriginalRecommendDialogModel
import cn.DorteMex.Activity.NewMaintenance.fragment.MaintenancePreferentialInfoFragment
import cn.DorteMex.Activity.NewMaintenance.mvp.presenter.MaintenanceSimplePresenterImpl
import cn.DorteMex.Activity.NewMaintenance.original.CategoryListUtils
import cn.DorteMex.Activity.NewMaintenance.original.CouponCenterHelper
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceSceneUtils
import cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.DialogManagerCallback
import cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.OriginalRecommendDialogManagerV2
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.util.BannerTracker
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.exceptionbranch.ExceptionBranchTracker
import cn.DorteMex.view.FlowLayout
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.util.DensityUtil
import com.airbnb.lottie.LottieCompositionFactory
import com.dortemex.android.maintenance.R
import com.dortemex.splitview.AEImageView
import contract.MaintenanceContract.MaintenanceContractView
import java.io.Serializable

class MaintenanceActivityV8 : BaseCommonActivity<MaintenanceSimplePresenterImpl>(),
        MaintenanceContractView, MaintenanceViewCallback, ComponentParamConfig, DialogManagerCallback {

    private var currentCar: PriviRaDetailModel? = null

    private var maintenancePreferentialInfoFragment: MaintenancePreferentialInfoFragment? = null

    private var dynamicDataBeanGlobal: DynamicDataBean? = null
    private var pageExternalBeenGlobal: MaintenancePageExternalBeen? = null
    private var newMaintenanceDataBean: NewMaintenanceData? = null

    private var mDownShiftCouponAnchorView: View? = null

    private var originalRecommendDialogManagerV2: OriginalRecommendDialogManagerV2? = null

    private var originalRecommendDialogModel: OriginalRecommendDialogModel? = null

    private lateinit var sourceElement:String

    private lateinit var mktIntentSessionId:String

    /**
     * 是否是第一次走首次弹窗管理器
     */
    private var isFirstInitRecommendDialogManager = false

    /**
     * 初始化优惠券列表与领券中心入口图标
     */
    private fun initCouponCenterIcon(data: MaintenancePageExternalBeen) {
        val fl = findViewById<FlowLayout>(R.id.fl_coupon_info)
        // Old coupon views are cleared first, so repeated calls do not stack duplicates.
        fl.removeAllViews()
        val coupons = data.coupons
        // The coupon row is shown only in the non coupon center style and only after page data has
        // arrived; otherwise it stays hidden even when coupons exist.
        if (coupons != null && coupons.isNotEmpty() && !CouponCenterHelper.isCouponCenterStyle() && newMaintenanceDataBean != null) {
            findViewById<RelativeLayout>(R.id.rl_coupon).visibility = View.VISIBLE
            for (bean in coupons) {
                buildCouponView(bean)
            }
        } else {
            findViewById<RelativeLayout>(R.id.rl_coupon).visibility = View.GONE
        }
        findViewById<FrameLayout>(R.id.fl_coupon_center).visibility =
            if (data.couponCentreConfig?.isShow == true && CouponCenterHelper.isCouponCenterStyle() && !CouponCenterHelper.isCouponCenterHidden()) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // The large entrance style uses a 64dp square with no right margin; the normal style uses
        // 40dp with a 12dp right margin.
        if (CouponCenterHelper.isLargeEntranceStyle()) {
            val layoutParams = findViewById<FrameLayout>(R.id.fl_coupon_center).layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.height = DensityUtil.dp2px(this@MaintenanceActivityV8, 64f)
            layoutParams?.width = DensityUtil.dp2px(this@MaintenanceActivityV8, 64f)
            layoutParams?.rightMargin = 0
            findViewById<FrameLayout>(R.id.fl_coupon_center).layoutParams = layoutParams
        } else {
            val layoutParams = findViewById<FrameLayout>(R.id.fl_coupon_center).layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.height = DensityUtil.dp2px(this@MaintenanceActivityV8, 40f)
            layoutParams?.width = DensityUtil.dp2px(this@MaintenanceActivityV8, 40f)
            layoutParams?.rightMargin = DensityUtil.dp2px(this@MaintenanceActivityV8, 12f)
            findViewById<FrameLayout>(R.id.fl_coupon_center).layoutParams = layoutParams
        }

        // A missing or empty icon url leaves both icon views as they were; only the container
        // visibility and size above are updated.
        val couponCentreIconUrl = data.couponCentreConfig?.iconUrl ?: return

        if (couponCentreIconUrl.isEmpty()) {
            return
        }

        if (couponCentreIconUrl.endsWith(".zip")) {
            // Reloading starts only when the url differs from the one already set, so repeated
            // calls with the same zip url do not restart the animation download.
            if (couponCentreIconUrl != findViewById<AEImageView>(R.id.ae_coupon_center_icon).getAeUrl()) {
                findViewById<AEImageView>(R.id.ae_coupon_center_icon).setAeUrl(couponCentreIconUrl)
                findViewById<AEImageView>(R.id.ae_coupon_center_icon).setRepeatCount(-1)
                LottieCompositionFactory.fromUrl(this, couponCentreIconUrl)
                    .addFailureListener { error: Throwable? ->
                        // 只处理当前仍在展示的地址
                        if (couponCentreIconUrl !== findViewById<AEImageView>(R.id.ae_coupon_center_icon).getAeUrl()) {
                            return@addFailureListener
                        }
                        // On failure the url is cleared as well, so a later call with the same url
                        // passes the equality check and retries the load.
                        findViewById<AEImageView>(R.id.ae_coupon_center_icon).visibility = View.GONE
                        findViewById<AEImageView>(R.id.ae_coupon_center_icon).aeUrl = null
                    }
                    .addListener { lottieComposition ->
                        if (couponCentreIconUrl !== findViewById<AEImageView>(R.id.ae_coupon_center_icon).getAeUrl()) {
                            return@addListener
                        }
                        findViewById<AEImageView>(R.id.ae_coupon_center_icon).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.iv_coupon_center_icon).visibility = View.GONE
                        findViewById<AEImageView>(R.id.ae_coupon_center_icon).composition = lottieComposition
                    }
            }

        } else {
            findViewById<AEImageView>(R.id.ae_coupon_center_icon).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_coupon_center_icon).visibility = View.VISIBLE
            // Clearing the Lottie url here means switching back to a zip url later always triggers
            // a fresh load.
            findViewById<AEImageView>(R.id.ae_coupon_center_icon).aeUrl = null
            ImageLoader.getInstance(this).display(couponCentreIconUrl, findViewById<ImageView>(R.id.iv_coupon_center_icon))
        }
    }

    private fun initDownShiftCouponAnchorView() {
        // A 20dp blank view added straight to the decor view, outside the page layout, to serve as
        // an anchor for the down shift coupon.
        mDownShiftCouponAnchorView = View(this)
        val layoutParams = ViewGroup.LayoutParams(DensityUtil.dp2px(this, 20f), DensityUtil.dp2px(this, 20f))
        mDownShiftCouponAnchorView?.layoutParams = layoutParams
        (window.decorView as? ViewGroup)?.addView(mDownShiftCouponAnchorView)
    }

    /**
     * 优惠券中心，全部分类按钮
     */
    private fun initMoreCategoryIcon(data: MaintenancePageExternalBeen?) {
        // The all category button is always sized 64dp square, even when it ends up invisible.
        findViewById<ImageView>(R.id.iv_more_category).layoutParams.apply {
            height = DensityUtil.dp2px(this@MaintenanceActivityV8, 64f)
            width = DensityUtil.dp2px(this@MaintenanceActivityV8, 64f)
            findViewById<ImageView>(R.id.iv_more_category).layoutParams = this
        }
        // The button and its show tracking appear only when the large entrance and coupon center
        // styles are both on; the image loads only for a non blank url.
        if (CouponCenterHelper.isLargeEntranceStyle() && CouponCenterHelper.isCouponCenterStyle()) {
            findViewById<ImageView>(R.id.iv_more_category).apply {
                visibility = View.VISIBLE
                if (data?.allCategoryConfigModel?.allCategoryImageUrl?.isNotBlank() == true){
                    ImageLoader.getInstance(this@MaintenanceActivityV8)
                        .display(data?.allCategoryConfigModel?.allCategoryImageUrl,this)
                }
            }
            BannerTracker.trackShow("a1.b9.c1482.showElement", "entrance", "", FilterRouterAtivityEnums.maintenance.format)
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            findViewById<ImageView>(R.id.iv_more_category).visibility = View.INVISIBLE
        }
    }

    /**
     * 显示或隐藏优惠明细弹窗
     */
    private fun initPreferentialInfoDialog() {
        if (CouponCenterHelper.isCouponCenterStyle()) {
            var fragment =
                supportFragmentManager.findFragmentByTag("maintenancePreferentialInfoFragment") as? MaintenancePreferentialInfoFragment
            maintenancePreferentialInfoFragment = fragment
            // A fragment restored under the tag is reused as is; only a newly created one gets the
            // dismiss callback attached here.
            if (fragment == null) {
                maintenancePreferentialInfoFragment = MaintenancePreferentialInfoFragment()
                fragment = maintenancePreferentialInfoFragment
                fragment!!.dismissClick = {
                    val transaction = supportFragmentManager.beginTransaction()
                    dismissPreferentialInfoDialog(transaction)
                }
            }

            if (fragment != null) {
                val bundle = Bundle().apply {
                    val list = CategoryListUtils.getCategoryItems(computeCategoryList).asSequence().filter {
                        // The large entrance style lists every default expanded item; the other
                        // style also keeps only items in the current maintenance scene.
                        if (CouponCenterHelper.isLargeEntranceStyle()){
                            it.isDefaultExpand
                        }else{
                            MaintenanceSceneUtils.isInScene(it, newMaintenanceData) && it.isDefaultExpand
                        }

                    }.toMutableList()

                    val appPageDefaultGreatCardPackage = greetValueCard?.appPageDefaultGreatCardPackage
                    // The greeting card package is appended after the category items only when it
                    // is itself marked default expanded.
                    if (greetValueCard != null && appPageDefaultGreatCardPackage != null && appPageDefaultGreatCardPackage.isDefaultExpand == true){
                        list.add(appPageDefaultGreatCardPackage)
                    }

                    val primaryPriceSummary = dynamicDataBeanGlobal?.preferentialInfo?.primaryPriceSummary
                    val splitPreferentialDetail = primaryPriceSummary?.preferentialInfo
                    // The dialog opens only when at least one expanded category item and a split
                    // preferential detail exist; otherwise the case is reported and nothing is
                    // shown.
                    if (list.isEmpty() || splitPreferentialDetail == null) {
                        ExceptionBranchTracker.report("基础养护页，点击明细，但是没有明细数据 ", FilterRouterAtivityEnums.maintenance.format, "")
                        // This return leaves initPreferentialInfoDialog itself, not just the apply
                        // block, so the fragment gets no arguments, no transaction is started and
                        // closeAllCategoryTip is skipped.
                        return
                    } else {
                        putSerializable("newCategoryItemList", list as Serializable)
                    }
                    putSerializable("primaryPriceSummary", dynamicDataBeanGlobal?.preferentialInfo?.primaryPriceSummary as Serializable)
                    putSerializable("recombineSceneList", newMaintenanceDataBean?.maintSceneData?.recombinationScenes as Serializable)
                }
                fragment.arguments = bundle
                // An added fragment toggles between shown and dismissed; a new one is first
                // attached to the content root under the same tag so findFragmentByTag finds it
                // next time.
                if (fragment.isAdded) {
                    if (fragment.isVisible) {
                        val transaction = supportFragmentManager.beginTransaction()
                        dismissPreferentialInfoDialog(transaction)
                    } else {
                        val transaction = supportFragmentManager.beginTransaction()
                        showPreferentialInfoDialog(transaction)
                    }
                } else {
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.c(android.R.id.content, fragment, "maintenancePreferentialInfoFragment")
                    showPreferentialInfoDialog(transaction)
                }
            }
        }
        closeAllCategoryTip()
    }

    /**
     * 初始化推荐弹窗管理器
     */
    private fun initRecommendDialogManager() {
        // The manager is built only while the flag is true, and the flag is cleared right after
        // showDialog, so a single true setting yields one dialog at most.
        if (!isFirstInitRecommendDialogManager) return
        originalRecommendDialogManagerV2 = OriginalRecommendDialogManagerV2(
            this,
            this,
            this.originalRecommendDialogModel,
            !currentCar?.tripDistance.isNullOrBlank(),
            pageExternalBeenGlobal?.isMileageFresh ?: false,
            pageExternalBeenGlobal?.isHasOriginManual ?: false,
            pageExternalBeenGlobal?.isMaintenanceRecordFresh ?: false,
            sourceElement = sourceElement,
            mktIntentSessionId = mktIntentSessionId
        )
        originalRecommendDialogManagerV2?.showDialog()
        // 后续不再走此逻辑
        isFirstInitRecommendDialogManager = false
    }
}
