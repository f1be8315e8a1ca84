package cn.DorteMex.Activity.OrderSubmit

import android.graphics.drawable.Drawable
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.coupon2.StringBuilderUtil
import app.monitor.PlaceOrderReporter
import app.ordersubmit.callback.OrderSubmitCommonView
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryServiceInfoData
import cn.DorteMex.Activity.OrderSubmit.product.bean.ServiceGiftDeliveryData
import cn.DorteMex.Activity.OrderSubmit.util.OrderSubmitTracker
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.TextUtil
import cn.DorteMex.widget.TuhuMediumTextView
import cn.dortemex.util.DisplayUtil
import imageload.ImageTarget
import transition.ImageTransition
import app.order.contract.OrderSubmitContract
import order.confirm.ConfirmLayoutListener
import advance.AdvanceTimeListener

// Order confirmation screen for battery orders: price breakdown, product and
// service list, and the purchase banner.
class BatterOrderConfirmFragment : BaseOrderFragment<OrderSubmitContract.Presenter?>(),
    OrderSubmitContract.Model, OrderSubmitCommonView, View.OnClickListener, AdvanceTimeListener,
    ConfirmLayoutListener {

    private lateinit var order_product_price: TuhuMediumTextView
    private lateinit var order_deliveryFee_price: TuhuMediumTextView
    private lateinit var order_service_price: TuhuMediumTextView
    private lateinit var order_coupon_price: TuhuMediumTextView
    private lateinit var order_super_vip_price: TuhuMediumTextView
    private lateinit var ll_order_super_vip: RelativeLayout
    private lateinit var order_super_vip: TextView

    private lateinit var txt_main_manHourFee: TextView

    private lateinit var order_confirm_product_item_parent: LinearLayout
    private lateinit var lyt_purchase_Image: RelativeLayout
    private lateinit var icon_purchase: ImageView

    private var mBatteryServiceInfoData: BatteryServiceInfoData? = null

    private var confirmOrderDataItems: ServiceGiftDeliveryData? = null

    override fun confirmPriceDetailLayoutModuleListener() {
        // A missing product total is reported and the whole price block is skipped, so every price
        // field keeps its previous text.
        if (TextUtil.isBlankText(mBatteryServiceInfoData?.productPrice)) {
            PlaceOrderReporter.logOrderError(
                "蓄电池",
                "价格明细模块:缺少商品总价",
                ""
            )
            return
        }

        // An unparseable total becomes whatever parseDoubleSafe returns, and negative totals are
        // clamped to 0.0, so the product price never shows below zero.
        val productPrice =
            TextUtil.parseDoubleSafe(mBatteryServiceInfoData?.productPrice).let {
                if (it < 0.0) 0.0 else it
            }

        order_product_price.text = getPrice(productPrice)

        val serviceCharge = mBatteryServiceInfoData?.serviceCharge ?: 0.0
        order_service_price.text = StringBuilderUtil.append('+').append(getPrice(serviceCharge)).toString()

        val memberCharge = mBatteryServiceInfoData?.memberCharge ?: 0.0
        // The member discount row appears only for a positive charge; zero or a missing charge
        // hides it.
        if (memberCharge > 0) {
            ll_order_super_vip.visibility = View.VISIBLE
            order_super_vip.text = mBatteryServiceInfoData?.memberTypeWriting ?: ""
            order_super_vip_price.text =
                StringBuilderUtil.append('-').append(getPrice(memberCharge)).toString()
        } else {
            ll_order_super_vip.visibility = View.GONE
        }

        // The coupon amount is passed on as a raw string through getPriceStr, while the other fees
        // default to 0.0 before formatting.
        order_coupon_price.text =
            StringBuilderUtil.append('-').append(getPriceStr(mBatteryServiceInfoData?.proofPromotionCharge)).toString()

        order_deliveryFee_price.text = StringBuilderUtil.append('+')
            .append(getPrice(mBatteryServiceInfoData?.deliveryFee ?: 0.0)).toString()
    }

    override fun confirmProductInfoLayoutModuleListener() {
        confirmOrderDataItems?.let { confirmProductInfoLayoutModuleListener ->
            setGoodsProducts(
                confirmProductInfoLayoutModuleListener.products,
                confirmProductInfoLayoutModuleListener.installServices
            )
        }

        //绑定工时费
        if (!mBatteryServiceInfoData?.manHourFeeCopywriting.isNullOrBlank()) {
            txt_main_manHourFee.visibility = View.VISIBLE
            txt_main_manHourFee.text = Html.fromHtml(
                StringBuilder().apply {
                    append(mBatteryServiceInfoData?.manHourFeeCopywritingPrefix ?: "")
                    append("<font color='#FF270A'>")
                    append(mBatteryServiceInfoData?.manHourFeeCopywriting ?: "")
                    append("</font>")
                    append(mBatteryServiceInfoData?.manHourFeeCopywritingSuffix ?: "")
                }.toString()
            )
        } else {
            txt_main_manHourFee.visibility = View.GONE
        }
    }

    fun confirmProductLayoutModule() {
        confirmOrderDataItems?.let { data ->
            order_confirm_product_item_parent.removeAllViews()
            // This flag is set for the first non-null gift and is checked once after all rows are
            // built, so "battery_giveaway" is tracked at most once per call.
            var hasGiftTracked = false
            if (data.products.isNotEmpty()) {
                for (index in data.products.indices) {
                    // Null entries are skipped without leaving a gap.
                    val product = data.products[index] ?: continue
                    order_confirm_product_item_parent.addView(
                        getInflateView(
                            product.imageUrl,
                            product.name,
                            product.price,
                            product.num
                        )
                    )
                }
            }
            data.installServices?.let { services ->
                if (services.isNotEmpty()) {
                    var hasFortyOne = false
                    for (index in 0 until services.size) {
                        val orderProductServices = services[index] ?: continue
                        // Only the first index gets the section tag. If the entry at index 0 is
                        // null, no row carries the tag.
                        val tagName = if (index == 0) "服务" else ""
                        if (!hasFortyOne) {
                            // Once true this stays true, so "battery_installation_cost" fires at
                            // most once per call. It fires only if some service shows a question
                            // mark and also has a non-blank remark.
                            hasFortyOne =
                                orderProductServices.isWhetherShowQuestionMark && !orderProductServices.remark.isNullOrBlank()
                        }
                        order_confirm_product_item_parent.addView(
                            getServicesView(
                                tagName,
                                orderProductServices.name,
                                orderProductServices.isWhetherShowQuestionMark && !orderProductServices.remark.isNullOrBlank(),
                                false,
                                true,
                                orderProductServices.price,
                                orderProductServices.num,
                                orderProductServices.remark
                            )
                        )
                    }
                    // Tracking happens after all service rows are added, and only when the list is
                    // non-empty.
                    if (hasFortyOne) OrderSubmitTracker.instance.track("battery_installation_cost")
                }
            }

            data.Gifts?.let { gifts ->
                if (gifts.isNotEmpty()) {
                    for (index in 0 until gifts.size) {
                        val orderProductGifts = gifts[index] ?: continue
                        // As with services, the tag goes only on index 0. Gift rows pass the
                        // remark flag as the fourth argument, while service rows pass it as the
                        // third.
                        val tagName = if (index == 0) "赠品" else ""
                        if (!hasGiftTracked) hasGiftTracked = true
                        order_confirm_product_item_parent.addView(
                            getServicesView(
                                tagName,
                                orderProductGifts.name,
                                false,
                                !orderProductGifts.remark.isNullOrBlank(),
                                false,
                                orderProductGifts.price,
                                orderProductGifts.num,
                                orderProductGifts.remark
                            )
                        )
                    }
                }
            }
            if (hasGiftTracked) OrderSubmitTracker.instance.track("battery_giveaway")

        }
    }

    override fun confirmServiceProcessLayoutModuleListener() {
        // A null or blank purchaseImage hides the whole banner, and nothing is loaded.
        if (mBatteryServiceInfoData?.purchaseImage.isNullOrBlank()) {
            lyt_purchase_Image.visibility = View.GONE
            return
        }
        lyt_purchase_Image.visibility = View.VISIBLE
        // Image width is the screen width minus 48dp of horizontal margin; the height keeps a
        // 343:188 aspect ratio.
        val width = DisplayUtil.getScreenWidth(context) - DisplayUtil.dp2px(context, 48f)
        val params = icon_purchase.layoutParams
        params.width = width
        // Integer math truncates, so for a width of 1032px the height is 1032 * 188 / 343 = 565px.
        // The multiply comes before the divide so precision is not lost early.
        params.height = width * 188 / 343
        GlideImageLoader.withContext(context)
            .setLowQualityMode(true)
            .loadDrawableWithCallback(
                mBatteryServiceInfoData?.purchaseImage,
                false,
                object : ImageTarget<Drawable?> {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: ImageTransition<in Drawable?>?
                    ) {
                        // The scale type is set only once a drawable arrives, so the placeholder
                        // state keeps the view's own scale type.
                        icon_purchase.scaleType = ImageView.ScaleType.CENTER_CROP
                        icon_purchase.setImageDrawable(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // On failure only the image view is hidden; lyt_purchase_Image stays
                        // VISIBLE because it was shown before loading started.
                        icon_purchase.visibility = View.GONE
                    }
                })
    }

}
