/*
 * Builds an order detail screen as a RecyclerView of registered modules that talk to each other
 * only through keyed LiveData in a shared data center. onCreate registers the module classes,
 * seeds the data center with the launch bundle, source keys and fragment manager, and subscribes
 * to events the modules publish, such as notice clicks, refresh requests, the reset flag and the
 * product list. When the module configuration callback arrives, default configs may be installed,
 * and then reloadData fires six independent requests whose results go to module-specific keys. The
 * base-info response also fills orderId, orderNo, orderType and orderDetailData, which the notice,
 * contact and dialog code reads later. All these requests write into one shared
 * OrderDetailPostData, so a field set by one request stays in the bodies of the later ones.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.page

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.Base.BaseUIActivity
import cn.DorteMex.Activity.MessageManage.MessageBoxActivity
import cn.DorteMex.Activity.OrderInfoAction.bean.BatteryContactInfo
import cn.DorteMex.Activity.OrderCenterCore.bean.BatteryReceiveInfoData
import cn.DorteMex.Activity.OrderInfoAction.bean.DeliveryServiceContactInfoData
import cn.DorteMex.Activity.OrderInfoAction.bean.NpsOptionEntity
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDeatilMessageData
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailFaqItemBean
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailOperateInfoData
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailPostData
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailProductItemData
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailRelevanceOrderBean
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailStatusInfoData
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderExtendInfoData
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInvoiceInfoData
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderNoticeData
import cn.DorteMex.Activity.OrderInfoAction.bean.PresaleOrderInfoData
import cn.DorteMex.Activity.OrderInfoAction.bean.ProductClientService
import cn.DorteMex.Activity.OrderInfoAction.bean.WeChatWelfareInfo
import cn.DorteMex.Activity.OrderInfoAction.ui.module.OrderAddressModule
import cn.DorteMex.Activity.OrderInfoAction.ui.module.OrderDetailAfterSaleModule
import cn.DorteMex.Activity.OrderInfoAction.ui.module.OrderDetailBatteryPhoneModule
import cn.DorteMex.Activity.OrderInfoAction.ui.module.OrderDetailBatteryQualityModule
import cn.DorteMex.Activity.OrderInfoAction.ui.module.OrderDetailButtonModule
import cn.DorteMex.Activity.OrderInfoAction.ui.module.OrderDetailEnsureModule
import cn.DorteMex.Activity.OrderInfoAction.ui.module.OrderDetailFaqModule
import cn.DorteMex.Activity.OrderInfoAction.ui.module.OrderDetailGuaranteeModule
import cn.DorteMex.Activity.OrderInfoAction.ui.module.OrderDetailInvoiceReasonModule
import cn.DorteMex.Activity.OrderInfoAction.ui.module.OrderDetailNpsModule
import cn.DorteMex.Activity.OrderInfoAction.ui.module.OrderDetailOrderInfoModule
import cn.DorteMex.Activity.OrderInfoAction.ui.module.OrderDetailPriceModule
import cn.DorteMex.Activity.OrderInfoAction.ui.module.OrderDetailProductModule
import cn.DorteMex.Activity.OrderInfoAction.ui.module.OrderDetailRelevanceOrderModule
import cn.DorteMex.Activity.OrderInfoAction.ui.module.OrderDetailWeChatModule
import cn.DorteMex.Activity.OrderInfoAction.ui.module.OrderNoticeModule
import cn.DorteMex.Activity.OrderInfoAction.ui.module.OrderStatusModule
import cn.DorteMex.Activity.OrderInfoAction.util.view.ExplainSingleDialog
import cn.DorteMex.Activity.OrderInfoCore.OrderAction.OrderServiceDialog
import cn.DorteMex.Activity.OrderRefund.bean.RefundCustomerSalesVer2
import cn.DorteMex.Activity.common.helper.OrderDateFormatter
import cn.DorteMex.Activity.common.utils.NotificationHintTracker
import cn.DorteMex.Activity.common.utils.NotificationSettingsTracker
import cn.DorteMex.Activity.OrderAnalytics.ClientServiceConverter
import cn.DorteMex.Activity.order.track.OrderTrackUtil
import cn.DorteMex.Activity.tireinfo.fragments.TireRuleInfoDialogFragment
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity
import cn.DorteMex.KeFu.KeFuHelper
import cn.DorteMex.android.R
import cn.DorteMex.domain.Response
import cn.DorteMex.util.DateUtil
import cn.DorteMex.util.TimeUtil
import cn.DorteMex.util.DialogUtil
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.PhoneUtil
import cn.DorteMex.util.PreferenceUtil
import cn.DorteMex.util.StringUtil
import cn.DorteMex.util.TrackUtil
import cn.DorteMex.util.permission.PermissionResultListener
import cn.DorteMex.util.permission.PermissionHelper
import cn.DorteMex.util.router.RouterUtil
import cn.dortemex.baseutility.util.GsonUtil
import cn.DorteMex.util.LogUtil
import cn.dortemex.util.Util
import com.android.tuhukefu.KeFuManager
import listeners.ResultCallback
import com.core.android.widget.iconfont.IconFontTextView
import com.google.gson.Gson
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dortemex.ui.component.core.DataCenterHost
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.UiComponent
import io.reactivex.schedulers.Schedulers
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.observable.BaseObserverSchedulers
import net.tsz.afinal.common.service.CustomerReturnService
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Page component hosted by an activity. It is the click listener for the header views, the
 * ResultCallback for the product-service lookup, and the DataCenterHost whose config callbacks
 * start the first load. fragmentManage is handed to the button module and used to show the tire
 * rule dialog. sourceKey and sourceExtra are passed through to the button module unchanged.
 */
