/*
 * Shows the tire detail page's promotion block and opens the promotion dialog from it. It
 * registers one cell type and adds a hidden linear container. The product detail observer caches
 * the pid, coupons, tags and price selectors from each non-local product, then decides whether to
 * show the single promotion cell. The click handler then opens either the promotion dialog or the
 * member URL. The promotion dialog needs a logged-in user: otherwise it routes to login for a
 * result, and a matching result posts a login-change event. Opening and dismissing the dialog post
 * "EVENT_DIALOG_SHOW" true and false.
 */
package cn.DorteMex.Activity.tireinfo.modularization.module

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.ViewModel

import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.tireinfo.fragments.PromotionDialogFragment
import cn.DorteMex.Activity.tireinfo.fragments.TireInfoPromotionDialogFragment
import cn.DorteMex.Activity.tireinfo.modularization.binder.DetailPromotionBinder
import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailPromotionCell
import cn.DorteMex.Activity.tireinfo.modularization.viewModel.TireInfoViewModel
import cn.DorteMex.Activity.tireinfo.modularization.viewModel.TireDetailViewModel
import cn.DorteMex.Activity.tireinfo.config.NewItemFlags
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.ProductDetailParam
import cn.DorteMex.domain.tireInfo.ActiveMemberTag
import cn.DorteMex.domain.tireInfo.PriceSelector
import cn.DorteMex.domain.tireInfo.ProductCoupon
import cn.DorteMex.domain.tireInfo.PromotionTag
import cn.DorteMex.domain.tireInfo.RankingListTagsBean
import cn.DorteMex.domain.tireInfo.TireDetailData
import cn.DorteMex.domain.tireInfo.UnityTagsBean
import cn.DorteMex.domain.tireList.TireProductDetailBean
import cn.DorteMex.ui.AppGlobals
import cn.DorteMex.util.CouponTakeUtil
import cn.DorteMex.util.TrackUtil
import cn.dortemex.router.api.FilterRouterAtivityEnums

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.ActivityResultListener
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.support.ClickService

import cn.DorteMex.util.router.AppRouter
import common.app.util.helper.BundleHelper

class DetailPromotionModule : BaseMVVMModule<TireDetailViewModel> {

    /**
     * Assigned in initModule and used by the detail observer, so it must be set before any
     * observer callback runs, or the lateinit read throws.
     */
    private lateinit var mMainContainer: BaseContainer

    /**
     * Values cached from the latest non-local product, read later by the click handlers and the
     * dialogs rather than re-read from live data.
     */
    private var mPid: String? = null

    private var mActiveMemberTag: ActiveMemberTag? = null
    private var mPromotionTag: PromotionTag? = null
    private var mUnityTags: List<UnityTagsBean>? = null

    private var mCouponInfos: MutableList<ProductCoupon>? = null
    private var mPriceSelectors: MutableList<PriceSelector>? = null

    private var mProductDetailParam: ProductDetailParam? = null

    /**
     * Starts at 1 and is reset to 1 for every fresh product; only a price selection with a
     * non-null num changes it, and it is passed to the new-style dialog.
     */
    private var mSelectNum: Int? = 1

    /**
     * Empty string when the product has no ranking tags, otherwise the first tag's listId, which
     * may itself be null.
     */
    private var rankingListId: String? = null
    private var mActivityId: String? = null

    /**
     * Read once when the module is built; when true, the cell is shown only if unity tags are
     * present.
     */
    private val mTireDetailTwoGroupId: Boolean = NewItemFlags.isTwoGroupEnabled()

    constructor(context: Context?, bridge: ModuleBridge, config: ModuleConfig) : super(context, bridge, config)

