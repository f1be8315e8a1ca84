package cn.DorteMex.Activity.OrderSubmit.orderModule.page

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.track3.OrderTrackReporter
import cn.DorteMex.Activity.OrderSubmit.bean.LocationInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.OrderConfirmInfoParamBean
import cn.DorteMex.Activity.OrderSubmit.bean.OrderModuleData
import cn.DorteMex.Activity.OrderSubmit.bean.PaymentInfoParentBean
import cn.DorteMex.Activity.OrderSubmit.bean.PaymentsBean
import cn.DorteMex.Activity.OrderSubmit.bean.PriceDetailInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.ProductInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.ServiceInsuranceParentInfo
import cn.DorteMex.Activity.OrderSubmit.bean.SuperValueItemInfoBean
import cn.DorteMex.Activity.OrderSubmit.orderModule.module.OrderSubmitPayMethodModule
import cn.DorteMex.Activity.invoice.InvoiceActivity
import cn.DorteMex.Activity.invoice.bean.OrderInfoInvoiceData
import cn.DorteMex.android.R
import cn.DorteMex.domain.Address
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.GoodsInfo
import cn.DorteMex.domain.tireInfo.LabelBean
import cn.DorteMex.domain.tireInfo.TireShopService
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.TextUtil
import com.dortemex.android.models.ModelsManager
import com.dortemex.rn.bridge.JSMessageListener
import com.dortemex.rn.bridge.JSMessageManager
import com.dortemex.ui.component.core.BasePage
import com.dortemex.ui.component.core.ConfigCategoryItems
import customerservice.CustomerServiceHandler
import orderconfirm.OrderConfirmContract
import dornerio.CashierCallback
import org.json.JSONObject

