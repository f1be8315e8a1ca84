/*
 * Builds the tire detail "describe" block as one cell in a linear container and routes its taps to
 * dialogs, login, or the sale-notice page. In onCreated, observers on the view model's live data
 * collect the product detail, notification status, delivered price, simple rule and selected
 * quantity into fields. Each time detail, notification status or rule info arrives, the block is
 * rebuilt. Request observers feed the view model loaders, whose results come back through those
 * live-data observers. Login and sale-notice pages are opened for a result, and the result
 * listener registered in initModule resumes the flow or reloads the notification status.
 */
package cn.DorteMex.Activity.tireinfo.modularization.module

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.ViewModel

import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.tireinfo.fragments.PromotionDialogFragment
import cn.DorteMex.Activity.tireinfo.fragments.TireInfoPromotionDialogFragment
import cn.DorteMex.Activity.tireinfo.fragments.TireRuleInfoDialogFragment
import cn.DorteMex.Activity.tireinfo.fragments.TireSpecificationFragment
import cn.DorteMex.Activity.tireinfo.modularization.binder.DescribeNewCellDelegate
import cn.DorteMex.Activity.tireinfo.modularization.binder.DescribeCellDelegate
import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailDescribeCell
import cn.DorteMex.Activity.tireinfo.modularization.viewModel.TireInfoViewModel
import cn.DorteMex.Activity.tireinfo.modularization.viewModel.TireDetailViewModel
import cn.DorteMex.Activity.tireinfo.config.NewItemFlags
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.ProductDetailParam
import cn.DorteMex.domain.reducePrice.NotificationStatus
import cn.DorteMex.domain.tire.TakePriceReg
import cn.DorteMex.domain.tireInfo.PriceSelector
import cn.DorteMex.domain.tireInfo.ProductCoupon
import cn.DorteMex.domain.tireInfo.RuleInfoData
import cn.DorteMex.domain.tireInfo.ShowNotificationReq
import cn.DorteMex.domain.tireInfo.TireDetailData
import cn.DorteMex.domain.tireList.TireDeliveredPriceData
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.TrackUtil
import cn.DorteMex.util.CouponTakeUtil
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.router.api.newapi.RouterNavigator

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ActivityResultListener
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.support.ClickService

import util.AnswerLimitChecker

/**
 * Module that owns one container holding a single describe cell, with TireDetailViewModel as its
 * view model.
 */
class DetailDescribeModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseMVVMModule<TireDetailViewModel>(context, bridge, config) {

    /**
     * Built in initModule; calling setData before initModule would throw because the property is
     * still uninitialized.
     */
    private lateinit var mMainContainer: BaseContainer

