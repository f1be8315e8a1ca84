package cn.DorteMex.Activity.OrderSubmit

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.os.Vibrator
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ordersubmit.callback.OrderSubmitCommonView
import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.Activity.OrderInfoAction.util.view.ExplainSingleDialog
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryServiceInfoConfig
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest
import cn.DorteMex.Activity.forum.tools.view.ShadowLayout
import cn.DorteMex.Activity.invoice.InvoiceActivity
import cn.DorteMex.Activity.invoice.bean.OrderInfoInvoiceData
import cn.DorteMex.domain.Address
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.CouponBean
import cn.DorteMex.domain.GoodsInfo
import cn.DorteMex.util.AnalyticsHelper
import cn.DorteMex.util.TextUtil
import cn.DorteMex.widget.advanceTime.AdvanceTimeDialog
import cn.dortemex.util.Util
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import order.confirm.ConfirmLayoutListener
import app.order.contract.OrderSubmitContract
import handler.CustomerServiceHandler
import listener.AdvanceTimeListener
import app.monitor.PlaceOrderReporter
import app.track3.OrderTrackReporter
import java.io.Serializable
import java.text.SimpleDateFormat

class BatterOrderConfirmFragment : BaseOrderFragment<OrderSubmitContract.Presenter>(),
    OrderSubmitContract.View, OrderSubmitCommonView, View.OnClickListener, AdvanceTimeListener,
    ConfirmLayoutListener {

    private val INSTALL_GOODS_IMAGE = 0
    private val RESULT_CODE_COUPON = 1
    private val RESULT_CODE_INVOICE = 2
    private val RESULT_CODE_SHADOW_LAYOUT = 4
    private val INSTALL_SCENE_MARKETING = 5
    private val INSTALL_ORDER_SUCCESS = 8
    private val HANDLE_TIME: Int = 120 * 100
    private lateinit var battery_confirm_parent: LinearLayout // 蓄电池页面
    private var goodsInfo: List<GoodsInfo>? = null
    private var customerHandler: CustomerServiceHandler? = null
    private lateinit var order_battery_shadowLayout: ShadowLayout
    private var isShadowLayout: Boolean = false
    private lateinit var txt_invoice_name: TextView
    private var availableCount: Int = 0
    private var car: PriviRaDetailModel? = null
    private var address: Address? = null
    private var couponBean: CouponBean? = null
    private var invoice: OrderInfoInvoiceData? = null
    private var totalItem: Int = 0
    private var vibrator: Vibrator? = null
    private var dialog: Dialog? = null
    private lateinit var editAddressNotes: EditText
    private lateinit var tvUserPhone: TextView
    private var userInfo: Address = Address()
    private lateinit var tvUserName: TextView
    private var couPonPkId: String? = null
    private var isDefaultSelected: Boolean = false
    private var orderType: String? = null

    private var isWhetherQuicklyService: Boolean = false

    private var advanceTimeDialog: AdvanceTimeDialog? = null

    private var advanceTimeValue // 最终期望时间
            : String? = null
    private var advanceStartTimeValue // 最终期望时间的开始时间
            : String? = null
    private var userExpectedTimeConfig: BatteryServiceInfoConfig? = null

    private var proofScene: Int = 0;

    companion object {
        /**
         * 弱引用实例处理方法
         */
        private fun <T : BatterOrderConfirmFragment> handleWeakReferenceMessage(activity: T, msg: Message): Boolean {
            activity.customerHandler?.let {
                val activityReference = it.activityRef
                if (activityReference != null) {
                    val act = activityReference.get() as Activity?
                    if (act != null) {
                        if (!Util.isContextInvalid(act) && act is BaseRxActivity) {
                            if (activity.isAdded) {
                                when (msg.what) {
                                    activity.INSTALL_ORDER_SUCCESS -> {
                                        activity.startOrderSuccess(msg)
                                    }
                                    activity.RESULT_CODE_SHADOW_LAYOUT -> {
                                        activity.shadLayout(false)
                                    }
                                    activity.INSTALL_SCENE_MARKETING -> {
                                        activity.onSceneMarketing()
                                    }
                                    activity.INSTALL_GOODS_IMAGE -> {
                                        activity.confirmProductLayoutModule()
                                    }
                                }
                            }
                        }
                        return true
                    }
                }
            }
            return false
        }
    }

    private fun setResultCodeAddress(data: Intent) {
        val type = data.getIntExtra("ResultType", 0)
        if (type == 1 && isAdded) {
            activity!!.setResult(Activity.RESULT_OK, data)
            activity!!.finish()
        } else {
            val obj = data.getSerializableExtra("address") as? Address
            if (obj != null) { // 选择地址
                address = obj
                getModuleConducts("DEFAULT_ADDRESS_INFO")
                setModuleConducts()
            }
            // 选择地址后 -> 更新期望时间时间配置
            expectTimeConfig()
        }
    }


    private fun setResultCodeCoupon(data: Intent) {
        val isQuan = data.getBooleanExtra("Quan", false)
        couPonPkId = data.getStringExtra("couponId")
        totalItem = data.getIntExtra("TotalItem", totalItem)
        availableCount = data.getIntExtra("AvailableCount", availableCount)
        val bean = data.getSerializableExtra("couponBean") as? CouponBean
        proofScene = if (isQuan) 1 else 2
        couponBean = bean
        couPonPkId = bean?.proofId ?: ""
        // 优惠券
        getModuleConducts("UPDATE_COUPON_DATA")
        getGetOptionalsForTireOrderProduct()
    }

    private fun setResultCodeInvoice(data: Intent) {
        invoice = if (data.extras?.getSerializable("invoice") != null) {
            data.extras?.getSerializable("invoice") as OrderInfoInvoiceData
        } else {
            null
        }
        txt_invoice_name.text = ""

    }

    private fun setResultCodeReceiverMessage(data: Intent) {
        val address = (if (data.getSerializableExtra(
                "address"
            ) != null
        ) data.getSerializableExtra("address") as? Address else null)
        val name = address?.consignees
        val phone = address?.cellphone
        this.address?.consignees = address?.consignees
        this.address?.cellphone = address?.cellphone
        this.address?.addressID = address?.addressID
        userInfo.addressID = address?.addressID
        userInfo.cellphone = phone
        userInfo.consignees = name

        tvUserName.text = name
        tvUserName.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.ued_blackblue8))
        tvUserPhone.text = phone
        tvUserPhone.visibility = View.VISIBLE
    }

    /**
     * 设置Tuhu 事件
     */
    private fun setTuHuLogInstance(jsonObject: JSONObject, eventName: String) {
        AnalyticsHelper.getInstance().trackPageEvent(
            mContext,
            arguments!!.getString("previousClassName"),
            "BatteryOrderFragment",
            eventName,
            JSON.toJSONString(jsonObject.toString())
        )
    }


    /**
     * 支持传入多个View 控制显示隐藏
     */
    private fun setViewVisibility(visible: Boolean, vararg views: View?) {
        if (views.isNotEmpty()) {
            for (view in views) {
                view?.visibility = if (visible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        } else {
            PlaceOrderReporter.logOrderError("", "", "")
        }
    }

    /**
     * 震动和阴影
     */
    private fun shadLayout(isShadow: Boolean) {
        isShadowLayout = isShadow
        order_battery_shadowLayout.setShadowColor(
            Color.parseColor(
                if (isShadow)
                    ""
                else
                    ""
            )
        )
        order_battery_shadowLayout.setIsShadowed(isShadow)
        if (isShadow) {
            order_battery_shadowLayout.startAnimation(
                AnimationUtils.loadAnimation(mContext, cn.DorteMex.android.R.anim.translate_checkbox)
            )
            systemCheckboxSimple(mContext, 60)
        } else {
            vibrator?.cancel()
        }
    }


    /**
     *  不可下单提示
     */
    private fun showMessageDialog(tipMessage: String?) {
        if (TextUtil.isBlankText(tipMessage)) {
            PlaceOrderReporter.logOrderInfo("", "", "")
            return
        }

        onDialogDismiss()

        dialog = ExplainSingleDialog.Builder(mContext, cn.DorteMex.android.R.layout.explain_dialog_g).let {
            it.title = ""
            it.content = tipMessage
            it.build()
        }

        if (dialog != null && isAdded) {
            dialog?.show()
        }
    }

    private fun showOrderDialog(orderSuccess: Int, orderID: String) {
        dialog?.dismiss()
        val message: String =
            if (orderSuccess == 0) "" else "下单成功,请去支付!"
        dialog = Dialog(mContext, cn.dortemex.kf.R.style.MyDialogStyleBottomtishi)
        dialog?.apply {
            setCanceledOnTouchOutside(false)
            setContentView(cn.DorteMex.android.R.layout.order_over_dialog)
            val tv_tips =
                findViewById<TextView>(cn.dortemex.kf.R.id.tv_tips)
            tv_tips.text = message
            show()
        }
        val msg = getHandler().obtainMessage(INSTALL_ORDER_SUCCESS).apply { arg1 = orderSuccess; obj = orderID }
        getHandler().sendMessageDelayed(msg, HANDLE_TIME.toLong())
    }


    /**
     * 设置选择蓄电池预计服务时间事件
     */
    private fun startBatteryTimeDialog() {
        if (TextUtils.equals("Battery", orderType)) {
            OrderTrackReporter.setViewOrderType(battery_confirm_parent, "")
        }
        userExpectedTimeConfig?.let {
            if (it.isEnable != 0) {
                if (battery_confirm_parent.visibility == View.VISIBLE) {
                    OrderTrackReporter.trackClickElementAction(
                        "placeOrder_battery_expect_service_time", true, "click"
                    )
                }
            }
        }
        advanceTimeDialog?.dismiss()
        advanceTimeDialog = null
        presenter?.selectAddress(mContext as BaseRxActivity, getRequestBean())
    }


    /**
     * 优惠券点击事件
     */
    private fun startConPonActivity() {
        val cental = Bundle()
        if (goodsInfo != null) {
            val intent =
                Intent()
            intent.setClass(mContext, OrderInfoCouponActivity::class.java)
            doTuHuLogClick("", "orderconfirm_click")
            if (!isDefaultSelected) {
                cental.putString("couponId", "")
            } else {
                cental.putString("couponId", couPonPkId)
            }
            cental.putString("TypeClass", "Batter")
            cental.putBoolean("isInstall", false)
            cental.putString("orderType", orderType)
            cental.putInt("TotalItem", totalItem)
            cental.putInt("payMethod", 1)
            cental.putInt("AvailableCount", availableCount)
            cental.putSerializable("OrderGoods", goodsInfo as Serializable?)
            intent.putExtras(cental)
            startActivityForResult(intent, RESULT_CODE_COUPON)
        }
    }

    /**
     * 发票点击事件
     */
    private fun startInvoiceActivity() {
        val intent = Intent(mContext, InvoiceActivity::class.java)
        intent.putExtra("order", "order")
        invoice?.let {
            intent.putExtra("invoiceOrderData", it)
        }
        startActivityForResult(intent, RESULT_CODE_INVOICE)
    }

    /**
     * 下单成功
     */
    private fun startOrderSuccess(msg: Message) {
        if (!isAdded) {
            PlaceOrderReporter.logOrderInfo(
                "", "下单完成并跳转:页面没被添加", ""
            )
            return
        }
        dialog?.dismiss()
        val payorder = Intent()
        payorder.setClass(mContext, PayOrderConfirm::class.java)
        payorder.putExtra("OrderID", msg.obj as String)
        payorder.putExtra("orderInfoType", "")
        payorder.putExtra("pageReferSoure", "orderConfirm")
        startActivity(payorder)
        (mContext as BaseRxActivity).finish()
    }


    /**
     * 下单
     */
    @SuppressLint("SimpleDateFormat")
    private fun startSubmit() {
        val bean = CreateOrderRequest()
        bean.user_name = address?.consignees
        bean.user_phone = address?.cellphone
        bean.goodsInfo = goodsInfo
        bean.couponBean = couponBean
        bean.invoice = invoice
        bean.car = car
        address?.remark = editAddressNotes.text.toString()
        bean.address = address
        bean.orderType = orderType
        bean.BookType = 3
        bean.payMethod = 4
        bean.proofId = TextUtil.nullToEmpty(couPonPkId)
        userExpectedTimeConfig?.let {
            if (!(TextUtil.isBlankText(advanceTimeValue))) {
                bean.extExpectTimeValue = advanceTimeValue
            }
            if (!(TextUtil.isBlankText(advanceStartTimeValue))) {
                bean.extExpectStartTimeValue = advanceStartTimeValue
            }
            bean.WhetherQuicklyService = isWhetherQuicklyService
        }

        bean.BookDatetime =
            DateUtil.formatCurrentTime(SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))

        presenter.selectInvoice(mContext as BaseRxActivity, bean)
    }
}