class OrderSubmitModulePage : OrderConfirmContract, CashierCallback, ConfigCategoryItems,
    BasePage() {

    companion object {
        @JvmField
        val ORDER_TYPE_KEY = "${KEY_PREFIX}_orderType"

        @JvmField
        val ORDER_FRAGMENT_MANAGER_KEY = "${KEY_PREFIX}_orderFragmentManager"

        const val TAG = "OrderSubmitModulePage"

        const val OPERATION_COUPON_CHANGED = 1
        const val OPERATION_SUPER_VALUE = 2
        const val OPERATION_PAY_WAY_CHANGED = 3
        const val OPERATION_ADDRESS_DELIVERY = 4
        const val OPERATION_ADDRESS_PICKUP = 5
        const val OPERATION_SHOP_DELIVERY = 6
        const val OPERATION_SHOP_PICKUP = 7
    }

    private var orderModuleData: OrderModuleData? = null
    private var location: LocationInfoBean? = null
    private var currentShopStatus: Int? = null
    private var changeSource: String = "default"
    private var orderParam: OrderConfirmInfoParamBean? = null
    private var couponId: String? = null
    private var couponText: String? = null
    private var groupId: String? = null
    private var favourableRate: String? = null
    private var address: Address? = null
    private var deliveryTime: String? = null
    private var stageNum: Int? = null
    private var priviRa: PriviRaDetailModel? = null
    private var productCategory: String? = null
    private var labelList: MutableList<LabelBean>? = null
    private var isInstall: Boolean? = null
    private var bizType: String? = null
    private var stages: Int? = null
    private var installmentEnabled: Boolean? = null
    private var installmentText: String? = null

    private var activityFragment: FragmentManager? = null

    private var messageHandler: CustomerServiceHandler? = null
    private var integralText: String? = null
    private var address2: Address? = null
    private var goodsList: MutableList<GoodsInfo>? = null
    private var productInfo: ProductInfoBean? = null
    private lateinit var recyclerView: RecyclerView
    private var tireShopService: TireShopService? = null
    private var isTireStockOut: Boolean? = null
    private var shopId: String? = null
    private var productInfo2: ProductInfoBean? = null
    private var paymentInfo: PaymentInfoParentBean? = null
    private var priceDetail: PriceDetailInfoBean? = null
    private var serviceInsurance: ServiceInsuranceParentInfo? = null
    private var superValueItem: SuperValueItemInfoBean? = null
    private var province: String? = null
    private var city: String? = null
    private var district: String? = null
    private var provinceId: String? = null
    private var cityId: String? = null
    private var districtId: String? = null
    private var invoiceData: OrderInfoInvoiceData? = null
    private var bindGoodsCheck: MutableList<GoodsInfo>? = null
    private var orderChannel: String? = null


    /**
     * The view must not be null; recyclerView is lateinit and is assigned only here, so reading it
     * before this call throws.
     */
    override fun onViewCreated(view: View?) {
        recyclerView = view!!.findViewById(R.id.recyclerView)
    }

    fun setSelectedProduct(productInfo: ProductInfoBean?) {
        this.productInfo2 = productInfo
    }

    fun getOrderModuleData(): OrderModuleData? {
        return orderModuleData
    }

    fun rebuildGoodsList() {
        bindGoodsCheck?.clear()
        if (productInfo?.productInfos.isNullOrEmpty().not()) {
            val count = productInfo?.productInfos?.size ?: 0
            for (index in 0 until count) {
                val goods = productInfo?.productInfos?.get(index) ?: continue
                val info = GoodsInfo()
                val pids = goods.pid?.split("|")
                try {
                    // The split on "|" gives the first part as productID and, when there is a
                    // second part, the second as variantID; any further parts are dropped. A null
                    // pid leaves both IDs unset.
                    if (pids.isNullOrEmpty().not()) {
                        if (pids?.size ?: 0 > 1) {
                            info.productID = pids?.get(0)
                            info.variantID = pids?.get(1)
                        } else {
                            info.productID = pids?.get(0)
                        }
                    }
                    info.activityId = TextUtil.nullToEmpty(goods.activityId)
                    // productNum is stored as its string form, for example 2 becomes "2".
                    info.orderNum = goods.productNum.toString()
                    info.orderTitle = goods.productBaseInfo?.productName
                    info.produteImg = goods.productBaseInfo?.productImageUrl
                    info.orderPrice = goods.priceInfo?.price

                    // Items are appended to goodsList, while the list cleared at the top is
                    // bindGoodsCheck, so calling this twice adds each product again. A null
                    // goodsList makes the add a no-op.
                    goodsList?.add(info)
                } catch (e: Exception) {
                    DTReportAPI.reportError(e, null)
                    e.printStackTrace()
                }
            }
        }
    }

    fun loadArguments() {
        val sourceType = argumentsHolder.arguments().getInt("sourceType")
        // currentShopStatus takes the same "sourceType" int as the local above; getInt gives 0
        // when the key is absent.
        currentShopStatus = argumentsHolder.arguments().getInt("sourceType")
        shopId = argumentsHolder.arguments().getString("shopId")
        val sourceType2 = argumentsHolder.arguments().getString("orderType")
        productCategory = sourceType2
        isInstall = argumentsHolder.arguments().getBoolean("isInstall", false)
        isTireStockOut = argumentsHolder.arguments().getBoolean("isTireStockOut", false)
        installmentEnabled = argumentsHolder.arguments().getBoolean("hasStages", false)
        stages = argumentsHolder.arguments().getInt("stages")
        // A car passed in the arguments wins; otherwise the current car from ModelsManager is
        // used. The key is read twice, so both reads must agree on the type.
        priviRa =
            if (argumentsHolder.arguments().getSerializable("car") == null) ModelsManager.getInstance()
                .currentCar else argumentsHolder.arguments()
                .getSerializable("car") as PriviRaDetailModel
        // The safe cast leaves goodsList null instead of throwing when the extra is missing or not
        // a list; element types are not checked.
        goodsList = argumentsHolder.arguments().getSerializable("Goods") as? MutableList<GoodsInfo>
        tireShopService =
            argumentsHolder.arguments().getSerializable("tireShopService") as? TireShopService
        favourableRate = argumentsHolder.arguments().getString("favourableRate")
        labelList =
            argumentsHolder.arguments().getSerializable("flowLabelList") as? MutableList<LabelBean>
        address2 = argumentsHolder.arguments().getSerializable("address") as? Address
        province = argumentsHolder.arguments().getString("province")
        provinceId = argumentsHolder.arguments().getString("provinceId")
        city = argumentsHolder.arguments().getString("city")
        cityId = argumentsHolder.arguments().getString("cityId")
        district = argumentsHolder.arguments().getString("district")
        districtId = argumentsHolder.arguments().getString("districtId")
        // groupId and orderChannel default to an empty string rather than null when absent.
        groupId = argumentsHolder.arguments().getString("groupId", "")
        orderChannel = argumentsHolder.arguments().getString("orderSubmitChannel", "")

        // The order type is set synchronously so modules reading the live data right after loading
        // see it at once.
        argumentsHolder.liveData(ORDER_TYPE_KEY, String::class.java).value = productCategory
        // postValue delivers later on the main thread, and activityFragment may still be null
        // here, so observers must accept a null manager.
        argumentsHolder.liveData(ORDER_FRAGMENT_MANAGER_KEY, FragmentManager::class.java)
            .postValue(activityFragment)
    }

    /**
     * The invoice screen is only started when the context is an Activity, because
     * startActivityForResult needs one; the result comes back under RESULT_CODE_INVOICE. Tracking
     * runs whether or not the screen opened.
     */
    fun openInvoice() {
        val intent = Intent(context, InvoiceActivity::class.java)
        intent.putExtra("order", "order")
        invoiceData?.let {
            intent.putExtra("invoiceOrderData", it)
        }
        val activity = context
        if (activity is Activity) {
            activity.startActivityForResult(
                intent,
                OrderSubmitPayMethodModule.RESULT_CODE_INVOICE
            )
        }
        // Only these three order categories send a tracking event; any other category, or null,
        // sends none.
        when (productCategory) {
            "ChePing" -> {
                OrderTrackReporter.trackPlaceOrderInvoice(
                    "placeOrder_invoice",
                    "a1.b423.c196.\$AppClick",
                    getOrderTypeName(),
                    "/placeOrder"
                )
            }
            "Tires" -> {
                OrderTrackReporter.trackPlaceOrderInvoice(
                    "placeOrder_invoice",
                    "a1.b430.c483.\$AppClick1407", getOrderTypeName(), "/placeOrder"
                )
            }
            "LunGu" -> {
                OrderTrackReporter.trackUrlEvent(
                    "placeOrder_invoice",
                    "a1.b642.c664.clickElement2022",
                    "/placeOrder", getOrderTypeName()
                )
            }
        }
    }

    fun observeJsMessages() {
        JSMessageManager.getInstance().observe(this, "createOrderSelectPayMethodAction", object : JSMessageListener {
            override fun handleMessage(message: Any?) {
                // A null message is ignored entirely, with no payment change and no reload.
                if (message != null) {
                    var paymentType = 0
                    var installmentNum: Int
                    try {
                        // A non-string message throws here and falls into the catch, leaving
                        // paymentType at 0 and installmentNum at 0.
                        val json = JSONObject(message as String)
                        // A missing field counts as 0, so a message without paymentType selects
                        // payment category 0.
                        paymentType = if (json.has("paymentType")) json.getInt("paymentType") else 0
                        installmentNum = if (json.has("installmentNum")) json.getInt("installmentNum") else 0
                    } catch (e: Exception) {
                        DTReportAPI.reportError(e, null)
                        e.printStackTrace()
                        installmentNum = 0
                    }
                    val bean = PaymentsBean()
                    bean.selected = true
                    bean.paymentCategory = paymentType
                    // Negative installment counts are clamped to 0.
                    bean.installmentNum = if (installmentNum > 0) installmentNum else 0
                    // The payment is applied before changeSource is set and the order is reloaded,
                    // so the reload uses the new payment and is tagged as a pay-method change.
                    applyPayment(this@OrderSubmitModulePage, bean)
                    changeSource = "changePayMethod"
                    reloadOrderInfo()
                }
            }
        })
        JSMessageManager.getInstance().observe(this, "GetAddressId") { message ->
            handleAddressIdMessage(this, message)
        }
    }

    /**
     * The handler is created lazily on first call; it stays null while there is no context, and a
     * later call will try again.
     */
    fun getPayMethodModule(): CustomerServiceHandler? {
        if (messageHandler == null) {
            context?.let { initMessageHandler(it) }
        }
        return messageHandler;
    }

    fun getStageNum(): Int? {
        return stageNum
    }

    fun getConfirmParam(): OrderConfirmInfoParamBean? {
        return orderParam
    }

    fun getLocation(): LocationInfoBean? {
        return location
    }

    /**
     * The pay button goes straight to order submission.
     */
    override fun clickPay() {
        submitOrder()
    }

    fun setPageTitle(pageTitle: String?) {
        // The page title is kept in couponText.
        this.couponText = pageTitle
    }

    fun setCouponId(couponId: String?) {
        this.couponId = couponId
    }

    fun setPayType(payType: String?) {
        // The pay type is kept in integralText.
        this.integralText = payType
    }

    fun setInstallmentText(installmentText: String?) {
        this.installmentText = installmentText
    }

    fun setPaymentInfo(paymentInfo: PaymentInfoParentBean?) {
        this.paymentInfo = paymentInfo
    }

    fun setDeliveryType(deliveryType: String?) {
        // The delivery type is kept in deliveryTime.
        this.deliveryTime = deliveryType
    }

    fun getGroupId(): String? {
        return groupId
    }

    fun setInsuranceId(insuranceId: String?) {
        // The insurance id is kept in bizType.
        this.bizType = insuranceId
    }

    fun setPriceDetail(priceDetail: PriceDetailInfoBean?) {
        this.priceDetail = priceDetail
    }

    fun setServiceInsurance(serviceInsurance: ServiceInsuranceParentInfo?) {
        this.serviceInsurance = serviceInsurance
    }

    fun setSuperValueItem(superValueItem: SuperValueItemInfoBean?) {
        this.superValueItem = superValueItem
    }
}
