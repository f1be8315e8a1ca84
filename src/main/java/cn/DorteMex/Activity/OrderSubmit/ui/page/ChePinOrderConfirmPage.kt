/*
 * Drives a vehicle-products order confirmation screen: it builds a request from the intent extras
 * and the user's choices, posts it to a preview endpoint, and fans the returned
 * ConfirmChePingOrderData out to six registered modules through dataCenter live data keys. Module
 * events (integral, coupon, address refresh, super-value counts) and activity results (shop,
 * address, invoice) set operationCode and the matching field, then call loadOrderProduct again, so
 * getCreateOrderBean patches only that one part of the shared confirmOrderData. Each successful
 * preview replaces confirmOrderData, and only invoiceInfo is copied back in afterwards. Submitting
 * validates the contact and address or shop, sends the same object to a create-order endpoint,
 * records tracking fields, and posts a delayed handler message that opens the payment page and
 * finishes the activity.
 */
package cn.DorteMex.Activity.OrderSubmit.ui.page

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import config.AppConfigHolder
import cn.DorteMex.Activity.Address.AddTheAddressActivity
import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.Activity.Coupon.model.CouponResults
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI
import cn.DorteMex.Activity.OrderSubmit.PayOrderConfirm
import cn.DorteMex.Activity.OrderSubmit.bean.AddressData
import cn.DorteMex.Activity.OrderSubmit.bean.ChePinAddData
import cn.DorteMex.Activity.OrderSubmit.bean.ChePinCouponBean
import cn.DorteMex.Activity.OrderSubmit.bean.ChePinExpandData
import cn.DorteMex.Activity.OrderSubmit.bean.ChePinExtendInfo
import cn.DorteMex.Activity.OrderSubmit.bean.ChePinIntegral
import cn.DorteMex.Activity.OrderSubmit.bean.ChePinOrderBaseInfoData
import cn.DorteMex.Activity.OrderSubmit.bean.ChePinOrderInfo
import cn.DorteMex.Activity.OrderSubmit.bean.ChePinOrderInvoiceData
import cn.DorteMex.Activity.OrderSubmit.bean.ChePinPayTypeData
import cn.DorteMex.Activity.OrderSubmit.bean.ChePinProductAdGiftShrinkInfo
import cn.DorteMex.Activity.OrderSubmit.bean.ChepinAddCartBean
import cn.DorteMex.Activity.OrderSubmit.bean.ChepinAddCartProduct
import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmChePingOrderData
import cn.DorteMex.Activity.OrderSubmit.bean.ProductInfo
import cn.DorteMex.Activity.OrderSubmit.bean.ProductService
import cn.DorteMex.Activity.OrderSubmit.bean.ShopData
import cn.DorteMex.Activity.OrderSubmit.bean.VehicleData
import cn.DorteMex.Activity.OrderSubmit.s2.util.OrderSubmitTracker
import app.track3.OrderTrackReporter
import cn.DorteMex.Activity.OrderSubmit.ui.module.OrderAddressModule
import cn.DorteMex.Activity.OrderSubmit.ui.module.OrderChePinBaseModule
import cn.DorteMex.Activity.OrderSubmit.ui.module.OrderChePinPriceModule
import cn.DorteMex.Activity.OrderSubmit.ui.module.OrderChePinProductModule
import cn.DorteMex.Activity.OrderSubmit.ui.module.OrderChepinSuperServiceModule
import cn.DorteMex.Activity.OrderSubmit.ui.module.OrderChepinSuperValueModule
import cn.DorteMex.Activity.OrderSubmit.widget.OrderChePingPricePopupWindow
import cn.DorteMex.Activity.invoice.bean.OrderInfoInvoiceData
import cn.DorteMex.android.R
import cn.DorteMex.domain.Address
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.GoodsInfo
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.Shop
import cn.DorteMex.domain.TrieServices
import cn.DorteMex.location.LocationHelper2
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.ActivityAnimUtil
import cn.DorteMex.util.CustomAlertDialog
import cn.DorteMex.util.DialogUtil2
import cn.DorteMex.Activity.OrderSubmit.callback.ViewCallback
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.PhoneUtil2
import cn.DorteMex.util.StringUtils
import cn.DorteMex.util.weakHandler.WeakHandler
import cn.DorteMex.view.notice.NoticeLayoutTextView
import cn.DorteMex.view.textview.IconFontTextView
import cn.DorteMex.widget.textview.PriceTextView
import cn.DorteMex.widget.textview.TuhuBoldTextView
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.baseutility.util.LocationHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dortemex.android.models.ModelsManager
import com.dortemex.ui.component.core.BasePage
import com.dortemex.ui.component.core.ModuleConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import cn.DorteMex.util.LoadTimeObserver
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.observable.BaseObserverSchedulers
import net.tsz.afinal.common.service.OrderInfoAllLoadService
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import java.util.ArrayList

/**
 * 下单确认订单页组件
 */
