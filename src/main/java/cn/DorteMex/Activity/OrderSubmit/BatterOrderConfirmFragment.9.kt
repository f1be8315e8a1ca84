package cn.DorteMex.Activity.OrderSubmit

import advancetime.AdvanceTimeListener
import app.misc.util.AnalyticsTracker
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ordersubmit.callback.OrderSubmitCommonView
import cn.DorteMex.Activity.OrderSubmit.bean.CreateOrderParentInfo
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryServiceInfoConfig
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData
import cn.DorteMex.Activity.OrderSubmit.util.OrderSubmitTracker
import cn.DorteMex.android.R
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.util.ClickUtil
import cn.DorteMex.util.LoadTimeObserver
import cn.DorteMex.util.TextUtil
import cn.DorteMex.widget.advanceTime.AdvanceTimeDialog
import cn.DorteMex.widget.advanceTime.bean.AdvanceTimeData
import cn.DorteMex.widget.textview.TuhuBoldTextView
import cn.dortemex.baseutility.util.LocationHelper
import com.alibaba.fastjson.JSONObject
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.order.contract.OrderSubmitContract
import order.confirm.ConfirmLayoutListener
import app.monitor.PlaceOrderReporter
import org.json.JSONArray
import app.track3.OrderTrackReporter

/**
 * 电瓶下单Fragment
 */
class BatterOrderConfirmFragment : BaseOrderFragment<OrderSubmitContract.Presenter>(), OrderSubmitContract.Model, OrderSubmitCommonView, View.OnClickListener, AdvanceTimeListener, ConfirmLayoutListener {
    /**
     * Request codes used to route onActivityResult results to their handlers. They are compared
     * only against requestCode, so each value must be distinct.
     */
    private val USER_LAYOUT_SHOP: Int
    private val RESULT_CODE_COUPON: Int
    private val RESULT_CODE_INVOICE: Int
    private val RESULT_CODE_ADDRESS: Int
    private val REQUEST_CODE_SEARCH_ADDRESS: Int
    private var inflateView: View? = null
    private var couPonPkId: String? = null
    private var activityId: String? = null
    private var cutPrice = 0.0
    private var payPrice = 0.0
    private var productPrice = 0.0
    private var servicePrice = 0.0
    private var expressPrice = 0.0
    private var totalItem = 0
    private var availableCount = 0
    private var isDefaultSelected = false
    private var car: PriviRaDetailModel? = null
    private var orderType: String? = null
    private var userExpectedTimeConfig: BatteryServiceInfoConfig? = null
    private var mOrderArriveTimeData: OrderArriveTimeData? = null
    private var confirmUI: OrderConfirmUI? = null
    private var mLoadTimeObserver: LoadTimeObserver? = null
    private var mModuleListener: ConfirmLayoutListener? = null //订单流程模块监听事件
    private var dialog: Dialog? = null
    private var goodsArray: JSONArray? = null
    private var pidPrices: JSONArray? = null
    private lateinit var battery_confirm_parent: LinearLayout
    private lateinit var order_confirm_battery_times: TextView
    private lateinit var battery_time_title: TextView
    private lateinit var order_confirm_battery_time: TextView
    private lateinit var order_confirm_battery_time_title: LinearLayout
    private lateinit var order_confirm_bottom_order_buy: TuhuBoldTextView


    private var servicePid //电瓶选择服务的pid集合
            : JSONArray? = null

    private var servicePidPrices //电瓶选择服务的pid价格集合
            : JSONArray? = null
    private var advanceTimeDialog //时间弹窗
            : AdvanceTimeDialog? = null
    private var advanceTimeValue //提交下单的时间
            : String? = null
    private var advanceStartTimeValue //提交下单的时间
            : String? = null
    private var isWhetherQuicklyService //是否尽快送达
            = false
    private var serviceTimeStatus //是尽快送达 期望上门服务时间状态  提交使用
            : String? = null

    fun isShowSceneMarket(): Boolean {
        // Returns false while the time dialog, the error/order dialog or the integral dialog is
        // showing. It dereferences confirmUI without a null check, so it must only be called after
        // onConfirmCreated has run.
        return !(advanceTimeDialog != null && advanceTimeDialog!!.isShowing ||
                dialog != null && dialog!!.isShowing ||
                confirmUI!!.isShowIntegral != null && confirmUI!!.isShowIntegral.isShowing)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with no Intent is ignored entirely, whatever its request code.
        if (data != null) {
            if (requestCode == RESULT_CODE_COUPON) {
                setResultCodeCoupon(data)
            } else if (requestCode == RESULT_CODE_INVOICE) {
                setResultCodeInvoice(data)
            } else if (requestCode == RESULT_CODE_ADDRESS) {
                setResultCodeAddress(data)
            } else if (requestCode == USER_LAYOUT_SHOP) {
                setResultCodeReceiverMessage(data)
            } else if (requestCode == REQUEST_CODE_SEARCH_ADDRESS) {
                changeAddressMessage(data)
            }
        }
    }


