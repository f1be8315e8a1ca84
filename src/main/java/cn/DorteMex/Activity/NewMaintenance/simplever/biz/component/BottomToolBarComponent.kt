/*
 * Drives the bottom bar of a maintenance list page. It shows the payable and reference prices, a
 * coupon banner and the next-step or pay entry, and passes every click back to host callbacks.
 * initViews must run first, because it fills every lateinit view and stores the callbacks. setData
 * and setRuleGuid then supply the direct-reduction rules, which bindData checks before computing a
 * discount. bind picks the plain price area or the optimized view from the page style and
 * CouponCenterHelper.isPriceAreaOptimized, fills the coupon banner in one of two forms, and keeps
 * its arguments so that refresh can bind them again.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz.component

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity


import cn.DorteMex.Activity.Coupon.bean.MaintenanceCouponRequestParam
import cn.DorteMex.Activity.NewMaintenance.been.DynamicDataBean
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePreferentialBannerTagBean
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData
import cn.DorteMex.Activity.NewMaintenance.been.PrimaryPriceSummary
import cn.DorteMex.Activity.NewMaintenance.original.CouponCenterHelper
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceItemResultType
import cn.DorteMex.Activity.NewMaintenance.original.clickMaintenanceCoupon
import cn.DorteMex.Activity.NewMaintenance.original.showMaintenanceCoupon
import cn.DorteMex.Activity.NewMaintenance.original.flattenValidCategoryItems
import cn.DorteMex.Activity.NewMaintenance.original.PageStyle
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceStore
import cn.DorteMex.Activity.NewMaintenance.simplever.calculateCategoryTotal
import cn.DorteMex.Activity.NewMaintenance.simplever.calculateItemsTotal
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils
import cn.DorteMex.abtest.ABTestClient
import cn.DorteMex.abtest.ABTestCode
import cn.DorteMex.util.BannerTracker
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.util.StringUtil
import cn.DorteMex.view.dialog.PreferentialDetailDialog
import cn.DorteMex.weidget.THDesignCountDownTimerView
import cn.DorteMex.weidget.THDesignIconFontTextView
import cn.DorteMex.widget.textview.TuhuBoldTextView
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.DorteMex.util.DensityUtil

import com.dortemex.android.maintenance.R

import java.math.BigDecimal

import kotlin.math.abs

import org.json.JSONObject

import skin.manager.SkinManager

/**
 * Only the config is set at construction; views and rules arrive later, so calling a bind method
 * before initViews throws UninitializedPropertyAccessException on the first lateinit view it
 * touches.
 */
class BottomToolBarComponent(componentParamConfig: ComponentParamConfig) {

    /**
     * 初始化一些常用view属性等等
     */
    private lateinit var itemView: View
    /**
     * Used to load images, read string resources, convert dp values and supply the fragment
     * manager for the preferential detail dialog.
     */
    private lateinit var context: AppCompatActivity

    // ==================== View Initialization ====================
    private lateinit var goPayButton: TuhuBoldTextView

    /**
     * Its text is set only by updateNextStepText.
     */
    private lateinit var nextStepButton: TuhuBoldTextView

    /**
     * Shown or hidden by bindPrimaryPrice; clicking it opens the preferential detail dialog when
     * the summary carries a money list.
     */
    private lateinit var primaryPreCouponPriceLayout: LinearLayout

    private lateinit var primaryPreCouponTakePriceText: TextView

    private lateinit var primaryPreferentialPriceText: TextView

    private lateinit var preferentialPreCouponLayout: LinearLayout

    /**
     * Its arrow glyph is switched by updatePreferentialInfoState.
     */
    private lateinit var preferentialArrowText: TextView

    private lateinit var bottomPreCouponLayout: LinearLayout

    /**
     * bindData writes the pre-coupon total here as the raw number, without formatting.
     */
    private lateinit var preCouponTotalPriceText: TextView

    private lateinit var preCouponWorkFeeText: TextView

    private lateinit var preferentialPreCouponValueLayout: LinearLayout

    /**
     * bindData writes the item promotion amount here, formatted through StringUtil.formatPrice.
     */
    private lateinit var preferentialPreCouponPriceText: TextView

    /**
     * Visible only in the fallback branch of bindCountdownCoupon, where no banner type matched.
     */
    private lateinit var couponCenterGiftIcon: ImageView

    private lateinit var couponTagLayout: RelativeLayout

    private lateinit var nextCouponLayout: LinearLayout

    private lateinit var couponNameText: TextView

    private lateinit var nextCouponDescText: TextView

    private lateinit var couponTagWrapperLayout: LinearLayout

    /**
     * Receives either a skin from SkinManager or an image loaded from the banner tag URL.
     */
    private lateinit var nextCouponPromotionSkinIcon: ImageView

    /**
     * Its left margin is pulled back by 16dp whenever a tag or skin icon is showing, so the coupon
     * block overlaps that icon.
     */
    private lateinit var maxCouponLayout: LinearLayout

    /**
     * Started with the banner countdown only in the countdown branch of bindCountdownCoupon;
     * hidden in every other case.
     */
    private lateinit var countdownBannerView: THDesignCountDownTimerView