class ChePinOrderConfirmPage(
    fragment: Fragment?,
    initData: Bundle?,
    mListener: ViewCallback?,
    private val fragmentManager: FragmentManager
) : BasePage(fragment, initData), View.OnClickListener {
    //View
    private lateinit var recyclerView: RecyclerView
    /**
     * Wrapper for the bottom discount line; loadOrderProduct shows it only when the response's
     * discountAmount parses to more than zero.
     */
    private lateinit var bottomCouponPricesWrap: RelativeLayout
    /**
     * Holds the discount amount as "¥" plus the formatted discountAmount, for example "¥20.00"
     * when the discount is 20.
     */
    private lateinit var totalCouponPrice: TextView
    /**
     * Clickable bottom area that opens the price detail popup through onClick.
     */
    private lateinit var bottomDetailParent: RelativeLayout
    /**
     * Shows the price to pay, set from price.takePrice after each successful preview load.
     */
    private lateinit var totalPrice: PriceTextView
    /**
     * Submit button; onClick sets operationCode to "createOrder" and calls submitOrder.
     */
    private lateinit var orderBuyButton: TuhuBoldTextView
    /**
     * Arrow icon whose glyph the price popup swaps between up and down as it closes and opens.
     */
    private lateinit var bottomIconParent: IconFontTextView
    /**
     * Anchor view passed to showLocation when the price popup is shown.
     */
    private lateinit var priceLayout: RelativeLayout

    /**
     * Arrival time notice, visible only when arrivalTimeInfo has both a non-empty title and a
     * non-empty content.
     */
    private lateinit var noticeLayoutTextView: NoticeLayoutTextView

    // 固定参数
    private var shopId: String? = null
    /**
     * Shop distance captured only while operationCode is "Default", so it keeps the first loaded
     * shop's distance after the user switches shops.
     */
    private var distance: String? = null
    /**
     * Shop id captured only on the "Default" load; it stays fixed while pricedShopId follows the
     * current shop.
     */
    private var defaultShopId: String? = null
    /**
     * Id of the shop the latest preview was priced for, refreshed by every prepareOrderParams call
     * that finds shopInfo.
     */
    private var pricedShopId: String? = null
    /**
     * Distance of the current shop, refreshed by every prepareOrderParams call that finds
     * shopInfo; tracking passes it through StringUtils.parseDouble.
     */
    private var distanceValue: String? = null
    /**
     * City for tracking, taken from shopInfo and, when that is empty, from the returned address.
     */
    private var city: String? = null
    private var province: String? = null
    /**
     * Order type from the intent; passed to tracking and to the address editor intent.
     */
    private var orderType: String? = null
    /**
     * True selects the install-at-shop path: the request carries shopInfo, validation checks the
     * shop, and baseInfo.installType becomes 1. False sends a delivery address instead.
     */
    private var isInstall = false
    /**
     * From the intent; 0 makes the incomplete-address dialog request the "more" address form, any
     * other value the "less" form, and the value 2 also triggers the checkout-without-shop
     * tracking event.
     */
    private var isOnlyStore = 0
    private var defaultBookType = 1
    /**
     * Sent as extendInfo.isPayStage and passed on to the payment page.
     */
    private var hasStages = false
    private var activityId: String? = null
    private var isShoppingCar = false
    /**
     * Car model from the intent's "car" extra, read with an explicit null check before the cast.
     */
    private var priviRaDetail: PriviRaDetailModel? = null
    /**
     * Cart goods from the intent's "Goods" extra; buildProductList turns them into productList.
     */
    private var goodsList: MutableList<GoodsInfo>? = null
    /**
     * Read with getInt, so a missing "stages" extra gives 0; forwarded to the payment page.
     */
    private var stages: Int? = null
    /**
     * Product lines built once in onCreate and sent only with the "Default" request.
     */
    private var productList: MutableList<ProductInfo>? = null
    /**
     * Location and channel data filled by fillBaseInfo and sent only with the "Default" request.
     */
    private var baseInfo: ChePinOrderBaseInfoData? = null
    /**
     * Address chosen by the user, filled by applyAddressResult and sent with "ChangeAddress" and
     * "ChangeContact".
     */
    private var addressData: AddressData? = null
    /**
     * Shop sent to the server; the "Default" request sets only its shopId, while applyShopResult
     * fills it completely for "ChangeShop".
     */
    private var shopData: ShopData? = null
    /**
     * Address from the intent; the "Default" request for delivery orders sends only its addressID.
     */
    private var address: Address? = null
    /**
     * Coupon choice built by applyCouponResult and sent with "ChangeCoupon".
     */
    private var couponBean: ChePinCouponBean? = null
    /**
     * Points choice from the base module, sent with "ChangeIntegral".
     */
    private var integral: ChePinIntegral? = null
    /**
     * Created on the first "Default" request; carries the invoice switch and the stage payment
     * flag.
     */
    private var extendInfo: ChePinExtendInfo? = null
    /**
     * Invoice kept outside confirmOrderData, because each preview response replaces that object
     * and loadOrderProduct has to copy this back into it.
     */
    private var invoiceData: ChePinOrderInvoiceData? = null
    /**
     * Only one price popup is kept; a new click animates the previous one away before creating a
     * new one.
     */
    private var priceWindow: OrderChePingPricePopupWindow? = null


    /**
     * Created lazily by getHandler; it delivers the delayed order-success message to
     * handleWeakMessage.
     */
    private var weakHandler: WeakHandler? = null

    /**
     * Set from the shop result's "IsSuspend" extra; while true, validateAddress rejects the
     * submission for install orders.
     */
    private var isSuspended = false

    /**
     * Started before each network request and ended in onResponse; it reports total time to
     * listener.
     */
    private lateinit var loadTimeObserver: LoadTimeObserver
    /**
     * Incomplete-address dialog; any previous instance is dismissed before a new one is built.
     */
    private var alertDialog: CustomAlertDialog? = null
    /**
     * Shared loading dialog for the preview and create requests; every path shows it only when
     * hidden and dismisses it only when showing.
     */
    private var loadingDialog: Dialog? = null

    /**
     * Dismissed and cleared by dismissPendingDialog just before the payment page opens.
     */
    private var pendingDialog: Dialog? = null

    /**
     * Host screen cast from context, read for its page instance id.
     */
    private var orderConfirmUi: OrderConfirmUI? = null

    /**
     * Builds the handler with handleWeakMessage as its callback; the cast requires context to be a
     * BaseRxActivity or null and throws ClassCastException otherwise.
     */
    @SuppressLint("HandlerLeak")
    fun initWeakHandler(context: Context?) {
        weakHandler = WeakHandler({ msg -> handleWeakMessage(msg) }, context as BaseRxActivity?)
    }

    /**
     * Converts each entry of goodsList into a ProductInfo with optional service, vehicle and
     * install shop, and appends it to productList. The list is never cleared here, so a second
     * call would add every product again; onCreate calls it once, before the first load. A null or
     * empty goodsList leaves productList empty but non-null.
     */
    private fun buildProductList() {
        if (productList == null) {
            productList = ArrayList()
        }
        if (goodsList != null && goodsList!!.size > 0) {
            for (i in goodsList!!.indices) {
                var services: TrieServices? = null
                var model: PriviRaDetailModel? = null
                var shop: Shop? = null
                val info = goodsList!![i]
                services = info.getmTrieServices()
                model = info.getmPriviRaDetailModel()
                shop = info.mshop
                val productInfo = ProductInfo()
                productInfo.cartItemId = info.cartItemId
                productInfo.imageUrl = info.produteImg
                productInfo.productName = info.orderTitle
                productInfo.price = info.orderPrice
                productInfo.count = info.orderNum
                productInfo.activityId = info.activityId
                // The pid joins product and variant with a bar, for example product "A1" and
                // variant "V2" give "A1|V2"; prepareOrderParams later reads this pid for tracking.
                productInfo.pid = (info.productID + "|" + info.variantID)
                //服务
                if (services != null) {
                    val service = ProductService()
                    service.serviceId = services.seriverID
                    service.count = services.seriverQuantity
                    service.price = services.price
                    service.serviceName = services.seriverNmae
                    productInfo.service = service
                }
                //车辆
                if (model != null) {
                    val vehicle = VehicleData()
                    vehicle.brandType = model.carBrand
                    vehicle.carNumber = model.carNumber
                    vehicle.vinCode = model.classno
                    vehicle.salesName = model.liYangName
                    vehicle.brand = model.brand
                    // Uses modelDisplayName when it has text and falls back to vehicleName when it
                    // is empty.
                    vehicle.vehicle =
                        if (TextUtils.isEmpty(model.modelDisplayName)) model.vehicleName else model.modelDisplayName
                    vehicle.vehicleId = model.vehicleID
                    vehicle.onRoadTime = model.onRoadMonth
                    vehicle.displacement = model.paiLiang
                    vehicle.tid = model.tid
                    vehicle.productionYear = model.nian
                    productInfo.vehicle = vehicle
                }
                //门店
                if (shop != null) {
                    // For install orders each good that has a shop overwrites shopId, so the last
                    // such good decides the shop id sent in the "Default" request, replacing the
                    // intent's "shopId".
                    if (isInstall) shopId = shop.shopId
                    val installShop = ShopData()
                    installShop.shopId = shop.shopId
                    installShop.shopName = shop.shopName
                    productInfo.installShop = installShop
                }
                // Every good is added, whether or not it had a service, car or shop.
                productList!!.add(productInfo)
            }
        }
    }

    /**
     * 耗时观察者
     */
    private fun initLoadTimeObserver() {
        // The callback reads listener when it fires, not when it is registered, so it uses
        // whatever callback the page holds at that time.
        loadTimeObserver = LoadTimeObserver().apply {
            setListener { totalTime ->
                this@ChePinOrderConfirmPage.listener?.onLoadTimeObserver(totalTime)
            }
        }
    }


    /**
     * Inflates without attaching; the framework adds the returned view to parent itself.
     */
    override fun onCreateView(parent: ViewGroup?): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.order_confirm_chepin_group, parent, false)
    }

    /**
     * Finds the bottom bar views and routes both clickable ones, the detail area and the buy
     * button, to onClick.
     */
    override fun onViewCreated(view: View) {
        recyclerView = view.findViewById(R.id.recyclerView_chepin)
        priceLayout = view.findViewById(R.id.rlyt_price)
        totalPrice = view.findViewById(R.id.order_confirm_bottom_total_price)
        bottomDetailParent = view.findViewById(R.id.order_confirm_bottom_detail_parent)
        bottomDetailParent.setOnClickListener(this)
        bottomCouponPricesWrap = view.findViewById(R.id.order_confirm_bottom_coupon_prices_wrap)
        totalCouponPrice = view.findViewById(R.id.order_confirm_bottom_total_coupon_price)
        orderBuyButton = view.findViewById(R.id.btn_order_buy)
        bottomIconParent = view.findViewById(R.id.order_confirm_bottom_icon_parent)
        noticeLayoutTextView = view.findViewById(R.id.noticeText)
        orderBuyButton.setOnClickListener(this)
    }

    /**
     * Host callback, initialized from the constructor argument; receives load times from
     * loadTimeObserver.
     */
    private var listener: ViewCallback? = mListener

    /**
     * Registers the six modules and their configs, reads the intent extras, starts the first
     * "Default" preview load, then subscribes to module events. Each event handler updates one
     * field, sets operationCode and reloads, except the remark and gift or ad-gift expand
     * handlers, which only update local state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val modulesJson: MutableList<ModuleConfig> = ArrayList()

        registerModule(OrderAddressModule::class.java)
        registerModule(OrderChePinProductModule::class.java)
        registerModule(OrderChepinSuperValueModule::class.java)
        registerModule(OrderChepinSuperServiceModule::class.java)
        registerModule(OrderChePinBaseModule::class.java)
        registerModule(OrderChePinPriceModule::class.java)

        // The fourth argument is modulesJson.size read before the add, so the configs get indices
        // 0 to 5 in the order they are added, for example 0 for the address module and 5 for the
        // price module.
        modulesJson.add(
            ModuleConfig(
                "OrderAddressModule",
                "1",
                "OrderAddressModule",
                modulesJson.size
            )
        )
        modulesJson.add(
            ModuleConfig(
                "OrderChePinProductModule",
                "2",
                "OrderChePinProductModule",
                modulesJson.size
            )
        )
        modulesJson.add(
            ModuleConfig(
                "OrderChepinSuperValueModule",
                "5",
                "OrderChePinSuperValueModule",
                modulesJson.size
            )
        )

        modulesJson.add(
            ModuleConfig(
                "OrderChepinSuperServiceModule",
                "6",
                "OrderChePinSuperServiceModule",
                modulesJson.size
            )
        )
        modulesJson.add(
            ModuleConfig(
                "OrderChePinBaseModule",
                "3",
                "OrderChePingBaseModule",
                modulesJson.size
            )
        )
        modulesJson.add(
            ModuleConfig(
                "OrderChePinPriceModule",
                "4",
                "OrderChePingPriceModule",
                modulesJson.size
            )
        )
        // Passes a copy of the list, so later changes to modulesJson do not affect the registered
        // layout.
        setModuleList(ArrayList(modulesJson))

        orderType = dataCenter.getIntentBundle().getString("orderType")
        isInstall = dataCenter.getIntentBundle().getBoolean("isInstall", false)
        isOnlyStore = dataCenter.getIntentBundle().getInt("isOnlyStore", 0)
        defaultBookType = dataCenter.getIntentBundle().getInt("BookType", 1)
        hasStages = dataCenter.getIntentBundle().getBoolean("hasStages", false)
        // getInt returns 0 when "stages" is absent, so stages is never null after this line.
        stages = dataCenter.getIntentBundle().getInt("stages")
        activityId = dataCenter.getIntentBundle().getString("activityId")
        shopId = dataCenter.getIntentBundle().getString("shopId")
        isShoppingCar = dataCenter.getIntentBundle().getBoolean("isShoppingCar", false)
        // Each serializable extra is read twice: once for the null check and once for the cast.
        priviRaDetail =
            if (dataCenter.getIntentBundle().getSerializable("car") == null) null else dataCenter.getIntentBundle()
                .getSerializable("car") as PriviRaDetailModel
        goodsList =
            if (dataCenter.getIntentBundle().getSerializable("Goods") == null) null else dataCenter.getIntentBundle()
                .getSerializable("Goods") as MutableList<GoodsInfo>
        // Created before loadOrderProduct, which shows it when it exists.
        loadingDialog = DialogUtil2.createLoadingDialog(context as BaseRxActivity?)
        address =
            if (dataCenter.getIntentBundle().getSerializable("address") == null) null else dataCenter.getIntentBundle()
                .getSerializable("address") as Address

        // Order matters: loadTimeObserver is lateinit and must exist before loadOrderProduct calls
        // start, initPageInstanceId casts context to OrderConfirmUI, and productList has to be
        // filled before the "Default" request serializes it.
        initLoadTimeObserver()
        initPageInstanceId()
        buildProductList()
        // operationCode is still "Default" here, so this first request carries baseInfo, products,
        // extendInfo and the shop or address.
        loadOrderProduct()

        // postValue hands the FragmentManager to the base module asynchronously through the main
        // thread.
        dataCenter.getLiveData(OrderChePinBaseModule.FRAGMENTMSNSGER, FragmentManager::class.java)
            .postValue(fragmentManager)
        //监听积分兑换数据
        dataCenter.getLiveData(
            OrderChePinBaseModule.CHANGE_INTEGRAL,
            ChePinIntegral::class.java
        ).observe(
            lifecycleOwner
        ) { data ->
            applyIntegral(data)
        }
        //监听赠品的展开折叠
        dataCenter.getLiveData(
            OrderChePinProductModule.GITF_EXPAND,
            ChePinExpandData::class.java
        ).observe(lifecycleOwner) { data ->
            val position = data.position
            // Maps a position in the product list to a gift index by counting from the end of the
            // combined products-plus-gifts list.
            val isExpand = data.isExpand
            val confirmOrderData = confirmOrderData
            val orderInfos = confirmOrderData!!.products
            val giftsInfos = confirmOrderData!!.gifts
            if (orderInfos != null && giftsInfos != null) {
                // Example: 3 products and 2 gifts with position 3 give allCount 5 and realIndex 5
                // - 3 - 1 = 1, the second gift. Only indexes from 1 to gifts size minus 1 are
                // updated.
                val allCount = orderInfos.size + giftsInfos.size
                val realIndex = allCount - position - 1
                if (realIndex > 0 && realIndex < giftsInfos!!.size) {
                    val info = giftsInfos[realIndex]
                    info.isUnfold = isExpand
                }
            }
        }
        //监听红包的展开折叠
        dataCenter.getLiveData(
            OrderChePinProductModule.PRODUCT_EXPAND,
            Boolean::class.java
        ).observe(lifecycleOwner) { data ->
            if (confirmOrderData!!.productAdGiftShrinkInfo != null) {
                confirmOrderData!!.productAdGiftShrinkInfo!!.isShrink = data
            }
        }
        //监听刷新地址--确认订单调取地址列表
        dataCenter.getLiveData(
            OrderAddressModule.REFRESH_ADDRESS,
            Boolean::class.java
        ).observe(
            lifecycleOwner
        ) {
            // Reloads with "ChangeAddress", which sends addressData as held now; it is null until
            // an address result has arrived.
            operationCode = "ChangeAddress"
            loadOrderProduct()
        }
        //监听备注数据
        dataCenter.getLiveData(OrderChePinPriceModule.REMARK_DATA, String::class.java)
            .observe(lifecycleOwner) { data ->
                remark = data
            }
        //监听优惠券数据
        dataCenter.getLiveData(
            OrderChePinBaseModule.COUPON_REFRESH,
            CouponResults::class.java
        ).observe(
            lifecycleOwner
        ) { data ->
            applyCouponResult(data)
        }
        //监听超值推荐数据
        dataCenter.getLiveData(
            OrderChepinSuperValueModule.ADD_DATA,
            ChePinAddData::class.java
        ).observe(
            lifecycleOwner
        ) { data ->
            operationCode = "ChangeSuperValue"
            // Adjusts addCount on one super-value product in place and reloads; the
            // "ChangeSuperValue" code falls into the else branch of getCreateOrderBean, so only
            // this in-place change goes into the request.
            confirmOrderData ?: return@observe
            val position = data.position
            val count = data.selectCount
            val products = confirmOrderData!!.superValueItem.products
            // An empty super-value list leaves everything unchanged and skips the reload.
            if (products.isEmpty() || products.size < position) {
                return@observe
            }
            if (data.type == 1) {
                (products[position] as ChepinAddCartProduct).addCount = count
            } else {
                (products[position] as ChepinAddCartProduct).addCount = count
            }
            // After this reload, loadOrderProduct skips republishing the super-value data to its
            // module, so the list the user just edited is not pushed back.
            loadOrderProduct()
        }
    }

    /**
     * 用户积分兑换结果
     *
     * @param data ChePinIntegral
     */
    private fun applyIntegral(data: ChePinIntegral?) {
        // A null choice is stored as it is and still triggers a reload.
        operationCode = "ChangeIntegral"
        integral = data
        loadOrderProduct()
    }

    /**
     * 选择优惠券结果
     *
     * @param data CouponResults
     */
    private fun applyCouponResult(data: CouponResults?) {
        // A null coupon result is ignored and no reload happens.
        if (data == null) {
            return
        }
        //点击抵用券
        if (data.lean == true) {
            if (couponBean == null) {
                couponBean = ChePinCouponBean()
            }
            couponBean!!.isUseCoupon = true
            couponBean!!.proofId = data.proofId
            // chosenProofId is also set on the current data, which is the object
            // getCreateOrderBean sends in the next request.
            confirmOrderData!!.chosenProofId = data.proofId
        } else {
            if (couponBean == null) {
                couponBean = ChePinCouponBean()
            }
            confirmOrderData!!.chosenProofId = null
            couponBean!!.isUseCoupon = false
            // Clearing sets proofId and name to empty strings, not null.
            couponBean!!.proofId = ""
            couponBean!!.name = ""
        }
        // The "ChangeCoupon" request attaches couponBean to the shared data.
        operationCode = "ChangeCoupon"
        loadOrderProduct()
    }

    /**
     * Selects which field getCreateOrderBean patches; it stays set after the request, so the error
     * handler in loadOrderProduct finishes the activity only while this is still "Default".
     */
    private var operationCode = "Default"
    /**
     * Request and response state in one object: requests are built by patching it, and each
     * successful preview replaces it with the server's data.
     */
    private var confirmOrderData = ConfirmChePingOrderData()
    /**
     * Pay type code from the first payType entry; 1 together with a positive price sets the jump
     * flag on successful submission.
     */
    private var bookType = 1

    /**
     * Latest remark from the price module, copied into confirmOrderData only at submission.
     */
    private var remark: String = ""
    /**
     * Entries of the form pid:price, rebuilt from the latest response by prepareOrderParams.
     */
    private var superValueProductArray = JSONArray()
    /**
     * Entries of the form serviceId:price for products that have a service.
     */
    private var servicePriceArray = JSONArray()
    /**
     * Pids of the returned products, rebuilt on every prepareOrderParams call.
     */
    private var unfoldProductIds = JSONArray()
    /**
     * Service ids of the returned products that have a service.
     */
    private var serviceIdArray = JSONArray()

    // 以下参数为埋点显示专用
    private var payType = "在线支付"
    private var couponAmountValue: String? = null
    private var couponId: String? = null
    private var couponAmount: String? = null
    private var deliveryFee: String? = null
    private var discountAmount: String? = null
    private var discountAmount2: String? = null
    private var productCount: String? = null
    private var servicePriceAmount: String? = null

    /**
     * 关闭待处理的弹窗
     */
    private fun dismissPendingDialog() {
        // Safe to call repeatedly; the field is cleared after the dismiss.
        if (pendingDialog != null) {
            pendingDialog!!.dismiss()
            pendingDialog = null
        }
    }

    /**
     * 填充默认车辆数据
     */
    private fun fillDefaultCar() {
        // Copies the user's default car into confirmOrderData.defaultCar before submission,
        // creating the holder if needed. Returns without changes when there is no default car.
        // Unlike buildProductList, it uses modelDisplayName with no fallback and also copies
        // tripDistance.
        val defaultCar = ModelsManager.getInstance().getDefaultCar() ?: return
        if (confirmOrderData.defaultCar == null) {
            confirmOrderData.defaultCar = VehicleData()
        }
        confirmOrderData.defaultCar.brandType = defaultCar.carBrand
        confirmOrderData.defaultCar.carNumber = defaultCar.carNumber
        confirmOrderData.defaultCar.vinCode = defaultCar.classno
        confirmOrderData.defaultCar.salesName = defaultCar.liYangName
        confirmOrderData.defaultCar.brand = defaultCar.brand
        confirmOrderData.defaultCar.vehicle = defaultCar.modelDisplayName
        confirmOrderData.defaultCar.vehicleId = defaultCar.vehicleID
        confirmOrderData.defaultCar.onRoadTime = defaultCar.onRoadMonth
        confirmOrderData.defaultCar.displacement = defaultCar.paiLiang
        confirmOrderData.defaultCar.tid = defaultCar.tid
        confirmOrderData.defaultCar.productionYear = defaultCar.nian
        confirmOrderData.defaultCar.distance = defaultCar.tripDistance
    }

    /**
     * Fades a view in over the system medium animation time, only when its alpha is not already 1;
     * a view that is fully opaque is left alone. Any exception is reported and swallowed.
     */
    private fun fadeInView(view: View?) {
        if (view == null) return
        val isInitAlpha = view.alpha == 1f
        if (!isInitAlpha)
            try {
                //先将控件设置为透明
                view.alpha = 0f
                //控件从透明变为完全显示
                view.animate().alpha(1f).apply {
                    val shortAnimTime: Int =
                        context.resources
                            .getInteger(android.R.integer.config_mediumAnimTime)
                    duration = shortAnimTime.toLong()
                    setListener(null)
                }
            } catch (e: Exception) {
                DTReportAPI.reportException(e, null)
                e.printStackTrace()
            }
    }

    /**
     * 验证地址有效性
     *
     * @return 验证是否通过
     */
    private fun validateAddress(): Boolean {
        // Checks in order: contact name, phone presence, phone format, then the address detail for
        // delivery orders or the shop name and suspension state for install orders. The first
        // failure shows a toast and returns false; a null address or shop counts as empty strings.
        val address = confirmOrderData.address
        // 验证收货人名称
        val contactName: String = if (address == null) "" else address.contactName
        if (StringUtils.isEmpty(contactName)) {
            NotifyMsgHelper.showToast(context, "收货人名称不能为空！")
            return false
        }
        // 验证电话号码
        val contactNumber: String = if (address == null) "" else address.contactNumber
        if (StringUtils.isEmpty(contactNumber)) {
            NotifyMsgHelper.showToast(context, "电话号码不能为空！")
            return false
        }
        // Rejects numbers that PhoneUtil2.isMobileNumber does not accept.
        if (!PhoneUtil2.isMobileNumber(contactNumber)) {
            NotifyMsgHelper.showToast(context, "请输入正确的11位手机号码！")
            return false
        }
        // 验证地址详情
        if (!isInstall) {
            val addressDetail: String = if (address == null) "" else address.addressDetail
            if (StringUtils.isEmpty(addressDetail)) {
                NotifyMsgHelper.showToast(context, "您的地址信息不完善！")
                return false
            }
        } else {
            val shopInfo = confirmOrderData.shopInfo
            val shopName: String = if (shopInfo == null) "" else shopInfo.shopName
            if (StringUtils.isEmpty(shopName)) {
                NotifyMsgHelper.showToast(context, "请选择安装门店！")
                return false
            }
            if (isSuspended) {
                NotifyMsgHelper.showToast(context, "该门店暂停营业，请选择其他门店！")
                return false
            }
        }
        return true
    }

    /**
     * 准备订单参数
     */
    private fun prepareOrderParams() {
        // Copies shop, location and price values from the latest response into the tracking fields
        // and rebuilds the four JSON arrays. The distance and default shop are captured only on
        // the "Default" load; the other fields follow every load.
        if ("Default" == operationCode) {
            val shopData = confirmOrderData.shopInfo
            if (shopData != null) {
                distance = shopData.distance
                defaultShopId = shopData.shopId
            }
        }
        // City and province come from the shop first; the address fills them only when they are
        // still empty. When shopInfo is null they keep their previous values.
        val shopData = confirmOrderData.shopInfo
        if (shopData != null) {
            pricedShopId = shopData.shopId
            distanceValue = shopData.distance
            city = shopData.city
            province = shopData.province
        }
        val addressData = confirmOrderData.address
        if (addressData != null) {
            if (TextUtils.isEmpty(city)) {
                city = addressData.city
            }
            if (TextUtils.isEmpty(province)) {
                province = addressData.province
            }
        }
        // The price fields are overwritten only when price is present; otherwise the values from
        // an earlier load remain.
        val priceData = confirmOrderData.price
        if (priceData != null) {
            discountAmount = priceData.discountAmount
            discountAmount2 = priceData.activityAmount
            deliveryFee = priceData.deliveryFee
            couponAmount = priceData.couponAmount
            couponId = priceData.couponId ?: null
            if (priceData.priceDetail != null) {
                couponAmountValue = priceData.priceDetail.productPriceAmount
                servicePriceAmount = priceData.priceDetail.servicePriceAmount
            }
        }
        // Fresh arrays on every call, so they never mix products from an earlier response.
        unfoldProductIds = JSONArray()
        superValueProductArray = JSONArray()
        serviceIdArray = JSONArray()
        servicePriceArray = JSONArray()
        val productList = confirmOrderData.products
        if (productList != null && productList.size > 0) {
            productCount = productList.size.toString()
            for (j in productList.indices) {
                val productInfo = productList[j] as ProductInfo
                unfoldProductIds.put(productInfo.pid)
                // Example: pid "A1|V2" with price "99" adds "A1|V2:99".
                superValueProductArray.put(productInfo.pid + ":" + productInfo.price)
                if (productInfo.service != null) {
                    serviceIdArray.put(productInfo.service!!.serviceId)
                    servicePriceArray.put(productInfo.service!!.serviceId + ":" + productInfo.service!!.price)
                }
            }
        }
    }

    /**
     * 用户发票
     *
     * @param data Intent
     */
    private fun applyInvoiceResult(data: Intent?) {
        // Copies the returned invoice into invoiceData, attaches it to confirmOrderData and
        // republishes to the price module without a server reload. An intent without extras is
        // ignored.
        if (data === null || data.extras == null) {
            return
        }
        val bundle = data.extras
        if (bundle != null) {
            val invoice = bundle.getSerializable("invoice") as OrderInfoInvoiceData
            if (null == invoiceData) {
                invoiceData = ChePinOrderInvoiceData()
            }
            invoiceData!!.type = invoice.type
            invoiceData!!.invoiceTitle = invoice.invoiceTitle
            invoiceData!!.email = invoice.email
            invoiceData!!.taxId = invoice.taxId
            invoiceData!!.invoiceType = invoice.invoiceType
            invoiceData!!.isInvoiceApplied = invoice.isInvoiceApplied
            invoiceData!!.listName = invoice.listName
        }
        confirmOrderData.invoiceInfo = invoiceData
        // setValue runs synchronously, so it has to be on the main thread, which onActivityResult
        // runs on.
        dataCenter.getLiveData(OrderChePinPriceModule.PRICE_DATA, ConfirmChePingOrderData::class.java)
            .setValue(confirmOrderData)
    }

    /**
     * 用户提交订单
     */
    private fun submitOrder() {
        // Validates, then serializes confirmOrderData with the remark and default car filled in
        // and posts it to the create-order endpoint. The request runs on the io scheduler and the
        // result is observed on the main thread. Success schedules the jump to payment; failure
        // only shows a toast and reports tracking.
        if (!validateAddress()) {
            return
        }
        loadingDialog?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
        // Remark and default car are written into the shared object just before serialization, so
        // they are not part of preview requests unless an earlier submit left them there.
        confirmOrderData.remark = remark
        fillDefaultCar()
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        // operationCode is "createOrder" when called from onClick; getCreateOrderBean turns that
        // back into "Default" on the object it serializes.
        val requestBody = JsonUtil.GsonString(getCreateOrderBean(operationCode))
            .toRequestBody(mediaType)
        // The observer is ended in onResponse but not in onError.
        loadTimeObserver.start()
        RetrofitManager.getInstance(9).createService(
            OrderInfoAllLoadService::class.java
        ).getLoadChePinCreateOrder(
            requestBody
        ).subscribeOn(
            Schedulers.io()
        ).compose(
            BaseObserverSchedulers.applySchedulers(getActivity())
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(object :
            BaseObserver<Response<ChePinOrderInfo>>() {
            // The success flag z is not checked here; the presence of data decides between success
            // and failure.
            override fun onResponse(
                z: Boolean,
                response: Response<ChePinOrderInfo>?
            ) {
                loadTimeObserver.end()
                loadingDialog?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }
                if (response != null) {
                    if (response.data != null) {
                        if (!TextUtils.isEmpty(response.data?.promptText)) {
                            NotifyMsgHelper.showToast(context, response.data?.promptText)
                        }
                        // The order id and price from the response drive both tracking calls and
                        // the jump decision.
                        val priceData: String = response.data.price
                        val orderId: String = response.data.orderId
                        //埋点----下单成功
                        OrderSubmitTracker.trackOrderSubmitPrices(
                            orderId, "车品",
                            discountAmount, couponAmountValue,
                            discountAmount2, deliveryFee, couponId, priceData,
                            servicePriceAmount, pricedShopId,
                            couponAmount, payType,
                            pageId, "a1.b423.c216.orderSubmit599"
                        )
                        //送埋点---点击提交订单
                        OrderSubmitTracker.trackCheckoutWithItems(
                            context as BaseRxActivity,
                            "",
                            "submitPlaceOrderPage",
                            orderType,
                            defaultShopId,
                            pricedShopId,
                            StringUtils.parseDouble(distanceValue),
                            StringUtils.parseDouble(distance),
                            province,
                            city,
                            serviceIdArray,
                            unfoldProductIds,
                            superValueProductArray,
                            servicePriceArray,
                            productCount,
                            "a1.b423.c216.submitPlaceOrderPage592",
                            orderId
                        )
                        // Example: bookType 1 and price "12.50" give 1; price "0" or any other
                        // bookType leaves 0.
                        var isJump = 0
                        if (bookType == 1 && StringUtils.parseDouble(priceData) > 0) {
                            isJump = 1
                        }
                        // Posted with a 200 ms delay; getHandler creates the handler on first use,
                        // and the message carries the order id as obj.
                        val message = getHandler()!!.obtainMessage(INSTALL_ORDER_SUCCESS)
                        message.arg1 = isJump
                        message.obj = orderId
                        getHandler()!!.sendMessageDelayed(message, 200)
                    } else {
                        //下单失败
                        if (!TextUtils.isEmpty(response.message)) {
                            NotifyMsgHelper.showToast(context, response.message)
                        }
                    }
                }
            }

            // Dismisses the loader, shows the error message and sends a failure tracking event
            // with the current shop, location and product arrays.
            override fun onError(e: Throwable) {
                super.onError(e)
                loadingDialog?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }
                NotifyMsgHelper.showToast(context, e.message)
                OrderTrackReporter.trackShopKeyNode(
                    "车品",
                    "下单失败",
                    e.message,
                    pricedShopId,
                    province,
                    city,
                    "",
                    serviceIdArray,
                    unfoldProductIds
                )
            }
        })
    }

    /**
     * Blocking dialog for missing contact data: the left button finishes the activity, and the
     * right button opens the address editor for a result on RESULT_CODE_ADDRESS, which comes back
     * through onActivityResult to applyAddressResult. The editor is prefilled only when a contact
     * name exists.
     */
    private fun showIncompleteAddressDialog(addressData: AddressData?, isLeanShop: Boolean) {
        alertDialog?.dismissDialog()
        alertDialog = CustomAlertDialog(context).apply {
            setupDialog()
            setDialogCancelable(false)
            setContentText("您的收货信息不完整，请先完善再下单")
            setNoTitle()
            setButtonText("取消", "去完善")
            setOnButtonClickListener(object : CustomAlertDialog.OnButtonClickListener {
                override fun onLeftClick() {
                    (this@ChePinOrderConfirmPage.context as BaseRxActivity).finish()
                }

                override fun onRightClick() {
                    val pageContext = this@ChePinOrderConfirmPage.context
                    val intent = Intent(pageContext, AddTheAddressActivity::class.java)
                    intent.putExtra("isFromOrder", true)
                    intent.putExtra("et_phone", UserUtil.getInstance().getUserPhone(pageContext))
                    intent.putExtra(
                        "addressType", if (isLeanShop) "less" else "more"
                    )
                    if (addressData != null) {
                        if (!TextUtils.isEmpty(addressData.contactName)) {
                            val address = Address()
                            address.consignees = addressData.contactName
                            address.cellphone = addressData.contactNumber
                            address.district = addressData.district
                            address.districtID = addressData.districtId
                            address.addressDetail = addressData.addressDetail
                            address.addressID = addressData.addressId
                            address.city = addressData.city
                            address.cityID = addressData.cityId
                            address.province = addressData.province
                            address.provinceID = addressData.provinceId
                            address.street = addressData.town
                            address.streetId = addressData.townId
                            intent.putExtra("address", address)
                            // TitleType 5 is sent only together with a prefilled address.
                            intent.putExtra("TitleType", 5)
                        }
                    }
                    intent.putExtra(
                        "installLimit",
                        isOnlyStore
                    )
                    intent.putExtra("orderType", orderType)
                    intent.putExtra("OrderConfirmUI", "OrderConfirmUI")
                    ActivityAnimUtil.setAnimation(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out)
                    (pageContext as Activity).startActivityForResult(
                        intent,
                        OrderAddressModule.RESULT_CODE_ADDRESS
                    )
                }
            })
        }
    }

    /**
     * 从confirmOrderData获取请求体并设置操作码
     *
     * @param operationCode 操作码
     * @return ConfirmChePingOrderData
     */
    private fun getCreateOrderBean(operationCode: String): ConfirmChePingOrderData {
        // Sets operationCode on the shared object, then patches only the field that this code
        // concerns and returns the same instance, not a copy. "createOrder" resets the code to
        // "Default" inside the body. Codes without a branch, such as "ChangeSuperValue", send the
        // object as it stands.
        confirmOrderData.operationCode = operationCode
        when (operationCode) {
            "Default" -> {
                fillBaseInfo()
                confirmOrderData.baseInfo = baseInfo
                confirmOrderData.products = productList
                if (null == extendInfo) {
                    extendInfo = ChePinExtendInfo()
                }
                // The invoice switch is on only when the config value parses to exactly 1; a
                // missing config or an empty value turns it off.
                if (null != AppConfigHolder.config && !StringUtils.isEmpty(AppConfigHolder.config?.invoice_OrderConfirm)) {
                    val value = StringUtils.parseInt(AppConfigHolder.config?.invoice_OrderConfirm)
                    extendInfo!!.isShowInvoicing = (value == 1)
                } else {
                    extendInfo!!.isShowInvoicing = false
                }
                extendInfo!!.isPayStage = hasStages
                confirmOrderData.extendInfo = extendInfo
                // Install orders reuse shopData but only overwrite its shopId, taken from the
                // intent or from buildProductList.
                if (isInstall) {
                    if (null == shopData) {
                        shopData = ShopData()
                    }
                    shopData!!.shopId = shopId
                    confirmOrderData.shopInfo = shopData
                } else {
                    // Delivery orders send a fresh AddressData holding only the id, and only when
                    // the intent address has one.
                    if (address != null) {
                        if (!TextUtils.isEmpty(address?.addressID)) {
                            val addressData = AddressData()
                            addressData.addressId = address?.addressID
                            confirmOrderData.address = addressData
                        }
                    }
                }
            }
            "ChangeAddress" -> confirmOrderData.address = addressData
            "ChangeCoupon" ->
                confirmOrderData.coupon = couponBean

            "ChangeShop" ->
                confirmOrderData.shopInfo = shopData

            "ChangeIntegral" ->
                confirmOrderData.integral = integral

            "ChangeContact" ->
                confirmOrderData.address = addressData

            "createOrder" ->
                confirmOrderData.operationCode = "Default"

            else -> Unit
        }
        return confirmOrderData
    }

    /**
     * Acts only while the referenced activity is a BaseRxActivity and the message is the
     * order-success code; it always returns true, so no message falls through.
     */
    private fun handleWeakMessage(msg: Message): Boolean {
        if (weakHandler!!.getActivityReference().get() is BaseRxActivity) {
            when (msg.what) {
                INSTALL_ORDER_SUCCESS -> jumpToPayOrder(msg)
                else -> Unit
            }
        }
        return true
    }

    /**
     * 跳转到支付页面
     *
     * @param message Message
     */
    private fun jumpToPayOrder(message: Message) {
        // Opens the payment page with the order id from message.obj and finishes this screen; obj
        // must be a String.
        dismissPendingDialog()
        val intent = Intent()
        intent.setClass(context, PayOrderConfirm::class.java)
        intent.putExtra("OrderID", (message.obj ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String)
        intent.putExtra("hasStages", hasStages)
        intent.putExtra("stages", stages)
        intent.putExtra("orderInfoType", "车品")
        (context as BaseRxActivity).startActivity(intent)
        (context as BaseRxActivity).finish()
    }

    /**
     * 获取Activity私有WeakHandler
     *
     * @return WeakHandler
     */
    private fun getHandler(): WeakHandler? {
        // Creates the handler on first use when a context exists; it can still return null when
        // context is null.
        if (weakHandler == null && context != null) {
            initWeakHandler(context)
        }
        return weakHandler
    }

    /**
     * 处理门店信息选择结果
     *
     * @param data Intent
     */
    private fun applyShopResult(data: Intent?) {
        // A result with "Updater" true is ignored. Otherwise the chosen shop's fields and
        // suspension flag are stored and the preview reloads with "ChangeShop".
        if (data == null) {
            return
        }
        val isUpdater = data.getBooleanExtra("Updater", false)
        if (!isUpdater) {
            this.operationCode = "ChangeShop"
            isSuspended = data.getBooleanExtra("IsSuspend", false)
            // The "shop" extra must hold a Shop; the cast fails otherwise.
            val shop = data.getSerializableExtra("shop") as Shop
            if (null == shopData) {
                shopData = ShopData()
            }
            shopData!!.shopId = shop.shopId
            shopData!!.shopName = shop.shopName
            shopData!!.province = shop.province
            shopData!!.city = shop.city
            shopData!!.district = shop.district
            shopData!!.address = shop.address
            shopData!!.distance = shop.distance
            shopData!!.status = shop.businessStatusV2
            shopData!!.payType = shop.payType
            shopData!!.shopTip = shop.shopTip
            loadOrderProduct()
        }
    }

    /**
     * 加载订单产品数据
     */
    private fun loadOrderProduct() {
        // Posts the patched confirmOrderData to the preview endpoint and, on success, replaces
        // confirmOrderData and publishes it to every module, updates the bottom bar and notice,
        // and sends show tracking. A failed first load closes the page.
        if (loadingDialog != null && !loadingDialog!!.isShowing) {
            loadingDialog?.show()
        }

        var applyConfirmOrderData = getCreateOrderBean(operationCode)
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        // toJsonIncludeNulls writes null fields explicitly, unlike the GsonString call used for
        // submission.
        val requestBody = JsonUtil.toJsonIncludeNulls(applyConfirmOrderData).toRequestBody(mediaType)
        loadTimeObserver.start()
        RetrofitManager.getInstance(9).createService(
            OrderInfoAllLoadService::class.java
        ).getLoadChePinOrderProduct(
            requestBody
        ).subscribeOn(
            Schedulers.io()
        ).compose(
            BaseObserverSchedulers.applySchedulers(getActivity())
        ).subscribe(object :
            BaseObserver<Response<ConfirmChePingOrderData>?>() {
            override fun onResponse(
                z: Boolean,
                response: Response<ConfirmChePingOrderData>?
            ) {
                loadTimeObserver.end()
                loadingDialog?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }
                // Needs both the success flag and a response; a response that is not successful
                // shows its message or an empty toast.
                if (z && response != null) {
                    if (response.data != null) {
                        if (!TextUtils.isEmpty(response.data?.promptText)) {
                            NotifyMsgHelper.showToast(context, response.data?.promptText)
                        }
                        // From here on, confirmOrderData is the server's object; local patches not
                        // present in the response are gone.
                        confirmOrderData = response.data!!
                        checkAddressComplete(response.data?.address)
                        // The invoice is kept only locally, so it is copied back into every new
                        // response.
                        confirmOrderData.invoiceInfo = invoiceData

                        if ("ChangeSuperValue" != operationCode) {
                            dataCenter.getLiveData(
                                OrderChepinSuperValueModule.PRODUCT_DATA,
                                ChepinAddCartBean::class.java
                            ).setValue(confirmOrderData.superValueItem)
                        }

                        // The super-service module always receives superValueItem, even after a
                        // super-value change.
                        dataCenter.getLiveData(
                            OrderChepinSuperServiceModule.PRODUCT_DATA,
                            ChepinAddCartBean::class.java
                        ).setValue(confirmOrderData.superValueItem)

                        dataCenter.getLiveData(
                            OrderAddressModule.INSTALL_DATA,
                            Boolean::class.java
                        ).setValue(isInstall)
                        dataCenter.getLiveData(
                            OrderAddressModule.ADDRES_DATA,
                            ConfirmChePingOrderData::class.java
                        ).setValue(confirmOrderData)
                        dataCenter.getLiveData(
                            OrderChePinBaseModule.BASEINFO_DATA,
                            ConfirmChePingOrderData::class.java
                        ).setValue(confirmOrderData)
                        // response.data and confirmOrderData are the same object here.
                        dataCenter.getLiveData(
                            OrderChePinBaseModule.COUPONDATA,
                            ConfirmChePingOrderData::class.java
                        ).setValue(response.data)
                        dataCenter.getLiveData(
                            OrderChePinPriceModule.PRICE_DATA,
                            ConfirmChePingOrderData::class.java
                        ).setValue(confirmOrderData)
                        val shrink = confirmOrderData!!.productAdGiftShrinkInfo
                        if (shrink != null) {
                            dataCenter.getLiveData(
                                OrderChePinProductModule.SHOW_BUTTON,
                                ChePinProductAdGiftShrinkInfo::class.java
                            )
                                .setValue(confirmOrderData.productAdGiftShrinkInfo)
                        }
                        val priceData = confirmOrderData!!.price
                        if (priceData != null) {
                            totalPrice.text =
                                "¥" + StringUtils.formatPrice(priceData.takePrice)
                            // Example: discountAmount "20" shows "¥20.00" when formatPrice gives
                            // two decimals; "0" or an unparsable value hides the line.
                            if (StringUtils.parseDouble(priceData.discountAmount) > 0) {
                                bottomCouponPricesWrap.visibility = View.VISIBLE
                                totalCouponPrice.text =
                                    "¥" + StringUtils.formatPrice(priceData.discountAmount)
                            } else {
                                bottomCouponPricesWrap.visibility = View.GONE
                            }
                        }
                        val payTypeData = confirmOrderData!!.payType
                        if (payTypeData != null && payTypeData.size > 0) {
                            // Only the first pay type entry counts.
                            bookType = (payTypeData[0] as ChePinPayTypeData).payTypeCode
                        }
                        // Products come first and gifts follow, with only the first item of each
                        // group titled; the gift-expand observer in onCreate relies on this order
                        // to find the gift index.
                        val list: MutableList<ProductInfo?> = ArrayList()
                        val orderInfos = confirmOrderData!!.products
                        if (orderInfos != null && orderInfos.size > 0) {
                            for (j in orderInfos.indices) {
                                if (j == 0) {
                                    orderInfos[j].title = "商品"
                                    orderInfos[j].isShowTitle = true
                                } else {
                                    orderInfos[j].isShowTitle = false
                                }
                                orderInfos[j].viewType = 1
                                orderInfos[j].androidProductType = "Good"
                            }
                            list.addAll(orderInfos)
                        }
                        val giftsInfos = confirmOrderData!!.gifts
                        if (giftsInfos != null && giftsInfos.size > 0) {
                            for (k in giftsInfos.indices) {
                                if (k == 0) {
                                    giftsInfos[k].title = "赠品"
                                    giftsInfos[k].isShowTitle = true
                                } else {
                                    giftsInfos[k].isShowTitle = false
                                }
                                giftsInfos[k].viewType = 1
                                giftsInfos[k].androidProductType = "Gift"
                            }
                            list.addAll(giftsInfos)
                        }
                        // The notice is hidden unless both title and content are present.
                        if (confirmOrderData.arrivalTimeInfo != null) {
                            if (!TextUtils.isEmpty(confirmOrderData.arrivalTimeInfo.title) &&
                                !TextUtils.isEmpty(confirmOrderData.arrivalTimeInfo.content)
                            ) {
                                noticeLayoutTextView.visibility = View.VISIBLE
                                noticeLayoutTextView.setNoticeLayout(true)
                                noticeLayoutTextView.setData(
                                    context as Activity?,
                                    confirmOrderData.arrivalTimeInfo.title,
                                    confirmOrderData.arrivalTimeInfo.content
                                )
                                fadeInView(noticeLayoutTextView)
                            } else {
                                noticeLayoutTextView.visibility = View.GONE
                            }
                        } else {
                            noticeLayoutTextView.visibility = View.GONE
                        }
                        dataCenter.getLiveData(
                            OrderChePinProductModule.PRODUCT_DATA,
                            MutableList::class.java
                        ).setValue(list)

                        // Called after the modules are updated so that the show tracking call
                        // below uses arrays built from this response.
                        prepareOrderParams()
                        OrderSubmitTracker.trackCheckoutWithItems(
                            context as BaseRxActivity, "",
                            "showPlaceOrderPage", orderType,
                            defaultShopId, pricedShopId,
                            StringUtils.parseDouble(distanceValue),
                            StringUtils.parseDouble(distance),
                            province, city,
                            serviceIdArray, unfoldProductIds,
                            superValueProductArray, servicePriceArray,
                            productCount, "a1.b423.c216.showPlaceOrderPage600", null
                        )
                        // Install-only orders that came back without a shop id also send a
                        // checkout-without-shop event.
                        if (isOnlyStore == 2 &&
                            (confirmOrderData.shopInfo == null || TextUtils.isEmpty(
                                confirmOrderData.shopInfo.shopId
                            ))
                        ) {
                            OrderSubmitTracker.trackCheckoutWithoutShopPids(context, unfoldProductIds, "", orderType, city, province, "a1.b423.c216.checkoutWithoutShop603")
                        }
                    }
                } else if (response != null) {
                    NotifyMsgHelper.showToast(context, response.message ?: "")
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                loadingDialog?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }
                NotifyMsgHelper.showToast(context, e.message)
                // Only a failed "Default" load finishes the activity; later failed changes just
                // show the toast.
                if ("Default" == operationCode) {
                    (context as Activity).finish()
                }
            }
        })
    }

    /**
     * Shows the incomplete-address dialog when the contact name or number is missing. Non-zero
     * isOnlyStore opens the "less" form and uses MyCenterUtil for the checks; 0 opens "more" and
     * uses TextUtils.
     */
    fun checkAddressComplete(data: AddressData?) {
        if (isOnlyStore != 0) {
            if (data == null || MyCenterUtil.isNullOrEmpty(data.contactName) || MyCenterUtil.isNullOrEmpty(data.contactNumber)) {
                showIncompleteAddressDialog(data, true)
            }
        } else {
            if (data == null || TextUtils.isEmpty(data.contactName) || TextUtils.isEmpty(data.contactNumber)) {
                showIncompleteAddressDialog(data, false)
            }
        }
    }

    /**
     * Routes results by request code only; resultCode is not checked and a null intent is ignored.
     * Both RESULT_CODE_ADDRESS and USER_LAYOUT_SHOP lead to applyAddressResult.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            if (requestCode == OrderAddressModule.RESULT_CODE_SHOP) {
                applyShopResult(data)
            } else if (requestCode == OrderAddressModule.RESULT_CODE_ADDRESS) {
                applyAddressResult(data)
            } else if (requestCode == OrderChePinPriceModule.RESULT_CODE_INVOICE) {
                applyInvoiceResult(data)
            } else if (requestCode == OrderAddressModule.USER_LAYOUT_SHOP) {
                applyAddressResult(data)
            }
        }
    }

    /**
     * The detail area rebuilds the price popup from the current confirmOrderData every time; the
     * buy button and the popup's own buy action both submit with "createOrder". The click is
     * reported to analytics after either branch.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        if (v?.id == R.id.order_confirm_bottom_detail_parent) {
            if (null != priceWindow) {
                // The previous popup is animated away before being replaced, so two popups are
                // never kept.
                priceWindow!!.startDismissConfirmAnimator(false)
            }
            priceWindow = OrderChePingPricePopupWindow(context, confirmOrderData).apply {
                setListener(object : OrderChePingPricePopupWindow.PricePopupWindowListener {
                    override fun onPopupDismiss() {
                        //埋点---收起展示详情popupwindow
                        OrderSubmitTracker.setViewTrackInfo(
                            bottomDetailParent,
                            "placeOrder_chepin_cost",
                            "a1.b423.c197.\$AppClick",
                            "收起"
                        )
                        // A closed popup shows the up arrow, an open one the down arrow.
                        bottomIconParent.text =
                            this@ChePinOrderConfirmPage.context.getString(cn.dortemex.kf.R.string.icon_font_for_up_arrow)
                    }

                    override fun onPopupShow() {
                        //埋点---展示详情popupwindow
                        OrderSubmitTracker.setViewTrackInfo(
                            bottomDetailParent,
                            "placeOrder_chepin_cost",
                            "a1.b423.c197.\$AppClick",
                            "展开"
                        )
                        bottomIconParent.text =
                            this@ChePinOrderConfirmPage.context.getString(cn.dortemex.kf.R.string.icon_font_for_down_arrow)
                    }

                    override fun onPopupCancel() {
                    }

                    override fun onBuyClick() {
                        //点击提交
                        operationCode = "createOrder"
                        submitOrder()
                    }
                })
            }
            // Shown above priceLayout after the listener is attached.
            priceWindow!!.showLocation(priceLayout)
        } else if (v?.id == R.id.btn_order_buy) {
            //点击提交
            operationCode = "createOrder"
            submitOrder()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Modules render into this RecyclerView.
     */
    override fun getContainerView(): ViewGroup {
        return recyclerView
    }

    /**
     * Setters for the tracking fields; any value set here is overwritten by the next
     * prepareOrderParams call that finds the matching data.
     */
    fun setDistanceValue(distanceValue: String?) {
        this.distanceValue = distanceValue
    }

    fun setDiscountAmount(discountAmount: String?) {
        this.discountAmount = discountAmount
    }

    fun setCouponId(couponId: String?) {
        this.couponId = couponId
    }

    fun setCouponAmount(couponAmount: String?) {
        this.couponAmount = couponAmount
    }

    fun setPricedShopIdValue(pricedShopId: String?) {
        this.pricedShopId = pricedShopId
    }

    fun setDeliveryFee(deliveryFee: String?) {
        this.deliveryFee = deliveryFee
    }

    fun setProductCount(productCount: String?) {
        this.productCount = productCount
    }

    fun setPayType(payType: String) {
        this.payType = payType
    }

    /**
     * The given array replaces the current one by reference, and prepareOrderParams replaces it
     * again on the next load.
     */
    fun setUnfoldProductIds(unfoldProductIds: JSONArray) {
        this.unfoldProductIds = unfoldProductIds
    }

    fun setSuperValueProductArray(superValueProductArray: JSONArray) {
        this.superValueProductArray = superValueProductArray
    }

    fun setDiscountAmount2(discountAmount2: String?) {
        this.discountAmount2 = discountAmount2
    }

    fun setServiceIdArray(serviceIdArray: JSONArray) {
        this.serviceIdArray = serviceIdArray
    }

    fun setServicePriceArray(servicePriceArray: JSONArray) {
        this.servicePriceArray = servicePriceArray
    }

    fun setCity(city: String?) {
        this.city = city
    }

    fun setProvince(province: String?) {
        this.province = province
    }

    fun setServicePriceAmount(servicePriceAmount: String?) {
        this.servicePriceAmount = servicePriceAmount
    }

    fun setCouponAmountValue(couponAmountValue: String?) {
        this.couponAmountValue = couponAmountValue
    }

    /**
     * Getters return the current tracking values; the JSON arrays are returned by reference and
     * stay valid until the next load swaps in new instances.
     */
    fun getPricedShopIdValue(): String? {
        return pricedShopId
    }

    fun getCouponId2(): String? {
        return couponId
    }

    fun getCouponAmount2(): String? {
        return couponAmount
    }

    fun getCouponAmountValue(): String? {
        return couponAmountValue
    }

    fun getDiscountAmount2(): String? {
        return discountAmount2
    }

    fun getPayType2(): String {
        return payType
    }

    fun getDiscountAmountValue(): String? {
        return discountAmount
    }

    fun getDeliveryFee2(): String? {
        return deliveryFee
    }

    fun getServicePriceAmount2(): String? {
        return servicePriceAmount
    }

    fun getDistanceValue(): String? {
        return distanceValue
    }

    fun getProductCount(): String? {
        return productCount
    }

    fun getCity(): String? {
        return city
    }

    fun getProvince(): String? {
        return province
    }

    fun getServiceIdArray(): JSONArray {
        return serviceIdArray
    }

    fun getServicePriceArray(): JSONArray {
        return servicePriceArray
    }

    fun getSuperValueProductArray(): JSONArray {
        return superValueProductArray
    }

    fun getUnfoldProductIds(): JSONArray {
        return unfoldProductIds
    }

    /**
     * The context must be an OrderConfirmUI, otherwise the cast throws; pageId becomes an empty
     * string when the host has no instance id.
     */
    fun initPageInstanceId() {
        orderConfirmUi = context as OrderConfirmUI
        pageId = if (orderConfirmUi?.mPageInstanceId != null)
            orderConfirmUi?.mPageInstanceId
        else
            ""
    }

    /**
     * Maps the returned Address into addressData, consignees to contactName, cellphone to
     * contactNumber and street to town, and reloads with "ChangeAddress". The "address" extra must
     * hold an Address.
     */
    fun applyAddressResult(data: Intent?) {
        if (data == null) {
            return
        }
        operationCode = "ChangeAddress"
        val address = data.getSerializableExtra("address") as Address
        if (null == addressData) {
            addressData = AddressData()
        }
        addressData!!.contactName = address.consignees
        addressData!!.contactNumber = address.cellphone
        addressData!!.district = address.district
        addressData!!.districtId = address.districtID
        addressData!!.addressDetail = address.addressDetail
        addressData!!.addressId = address.addressID
        addressData!!.city = address.city
        addressData!!.cityId = address.cityID
        addressData!!.province = address.province
        addressData!!.provinceId = address.provinceID
        addressData!!.town = address.street
        addressData!!.townId = address.streetId
        //重新加载数据
        loadOrderProduct()
    }

    /**
     * Creates baseInfo when needed and fills province, city, coordinates, channel and install type
     * for the "Default" request.
     */
    fun fillBaseInfo() {
        if (baseInfo == null) {
            baseInfo = ChePinOrderBaseInfoData()
        }
        // Province and city prefer LocationHelper2 and fall back to LocationHelper. Latitude and
        // longitude use the opposite order, LocationHelper first.
        val provinceName = if (!StringUtils.isEmpty(LocationHelper2.getProvince(context, ""))) {
            LocationHelper2.getProvince(context, "")
        } else if (!StringUtils.isEmpty(LocationHelper.getProvince())) {
            LocationHelper.getProvince()
        } else {
            ""
        }
        val cityName = if (!StringUtils.isEmpty(LocationHelper2.getCity(context, ""))) {
            LocationHelper2.getCity(context, "")
        } else if (!StringUtils.isEmpty(LocationHelper.getCity())) {
            LocationHelper.getCity()
        } else {
            ""
        }
        baseInfo?.apply {
            province = provinceName
            city = cityName
        }

        // Both coordinates stay empty strings when neither helper has a value.
        var latitude = ""
        var longitude = ""
        if (!StringUtils.isEmpty(LocationHelper.getLatitude())) {
            latitude = LocationHelper.getLatitude()
        } else if (!MyCenterUtil.isNullOrEmpty(
                LocationHelper2.getLatitude(
                    getActivity(),
                    ""
                )
            )
        ) {
            latitude =
                LocationHelper2.getLatitude(
                    getActivity(),
                    ""
                )
        }
        if (!StringUtils.isEmpty(LocationHelper.getLongitude())) {
            longitude = LocationHelper.getLongitude()
        } else if (!StringUtils.isEmpty(
                LocationHelper2.getLongitude(
                    getActivity(),
                    ""
                )
            )
        ) {
            longitude =
                LocationHelper2.getLongitude(
                    getActivity(),
                    ""
                )
        }
        baseInfo?.latBegin = latitude
        baseInfo?.lngBegin = longitude
        //渠道固定为8手机端
        baseInfo?.orderChannel = "8手机"
        // 1 for install orders, 0 for delivery.
        baseInfo?.installType =
            if (isInstall)
                1
            else
                0
    }

    companion object {

        /**
         * Message code that handleWeakMessage maps to jumpToPayOrder.
         */
        private const val INSTALL_ORDER_SUCCESS: Int = 0x74
    }
}