    override fun initModule(registry: CellRegistry) {
        // The cell is keyed by this module's simple class name, the same key passed to
        // parseCellFromT in the detail observer, so parsed data binds to this layout and binder.
        registry.registerCell(DetailPromotionModule::class.java.simpleName, DetailPromotionCell::class.java, ViewHolderCreator(R.layout.tire_detail_promotion, DetailPromotionBinder::class.java, LinearLayout::class.java))

        addClickSupport(object : ClickService {
            override fun onClick(targetView: View?, cell: BaseCell<*, *>?, eventType: Int) {
                when (eventType) {
                    EVENT_PROMOTION_CLICK -> {
                        showPromotionDialog()
                    }
                    EVENT_MEMBER_CLICK -> {
                        // A null or blank member URL makes the click a no-op, with no tracking
                        // either.
                        if (!AppGlobals.memberPlusOpenUrl.isNullOrBlank()) {
                            TrackUtil.reportClickBlackCard(mPid, mActiveMemberTag?.tagValue)
                            AppRouter.openUrl(context, AppGlobals.memberPlusOpenUrl)
                        }
                    }
                }
            }
        })

        // The container is added hidden and becomes visible only when the detail observer finds
        // something to show.
        mMainContainer = BaseContainer.ContainerBuilder("container-linear", this, moduleIndex).build()
        addContainer(mMainContainer, false)
        mMainContainer.setVisible(false)

        registerResultCallBack(object : ActivityResultListener {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                // Only the login request started from showPromotionDialog, returning result code
                // 1000, posts the login change; the dialog is not reopened, so the user must tap
                // again.
                if (requestCode == COUPON_CLICK_LOGIN_REQUEST_CODE && resultCode == 1000) {
                    // 登录返回后通知登录状态变化
                    setEventData("EVENT_CHANGE_LOGIN", Boolean::class.java, true)
                }
            }
        })
    }

    /**
     * Tracks the click, then either routes to login when no user is logged in, or builds and shows
     * one of two dialog styles.
     */
    private fun showPromotionDialog() {
        TrackUtil.reportClickPromotion(mPid)
        if (!UserUtil.getInstance().isLogin()) {
            BundleHelper.routeForResult(FilterRouterAtivityEnums.login, COUPON_CLICK_LOGIN_REQUEST_CODE)
                    .setAnimations(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
                    .startFrom(fragment)
        } else {
            // 挂载PromotionDialogFragment
            var unityTags: MutableList<UnityTagsBean>? = null
            // Keeps only unity tags whose name and value content are both non-blank, and stays
            // null when mUnityTags is null; e.g. a tag with name "x" and value "" is dropped, one
            // with "x" and "y" is kept.
            mUnityTags?.let {
                unityTags = ArrayList()
                for (unityTag in it) {
                    val cName: String? = unityTag.tagNameInfo?.content
                    if (!cName.isNullOrBlank()) {
                        val cValue: String? = unityTag.tagValueInfo?.content
                        if (!cValue.isNullOrBlank()) {
                            unityTags?.add(unityTag)
                        }
                    }
                }
            }
            // The flag picks the dialog. The new style gets the activity id, selected quantity,
            // pid and ranking id. The old style gets the filtered unity tags, the promotion tag,
            // whether any coupon exists, and the price selectors.
            if (NewItemFlags.isNewStyle()) {
                val promotionDialogFragment = TireInfoPromotionDialogFragment.newInstance(mActivityId, mSelectNum, mPid, rankingListId)
                // Writes the chosen saleRuleId into the cached sensor param object before
                // reporting; if no param has arrived yet, nothing is reported.
                promotionDialogFragment.setOnTakeCouponListener { saleRuleId: String? ->
                    val param: ProductDetailParam? = mProductDetailParam
                    param?.let {
                        it.saleRuleId = saleRuleId
                        CouponTakeUtil.report(param, mContext.getString(R.string.take_coupon), false)
                    }
                }
                // Posting false on dismiss pairs with the true posted right after show.
                promotionDialogFragment.setOnDismissListener { dismiss: DialogInterface? ->
                    setEventData("EVENT_DIALOG_SHOW", Boolean::class.java, false)
                }
                promotionDialogFragment.show(fragment.fragmentManager)
            } else {
                val promotionDialogFragment = PromotionDialogFragment.newInstance(mPid, unityTags, mPromotionTag, !mCouponInfos.isNullOrEmpty(), mPriceSelectors)
                promotionDialogFragment.setCouponClickListener { saleRuleId: String? ->
                    val param: ProductDetailParam? = mProductDetailParam
                    param?.let {
                        it.saleRuleId = saleRuleId
                        CouponTakeUtil.report(param, mContext.getString(R.string.take_coupon), false)
                    }
                }
                promotionDialogFragment.setOnDismissListener { dismiss: DialogInterface? ->
                    setEventData("EVENT_DIALOG_SHOW", Boolean::class.java, false)
                }
                promotionDialogFragment.show(fragment.fragmentManager)
            }
            // Posted after either dialog is shown.
            setEventData("EVENT_DIALOG_SHOW", Boolean::class.java, true)

            // Show tracking happens only when at least one coupon has type 2 or 3, but the full
            // list is reported; e.g. types [1, 2] report both coupons, while [1] reports nothing.
            val couponInfos = mCouponInfos
            if (!couponInfos.isNullOrEmpty()) {
                val tyCouponInfos = mCouponInfos?.filter { it.type == 2 || it.type == 3 }
                if (!tyCouponInfos.isNullOrEmpty()) {
                    TrackUtil.reportShowProductCouponPromotion(mPid, mCouponInfos)
                }
            }
        }
    }

    override fun onBindViewModel(): Class<TireDetailViewModel> {
        return TireDetailViewModel::class.java
    }

    override fun <T : ViewModel> onCreateViewModel(modelClass: Class<T>?): T {
        // Ignores modelClass and always builds a new TireDetailViewModel wrapping a new
        // TireInfoViewModel, cast unchecked to T.
        return TireDetailViewModel(application, TireInfoViewModel(application), dataCenter) as T
    }

    override fun onCreated() {
        super.onCreated()
        observeLiveData(mViewModel.getLiveData("TIRE_PRODUCT_DETAIL"), TireDetailData::class.java) { tireDetailData: TireDetailData? ->
            tireDetailData?.let {
                // Local-data products are skipped entirely, so cached fields and container
                // visibility keep their previous state.
                val product = it.tireProductDetailBean?.takeIf { product -> !product.isLocalData }
                product?.let { tireProductDetailBean: TireProductDetailBean ->
                    mActivityId = it.flashSale?.activityID
                    mSelectNum = 1

                    val rankingTagLists: List<RankingListTagsBean?>? = it.tireProductTag?.rankingListTags
                    rankingListId = if (rankingTagLists.isNullOrEmpty()) {
                        ""
                    } else {
                        rankingTagLists[0]?.listId
                    }
                    mPid = tireProductDetailBean.pid
                    // 促销
                    mCouponInfos = tireProductDetailBean.couponList
                    mPromotionTag = it.tireProductTag?.promotionTag
                    mUnityTags = it.tireProductTag?.unityTags
                    mActiveMemberTag = it.tireProductTag?.activeMemberTag
                    mPriceSelectors = tireProductDetailBean.priceInfo?.priceSelectors

                    // Shown only when coupons, unity tags or a promotion tag exist, and either
                    // unity tags are non-empty or the flag is off; e.g. only a promotion tag with
                    // the flag on hides it, and the same with the flag off shows it.
                    if (!mCouponInfos.isNullOrEmpty() || !mUnityTags.isNullOrEmpty() || mPromotionTag != null) {
                        // 有优惠券、统一活动或促销标签时才展示Cell
                        if (!mUnityTags.isNullOrEmpty() || !mTireDetailTwoGroupId) {
                            val detailPromotionCells: MutableList<BaseCell<*, *>> = ArrayList()
                            // The cell is parsed from the whole TireDetailData, not from the
                            // cached fields.
                            detailPromotionCells.add(parseCellFromT(CustomCellDataParser(this), it, DetailPromotionModule::class.java.simpleName))
                            mMainContainer.setCells(detailPromotionCells)
                            mMainContainer.setVisible(true)

                            // With "showCoupon" set in the launch intent, the dialog opens (or
                            // login is requested) every time a qualifying product arrives, not
                            // just once.
                            val coupons: Boolean = dataCenter.intentBundle.getBoolean("showCoupon", false)
                            if (coupons) {
                                showPromotionDialog()
                            }
                            // Returning here skips the hide below.
                            return@observeLiveData
                        }
                    }

                    // Reached when there is nothing to show or the flag blocks a block without
                    // unity tags.
                    mMainContainer.setVisible(false)
                }
            }
        }
        // A null emission clears the cached param, which stops coupon-take reports.
        observeLiveData("LD_PRODUCT_DETAIL_SENSOR", ProductDetailParam::class.java) {
            mProductDetailParam = it
        }
        // A null num keeps the previous quantity; otherwise num is converted with toInt().
        observeLiveData("LD_TIRE_PRICE_SELECTED", PriceSelector::class.java) {
            it?.let { priceSelector: PriceSelector ->
                val selectedNum = priceSelector.num
                if (selectedNum != null) {
                    mSelectNum = selectedNum.toInt()
                }
            }
        }
    }

    companion object {
        /**
         * Click handlers act only on these eventType values; other values are ignored.
         */
        const val EVENT_PROMOTION_CLICK = 2000
        const val EVENT_MEMBER_CLICK = 2001

        // 未登录时跳转登录的请求码
        const val COUPON_CLICK_LOGIN_REQUEST_CODE = 4000

        const val EVENT_PROMOTION_MODULE_REMOVE = "EVENT_PROMOTION_MODULE_REMOVE"
    }
}