    private lateinit var couponArrowIcon: THDesignIconFontTextView

    /**
     * Its text and click target differ between the plain price area and the optimized view.
     */
    private lateinit var nextOptimizeText: TextView

    private lateinit var totalPriceText: TextView

    private lateinit var payPriceText: TextView

    private lateinit var priceAreaLayout: LinearLayout

    /**
     * bindPriceArea hides it and bindOptimizedView shows it, so each bind leaves it consistent
     * with the chosen mode.
     */
    private lateinit var shoppingCartLayout: FrameLayout

    /**
     * Only hide touches this layout, and nothing in this class sets it back to VISIBLE.
     */
    private lateinit var bottomLayout: LinearLayout

    private lateinit var priceAreaDetailLayout: LinearLayout

    /**
     * Visible only while at least one valid category item is default-expanded.
     */
    private lateinit var takePriceTagView: TextView

    private lateinit var priceAreaDetailArrowText: TextView
    // ==================== View Initialization ====================

    // 折扣
    private var discount = 0.0

    // 多少个 大于打折
    private var lowDiscountNum = 0

    // 是否已应用直减
    private var discountApplied = false

    /**
     * Threshold amount kept as a string. It is parsed with StringUtil.parseDouble and counts as a
     * valid threshold only when the parsed value is above zero.
     */
    private var lowDiscountPrice: String? = ""

    private var fixedPrice: String? = ""

    // 直减规则GUID
    private var ruleGuid: String? = ""

    /**
     * Supplies computeCategoryList, which decides which items count as selected, and
     * isMoreCategoryViewShowing, which feeds click tracking.
     */
    private val paramConfig: ComponentParamConfig

    // 跳转-包含项目优惠明细
    private var preferentialInfoClick: () -> Unit = { }

    // 跳转-下一步
    private var nextStepClick: () -> Unit = { }

    // 跳转-去支付
    private var goPayClick: () -> Unit = { }

    // 跳转-购物车
    private var shoppingCarClick: () -> Unit = { }

    // 跳转-领券中心
    private var couponCenterClick: (View) -> Unit = { }

    /**
     * The class keeps only the config here; all other state comes from initViews, setData and the
     * bind calls.
     */
    init {
        paramConfig = componentParamConfig
    }

    /**
     * Plain price area, used for the primary recommend page while the price-area optimization is
     * off. The pay text comes from the preferential summary's takePrice. The detail entry shows
     * when any valid category item is default-expanded or the great-value card package is
     * default-expanded.
     */
    private fun bindPriceArea(dynamicDataBean: DynamicDataBean?) {
        priceAreaLayout.visibility = View.VISIBLE
        val priceSummary = dynamicDataBean?.preferentialInfo?.primaryPriceSummary
        // With no summary the pay text shows 0.
        val isTakePrice = priceSummary?.takePrice ?: 0
        payPriceText.text = isTakePrice.toString()

        // 有已选项目或默认展开的超值卡包时展示明细入口
        if (flattenValidCategoryItems(paramConfig.computeCategoryList).filter { it.isDefaultExpand }.isNotEmpty() ||
            MaintenanceStore.greatValueCard?.appPageDefaultGreatCardPackage?.isDefaultExpand == true
        ) {
            // The detail layout and the take-price tag always switch together in this mode.
            priceAreaDetailLayout.visibility = View.VISIBLE
            takePriceTagView.visibility = View.VISIBLE
        } else {
            priceAreaDetailLayout.visibility = View.GONE
            takePriceTagView.visibility = View.GONE
        }

        // 是否有安装费
        val isHasWorkFee = (priceSummary?.installServiceFee ?: 0.0) > 0.0
        // 价格
        val referencePrice = priceSummary?.referencePrice ?: 0.0

        // Formats the reference price with a ¥ prefix through StringUtil.formatPrice.
        val totalPriceFormat = if (isHasWorkFee) {
            "¥" + StringUtil.formatPrice(referencePrice) + ""
        } else {
            "¥" + StringUtil.formatPrice(referencePrice)
        }

        totalPriceText.text = totalPriceFormat
        // INVISIBLE keeps the view's space in the row, whereas bindOptimizedView uses GONE for the
        // same case.
        totalPriceText.visibility =
            if (referencePrice > 0.0) View.VISIBLE else View.INVISIBLE

        // The plain mode shows no cart entry and no next-step text; bindOptimizedView turns both
        // back on.
        shoppingCartLayout.visibility = View.GONE
        nextOptimizeText.text = ""

        // Each listener reads the callback field at click time, so it always uses the callbacks
        // stored by the latest initViews.
        shoppingCartLayout.setOnClickListener {
            this.shoppingCarClick.invoke()
        }
        nextOptimizeText.setOnClickListener {
            this.nextStepClick.invoke()
        }
        priceAreaLayout.setOnClickListener {
            val jsonObject = JSONObject()
            // The tracked action depends on whether the extra category view is open; the event is
            // recorded before the preferential info callback runs.
            jsonObject.put("action", if (paramConfig.isMoreCategoryViewShowing()) "" else "")
            jsonObject.put("url", FilterRouterAtivityEnums.maintenance.format)
            BannerTracker.trackClickElement(
                jsonObject,
                "maintenancelist_pricelist",
                "a1.b9.c1336.clickElement"
            )
            this.preferentialInfoClick.invoke()
        }
    }

