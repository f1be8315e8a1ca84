package cn.DorteMex.Activity.OrderSubmit

import advancetime.AdvanceTimeListener
import app.misc.util.AnalyticsTracker
import android.app.Activity
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import callback.OrderSubmitCallback
import cn.DorteMex.Activity.Adapter.ImageDrawableUtil
import cn.DorteMex.Activity.OrderSubmit.bean.NewChePinProducts
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryServiceInfoConfig
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryServiceInfoData
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData
import cn.DorteMex.Activity.OrderSubmit.product.bean.ServiceGiftDeliveryData
import cn.DorteMex.android.R
import cn.DorteMex.domain.CouponBean
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.TextUtil
import cn.DorteMex.view.notice.NoticeLayoutTextView
import cn.DorteMex.view.textview.IconFontTextView
import cn.DorteMex.weidget.THDesignCountDownTimerView
import cn.DorteMex.weidget.THDesignTextView
import cn.DorteMex.widget.TuhuRegularTextView
import com.alibaba.fastjson.JSONObject
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import config.AppConfigHolder
import app.order.contract.OrderSubmitContract
import app.monitor.PlaceOrderReporter
import order.confirm.ConfirmLayoutListener
import app.track3.OrderTrackReporter

// This file shows part 6 of 10 of the class. It holds the handlers that refresh the
// expected service time, notice, pay method and coupon areas of the order confirm view.
// Members used here and declared in other parts:
// private fun getPrice(price: Double): String
// private fun setTuHuLogInstance(jsonObject: JSONObject, eventName: String)
// private fun setViewVisibility(isVisible: Boolean, vararg views: View)
class BatterOrderConfirmFragment : BaseOrderFragment<OrderSubmitContract.Presenter>(),
    OrderSubmitContract.View, OrderSubmitCallback, View.OnClickListener, AdvanceTimeListener, ConfirmLayoutListener {

    /**
     * 支付方式Icon
     */
    private lateinit var txt_pay_type_arrow: IconFontTextView
    private var confirmOrderDataItems: ServiceGiftDeliveryData? = null
    private var couPonPkId: String? = null
    private var couponBean: CouponBean? = null

    /**
     * 期望服务时间模块
     */
    private var advanceTimeValue: String? = null
    private var advanceStartTimeValue: String? = null
    private var isWhetherQuicklyService = false
    private var mOrderArriveTimeData: OrderArriveTimeData? = null
    private var mBatteryServiceInfoData: BatteryServiceInfoData? = null
    private var userExpectedTimeConfig: BatteryServiceInfoConfig? = null
    private var isShowFactoryIcon = false
    private var pid: String = ""
    private lateinit var order_confirm_battery_time_content: TextView
    private lateinit var battery_confirm_parent: LinearLayout
    private lateinit var battery_time_parent: RelativeLayout
    private lateinit var battery_time_title: TextView
    private lateinit var rlyt_invoice_parent: LinearLayout
    private lateinit var confirm_integral_parent: LinearLayout
    private lateinit var tv_coupon_countdown_group: LinearLayout
    private lateinit var tv_coupon_countdown_name: THDesignTextView
    private lateinit var tv_coupon_countdown: THDesignCountDownTimerView
    private lateinit var img_coupon: ImageView
    private lateinit var txt_coupon_prices: TuhuRegularTextView
    private lateinit var txt_coupon_name: TextView
    private lateinit var order_confirm_merge_user_area_coupon_icon: IconFontTextView
    private lateinit var order_confirm_noticeText: NoticeLayoutTextView


    override fun confirmExpectTimeLayoutModuleListener() {
        battery_confirm_parent.visibility = View.GONE
        try {
            // A null config hides the whole block; the parent is made visible only once a config
            // is present.
            userExpectedTimeConfig?.let {
                battery_confirm_parent.visibility = View.VISIBLE
                val isEnable = it.isEnable
                OrderTrackReporter.trackShowElement("placeOrder_battery_expect_service_time", isEnable == 1)
                var msg = it.message
                val iconSpan = ImageSpan(mContext, R.drawable.battery_order_shop_deliver_icon)
                // A blank server message falls back to a fixed prompt, so the content line is
                // never shown empty.
                if (TextUtil.isBlankText(msg)) {
                    msg = "支付成功后，技师将尽快与您联系确认上门安装时间。"
                }
                // The factory ship tag is read only from the first product; an empty product list
                // or missing data gives false, so no icon is shown.
                isShowFactoryIcon = confirmOrderDataItems?.let { products ->
                    products.products.isNotEmpty() && (products.products[0] as NewChePinProducts).isWhetherShowFactoryShipTag
                } ?: false
                val message: SpannableStringBuilder = if (isShowFactoryIcon) {
                    AnalyticsTracker.trackShowPlaceOrderElement(pid)
                    // Two leading spaces give the ImageSpan a character to replace at index 0, and
                    // leave one space between the icon and the text.
                    SpannableStringBuilder("  $msg").apply {
                        setSpan(iconSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                } else {
                    SpannableStringBuilder(msg)
                }
                order_confirm_battery_time_content.text = message
                order_confirm_battery_time_content.visibility = View.VISIBLE
                // With isEnable 0 the message stays visible but the time picker is hidden, and any
                // chosen time and the quick-service flag are cleared so they cannot be carried
                // into the order. The early return also skips the view ID binding below.
                if (isEnable == 0) {
                    advanceTimeValue = null
                    advanceStartTimeValue = null
                    isWhetherQuicklyService = false
                    battery_time_parent.visibility = View.GONE
                    PlaceOrderReporter.logOrderInfo("蓄电池", "期望上门时间模块:模块不需要展示", "")
                    return
                } else {
                    battery_time_parent.visibility = View.VISIBLE
                    battery_time_title.text = "请选择期望上门服务时间"
                }
            } ?: run {
                battery_confirm_parent.visibility = View.GONE
            }
        } catch (e: Exception) {
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
            PlaceOrderReporter.logOrderInfo("蓄电池", "期望上门时间模块:异常捕获", e.message ?: "")
        }
        val sensorsDataAPI = SensorsDataAPI.sharedInstance()
        sensorsDataAPI.setViewID(battery_confirm_parent, "placeOrder_expected_service_time")
    }

    override fun confirmNoticeLayoutModuleListener() {
        // With no arrive-time data nothing is changed or logged. With data the notice is hidden
        // first, then shown only for a successful result whose title and content are both
        // non-blank.
        mOrderArriveTimeData?.let { orderArriveTimeData ->
            order_confirm_noticeText.visibility = View.GONE
            if (orderArriveTimeData.isSuccessful) {
                val noticeTitle = orderArriveTimeData.noticeTitle
                val noticeContent = orderArriveTimeData.noticeContent
                if (!noticeTitle.isNullOrBlank() && !noticeContent.isNullOrBlank()) {
                    order_confirm_noticeText.setData(mContext as Activity, noticeTitle, noticeContent)
                    order_confirm_noticeText.visibility = View.VISIBLE
                }
            }
            val jsonObject = JSONObject()
            jsonObject["OrderType"] = "蓄电池"
            jsonObject["shopID"] = ""
            // The log event is sent even when the notice stays hidden; a null dateTime is logged
            // as an empty string.
            jsonObject["showContent"] = TextUtil.nullToEmpty(orderArriveTimeData.dateTime)
            setTuHuLogInstance(jsonObject, "orderconfirm_shopinstock")
        }
    }

    override fun confirmPayMethodLayoutModuleListener() {
        setViewVisibility(false, confirm_integral_parent, txt_pay_type_arrow)
        tv_coupon_countdown_group.visibility = View.GONE
        ImageDrawableUtil.loadDrawable(mContext, R.drawable.icon_confirm_coupon, img_coupon)
        couponBean = mBatteryServiceInfoData?.promotionInfoModel
        // With no coupon the proof id becomes an empty string, not null.
        couPonPkId = couponBean?.proofId ?: ""
        // A missing coupon counts as a zero discount, which hides the price text.
        val discountAmount = couponBean?.discountAmount ?: 0.0
        txt_coupon_prices.text = "-${getPrice(discountAmount)}"
        txt_coupon_prices.visibility = if (discountAmount > 0) View.VISIBLE else View.GONE
        val tag = couponBean?.couponTagPrefix ?: ""
        tv_coupon_countdown_name.text = tag

        val showCountDownTimeStamp = couponBean?.showCountDownTimeStamp ?: 0L
        // The remaining window in milliseconds; a missing timestamp becomes 0, so l is negative
        // and the countdown stays hidden.
        val l = showCountDownTimeStamp - System.currentTimeMillis()
        if (l > 0) {
            tv_coupon_countdown.visibility = View.VISIBLE
            tv_coupon_countdown.startTimer(l)
            tv_coupon_countdown_name.background = ContextCompat.getDrawable(
                mContext,
                cn.dortemex.kf.R.drawable.bg_rectangle_solid_red6_left_radius4
            )
        } else {
            tv_coupon_countdown.visibility = View.GONE
            tv_coupon_countdown_name.background = ContextCompat.getDrawable(
                mContext,
                cn.dortemex.kf.R.drawable.bg_rectangle_solid_red6_radius4
            )
        }
        tv_coupon_countdown_name.visibility = if (couponBean?.couponTagPrefix.isNullOrBlank()) View.GONE else View.VISIBLE
        // The group is shown if either its tag or its timer is visible, and stays GONE only when
        // both are hidden, since it was reset to GONE at the start of this method.
        if (tv_coupon_countdown_name.visibility == View.VISIBLE || tv_coupon_countdown.visibility == View.VISIBLE) {
            tv_coupon_countdown_group.visibility = View.VISIBLE
        }
        // The status description is preferred and the promotion name is the fallback when it is
        // blank.
        val couponText = if (couponBean?.couponStatusDesc.isNullOrBlank()
        ) couponBean?.promtionName else couponBean?.couponStatusDesc
        txt_coupon_name.text = couponText ?: ""
        // The coupon name and the countdown group share one slot: the name is shown only when the
        // group is hidden.
        txt_coupon_name.visibility = if (tv_coupon_countdown_group.visibility == View.VISIBLE) {
            View.GONE
        } else {
            View.VISIBLE
        }
        order_confirm_merge_user_area_coupon_icon.visibility = View.VISIBLE
        //是否展示发票选项
        val configure = AppConfigHolder.configure ?: return
        if (!TextUtil.isBlankText(configure.invoice_OrderConfirm)) {
            // Only the value 1 shows the invoice row. Any other value, including one that does not
            // parse, hides it. A blank setting leaves the row unchanged.
            val i = TextUtil.parseIntegerSafe(configure.invoice_OrderConfirm)
            rlyt_invoice_parent.visibility = if (i == 1) View.VISIBLE else View.GONE
        }
    }
}
