package cn.DorteMex.Activity.OrderSubmit

import advance.AdvanceTimeListener
import app.misc.util.AnalyticsTracker
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.ordersubmit.callback.OrderSubmitCommonView
import cn.DorteMex.Activity.Address.AddAddressOnMapV3Activity
import cn.DorteMex.Activity.Address.CheckAddressActivity
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory
import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.Activity.OrderSubmit.bean.RetainPopupInfoData
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryServiceInfoConfig
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryServiceInfoData
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData
import cn.DorteMex.Activity.OrderSubmit.product.bean.ServiceGiftDeliveryData
import cn.DorteMex.Activity.forum.tools.view.ShadowLayout
import cn.DorteMex.Activity.invoice.bean.OrderInfoInvoiceData
import cn.DorteMex.domain.Address
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.CouponBean
import cn.DorteMex.domain.GoodsInfo
import cn.DorteMex.util.ActivityAnimUtil
import cn.DorteMex.util.LoadTimeObserver
import cn.DorteMex.util.PhoneValidator
import cn.DorteMex.util.TextUtil
import cn.DorteMex.view.notice.NoticeLayoutTextView
import cn.DorteMex.view.textview.IconFontTextView
import cn.DorteMex.weidget.THDesignCountDownTimerView
import cn.DorteMex.weidget.THDesignIconFontTextView
import cn.DorteMex.weidget.THDesignTextView
import cn.DorteMex.widget.TuhuMediumTextView
import cn.DorteMex.widget.TuhuRegularTextView
import cn.DorteMex.widget.advanceTime.AdvanceTimeDialog
import cn.DorteMex.widget.textview.PriceTextView
import cn.DorteMex.widget.textview.TuhuBoldTextView
import cn.dortemex.kf.R
import cn.dortemex.router.api.FilterRouterAtivityEnums
import com.alibaba.fastjson.JSONObject
import order.confirm.ConfirmLayoutListener
import app.order.contract.OrderSubmitContract
import customer.CustomerServiceHandler
import listener.OrderInfoConfirmListener
import app.monitor.PlaceOrderReporter
import org.json.JSONArray
import app.track3.OrderTrackReporter
import java.util.Calendar

