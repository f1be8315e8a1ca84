/*
 * Shows a tire product's promotion tags as a single cell in a linear container and opens a
 * promotion dialog from it. initModule registers the cell type, the click handler, a container
 * that starts hidden and a result callback. onCreated then subscribes to live data: the product
 * detail feed rebuilds the cell and the shared fields, and quantity selection events swap in that
 * quantity's tags. Those observers use mMainContainer, which is only assigned in initModule, so
 * they rely on initModule having run first. The dialog needs a logged-in user; otherwise the login
 * screen opens, and its result is forwarded as EVENT_CHANGE_LOGIN.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.module.tire

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.tire.TirePromotionCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PriceSelectors
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PromotionModule
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TireProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.tire.TirePromotionView
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductViewModel
import cn.DorteMex.Activity.AutomotiveProducts.utils.ProductTrackUtils
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.tireinfo.fragments.TireInfoPromotionDialogFragment
import cn.DorteMex.android.R
import cn.DorteMex.domain.ProductDetailParam
import cn.DorteMex.domain.tireInfo.ProductCoupon
import cn.DorteMex.ui.AppConstants
import cn.DorteMex.util.StatisticsUtils
import cn.DorteMex.util.CommentTrackUtil
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.router.api.newapi.RouterBuilder
import cn.DorteMex.util.router.RouterUtil
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.container.BaseContainer as ComponentContainer
import com.dortemex.ui.component.core.ActivityResultListener
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService as ClickSupportListener
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser

class TirePromotionModule(
    context: Context?,
    bridge: ModuleBridge,
    config: ModuleConfig
) : BaseMVVMModule<AutoProductViewModel>(context, bridge, config) {
    /**
     * Replaced on every product detail emission; a later quantity selection overwrites its tags in
     * place before the cell is rebuilt.
     */
    private var mPromotionModule: PromotionModule? = null
    /**
     * Selected quantity passed to the dialog; it is reset to 1 on each product detail emission.
     */
    private var mSelectNum: Int? = 1
    /**
     * Falls back to 0 when the product detail has no shop; LD_TIRE_DEFAULT_SHOP can overwrite it,
     * and whichever emission comes last wins.
     */
    private var mShopId: Int? = 0
    private lateinit var mMainContainer: ComponentContainer
    private var mTireProductBean: TireProductBean? = null
    private var mActivityId: String? = null
    private var mActivityType: String? = null
    private var rankingListId: String? = null
    private var mCouponInfos: List<ProductCoupon>? = null
    private var mProductDetailParam: ProductDetailParam? = null
    private var mPid: String? = null

    override fun onCreated() {
        super.onCreated()
        mPid = dataCenter.bundle.getString("pid")
        // The quantity is converted to Int and matched against the selectors' num. For example,
        // selecting 4 copies the tags of the selector whose num is 4. If no selector matches or
        // its tags are null, mSelectNum still changes but the cell is not rebuilt.
        observeLiveData("LD_TIRE_PRICE_SELECTED", PriceSelectors::class.java) {
            it?.num?.let { num ->
                val priceNum = num.toInt()
                mSelectNum = priceNum
                val promotionSelector =
                    mPromotionModule?.getPromotionSelectors()?.find { it.num == priceNum }
                val promotionTags = promotionSelector?.promotionTags
                promotionTags?.let {
                    mPromotionModule?.setPromotionTags(promotionTags)
                    setData()
                }
            }
        }
        // Same handling as LD_TIRE_PRICE_SELECTED, for the purchase-side quantity event.
        observeLiveData("EVENT_TIRE_PRICE_PURCHASE_SELECTED", PriceSelectors::class.java) {
            it?.num?.let { num ->
                val priceNum = num.toInt()
                mSelectNum = priceNum
                val promotionSelector =
                    mPromotionModule?.getPromotionSelectors()?.find { it.num == priceNum }
                val promotionTags = promotionSelector?.promotionTags
                promotionTags?.let {
                    mPromotionModule?.setPromotionTags(promotionTags)
                    setData()
                }
            }
        }
        observeLiveData("LD_TIRE_DEFAULT_SHOP", Int::class.java) { shopId ->
            mShopId = shopId
        }
        observeLiveData("AUTO_PRODUCT_DETAIL_SENSOR", ProductDetailParam::class.java) {
            mProductDetailParam = it
        }
        // The key comes from the view model. Each emission resets the activity, shop, ranking and
        // quantity state before the cell is built.
        observeLiveData(mViewModel.i("TIRE_PRODUCT_DETAIL"), TireProductBean::class.java) {
            mActivityId = it?.priceModule?.activityInfo?.activityId
            mActivityType = it?.priceModule?.activityInfo?.activeType?.toString()
            mSelectNum = 1
            var promotionModule = it?.promotionModule
            mPromotionModule = promotionModule
            mShopId = it?.chosenModule?.shopBaseInfo?.shopInfo?.shopId ?: 0
            // Uses only the first ranking tag, and an empty string when there are none, so the
            // dialog never receives null here.
            rankingListId = it?.matchDegreeModule?.rankingListTags?.firstOrNull()?.listId ?: ""
            val promotionTags = mPromotionModule?.promotionTags
            // Null or empty tags hide the whole container instead of showing an empty cell.
            if (!promotionTags.isNullOrEmpty()) {
                val cells: MutableList<BaseCell<*, *>> = ArrayList()
                cells.add(
                    parseCellFromT(
                        CustomCellDataParser(this),
                        promotionModule,
                        "TirePromotionModule"
                    )
                )
                mMainContainer.setCells(cells)
                mMainContainer.visible = true

                // The showCoupon flag in the bundle opens the dialog automatically, and it does so
                // on every product detail emission that has tags.
                val showCoupon = dataCenter.bundle.getBoolean("showCoupon", false)
                if (showCoupon) {
                    showPromotionDialog()
                }
            } else {
                mMainContainer.visible = false
            }
        }
    }

    override fun onBindViewModel(): Class<AutoProductViewModel> {
        return AutoProductViewModel::class.java
    }

    /**
     * The cast is unchecked because the only class this module binds is AutoProductViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> onCreateViewModel(modelClass: Class<T>?): T {
        return AutoProductViewModel(application, AutoProductModel(application), dataCenter) as T
    }

    /**
     * The "TirePromotionModule" type key must match the key passed to parseCellFromT, or the
     * parsed cell has no view to bind.
     */
    override fun initModule(registry: CellRegistry) {
        registry.registerCell(
            "TirePromotionModule",
            TirePromotionCell::class.java,
            ViewHolderCreator(
                R.layout.tire_promotion_layout,
                TirePromotionView::class.java,
                LinearLayout::class.java
            )
        )
        addClickSupport(object : ClickSupportListener {
            override fun onClick(v: View?, cell: BaseCell<*, *>?, eventType: Int) {
                // The event types are the companion constants; any other type is ignored.
                if (eventType == EVENT_PROMOTION_CLICK) {
                    ProductTrackUtils.trackModuleClick(mProductDetailParam, "促销信息")
                    showPromotionDialog()
                } else if (eventType == EVENT_MEMBER_CLICK) {
                    // The member click does nothing when no member card URL is set.
                    if (!AppConstants.memberCardUrl.isNullOrBlank()) {
                        StatisticsUtils.trackMemberClick(mPid, "黑卡")
                        RouterUtil.open(context, AppConstants.memberCardUrl)
                    }
                }
            }
        })
        // The container stays hidden until data with tags arrives.
        mMainContainer =
            ComponentContainer.Builder("container-linear", this, moduleIndex)
                .build()
        addContainer(mMainContainer, false)
        mMainContainer.visible = false
        // Only a result of 1000 from the login started by showPromotionDialog is published. Other
        // request and result codes are ignored.
        registerResultCallBack(ActivityResultListener { requestCode, resultCode, data ->
            if (requestCode == COUPON_CLICK_LOGIN_REQUEST_CODE && resultCode == 1000) {
                setEventData("EVENT_CHANGE_LOGIN", Boolean::class.java, true)
            }
        })
    }

    /**
     * Rebuilds the single cell from the current mPromotionModule and shows the container,
     * replacing any earlier cell.
     */
    private fun setData() {
        val cells: MutableList<BaseCell<*, *>> = ArrayList()
        cells.add(
            parseCellFromT(
                CustomCellDataParser(this),
                mPromotionModule,
                "TirePromotionModule"
            )
        )
        mMainContainer.setCells(cells)
        mMainContainer.visible = true
    }

    private fun showPromotionDialog() {
        StatisticsUtils.trackPromotionDialogShow(mPid)
        // The tracking call above fires whether or not the dialog can actually open.
        if (UserUtil.getInstance().isLogin) {
            val tirePromotionDialog = TireInfoPromotionDialogFragment.newInstance(
                mActivityType,
                mActivityId,
                mSelectNum,
                mPid,
                rankingListId,
                mShopId
            )
            tirePromotionDialog.setActionListener(object :
                TireInfoPromotionDialogFragment.OnPromotionActionListener {
                override fun onRuleApplied(saleRuleId: String?) {
                    // The rule id is written only when the tracking parameters exist; the track
                    // call below still runs with a null parameter.
                    mProductDetailParam?.run {
                        mProductDetailParam?.saleRuleId = saleRuleId
                    }
                    CommentTrackUtil.trackProductAction(
                        mProductDetailParam,
                        context.getString(R.string.take_coupon),
                        false
                    )
                }

                override fun onRefresh() {
                    setEventData("REFRESH_TIRE_DATA", Boolean::class.java, true)
                }
            })
            // Together with the true event sent after show, this gives listeners a shown-or-hidden
            // signal that follows the dialog's life.
            tirePromotionDialog.setOnDismissListener {
                setEventData("EVENT_DIALOG_SHOW", Boolean::class.java, false)
            }
            tirePromotionDialog.show(fragment.fragmentManager)
            setEventData("EVENT_DIALOG_SHOW", Boolean::class.java, true)
            if (!mCouponInfos.isNullOrEmpty() && mCouponInfos?.any {
                    it.type == 2 || it.type == 3
                } == true) {
                StatisticsUtils.trackCouponShow(mPid, mCouponInfos)
            }
        } else {
            // A guest is sent to login with COUPON_CLICK_LOGIN_REQUEST_CODE, so the result
            // callback in initModule can report a successful login.
            RouterBuilder.of(FilterRouterAtivityEnums.login.format)
                .requestCode(COUPON_CLICK_LOGIN_REQUEST_CODE)
                .transition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
                .start(fragment)
        }
    }

    /**
     * The click constants are compared with the eventType that cells send, and the request code
     * ties the login launch to its result.
     */
    companion object {
        const val EVENT_PROMOTION_CLICK = 2000
        const val EVENT_MEMBER_CLICK = 2001
        const val COUPON_CLICK_LOGIN_REQUEST_CODE = 4000
    }
}