    /**
     * Chooses one of three banner forms: a countdown, fixed banner text, or a fallback prompt. It
     * also builds the text used for exposure tracking and click tracking.
     */
    private fun bindCountdownCoupon(dynamicDataBean: DynamicDataBean?) {
        var trackCouponText = ""
        couponArrowIcon.visibility = View.VISIBLE
        nextCouponLayout.visibility = View.VISIBLE
        val bannerInfo = dynamicDataBean?.preferentialInfo?.preferentialBannerInfo
        val couponName = bannerInfo?.preferentialBannerName
        val bannerText = bannerInfo?.preferentialBannerText
        val bannerTextType = bannerInfo?.preferentialBannerTextType
        val countDown = bannerInfo?.preferentialBannerTextCountdown
        // The countdown form needs a positive countdown. A countdown type with a null or zero
        // value also fails the finalText test, because the type differs, and so ends in the
        // fallback. A countdown of 30 starts the timer with 30000.
        if (bannerTextType == PreferentialBannerTextType.COUNTDOWN.type && countDown != null && countDown > 0) {
            couponTagLayout.visibility = View.VISIBLE
            couponCenterGiftIcon.visibility = View.GONE
            couponNameText.text = couponName ?: ""
            nextCouponDescText.visibility = View.GONE
            countdownBannerView.visibility = View.VISIBLE
            countdownBannerView.startTimer(countDown * 1000)
            maxCouponLayout.visibility =
                if (couponName.isNullOrBlank()) View.GONE else View.VISIBLE
            // The tracking text is the tag's tracking text followed by the coupon name, the same
            // order as the finalText branch.
            trackCouponText += bindCouponTag(bannerInfo?.preferentialBannerTag)
            trackCouponText += couponNameText.text
            trackCouponText += ""
        } else if (bannerTextType == PreferentialBannerTextType.FINALTEXT.type && !bannerText.isNullOrBlank()) {
            couponTagLayout.visibility = View.VISIBLE
            couponCenterGiftIcon.visibility = View.GONE
            couponNameText.text = couponName ?: ""
            nextCouponDescText.visibility = View.VISIBLE
            countdownBannerView.visibility = View.GONE
            nextCouponDescText.text = bannerText
            maxCouponLayout.visibility =
                if (couponName.isNullOrBlank()) View.GONE else View.VISIBLE
            trackCouponText += bindCouponTag(bannerInfo?.preferentialBannerTag)
            trackCouponText += couponNameText.text
            trackCouponText += nextCouponDescText.text
        } else {
            // Fallback: the tag area is hidden, the gift icon is shown and the description carries
            // a fixed coupon-center prompt.
            couponTagLayout.visibility = View.GONE
            couponCenterGiftIcon.visibility = View.VISIBLE
            nextCouponDescText.visibility = View.VISIBLE
            countdownBannerView.visibility = View.GONE
            nextCouponDescText.text = "查看优惠中心"
            trackCouponText += nextCouponDescText.text
        }
        // Kept in a field so that the click listener from bindNextCouponClick can report the same
        // text; exposure is reported only when price data exists.
        couponTrackText = trackCouponText
        dynamicDataBean?.let { showMaintenanceCoupon(couponTrackText ?: "") }
    }

    /**
     * Fills the tag icon and returns its tracking text. The expansion, increase and specific-large
     * types load their URL directly and ignore the skin. Every other type tries the skin first and
     * loads the URL only if no skin was applied.
     */
    private fun bindCouponTag(bannerTag: MaintenancePreferentialBannerTagBean?): String {
        val bannerType = bannerTag?.preferentialBannerType ?: ""
        val couponImgUrl = bannerTag?.preferentialBannerTagUrl ?: ""
        val couponLayoutParams = maxCouponLayout.layoutParams as? ViewGroup.MarginLayoutParams
        var trackText = ""
        val isSkinApplied: Boolean
        // 指定大额、优惠券扩大、提额
        if ((bannerType == PreferentialBannerType.EXPANSION_COUPON.type ||
                    bannerType == PreferentialBannerType.INCREASE_COUPON.type ||
                    bannerType == PreferentialBannerType.SPECIFIC_LARGE_COUPON.type)
            && couponImgUrl.isNotBlank()
        ) {
            nextCouponPromotionSkinIcon.setTag(R.id.skin_tag, "")
            ImageLoader.with(context).loadImage(couponImgUrl, nextCouponPromotionSkinIcon)
            if (bannerType == PreferentialBannerType.INCREASE_COUPON.type) {
                trackText = ""
            } else if (bannerType == PreferentialBannerType.EXPANSION_COUPON.type) {
                trackText = ""
            } else if (bannerType == PreferentialBannerType.SPECIFIC_LARGE_COUPON.type) {
                trackText = ""
            }
            // In this branch the URL is known to be non-blank, so the tag always shows.
            isSkinApplied = false
        } else {
            // applySkin reports whether a skin was applied to the icon; a skin takes priority over
            // the tag URL for these types.
            isSkinApplied = SkinManager.getInstance()
                .applySkin("maintenancelist", nextCouponPromotionSkinIcon, context.resources.getString(R.string.skin_maintenance_list_bottom_max_coupon_icon_for_code_tag))
            if (isSkinApplied) {
                trackText = ""
            } else if (couponImgUrl.isNotBlank()) {
                ImageLoader.with(context).loadImage(couponImgUrl, nextCouponPromotionSkinIcon)
                if (bannerType == PreferentialBannerType.NEW_USER_COUPON.type) {
                    trackText = ""
                } else if (bannerType == PreferentialBannerType.OLD_USER_COUPON.type) {
                    trackText = ""
                } else if (bannerType == PreferentialBannerType.NEW_USER_EXCLUSIVE.type) {
                    trackText = ""
                } else if (bannerType == PreferentialBannerType.OLD_USER_EXCLUSIVE.type) {
                    trackText = ""
                }
            }
        }
        // The tag shows if either source filled the icon. For example, with no skin and a blank
        // URL the wrapper is hidden and the margin reset to 0.
        val showTag = couponImgUrl.isNotBlank() || isSkinApplied
        couponTagWrapperLayout.visibility = if (showTag) View.VISIBLE else View.GONE
        if (couponLayoutParams != null) {
            couponLayoutParams.leftMargin = if (showTag) -DensityUtil.dp2px(context, 16f) else 0
        }
        // Assigning the params back makes the margin change take effect on the next layout.
        maxCouponLayout.layoutParams = couponLayoutParams
        return trackText
    }