class BatterOrderConfirmFragment : BaseOrderFragment<OrderSubmitContract.Presenter>(),
    OrderSubmitContract.Model,
    OrderSubmitCommonView,
    View.OnClickListener,
    AdvanceTimeListener,
    ConfirmLayoutListener {

    private val RESULT_CODE_ADDRESS = 111
    private val RESULT_CODE_COUPON = 112
    private val RESULT_CODE_INVOICE = 113
    private val INSTALL_GOODS_IMAGE = 115
    private val RESULT_CODE_SHADOW_LAYOUT = 114
    private val INSTALL_ORDER_SUCCESS = 116
    private val INSTALL_SCENE_MARKETING = 117
    private val HANDLE_TIME = 200
    private val USER_LAYOUT_SHOP = 1
    private val REQUEST_CODE_SEARCH_ADDRESS = 24
    private lateinit var order_confirm_integral_checkbox: SwitchCompat
    private lateinit var order_confirm_merge_user_area_coupon_parent: RelativeLayout
    private lateinit var order_confirm_merge_user_area_coupon_icon: IconFontTextView
    private lateinit var txt_coupon_prices: TuhuRegularTextView
    private lateinit var order_confirm_bottom_order_buy: TuhuBoldTextView
    private var address: Address? = null

    private var isForCity = false
    private var isFirstJoin = true
    private var operationHistory: MutableList<Int> = ArrayList()
    private var userInfo: Address = Address()
    private var mBatteryServiceInfoData: BatteryServiceInfoData? = null
    private var expressPrice = 0.0
    private var servicePidPrices: JSONArray? = null
    private var isShowFactoryIcon = false
    private var userExpectedTimeConfig: BatteryServiceInfoConfig? = null
    private var dialog: Dialog? = null
    private var abOrderingRoute = 0
    private var activityId: String? = null
    private lateinit var addressEditIcon: THDesignIconFontTextView
    private var advanceStartTimeValue: String? = null
    private var advanceTimeDialog: AdvanceTimeDialog? = null
    private var advanceTimeValue: String? = null
    private var availableCount = 0
    private lateinit var battery_confirm_parent: LinearLayout
    private lateinit var battery_time_parent: RelativeLayout
    private lateinit var battery_time_title: TextView
    private var car: PriviRaDetailModel? = null
    private lateinit var checkbox_icon: CheckBox
    private var confirmOrderDataItems: ServiceGiftDeliveryData? = null
    private var confirmUI: OrderConfirmUI? = null
    private lateinit var confirm_integral_parent: LinearLayout
    private var couPonPkId: String? = null
    private var couPonPrices = 0.0
    private var couponBean: CouponBean? = null
    private var customerHandler: CustomerServiceHandler? = null
    private var cutPrice = 0.0
    private lateinit var distributionModule: LinearLayout
    private lateinit var editAddressNotes: EditText
    private var goodsArray: JSONArray? = null
    private var goodsInfo: List<GoodsInfo>? = null
    private lateinit var icon_purchase: ImageView
    private lateinit var img_coupon: ImageView
    private lateinit var incentiveWordsContainer: LinearLayout
    private var inflateView: View? = null
    private var invoice: OrderInfoInvoiceData? = null
    private var isDefaultSelected = false
    private var isJustRefreshRetainPopupModule = false
    private var isShadowLayout = false
    private var isWhetherQuicklyService = false
    private var jumpFrequency = 0
    private lateinit var ll_order_super_vip: RelativeLayout
    private lateinit var lyt_purchase_Image: RelativeLayout
    private var mLoadTimeObserver: LoadTimeObserver? = null
    private var mModuleListener: ConfirmLayoutListener? = null
    private var mOrderArriveTimeData: OrderArriveTimeData? = null
    private var moduleLoadConducts: List<String>? = null
    private var orderType: String? = null
    private lateinit var order_battery_layout_parent: LinearLayout
    private lateinit var order_battery_shadowLayout: ShadowLayout
    private lateinit var order_confirm_battery_time: TextView
    private lateinit var order_confirm_battery_time_content: TextView
    private lateinit var order_confirm_battery_time_title: LinearLayout
    private lateinit var order_confirm_battery_times: TextView
    private lateinit var order_confirm_bottom_description_parent: LinearLayout
    private lateinit var order_confirm_bottom_total_coupon_price: TextView
    private lateinit var order_confirm_bottom_total_discount_content: TuhuRegularTextView
    private lateinit var order_confirm_bottom_total_discount_price: TuhuRegularTextView
    private lateinit var order_confirm_bottom_total_price: PriceTextView
    private lateinit var order_confirm_merge_user_area_parent: LinearLayout
    private lateinit var order_confirm_noticeText: NoticeLayoutTextView
    private lateinit var order_confirm_product_item_parent: LinearLayout
    private lateinit var order_coupon_price: TuhuMediumTextView
    private lateinit var order_deliveryFee_price: TuhuMediumTextView
    private lateinit var order_product_price: TuhuMediumTextView
    private lateinit var order_service_price: TuhuMediumTextView
    private lateinit var order_super_vip: TextView
    private lateinit var order_super_vip_price: TuhuMediumTextView
    private var orderinfoConfirmListener: OrderInfoConfirmListener? = null
    private var payPrice = 0.0
    private var pidPrices: JSONArray? = null
    private var productPrice = 0.0
    private var retainData: RetainPopupInfoData? = null
    private lateinit var rlyt_invoice_parent: LinearLayout
    private var servicePid: JSONArray? = null
    private var servicePrice = 0.0
    private var serviceTimeStatus: String? = null
    private var totalItem = 0
    private lateinit var tvAddressDetail: TextView
    private lateinit var tvAddressSelect: TextView
    private lateinit var tvAddressSelectIcon: IconFontTextView
    private lateinit var tvIncentiveWords: THDesignTextView
    private lateinit var tvLandMark: TextView
    private lateinit var tvUserName: TextView
    private lateinit var tvUserPhone: TextView
    private lateinit var tv_coupon_countdown: THDesignCountDownTimerView
    private lateinit var tv_coupon_countdown_group: LinearLayout
    private lateinit var tv_coupon_countdown_name: THDesignTextView
    private lateinit var txt_confirm_describe: TextView
    private lateinit var txt_coupon_name: TextView
    private lateinit var txt_integral_content: TuhuRegularTextView
    private lateinit var txt_integral_content_icon: IconFontTextView
    private lateinit var txt_integral_name: TuhuBoldTextView
    private lateinit var txt_invoice_name: TextView
    private lateinit var txt_main_manHourFee: TextView
    private lateinit var txt_pay_type_arrow: IconFontTextView
    private lateinit var userAddressInfo: RelativeLayout
    private lateinit var userInfoContainer: LinearLayout
    private var vibrator: Vibrator? = null
    private lateinit var view_line: View
    private var pid: String = ""
    private var serviceId: String = ""
    private var proofScene = 1



    /**
     * Passes the current address, when there is one, as the starting point for the map picker,
     * together with the first product pid and the first install service pid, so the picker can
     * work with the same items. Each extra is added only when its source is present.
     */
    private fun changeAddress() {
        val intent = Intent(getContext(), AddAddressOnMapV3Activity::class.java)
        if (address != null) {
            intent.putExtra("city", address?.city)
            intent.putExtra("district", address?.district)
            intent.putExtra("province", address?.province)
            intent.putExtra("address", address?.addressDetail)
            // lat and lng are converted to Double here; a value that cannot be parsed would throw
            // at this point.
            intent.putExtra("lat", address?.lat?.toDouble())
            intent.putExtra("lng", address?.lng?.toDouble())
            intent.putExtra("pointText", address?.addressName)
        }
        if (confirmOrderDataItems != null) {
            // The emptiness check reads products, while the value is taken from Products[0]; this
            // only works if both refer to the same list.
            if (!confirmOrderDataItems?.products.isNullOrEmpty()) {
                intent.putExtra(
                    "pid",
                    confirmOrderDataItems!!.Products[0].pid
                )
            }
            if (!confirmOrderDataItems?.installServices.isNullOrEmpty()) {
                intent.putExtra(
                    "serviceId",
                    confirmOrderDataItems?.installServices?.get(
                        0
                    )!!.pid
                )
            }
        }

        startActivityForResult(intent, REQUEST_CODE_SEARCH_ADDRESS)
    }

    /**
     * 切换地址回调处理
     */
    private fun changeAddressMessage(data: Intent?) {
        // A null result, or one with no extras, is logged and ignored, leaving the current address
        // and service time unchanged.
        if (data == null || data.extras == null) {
            PlaceOrderReporter.logOrderInfo("蓄电池", "切换地址回调：数据为空", "")
            return
        }
        // ResultType 1 means the chosen region needs a different flow: this screen returns the
        // data to its caller, finishes, and opens the battery product page for the new province,
        // city and district. The extra keys read here ("Provice", "City", "District") differ in
        // spelling and case from the keys written into args, so both must be kept as they are.
        if (data.getIntExtra("ResultType", 0) == 1 && isAdded) {
            // The !! relies on isAdded having been checked on the same condition, so the fragment
            // is attached to an activity here.
            getActivity()!!.setResult(Activity.RESULT_OK, data)
            getActivity()!!.finish()
            val args = Bundle()
            args.putString(
                "province",
                data.getStringExtra(
                    "Provice"
                )
            )
            args.putString(
                "city",
                data.getStringExtra(
                    "City"
                )
            )
            args.putString(
                "district",
                data.getStringExtra(
                    "District"
                )
            )
            RouteFactory.buildRoute(
                FilterRouterAtivityEnums.StorageBatteryActivity,
                args
            )
                .start(activity)
        } else {
            // A missing or non-Address "address" extra leaves address null, so the receiver checks
            // in checkInput() report incomplete details instead of throwing.
            address = data.getSerializableExtra("address") as? Address
            // Module conducts are refreshed with the default-address key first, applied, then
            // requested again for the change-address key; this order matters because
            // setModuleConducts() acts on whatever the first lookup stored.
            getModuleConducts("DEFAULT_ADDRESS_INFO")
            setModuleConducts()
            getModuleConducts("CHANGE_ADDRESS_INFO")
            //服务时间重新获取服务时间
            order_confirm_battery_time_title.visibility = View.GONE
            advanceTimeValue = null
            advanceStartTimeValue = null
            order_confirm_battery_times.text = "去选择"
            order_confirm_battery_times.setTextColor(resources.getColor(R.color.ued_red6))
            // Available service times are fetched again for the new address after the old
            // selection has been reset.
            getGetOptionalsForTireOrderProduct()
        }
    }

    /**
     * 跳转至CheckAddressActivity页面选择收货人信息
     */
    private fun changeReceiveNameMessage() {

        AnalyticsTracker.trackClickWithTrack(
            "battery_Contact_information",
            "a1.b563.c360.d404.clickElement"
        )

        val intent = Intent()
        val bundle = Bundle()
        intent.setClass(mContext, CheckAddressActivity::class.java)
        // nullToEmpty turns a missing address id into an empty one, so the picker starts with no
        // selection.
        bundle.putString("AddressID", TextUtil.nullToEmpty(address?.addressID))
        bundle.putBoolean("isChange", false)
        bundle.putString("addressType", "less")
        bundle.putString("orderType", orderType)
        bundle.putString("OrderConfirmUI", "OrderConfirmUI")
        intent.putExtras(bundle)
        ActivityAnimUtil.setPendingTransition(R.anim.push_left_in, R.anim.push_left_out)
        // The result returns under USER_LAYOUT_SHOP, which is the value 1.
        startActivityForResult(intent, this.USER_LAYOUT_SHOP)
    }

    /**
     * Checks run in a fixed order and only the first failure is shown: receiver name and phone,
     * phone format, full address, expected service time (only when the config has isEnable == 1),
     * and finally the service-description checkbox. Returns true only when every check passes.
     */
    private fun checkInput(): Boolean {
        if (TextUtil.isBlankText(address?.consignees)
            || TextUtil.isBlankText(address?.cellphone)
        ) {
            showMessageDialog("请填写收货人信息")
        } else if (!PhoneValidator.isMobileNumber(address?.cellphone)) {
            showMessageDialog("请输入正确的11位手机号码")
        } else if (TextUtil.isBlankText(address?.province)
            || TextUtil.isBlankText(address?.city)
            || TextUtil.isBlankText(address?.district)
            || TextUtil.isBlankText(address?.addressDetail)
        ) {
            showMessageDialog("您的地址信息不完善")
        } else if (userExpectedTimeConfig != null && userExpectedTimeConfig!!.isEnable == 1
            && TextUtil.isBlankText(advanceTimeValue)
        ) {
            showMessageDialog("请选择期望服务时间")
        } else if (!checkbox_icon.isChecked) {
            // An unchecked service description shows no dialog; instead it highlights the shadow
            // layout and posts a RESULT_CODE_SHADOW_LAYOUT message after 500 ms.
            shadLayout(true)
            setThreadRunnable(RESULT_CODE_SHADOW_LAYOUT, 500)
        } else {
            // 所有验证均已通过

            return true
        }
        return false
    }

    /**
     * 服务说明已勾选时，取消阴影提示
     */
    private fun checkServiceDescribe() {
        // Resets the highlight only when one is showing and the box is now checked, restoring the
        // faint default shadow colour.
        if (isShadowLayout && checkbox_icon.isChecked) {
            isShadowLayout = false
            order_battery_shadowLayout.setShadowColor(Color.parseColor("#0A000000"))
        }
    }

    /**
     * 当天时间处理
     */
    private fun dayCalendarExtension(month: Int, day: Int): String {
        // Calendar.MONTH is zero-based, so 1 is added to compare with a one-based month; for
        // example, 15 March is month 2 in Calendar, giving 3. Only today's date gets the fast
        // home-visit text, every other date gets an empty string.
        return if (month == Calendar.getInstance()
                .get(Calendar.MONTH) + 1 && day == Calendar.getInstance()
                .get(Calendar.DAY_OF_MONTH)
        ) {
            "2小时内快速上门"
        } else {
            ""
        }
    }

    private fun doLogPlaceOrderPage(
        name: String?,
        list_skuArray: JSONArray?,
        listPid: JSONArray?,
        listPidPrice: JSONArray?,
        list_service_pid: JSONArray?,
        list_service_price: JSONArray?,
        list_skuPrice: JSONArray?
    ) {
        // Tracking is skipped and logged when confirmUI is null, so no submit event is sent before
        // the UI is bound.
        if (confirmUI == null) {
            PlaceOrderReporter.logOrderInfo(
                "蓄电池",
                "订单埋点(eventName=" + (name ?: "") + "):confirmUI为空",
                ""
            )
            return
        }
        // mContext is cast to BaseRxActivity without a check; the fragment must be hosted by such
        // an activity, or this throws ClassCastException.
        OrderTrackReporter.trackOrderSubmitWithLists(
            (mContext as BaseRxActivity),
            "",
            name,
            "蓄电池",
            "",
            "",
            "",
            0.0,
            0.0,
            address?.province,
            address?.city,
            list_skuArray,
            listPid,
            listPidPrice,
            list_service_pid,
            list_service_price,
            list_skuPrice
        )
    }

    /**
     * 订单日志
     */
    private fun doTuHuLogClick(eventName: String?, eventValue: String?) {

        val jsonObject = JSONObject()
        jsonObject["key"] = eventName
        setTuHuLogInstance(jsonObject, eventValue)
    }

}
