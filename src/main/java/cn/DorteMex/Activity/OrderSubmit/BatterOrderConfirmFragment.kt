/*
 * Runs a battery order confirmation page as a fragment. It asks the presenter for price and
 * service data, redraws page sections from the answers, collects address, contact, coupon, invoice
 * and expected service time through child screens and dialogs, and then submits the order. Section
 * redraws are queued: getModuleConducts replaces the pending key list, and setModuleConducts runs
 * each key and then empties the list, usually right after onLoadServiceInfoData stores fresh data.
 * Presenter results arrive in the onLoad callbacks, child screen results arrive in
 * onActivityResult, and delayed steps are posted as numbered messages to a handler that holds the
 * host activity.
 */
package cn.DorteMex.Activity.OrderSubmit

import advancetime.AdvanceTimeListener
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
import cn.DorteMex.util.PhoneUtil2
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
import handler.CustomerServiceHandler
import cn.DorteMex.Activity.OrderSubmit.Listener.OrderInfoConfirmListener
import app.monitor.PlaceOrderReporter
import org.json.JSONArray
import app.track3.OrderTrackReporter
import java.util.Calendar
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Message
import android.text.Editable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import app.coupon2.StringBuilderUtil
import app.ordersubmit.OrderSubmitPresenter
import app.view2.ViewFinder
import cn.DorteMex.Activity.Adapter.ImageDrawableUtil
import cn.DorteMex.Activity.OrderInfoAction.util.view.ExplainSingleDialog
import cn.DorteMex.Activity.OrderSubmit.bean.CreateOrderParentInfo
import cn.DorteMex.Activity.OrderSubmit.bean.KeepFatigueData
import cn.DorteMex.Activity.OrderSubmit.bean.KeepPopupInfoData
import cn.DorteMex.Activity.OrderSubmit.bean.NewChePinProducts
import cn.DorteMex.Activity.OrderSubmit.bean.OrderProductServices
import cn.DorteMex.Activity.OrderSubmit.orderModule.dialog.OrderSubmitKeepDialog
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinForCarProduct
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount
import cn.DorteMex.Activity.OrderSubmit.product.bean.UserExpectTimeData
import cn.DorteMex.Activity.OrderSubmit.product.bean.handleExpectTimeData
import cn.DorteMex.Activity.OrderSubmit.util.OrderSubmitTracker
import cn.DorteMex.Activity.battery.widget.BatterActivityDialog
import cn.DorteMex.Activity.forum.tools.KeyboardHeightObserver
import cn.DorteMex.Activity.invoice.InvoiceActivity
import cn.DorteMex.domain.OrderType
import cn.DorteMex.domain.TrieServices
import cn.DorteMex.domain.scene.ModuleActionList
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.TuHuLog
import cn.DorteMex.util.AppState
import cn.DorteMex.util.ClickUtil
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.TrackUtil
import cn.DorteMex.widget.CommonMainOptionAlertDialog
import cn.DorteMex.widget.advanceTime.bean.AdvanceTimeData
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.baseutility.util.LocationHelper
import cn.dortemex.kf.R as KfR
import cn.dortemex.util.DisplayUtil
import cn.dortemex.util.Util
import com.alibaba.fastjson.JSON
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import config.AppConfigHolder
import cn.DorteMex.ImageTarget
import java.io.Serializable
import java.math.BigDecimal
import java.text.SimpleDateFormat
import keyboard.KeyboardUtil
import listener.CouponDialogListener
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.observable.BaseObserverSchedulers
import net.tsz.afinal.common.service.OrderInfoAllLoadService
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import schedulers.RxSchedulers
import com.bumptech.glide.request.transition.Transition
import app.search.input.TextLengthLimitWatcher

/**
 * Acts as the presenter's view and as its own section redraw listener. onConfirmCreated sets
 * mModuleListener to this fragment, so each queued key ends in one of the
 * confirm...LayoutModuleListener methods below. It also receives clicks from the views wired in
 * initView and picks from the expected time dialog through AdvanceTimeListener.
 */