    /**
     * Latest product detail; setData writes the notification status and rule info into this same
     * object before parsing it into a cell.
     */
    private var mTireDetailData: TireDetailData? = null
    private var mShowNotificationReq: ShowNotificationReq? = null
    private var mNotificationStatus: NotificationStatus? = null
    /**
     * Copied from the latest notification status and cleared when the sale-notice page returns
     * result -1; a non-blank value changes the source label sent to that page.
     */
    private var mNotificationId: String? = null
    /**
     * Only stored here; jumpToTireSaleNotice does nothing while it is null.
     */
    private var mTireDeliveredPriceData: TireDeliveredPriceData? = null
    /**
     * Starts at 1 and is replaced by the selected price option's num; only the new-style promotion
     * dialog receives it.
     */
    private var selectNum: Int? = 1
    private var mProductDetailParam: ProductDetailParam? = null
    /**
     * Registers the cell type, creates the container, and wires the click and activity-result
     * handling.
     */
    override fun initModule(registry: CellRegistry) {
        // One flag chooses both the layout and the view-holder delegate, so the two always match.
        val isNewStyle = NewItemFlags.isNewStyle()
        // The module's simple class name is the cell type key; setData parses under the same key,
        // so both must stay identical.
        val cellType = DetailDescribeModule::class.java.simpleName
        val layoutId = if (isNewStyle)
            R.layout.tire_detail_describe_new
        else
            R.layout.tire_detail_describe
        val cellClass: Class<out ViewHolderCreator.ViewHolder> = if (isNewStyle)
            DescribeNewCellDelegate::class.java
        else
            DescribeCellDelegate::class.java
        registry.registerCell(
            cellType,
            DetailDescribeCell::class.java,
            ViewHolderCreator(layoutId, cellClass, LinearLayout::class.java)
        )
        mMainContainer = BaseContainer.ContainerBuilder(
            "container-linear",
            this,
            moduleIndex
        ).build()
        addContainer(mMainContainer, true)
        addClickSupport(object : ClickService {
            override fun onClick(targetView: View, cell: BaseCell<*, *>, eventType: Int) {
                // Event types 0, 1, 3, 4 and 5 match the companion EVENT_ constants; any other
                // value does nothing.
                when (eventType) {
                    0 -> {
                        // A logged-out user is sent to login with request code 2000. The result
                        // listener continues to the sale notice only when login returns result
                        // code 1000.
                        if (UserUtil.getInstance().isNotLogin()) {
                            RouterNavigator.build(FilterRouterAtivityEnums.login.format)
                                .setRequestCode(REDUCE_CLICK_LOGIN_REQUEST_CODE)
                                .setTransition(
                                    BaseActivity.ANIMATION_LEFT_IN,
                                    BaseActivity.ANIMATION_LEFT_OUT
                                )
                                .navigateForResult(fragment)
                        } else {
                            jumpToTireSaleNotice()
                        }
                    }
                    1 -> {
                        // The specification sheet opens only when a pid is present, but the click
                        // is tracked either way.
                        mTireDetailData?.tireProductDetailBean?.pid?.also {
                            TireSpecificationFragment.newInstance(it).show(fragment.fragmentManager)
                        }
                        CouponTakeUtil.trackClick(
                            mProductDetailParam,
                            context.getString(R.string.tire_specification_sensor), false
                        )
                    }
                    3 -> {
                        // Opens the rule dialog only for a flash sale that has an activity ID.
                        mTireDetailData?.flashSale?.activityID?.also {
                            TireRuleInfoDialogFragment.newInstance(it, null)
                                .show(fragment.fragmentManager)
                        }
                    }
                    4 -> {
                        setEventData("EVENT_JUMP_TIRE_ORIGINAL_PRICE", Boolean::class.java, true)
                    }
                    5 -> {
                        showPromotionDialog()
                        CouponTakeUtil.trackClick(mProductDetailParam, context.getString(R.string.coupon), false)
                    }

                }
            }
        })
        // Handles returns from the two login launches and from the sale-notice page. Request code
        // 10013 is the one set in jumpToTireSaleNotice.
        registerResultCallBack(object : ActivityResultListener {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

                if (requestCode == REDUCE_CLICK_LOGIN_REQUEST_CODE && resultCode == 1000) {
                    jumpToTireSaleNotice()
                } else if (requestCode == 10013) {
                    // 10013 is the request code of the sale notice page
                    when (resultCode) {
                        -1 -> {
                            data?.also {
                                NotifyMsgHelper.show(mContext, it.getStringExtra("resultMessage"))
                            }
                            // Forgetting the id makes the next sale-notice launch use the label
                            // for having no notification.
                            mNotificationId = null
                        }

                        1 -> {
                            data?.also {
                                NotifyMsgHelper.show(mContext, it.getStringExtra("resultMessage"))
                            }
                            setEventData(EVENT_SET_COLLECTION_STATUS, Boolean::class.java, true)
                        }
                    }
                    // For any result code from the sale-notice page, including ones not matched
                    // above, the notification status is reloaded if a request is known. Its
                    // observer then rebuilds the cell.
                    mShowNotificationReq?.let {
                        mViewModel.loadNotificationStatus(it)
                    }
                } else if (requestCode == COUPON_CLICK_LOGIN_REQUEST_CODE && resultCode == 1000) {
                    setEventData("EVENT_CHANGE_LOGIN", Boolean::class.java, true)
                }
            }
        })
    }

    /**
     * Opens the sale-notice page for a result, passing pid, activity ID, notification id and the
     * delivered price.
     */
    private fun jumpToTireSaleNotice() {
        // runs only when both the request and the delivered price are present
        AnswerLimitChecker.safeLet(
            mShowNotificationReq,
            mTireDeliveredPriceData
        ) { notificationReq: ShowNotificationReq, deliveredPrice: TireDeliveredPriceData ->
            RouterNavigator.build(FilterRouterAtivityEnums.tireSaleNotice.format)
                .setExtras(
                    Bundle().apply {
                        putString("pid", notificationReq.pid)
                        putString("activityId", notificationReq.activityId)
                        // Copied to a local so the null and blank check is made on one stable
                        // value. Null or blank selects the second label, and any other text
                        // selects the first.
                        val id = mNotificationId
                        putString(
                            "sourceElement",
                            if (id != null && !id.isBlank()) "查看降价通知" else "降价通知"
                        )
                        putString("notificationId", mNotificationId)
                        putSerializable("deliveredPrice", deliveredPrice)
                    }
                )
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .setRequestCode(10013)
                .navigateForResult(fragment)
        }
    }

    /**
     * Observers are registered in this order, but each fires independently, so every handler reads
     * whatever the other fields hold at that moment.
     */
    override fun onCreated() {
        super.onCreated()
        observeLiveData(
            mViewModel.getLiveData("TIRE_PRODUCT_DETAIL"),
            TireDetailData::class.java
        ) {
            mTireDetailData = it
            val flashSale = mTireDetailData?.flashSale
            val tireProductDetailBean = mTireDetailData?.tireProductDetailBean
            // The pre-sale rule is loaded only for non-local detail data whose flash sale is a
            // pre-sale with an activity ID. The result arrives through the TIRE_SIMPLE_RULE
            // observer.
            if (tireProductDetailBean != null && !tireProductDetailBean.isLocalData && flashSale != null) {
                if (flashSale.isPreSale)
                    flashSale.activityID?.also {
                        mViewModel.loadSimpleRule(it)
                    }
            }
            // Passing null here clears any rule info set earlier, so a later detail update shows
            // no rule until TIRE_SIMPLE_RULE emits again.
            setData(mTireDetailData, mNotificationStatus, null)
        }
        observeLiveData(
            "TIRE_SHOW_NOTIFICATION_REQ",
            ShowNotificationReq::class.java
        ) {
            mShowNotificationReq = it
            // Each new request triggers a status load, and the TIRE_SHOW_NOTIFICATION observer
            // receives the result.
            mShowNotificationReq?.also { req ->
                (mViewModel).loadNotificationStatus(req)
            }
        }
        observeLiveData(
            LD_TIRE_PRICE_SELECTED,
            PriceSelector::class.java
        ) {
            // The observer leaves the previous value in place when the selector or its num is
            // null.
            it?.num?.also {
                selectNum = it.toInt()
            }
        }
        observeLiveData(
            TIRE_DELIVERED_PRICE_REQ,
            TakePriceReg::class.java
        ) {
            it?.also {
                mViewModel.loadDeliveredPrice(it)
            }
        }
        observeLiveData(
            mViewModel.getLiveData("TIRE_SHOW_NOTIFICATION"),
            NotificationStatus::class.java
        ) {
            mNotificationStatus = it
            mNotificationId = it?.notificationId
            // Also passes null rule info, so a status update removes rule info shown earlier.
            setData(mTireDetailData, mNotificationStatus, null)
        }
        observeLiveData(
            mViewModel.getLiveData("TIRE_DELIVERED_PRICE"),
            TireDeliveredPriceData::class.java
        ) {
            mTireDeliveredPriceData = it
        }
        observeLiveData(
            mViewModel.getLiveData("TIRE_SIMPLE_RULE"),
            RuleInfoData::class.java
        ) {
            // A null rule is ignored instead of rebuilding the cell.
            if (it != null) {
                setData(mTireDetailData, mNotificationStatus, it)
            }
        }
        observeLiveData("LD_PRODUCT_DETAIL_SENSOR", ProductDetailParam::class.java){
            mProductDetailParam = it
        }
        observeEventData(EVENT_TIRE_PROTECTION_CLICK, Boolean::class.java){
            CouponTakeUtil.trackClick(mProductDetailParam, context.getString(R.string.tire_price_protection_sensor), false)
        }
        observeEventData(EVENT_PRICE_SELECTOR_CLICK, Boolean::class.java){
            CouponTakeUtil.trackClick(mProductDetailParam, context.getString(R.string.tire_price_selector_sensor), false)
        }
    }

    /**
     * Does nothing when the detail is null. Otherwise it replaces the container's cells with
     * exactly one cell parsed from the detail.
     */
    private fun setData(
        tireDetailData: TireDetailData?,
        notificationStatus: NotificationStatus?,
        ruleInfoData: RuleInfoData?
    ) {
        tireDetailData?.also {
            // Both values are written onto the shared detail object, so the parsed cell sees them,
            // and they persist on that object.
            it.notificationStatus = notificationStatus
            it.ruleInfoData = ruleInfoData
            val cellList = ArrayList<BaseCell<*, *>>().apply {
                add(
                    parseCellFromT(
                        CustomCellDataParser(this@DetailDescribeModule),
                        it,
                        DetailDescribeModule::class.java.simpleName
                    )
                )
            }
            mMainContainer.setCells(cellList)
        }

    }

    /**
     * Does nothing until product detail has arrived. The promotion click is reported before the
     * login check, so logged-out taps are also counted.
     */
    private fun showPromotionDialog() {
        mTireDetailData?.also {
            val tireProductDetailBean = it.tireProductDetailBean
            val pid = tireProductDetailBean?.pid
            val unityTags = it.tireProductTag?.unityTags
            val promotionTag = it.tireProductTag?.promotionTag
            val couponList: List<ProductCoupon>? = tireProductDetailBean?.couponList
            val activityId = it.flashSale?.activityID
            // Named isFlash, but it is true exactly when there are no coupons. The old-style
            // dialog receives the negation, meaning the product has coupons.
            val isFlash = couponList.isNullOrEmpty()
            // Empty string when there are no ranking tags; otherwise the first tag's listId, which
            // itself may be null.
            val listId = if (it.tireProductTag?.rankingListTags.isNullOrEmpty()) "" else
                it.tireProductTag?.rankingListTags?.get(0)?.listId
            TrackUtil.reportClickPromotion(pid)
            when {
                UserUtil.getInstance().isLogin() -> {
                    // Keeps only tags whose name and value contents are both non-blank. For
                    // example, tags with contents (A, B) and (C, blank) leave just the first.
                    val tireUnityTags =
                        unityTags?.filterTo(ArrayList()) {
                            !it.tagNameInfo?.content.isNullOrBlank() && !it.tagValueInfo?.content.isNullOrBlank()
                        }
                    val priceSelectors = tireProductDetailBean?.priceInfo?.priceSelectors
                    // Checked again here instead of reusing initModule's choice. Both read the
                    // same flag, so the dialog style matches the cell style as long as the flag
                    // does not change.
                    if (NewItemFlags.isNewStyle()) {
                        val dialog = TireInfoPromotionDialogFragment.newInstance(
                            activityId,
                            selectNum,
                            pid,
                            listId
                        )
                        // When a coupon is taken, the sale rule id is recorded on the shared
                        // sensor parameter before tracking. Nothing is tracked if that parameter
                        // has not arrived.
                        dialog.setOnTakeCouponListener {
                            mProductDetailParam?.also { productDetailParam ->
                                productDetailParam.setSaleRuleId(it)
                                CouponTakeUtil.trackClick(productDetailParam, mContext.getString(R.string.take_coupon), false)
                            }
                        }
                        dialog.setOnDismissListener {
                            setEventData("EVENT_DIALOG_SHOW", Boolean::class.java, false)
                        }
                        dialog.show(fragment.fragmentManager)
                    } else {
                        val dialog = PromotionDialogFragment.newInstance(
                            pid,
                            tireUnityTags,
                            promotionTag,
                            !isFlash,
                            priceSelectors
                        )
                        dialog.setCouponClickListener {
                            mProductDetailParam?.also { productDetailParam ->
                                productDetailParam.setSaleRuleId(it)
                                CouponTakeUtil.trackClick(productDetailParam, mContext.getString(R.string.take_coupon), false)
                            }
                        }
                        dialog.setOnDismissListener {
                            setEventData("EVENT_DIALOG_SHOW", Boolean::class.java, false)
                        }
                        dialog.show(fragment.fragmentManager)
                    }
                    // Sent after show is called. Each dialog's dismiss listener sends false, so
                    // listeners see true while it is open.
                    setEventData("EVENT_DIALOG_SHOW", Boolean::class.java, true)
                    // The report fires when at least one coupon has type 1, but it passes the
                    // whole coupon list. For example, types [1, 2] report both coupons, while [2,
                    // 2] report nothing.
                    if (!couponList.isNullOrEmpty()) {
                        val onlyReceiveList = ArrayList<ProductCoupon>()
                        couponList.forEach {
                            if (it.type == 1) {
                                onlyReceiveList.add(it)
                            }
                        }
                        if (onlyReceiveList.isNotEmpty())
                            TrackUtil.reportShowProductCouponPromotion(pid, couponList)
                    }
                }

                else -> {
                    // Logged-out users go to login with request code 2001. On result code 1000,
                    // the result listener emits EVENT_CHANGE_LOGIN instead of reopening the
                    // dialog.
                    RouterNavigator.build(FilterRouterAtivityEnums.login.format)
                        .setRequestCode(COUPON_CLICK_LOGIN_REQUEST_CODE).setTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
                        .navigateForResult(fragment)
                }
            }

        }


    }

    override fun onBindViewModel(): Class<TireDetailViewModel> {
        return TireDetailViewModel::class.java
    }

    /**
     * Ignores modelClass and always builds a TireDetailViewModel around a fresh TireInfoViewModel
     * and the shared data center. The cast matches the class that onBindViewModel names.
     */
    override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T>?): T {
        return TireDetailViewModel(
            this.application,
            TireInfoViewModel(application),
            dataCenter
        ) as T
    }

    companion object {
        const val EVENT_DEPRECIATION_CLICK = 0
        const val EVENT_SPECIFICATION_CLICK = 1
        const val EVENT_PRESALE_RULE_CLICK = 3
        const val EVENT_JUMP_ORIGIN_PRICE_CLICK = 4
        const val EVENT_COUPON_PROMOTION_CLICK = 5
        /**
         * Request codes for the two login launches; the result listener uses them to tell which
         * tap started the login.
         */
        const val REDUCE_CLICK_LOGIN_REQUEST_CODE = 2000
        const val COUPON_CLICK_LOGIN_REQUEST_CODE = 2001
        const val EVENT_SET_COLLECTION_STATUS = "EVENT_SET_COLLECTION_STATUS"
        const val LD_TIRE_PRICE_SELECTED = "LD_TIRE_PRICE_SELECTED"
        const val EVENT_PURCHASE_SELECTED_FOR_FLASH = "EVENT_PURCHASE_SELECTED_FOR_FLASH"
        const val EVENT_TIRE_PRICE_PURCHASE_SELECTED = "EVENT_TIRE_PRICE_PURCHASE_SELECTED"
        const val EVENT_TIRE_ACTIVITY_TIME_END = "EVENT_TIRE_ACTIVITY_TIME_END"
        const val TIRE_DELIVERED_PRICE_REQ = "TIRE_DELIVERED_PRICE_REQ"
        const val EVENT_PRICE_SELECTOR_CLICK = "EVENT_PRICE_SELECTOR_CLICK"
        const val EVENT_TIRE_PROTECTION_CLICK = "EVENT_TIRE_PROTECTION_CLICK"
        const val LD_PRICE_SELECTOR_TOP = "LD_PRICE_SELECTOR_TOP"
    }
}