class OrderInfoDetailPage(
    activity: FragmentActivity?,
    initData: Bundle?,
    private var fragmentManage: FragmentManager?,
    private var sourceKey: String?,
    private var sourceExtra: String?,
) : UiComponent(activity, initData), View.OnClickListener, ResultCallback,
    DataCenterHost {

    private lateinit var recyclerContent: RecyclerView
    private lateinit var headerBack: FrameLayout
    private lateinit var headerMoreIcon: IconFontTextView
    private lateinit var explainCustomerService: IconFontTextView
    private lateinit var settingsParent: RelativeLayout
    private lateinit var settingsOpen: TextView
    private lateinit var settingsClose: IconFontTextView

    private var tireRuleDialog: TireRuleInfoDialogFragment? = null
    private var explainDialog: Dialog? = null
    private var orderServiceDialog: OrderServiceDialog? = null
    /**
     * Customer-service entries parsed in onResult. The size of this list decides what the service
     * icon does: exactly one entry opens the phone dialog, and zero, null or two or more open the
     * chat.
     */
    internal var productClientServices: MutableList<ProductClientService>? = null
    private var moreMenuPopup: PopupWindow? = null
    private var gson: Gson? = null
    private var pageIndex = 0
    /**
     * Local copy of the product list that a module publishes under goodDataKey. The observer
     * clears it and refills it on every publish, so it always holds the latest list.
     */
    var productItems: MutableList<OrderDetailProductItemData> = ArrayList()
    /**
     * orderNo and orderType stay null until the first successful base-info response, and they are
     * overwritten on every reload.
     */
    internal var orderNo: String? = null
    var orderType: String? = null
    /**
     * Read from the "OrderTypeClasee" launch extra. handleBack uses it to decide whether to return
     * a result to the caller instead of opening the tab activity.
     */
    var isSpecialOrder = false
    var isFromMessage = false
    internal var loadingDialog: Dialog? = null
    /**
     * One request body reused by every request method. Each method sets orderId (and sometimes
     * channel or sourcePage) before it serializes the body, so anything it does not set keeps the
     * value from the previous call.
     */
    private var orderDetailPostData: OrderDetailPostData? = null

    /**
     * Latest successful base-info payload. buildNoticeData, buildDeliveryContacts and
     * showTireRuleDialog all scan its items.
     */
    internal var orderDetailData: OrderDeatilMessageData? = null
    /**
     * Notice title sent with notice tracking. buildNoticeData resets it from the order type, and a
     * non-empty big-customer title then replaces it.
     */
    private var customerTitle = ""
    /**
     * PIDs of the current items, rebuilt on each buildNoticeData call and sent with the notice
     * tracking events.
     */
    private var productPids: MutableList<String> = ArrayList()
    /**
     * Set from the extend-info response. showDeliveryContact does nothing while this is null.
     */
    internal var deliveryServiceContactInfo: DeliveryServiceContactInfoData? = null
    private var presaleContactList: MutableList<DeliveryServiceContactInfoData>? = null
    private var deliveryContactList: MutableList<DeliveryServiceContactInfoData>? = null

    private var hasNoticeContent = false

    internal var orderId: String? = null

    /**
     * Set by the extend-info response. When it has a title, that title overrides the notice
     * content, and tapping the notice opens its customerRouter.
     */
    internal var bigCustomerInfo: OrderExtendInfoData.BigCustomerInfoData? = null

    /**
     * Mirrors loadResetKey through the observer in onCreate. It becomes false after a successful
     * base-info load and true after a failed one, and handleBack sends it back as the "LoadReset"
     * extra.
     */
    var loadReset = false
        private set
    /**
     * Set by whatever publishes isWebViewKey and cleared when requestMessageData starts. onResume
     * reloads only while it is true.
     */
    var isNeedRefresh = false
    internal var showPriceProtection = false

    /**
     * Inflates without attaching (attachToRoot false), so the parent stays free to add the view
     * itself.
     */
    override fun createView(parent: ViewGroup?): View =
        LayoutInflater.from(context).inflate(R.layout.layout_order_info_detail, parent, false)

    override fun onCreateView(parent: ViewGroup?): View = createView(parent).also { bindViews(it) }

    /**
     * The recycler is both the container view and the recycler parent (see getRecyclerParent), so
     * modules are laid out inside it.
     */
    override fun getContainerView(): ViewGroup = recyclerContent

    override fun bindViews(view: View) {
        super.bindViews(view)

        // Every field here is lateinit. refreshSettingsBar reads settingsParent, so it throws
        // UninitializedPropertyAccessException if it runs before this binding.
        recyclerContent = view.findViewById(R.id.recycler_content)
        headerBack = view.findViewById(R.id.order_info_header_back)
        explainCustomerService = view.findViewById(R.id.explain_customer_service)
        headerMoreIcon = view.findViewById(R.id.order_info_header_more_ico)
        settingsParent = view.findViewById(R.id.order_settings_parent)
        settingsOpen = view.findViewById(R.id.order_settings_open)
        settingsClose = view.findViewById(R.id.order_settings_close)

        // All five header views share this page's onClick, which dispatches on the view id.
        explainCustomerService.setOnClickListener(this)
        headerMoreIcon.setOnClickListener(this)
        settingsOpen.setOnClickListener(this)
        settingsClose.setOnClickListener(this)
        headerBack.setOnClickListener(this)
    }

    /**
     * 获取客服电话
     */
    override fun onResult(s: String?) {
        // Receives the JSON string from KeFuManager.fetchResultString and parses it into a list
        // through ProductServiceListToken's type. The cleared list is replaced by the parse
        // result, and Gson returns null for a null input string.
        if (productClientServices == null) productClientServices = ArrayList()
        productClientServices!!.clear()
        productClientServices = getGson()!!.fromJson<Any?>(
            s,
            ProductServiceListToken().type
        ) as MutableList<ProductClientService>?
        if (!productClientServices.isNullOrEmpty())
            // Entries are passed through ClientServiceConverter.distinctByPhone only when the
            // parse produced at least one entry.
            productClientServices = ClientServiceConverter.distinctByPhone(productClientServices)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The full-page loader stays up until the first base-info response or error dismisses it.
        showPageLoading()
        refreshSettingsBar()

        // 注册 content Module 的组件
        registerModule("orderDetail_statusModule", OrderStatusModule::class.java)// 状态
        registerModule("orderDetail_noticeModule", OrderNoticeModule::class.java)// 公告
        registerModule("orderDetail_addressModule", OrderAddressModule::class.java)// 地址
        registerModule("orderDetail_wechatModule", OrderDetailWeChatModule::class.java)// 微信有礼
        registerModule(
            "orderDetail_battteryPhoneModule",
            OrderDetailBatteryPhoneModule::class.java
        )// 电池检测热线
        registerModule("orderDetail_productModule", OrderDetailProductModule::class.java)// 商品详情
        registerModule("orderDetail_priceModule", OrderDetailPriceModule::class.java)// 商品价格
        registerModule(
            "orderDetail_batteryQualityModule",
            OrderDetailBatteryQualityModule::class.java
        )// 电池检测结果提示
        registerModule("orderDetail_ensureModule", OrderDetailEnsureModule::class.java)
        registerModule(
            "orderDetail_guaranteeModule",
            OrderDetailGuaranteeModule::class.java
        )// 增值保障
        registerModule(
            "orderDetail_orderInfoModule",
            OrderDetailOrderInfoModule::class.java
        )// 订单信息
        registerModule(
            "orderDetail_afterSaleModule",
            OrderDetailAfterSaleModule::class.java
        )// 售后商品数据
        registerModule(
            "orderDetail_relevanceOrderModule",
            OrderDetailRelevanceOrderModule::class.java
        )// 相关订单
        registerModule("orderDetail_npsModule", OrderDetailNpsModule::class.java)// 反馈建议
        registerModule("orderDetail_faqModule", OrderDetailFaqModule::class.java)// 常见问题
        registerModule(
            "orderDetail_invoiceReasonModule",
            OrderDetailInvoiceReasonModule::class.java
        )//发票以及失败原因
        registerModule("orderDetail_buttonModule", OrderDetailButtonModule::class.java)// 底部按钮


        // Pull-to-refresh runs the same full reload as the refresh key and onResume.
        setPullRefresh(true) {
            reloadData()
        }

        // The cast requires mContext to be a BaseUIActivity or null; any other type throws
        // ClassCastException here.
        loadingDialog = DialogUtil.createLoadingDialog(mContext as BaseUIActivity?)

        // This is the launch orderId. The base-info response replaces it with the server's
        // orderId, and all later requests post that value.
        orderId = dataCenter.getBundle().getString("OrderID")
        // Republishes the whole launch bundle so modules can read launch extras, and gives the FAQ
        // module the orderId.
        dataCenter.getLiveData(intentDataKey, Bundle::class.java).setValue(dataCenter.getBundle())
        dataCenter.getLiveData(OrderDetailFaqModule.FAQDATA, String::class.java).setValue(orderId)
        isSpecialOrder = dataCenter.getBundle().getBoolean("OrderTypeClasee", false)
        isFromMessage = dataCenter.getBundle().getBoolean("isFromMessage", false)

        dataCenter.setBusinessScene("order")
        dataCenter.setBusinessChannel("orderDetailPage") // 页面ID

        // Registers this page, which implements DataCenterHost, as the data center host. The
        // onConfigRequestFinished and onConfigRequestError overrides below are where the first
        // data load starts.
        setDataCenterHost(this)

        // Hands the button module its source info and the fragment manager through the data
        // center, not through direct references.
        dataCenter.getLiveData(OrderDetailButtonModule.TAG_SOURCE_KEY, String::class.java)
            .setValue(sourceKey)
        dataCenter.getLiveData(OrderDetailButtonModule.TAG_SOURCE_EXTRA, String::class.java)
            .setValue(sourceExtra)
        dataCenter.getLiveData(OrderDetailButtonModule.TAG_FRAGMENT_MANA, FragmentManager::class.java)
            .setValue(fragmentManage)


        // Notice taps are routed back here. A receiver tap opens the contact dialogs or router in
        // openNj, and a presale tap opens the tire rule dialog. The Boolean value itself is
        // ignored.
        dataCenter.getLiveData(OrderNoticeModule.instance.getReceiverData(), Boolean::class.javaPrimitiveType)
            .observe(mLifecycleOwner) {
                openNj()
            }
        dataCenter.getLiveData(OrderNoticeModule.instance.getPresaClick(), Boolean::class.javaPrimitiveType)
            .observe(mLifecycleOwner) {
                showTireRuleDialog()
            }


        // Any module can force a full reload by publishing to refreshDataKey. The value is not
        // checked.
        dataCenter.getLiveData(refreshDataKey, Boolean::class.javaPrimitiveType)
            .observe(mLifecycleOwner) {
                reloadData()
            }

        dataCenter.getLiveData(isWebViewKey, Boolean::class.javaPrimitiveType)
            .observe(mLifecycleOwner) {
                isNeedRefresh = it
            }

        dataCenter.getLiveData(loadResetKey, Boolean::class.javaPrimitiveType)
            .observe(mLifecycleOwner) {
                loadReset = it
            }


        //监听商品列表拉去成功的结果
        dataCenter.getLiveData(goodDataKey, List::class.java)
            .observe(mLifecycleOwner) {
                // Clears and refills productItems, then joins the PIDs with commas. For example,
                // items with PIDs A, B and C give "A,B,C". Items with a null or empty pid are
                // skipped.
                productItems.clear()
                productItems.addAll(it as MutableList<OrderDetailProductItemData>)
                if (productItems.isNotEmpty()) {
                    val buffer = StringBuffer()
                    val size = productItems.size
                    if (size > 0) {
                        for (i in 0 until size) {
                            val data = productItems[i]
                            if (data != null && !StringUtil.isEmpty(data.pid)) {
                                if (i == size - 1)
                                    buffer.append(data.pid)
                                else
                                    buffer.append(data.pid + ",")
                            }
                        }
                    }
                    // The joined PIDs go to the customer-service lookup, and its answer arrives in
                    // onResult. Nothing is requested when the list is empty.
                    requestRecommendations(buffer.toString())
                }


            }

        // Each time an NPS option position is published, the list scrolls down by 500 pixels.
        dataCenter.getLiveData(OrderDetailNpsModule.CHOOSE_POSITION, Int::class.javaPrimitiveType)
            .observe(mLifecycleOwner) {
                recyclerContent.smoothScrollBy(0, 500)
            }

    }

    /**
     * Three exits, all ending in finish(). A special order returns resultCodeRefresh (130) with
     * the current loadReset. A page not opened from a message starts the tab activity with key
     * resultCodeTab (101). A page opened from a message simply finishes.
     */
    fun handleBack() {
        if (isSpecialOrder) {
            val intent = Intent()
            intent.putExtra("LoadReset", loadReset)
            getBaseActivity().setResult(resultCodeRefresh, intent)
        } else if (!isFromMessage) {
            val intent = Intent(mContext, TuHuTabActivity::class.java)
            intent.putExtra("key", resultCodeTab)
            mContext.startActivity(intent)
        }
        finish()
    }

    override fun onClick(v: View?) {
        // Unmatched ids do nothing, but the click is still reported to the analytics helper below
        // for every view, including null.
        when (v?.id) {
            R.id.explain_customer_service -> onCustomerServiceClick()
            R.id.order_info_header_more_ico -> showMoreMenu()
            R.id.order_settings_open -> openNotificationSettings()
            R.id.order_settings_close -> closeNotificationBar()
            R.id.order_info_header_back -> handleBack()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }


    /*********************************************************************************************************/
    /************************************************* 处理客服 **************************************************/
    /*******************************************************************************************************/

    /**
     * 只有一个客服电话时弹出电话弹框
     * 否则直接打开客服聊天页面
     */
    private fun onCustomerServiceClick() {
        // Exactly one service entry shows the phone dialog. A null or empty list, or two or more
        // entries, opens the chat directly.
        if (!productClientServices.isNullOrEmpty() && productClientServices!!.size < 2) {
            // The dialog is built once, with the phone number of the first entry at that moment,
            // and then reused. The brand-phone callback reads the list again when tapped, so it
            // dials the current first entry.
            if (orderServiceDialog == null) {
                orderServiceDialog = OrderServiceDialog(
                    mContext,
                    productClientServices!![0].phoneNumber,
                    object : OrderServiceDialog.PhoneClickListener {
                        override fun onTuhuPhoneClick() {
                            openCustomerServiceChat()
                        }

                        override fun onBrandPhoneClick() {
                            TrackUtil.reportClickElementId("order_detail_brand_cs_tel")
                            val phoneNumber =
                                StringUtil.nullToEmpty(productClientServices!![0].phoneNumber)
                            if (phoneNumber != null) {
                                PhoneUtil.dialPhone(mContext, phoneNumber)
                            }
                        }
                    })
            }
            // The click is tracked each time the dialog path is taken, whether the dialog is new
            // or reused.
            OrderTrackUtil.trackClickEvent(
                "order_detail_brand_cs_tel",
                orderId,
                ""
            )
            orderServiceDialog?.apply {
                this.setCanceledOnTouchOutside(true)
                if (!this.isShowing)
                    this.show()
            }
        } else openCustomerServiceChat()

    }


    /**
     * 设置 ico 客服点击事件
     */
    internal fun openCustomerServiceChat() {
        // orderNo is null here until the base-info request has succeeded once. The same tracking
        // and chat launch are repeated in onPopupCollectAction.
        OrderTrackUtil.trackOrderClick(
            mContext,
            BaseActivity.PreviousClassName,
            getTrackPageTag(),
            "",
            "orderdetail_click",
            orderNo,
            orderId,
            ""
        )
        openKeFu(orderId)
    }
    /*********************************************************************************************************/
    /******************************************** 顶部更多菜单 ************************************************/
    /********************************************************************************************************/

    /**
     * 通过refresh key 来刷新当前页
     */
    fun reloadData() {
        // Shows the loading dialog only if it is not already up. Only the base-info response or
        // error dismisses it.
        loadingDialog?.apply {
            if (!this.isShowing)
                this.show()
        }
        // Tells modules to drop their old data before the new responses arrive.
        dataCenter.getLiveData(clearDataKey, Boolean::class.javaPrimitiveType).setValue(true)// 告知要刷新
        // The six requests are independent and their responses can arrive in any order. Each one
        // serializes its body immediately, so they all post the orderId known before this reload;
        // a new server orderId only takes effect on the next reload.
        requestMessageData()// 基本信息
        requestExtendInfo()// 扩展信息
        requestRefundSaleGoods()// 售后信息
        requestOperaInfo()// 操作按钮信息
        requestNpsInfo()// nps 信息
        requestRelevanceOrders()// 相关订单
    }

    private fun showExplainDialog(
        title: String?,
        receiveUpSendCarList: List<DeliveryServiceContactInfoData>?
    ) {
        // A null or empty list shows nothing and leaves any existing dialog open.
        if (receiveUpSendCarList.isNullOrEmpty()) {
            return
        }

        // A non-empty title is written onto every entry of the passed list, which mutates the
        // caller's list. The list passed in is usually deliveryContactList or presaleContactList.
        if (!StringUtil.isEmpty(title) && !TextUtils.equals("", title)) {
            if (receiveUpSendCarList.size > 0) {
                for (i in 0 until receiveUpSendCarList.size) {
                    receiveUpSendCarList[i].title = title
                }
            }
        }
        // The previous dialog is dismissed first, so at most one explain dialog is tracked at a
        // time.
        dismissExplainDialog()

        explainDialog = ExplainSingleDialog.Builder(
            mContext,
            R.style.MMThemeCancelDialog,
            R.layout.explain_dialog_h
        )
            .setCancelable(false)
            .setTitle(title)
            .setDeliveryContactList(receiveUpSendCarList)
            .build()
        // The dialog is non-cancelable and also ignores outside touches, so only its own controls
        // can close it.
        if (explainDialog != null) {
            explainDialog!!.show()
            explainDialog!!.setCanceledOnTouchOutside(false)
        }
    }

    /** Publishes whether the order list must reload when this page closes (read back into loadReset). */
    private fun setLoadResetOnEvent2(reset: Boolean) {
        dataCenter.getLiveData(loadResetKey, Boolean::class.javaPrimitiveType).setValue(reset)
    }

    private fun dismissExplainDialog() {
        // The reference is cleared after dismissal, so showExplainDialog always builds a fresh
        // dialog.
        if (explainDialog != null) {
            explainDialog!!.dismiss()
            explainDialog = null
        }
    }

    /**
     * Navigates through RouterUtil using the URL with no extra parameters.
     */
    private fun openRouterUrl(url: String?) {
        val intent = RouterUtil.buildUrlWithParams(null, url)
        RouterUtil.navigate(mContext, intent)
    }

    /**
     * Returns null when orderType fails the gate check. Otherwise it returns deliveryContactList
     * itself, cleared and refilled. showDeliveryContact also uses that list, so a later call to
     * either method replaces what the other built.
     */
    private fun buildDeliveryContacts(): MutableList<DeliveryServiceContactInfoData>? {
        if (!TextUtils.equals("", orderType)) {
            return null
        }
        if (deliveryContactList == null) {
            deliveryContactList = ArrayList()
        }
        deliveryContactList!!.clear()

        if (!orderDetailData?.items.isNullOrEmpty()) {
            val size = orderDetailData!!.items.size
            if (size > 0) {
                for (i in 0 until size) {
                    val item = orderDetailData!!.items[i]

                    // Items with an empty serviceIdType are skipped. For the others, extCol must
                    // be JSON with a "BookInfo" string that is itself JSON.
                    if (!StringUtil.isEmpty(item.serviceIdType)) {
                        val serviceIdType = item.serviceIdType
                        val extCol = item.extCol
                        try {
                            val address: String
                            var bookTime = ""
                            // getString throws if BookInfo is missing, and a malformed or null
                            // extCol also throws. The catch below then skips only this item and
                            // the loop moves on.
                            val json = JSONObject(extCol).getString("BookInfo")
                            if (!StringUtil.isEmpty(json)) {
                                val bookObject = JSONObject(json)
                                val province =
                                    if (bookObject.has("Province")) bookObject.getString("Province") else ""
                                val city =
                                    if (bookObject.has("City")) bookObject.getString("City") else ""
                                val county =
                                    if (bookObject.has("County")) bookObject.getString("County") else ""
                                // "Address", when present, replaces "Street". For example,
                                // Province "P", City "C", County "D", Street "S" and Address "A"
                                // give the address "PCDA".
                                var street =
                                    if (bookObject.has("Street")) bookObject.getString("Street") else ""
                                if (bookObject.has("Address")) {
                                    street = bookObject.getString("Address")
                                }
                                // 地址
                                address =
                                    StringUtil.nullToEmpty(province) + StringUtil.nullToEmpty(city) + StringUtil.nullToEmpty(
                                        county
                                    ) + StringUtil.nullToEmpty(street) + StringUtil.nullToEmpty("")
                                // Without a StartTime, bookTime stays empty and the item adds no
                                // entry.
                                if (bookObject.has("StartTime")) {
                                    bookTime = bookObject.getString("StartTime")
                                }
                            } else {
                                address = ""
                            }

                            // Each entry that qualifies gets the built address and StartTime
                            // formatted by OrderDateFormatter.
                            if ("" == serviceIdType && !StringUtil.isEmpty(bookTime)) {
                                val deliveryContact = DeliveryServiceContactInfoData()
                                deliveryContact.title = ""
                                deliveryContact.address = address
                                deliveryContact.bookSendDateTime = OrderDateFormatter.formatDateTime(bookTime)
                                deliveryContactList!!.add(deliveryContact)
                            } else if ("" == serviceIdType && !StringUtil.isEmpty(bookTime)) {
                                //发货预约
                                val deliveryContact = DeliveryServiceContactInfoData()
                                deliveryContact.title = ""
                                deliveryContact.address = address
                                deliveryContact.bookSendDateTime = OrderDateFormatter.formatDateTime(bookTime)
                                deliveryContactList!!.add(deliveryContact)
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        return deliveryContactList
    }

    /**
     * The class simple name, used as the page tag in click tracking.
     */
    private fun getTrackPageTag(): String = OrderInfoDetailPage::class.java.simpleName

    /***********************************************************************************************************/
    /************************************************ 处理通知栏 *************************************************/
    /***********************************************************************************************************/
    private fun refreshSettingsBar() {

        // Does nothing while the host activity is finishing.
        if (Util.isFinishing(getBaseActivity())) return

        // Hides the hint bar when notifications are already enabled. The preferences are then left
        // untouched.
        if (NotifyMsgHelper.isNotificationEnabled(mContext)) {
            settingsParent.visibility = View.GONE
        } else {
            var hasBound = false
            val currentDate = PreferenceUtil.getString(
                mContext,
                "waitGoods",
                null,
                PreferenceUtil.SP_KEY.TH_TABLE
            )
            val today = DateUtil.getToday()
            // "waitGoods" holds a date. If it is today, the bar follows "waitState": hidden when
            // it reads "close", shown otherwise.
            if (!StringUtil.isEmpty(currentDate)) {
                val parseDate = DateUtil.parseDate(currentDate)
                val thisDate = java.util.Date()
                if (TimeUtil.isSameDay(parseDate, thisDate)) {
                    hasBound = true
                    val state = PreferenceUtil.getString(
                        mContext,
                        "waitState",
                        null,
                        PreferenceUtil.SP_KEY.TH_TABLE
                    )
                    settingsParent.visibility =
                        if ("close" == StringUtil.nullToEmpty(state)) View.GONE else View.VISIBLE
                }
            }

            // With no saved date, or a date from another day, the bar is shown and today is saved
            // with "open". For example, a bar closed yesterday shows again today.
            if (!hasBound) {
                settingsParent.visibility = View.VISIBLE
                NotificationSettingsTracker.saveState(
                    mContext,
                    today,
                    "open",
                    PreferenceUtil.SP_KEY.TH_TABLE
                )
            }
        }
        // Tracks a display each time the bar ends up visible. Because onResume calls this method,
        // a visible bar is tracked again on every resume.
        if (settingsParent.visibility == View.VISIBLE) {
            NotificationHintTracker.trackShow()
        }
    }

    /**
     * Closes the popup, opens the tab activity with key 102, and finishes the host activity.
     */
    private fun openHomeTab() {
        dismissMoreMenu()
        val intent = Intent(mContext, TuHuTabActivity::class.java)
        intent.putExtra("key", 102)
        mContext.startActivity(intent)
        getBaseActivity().finish()
    }

    private fun openMessageBox() {
        val messageIntent = Intent(mContext, MessageBoxActivity::class.java)
        mContext.startActivity(messageIntent)
    }

    /**
     * Handles a receiver-notice tap. A big-customer entry with a non-empty title and router
     * navigates first. The orderType checks then pick between rebuilding and showing the booked
     * contacts and showing the single delivery contact.
     */
    private fun openNj() {
        if (bigCustomerInfo != null) {
            if (!TextUtils.isEmpty(bigCustomerInfo?.customerTitle)) {
                val customerRouter = bigCustomerInfo?.customerRouter
                if (!StringUtil.isEmpty(customerRouter)) {
                    openRouterUrl(customerRouter)
                }
            }
        }

        if (TextUtils.equals("", orderType)
            || TextUtils.equals("", orderType)
            || TextUtils.equals("", orderType)
        ) {
            if (TextUtils.equals("", orderType)) {
                if (presaleContactList == null)
                    presaleContactList = ArrayList()
                // buildDeliveryContacts may return null here. showExplainDialog then returns early
                // and shows nothing.
                presaleContactList = buildDeliveryContacts()
                showExplainDialog("", presaleContactList)
            } else {
                showDeliveryContact()
            }

            if (TextUtils.equals("", orderType)
                || TextUtils.equals("", orderType)
                || TextUtils.equals(
                    "",
                    orderType
                )
            ) {
                // Notice click tracking, with 1 as the first argument; buildNoticeData sends 0 for
                // the same order types.
                OrderTrackUtil.trackNotice(1, orderId, orderType, customerTitle, productPids)
            }
        }
    }

    /**
     * Records the "close" state through NotificationSettingsTracker, tracks the close click, and
     * hides the bar.
     */
    private fun closeNotificationBar() {
        NotificationHintTracker.trackClick("common_close_notification_hint")
        NotificationSettingsTracker.updateState(
            mContext,
            "close",
            PreferenceUtil.SP_KEY.TH_TABLE
        )
        settingsParent.visibility = View.GONE
    }

    /**
     * 获取常见问题信息
     */
    @Throws(JSONException::class)
    private fun requestFaqInfo() {
        // Builds the FAQ request body with JSONObject, which is why the method declares
        // JSONException.
        val jsonObject = JSONObject()
        if (!TextUtils.isEmpty(orderId) && orderId!!.startsWith("")) {
            jsonObject.put("orderId", orderId!!.replace("", ""))
        } else {
            jsonObject.put("orderId", orderId)
        }
        jsonObject.put("channel", "App")
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            jsonObject.toString()
        )
        RetrofitManager.getInstance(9)
            .createService(CustomerReturnService::class.java)
            .getOrderFAQInfo(requestBody).subscribeOn(Schedulers.io())
            .compose(BaseObserverSchedulers.applySchedulers(getBaseActivity()))
            .subscribe(object :
                BaseObserver<Response<MutableList<OrderDetailFaqItemBean>>>() {
                override fun onResponse(
                    isSuccess: Boolean,
                    response: Response<MutableList<OrderDetailFaqItemBean>>?
                ) {
                    // On success, the FAQ list goes to the FAQ module and its questions are
                    // tracked as a JSONArray. On failure, only a server message produces a toast.
                    // No onError override exists here, so errors are left to BaseObserver.
                    if (isSuccess && response != null && response.data != null) {
                        dataCenter.getLiveData(
                            OrderDetailFaqModule.TAG,
                            MutableList::class.java
                        ).setValue(response.data)
                        val jsonArray = JSONArray()
                        if (response.data.isNotEmpty()) {
                            for (bean in response.data)
                                jsonArray.put(bean.question)
                        }
                        OrderTrackUtil.trackShowElement(
                            "order_customerService_questions",
                            orderId,
                            jsonArray,
                            "a1.b12.c337.showElement"
                        )

                    } else if (response != null && !TextUtils.isEmpty(response.message)) {
                        NotifyMsgHelper.showToast(mContext, response.message)
                    }
                }
            })
    }

    private fun openNotificationSettings() {

        // Records "open", tracks the open click, and then opens this app's system details screen.
        // FLAG_ACTIVITY_NEW_TASK is added because the start may come from a non-activity context.
        NotificationSettingsTracker.updateState(
            mContext,
            "open",
            PreferenceUtil.SP_KEY.TH_TABLE
        )
        NotificationHintTracker.trackClick("common_open_notification_hint")
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        intent.data = Uri.fromParts("package", mContext.packageName, null)
        mContext.startActivity(intent)
        // Also hides the bar through closeNotificationBar, which records "close" and sends its own
        // click event. The last state stored is therefore "close".
        closeNotificationBar()
    }

    private fun showDeliveryContact() {
        // Shows the single delivery contact from extend info in the explain dialog, reusing
        // deliveryContactList as a one-entry list.
        if (deliveryServiceContactInfo != null) {
            if (deliveryContactList == null) {
                deliveryContactList = ArrayList()
            }
            deliveryContactList!!.clear()
            deliveryContactList!!.add(deliveryServiceContactInfo!!)
            var title: String = deliveryServiceContactInfo!!.title
            // When the contact has no title, one is chosen from orderType. A type that matches
            // neither check keeps the empty title.
            if (StringUtil.isEmpty(title)) {
                if (orderType == "") {
                    title = ""
                } else if (orderType == "") {
                    title = ""
                }
            }
            showExplainDialog(title, deliveryContactList)
        }
    }

    private fun showTireRuleDialog() {
        try {
            // The dialog is created once and then reused, even if later reloads change the order
            // items.
            if (tireRuleDialog == null) {

                var activityId = ""
                if (orderDetailData != null) {
                    if (!orderDetailData!!.items.isNullOrEmpty()) {
                        val size = orderDetailData!!.items.size
                        for (i in 0 until size) {
                            val data = orderDetailData!!.items[i]
                            // Uses the activityId of the first item with productType 1 and a
                            // non-empty activityId. With no such item, the method returns without
                            // showing or caching anything, so the next tap searches again.
                            if (data.productType == 1 && !StringUtil.isEmpty(data.activityId)) {
                                activityId = data.activityId
                                break
                            }
                        }
                    }
                }

                if (StringUtil.isEmpty(activityId)) {
                    return
                }
                tireRuleDialog = TireRuleInfoDialogFragment.newInstance(
                    activityId,
                    ""
                )
                tireRuleDialog!!.setRuleInfoWidgetClick {
                    // 这里没有处理
                }
            }
            // Shows the dialog with the page's fragment manager and tracks the click with the
            // orderId. Any exception from building, showing or tracking is caught and printed.
            tireRuleDialog!!.show(fragmentManage)
            val tag = JSONObject()
            tag.put("orderid", orderId)
            TrackUtil.reportClickElementObject("orderDetail_pre_sale_module", tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * gson 只创建一次
     */
    private fun getGson(): Gson? {
        if (gson == null) gson = Gson()
        return gson
    }


    /**
     * 处理设置module布局
     */
    private fun initModuleConfigs() {
        // The default layout, used when the remote configuration is empty, missing or failed. The
        // last argument is the list size before each add, giving indexes 0 through 16 in the order
        // listed.
        val moduleConfigs = ArrayList<ModuleConfig>()
        moduleConfigs.add(
            ModuleConfig(
                "orderDetail_statusModule",
                "1",
                "OrderStatusModule",
                moduleConfigs.size
            )
        );
        moduleConfigs.add(
            ModuleConfig(
                "orderDetail_noticeModule",
                "2",
                "OrderNoticeModule",
                moduleConfigs.size
            )
        );
        moduleConfigs.add(
            ModuleConfig(
                "orderDetail_addressModule",
                "3",
                "OrderAddressModule",
                moduleConfigs.size
            )
        );
        moduleConfigs.add(
            ModuleConfig(
                "orderDetail_wechatModule",
                "13",
                "OrderDetailWeChatModule",
                moduleConfigs.size
            )
        );
        moduleConfigs.add(
            ModuleConfig(
                "orderDetail_battteryPhoneModule",
                "14",
                "OrderDetailBatteryModule",
                moduleConfigs.size
            )
        );
        moduleConfigs.add(
            ModuleConfig(
                "orderDetail_productModule",
                "4",
                "OrderProductsModule",
                moduleConfigs.size
            )
        );
        moduleConfigs.add(
            ModuleConfig(
                "orderDetail_priceModule",
                "5",
                "OrderPriceModule",
                moduleConfigs.size
            )
        );
        moduleConfigs.add(
            ModuleConfig(
                "orderDetail_batteryQualityModule",
                "14",
                "OrderBatteryQualityModule",
                moduleConfigs.size
            )
        );
        moduleConfigs.add(
            ModuleConfig(
                "orderDetail_ensureModule",
                "15",
                "OrderEnsureModule",
                moduleConfigs.size
            )
        );
        moduleConfigs.add(
            ModuleConfig(
                "orderDetail_guaranteeModule",
                "16",
                "OrderGuaranteeModule",
                moduleConfigs.size
            )
        );
        moduleConfigs.add(
            ModuleConfig(
                "orderDetail_orderInfoModule",
                "6",
                "OrderInfoModule",
                moduleConfigs.size
            )
        );
        moduleConfigs.add(
            ModuleConfig(
                "orderDetail_afterSaleModule",
                "7",
                "AfterSaleModule",
                moduleConfigs.size
            )
        );
        moduleConfigs.add(
            ModuleConfig(
                "orderDetail_relevanceOrderModule",
                "12",
                "OrderModule",
                moduleConfigs.size
            )
        );
        moduleConfigs.add(
            ModuleConfig(
                "orderDetail_npsModule",
                "11",
                "NPSModule",
                moduleConfigs.size
            )
        );
        moduleConfigs.add(
            ModuleConfig(
                "orderDetail_faqModule",
                "10",
                "FAQModule",
                moduleConfigs.size
            )
        );
        moduleConfigs.add(
            ModuleConfig(
                "orderDetail_invoiceReasonModule",
                "8",
                "ReasonModule",
                moduleConfigs.size
            )
        );
        moduleConfigs.add(
            ModuleConfig(
                "orderDetail_buttonModule",
                "9",
                "ButtonModule",
                moduleConfigs.size
            )
        );
        // reloadData runs only after the configs are set, so the modules exist before data is
        // published to them.
        setModuleConfigs(moduleConfigs)

        // 刷新数据
        reloadData()
    }

    private fun showMoreMenu() {
        // Any open popup is closed first, so repeated taps never stack menus.
        dismissMoreMenu()// 尝试清除当前的弹框

        val contentView =
            LayoutInflater.from(mContext).inflate(R.layout.activity_my_orderinfo_popupwindow, null)

        moreMenuPopup = PopupWindow(
            contentView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        // Being focusable, outside-touchable and having a transparent background drawable lets a
        // tap outside the popup close it.
        moreMenuPopup?.apply {
            this.contentView = contentView
            isFocusable = true
            setBackgroundDrawable(ColorDrawable(0x00000000))
            isOutsideTouchable = true
            contentView.findViewById<View>(R.id.pop_message)
                .setOnClickListener { view ->
                    openMessageBox()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            contentView.findViewById<View>(R.id.pop_home).setOnClickListener { view ->
                openHomeTab()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            contentView.findViewById<View>(R.id.pop_collect)
                .setOnClickListener { view ->
                    onPopupCollectAction()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            // Drops below the more icon, shifted up by half the icon's width. For example, a 48 px
            // wide icon puts the popup 24 px higher than a plain drop-down.
            showAsDropDown(
                headerMoreIcon,
                0,
                -(headerMoreIcon.measuredWidth / 2)
            )
        }

    }

    private fun openKeFu(orderId: String?) {
        // Starts the customer-service chat with fixed page metadata and the given orderId. Any
        // exception from the builder chain is printed and swallowed.
        try {
            KeFuHelper.getInstance()
                .setSourceType("0")
                .setPageId("Page-Order-details")
                .setOrderId(orderId)
                .setPageUrl("/order")
                .setPid("")
                .start(getBaseActivity())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun dismissMoreMenu() {
        // Dismisses the popup and clears the reference, so the next showMoreMenu builds a fresh
        // one.
        moreMenuPopup?.apply {
            dismiss()
            moreMenuPopup = null
        }
    }


    /*********************************************************************************************************/
    /************************************************ 获取数据 **************************************************/
    /*******************************************************************************************************/

    private fun requestOperaInfo() {
        // orderId is copied into the shared body after a prefix check, and channel is set to
        // "App".
        if (orderDetailPostData == null) orderDetailPostData = OrderDetailPostData()
        if (!TextUtils.isEmpty(orderId) && orderId!!.startsWith("")) {
            orderDetailPostData?.orderId = orderId!!.replace("", "")
        } else {
            orderDetailPostData?.orderId = orderId
        }
        orderDetailPostData?.channel = "App"
        val body = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            GsonUtil.GsonString(orderDetailPostData)
        )
        RetrofitManager.getInstance(9)
            .createService(CustomerReturnService::class.java)
            .getOrderOperaInfo(body).subscribeOn(Schedulers.io())
            .compose(BaseObserverSchedulers.applySchedulers(getBaseActivity()))
            .subscribe(object :
                BaseObserver<Response<OrderDetailOperateInfoData?>?>() {
                override fun onResponse(
                    isSuccess: Boolean,
                    response: Response<OrderDetailOperateInfoData?>?
                ) {
                    // The button module always gets a value. It receives the data on success, and
                    // null on failure, on an empty response or on error; only a failure that
                    // carries a server message also shows a toast.
                    if (isSuccess && response != null && response.data != null) {
                        dataCenter.getLiveData(
                            OrderDetailButtonModule.TAG,
                            OrderDetailOperateInfoData::class.java
                        ).setValue(response.data)
                    } else if (response != null && !TextUtils.isEmpty(response.message)) {
                        NotifyMsgHelper.showToast(mContext, response.message)
                        dataCenter.getLiveData(
                            OrderDetailButtonModule.TAG,
                            OrderDetailOperateInfoData::class.java
                        ).setValue(null)
                    } else {
                        dataCenter.getLiveData(
                            OrderDetailButtonModule.TAG,
                            OrderDetailOperateInfoData::class.java
                        ).setValue(null)
                    }
                }

                override fun onError(e: Throwable) {
                    LogUtil.error("orderDetailPage:  " + e.message)
                    dataCenter.getLiveData(OrderDetailButtonModule.TAG, OrderDetailOperateInfoData::class.java)
                        .setValue(null)
                }
            })
    }

    /**
     * Closes the menu, then tracks and opens the chat the same way as openCustomerServiceChat.
     */
    private fun onPopupCollectAction() {
        dismissMoreMenu()
        OrderTrackUtil.trackOrderClick(
            mContext, BaseActivity.PreviousClassName,
            getTrackPageTag(), "", "orderdetail_click", orderNo, orderId, ""
        )
        openKeFu(orderId)
    }

    private fun requestRecommendations(arrayProducts: String) {
        // Passes this page as the callback, so the reply arrives in onResult.
        KeFuManager.getInstance().fetchResultString(StringUtil.nullToEmpty(arrayProducts), this)
    }


    /**
     * component 获取 订单扩展信息
     */
    private fun requestExtendInfo() {
        // Sets the same orderId and channel on the shared body as requestOperaInfo.
        if (orderDetailPostData == null) orderDetailPostData = OrderDetailPostData()
        if (!TextUtils.isEmpty(orderId) && orderId!!.startsWith("")) {
            orderDetailPostData?.orderId = orderId!!.replace("", "")
        } else {
            orderDetailPostData?.orderId = orderId
        }
        orderDetailPostData?.channel = "App"
        val body = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            GsonUtil.GsonString(orderDetailPostData)
        )
        RetrofitManager.getInstance(9)
            .createService(CustomerReturnService::class.java)
            .getOrderDetaiExtendInfo(body).subscribeOn(Schedulers.io())
            .compose(BaseObserverSchedulers.applySchedulers(getBaseActivity()))
            .subscribe(object :
                BaseObserver<Response<OrderExtendInfoData>>() {
                override fun onResponse(
                    isSuccess: Boolean,
                    data: Response<OrderExtendInfoData>?
                ) {
                    // The WeChat data is published only when present, so an earlier value is not
                    // cleared. The battery contact and invoice are published even when they are
                    // null.
                    if (isSuccess
                        && data != null
                        && data.data != null
                    ) {
                        // 1 . 微信 有礼
                        if (data.data?.welfareInfo != null) {
                            dataCenter.getLiveData(
                                OrderDetailWeChatModule.WECHAT_DATA,
                                WeChatWelfareInfo::class.java
                            ).setValue(data.data?.welfareInfo)
                        }

                        // 2. 电话检测热线
                        dataCenter.getLiveData(
                            OrderDetailBatteryPhoneModule.getBatteryPhoneData(),
                            BatteryContactInfo::class.java
                        ).setValue(data.data?.contactInfo)

                        // These two fields feed openNj, showDeliveryContact and buildNoticeData.
                        bigCustomerInfo = data.data.bigCustomerInfo
                        deliveryServiceContactInfo = data.data.deliveryServiceContactInfo

                        // 3. 发票信息
                        dataCenter.getLiveData(
                            OrderDetailOrderInfoModule.INVOICE_DATA,
                            OrderInvoiceInfoData::class.java
                        ).setValue(data.data.invoiceInfo)

                        // 4. 增值保障
                        dataCenter.getLiveData(
                            OrderDetailGuaranteeModule.GuaranteeItemsDATA,
                            MutableMap::class.java
                        ).setValue(
                            mutableMapOf(
                                data.data.orderId to (data.data.guaranteeItemInfos
                                    ?: listOf())
                            )
                        )

                        // Rebuilt here because a big-customer title changes the notice.
                        // requestMessageData also rebuilds it, and whichever response arrives last
                        // decides the result.
                        buildNoticeData()
                    } else {
                        // Only the invoice is cleared on failure. The other keys keep their last
                        // values.
                        dataCenter.getLiveData(
                            OrderDetailOrderInfoModule.INVOICE_DATA,
                            OrderInvoiceInfoData::class.java
                        ).setValue(null)
                    }
                }

                override fun onError(e: Throwable) {
                    LogUtil.error("orderDetailPage:  " + e.message)
                    dataCenter.getLiveData(OrderDetailOrderInfoModule.INVOICE_DATA, OrderInvoiceInfoData::class.java)
                        .setValue(null)
                }
            })
    }

    /**
     * component 获取 订单基本信息
     */
    private fun requestMessageData() {
        // Cleared before the request, so an onResume during the load does not start another
        // reload.
        isNeedRefresh = false
        if (orderDetailPostData == null) orderDetailPostData = OrderDetailPostData()
        if (!TextUtils.isEmpty(orderId) && orderId!!.startsWith("")) {
            orderDetailPostData?.orderId = orderId!!.replace("", "")
        } else {
            orderDetailPostData?.orderId = orderId
        } // 设置订单ID
        orderDetailPostData?.channel = "App"


        val body = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            GsonUtil.GsonString(orderDetailPostData)
        )
        RetrofitManager.getInstance(9)
            .createService(CustomerReturnService::class.java)
            .getOrderDetailMessageData(body).subscribeOn(Schedulers.io())
            .compose(BaseObserverSchedulers.applySchedulers(getBaseActivity()))
            .subscribe(object :
                BaseObserver<Response<OrderDeatilMessageData>?>() {
                override fun onResponse(
                    isSuccess: Boolean,
                    data: Response<OrderDeatilMessageData>?
                ) {
                    // Both loaders are dismissed on every response, whether it succeeds or fails.
                    dismissPageLoading()
                    loadingDialog?.apply {
                        if (this.isShowing)
                            this.dismiss()
                    }
                    if (isSuccess && data != null && data.data != null) {
                        // Success sets loadReset to false through the data center.
                        setLoadResetOnEvent2(false)
                        orderDetailData = data.data
                        // orderId is replaced with the server's value, which all later requests
                        // post.
                        orderId = orderDetailData!!.orderId
                        orderNo = orderDetailData!!.orderNo
                        orderType = orderDetailData!!.orderType
                        showPriceProtection = false

                        dataCenter.getLiveData(orderDataKey, OrderDeatilMessageData::class.java)
                            .setValue(orderDetailData)

                        dataCenter.getLiveData(OrderStatusModule.STATUS_DATA, OrderDetailStatusInfoData::class.java)
                            .setValue(orderDetailData!!.statusInfo)
                        dataCenter.getLiveData(OrderNoticeModule.instance.getPresaData(), PresaleOrderInfoData::class.java)
                            .setValue(orderDetailData!!.presaleOrderInfo)
                        dataCenter.getLiveData(
                            OrderNoticeModule.instance.getTimeData(),
                            BatteryReceiveInfoData::class.java
                        ).setValue(orderDetailData!!.batteryReceiveInfo)

                        // 关于 预售保价标识
                        updatePresaleProtection()

                        // 公告 主题
                        buildNoticeData()

                    } else {
                        // Failure publishes loadReset true, a null order and no price protection.
                        // onError below publishes the same null and false but leaves loadReset
                        // unchanged.
                        setLoadResetOnEvent2(true)
                        dataCenter.getLiveData(orderDataKey, OrderDeatilMessageData::class.java)
                            .setValue(null)
                        dataCenter.getLiveData(
                            OrderDetailButtonModule.TAG_PRICE_PROTECT,
                            Boolean::class.javaPrimitiveType
                        ).setValue(false)

                    }
                }

                override fun onError(e: Throwable) {
                    LogUtil.error("orderDetailPage:  " + e.message)
                    dismissPageLoading()
                    loadingDialog?.apply {
                        if (this.isShowing)
                            this.dismiss()
                    }
                    dataCenter.getLiveData(orderDataKey, OrderDeatilMessageData::class.java).setValue(null)
                    dataCenter.getLiveData(
                        OrderDetailButtonModule.TAG_PRICE_PROTECT,
                        Boolean::class.javaPrimitiveType
                    ).setValue(false)
                }
            })
    }

    /**
     * A null presale info or a null flag both give false. The result is stored and also published
     * to the button module.
     */
    fun updatePresaleProtection() {
        showPriceProtection =
            if (orderDetailData?.presaleOrderInfo?.isShowPriceProtection != null) {
                orderDetailData?.presaleOrderInfo?.isShowPriceProtection!!
            } else {
                false
            }
        dataCenter.getLiveData(
            OrderDetailButtonModule.TAG_PRICE_PROTECT,
            Boolean::class.javaPrimitiveType
        ).setValue(showPriceProtection)
    }

    /**
     * 刷新公告
     */
    fun buildNoticeData() {
        // Starts from a new OrderNoticeData each call, so nothing from a previous call carries
        // over. Every call publishes a notice.
        val noticeData = OrderNoticeData()

        hasNoticeContent = false
        productPids.clear()

        var hasHasActivityId = false
        var hasSaleActivity = false
        // Collects the non-empty PIDs for tracking and sets the two service-type flags used to
        // pick the notice below.
        if (!orderDetailData?.items.isNullOrEmpty()) {
            val size = orderDetailData!!.items.size
            if (size > 0) {
                for (i in 0 until size) {
                    val item = orderDetailData!!.items[i]
                    if (!StringUtil.isEmpty(item.pid)) {
                        productPids.add(item.pid)
                    }
                    if (!StringUtil.isEmpty(item.serviceIdType)) {
                        val serviceType: String = item.serviceIdType
                        if ("" == serviceType) {
                            hasSaleActivity = true
                        } else if ("" == serviceType) {
                            hasHasActivityId = true
                        }
                    }
                }
            }
        }
        // Only the gated order type gets an order-type notice. The three branches are checked in
        // order, so the first one matched wins.
        if (TextUtils.equals("", orderType)) {
            if (hasHasActivityId && hasSaleActivity) {
                customerTitle = ""
                noticeData.content = ""
                noticeData.isShowIcon = true
                noticeData.iconText =
                    mContext.resources.getText(cn.dortemex.kf.R.string.icon_font_arrow_middle_right)
                        .toString()
            } else if (hasSaleActivity) {
                customerTitle = ""
                noticeData.content = ""
                noticeData.isShowIcon = true
                noticeData.iconText =
                    mContext.resources.getText(cn.dortemex.kf.R.string.icon_font_arrow_middle_right)
                        .toString()
            } else if (hasHasActivityId) {
                customerTitle = ""
                noticeData.content = ""
                noticeData.isShowIcon = true
                noticeData.iconText =
                    mContext.resources.getText(cn.dortemex.kf.R.string.icon_font_arrow_middle_right)
                        .toString()
            }
        }

        if (TextUtils.equals("", orderType)
            || TextUtils.equals("", orderType)
            || TextUtils.equals("", orderType)
        ) {
            OrderTrackUtil.trackNotice(0, orderId, orderType, customerTitle, productPids)
        }

        // A non-empty big-customer title overrides the content and hides the icon. The local val
        // shadows the field, so the field is written through this.customerTitle.
        if (bigCustomerInfo != null) {
            val customerTitle = bigCustomerInfo?.customerTitle

            if (!StringUtil.isEmpty(customerTitle)) {
                this.customerTitle = customerTitle!!
                noticeData.content = customerTitle
                noticeData.isShowIcon = false
            }
        }
        // The deposit remark is copied only when the order's extraInfo has a non-empty one.
        if (orderDetailData != null && orderDetailData?.extraInfo != null &&
            !TextUtils.isEmpty(orderDetailData?.extraInfo?.depositTimeRemark)
        ) {
            noticeData.depositTimeRemark = orderDetailData?.extraInfo?.depositTimeRemark
        }
        dataCenter.getLiveData(OrderNoticeModule.instance.getNoticeData(), OrderNoticeData::class.java)
            .setValue(noticeData)
    }

    /**
     * component 获取 其他订单
     */
    private fun requestRelevanceOrders() {
        if (orderDetailPostData == null) orderDetailPostData = OrderDetailPostData()
        if (!TextUtils.isEmpty(orderId) && orderId!!.startsWith("")) {
            orderDetailPostData?.orderId = orderId!!.replace("", "")
        } else {
            orderDetailPostData?.orderId = orderId
        }
        orderDetailPostData?.channel = "App"
        // sourcePage stays in the shared body after this, so later requests in the same or the
        // next reload also carry it.
        orderDetailPostData?.sourcePage = "orderDetail"
        val body = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            GsonUtil.GsonString(orderDetailPostData)
        )
        RetrofitManager.getInstance(9)
            .createService(CustomerReturnService::class.java)
            .geOrderInfo(body).subscribeOn(Schedulers.io())
            .compose(BaseObserverSchedulers.applySchedulers(getBaseActivity()))
            .subscribe(object :
                BaseObserver<Response<MutableList<OrderDetailRelevanceOrderBean>>>() {
                override fun onResponse(
                    isSuccess: Boolean,
                    response: Response<MutableList<OrderDetailRelevanceOrderBean>>?
                ) {
                    // Only success publishes the orders. A failure with a message shows a toast
                    // and publishes nothing.
                    if (isSuccess && response != null && response.data != null) {
                        dataCenter.getLiveData(
                            OrderDetailRelevanceOrderModule.OrderData,
                            MutableList::class.java
                        ).setValue(response.data)

                    } else if (response != null && !TextUtils.isEmpty(response.message)) {
                        NotifyMsgHelper.showToast(mContext, response.message)
                    }
                }
            })
    }


    /**
     * component 获取 售后商品
     */
    private fun requestRefundSaleGoods() {
        // This method sets neither channel nor sourcePage, so it posts whatever earlier calls
        // left. On the first reload that is channel "App" without sourcePage; after that it also
        // carries "orderDetail".
        if (orderDetailPostData == null) orderDetailPostData = OrderDetailPostData()
        if (!TextUtils.isEmpty(orderId) && orderId!!.startsWith("")) {
            orderDetailPostData?.orderId = orderId!!.replace("", "")
        } else {
            orderDetailPostData?.orderId = orderId
        }
        val body = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            GsonUtil.GsonString(orderDetailPostData)
        )
        RetrofitManager.getInstance(9)
            .createService(CustomerReturnService::class.java)
            .getRefundOrderSaleGoodsInfoNew(body).subscribeOn(Schedulers.io())
            .compose(BaseObserverSchedulers.applySchedulers(getBaseActivity()))
            .subscribe(object :
                BaseObserver<Response<MutableList<RefundCustomerSalesVer2?>>?>() {
                override fun onResponse(
                    isSuccess: Boolean,
                    responseBody: Response<MutableList<RefundCustomerSalesVer2?>>?
                ) {
                    // isSuccess is ignored, and a list is always published. For example, a null or
                    // empty response publishes an empty list.
                    val data = ArrayList<RefundCustomerSalesVer2?>()
                    try {
                        if (responseBody?.data != null && responseBody.data!!.size > 0) {
                            data.addAll(responseBody.data!!)
                        }
                        dataCenter.getLiveData(
                            OrderDetailAfterSaleModule.getAfterSaleData(),
                            MutableList::class.java
                        ).setValue(data)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * component 获取 nps反馈信息
     */
    private fun requestNpsInfo() {
        // Same orderId, channel and sourcePage setup as requestRelevanceOrders.
        if (orderDetailPostData == null) orderDetailPostData = OrderDetailPostData()
        if (!TextUtils.isEmpty(orderId) && orderId!!.startsWith("")) {
            orderDetailPostData?.orderId = orderId!!.replace("", "")
        } else {
            orderDetailPostData?.orderId = orderId
        }
        orderDetailPostData?.channel = "App"
        orderDetailPostData?.sourcePage = "orderDetail"
        val body = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            GsonUtil.GsonString(orderDetailPostData)
        )
        RetrofitManager.getInstance(9)
            .createService(CustomerReturnService::class.java)
            .getOrderNPSInfo(body).subscribeOn(Schedulers.io())
            .compose(BaseObserverSchedulers.applySchedulers(getBaseActivity()))
            .subscribe(object : BaseObserver<Response<NpsOptionEntity?>?>() {
                override fun onResponse(

                    isSuccess: Boolean,
                    response: Response<NpsOptionEntity?>?
                ) {
                    // On success, the NPS block is tracked and its data published. A failure with
                    // a message shows a toast and leaves the key untouched.
                    if (isSuccess && response != null && response.data != null) {
                        OrderTrackUtil.trackShowElement(
                            "order_satisfaction",
                            orderId,
                            JSONArray(),
                            "a1.b12.c355.showElement"
                        )
                        dataCenter.getLiveData(
                            OrderDetailNpsModule.NPS_DATA,
                            NpsOptionEntity::class.java
                        ).setValue(response.data)
                    } else if (response != null && !TextUtils.isEmpty(response.message)) {
                        NotifyMsgHelper.showToast(mContext, response.message)
                    }
                }
            })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request and result codes are checked together. For example, any child returning
        // resultCode 130 or 1000 triggers a reload, whatever the request code was.
        if (requestCode == 100
            || resultCode == 100
            || requestCode == 131
            || resultCode == 130
            || requestCode == 132
            || resultCode == 1000
            || requestCode == 133
        ) {
            reloadData()
        }
    }


    override fun onConfigRequestError(checkRequestAvailable: Boolean) {
        // A config error falls back to the default layout, which also reloads.
        initModuleConfigs()
    }

    override fun onConfigRequestFinished(isConfigEmpty: Boolean) {
        // Every outcome ends in exactly one reloadData. A non-empty remote config reloads
        // directly; an empty one, or a null or empty module chain, installs the defaults first.
        if (isConfigEmpty) {
            initModuleConfigs()
        } else {
            val chainInfo = dataCenter.getModuleChainInfo()
            val moduleConfigs = chainInfo?.moduleConfigs
            if (chainInfo != null && !moduleConfigs.isNullOrEmpty()) {
                reloadData()
            } else {
                initModuleConfigs()
            }
        }
    }

    override fun getRecyclerParent(): ViewGroup = recyclerContent

    //已申请的权限 或 拒绝后 重新申请添加权限回调
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // Only request code 0 is handled. Success posts true to the button module; failure posts
        // false and shows a permission dialog whose second listener also finishes the page.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionHelper.dispatchResult(
            getBaseActivity(),
            requestCode,
            permissions, grantResults,
            object : PermissionResultListener {
                override fun onSuccess(requestCode: Int) {
                    if (requestCode == 0) {
                        dataCenter.getLiveData(
                            OrderDetailButtonModule.TAG_GET_PERMISSION_SUCCESS,
                            Boolean::class.javaPrimitiveType
                        )
                            .postValue(true)
                    }
                }

                override fun onFailed(i: Int) {
                    if (i == 0) {
                        dataCenter.getLiveData(
                            OrderDetailButtonModule.TAG_GET_PERMISSION_SUCCESS,
                            Boolean::class.javaPrimitiveType
                        )
                            .postValue(false)
                        PermissionHelper.showPermissionDialog(
                            mContext,
                            "获取当前城市", "",
                            mContext.resources.getString(cn.dortemex.kf.R.string.cancel),
                            DialogInterface.OnClickListener { dialog, which ->
                                dialog.dismiss()
                                SensorsDataAutoTrackHelper.trackDialog(
                                    dialog,
                                    which
                                )
                            },
                            DialogInterface.OnClickListener { dialog, which ->
                                dialog.dismiss()
                                finish()
                                SensorsDataAutoTrackHelper.trackDialog(
                                    dialog,
                                    which
                                )
                            })
                    }
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // Reloads only when the WebView flag was set. The settings bar is re-checked on every
        // resume, so returning from system settings with notifications enabled hides it.
        if (isNeedRefresh)
            reloadData()

        refreshSettingsBar()
    }

    companion object {
        /**
         * The data-center keys below are built from the class simple name. For example,
         * orderDataKey is "OrderInfoDetailPage_orderData".
         */
        val TAG = OrderInfoDetailPage::class.java.simpleName
        var orderDataKey: String = TAG + "_orderData"
        var refreshDataKey: String = TAG + "_refreshData"
        var isWebViewKey: String = TAG + "_isWebView"
        /**
         * The result code handleBack sets for special orders. onActivityResult also reloads when
         * it sees 130 as a result code.
         */
        val resultCodeRefresh = 130
        val resultCodeTab = 101
        var loadResetKey: String = TAG + "_GetIsPurchaseLoadReset"
        var intentDataKey: String = TAG + "_intentData"
        var clearDataKey: String = TAG + "_clearData"
        var goodDataKey: String = TAG + "_GOOD_DATA"
    }

}