class BatterOrderConfirmFragment : BaseOrderFragment<OrderSubmitContract.Presenter>(),
    OrderSubmitContract.Model,
    OrderSubmitCommonView,
    View.OnClickListener,
    AdvanceTimeListener,
    ConfirmLayoutListener {

    /**
     * Request codes given to startActivityForResult and matched again in onActivityResult. Each
     * must differ from USER_LAYOUT_SHOP and REQUEST_CODE_SEARCH_ADDRESS, or a child screen's
     * result would reach the wrong handler.
     */
    private val RESULT_CODE_ADDRESS = 111
    private val RESULT_CODE_COUPON = 112
    private val RESULT_CODE_INVOICE = 113
    /**
     * INSTALL_GOODS_IMAGE, RESULT_CODE_SHADOW_LAYOUT, INSTALL_ORDER_SUCCESS and
     * INSTALL_SCENE_MARKETING are handler message codes, not request codes.
     * handleWeakReferenceMessage maps them as follows: 115 builds the product list, 114 removes
     * the agreement highlight, 116 opens payment and 117 shows scene marketing.
     */
    private val INSTALL_GOODS_IMAGE = 115
    private val RESULT_CODE_SHADOW_LAYOUT = 114
    private val INSTALL_ORDER_SUCCESS = 116
    private val INSTALL_SCENE_MARKETING = 117
    /**
     * Base delay in milliseconds for posted messages. The product list build and the payment jump
     * wait 200 ms, and onLoadServiceInfoData doubles it to 400 ms for scene marketing.
     */
    private val HANDLE_TIME = 200
    /**
     * Request code for the contact picker opened in changeReceiveNameMessage. Its result is
     * applied by setResultCodeReceiverMessage.
     */
    private val USER_LAYOUT_SHOP = 1
    /**
     * Request code for the map address screen opened by changeAddress. Its result is applied by
     * changeAddressMessage.
     */
    private val REQUEST_CODE_SEARCH_ADDRESS = 24
    private lateinit var order_confirm_integral_checkbox: SwitchCompat
    private lateinit var order_confirm_merge_user_area_coupon_parent: RelativeLayout
    private lateinit var order_confirm_merge_user_area_coupon_icon: IconFontTextView
    private lateinit var txt_coupon_prices: TuhuRegularTextView
    private lateinit var order_confirm_bottom_order_buy: TuhuBoldTextView
    /**
     * Current delivery address. getRequestBean and startSubmit read it into every request,
     * checkInput validates it, and the address screens replace it. Its contact fields are
     * overwritten from userInfo each time the address section redraws.
     */
    private var address: Address? = null

    private var isForCity = false
    /**
     * Stays true until the first full service info response. That response reveals the address
     * section and seeds userInfo from the default contact, and this happens only once per fragment
     * instance.
     */
    private var isFirstJoin = true
    /**
     * Operation types confirmed in the retain dialog. onShowDetainUserDialog appends to this list
     * and getRequestBean sends the whole list with every request. The shown code only ever adds
     * entries.
     */
    private var operationHistory: MutableList<Int> = ArrayList()
    /**
     * Contact name, phone and address ID. confirmAddressLayoutModuleListener copies these onto
     * address on every redraw, so a contact picked on the contact screen survives later address
     * changes.
     */
    private var userInfo: Address = Address()
    /**
     * Latest price and service response, which every section redraw reads. It is replaced on each
     * onLoadServiceInfoData call that arrives while the fragment is added, including retain-only
     * refreshes.
     */
    private var mBatteryServiceInfoData: BatteryServiceInfoData? = null
    private var expressPrice = 0.0
    private var servicePidPrices: JSONArray? = null
    private var isShowFactoryIcon = false
    /**
     * Expected service time settings. A null value hides the time section, isEnable 0 hides the
     * picker row and clears any chosen time, and isEnable 1 makes a chosen time required in
     * checkInput.
     */
    private var userExpectedTimeConfig: BatteryServiceInfoConfig? = null
    /**
     * Single slot shared by the message dialog, the order placed dialog and the retain dialog.
     * Each of the three paths dismisses what is in the slot before putting its own dialog there,
     * so only the newest one is tracked.
     */
    private var dialog: Dialog? = null
    /**
     * Ordering route from the service info response. This fragment stores it and does not read it
     * elsewhere.
     */
    private var abOrderingRoute = 0
    private var activityId: String? = null
    private lateinit var addressEditIcon: THDesignIconFontTextView
    /**
     * Start value and full value of the chosen service time, built in onAdvanceConfirm from the
     * date plus the slot's startValue and value. Both are cleared when the address changes or when
     * the time row is disabled.
     */
    private var advanceStartTimeValue: String? = null
    private var advanceTimeDialog: AdvanceTimeDialog? = null
    private var advanceTimeValue: String? = null
    private var availableCount = 0
    private lateinit var battery_confirm_parent: LinearLayout
    private lateinit var battery_time_parent: RelativeLayout
    private lateinit var battery_time_title: TextView
    private var car: PriviRaDetailModel? = null
    private lateinit var checkbox_icon: CheckBox
    /**
     * Product, install service and gift lists taken from mBatteryServiceInfoData.data. The product
     * list, the address screen extras and the factory ship tag are built from it.
     */
    private var confirmOrderDataItems: ServiceGiftDeliveryData? = null
    private var confirmUI: OrderConfirmUI? = null
    private lateinit var confirm_integral_parent: LinearLayout
    /**
     * Proof ID of the chosen coupon, sent as proofId on submit.
     * confirmPayMethodLayoutModuleListener resets it from the server's promotion info on each pay
     * method redraw, so the last redraw decides its value.
     */
    private var couPonPkId: String? = null
    private var couPonPrices = 0.0
    /**
     * Coupon sent as proofId by getRequestBean and as couponBean on submit. It is set from the
     * coupon screen's result and reset from promotionInfoModel on each pay method redraw.
     */
    private var couponBean: CouponBean? = null
    /**
     * Handler around the host activity, created in onAttach and, if still missing, in getHandler.
     * setThreadRunnable does nothing while it is null.
     */
    private var customerHandler: CustomerServiceHandler? = null
    private var cutPrice = 0.0
    private lateinit var distributionModule: LinearLayout
    private lateinit var editAddressNotes: EditText
    private var goodsArray: JSONArray? = null
    private var goodsInfo: MutableList<GoodsInfo>? = null
    private lateinit var icon_purchase: ImageView
    private lateinit var img_coupon: ImageView
    private lateinit var incentiveWordsContainer: LinearLayout
    private var inflateView: View? = null
    private var invoice: OrderInfoInvoiceData? = null
    /**
     * Whether the coupon response marked a default coupon. When false, the coupon screen opens
     * with an empty couponId instead of couPonPkId.
     */
    private var isDefaultSelected = false
    /**
     * Set when the retain dialog is confirmed. The next service info response then only stores
     * data, route and retain info and skips every section redraw, and that response clears the
     * flag.
     */
    private var isJustRefreshRetainPopupModule = false
    /**
     * Whether the agreement card is highlighted. checkServiceDescribe removes the highlight only
     * while this is true and the box is checked.
     */
    private var isShadowLayout = false
    /**
     * True when the picked time slot has extension text. It is sent as WhetherQuicklyService on
     * submit only when a time config exists.
     */
    private var isWhetherQuicklyService = false
    /**
     * Value of AppState.screenHeight after getBundleInstance increments it. It is sent as
     * frequency with every request built by getRequestBean.
     */
    private var jumpFrequency = 0
    private lateinit var ll_order_super_vip: RelativeLayout
    private lateinit var lyt_purchase_Image: RelativeLayout
    private var mLoadTimeObserver: LoadTimeObserver? = null
    /**
     * Receiver of section redraws, set to this fragment in onConfirmCreated. While it is null,
     * every conduct key runs nothing.
     */
    private var mModuleListener: ConfirmLayoutListener? = null
    private var mOrderArriveTimeData: OrderArriveTimeData? = null
    /**
     * Pending section keys. getModuleConducts replaces this list as a whole and setModuleConducts
     * drains it.
     */
    private var moduleLoadConducts: MutableList<String>? = null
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
    /**
     * Retain popup and fatigue report data from the last service info response.
     * onShowDetainUserDialog reads it when the user tries to leave.
     */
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
    /**
     * Product pids of the current order, joined with semicolons by setGoodsProducts. It is passed
     * to the factory ship tag tracking in the expected time section.
     */
    private var pid: String = ""
    /**
     * Pid of the first install service, set by setGoodsProducts only when that pid is not empty.
     * An empty pid keeps the previous value.
     */
    private var serviceId: String = ""
    /**
     * Coupon scene sent with each request. It starts at 1, the coupon screen sets 1 or 2 depending
     * on its Quan flag, and a click or close on the scene marketing dialog sets 3.
     */
    private var proofScene = 1



    /**
     * Opens the map address screen. It sends the current region, detail, coordinates and landmark
     * when an address exists, and the first product pid and first install service pid when the
     * service data has them. The result returns under REQUEST_CODE_SEARCH_ADDRESS.
     */
    private fun changeAddress() {
        val intent = Intent(getContext(), AddAddressOnMapV3Activity::class.java)
        if (address != null) {
            intent.putExtra("city", address?.city)
            intent.putExtra("district", address?.district)
            intent.putExtra("province", address?.province)
            intent.putExtra("address", address?.addressDetail)
            intent.putExtra("lat", address?.lat?.toDouble())
            intent.putExtra("lng", address?.lng?.toDouble())
            intent.putExtra("pointText", address?.addressName)
        }
        // Without service data the screen opens with the address extras only.
        if (confirmOrderDataItems != null) {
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

        // The result is handled by changeAddressMessage through onActivityResult.
        startActivityForResult(intent, REQUEST_CODE_SEARCH_ADDRESS)
    }

    /**
     * 切换地址回调处理
     */
    private fun changeAddressMessage(data: Intent?) {
        // Without an intent or its extras there is nothing to apply, so the method only logs and
        // returns.
        if (data == null || data.extras == null) {
            PlaceOrderReporter.logOrderInfo("蓄电池", "切换地址回调：数据为空", "")
            return
        }
        // ResultType 1 with the fragment added passes the intent back to the caller, finishes this
        // page and opens the battery screen. That screen receives the province read from the
        // Provice extra, together with the City and District extras.
        if (data.getIntExtra("ResultType", 0) == 1 && isAdded) {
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
            // Any other result takes the returned address, which may be null, and draws the
            // address section at once through the queue.
            address = data.getSerializableExtra("address") as? Address
            getModuleConducts("DEFAULT_ADDRESS_INFO")
            setModuleConducts()
            // Queued after setModuleConducts has drained the first key, so the remaining sections
            // redraw only when the price refresh at the end of this branch is handled.
            getModuleConducts("CHANGE_ADDRESS_INFO")
            //服务时间重新获取服务时间
            order_confirm_battery_time_title.visibility = View.GONE
            // Clearing both time values makes checkInput demand a new pick when time is required.
            // The row text returns to its red choose prompt.
            advanceTimeValue = null
            advanceStartTimeValue = null
            order_confirm_battery_times.text = "去选择"
            order_confirm_battery_times.setTextColor(resources.getColor(R.color.ued_red6))
            // Refreshes prices for the new address. The queued CHANGE_ADDRESS_INFO key runs when
            // the response calls setModuleConducts.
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
        // The current address ID, or empty text when there is none, is passed to the contact
        // screen along with the order type.
        bundle.putString("AddressID", TextUtil.nullToEmpty(address?.addressID))
        bundle.putBoolean("isChange", false)
        bundle.putString("addressType", "less")
        bundle.putString("orderType", orderType)
        bundle.putString("OrderConfirmUI", "OrderConfirmUI")
        intent.putExtras(bundle)
        ActivityAnimUtil.setPendingTransition(R.anim.push_left_in, R.anim.push_left_out)
        // The picked contact comes back to setResultCodeReceiverMessage.
        startActivityForResult(intent, this.USER_LAYOUT_SHOP)
    }

    /**
     * Validates in a fixed order and stops at the first failure: contact name and phone, phone
     * format, the four address parts, a required service time, then the agreement box. Every
     * failure except the last shows a message dialog. Returns true only when all checks pass.
     */
    private fun checkInput(): Boolean {
        if (TextUtil.isBlankText(address?.consignees)
            || TextUtil.isBlankText(address?.cellphone)
        ) {
            showMessageDialog("请填写收货人信息")
        } else if (!PhoneUtil2.isMobileNumber(address?.cellphone)) {
            showMessageDialog("请输入正确的11位手机号码")
        } else if (TextUtil.isBlankText(address?.province)
            || TextUtil.isBlankText(address?.city)
            || TextUtil.isBlankText(address?.district)
            || TextUtil.isBlankText(address?.addressDetail)
        ) {
            showMessageDialog("您的地址信息不完善")
        } else if (userExpectedTimeConfig != null && userExpectedTimeConfig!!.isEnable() == 1
            && TextUtil.isBlankText(advanceTimeValue)
        ) {
            // A time is required only when isEnable is exactly 1. Other nonzero values show the
            // picker row without blocking submit.
            showMessageDialog("请选择期望服务时间")
        } else if (!checkbox_icon.isChecked) {
            // An unchecked box shakes and highlights the agreement card with a short vibration. A
            // message posted for 500 ms later removes the highlight again.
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
        // Clears the highlight once the box is checked, which can happen before the 500 ms removal
        // message arrives.
        if (isShadowLayout && checkbox_icon.isChecked) {
            isShadowLayout = false
            order_battery_shadowLayout.setShadowColor(Color.parseColor("#0A000000"))
        }
    }

    /**
     * 当天时间处理
     */
    private fun dayCalendarExtension(month: Int, day: Int): String {
        // Calendar months are zero-based, hence the +1 for the one-based month argument. For month
        // 3 it returns the same-day fast visit label only when today is in the third month and on
        // the given day. Any other date returns empty text.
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
        // Tracking needs the host set as confirmUI. The host is also cast to BaseRxActivity for
        // the report, and the province and city come from the current address.
        if (confirmUI == null) {
            PlaceOrderReporter.logOrderInfo(
                "蓄电池",
                "订单埋点(eventName=" + (name ?: "") + "):confirmUI为空",
                ""
            )
            return
        }
        OrderTrackReporter.trackPlaceOrderOptional(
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

        // Puts eventName in a JSON object under key, then logs a page event that uses eventValue
        // as the event name.
        val jsonObject = JSONObject()
        jsonObject["key"] = eventName
        setTuHuLogInstance(jsonObject, eventValue)
    }


    private fun initData() {
        // Sets up the notice view before any arrival time data can be drawn into it.
        order_confirm_noticeText.initView(mContext)
        // Limits the delivery note to 30 characters through TextLengthLimitWatcher. The example
        // hint shows only while the field is empty.
        editAddressNotes.addTextChangedListener(object : TextLengthLimitWatcher(editAddressNotes, 30) {
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s)) {
                    editAddressNotes.hint = "例如地下车库负一层"
                } else {
                    editAddressNotes.hint = null
                }
            }
        })
        // Keyboard visibility toggles the note's edit icon and cursor.
        setKeyBoardListener()
    }

    /**
     * Builds the request shared by the price refresh, expected time config, time picker and coupon
     * calls. As a side effect it copies the note field into address.remark. payMethod is fixed at
     * 4, and the coupon proof, scene, car, operation history and frequency come from fields.
     */
    private fun getRequestBean(): CreateOrderRequest {
        val request = CreateOrderRequest()
        request.orderType = orderType
        request.goodsInfo = goodsInfo
        address?.remark = editAddressNotes.text.toString()
        request.address = address
        request.province = address?.province
        request.city = address?.city
        request.district = address?.district
        // Blank region IDs become -1, and others go through parseIntegerSafe. A cityID of 321
        // gives 321, and an empty one gives -1.
        request.cityId = if (TextUtils.isEmpty(address?.cityID)) -1 else TextUtil.parseIntegerSafe(address?.cityID)
        request.provinceId = if (TextUtils.isEmpty(address?.provinceID)) -1 else TextUtil.parseIntegerSafe(address?.provinceID)
        request.districtId = if (TextUtils.isEmpty(address?.districtID)) -1 else TextUtil.parseIntegerSafe(address?.districtID)
        request.payMethod = 4
        request.proofId = couponBean?.proofId
        request.proofScene = proofScene
        request.car = car
        request.operationHistory = operationHistory
        request.frequency = jumpFrequency
        return request
    }

    /**
     * Maps one product to the order goods form, and returns an empty GoodsInfo for a null product.
     * The pid is split on the | character.
     */
    private fun getGoodsInfo(goods: NewChePinProducts?): GoodsInfo {
        val info = GoodsInfo()
        if (goods != null) {
            info.orderNum = goods.num.toString() + ""
            info.orderTitle = TextUtil.nullToEmpty(goods.name)
            // A blank pid is logged as an error and leaves both IDs empty.
            if (goods.pid.isNullOrBlank()) {
                PlaceOrderReporter.logOrderError(orderType ?: OrderType.Battery.toString(), "赠品Pid为空", "")
                info.productID = ""
                info.variantID = ""
            } else {
                // P1|V1 gives product P1 and variant V1. A pid with no | gives product P1 and an
                // empty variant.
                val pidArray = goods.pid!!.split("|")
                try {
                    if (pidArray.size > 1) {
                        info.productID = if (pidArray[0] == null) "" else pidArray[0] + ""
                        info.variantID = if (pidArray[1] == null) "" else pidArray[1]
                    } else {
                        info.productID = if (pidArray[0] == null) "" else pidArray[0] + ""
                        info.variantID = ""
                    }
                } catch (e: Exception) {
                    DTReportAPI.reportException(e, null)
                    e.printStackTrace()
                }
            }
            info.orderPrice = TextUtil.nullToEmpty(goods.price)
            info.produteImg = TextUtil.nullToEmpty(goods.imageUrl)
            info.orderRemark = TextUtil.nullToEmpty(goods.remark)
            info.activityId = TextUtil.nullToEmpty(goods.activityId)
            info.marketingprice = TextUtil.nullToEmpty(goods.marketingPrice)
        }
        return info
    }

    /**
     * Prefixes the currency symbol resource to the plain-formatted number. getPriceStr below does
     * the same for a numeric string.
     */
    private fun getPrice(price: Double): String {
        return "${resources.getString(cn.dortemex.kf.R.string.RMB)}${TextUtil.formatNumberPlain(price)}"
    }

    private fun getPriceStr(price: String?): String {
        return "${resources.getString(cn.dortemex.kf.R.string.RMB)}${TextUtil.formatStringNumber(price)}"
    }

    @SuppressLint("SetTextI18n")
    private fun getInflateView(imageUrl: String?, productName: String?, prices: String?, count: Int?): View {
        // A missing image, name, price or count is logged, but the row is still built. A null
        // count shows as x-.
        if (imageUrl.isNullOrBlank() || productName.isNullOrBlank() || prices.isNullOrBlank() || count == null) {
            PlaceOrderReporter.logOrderError(orderType ?: OrderType.Battery.toString(), "商品信息关键数据为空", StringBuilder("imageUrl:").append(imageUrl
                    ?: "").append(" productName:").append(productName ?: "").append(" prices:").append(prices
                    ?: "").append(" count:").append(count ?: "").toString())
        }

        // Builds one product row from its own layout. Each call inflates a new view for the list
        // container.
        val view = View.inflate(mContext, R.layout.order_battery_goods_layout, null)
        val ivGoods = view.findViewById<ImageView>(R.id.order_battery_goods_image)

        // The placeholder drawable shows until the image loads or when the URL is empty.
        GlideImageLoader.withContext(mContext).loadWithPlaceholderRes(R.drawable.goods_external,
                TextUtil.nullToEmpty(imageUrl), ivGoods)

        view.findViewById<THDesignTextView>(R.id.order_battery_goods_title).text = TextUtil.nullToEmpty(productName)
        view.findViewById<THDesignTextView>(R.id.order_battery_goods_prices).text = "${resources.getString(cn.dortemex.kf.R.string.RMB)}${TextUtil.formatStringNumber(prices)}"
        view.findViewById<THDesignTextView>(R.id.order_battery_goods_prices_num).text = "x${count ?: "-"}"
        return view
    }


    private fun hasDetailAddressInfo(): Boolean {
        return !address?.addressDetail.isNullOrBlank()
    }

    /**
     * Builds one service or gift row. needShowRemark shows the question icon, which opens a
     * service note dialog when tapped. showGiftsTips shows the gift icon and makes a tap on the
     * row open the gift note dialog. shouldPayMoney controls the price text. The same giftsTips
     * text feeds both dialogs, with a fixed fallback when it is null, and a null count shows as
     * x0.
     */
    private fun getServicesView(serviceTitle: String?, serviceContent: String?, needShowRemark: Boolean, showGiftsTips: Boolean, shouldPayMoney: Boolean, marketingPrice: String?, count: Int?, giftsTips: String?): View {
        val serviceView = View.inflate(mContext, R.layout.order_confirm_battery_service_item, null)
        val mainView = serviceView.findViewById<RelativeLayout>(com.dortemex.android.bbs.R.id.lyt_parent)
        val mTvTitle = serviceView.findViewById<THDesignTextView>(cn.dortemex.kf.R.id.txt_title)
        val mTvContent = serviceView.findViewById<THDesignTextView>(cn.dortemex.kf.R.id.txt_content)
        val mTvPrice = serviceView.findViewById<THDesignTextView>(com.dortemex.android.bbs.R.id.txt_price)
        val mTvNum = serviceView.findViewById<THDesignTextView>(com.dortemex.android.bbs.R.id.txt_num)
        val mTvRemark = serviceView.findViewById<THDesignIconFontTextView>(R.id.txt_icon_remark)
        val mTvGiftTips = serviceView.findViewById<THDesignIconFontTextView>(R.id.txt_icon_gift_tips)
        mTvRemark.visibility= if (needShowRemark) View.VISIBLE else View.GONE
        mTvTitle.text = serviceTitle ?: ""
        mTvContent.text = serviceContent ?: ""
        mTvPrice.visibility = if (shouldPayMoney) View.VISIBLE else View.GONE
        mTvPrice.text = "¥${TextUtil.formatStringNumber(marketingPrice)}"
        mTvNum.text = "x${count ?: 0}"
        mTvGiftTips.visibility = if (showGiftsTips) View.VISIBLE else View.GONE
        // A tap on the row opens a dialog only when showGiftsTips is set. Taps are ignored while
        // ClickUtil reports a fast click.
        mainView.setOnClickListener {
            if (ClickUtil.isFastClick()) {
                return@setOnClickListener
            }
            //赠品说明
            if (showGiftsTips) {
                OrderSubmitTracker.reportElementClick("battery_giveaway")
                val activity1 = mContext as Activity
                val builder = BatterActivityDialog.Builder(activity1)
                builder.setContent(if (giftsTips == null) "赠品说明内容异常，具体信息请联系客服!" else giftsTips)
                builder.build().show()
            }
        }

        // The service note dialog has no close icon and a single confirm button.
        mTvRemark.setOnClickListener {
            if (ClickUtil.isFastClick()) {
                return@setOnClickListener
            }
            //备注说明
            OrderSubmitTracker.reportElementClick("battery_installation_cost")
            val builder = CommonMainOptionAlertDialog.Builder(mContext)
            builder.title = "服务说明"
            builder.content = if (giftsTips == null) "服务说明内容异常，具体信息请联系客服!" else giftsTips
            builder.confirmText = "我知道了"
            builder.setCloseVisible(false)
            val dialog = builder.create()
            dialog.show()
        }
        return serviceView
    }

    /**
     * Adds azf to totalPrice, then subtracts superVIP and operationSubTotal. After each step it
     * rounds to two places with mode 4, which is half up. For example, 100.005 plus 10 gives
     * 110.01, and subtracting 5.0 and 0.0 leaves 105.01.
     */
    private fun getListPrice(totalPrice: String, azf: String, superVIP: Double, operationSubTotal: Double): String {
        var listPrice = ""
        // Both string inputs must be numeric, or the BigDecimal constructor throws
        // NumberFormatException.
        listPrice += BigDecimal(totalPrice).add(BigDecimal(azf)).setScale(2, 4).toString()
        listPrice = BigDecimal(listPrice).subtract(BigDecimal(superVIP)).subtract(BigDecimal(operationSubTotal)).setScale(2, 4).toString() + ""
        return listPrice
    }

    /**
     * Replaces the pending keys with the given ones and discards any still queued. A call with no
     * keys leaves the queue unchanged. For example, a queue holding ALL followed by a call with
     * UPDATE_COUPON_DATA leaves only UPDATE_COUPON_DATA.
     */
    private fun getModuleConducts(vararg moduleConducts: String) {
        if (moduleConducts.isNotEmpty()) {
            // An empty or missing list gets a fresh ArrayList, and a filled one is cleared in
            // place.
            if (moduleLoadConducts == null || moduleLoadConducts!!.isEmpty()) {
                moduleLoadConducts = ArrayList()
            } else {
                moduleLoadConducts!!.clear()
            }
            moduleLoadConducts?.addAll(moduleConducts)
        }
    }

    /**
     * Sends the base request, marked as not install and page 1, through submitOrder3. It is called
     * after each full service info response.
     */
    private fun getCouPonOrderProduct() {
        val createOrderRequest = getRequestBean()
        createOrderRequest.isInstall = false
        createOrderRequest.pageIndex = 1
        createOrderRequest.province = address?.province
        createOrderRequest.city = address?.city
        presenter.submitOrder3(mContext as BaseRxActivity, createOrderRequest)
    }

    /**
     * Asks the presenter to refresh prices with the current request. Each caller queues its
     * section keys before calling this, so the keys run at the next setModuleConducts.
     */
    private fun getGetOptionalsForTireOrderProduct() {
        presenter.refreshPrice(mContext as BaseRxActivity, getRequestBean())

    }

    /**
     * Reads goods, car, order type and the initial address from the fragment arguments. A missing
     * entry leaves the matching field null.
     */
    private fun getBundleInstance() {
        if (arguments == null) {
            (mContext as Activity).finish()
        }
        this.goodsInfo = if (arguments!!.getSerializable("Goods") != null)
            arguments!!.getSerializable("Goods")
                    as MutableList<GoodsInfo> else null
        this.car = if (arguments!!.getSerializable("car") != null) arguments!!.getSerializable("car") as PriviRaDetailModel else null
        this.orderType = arguments!!.getString("orderType")
        this.address = if (arguments!!.getSerializable("address") != null) arguments!!.getSerializable("address") as Address else null
        // Increments AppState.screenHeight and stores the new value in jumpFrequency.
        this.jumpFrequency = ++AppState.screenHeight
    }

    /**
     * Acts only for order type Battery. It starts the load timer and sends the current request
     * through selectPayment. onLoadExpectTimeConfig and its failure callback stop the timer.
     */
    private fun expectTimeConfig() {
        if (this.orderType == "Battery") {
            mLoadTimeObserver?.start()
            this.presenter.selectPayment(this.mContext as BaseRxActivity, this.getRequestBean())
        }
    }

    /**
     * Creates the handler on first use when a context is available. The handler from onAttach is
     * returned when it already exists.
     */
    private fun getHandler(): CustomerServiceHandler {
        if (customerHandler == null) {
            if (mContext != null) {
                setWeakReferenceHandler(mContext)
            }
        }
        return customerHandler!!
    }

    /**
     * Creates the load timer, which forwards each measured duration to orderinfoConfirmListener if
     * one was set. It starts before the expected time config and the visible price load, and the
     * coupon and expected time callbacks end it.
     */
    private fun initTimeObserver() {
        mLoadTimeObserver = LoadTimeObserver().apply {
            setListener { duration ->
                orderinfoConfirmListener?.onLoadTimeObserver(duration)
            }
        }
    }

    /**
     * While the keyboard is up, the edit icon hides and the cursor shows. When the keyboard hides,
     * the icon returns and the note field loses focus and cursor. The context must be an Activity.
     */
    private fun setKeyBoardListener() {
        KeyboardHeightObserver.listen(
            context as Activity,
            object : KeyboardHeightObserver.KeyboardListener {
                override fun onKeyboardHidden(height: Int) {
                    addressEditIcon.setVisibility(View.VISIBLE)
                    editAddressNotes.clearFocus()
                    editAddressNotes.setCursorVisible(false)
                }

                override fun onKeyboardShown(height: Int) {
                    addressEditIcon.setVisibility(View.GONE)
                    editAddressNotes.setCursorVisible(true)
                }
            })

    }

    /**
     * Sets 12 dp side margins on the merged user area. The cast requires that area to sit inside a
     * LinearLayout.
     */
    private fun initUIStyleView() {
        order_confirm_merge_user_area_parent.apply {
            val lp = layoutParams as LinearLayout.LayoutParams
            lp.leftMargin = DisplayUtil.dpToPx(mContext, 12f)
            lp.rightMargin = DisplayUtil.dpToPx(mContext, 12f)
        }
    }

    /**
    安装服务说明
     */
    private fun installServiceDescribe() {
        // Opens the install terms page through the host. confirmUI must already be set by
        // onConfirmCreated.
        confirmUI!!.run {
            getWebViewDescribe(mContext,"https://res.example/StaticPage/instruction/indexGwxz.html")
        }
    }

    /**
     * Dismisses and forgets whatever dialog occupies the shared slot, so the next dialog starts
     * from an empty slot.
     */
    private fun onDialogDismiss() {
        if (dialog != null) {
            dialog?.dismiss()
            dialog = null
        }
    }

    /**
     * 1.场景营销弹窗
     * 2.场景营销弹窗确认
     * 3.场景营销弹窗关闭
     */
    private fun onSceneMarketing() {
        // Gives the host's scene coupon dialog a listener. isShowDialog lets the host show the
        // dialog only when isShowSceneMarket finds no other dialog open.
        confirmUI?.run {
            onSceneCouponDialogManager(orderType,object :CouponDialogListener{
                override fun onModuleAction(
                    action: String?,
                    actionList: ModuleActionList?,
                    desc: String?
                ) {
                    // A click or close sets proofScene to 3, replaces the queue with the coupon
                    // keys and refreshes prices. Other actions do nothing.
                    when(action) {
                        "click","close" -> {
                            this@BatterOrderConfirmFragment.proofScene = 3
                            this@BatterOrderConfirmFragment.getModuleConducts("UPDATE_COUPON_DATA")
                            this@BatterOrderConfirmFragment.getGetOptionalsForTireOrderProduct()
                        }
                        else -> {

                        }
                    }
                }

                override fun isShowDialog(): Boolean {

                    return this@BatterOrderConfirmFragment.isShowSceneMarket()

                }

                override fun onReceiveCoupon(orderType: String?) {
                }
            })
        }
    }


    //追踪
    private fun orderRecordTask(eventName: String?) {

        // Tracks a click with the region of the current address and the first goods entry's
        // product ID. A variant is appended after a |, so P1 and V1 give P1|V1. With no goods, the
        // product ID is null.
        val province = address?.province
        val city = address?.city
        val district = address?.district

        var productID: String? = null
        val goodsInfo = this.goodsInfo
        if (goodsInfo != null && !goodsInfo.isEmpty()) {
            productID = goodsInfo[0].productID
            val variantID = goodsInfo[0].variantID
            if (!TextUtils.isEmpty(variantID)) {
                productID += "|" + goodsInfo[0].variantID
            }
        }

        val componentUrl = "a1.b563.c1217.clickElement"

        AnalyticsTracker.trackClickElement(
            eventName, componentUrl, productID, province,
            city, district
        )
    }

    //选中地址样式调整
    private fun setAddressSelectStyle(isSelect: Boolean) {
        // A missing address shows the select label and a red icon, and a filled one hides the
        // label and greys the icon.
        if (isSelect) {
            tvAddressSelect.visibility = View.VISIBLE
            tvAddressSelectIcon.setTextColor(mContext.resources.getColor(R.color.ued_red6))
        } else {
            tvAddressSelect.visibility = View.GONE
            tvAddressSelectIcon.setTextColor(mContext.resources.getColor(R.color.ued_blackblue9))
        }
    }


    /**
     * Rebuilds goodsInfo and the tracking arrays from the service data's products and services.
     * The goods list keeps its identity but is cleared. The car model from the old first entry is
     * copied onto every new entry. The method does nothing when products is null or empty, and
     * nothing is added when goodsInfo was never set.
     */
    private fun setGoodsProducts(
        products: List<NewChePinProducts>?,
        services: List<OrderProductServices>?
    ) {
        if (products.isNullOrEmpty()) return

        // Saved before the list is cleared, because the new entries are built without a car model.
        var mGoodsInfos: PriviRaDetailModel? = null
        goodsInfo?.let {
            if (!it.isNullOrEmpty()) {
                mGoodsInfos =
                    if (it[0].getmPriviRaDetailModel() != null) it[0].getmPriviRaDetailModel() else null
            }
            it.clear()
        }

        // All four arrays start empty on each call, so repeated redraws do not pile up entries.
        goodsArray = JSONArray()
        servicePid = JSONArray()
        pidPrices = JSONArray()
        servicePidPrices = JSONArray()

        val size = products.size


        // 支持一次下多个商品，多个商品使用;分割
        var pid = StringBuilder()
        // For pids P1|V1 priced 99 and P2 priced 50, this loop gives goodsArray [P1|V1, P2],
        // pidPrices [P1|V1:99.0, P2:50.0] and pid P1|V1;P2.
        for (i in 0 until size) {
            val pro = products[i]

            val g = getGoodsInfo(pro)

            goodsInfo?.add(g)

            //拼接商品pids
            if (!TextUtil.isEmpty(pro.pid)) {
                // The last product gets no trailing semicolon. A product with an empty pid adds
                // nothing.
                pid.append(if (i == size - 1) pro.pid else pro.pid + ";")
            }

            val productID = TextUtil.nullToEmpty(g.productID)
            val variantID = TextUtil.nullToEmpty(g.variantID)
            // The tracked price is the order price parsed as a double.
            val price = TextUtil.parseDouble(g.orderPrice) //采用订单金额

            if (!TextUtil.isEmpty(productID)) {
                val sb = productID + if (TextUtil.isEmpty(variantID)) "" else "|$variantID"
                goodsArray?.put(sb)

                val price_sb = "$sb:$price"
                pidPrices?.put(price_sb)
            }
        }

        // Only the first install service is used. It is attached as TrieServices to the first
        // goods entry and added to the service tracking arrays.
        if (!goodsInfo.isNullOrEmpty() && !services.isNullOrEmpty()) {
            val packageService =
                services[0]

            val trieServices = TrieServices()

            trieServices.seriverQuantity = packageService.num.toString() + ""
            trieServices.productID =
                TextUtil.nullToEmpty(packageService.pid)
            trieServices.productName =
                TextUtil.nullToEmpty(packageService.name)
            trieServices.price =
                TextUtil.nullToEmpty(packageService.price)
            trieServices.productImage =
                TextUtil.nullToEmpty(packageService.imageUrl)
            trieServices.marketingPrice =
                TextUtil.nullToEmpty(packageService.marketingPrice)

            goodsInfo?.get(0)?.setmTrieServices(trieServices)

            //构建接口参数
            val servicePid_ =
                TextUtil.nullToEmpty(packageService.pid)
            servicePid?.put(servicePid_)

            // Each entry has the form pid:price, for example S1:30.0.
            val price_sb = TextUtil.nullToEmpty(servicePid_) + ":" + TextUtil.parseDouble(packageService.price)
            servicePidPrices?.put(price_sb)

            if (!TextUtil.isEmpty(servicePid_)) {
                serviceId = servicePid_
            }
        }
        // Copies the joined pids from the local builder, which shadows the field, into the field.
        this.pid = pid.toString()
        // The show page event is logged only when at least one product had a product ID.
        if (null != goodsArray && goodsArray!!.length() > 0) {
            doLogPlaceOrderPage(
                "showPlaceOrderPage",
                null,
                null,
                servicePid,
                goodsArray,
                pidPrices,
                servicePidPrices
            )
        }

        //  沿用原来goodsInfo的车型信息
        if (!goodsInfo.isNullOrEmpty() && mGoodsInfos != null) {
            for (i in goodsInfo?.indices ?: 0 .. 1) {
                goodsInfo!![i].setmPriviRaDetailModel(mGoodsInfos)
            }
        }
        // Builds the visible product list 200 ms later through the handler, via
        // confirmProductLayoutModule.
        setThreadRunnable(INSTALL_GOODS_IMAGE, HANDLE_TIME)
    }

        /**
         * Runs each pending key in order and then empties the queue, so one queue never runs the
         * same keys twice.
         */
        private fun setModuleConducts() {
            moduleLoadConducts?.let {
                for (conduct in it) {
                    setModuleLayoutByConduct(conduct)
                }
            }
            moduleLoadConducts?.clear()
        }

    /**
     * Maps a key to the sections it redraws, and does nothing for unknown or null keys. ALL and
     * CHANGE_ADDRESS_INFO differ only in the address section, which address changes draw
     * separately first. Neither key covers the expected time or notice sections, which
     * EXPECT_SERVICE_TIME and onLoadArriveTime drive.
     */
    private fun setModuleLayoutByConduct(conduct:String?) {
        when (conduct) {
            /** 所有模块调用 */
            "ALL" -> {
                mModuleListener?.confirmAddressLayoutModuleListener()
                mModuleListener?.confirmExcitationWordsLayoutModuleListener()
                mModuleListener?.confirmProductInfoLayoutModuleListener()
                mModuleListener?.confirmPayMethodLayoutModuleListener()
                mModuleListener?.confirmPriceDetailLayoutModuleListener()
                mModuleListener?.confirmServiceProcessLayoutModuleListener()
                mModuleListener?.confirmAgreementLayoutModuleListener()
                mModuleListener?.confirmButtonInfoLayoutModuleListener()
            }
            /** 切换地址后更新其余模块 */
            "CHANGE_ADDRESS_INFO" -> {
                mModuleListener?.confirmExcitationWordsLayoutModuleListener()
                mModuleListener?.confirmProductInfoLayoutModuleListener()
                mModuleListener?.confirmPayMethodLayoutModuleListener()
                mModuleListener?.confirmPriceDetailLayoutModuleListener()
                mModuleListener?.confirmServiceProcessLayoutModuleListener()
                mModuleListener?.confirmAgreementLayoutModuleListener()
                mModuleListener?.confirmButtonInfoLayoutModuleListener()
            }
            /** 仅更新默认地址信息（切换地址信息）*/
            "DEFAULT_ADDRESS_INFO" ->
                mModuleListener?.confirmAddressLayoutModuleListener()
            /** 仅更新预约时间*/
            "EXPECT_SERVICE_TIME" ->
                mModuleListener?.confirmExpectTimeLayoutModuleListener()
            /** 更新优惠相关数据*/
            "UPDATE_COUPON_DATA" -> {
                // The coupon key redraws only the sections that depend on the discount: pay
                // method, price detail and bottom bar.
                mModuleListener?.confirmPayMethodLayoutModuleListener()
                mModuleListener?.confirmPriceDetailLayoutModuleListener()
                mModuleListener?.confirmButtonInfoLayoutModuleListener()
            }
            else -> {
            }
        }
    }

    /**
     * Dispatches handler messages to the fragment that is passed in.
     */
    companion object {
        /**
         * 弱引用实例处理方法
         */
        private fun <T : BatterOrderConfirmFragment> handleWeakReferenceMessage(activity: T, msg: Message): Boolean {
            // A message runs only when the handler's referenced activity is alive, is a
            // BaseRxActivity, and the fragment is added.
            activity.customerHandler?.let {
                val activityReference = it.reference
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
                        // Returns true whenever the referenced activity exists, even when no case
                        // ran. Returns false otherwise.
                        return true
                    }
                }
            }
            return false
        }
    }

    /**
     * ResultType 1 with the fragment added passes the intent back and finishes the page. Otherwise
     * a returned address is drawn at once. With or without an address, the expected time config is
     * requested again.
     */
    private fun setResultCodeAddress(data: Intent) {
        val type = data.getIntExtra("ResultType", 0)
        if (type == 1 && isAdded) {
            activity!!.setResult(Activity.RESULT_OK, data)
            activity!!.finish()
        } else {
            val selectedAddress = data.getSerializableExtra("address") as? Address
            if (selectedAddress != null) { // 选择地址
                address = selectedAddress
                getModuleConducts("DEFAULT_ADDRESS_INFO")
                setModuleConducts()
            }
            // 选择地址后 -> 更新期望时间时间配置
            expectTimeConfig()
        }
    }


    /**
     * Applies the coupon screen's pick. Missing counts keep the current values, and couPonPkId
     * ends as the bean's proofId or empty text. The coupon sections are then queued and prices
     * refreshed.
     */
    private fun setResultCodeCoupon(data: Intent) {
        val isQuan = data.getBooleanExtra("Quan", false)
        couPonPkId = data.getStringExtra("couponId")
        totalItem = data.getIntExtra("TotalItem", totalItem)
        availableCount = data.getIntExtra("AvailableCount", availableCount)
        val bean = data.getSerializableExtra("couponBean") as? CouponBean
        // proofScene becomes 1 when Quan is true and 2 otherwise.
        proofScene = if (isQuan) 1 else 2
        couponBean = bean
        couPonPkId = bean?.proofId ?: ""
        // 优惠券
        getModuleConducts("UPDATE_COUPON_DATA")
        getGetOptionalsForTireOrderProduct()
    }

    /**
     * Keeps the returned invoice, or null when none came back. It is used for the next invoice
     * screen and for submit.
     */
    private fun setResultCodeInvoice(data: Intent) {
        invoice = if (data.extras?.getSerializable("invoice") != null) {
            data.extras?.getSerializable("invoice") as OrderInfoInvoiceData
        } else {
            null
        }
        txt_invoice_name.text = ""

    }

    /**
     * Copies the picked contact into both address and userInfo. The userInfo copy matters because
     * each address redraw overwrites the address contact from userInfo. A missing address extra
     * sets these fields to null.
     */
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
    private fun setTuHuLogInstance(jsonObject: JSONObject, eventName: String?) {
        // Logs a page event with the previous class name from the arguments. The arguments must
        // exist, or the !! throws.
        TuHuLog.getInstance().logPage(
            mContext,
            arguments!!.getString("previousClassName"),
            "BatteryOrderFragment",
            eventName,
            jsonObject.toString()
        )
    }


    /**
     * 支持传入多个View 控制显示隐藏
     */
    private fun setViewVisibility(visible: Boolean, vararg views: View?) {
        // Shows or hides each given view and skips null ones. A call with no views only logs.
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
        // Passing true highlights the agreement card, plays the shake animation and vibrates for
        // 60 ms. Passing false removes the highlight and stops any vibration. isShadowLayout
        // tracks the state for checkServiceDescribe.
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
        // Blank text only logs. Any other text replaces the dialog in the shared slot with an
        // explain dialog, which is shown only while the fragment is added.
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

    /**
     * Shows a bottom dialog that ignores outside taps. Its text is the go pay prompt for a nonzero
     * orderSuccess and empty for 0.
     */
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
        // After 200 ms, posts INSTALL_ORDER_SUCCESS with orderSuccess in arg1 and the order ID in
        // obj. startOrderSuccess reads obj as a String.
        val msg = getHandler().obtainMessage(INSTALL_ORDER_SUCCESS).apply { arg1 = orderSuccess; obj = orderID }
        getHandler().sendMessageDelayed(msg, HANDLE_TIME.toLong())
    }


    /**
     * 设置选择蓄电池预计服务时间事件
     */
    private fun startBatteryTimeDialog() {
        // Tracks the time row click when the config is not disabled and the section is visible. It
        // then drops any open time dialog and sends the current request through selectAddress. The
        // dialog itself is built in onLoadUserExpectTimeData.
        if (TextUtils.equals("Battery", orderType)) {
            OrderTrackReporter.setViewOrderType(battery_confirm_parent, "")
        }
        userExpectedTimeConfig?.let {
            if (it.isEnable() != 0) {
                if (battery_confirm_parent.visibility == View.VISIBLE) {
                    OrderTrackReporter.trackRequiredElementClick(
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
        // Opens the coupon screen only when goodsInfo exists. couponId is passed only when the
        // coupon response marked a default, and is empty text otherwise. The goods list, counts
        // and order type are sent along, and the pick returns to setResultCodeCoupon.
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
        // Passes any existing invoice so the invoice screen can show it. The result returns to
        // setResultCodeInvoice.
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
        // Runs from the handler after the order dialog. It opens payment confirmation with the
        // order ID from msg.obj and finishes the host. When the fragment is no longer added, it
        // only logs and leaves the host open.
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
        // Builds the create order request from the page state. BookType is 3, payMethod is 4, and
        // the proof ID is the current couPonPkId or empty text.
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
        // Expected time fields are set only when a time config exists. Each value is set only when
        // it is not blank.
        userExpectedTimeConfig?.let {
            if (!(TextUtil.isBlankText(advanceTimeValue))) {
                bean.extExpectTimeValue = advanceTimeValue
            }
            if (!(TextUtil.isBlankText(advanceStartTimeValue))) {
                bean.extExpectStartTimeValue = advanceStartTimeValue
            }
            bean.WhetherQuicklyService = isWhetherQuicklyService
        }

        // The booking time is the current time in yyyy-MM-dd HH:mm:ss form.
        bean.BookDatetime =
            DateUtil.formatCurrentTime(SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))

        // The request goes through selectInvoice. The buy button stays disabled until
        // onLoadCreateFailed enables it again.
        presenter.selectInvoice(mContext as BaseRxActivity, bean)
    }

    @SuppressLint("AutoDispose")
    private fun updateFatigueInfo(data: KeepFatigueData?) {
        // Posts the retain report as JSON on an IO thread. The response is ignored.
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val json = JsonUtil.toJson(data)
        val body = RequestBody.create(mediaType, json)
        RetrofitManager.getInstance(18)
            .createService(OrderInfoAllLoadService::class.java)
            .getReportFatigue(body)
            .subscribeOn(RxSchedulers.io())
            .compose(BaseObserverSchedulers.applySchedulers(activity))
            .subscribe(object : BaseObserver<Any?>() {
                override fun onResponse(isSuccess: Boolean, response: Any?) {
                }
            })
    }

    /**
     * 同意服务契约
     */
    fun agreeTheDialogTerms(isCheck: Boolean) {
        // Sets the agreement box from outside and clears the highlight when it becomes checked.
        checkbox_icon.isChecked = isCheck
        checkServiceDescribe()
    }

    /**
     * Draws the address section. It creates an empty address when none exists, then always copies
     * the contact from userInfo onto it. Without a name and phone, it shows a red add contact
     * prompt.
     */
    override fun confirmAddressLayoutModuleListener() {
        if (!isAdded) {
            PlaceOrderReporter.logOrderError(
                "蓄电池",
                "地址信息模块:页面未添加",
                ""
            )
            return
        }
        if (null == address) {
            address = Address()
        }
        isForCity = true
        address?.apply {
            cellphone = userInfo.cellphone
            consignees = userInfo.consignees
            addressID = userInfo.addressID
            val name = TextUtil.nullToEmpty(consignees)
            val phone = TextUtil.nullToEmpty(cellphone)
            if (name.isNullOrBlank() && phone.isNullOrBlank()) {
                // 保底
                tvUserName.text = "请添加收货人信息"
                tvUserName.setTextColor(ContextCompat.getColor(mContext, R.color.colorFF270A))
                tvUserPhone.visibility = View.GONE
            } else {
                tvUserName.text = name ?: ""
                tvUserPhone.text = phone ?: ""
                tvUserName.setTextColor(ContextCompat.getColor(mContext, R.color.ued_blackblue8))
                tvUserPhone.visibility = View.VISIBLE
            }
            // 地标信息
            val landMark = addressName
            // A blank landmark gets the on-site install hint. A landmark that is set is
            // overwritten by the choose address prompt below when there is no detail address.
            if (landMark.isNullOrBlank()) {
                tvLandMark.hint = "技师带货上门，请填写实际需要上门安装的地址"
            } else {
                tvLandMark.text = addressName
                tvLandMark.hint = ""
            }
            // 详细地址
            val hasDetailAddressInfo = hasDetailAddressInfo()
            // Without a detail address, the select style is shown. Otherwise the province, city,
            // district and detail are joined without separators.
            if (!hasDetailAddressInfo) {
                tvLandMark.text = "请选择上门安装地址"
                tvLandMark.hint = ""
                tvAddressDetail.visibility = View.GONE
                setAddressSelectStyle(true)
            } else {
                val sb = StringBuilder()
                sb.append(TextUtil.nullToEmpty(province))
                sb.append(TextUtil.nullToEmpty(city))
                sb.append(TextUtil.nullToEmpty(district))
                sb.append(TextUtil.nullToEmpty(addressDetail))
                val allAddress = sb.toString()
                tvAddressDetail.visibility = View.VISIBLE
                tvAddressDetail.text = allAddress
                setAddressSelectStyle(false)
            }
            // 采集埋点
            OrderSubmitTracker.reportAddressShow(hasDetailAddressInfo)
        }
    }

    /**
     * 契约服务模块
     */
    override fun confirmAgreementLayoutModuleListener() {
        // Draws the agreement line with the terms part in a second colour. A tap on this text
        // opens the terms page through onClick.
        val agree = "我已阅读，并同意"
        val dealer = "《安装服务条款》"
        val html =
            "<font color='#999999'>$agree</font><font color='#006CD9'>$dealer</font>"
        txt_confirm_describe.text = Html.fromHtml(html)
    }
    /**
     * Draws the bottom bar from mBatteryServiceInfoData. The service charge line appears only when
     * the charge is above 0, and the pay total comes from takeTotalPrice.
     */
    override fun confirmButtonInfoLayoutModuleListener() {
        order_confirm_bottom_total_price.setTextColor(mContext.getResources().getColor(R.color.colorFF270A))
        val serviceCharge = mBatteryServiceInfoData?.serviceCharge ?: 0.0
        if (serviceCharge > 0.0) {
            order_confirm_bottom_description_parent.visibility = View.VISIBLE
            order_confirm_bottom_total_coupon_price.text = getPrice(serviceCharge)
        } else {
            order_confirm_bottom_description_parent.visibility = View.GONE
        }
        // 实际支付价格
        val price: CharSequence? = getPriceStr(mBatteryServiceInfoData?.takeTotalPrice)
        order_confirm_bottom_total_price.text = price
        // 优惠价格
        val promotionTotalPrice = TextUtil.parseDoubleSafe(mBatteryServiceInfoData?.promotionTotalPrice)
        // The discount appears only when promotionTotalPrice parses to a value above 0. A missing
        // or unparsable value hides it.
        if (promotionTotalPrice > 0.0) {
            order_confirm_bottom_total_discount_price.text = getPrice(promotionTotalPrice)
            order_confirm_bottom_total_discount_content.visibility = View.VISIBLE
            order_confirm_bottom_total_discount_price.visibility = View.VISIBLE
        } else {
            order_confirm_bottom_total_discount_content.visibility = View.GONE
            order_confirm_bottom_total_discount_price.visibility = View.GONE
        }
    }

    override fun confirmExcitationWordsLayoutModuleListener() {
        // The incentive words row is shown and tracked with its type only when the words are not
        // blank.
        val words = mBatteryServiceInfoData?.excitationWords?.words
        if (!words.isNullOrBlank()) {
            incentiveWordsContainer.visibility = View.VISIBLE
            tvIncentiveWords.text = mBatteryServiceInfoData?.excitationWords?.words ?: ""
            val type = mBatteryServiceInfoData?.excitationWords?.type
            TrackUtil.reportShowTrackElement("a1.b563.c1218.showElement3281", type)
        } else {
            incentiveWordsContainer.visibility = View.GONE
        }
    }


    /**
     * Draws the expected time section. With no config, the section stays hidden. With a config, it
     * shows the message, or a fixed default when the message is blank. Any exception is reported
     * and logged instead of crashing the page.
     */
    override fun confirmExpectTimeLayoutModuleListener() {
        battery_confirm_parent.visibility = View.GONE
        try {
            userExpectedTimeConfig?.let {
                battery_confirm_parent.visibility = View.VISIBLE
                val isEnable = it.isEnable()
                OrderTrackReporter.trackRequiredElementShow("placeOrder_battery_expect_service_time", isEnable == 1)
                var msg = it.message
                val iconSpan = ImageSpan(mContext, R.drawable.battery_order_shop_deliver_icon)
                if (TextUtil.isBlankText(msg)) {
                    msg = "支付成功后，技师将尽快与您联系确认上门安装时间。"
                }
                // The factory icon applies only when the first product carries the factory ship
                // tag.
                isShowFactoryIcon = confirmOrderDataItems?.let { products ->
                    products.products.isNotEmpty() && (products.products[0] as NewChePinProducts).isWhetherShowFactoryShipTag
                } ?: false
                val message: SpannableStringBuilder = if (isShowFactoryIcon) {
                    AnalyticsTracker.trackShowPlaceOrderElement(pid)
                    // The two leading spaces give the ImageSpan a character to replace at index 0.
                    SpannableStringBuilder("  $msg").apply {
                        setSpan(iconSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                } else {
                    SpannableStringBuilder(msg)
                }
                order_confirm_battery_time_content.text = message
                order_confirm_battery_time_content.visibility = View.VISIBLE
                // isEnable 0 clears any chosen time and hides the picker row. The return leaves
                // the whole method, which also skips the SensorsData view ID at the end.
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

    /**
     * Does nothing until arrival data exists. The notice shows only for a successful answer with
     * both a title and content, and the log event is sent either way.
     */
    override fun confirmNoticeLayoutModuleListener() {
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
            jsonObject["showContent"] = TextUtil.nullToEmpty(orderArriveTimeData.dateTime)
            setTuHuLogInstance(jsonObject, "orderconfirm_shopinstock")
        }
    }

    /**
     * Draws the coupon row from promotionInfoModel and resets couponBean and couPonPkId from it.
     * The integral row and pay arrow are always hidden here.
     */
    override fun confirmPayMethodLayoutModuleListener() {
        setViewVisibility(false, confirm_integral_parent, txt_pay_type_arrow)
        tv_coupon_countdown_group.visibility = View.GONE
        ImageDrawableUtil.setDrawableRes(mContext, R.drawable.icon_confirm_coupon, img_coupon)
        couponBean = mBatteryServiceInfoData?.promotionInfoModel
        couPonPkId = couponBean?.proofId ?: ""
        val discountAmount = couponBean?.discountAmount ?: 0.0
        txt_coupon_prices.text = "-${getPrice(discountAmount)}"
        txt_coupon_prices.visibility = if (discountAmount > 0) View.VISIBLE else View.GONE
        val tag = couponBean?.couponTagPrefix ?: ""
        tv_coupon_countdown_name.text = tag

        // The countdown runs for the time left until showCountDownTimeStamp. A stamp 90000 ms
        // ahead starts a 90 s timer and gives the tag a left-rounded background. A past or missing
        // stamp hides the timer.
        val showCountDownTimeStamp = couponBean?.showCountDownTimeStamp ?: 0L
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
        if (tv_coupon_countdown_name.visibility == View.VISIBLE || tv_coupon_countdown.visibility == View.VISIBLE) {
            tv_coupon_countdown_group.visibility = View.VISIBLE
        }
        // The coupon name uses the status text when present and the promotion name otherwise. It
        // shows only when the tag group is hidden.
        val couponText = if (couponBean?.couponStatusDesc.isNullOrBlank()
        ) couponBean?.promtionName else couponBean?.couponStatusDesc
        txt_coupon_name.text = couponText ?: ""
        txt_coupon_name.visibility = if (tv_coupon_countdown_group.visibility == View.VISIBLE) {
            View.GONE
        } else {
            View.VISIBLE
        }
        order_confirm_merge_user_area_coupon_icon.visibility = View.VISIBLE
        //是否展示发票选项
        val configure = AppConfigHolder.configure ?: return
        // Without an app config, the invoice row keeps its current visibility. A value of 1 shows
        // it, and any other value hides it.
        if (!TextUtil.isBlankText(configure.invoice_OrderConfirm)) {
            val i = TextUtil.parseIntegerSafe(configure.invoice_OrderConfirm)
            rlyt_invoice_parent.visibility = if (i == 1) View.VISIBLE else View.GONE
        }
    }

    /**
     * Draws the price breakdown. Without a product price, it logs and leaves the whole section
     * unchanged.
     */
    override fun confirmPriceDetailLayoutModuleListener() {
        if (TextUtil.isBlankText(mBatteryServiceInfoData?.productPrice)) {
            PlaceOrderReporter.logOrderError(
                "蓄电池",
                "价格明细模块:缺少商品总价",
                ""
            )
            return
        }

        // Negative prices show as 0, so -3 shows as 0.
        val productPrice =
            TextUtil.parseDoubleSafe(mBatteryServiceInfoData?.productPrice).let {
                if (it < 0.0) 0.0 else it
            }

        order_product_price.text = getPrice(productPrice)

        val serviceCharge = mBatteryServiceInfoData?.serviceCharge ?: 0.0
        order_service_price.text = StringBuilderUtil.append2('+').append(getPrice(serviceCharge)).toString()

        // The member line appears only when memberCharge is above 0.
        val memberCharge = mBatteryServiceInfoData?.memberCharge ?: 0.0
        if (memberCharge > 0) {
            ll_order_super_vip.visibility = View.VISIBLE
            order_super_vip.text = mBatteryServiceInfoData?.memberTypeWriting ?: ""
            order_super_vip_price.text =
                StringBuilderUtil.append2('-').append(getPrice(memberCharge)).toString()
        } else {
            ll_order_super_vip.visibility = View.GONE
        }

        order_coupon_price.text =
            StringBuilderUtil.append2('-').append(getPriceStr(mBatteryServiceInfoData?.proofPromotionCharge)).toString()

        order_deliveryFee_price.text = StringBuilderUtil.append2('+')
            .append(getPrice(mBatteryServiceInfoData?.deliveryFee ?: 0.0)).toString()
    }

    /**
     * Rebuilds the goods data, which posts the product list build. The labour fee line shows only
     * when its copy is not blank, with the middle part in red.
     */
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

    /**
     * Rebuilds the visible list: product rows first, then install services, then gifts. Null
     * entries are skipped, and only the first service row and the first gift row get a label.
     */
    fun confirmProductLayoutModule() {
        confirmOrderDataItems?.let { data ->
            order_confirm_product_item_parent.removeAllViews()
            var hasGiftTracked = false
            if (data.products.isNotEmpty()) {
                for (index in data.products.indices) {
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
                        val tagName = if (index == 0) "服务" else ""
                        // The service tracking fires once when any service has both the question
                        // flag and a remark.
                        if (!hasFortyOne) {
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
                    if (hasFortyOne) OrderSubmitTracker.reportElementShow("battery_installation_cost")
                }
            }

            // Gift rows show no price. Their tip icon and tap dialog depend on a non-blank remark.
            data.Gifts?.let { gifts ->
                if (gifts.isNotEmpty()) {
                    for (index in 0 until gifts.size) {
                        val orderProductGifts = gifts[index] ?: continue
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
            // The gift tracking fires once when any non-null gift was added.
            if (hasGiftTracked) OrderSubmitTracker.reportElementShow("battery_giveaway")

        }
    }

    /**
     * Without a purchase image URL, the container is hidden and nothing loads.
     */
    override fun confirmServiceProcessLayoutModuleListener() {
        if (mBatteryServiceInfoData?.purchaseImage.isNullOrBlank()) {
            lyt_purchase_Image.visibility = View.GONE
            return
        }
        lyt_purchase_Image.visibility = View.VISIBLE
        // The image width is the screen width minus 48 dp, with a 343:188 ratio. A 1032 px width
        // gives 1032*188/343 = 565 px height after integer division.
        val width = DisplayUtil.getScreenWidth(context) - DisplayUtil.dp2px(context, 48f)
        val params = icon_purchase.layoutParams
        params.width = width
        params.height = width * 188 / 343
        GlideImageLoader.withContext(context)
            .setLowQualityMode(true)
            .loadDrawableWithCallback(
                mBatteryServiceInfoData?.purchaseImage,
                false,
                object : ImageTarget<Drawable?>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable?>?
                    ) {
                        icon_purchase.scaleType = ImageView.ScaleType.CENTER_CROP
                        icon_purchase.setImageDrawable(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    // A failed load hides only the image, and its container stays visible.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        icon_purchase.visibility = View.GONE
                    }
                })
    }
    /**
     * Binds every view from inflateView and registers this fragment as the click listener for the
     * ten clickable views. It must run before any section redraw touches these lateinit fields.
     */
    fun initView() {
        order_confirm_noticeText = ViewFinder.findView(
                inflateView, R.id.order_confirm_noticeText,
                "inflateView!!.findViewBy…order_confirm_noticeText)"
        )
        distributionModule = ViewFinder.findView(
                inflateView, R.id.order_confirm_address_and_user_info_module,
                "inflateView!!.findViewBy…ess_and_user_info_module)"
        )
        userInfoContainer = ViewFinder.findView(
                inflateView, R.id.order_confirm_user_info,
                "inflateView!!.findViewBy….order_confirm_user_info)"
        )
        tvUserName = ViewFinder.findView(
                inflateView, R.id.order_confirm_user_name,
                "inflateView!!.findViewBy….order_confirm_user_name)"
        )
        tvUserPhone = ViewFinder.findView(
                inflateView, R.id.order_confirm_user_phone,
                "inflateView!!.findViewBy…order_confirm_user_phone)"
        )
        userAddressInfo = ViewFinder.findView(
                inflateView, R.id.order_confirm_merge_user_address_info,
                "inflateView!!.findViewBy…_merge_user_address_info)"
        )
        tvLandMark = ViewFinder.findView(
                inflateView, R.id.tv_order_confirm_user_address_mark,
                "inflateView!!.findViewBy…onfirm_user_address_mark)"
        )
        tvAddressDetail = ViewFinder.findView(
                inflateView, R.id.tv_order_confirm_user_detail_address,
                "inflateView!!.findViewBy…firm_user_detail_address)"
        )
        tvAddressSelect = ViewFinder.findView(
                inflateView, R.id.tv_order_confirm_user_detail_address_select,
                "inflateView!!.findViewBy…er_detail_address_select)"
        )
        tvAddressSelectIcon = ViewFinder.findView(
                inflateView, R.id.icon_order_confirm_user_detail_address,
                "inflateView!!.findViewBy…firm_user_detail_address)"
        )
        editAddressNotes = ViewFinder.findView(
                inflateView, R.id.edit_address_notes_info,
                "inflateView!!.findViewBy….edit_address_notes_info)"
        )
        addressEditIcon = ViewFinder.findView(
                inflateView, R.id.icon_edit_address_remark,
                "inflateView!!.findViewBy…icon_edit_address_remark)"
        )
        battery_confirm_parent = ViewFinder.findView(
                inflateView, R.id.battery_confirm_parent,
                "inflateView!!.findViewBy…d.battery_confirm_parent)"
        )
        order_confirm_battery_time_content = ViewFinder.findView(
                inflateView, R.id.order_confirm_battery_time_content,
                "inflateView!!.findViewBy…irm_battery_time_content)"
        )
        order_confirm_battery_times = ViewFinder.findView(
                inflateView, R.id.order_confirm_battery_times,
                "inflateView!!.findViewBy…er_confirm_battery_times)"
        )
        order_confirm_product_item_parent = ViewFinder.findView(
                inflateView, R.id.order_confirm_product_item_parent,
                "inflateView!!.findViewBy…firm_product_item_parent)"
        )
        battery_time_parent = ViewFinder.findView(
                inflateView, R.id.battery_time_parent,
                "inflateView!!.findViewBy…R.id.battery_time_parent)"
        )
        battery_time_title = ViewFinder.findView(
                inflateView, R.id.battery_time_title,
                "inflateView!!.findViewBy…(R.id.battery_time_title)"
        )
        incentiveWordsContainer = ViewFinder.findView(
                inflateView, R.id.order_incentive_words_container,
                "inflateView!!.findViewBy…ncentive_words_container)"
        )
        tvIncentiveWords = ViewFinder.findView(
                inflateView, R.id.tv_order_incentive_words,
                "inflateView!!.findViewBy…tv_order_incentive_words)"
        )
        order_confirm_battery_time = ViewFinder.findView(
                inflateView, R.id.order_confirm_battery_time,
                "inflateView!!.findViewBy…der_confirm_battery_time)"
        )
        order_confirm_battery_time_title = ViewFinder.findView(
                inflateView, R.id.order_confirm_battery_time_title,
                "inflateView!!.findViewBy…nfirm_battery_time_title)"
        )
        order_confirm_merge_user_area_parent = ViewFinder.findView(
                inflateView, R.id.order_confirm_merge_user_area_parent,
                "inflateView!!.findViewBy…m_merge_user_area_parent)"
        )
        txt_pay_type_arrow = ViewFinder.findView(
                inflateView, R.id.order_confirm_merge_user_area_pay_icon,
                "inflateView!!.findViewBy…merge_user_area_pay_icon)"
        )
        tv_coupon_countdown_group = ViewFinder.findView(
                inflateView, R.id.order_confirm_merge_user_area_coupon_countdown_group,
                "inflateView!!.findViewBy…a_coupon_countdown_group)"
        )
        tv_coupon_countdown_name = ViewFinder.findView(
                inflateView, R.id.order_confirm_merge_user_area_coupon_countdown_name,
                "inflateView!!.findViewBy…ea_coupon_countdown_name)"
        )
        tv_coupon_countdown = ViewFinder.findView(
                inflateView, R.id.order_confirm_merge_user_area_coupon_countdown,
                "inflateView!!.findViewBy…er_area_coupon_countdown)"
        )
        txt_coupon_name = ViewFinder.findView(
                inflateView, R.id.order_confirm_merge_user_area_coupon_name,
                "inflateView!!.findViewBy…ge_user_area_coupon_name)"
        )
        txt_coupon_prices = ViewFinder.findView(
                inflateView, R.id.order_confirm_merge_user_area_coupon_prices,
                "inflateView!!.findViewBy…_user_area_coupon_prices)"
        )
        txt_integral_name = ViewFinder.findView(
                inflateView, R.id.order_confirm_merge_user_area_integral_name,
                "inflateView!!.findViewBy…_user_area_integral_name)"
        )
        txt_integral_content = ViewFinder.findView(
                inflateView, R.id.order_confirm_merge_user_area_integral_content,
                "inflateView!!.findViewBy…er_area_integral_content)"
        )
        txt_integral_content_icon = ViewFinder.findView(
                inflateView, R.id.order_confirm_merge_user_area_integral_content_icon,
                "inflateView!!.findViewBy…ea_integral_content_icon)"
        )
        order_confirm_integral_checkbox = ViewFinder.findView(
                inflateView, R.id.order_confirm_integral_checkbox,
                "inflateView!!.findViewBy…onfirm_integral_checkbox)"
        )
        txt_invoice_name = ViewFinder.findView(
                inflateView, R.id.order_confirm_merge_user_area_invoice_name,
                "inflateView!!.findViewBy…e_user_area_invoice_name)"
        )
        order_product_price = ViewFinder.findView(
                inflateView, R.id.order_product_price,
                "inflateView!!.findViewBy…R.id.order_product_price)"
        )
        order_service_price = ViewFinder.findView(
                inflateView, R.id.order_service_price,
                "inflateView!!.findViewBy…R.id.order_service_price)"
        )
        order_coupon_price = ViewFinder.findView(
                inflateView, R.id.order_coupon_price,
                "inflateView!!.findViewBy…(R.id.order_coupon_price)"
        )
        order_deliveryFee_price = ViewFinder.findView(
                inflateView, R.id.order_deliveryFee_price,
                "inflateView!!.findViewBy….order_deliveryFee_price)"
        )
        ll_order_super_vip = ViewFinder.findView(
                inflateView, R.id.ll_order_super_vip,
                "inflateView!!.findViewBy…(R.id.ll_order_super_vip)"
        )
        order_super_vip = ViewFinder.findView(
                inflateView, R.id.order_super_vip, "inflateView!!.findViewById(R.id.order_super_vip)"
        )
        order_super_vip_price = ViewFinder.findView(
                inflateView, R.id.order_super_vip_price,
                "inflateView!!.findViewBy…id.order_super_vip_price)"
        )
        checkbox_icon = ViewFinder.findView(
                inflateView, R.id.checkbox_icon,
                "inflateView!!.findViewById(R.id.checkbox_icon)"
        )
        order_confirm_bottom_order_buy = ViewFinder.findView(
                inflateView, R.id.order_confirm_bottom_order_buy,
                "inflateView!!.findViewBy…confirm_bottom_order_buy)"
        )
        order_confirm_bottom_total_price = ViewFinder.findView(
                inflateView, R.id.order_confirm_bottom_total_price,
                "inflateView!!.findViewBy…nfirm_bottom_total_price)"
        )
        rlyt_invoice_parent = ViewFinder.findView(
                inflateView, R.id.order_confirm_merge_user_area_invoice_parent,
                "inflateView!!.findViewBy…user_area_invoice_parent)"
        )
        txt_confirm_describe = ViewFinder.findView(
                inflateView, R.id.order_battery_confirm_describe,
                "inflateView!!.findViewBy…battery_confirm_describe)"
        )
        order_battery_layout_parent = ViewFinder.findView(
                inflateView, R.id.order_battery_layout_parent,
                "inflateView!!.findViewBy…er_battery_layout_parent)"
        )
        order_confirm_merge_user_area_coupon_icon = ViewFinder.findView(
                inflateView, R.id.order_confirm_merge_user_area_coupon_icon,
                "inflateView!!.findViewBy…ge_user_area_coupon_icon)"
        )
        order_battery_shadowLayout = ViewFinder.findView(
                inflateView, R.id.order_battery_shadowLayout,
                "inflateView!!.findViewBy…der_battery_shadowLayout)"
        )
        order_confirm_merge_user_area_coupon_parent = ViewFinder.findView(
                inflateView, R.id.order_confirm_merge_user_area_coupon_parent,
                "inflateView!!.findViewBy…_user_area_coupon_parent)"
        )
        img_coupon = ViewFinder.findView(
                inflateView, R.id.img_coupon,
                "inflateView!!.findViewById(R.id.img_coupon)"
        )
        confirm_integral_parent = ViewFinder.findView(
                inflateView, R.id.order_confirm_merge_user_area_integral_parent,
                "inflateView!!.findViewBy…ser_area_integral_parent)"
        )
        order_confirm_bottom_total_discount_content = ViewFinder.findView(
                inflateView,
                R.id.order_confirm_bottom_total_discount_content,
                "inflateView!!.findViewBy…m_total_discount_content)"
        )
        order_confirm_bottom_total_discount_price = ViewFinder.findView(
                inflateView,
                R.id.order_confirm_bottom_total_discount_price,
                "inflateView!!.findViewBy…tom_total_discount_price)"
        )
        order_confirm_bottom_description_parent = ViewFinder.findView(
                inflateView,
                R.id.order_confirm_bottom_description_parent,
                "inflateView!!.findViewBy…ottom_description_parent)"
        )
        order_confirm_bottom_total_coupon_price = ViewFinder.findView(
                inflateView, R.id.order_confirm_bottom_total_coupon_price,
                "inflateView!!.findViewBy…ottom_total_coupon_price)"
        )
        txt_main_manHourFee = ViewFinder.findView(
                inflateView, R.id.txt_main_manHourFee,
                "inflateView!!.findViewBy…R.id.txt_main_manHourFee)"
        )
        lyt_purchase_Image = ViewFinder.findView(
                inflateView, R.id.lyt_purchase_Image,
                "inflateView!!.findViewBy…(R.id.lyt_purchase_Image)"
        )
        icon_purchase = ViewFinder.findView(
                inflateView, R.id.icon_purchase,
                "inflateView!!.findViewById(R.id.icon_purchase)"
        )
        // view_line comes from the customer-service module's resources
        view_line = ViewFinder.findView(
                inflateView, KfR.id.view_line,
                "inflateView!!.findViewById(R.id.view_line)"
        )
        checkbox_icon.setOnClickListener(this)
        battery_time_parent.setOnClickListener(this)
        order_confirm_merge_user_area_coupon_parent.setOnClickListener(this)
        txt_confirm_describe.setOnClickListener(this)
        rlyt_invoice_parent.setOnClickListener(this)
        order_confirm_bottom_order_buy.setOnClickListener(this)
        userInfoContainer.setOnClickListener(this)
        userAddressInfo.setOnClickListener(this)
        addressEditIcon.setOnClickListener(this)
        editAddressNotes.setOnClickListener(this)
    }

    /**
     * Returns true only when none of these dialogs is showing: the time dialog, the dialog in the
     * shared slot, and the host's integral dialog. confirmUI must be set.
     */
    fun isShowSceneMarket(): Boolean {
        return !(advanceTimeDialog != null && advanceTimeDialog!!.isShowing ||
                dialog != null && dialog!!.isShowing ||
                confirmUI!!.isShowIntegral != null && confirmUI!!.isShowIntegral.isShowing)
    }

    /**
     * Routes results by request code. A null intent is ignored for every code, and the result code
     * is not checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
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


    /**
     * Builds the submit values from the picked date and slot. Null input only logs.
     */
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
        // Month and day below 10 get a leading zero, so month 3 becomes 03 and day 12 stays 12.
        if (monthInt < 10) {
            month = "0$monthInt"
        }
        if (daysInt < 10) {
            days = "0$daysInt"
        }
        // 设置提交订单参数值
        advanceTimeValue = dateData.year.toString() + "-" + month + "-" + days + " " + timeData.value
        advanceStartTimeValue = dateData.year.toString() + "-" + month + "-" + days + " " + timeData.startValue
        battery_time_title.setText("期望上门服务时间")
        order_confirm_battery_times.setText("去修改")
        order_confirm_battery_times.setTextColor(resources.getColor(cn.dortemex.kf.R.color.ued_blackblue5))
        serviceTimeStatus = timeData.extensionContent
        // A slot with blank extension text is a normal visit, shown as display day, week in
        // brackets and slot text. A slot with extension text shows only that text and sets
        // isWhetherQuicklyService.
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
        // The input event is tracked only while the section is visible and the config is not
        // disabled.
        if (userExpectedTimeConfig != null) {
            val isEnable = userExpectedTimeConfig!!.isEnable()
            if (battery_confirm_parent.visibility == View.VISIBLE && isEnable != 0) {
                OrderTrackReporter.trackRequiredElementClick("placeOrder_battery_expect_service_time", isEnable == 1, "input")
            }
        }
    }

    /**
     * The handler is built as soon as a context exists, before onCreate posts anything.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        setWeakReferenceHandler(context) //初始化弱引用Handler
    }

    /**
     * Handles clicks from the views wired in initView. Most entries ignore fast repeat clicks.
     * Every path reports the click to SensorsData exactly once, either before an early return or
     * at the end.
     */
    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.order_confirm_user_info -> changeReceiveNameMessage()
            R.id.order_confirm_merge_user_address_info -> {
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                val hasDetailAddressInfo = hasDetailAddressInfo()
                OrderSubmitTracker.reportAddressClick(hasDetailAddressInfo)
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

            R.id.order_confirm_merge_user_area_invoice_parent -> {
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                AnalyticsTracker.trackClickElementDefault("battery_invoice_module")
                startInvoiceActivity()
            }

            R.id.order_confirm_merge_user_area_coupon_parent -> {
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                AnalyticsTracker.trackClickElementDefault("battery_coupon_module")
                startConPonActivity()
            }

            R.id.order_confirm_bottom_order_buy -> {
                orderRecordTask("placeOrder_submit_button")
                if (!checkInput()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                // The buy button is disabled before submit, so it cannot send a second order until
                // a failure enables it again.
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

    /**
     * Requires the host to implement OrderConfirmUI, or the cast throws.
     */
    fun onConfirmCreated() {
        confirmUI = mContext as OrderConfirmUI
        confirmUI!!.onCreatedTuHuLog(orderType, "", "BatteryOrderFragment")
        mModuleListener = this
    }

    /**
     * The order matters: the timer must exist before loads start, and confirmUI must be set before
     * getBundleInstance and later tracking.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, and with it the inflated view, when the host is recreated.
        retainInstance = true
        initTimeObserver()
        onConfirmCreated()
        getBundleInstance()
    }

    /**
     * Inflates and wires the view only once. On later calls the kept view is detached from its old
     * parent before being returned, because a view cannot have two parents.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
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

    /**
     * Stores the arrival data and draws the notice section at once, outside the key queue.
     */
    override fun onLoadArriveTime(orderArriveTimeData: OrderArriveTimeData?) {
        mOrderArriveTimeData = orderArriveTimeData
        mModuleListener?.confirmNoticeLayoutModuleListener()
    }

    /**
     * 接口请求优惠券返回
     *
     * @param data
     */
    override fun onLoadCouponData(data: ConfirmCouponData?) {
        // Stops the load timer. Only while the fragment is visible does it record whether a
        // default coupon exists, and it takes the counts only when one does.
        if (mLoadTimeObserver != null) {
            mLoadTimeObserver?.end()
        }
        if (data != null && isVisible) { // 当前页面不可见时 不给优惠券赋值
            isDefaultSelected = data.isDefaultSelected
            if (isDefaultSelected) {
                totalItem = data.totalItem
                availableCount = data.availableCount
            }
        }
    }

    override fun onLoadCouponFailed(message: String?) {
        if (mLoadTimeObserver != null) mLoadTimeObserver?.end()
    }

    /**
     * 创建订单失败之后的消息提示弹窗
     *
     * @param message
     */
    override fun onLoadCreateFailed(message: String?) {
        // Enables the buy button again, shows the message, and tracks the failure with the service
        // and goods arrays.
        order_confirm_bottom_order_buy.setEnabled(true)
        showErrorDialog(message)
        OrderTrackReporter.trackShopKeyNode("蓄电池", "下单失败", message, "", "", "", "", servicePid, goodsArray)
    }

    /**
     * 订单提交成功释放的订单参数
     *
     * @param createOrderInfoBean
     */
    override fun onLoadCreateOrder(createOrderInfoBean: CreateOrderParentInfo?) {
        // Success needs order info with a non-blank order ID. Without one, the server's tips text,
        // or a fixed network error text, goes through onLoadCreateFailed.
        if (createOrderInfoBean?.orderInfo != null && !createOrderInfoBean.orderInfo!!.orderId.isNullOrBlank()) {
            val price = createOrderInfoBean.orderInfo!!.orderPrice
            val orderId = createOrderInfoBean.orderInfo!!.orderId
            val orderNo = createOrderInfoBean.orderInfo!!.orderNo

            //orderType :1: 下单成功 0：支付成功
            val orderType = if (TextUtil.parseDoubleSafe(price) > 0) 1 else 0
            // The local orderType shadows the field. A positive order price passes 1, and any
            // other price passes 0.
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
                // The service time status is sent only when a time was chosen. It is the slot's
                // extension text when present, and a fixed non-fast label otherwise.
                OrderTrackReporter.trackOrderSubmitWithServiceTime(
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
            onLoadCreateFailed(createOrderInfoBean?.tipsPopupInfo?.content)
        } else {
            onLoadCreateFailed("网络异常，请稍后重试！")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Replaces any pending keys with EXPECT_SERVICE_TIME and runs that key at once, so keys queued
     * before this callback are dropped.
     */
    override fun onLoadExpectTimeConfig(userExpectedTimeConfig: BatteryServiceInfoConfig?) {
        if (mLoadTimeObserver != null) {
            mLoadTimeObserver!!.end()
        }
        this.userExpectedTimeConfig = userExpectedTimeConfig
        getModuleConducts("EXPECT_SERVICE_TIME")
        setModuleConducts()
    }

    /**
     * Stops the timer and shows the message only while the fragment is added.
     */
    override fun onLoadExpectTimeConfigFailed(msg: String?) {
        if (mLoadTimeObserver != null) {
            mLoadTimeObserver!!.end()
        }
        if (mContext != null && isAdded) {
            NotifyMsgHelper.showMessage(mContext, msg, false)
        }
    }

    /**
     * Contract callbacks this page leaves empty.
     */
    override fun onLoadFirmOrderDataForCarProduct(product: ChePinForCarProduct?) {}
    override fun onLoadFirmOrderDataForCarProductFailed(msg: String) {}
    override fun onLoadFirmOrderIntegral(amount: DeductionAmount?) {}
    override fun onLoadFirmOrderIntegralError() {}
    /**
     * Handles the main price answer. When the fragment is added, it stores the data, route and
     * retain info. A retain-only refresh stops after that.
     */
    override fun onLoadServiceInfoData(mBatteryServiceInfoData: BatteryServiceInfoData?) {
        if (mBatteryServiceInfoData != null && isAdded) {
            this.mBatteryServiceInfoData = mBatteryServiceInfoData
            abOrderingRoute = mBatteryServiceInfoData.orderingRoute //获取 下单方式
            retainData =
                mBatteryServiceInfoData.retainPopupModule //挽留弹窗数据
            if (isJustRefreshRetainPopupModule) { //只刷新挽留数据
                isJustRefreshRetainPopupModule = false
                PlaceOrderReporter.logOrderInfo(
                    "蓄电池",
                    "价格明细模块:主接口成功返回，只刷新挽留弹窗数据，不刷新页面",
                    ""
                )
            } else {
                // Only the first full answer reveals the address section and seeds userInfo from
                // the default contact.
                if (isFirstJoin) {
                    isFirstJoin = false
                    //地址模块
                    distributionModule.visibility = LinearLayout.VISIBLE
                    val defaultedContactPerson = mBatteryServiceInfoData.defaultedContactPerson
                    if (defaultedContactPerson != null) {
                        userInfo.cellphone = defaultedContactPerson.cellphone
                        userInfo.consignees = defaultedContactPerson.consignees
                        userInfo.addressID = defaultedContactPerson.addressID
                    }
                }
                confirmOrderDataItems = this.mBatteryServiceInfoData?.data
                // Runs the keys queued before the refresh, then starts the expected time config
                // and coupon loads. Scene marketing is posted for 400 ms later.
                setModuleConducts()
                expectTimeConfig() //调用期望服务时间接口
                getCouPonOrderProduct() //优惠卷接口
                order_battery_layout_parent.visibility = LinearLayout.VISIBLE
                setThreadRunnable(INSTALL_SCENE_MARKETING, HANDLE_TIME * 2)
            }
        } else {
            PlaceOrderReporter.logOrderInfo(
                "蓄电池",
                "价格明细模块:主接口成功返回，页面不存在",
                ""
            )
        }
    }

    override fun onLoadServiceInfoFailed(msg: String?) {
        if (mContext != null && isAdded) {
            NotifyMsgHelper.showMessage(mContext, msg, false)
        }
    }

    /**
     * Builds the time dialog only while the fragment is added and a presenter exists. Any earlier
     * dialog is replaced.
     */
    override fun onLoadUserExpectTimeData(data: UserExpectTimeData?) {
        if (data != null && isAdded) {
            handleExpectTimeData(data,
                { advanceTimeList, downTime, upTime ->
                    if (mContext != null && presenter != null && isAdded) {
                        if (advanceTimeDialog != null) {
                            advanceTimeDialog!!.dismiss()
                            advanceTimeDialog = null
                        }
                        advanceTimeDialog = AdvanceTimeDialog.newInstance(
                            mContext, advanceTimeList,
                            downTime, upTime, false, false, null
                        )
                        advanceTimeDialog?.setAdvanceTimeListener(this)
                        advanceTimeDialog?.setAppClickElementId(
                            this@BatterOrderConfirmFragment.orderType,
                            "placeOrder_service_time_pop_confirm"
                        )
                        advanceTimeDialog?.show(childFragmentManager)
                        // When the dialog is dismissed, the host shows its scene action.
                        advanceTimeDialog?.setOnDismissListener { di ->
                            if (confirmUI != null) {
                                confirmUI!!.showSceneAction()
                            }
                        }
                    }
                },
                { }
            )
        }
    }

    override fun onLoadUserExpectTimeFailed(msg: String?) {
        if (mContext != null && isAdded) {
            NotifyMsgHelper.showMessage(mContext, msg, false)
        }
    }

    /**
     * Queues every section plus the expected time section and starts a price refresh. It acts only
     * while the fragment is not visible, which holds during onCreateView because the view is not
     * yet attached.
     */
    override fun onLoadVisible() {
        if (!isVisible) {
            getModuleConducts("ALL", "EXPECT_SERVICE_TIME")
            if (mLoadTimeObserver != null) {
                mLoadTimeObserver!!.start()
            }
            getGetOptionalsForTireOrderProduct()
        }
    }

    override fun onLoadGone() {}
    override fun onLoadGradeDeliveryFee(msg: String?) {}

    /**
     * Reports the retain view when report info exists. It then shows the retain dialog, or
     * finishes the host directly when there is no popup info.
     */
    fun onShowDetainUserDialog() {
        if (retainData?.reportInfo != null) {
            updateFatigueInfo(retainData?.reportInfo)
        }
        if (retainData?.popupInfo != null) {
            onDialogDismiss()
            val builder = OrderSubmitKeepDialog.Builder(context as Activity)
                .setRetainPopupInfo(retainData!!)
                .setOrderType("蓄电池")
            builder.listener = object : OrderSubmitKeepDialog.KeepDialogListener {
                // On confirm, records the operation type, marks the next answer as retain-only,
                // refreshes prices and closes the dialog.
                override fun onConfirm(type: Int?, popupInfo: KeepPopupInfoData?) {
                    val operationType = retainData?.popupInfo?.operationInfo?.operationType
                    if (operationType != null) {
                        operationHistory.add(operationType.toInt())
                    }
                    isJustRefreshRetainPopupModule = true
                    getGetOptionalsForTireOrderProduct()
                    dialog?.dismiss()
                }

                // On cancel, closes the dialog and finishes the host.
                override fun onCancel() {
                    dialog?.dismiss()
                    val activity = activity
                    activity?.finish()
                }
            }
            dialog = builder.create()
            dialog?.show()
        } else {
            val activity = activity
            activity?.finish()
        }
    }

    override fun onAdvanceCancel() {}

    /**
     * Makes the note field focusable, focuses it, asks the window to keep the soft keyboard
     * visible and shows the keyboard for it.
     */
    fun requestEditFocus() {
        editAddressNotes.isFocusable = true
        editAddressNotes.isFocusableInTouchMode = true
        editAddressNotes.requestFocus()
        editAddressNotes.findFocus()
        activity?.window
            ?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            )
        KeyboardUtil.showKeyboard(editAddressNotes, context)
    }

    /**
     * The listener receives load durations from the timer created in initTimeObserver.
     */
    fun setOrderInfoConfirmListener(listener: OrderInfoConfirmListener) {
        this.orderinfoConfirmListener = listener
    }

    /**
     * Posts an empty message with the given code after the given number of milliseconds. Only the
     * code is taken from the obtained message, and nothing is sent while the handler is null.
     */
    fun setThreadRunnable(what: Int, delayed: Int) {
        val msg = Message.obtain(customerHandler, what)
        if (customerHandler != null) {
            customerHandler!!.sendEmptyMessageDelayed(msg.what, delayed.toLong())
        }
    }

    @SuppressLint("HandlerLeak")
    fun setWeakReferenceHandler(context: Context?) {
        if (context != null) {
            customerHandler =
                CustomerServiceHandler({ msg ->
                    return@CustomerServiceHandler handleWeakReferenceMessage(this, msg)
                }, context as BaseRxActivity?)
        }
    }

    /**
     * Gets the Vibrator once and vibrates for the given number of milliseconds.
     */
    fun systemCheckboxSimple(context: Context, vibrateTime: Int) {
        if (vibrator == null) {
            vibrator = context.getSystemService(Activity.VIBRATOR_SERVICE) as Vibrator
        }
        vibrator!!.vibrate(vibrateTime.toLong())
    }

    /**
     * The presenter gets this fragment as its view and calls back into the onLoad methods above.
     */
    override fun createPresenter(): OrderSubmitContract.Presenter {
        return OrderSubmitPresenter(this)
    }
}