    override fun onAdvanceConfirm(dateData: AdvanceTimeData?, timeData: AdvanceTimeData?) {
        val monthInt: Int
        val daysInt: Int
        var month: String?
        var days: String?
        if (dateData == null || timeData == null) {
            PlaceOrderReporter.logOrderError("蓄电池", "期望上门服务时间：提交数据为空", "")
            return
        }
        monthInt = TextUtil.parseInt(dateData.month)
        daysInt = TextUtil.parseInt(dateData.days)
        month = dateData.month
        days = dateData.days
        // Pads single-digit parts so the submitted value has a fixed-width date. For example,
        // month "3" and days "7" become "03" and "07", giving "<year>-03-07 <value>".
        if (monthInt < 10) {
            month = "0$monthInt"
        }
        if (daysInt < 10) {
            days = "0$daysInt"
        }
        // 设置提交订单参数值
        advanceTimeValue = dateData.year.toString() + "-" + month + "-" + days + " " + timeData.value
        // The start value is built with the same date prefix as advanceTimeValue; only the time
        // part differs (startValue instead of value).
        advanceStartTimeValue = dateData.year.toString() + "-" + month + "-" + days + " " + timeData.startValue
        battery_time_title.setText("期望上门服务时间")
        order_confirm_battery_times.setText("去修改")
        order_confirm_battery_times.setTextColor(resources.getColor(cn.dortemex.kf.R.color.ued_blackblue5))
        // A blank extensionContent means the user chose a normal time slot. A non-blank value
        // means "as soon as possible" delivery, and that text is shown in place of the date.
        serviceTimeStatus = timeData.extensionContent
        if (TextUtil.isBlankText(timeData.extensionContent)) {
            isWhetherQuicklyService = false
            order_confirm_battery_time_title.setVisibility(View.VISIBLE)
            var week = ""
            if (!TextUtil.isBlankText(dateData.week)) {
                week = "(" + dateData.week + ")"
            }
            order_confirm_battery_time.setText(
                    TextUtil.nullToEmpty(dateData.dayDisplay) + week + " " + timeData.content
            )
        } else {
            isWhetherQuicklyService = true
            order_confirm_battery_time_title.setVisibility(View.VISIBLE)
            var week = ""
            if (!TextUtil.isBlankText(timeData.extensionContent)) {
                week = " " + timeData.extensionContent
            }
            order_confirm_battery_time.setText(week)
        }
        if (userExpectedTimeConfig != null) {
            val isEnable = userExpectedTimeConfig!!.isEnable
            // Tracks only when the time module is visible and the config is enabled (non-zero).
            // isEnable == 1 is passed as the boolean flag.
            if (battery_confirm_parent.visibility == View.VISIBLE && isEnable != 0) {
                OrderTrackReporter.trackClickElementAction("placeOrder_battery_expect_service_time", isEnable == 1, "input")
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run in onAttach so the handler exists before onCreate and any presenter callbacks.
        setWeakReferenceHandler(context) //初始化弱引用Handler
    }

    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.order_confirm_user_info -> changeReceiveNameMessage()
            R.id.order_confirm_merge_user_address_info -> {
                // Fast repeat clicks are swallowed. The click is still reported to the analytics
                // helper before returning, so every exit path of onClick is tracked.
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                val hasDetailAddressInfo = hasDetailAddressInfo()
                OrderSubmitTracker.trackAddressClick(hasDetailAddressInfo)
                changeAddress()
            }

            R.id.checkbox_icon -> {
                orderRecordTask("placeOrder_reading_check")
                checkServiceDescribe()
            }

            R.id.order_battery_confirm_describe -> {
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                orderRecordTask("placeOrder_Installation_service")
                installServiceDescribe()
            }

            R.id.order_invoice_battery_module -> {
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                AnalyticsTracker.trackClickElementDefault("battery_invoice_module")
                startInvoiceActivity()
            }

            R.id.order_coupon_battery_module -> {
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                AnalyticsTracker.trackClickElementDefault("battery_coupon_module")
                startConPonActivity()
            }

            R.id.order_confirm_bottom_order_buy -> {
                orderRecordTask("placeOrder_submit_button")
                // On failed validation the button stays enabled, so the user can correct the input
                // and retry.
                if (!checkInput()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                // Disabled to block duplicate submissions. It is re-enabled only in
                // onLoadCreateFailed.
                order_confirm_bottom_order_buy.setEnabled(false)
                startSubmit()
            }

            R.id.edit_address_notes_info -> {
                AnalyticsTracker.trackClickWithTrack("", "a1.b563.c360.clickElement")
            }

            R.id.icon_edit_address_remark -> {
                requestEditFocus()
                AnalyticsTracker.trackClickWithTrack("", "a1.b563.c360.clickElement")
            }

            R.id.battery_time_parent -> startBatteryTimeDialog()
            else -> {}
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun onConfirmCreated() {
        // mContext must be an OrderConfirmUI, otherwise this cast throws. Registering this
        // fragment as mModuleListener here lets onLoadArriveTime notify itself.
        confirmUI = mContext as OrderConfirmUI
        confirmUI!!.onCreatedTuHuLog(orderType, "", "BatteryOrderFragment")
        mModuleListener = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance survives configuration changes. Together with the cached inflateView, this
        // means views and state are built only once.
        retainInstance = true
        initTimeObserver()
        // Must run before getBundleInstance and before any view setup, since later code
        // dereferences confirmUI.
        onConfirmCreated()
        getBundleInstance()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated and initialised only on the first call. On later calls the cached
        // view is detached from its old parent first, because a View can have only one parent and
        // returning it attached would throw when it is added again.
        if (inflateView == null) {
            inflateView = inflater.inflate(R.layout.layout_order_confirm_battery, container, false)
            initView()
            initData()
            initUIStyleView()
            onLoadVisible()
        } else {
            (inflateView!!.parent as? ViewGroup)?.removeView(inflateView)
        }
        return inflateView
    }

    override fun onLoadArriveTime(orderArriveTimeData: OrderArriveTimeData?) {
        // The data is stored before notifying, so the listener can read mOrderArriveTimeData
        // during the callback.
        mOrderArriveTimeData = orderArriveTimeData
        mModuleListener?.confirmNoticeLayoutModuleListener()
    }

    /**
     * 接口请求优惠券返回
     *
     * @param data
     */
    override fun onLoadCouponData(data: ConfirmCouponData?) {
        // The load timer is stopped on both success and failure, so timing ends whichever callback
        // arrives.
        if (mLoadTimeObserver != null) {
            mLoadTimeObserver?.stop()
        }
        if (data != null && isVisible) { // 当前页面不可见时 不给优惠券赋值
            isDefaultSelected = data.isDefaultSelected
            // Counts are updated only when the server marks a coupon as default-selected.
            // Otherwise the previous totalItem/availableCount are kept.
            if (isDefaultSelected) {
                totalItem = data.totalItem
                availableCount = data.availableCount
            }
        }
    }

    override fun onLoadCouponFailed(message: String?) {
        if (mLoadTimeObserver != null) mLoadTimeObserver?.stop()
    }

    /**
     * 创建订单失败之后的消息提示弹窗
     *
     * @param message
     */
    override fun onLoadCreateFailed(message: String?) {
        // Re-enables the submit button that was disabled when submission started.
        order_confirm_bottom_order_buy.setEnabled(true)
        showErrorDialog(message)
        OrderTrackReporter.trackCreateOrderFailed("蓄电池", "下单失败", message, "", "", "", "", servicePid, goodsArray)
    }

    /**
     * 订单提交成功释放的订单参数
     *
     * @param createOrderInfoBean
     */
    override fun onLoadCreateOrder(createOrderInfoBean: CreateOrderParentInfo?) {
        // Success requires a non-blank orderId. Anything else is treated as a failure.
        if (createOrderInfoBean?.orderInfo != null && !createOrderInfoBean.orderInfo!!.orderId.isNullOrBlank()) {
            val price = createOrderInfoBean.orderInfo!!.orderPrice
            val orderId = createOrderInfoBean.orderInfo!!.orderId
            val orderNo = createOrderInfoBean.orderInfo!!.orderNo

            //orderType :1: 下单成功 0：支付成功
            val orderType = if (TextUtil.parseDoubleSafe(price) > 0) 1 else 0
            // An orderId of null falls back to an empty string for the dialog.
            showOrderDialog(orderType, orderId ?: "")
            //跟踪下单成功
            val itemObject = JSONObject()
            itemObject.put("orderId", orderId)
            itemObject.put("orderNO", orderNo)
            itemObject.put("orderType", "蓄电池")
            itemObject.put("Latitude", LocationHelper.getLatitude())
            itemObject.put("Longitude", LocationHelper.getLongitude())
            setTuHuLogInstance(itemObject, "OrderSubmit")
            if (confirmUI != null) {
                var vehicleID: String? = ""
                var tid: String? = ""
                if (car != null) {
                    vehicleID = car!!.vehicleID
                    tid = car!!.tid
                }
                OrderTrackReporter.trackCreateOrderSuccess(
                        orderId, "蓄电池", "",
                        productPrice, servicePrice,
                        expressPrice, cutPrice,
                        payPrice, "",
                        couPonPkId, activityId,
                        vehicleID, tid,
                        confirmUI!!.mPageInstanceId,
                        if (!TextUtil.isBlankText(advanceTimeValue)) if (!TextUtil.isBlankText(serviceTimeStatus)) serviceTimeStatus else "非尽快送达" else ""
                )
            }
            //通过tag获取记录的数据,传入电瓶服务、商品pid、下单pid价格
            doLogPlaceOrderPage("submitPlaceOrderPage",
                    null, null, servicePid, goodsArray, pidPrices, servicePidPrices)
        } else if (!createOrderInfoBean?.tipsPopupInfo?.content.isNullOrBlank()) {
            // The server-provided popup text is preferred. The generic network message is used
            // only when no tip content exists.
            onLoadCreateFailed(createOrderInfoBean?.tipsPopupInfo?.content)
        } else {
            onLoadCreateFailed("网络异常，请稍后重试！")
        }
    }

}