    /**
     * Fills the pre-coupon total, installation-fee text and item promotion amount. It evaluates
     * the direct-reduction rule only when shouldCalculateDiscount allows it, then stores a
     * category summary in ScreenUtil.
     */
    @SuppressLint("")
    fun bindData(
        dynamicDataBean: DynamicDataBean,
        originalCategoryList: List<NewMaintenanceCategory>
    ) {
        val preCouponTotalPrice = dynamicDataBean.priceInfo.totalPromotionPrice
        preCouponTotalPriceText.text = preCouponTotalPrice.toString()

        // 是否有安装费
        val isHasWorkFee = dynamicDataBean.priceInfo.preInstallServiceMoney > 0.0

        val preCouponTotalPriceFormat = if (isHasWorkFee) {
            "" + StringUtil.formatPrice(dynamicDataBean.priceInfo.preInstallServiceMoney)
        } else {
            ""
        }
        preCouponWorkFeeText.text = preCouponTotalPriceFormat

        // Resetting here stops isDiscountApplied from reporting a result that was computed under
        // earlier rules.
        if (shouldCalculateDiscount()) {
            calculateLowDiscountPrice(preCouponTotalPrice, originalCategoryList)
        } else {
            // 重置折扣状态
            discountApplied = false
        }

        // 项目优惠
        val currentItemPromotionPrice = if (CouponCenterHelper.useTotalPreferentialMoney()) {
            // With the total-money switch on, the single total is used as an absolute value.
            abs(dynamicDataBean.preferentialInfo.totalPreferentialMoney)
        } else {
            val level =
                abs(dynamicDataBean.preferentialInfo.preferentialMoney)
            val promotionMoney =
                abs(dynamicDataBean.preferentialInfo.activityPreferentialMoney)
            // Otherwise the level and activity amounts are summed as absolute values; for example
            // -10 and -5 give 15.
            level + promotionMoney
        }
        preferentialPreCouponPriceText.text = "" + StringUtil.formatPrice(currentItemPromotionPrice)
        // Overwrites a shared static slot with info built from the full original category list on
        // every bind.
        ScreenUtil.maintenanceCategoryInfo = MaintenanceUtils.getCategoryInfo(originalCategoryList)
    }

    fun setRuleGuid(ruleGuid: String?) {
        this.ruleGuid = ruleGuid
    }

    /**
     * Lets the host override the state that calculateLowDiscountPrice otherwise sets.
     */
    fun setDiscountApplied(discountApplied: Boolean) {
        this.discountApplied = discountApplied
    }

    /**
     * Optimized price area. The pay text is priceInfo.totalPromotionPrice, the struck total is
     * totalReferencePrice, and the detail entry shows only while the optimization is on. The next
     * text's click goes to next step when optimized and to pay otherwise, and both the cart and
     * the whole price area open the cart.
     */
    private fun bindOptimizedView(
        dynamicDataBean: DynamicDataBean?,
        useCase: PageStyle,
        maxCanUseCoupon: MaintenanceCouponRequestParam?
    ) {
        priceAreaLayout.visibility = View.VISIBLE
        val priceSummary = dynamicDataBean?.priceInfo
        val preCouponTotalPrice = priceSummary?.totalPromotionPrice
        // With no price data the text is set to null, which a TextView shows as empty.
        payPriceText.text = preCouponTotalPrice?.toString()

        // 是否有安装费
        val isHasWorkFee = (priceSummary?.preInstallServiceMoney ?: 0.0) > 0.0
        // 总价未优惠
        val totalReferencePrice = priceSummary?.totalReferencePrice ?: 0.0

        val preCouponTotalPriceFormat = if (isHasWorkFee) {
            "¥" + StringUtil.formatPrice(totalReferencePrice) + ""
        } else {
            "¥" + StringUtil.formatPrice(totalReferencePrice)
        }
        val allCategories = flattenValidCategoryItems(paramConfig.computeCategoryList)
        val isExpand =
            allCategories.any { it.isDefaultExpand }
        if (isExpand) {
            takePriceTagView.visibility = View.VISIBLE
        } else {
            takePriceTagView.visibility = View.GONE
        }

        priceAreaDetailLayout.visibility =
            if (CouponCenterHelper.isPriceAreaOptimized()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // Only the detail layout carries the tracking and preferential-info click in this mode.
        priceAreaDetailLayout.setOnClickListener {
            val jsonObject = JSONObject()
            jsonObject.put("action", if (paramConfig.isMoreCategoryViewShowing()) "" else "")
            jsonObject.put("url", FilterRouterAtivityEnums.maintenance.format)
            BannerTracker.trackClickElement(
                jsonObject,
                "maintenancelist_pricelist",
                "a1.b9.c1336.clickElement"
            )
            preferentialInfoClick()
        }
        totalPriceText.text = preCouponTotalPriceFormat
        // GONE collapses the total when there is no reference price, unlike INVISIBLE in the plain
        // mode.
        totalPriceText.visibility =
            if (totalReferencePrice > 0.0) View.VISIBLE else View.GONE
        shoppingCartLayout.visibility = View.VISIBLE
        val bottomTextInfo = buildNextButtonText(useCase, maxCanUseCoupon)
        nextOptimizeText.text = bottomTextInfo

        nextOptimizeText.setOnClickListener {
            if (CouponCenterHelper.isPriceAreaOptimized()) {
                nextStepClick()
            } else {
                goPayClick()
            }
        }
        shoppingCartLayout.setOnClickListener { shoppingCarClick() }
        // This replaces the tracking listener that bindPriceArea may have set on the same layout.
        priceAreaLayout.setOnClickListener { shoppingCarClick() }
    }

    fun isDiscountApplied(): Boolean = discountApplied


    /**
     * 校验是否符合直减的条件
     * @return true表示需要计算直减，false表示不需要
     */
    fun shouldCalculateDiscount(): Boolean {
        // 检查规则GUID是否存在且折扣有效
        if (ruleGuid.isNullOrBlank() || discount <= 0) {
            // A blank rule GUID or a non-positive discount rate turns off the whole
            // direct-reduction check.
            return false
        }
        // 检查是否有效的最低折扣价格或优惠数量
        val hasValidLowDiscountPrice = StringUtil.parseDouble(lowDiscountPrice) > 0
        val hasValidLowDiscountNum = lowDiscountNum > 0
        // Either threshold is enough. For example, a GUID, a discount of 0.9, a lowDiscountPrice
        // of "100" and a lowDiscountNum of 0 gives true through the price threshold.
        return hasValidLowDiscountPrice || hasValidLowDiscountNum
    }

    private fun buildNextButtonText(
        pageStyle: PageStyle,
        maxCanUseCoupon: MaintenanceCouponRequestParam?,
    ): String {
        var text = ""
        // Only the primary recommend page with the optimization on gets an A/B-driven label; every
        // other case returns the initial text.
        if (pageStyle == PageStyle.PRIMARY_RECOMMEND_PAGE && CouponCenterHelper.isPriceAreaOptimized()) {
            val guid =
                maxCanUseCoupon?.getRuleGUID
            // The A/B value picks the label. Value 2 further depends on whether the largest usable
            // coupon has a non-empty rule GUID.
            text = when (ABTestClient.getInstance().getTestValue(ABTestCode.MaintenanceButtonName)) {
                1 -> ""
                2 -> {
                    if (guid != null && guid.isNotEmpty()) {
                        ""
                    } else {
                        ""
                    }
                }

                3 -> ""
                else -> ""
            }
        }
        return text
    }

    /**
     *  直减减去直减后的金额
     */
    private fun calculateLowDiscountPrice(
        price: Double,
        originalCategoryList: List<NewMaintenanceCategory>,
    ): Double {
        // 选择的是全部分类还是 “包含”的分类
        val allSelectedCategoryItems = originalCategoryList.flatMap { allProduct ->
            allProduct.items
        }
            .map { category ->
                category.getValidCategoryItem()
            }
            // 只要默认展开
            .filter { selectCategory ->
                selectCategory.isDefaultExpand && selectCategory.isDiscountActivityItem
            }
            // 只要有价格
            .filter { selectCategory ->
                calculateCategoryTotal(selectCategory) > 0
            }
            // 只要有产品
            .flatMap { product -> product.usedItems.filter { it.resultType == MaintenanceItemResultType.PRODUCT.value } }
        // 计算出客户选中的商品价格
        var lowDiscountPrice = allSelectedCategoryItems.run {
            // Products are taken from default-expanded discount-activity items with a positive
            // category total, keeping only used items whose result type is PRODUCT. The local name
            // shadows the threshold field, which is read as this.lowDiscountPrice.
            calculateItemsTotal(this)
        }
        // The count rule is checked first, and only when a count is set. For example, a count of 3
        // with 2 qualifying products leaves the discount unapplied.
        if (lowDiscountNum > 0 && allSelectedCategoryItems.size < lowDiscountNum) {
            // 商品折扣数量不够，无法减免
            discountApplied = false
        } else if (lowDiscountPrice < StringUtil.parseDouble(this.lowDiscountPrice) && StringUtil.parseDouble(this.lowDiscountPrice) > 0.0) {
            // 商品折扣价格不够，无法减免
            val priceNotReachDiff = BigDecimal(this.lowDiscountPrice).subtract(BigDecimal(lowDiscountPrice)).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
            // The price rule applies only when the threshold parses above zero. For example, a
            // threshold of 100 with products totalling 80 leaves the discount unapplied.
            discountApplied = false
        } else {
            // 当商品折扣符合条件时，应用折扣逻辑
            // 当前折扣计算
            val discountAmount = BigDecimal.valueOf(lowDiscountPrice)
                .multiply(BigDecimal.valueOf(discount))
                .setScale(2, BigDecimal.ROUND_HALF_UP)
                .toDouble()
            // Both rules passed. For example, products totalling 200 with a discount of 0.9 give
            // 180.00, rounded half-up to two decimals.
            discountApplied = true
            lowDiscountPrice = discountAmount
        }
        // In the unapplied branches the local still holds the product total, so that total is the
        // amount added here.
        if (lowDiscountPrice != 0.0) {
            // BigDecimal(Double) starts from the exact binary value of each double, and setScale
            // rounds the sum to two decimals.
            return BigDecimal(price).add(BigDecimal(lowDiscountPrice))
                .setScale(2, BigDecimal.ROUND_HALF_UP)
                .toDouble()
        }
        // Reached only when the added amount is exactly 0.0.
        return price
    }

    private fun bindNextCouponClick() {
        // The coupon-center callback always runs. Click tracking happens only with the banner
        // switch on, using the text saved by the last bindCountdownCoupon.
        nextCouponLayout.setOnClickListener { view: View ->
            couponCenterClick(view)
            if (CouponCenterHelper.isPreferentialBannerEnabled()) {
                clickMaintenanceCoupon(couponTrackText ?: "")
            }
        }
    }

    /**
     * Banner form used when the preferential banner switch is off. It shows the largest usable
     * coupon and, when present, the next-level coupon's copywriting, or hides the row when there
     * is no usable coupon.
     */
    private fun bindNextCoupon(
        currentGoableCoupon: MaintenanceCouponRequestParam?,
        nextLevelCoupon: MaintenanceCouponRequestParam?
    ) {
        if (currentGoableCoupon == null) {
            nextCouponLayout.visibility = View.GONE
        } else {
            nextCouponLayout.visibility = View.VISIBLE
            couponArrowIcon.visibility = View.GONE
            couponNameText.text = currentGoableCoupon.promtionName

            nextCouponDescText.visibility = View.VISIBLE
            // Joins the two copywritings with a full-width comma, so "A" and "B" give "A，B". A
            // null current copywriting makes the whole text null.
            nextCouponDescText.text = currentGoableCoupon.copywriting?.run {
                plus(
                    if (nextLevelCoupon?.copywriting.isNullOrBlank()) "" else "，" +
                        nextLevelCoupon?.copywriting
                )
            }
            // Despite its name, this holds applySkin's boolean result, which decides the margin
            // below.
            val codeImgUrl =
                SkinManager.getInstance()
                    .applySkin("maintenancelist", nextCouponPromotionSkinIcon, context.resources.getString(R.string.skin_maintenance_list_bottom_max_coupon_icon_for_code_tag))
            val layoutParams = maxCouponLayout.layoutParams as? ViewGroup.MarginLayoutParams
            // 如果有码、需要往回移动显示位置
            if (codeImgUrl) {
                layoutParams?.leftMargin = -DensityUtil.dp2px(context, 16f)
            } else {
                layoutParams?.leftMargin = 0
            }
            // As in bindCouponTag, assigning the params back applies the margin.
            maxCouponLayout.layoutParams = layoutParams
        }
    }

    /**
     * Shows the take price and absolute preferential amount when there is something to show.
     * Detail is allowed if any valid item is default-expanded, or else if the great-value card
     * package is default-expanded.
     */
    fun bindPrimaryPrice(summary: PrimaryPriceSummary?) {
        val selectedItems = flattenValidCategoryItems(paramConfig.computeCategoryList).filter { it.isDefaultExpand }
        val isTakePrice = summary?.takePrice ?: 0.0
        val preferentialMoney = summary?.preferentialPrice ?: 0.0

        val preferentialMoneyAbs = abs(preferentialMoney)
        val showDetail =
            if (selectedItems.isNullOrEmpty()) {
                val explanBean =
                    MaintenanceStore.greatValueCard
                explanBean?.appPageDefaultGreatCardPackage?.isDefaultExpand == true
            } else {
                true
            }
        // Hidden when detail is not allowed or both amounts are zero or less. For example, a take
        // price of 0 with a preferential amount of -20 still shows, as 20.
        if (!showDetail || (isTakePrice <= 0.0 && preferentialMoneyAbs <= 0.0)) {
            // 隐藏
            primaryPreCouponPriceLayout.visibility = View.GONE
        } else {
            primaryPreCouponTakePriceText.text = isTakePrice.toString()
            primaryPreferentialPriceText.text = "" + StringUtil.formatPrice(preferentialMoneyAbs)
            // 显示
            primaryPreCouponPriceLayout.visibility = View.VISIBLE
        }
        // The listener is set even while the layout is hidden. The dialog opens only with a
        // non-null summary and money list, and the reference price falls back to the take price.
        primaryPreCouponPriceLayout.setOnClickListener {
            if (summary != null) {
                val preferentialMoneyList = summary.preferentialMoneyList
                if (preferentialMoneyList != null) {
                    val hasInstallServiceFee = (summary.installServiceFee ?: 0.0) > 0.0
                    PreferentialDetailDialog.newInstance(
                        preferentialMoneyList,
                        summary.referencePrice ?: isTakePrice,
                        isTakePrice,
                        hasInstallServiceFee
                    ).show(context.supportFragmentManager)
                }
            }
        }
    }

    /** The last bound style and price data, which refresh() binds again. */
    private var boundPageStyle: PageStyle? = null
    /**
     * Stays null until the first bind; refresh reuses both values.
     */
    private var boundDynamicData: DynamicDataBean? = null

    /**
     * Stores its arguments for refresh, binds the price area in one of two modes, then fills the
     * coupon banner in one of two forms.
     */
    fun bind(
        pageStyle: PageStyle,
        dynamicDataBean: DynamicDataBean?
    ) {
        boundPageStyle = pageStyle
        boundDynamicData = dynamicDataBean
        // For example, the primary recommend page with the optimization off goes to bindPriceArea.
        // Any other page style, or the optimization on, goes to bindOptimizedView.
        if (pageStyle == PageStyle.PRIMARY_RECOMMEND_PAGE && !CouponCenterHelper.isPriceAreaOptimized()) {
            bindPriceArea(dynamicDataBean)
        } else {
            val maxCanUseCoupon = dynamicDataBean?.preferentialInfo?.maxCanUseCoupon
            bindOptimizedView(dynamicDataBean, pageStyle, maxCanUseCoupon)
        }
        // The coupon click listener is set on every bind, regardless of which banner form follows.
        bindNextCouponClick()
        if (CouponCenterHelper.isPreferentialBannerEnabled()) {
            bindCountdownCoupon(dynamicDataBean)
        } else {
            val maxCanUseCoupon = dynamicDataBean?.preferentialInfo?.maxCanUseCoupon
            val nextLevelCoupon = dynamicDataBean?.preferentialInfo?.nextLevelCoupon
            // Both coupons come from the same preferential info; a null max coupon hides the row.
            bindNextCoupon(maxCanUseCoupon, nextLevelCoupon)
        }
    }


    /**
     * Any default-expanded valid item selects the first label; otherwise the button shows a prompt
     * to see more items.
     */
    fun updateNextStepText() {
        val explanBean = flattenValidCategoryItems(paramConfig.computeCategoryList)
        val isExpand = explanBean.any { it.isDefaultExpand }
        nextStepButton.text = if (isExpand) "" else "查看更多项目"
    }

    /** Binds the last style and price data again, with the next-step text of the current selection. */
    fun refresh() {
        // Before any bind the style is null, so only the next-step text is updated.
        boundPageStyle?.let { bind(it, boundDynamicData) }
        updateNextStepText()
    }

    /** Hides the optimized bottom bar (the page shows its next-step bar instead). */
    fun hide() {
        bottomLayout.visibility = View.GONE
    }

    /** The price-area detail arrow: up while the price detail is expanded. */
    fun setExpanded(expanded: Boolean) {
        // Delegates directly to setPriceDetailArrow.
        setPriceDetailArrow(expanded)
    }

    /** The preferential-info arrow: down while the preferential info panel is closed. */
    fun updatePreferentialInfoState(closed: Boolean) {
        // closed selects the down arrow string; open selects the up arrow.
        preferentialArrowText.text = context.resources.getString(
            if (closed) R.string.search_down else R.string.search_up
        )
    }

    fun setPriceDetailArrow(isShowing: Boolean) {
        if (isShowing) {
            // Shown selects the up arrow string, hidden the down arrow.
            priceAreaDetailArrowText.text = context.resources.getString(R.string.search_up)
        } else {
            priceAreaDetailArrowText.text = context.resources.getString(R.string.search_down)
        }
    }

    /**
     * Must run before any bind. Each view is looked up in itemView, so that layout must contain
     * every id used here. A missing id makes its assignment to the non-null property fail.
     */
    fun initViews(
        itemView: View,
        context: AppCompatActivity,
        preferentialInfoClick: () -> Unit,
        nextStepClick: () -> Unit,
        goPay: () -> Unit,
        shoppingCarClick: () -> Unit,
        couponCenterClick: (View) -> Unit
    ) {
        this.itemView = itemView
        this.context = context
        this.goPayButton = itemView.findViewById(R.id.tv_go_pay)
        this.nextStepButton = itemView.findViewById(R.id.tv_next_step)
        this.primaryPreCouponPriceLayout = itemView.findViewById(R.id.ll_primary_pre_coupon_price)
        this.preferentialArrowText = itemView.findViewById(R.id.icon_down_arrow_pre_coupon)
        this.preferentialPreCouponLayout = itemView.findViewById(R.id.ll_preferential_pre_coupon)
        this.primaryPreCouponTakePriceText =
            itemView.findViewById(R.id.tv_primary_pre_coupon_take_price)
        this.primaryPreferentialPriceText =
            itemView.findViewById(R.id.tv_primary_preferential_pre_coupon_price)
        this.bottomPreCouponLayout = itemView.findViewById(R.id.ll_bottom_pre_couponed)
        this.preCouponTotalPriceText = itemView.findViewById(R.id.tv_pre_coupon_total_price)
        this.preCouponWorkFeeText = itemView.findViewById(R.id.tv_pre_coupon_work_fee)
        this.preferentialPreCouponValueLayout =
            itemView.findViewById(R.id.ll_preferential_pre_coupon_value)
        this.preferentialPreCouponPriceText =
            itemView.findViewById(R.id.tv_preferential_pre_coupon_price)
        this.nextCouponLayout = itemView.findViewById(R.id.ll_next_coupon)
        this.couponTagLayout = itemView.findViewById(R.id.rl_coupon_tag)
        this.couponCenterGiftIcon = itemView.findViewById(R.id.iv_coupon_center_gift)
        this.couponNameText = itemView.findViewById(R.id.tv_coupon_name)
        this.nextCouponDescText = itemView.findViewById(R.id.tv_next_coupon_desc)
        this.couponTagWrapperLayout = itemView.findViewById(R.id.ll_coupon_tag_wrapper)
        this.nextCouponPromotionSkinIcon =
            itemView.findViewById(R.id.iv_next_coupon_promotion_skin)
        this.maxCouponLayout = itemView.findViewById(R.id.ll_max_coupon)
        this.countdownBannerView =
            itemView.findViewById(R.id.cdt_maintenance_bottom_banner)
        this.couponArrowIcon =
            itemView.findViewById(R.id.icon_coupon_arrow)
        this.nextOptimizeText = itemView.findViewById(R.id.tv_next_optimize)
        this.totalPriceText = itemView.findViewById(R.id.tv_total_price_optimize)
        this.payPriceText = itemView.findViewById(R.id.tv_pay_price_optimize)
        this.priceAreaLayout = itemView.findViewById(R.id.ll_price_area_optimize)
        this.shoppingCartLayout = itemView.findViewById(R.id.fl_shopping_cart_optimize)
        this.bottomLayout = itemView.findViewById(R.id.ll_bottom_optimize)
        this.priceAreaDetailLayout = itemView.findViewById(R.id.ll_price_area_detail_optimize)
        this.takePriceTagView = itemView.findViewById(R.id.iv_take_price_tag)
        this.priceAreaDetailArrowText =
            itemView.findViewById(R.id.tv_price_area_detail_optimize_arrow)
        // Listeners read these fields when clicked, so a later initViews call also redirects
        // listeners that were set earlier.
        this.preferentialInfoClick = preferentialInfoClick
        this.nextStepClick = nextStepClick
        this.goPayClick = goPay
        this.shoppingCarClick = shoppingCarClick
        this.couponCenterClick = couponCenterClick
    }

    /**
     * Written by bindCountdownCoupon and read by the coupon click listener; it stays empty until a
     * banner bind runs.
     */
    private var couponTrackText: String? = ""

    /**
     * Copies the direct-reduction rules and the rule GUID. This must happen before bindData for
     * shouldCalculateDiscount to see them.
     */
    fun setData(
        data: NewMaintenanceData,
        ruleGuid: String?
    ) {
        this.discount = data.discount
        this.lowDiscountPrice = data.lowDiscountPrice
        this.lowDiscountNum = data.lowDiscountNum
        this.fixedPrice = data.fixedPrice
        this.ruleGuid = ruleGuid
    }

    /**
     * Values matched against the banner tag's type string. The first three load their URL ahead of
     * any skin in bindCouponTag; the last four are tried only after the skin.
     */
    private enum class PreferentialBannerType(val type: String) {
        EXPANSION_COUPON("expansionCoupon"),
        INCREASE_COUPON("increaseCoupon"),
        SPECIFIC_LARGE_COUPON("specificLargeCoupon"),
        NEW_USER_COUPON("newUserCoupon"),
        OLD_USER_COUPON("oldUserCoupon"),
        NEW_USER_EXCLUSIVE("newUserExclusive"),
        OLD_USER_EXCLUSIVE("oldUserExclusive")
    }

    /**
     * Values matched against the banner text type in bindCountdownCoupon; any other value leads to
     * the fallback prompt.
     */
    private enum class PreferentialBannerTextType(val type: String) {
        COUNTDOWN("countdown"),
        FINALTEXT("finalText")
    }
}
