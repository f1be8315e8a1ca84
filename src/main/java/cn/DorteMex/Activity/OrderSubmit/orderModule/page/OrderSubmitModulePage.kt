/*
 * Runs a modular order-confirmation page. It registers one module class per server module code,
 * loads the module chain, builds a request body from its own state and asks the server for the
 * page's module data, which the modules then render. Modules report user edits (address, shop,
 * coupon, points, payment, super-value items, remark) through dataCenter LiveData keys and JS
 * bridge messages. Each handler updates the matching post-data field, sets changeSource and calls
 * submitOrder2 again, whose when-branch decides which part of the persistent body to refill. A
 * submit click validates contact and delivery data, then either opens a cashier first or calls
 * submitOrder, which builds a separate create-order body; on success a delayed handler message
 * opens the pay-confirm page.
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.page

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.OrderSubmit.Listener.OrderActionListener
import cn.DorteMex.Activity.OrderSubmit.Listener.OrderInfoConfirmListener
import cn.DorteMex.Activity.Base.lego.common.entity.ToastInfo
import cn.DorteMex.Activity.OrderSubmit.bean.AreaInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.BottomTipsInfo
import cn.DorteMex.Activity.OrderSubmit.bean.ChePinAddData
import cn.DorteMex.Activity.OrderSubmit.bean.ContactInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.CouponChangeBean
import cn.DorteMex.Activity.OrderSubmit.bean.DeliveryInfoParamPostBean
import cn.DorteMex.Activity.OrderSubmit.bean.DiscountInfoParamBean
import cn.DorteMex.Activity.OrderSubmit.bean.LocationInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.OrderConfirmInfoParamBean
import cn.DorteMex.Activity.OrderSubmit.bean.OrderModuleData
import cn.DorteMex.Activity.OrderSubmit.bean.OrderModulePostData
import cn.DorteMex.Activity.OrderSubmit.bean.PaymentInfoParentBean
import cn.DorteMex.Activity.OrderSubmit.bean.PaymentPostInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.PaymentsBean
import cn.DorteMex.Activity.OrderSubmit.bean.PriceDetailFloatLayerInfo
import cn.DorteMex.Activity.OrderSubmit.bean.PriceDetailInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.ProductInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.ProductItemInfosBean
import cn.DorteMex.Activity.OrderSubmit.bean.RetainPopupInfoData
import cn.DorteMex.Activity.OrderSubmit.bean.ServiceInsuranceParentInfo
import cn.DorteMex.Activity.OrderSubmit.bean.ShopPostData
import cn.DorteMex.Activity.OrderSubmit.bean.ShrinkInfoData
import cn.DorteMex.Activity.OrderSubmit.bean.SuperValueItemInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.VehicleData
import cn.DorteMex.Activity.OrderSubmit.orderModule.dialog.OrderSubmitListPopupWindow
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderModuleConfirmPostData
import cn.DorteMex.Activity.invoice.bean.OrderInfoInvoiceData
import cn.DorteMex.abtest.ABTestCode
import cn.DorteMex.domain.Address
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.GoodsInfo
import cn.DorteMex.domain.Shop
import cn.DorteMex.domain.tireInfo.LabelBean
import cn.DorteMex.domain.tireInfo.TireShopService
import cn.DorteMex.marketing.SceneMarketingManager
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.LoadTimeObserver
import cn.DorteMex.util.TextUtil
import cn.DorteMex.util.CarTextUtils
import com.dortemex.ab.ABTuhuManager
import com.dortemex.ui.component.core.BasePage
import com.dortemex.ui.component.core.ConfigCategoryItems
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.bean.ModuleChainInfo
import handler.CustomerServiceHandler
import org.json.JSONObject
import cashier.CashierHelper
import dornerio.CashierCallback
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.ActivityCompat
import app.api.ApiUrls
import app.imageutil.ErrorLogger
import app.imageutil.JsonUtils
import app.monitor.PlaceOrderReporter
import app.router3.Router2
import app.track2.ElementTracker
import app.track3.OrderTrackReporter
import cn.DorteMex.util.StringUtils
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil
import cn.DorteMex.Activity.Maintenance.domain.PropertyList
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil
import cn.DorteMex.Activity.OrderInfoAction.util.view.ExplainSingleDialog
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI
import cn.DorteMex.Activity.OrderSubmit.PayOrderConfirm
import cn.DorteMex.Activity.OrderSubmit.bean.AddressInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.ConsigneeInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.CreateOrderBean
import cn.DorteMex.Activity.OrderSubmit.bean.FatigueExtraInfo
import cn.DorteMex.Activity.OrderSubmit.bean.InvoiceInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.KeepFatigueData
import cn.DorteMex.Activity.OrderSubmit.bean.KeepPopupInfoData
import cn.DorteMex.Activity.OrderSubmit.bean.OperationInfoData
import cn.DorteMex.Activity.OrderSubmit.bean.OrderExtraInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.OrderModuleContentBean
import cn.DorteMex.Activity.OrderSubmit.bean.PackageInfo
import cn.DorteMex.Activity.OrderSubmit.bean.PartInfo
import cn.DorteMex.Activity.OrderSubmit.bean.PaymentTwoInfoParentBean
import cn.DorteMex.Activity.OrderSubmit.bean.ProductPostExtraInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.Property
import cn.DorteMex.Activity.OrderSubmit.bean.RemarkInfo
import cn.DorteMex.Activity.OrderSubmit.bean.ShrinkInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.SupportedDeliveryTypeInfo
import cn.DorteMex.Activity.OrderSubmit.bean.TipsInfosBean
import cn.DorteMex.Activity.OrderSubmit.orderModule.dialog.OrderSubmitKeepDialog
import cn.DorteMex.Activity.OrderSubmit.orderModule.module.OrderSubmitAddressModule
import cn.DorteMex.Activity.OrderSubmit.orderModule.module.OrderSubmitBrandModule
import cn.DorteMex.Activity.OrderSubmit.orderModule.module.OrderSubmitConfirmModule
import cn.DorteMex.Activity.OrderSubmit.orderModule.module.OrderSubmitConfirmModuleV2
import cn.DorteMex.Activity.OrderSubmit.orderModule.module.OrderSubmitConfirmModuleV3
import cn.DorteMex.Activity.OrderSubmit.orderModule.module.OrderSubmitInstallServiceModule
import cn.DorteMex.Activity.OrderSubmit.orderModule.module.OrderSubmitNewCustomerStayModule
import cn.DorteMex.Activity.OrderSubmit.orderModule.module.OrderSubmitNoticeModule
import cn.DorteMex.Activity.OrderSubmit.orderModule.module.OrderSubmitPayMethodModule
import cn.DorteMex.Activity.OrderSubmit.orderModule.module.OrderSubmitPriceModule
import cn.DorteMex.Activity.OrderSubmit.orderModule.module.OrderSubmitPriceModuleV2
import cn.DorteMex.Activity.OrderSubmit.orderModule.module.OrderSubmitProductModule
import cn.DorteMex.Activity.OrderSubmit.orderModule.module.OrderSubmitRemarkModule
import cn.DorteMex.Activity.OrderSubmit.orderModule.module.OrderSubmitServiceModule
import cn.DorteMex.Activity.OrderSubmit.orderModule.module.OrderSubmitSuperProductModule
import cn.DorteMex.Activity.invoice.InvoiceActivity
import cn.DorteMex.android.R
import cn.DorteMex.domain.Order
import cn.DorteMex.domain.OrderModuleCouponLineInfo
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.SceneItemInfo
import cn.DorteMex.domain.SceneProductInfo
import cn.DorteMex.domain.SceneTradeSubmitInfo
import cn.DorteMex.domain.TrieServices
import cn.DorteMex.domain.scene.ModuleActionList
import cn.DorteMex.location.BaiduLocationDelegator
import cn.DorteMex.util.ActivityAnimUtil
import cn.DorteMex.util.LoadingDialogs
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.PermissionChecker
import cn.DorteMex.util.CityLocationUtil
import cn.DorteMex.util.SpUtil
import cn.DorteMex.util.TimeUtil
import cn.DorteMex.util.TrackUtil
import cn.DorteMex.util.permission.PermissionRequest2
import cn.DorteMex.util.permission.PermissionResultCallback2
import cn.DorteMex.widget.CommonTipDialog
import cn.DorteMex.widget.NewColorCommonAlertDialog
import cn.DorteMex.util.router.AppRouter
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.baseutility.util.LocationHelper
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.util.Util
import com.dortemex.android.cashier.entity.ProductInfoEntity
import com.dortemex.android.models.ModelsManager
import com.dortemex.rn.bridge.JSMessageListener
import com.dortemex.rn.bridge.JSMessageManager
import com.dortemex.rn.engine.RNEnvMonitor
import com.dortemex.rn.utils.RNEventEmitterUtil
import com.dortemex.ui.component.core.UICompSdk
import com.dortemex.ui.component.exception.UICompException
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import delivery.DeliveryShopHelper
import io.reactivex.disposables.Disposable
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import net.tsz.afinal.common.map.LegoObserverTransformer
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.observable.BaseObserverSchedulers
import net.tsz.afinal.common.service.OrderInfoAllLoadService
import net.tsz.afinal.http.CustomApiInterceptor
import net.tsz.afinal.http.RetrofitManager
import io.reactivex.Observer
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONArray
import schedulers.RxSchedulers
import listener.RequestSchemeListener

/**
 * It is a BasePage for the module host and a ConfigCategoryItems, so loadModuleChain can hand its
 * result back to onChainLoaded or onChainFailed. It is an OrderActionListener, which the host
 * activity receives through setTrieFragmentDialogListener, and a CashierCallback, so the cashier's
 * pay action comes back through clickPay.
 */
class OrderSubmitModulePage : BasePage, ConfigCategoryItems, OrderActionListener,
    CashierCallback {
    private var orderSource: String? = null
    /**
     * Holds the created order's id after submitOrder answers (null or blank when creation gave
     * none) and is sent as the first argument of the submit tracking; setInsuranceId also writes
     * it and getShopAddress returns it.
     */
    private var bizType: String? = null
    private var provinceId: String? = null
    private var province: String? = null
    private var city: String? = null
    private var district: String? = null
    private var addressText: String? = null
    private var shopId: String? = null
    private var productCategory: String? = null
    /**
     * Selects the branch of submitOrder2 that refills the post body; each user action sets it
     * right before calling submitOrder2. It stays set afterwards, so handleModuleData's "default"
     * check and collectSuperValueProducts' "changeSuper" check both see the last action.
     */
    private var changeSource: String = "default"
    private var favourableRate: String? = null
    private var orderPrice: String? = null
    private var groupId: String? = null
    private var businessChannel: String? = null
    private var integralText: String? = null
    private var couponText: String? = null
    /**
     * Set by handleModuleData to the address's province when address delivery (type 0) is
     * selected, else to an empty string; setDeliveryType also writes it and getDeliveryTime
     * returns it.
     */
    private var deliveryTime: String? = null
    private var pageSource: String? = null
    private var businessScene: String? = null
    private var orderChannel: String? = null
    private var payResultCode: String? = null
    private var couponId: String? = null
    private var couponCode: String? = null
    private var bindCoupon: String? = null
    /**
     * Remark text from the remark module; submitOrder sends it only when it is not empty, and
     * every successful module-data response sets it back to null.
     */
    private var bindBottomTips: String? = null
    /**
     * Business channel of the createOrder chain entry, taken in onChainLoaded; submitOrder sends
     * it inside bizMarkType.
     */
    private var bindPaymentInfo: String? = null
    /**
     * Holds the chosen coupon proof id, but handleModuleData overwrites it with the shop distance
     * on the default load, and the tracking calls parse it as a number.
     */
    private var bindCouponChange: String? = null
    /**
     * Route path of the orderConfirm chain entry, without its leading slash. It is the path of
     * every module-data request, the key under which the response JSON is stored in dataCenter,
     * and the key in the interceptor's business-channel map.
     */
    private var bindWorkNo: String? = null
    /**
     * Business scene of the createOrder chain entry, sent by submitOrder inside bizMarkType.
     */
    private var bindSuperValueItem: String? = null

    // 以数值解析，大于 0 时先发起支付
    private var couponCode3: String? = null
    /**
     * Route path of the createOrder chain entry, used as the path of the create-order request;
     * onChainLoaded falls back to a built-in path when the entry has none.
     */
    private var bindContactInfo: String? = null
    private var locationAreaId: String? = null
    private var receivedCouponCode: String? = null

    /**
     * True until the first module-data response has been handled. While it is true, a failed or
     * empty load finishes the activity, since the page has nothing to show; onError does not clear
     * it, so errors before any response also close the page.
     */
    private var closeOnError = true
    /**
     * Set when a submit starts and cleared when the create-order call answers or the cashier is
     * built. While it is set, further clicks on either confirm module do nothing.
     */
    private var isShrinkExpanded = false
    /**
     * True when the orderPayMethod chain entry has modules; only then can a submit open the
     * cashier before creating the order.
     */
    private var hasPayMethods = false
    private var useIntegral = false
    /**
     * True when the cashier was opened before the order existed; submitOrder then hands the new
     * order id to the cashier, or closes the cashier on failure, instead of showing the success
     * dialog.
     */
    private var awaitingPayment = false
    /**
     * Copied from the shop picker's IsSuspend flag; while it is true, checkSubmitInfo refuses a
     * shop order.
     */
    private var addressChanged = false
    private var isChangeAddressTitle = false
    private var hasRequestFatigueSupplement = false
    private var showAgain = false
    /**
     * Read once from the AB group when the page is built. True loads the chain through
     * loadModuleChain and tags the page extra as "prerequest"; false uses loadModulesWithCallback.
     */
    private var moduleRequestEnabled: Boolean = ABTuhuManager.getInstance()
        .isInGroup(ABTestCode.OrderSubmitModuleRequest)

    /**
     * From the hasStages argument. It gates the installment preset in the default branch and
     * decides whether buildPayRequest passes installmentCount to the cashier.
     */
    private var installmentEnabled: Boolean? = null
    private var isNewStyle: Boolean? = null
    private var canSubmit: Boolean? = null

    /**
     * Set from the sourceType argument. Bundle.getInt returns 0 for a missing key, so after
     * loadArguments it is never null and submitOrder2 always sends it as pathSourceType.
     */
    private var currentShopStatus: Int? = null
    private var retainButtonPosition: Int? = null
    /**
     * Starts at 0 and then holds the status of the shop the shop picker returned last.
     */
    private var bindCouponProofId: Int? = 0
    /**
     * Payment category of the selected payment, refreshed by onPaymentInfoChanged and
     * parsePaymentModule. It starts at 1, the value of OPERATION_SHOP_DELIVERY. A submit with
     * value 1 and a positive total goes through the cashier, and navigateToSelectShop sends it as
     * payType.
     */
    private var pageMode: Int? = OPERATION_SHOP_DELIVERY
    private var bindProductInfo: Int? = null
    private var bindIntegralUseSecondary: Int? = null
    private var bindServiceType: Int? = null

    private var labelList: List<LabelBean>? = null
    /**
     * Goods from the Goods argument, posted by the default branch of submitOrder2;
     * rebuildGoodsList refills it from productInfo. An empty list stops submitOrder2 altogether,
     * while null lets it run with no goods.
     */
    private var goodsList: MutableList<GoodsInfo>? = null
    private var bindGoodsCheck: MutableList<GoodsInfo>? = null
    /**
     * Product lines of the next module-data request. buildProductItems clears and refills it, and
     * collectSuperValueProducts appends super-value lines afterwards, so the two must run in that
     * order or the super-value lines are lost.
     */
    private var productItems: MutableList<ProductItemInfosBean>? = null
    private var moduleConfigs: MutableList<ModuleConfig> = ArrayList()
    private var waitingList: MutableList<String> = ArrayList()

    /**
     * Cashier opened by buildPayRequest; submitOrder passes it the new order id, or closes it when
     * creation fails, while awaitingPayment is set.
     */
    private var callbackListener: CashierHelper? = null
    private var moduleChainInfo: ModuleChainInfo? = null
    private var productInfoBean: ProductInfoBean? = null
    /**
     * Product module data from PRODUCT_DATA. buildProductItems, rebuildGoodsList, buildPayRequest
     * and the shop picker read it.
     */
    private var productInfo: ProductInfoBean? = null
    /**
     * Created in onPageCreate; each request shows it and its callbacks dismiss it.
     */
    private var loadingDialog: Dialog? = null
    /**
     * Hint dialog from showPlaceOrderDialog; it is dismissed before a new one is built, so at most
     * one is open.
     */
    private var confirmDialog: Dialog? = null
    private var couponDialog: Dialog? = null
    /**
     * Contact and delivery data, filled from ADDRESS_DATA and by handleModuleData from the receive
     * module. Validation, delivery params, shop picking and tracking all read it.
     */
    private var contactInfo: ContactInfoBean? = null
    private var defaultContactInfo: ContactInfoBean? = null
    private var priceDetailFloatLayer: PriceDetailFloatLayerInfo? = null
    /**
     * Last add or remove from the super-value module; collectSuperValueProducts in scene 1 copies
     * its selectCount onto the item at its position.
     */
    private var chePinAddData: ChePinAddData? = null
    lateinit var recyclerView: RecyclerView
    /**
     * Last coupon change from a price module. Several submitOrder2 branches copy its flags into
     * discountInfoParam. In the address and shop branches its mere presence resets the discount to
     * coupons and points on with an empty proof id.
     */
    private var couponChangeBean: CouponChangeBean? = null
    private var listPopupWindow: OrderSubmitListPopupWindow? = null
    /**
     * Tire shop service from the arguments. Each selected detail becomes one type-2 product line
     * whose pid is the service id and whose count is that detail's num.
     */
    private var tireShopService: TireShopService? = null
    /**
     * Taken from the common_toast module; its non-null compareKeyValue entries are echoed back in
     * the next module-data request.
     */
    private var toastInfo: ToastInfo? = null
    /**
     * Payment chosen last through the pay-method module or the JS bridge; the changePayMethod
     * branch copies it into paymentPostInfo.
     */
    private var payments: PaymentsBean? = null
    /**
     * Retain popup data. onShowFlowLabelDialog shows it when the user leaves, and the
     * keepStayDialog branch reads its operation type and popup type.
     */
    private var retainPopupInfo: RetainPopupInfoData? = null
    /**
     * Address returned last by the address page or module; the changeAddress and
     * changeContanctUser branches post its id.
     */
    private var address: Address? = null
    private var lastAddress: Address? = null
    /**
     * Shop returned last by the shop picker; the changeShop branch posts its id.
     */
    private var selectedShop: Shop? = null
    private var progressHelper: LoadTimeObserver? = null
    /**
     * Car from the car argument, or the models manager's current car when there is none, sent as
     * vehicle info; the car exchange result replaces it.
     */
    private var priviRa: PriviRaDetailModel? = null
    /**
     * Taken from a BaseActivity host. It drives the coupon floats and the tire scene; when the
     * host is not a BaseActivity it stays null and those calls do nothing.
     */
    private var sceneMarketingManager: SceneMarketingManager? = null
    /**
     * Created on first use by getPayMethodModule; it delivers the delayed order-success message to
     * handleShopMessage.
     */
    private var messageHandler: CustomerServiceHandler? = null
    /**
     * Last module-data response; submit and create-order tracking read it through
     * handleModuleData.
     */
    private var orderModuleData: OrderModuleData? = null
    /**
     * Super-value data used for tracking; handleModuleData overwrites it from the super-value
     * module's content, and setSuperValueItem also writes it.
     */
    private var superValueItem: SuperValueItemInfoBean? = null
    /**
     * Super-value data the user edits. Product lines, the create-order body, the cashier and the
     * shop picker read selectNum from it.
     */
    private var superValueInfo: SuperValueItemInfoBean? = null
    private var serviceInsurance: ServiceInsuranceParentInfo? = null
    private var paymentInfoParent: PaymentInfoParentBean? = null
    private var priceDetailInfo: PriceDetailInfoBean? = null
    /**
     * Body of the module-data request. It persists between reloads, so a field that one branch
     * sets stays in later requests until another branch overwrites or clears it.
     */
    private var orderModulePostData: OrderModulePostData? = null
    /**
     * Delivery part of both request bodies, filled by updateDeliveryParam and by the address, shop
     * and default branches.
     */
    private var deliveryInfoParam: DeliveryInfoParamPostBean? = null
    private var shopPostData: ShopPostData? = null
    /**
     * Shared area object; updateDeliveryParam and the Glass default branch overwrite its fields in
     * place.
     */
    private var areaInfo: AreaInfoBean? = null
    private var vehicleData: VehicleData? = null
    /**
     * Location sent with the module-data request; the device coordinates are written into it only
     * when both are non-blank.
     */
    private var location: LocationInfoBean? = null
    /**
     * Confirm params carrying discountInfoParam; the default branch also sets order type, channel
     * and presale.
     */
    private var confirmParam: OrderConfirmInfoParamBean? = null
    /**
     * Coupon and points choice shared by the module-data request and the create-order request.
     */
    private var discountInfoParam: DiscountInfoParamBean? = null
    /**
     * Payment category and installment count sent with both requests. It also picks the success
     * dialog's text and the pay-confirm page's stages.
     */
    private var paymentPostInfo: PaymentPostInfoBean? = null
    private var orderModuleConfirmPostData: OrderModuleConfirmPostData? = null
    /**
     * Expanded or collapsed state of the product list; once set, every module-data request sends
     * it.
     */
    private var shrinkInfo: ShrinkInfoData? = null
    /**
     * Invoice returned by the invoice page; submitOrder turns it into invoiceInfoParam.
     */
    private var invoiceData: OrderInfoInvoiceData? = null
    /**
     * Told after each successful module-data load that the page view can be shown.
     */
    private var deliveryCallback: OrderInfoConfirmListener? = null
    /**
     * Published to modules under ORDER_FRAGMENT_MANAGER_KEY by loadArguments.
     */
    private var fragmentManager: FragmentManager? = null

    /**
     * Cleared at the start of every submitOrder2 and set only by the keepStayDialog branch for
     * popup type 3. When set, a successful load tells the pay-method module to scroll.
     */
    private var fragmentVisible = false

    private var couponCode2: String? = null

    private var bindRetainPopupInfo: ContactInfoBean? = null

    private var serviceInsuranceInfo: ServiceInsuranceParentInfo? = null

    /**
     * Business channel and scene of the orderConfirm chain entry, sent as bizMarkType of each
     * module-data request.
     */
    private var confirmPostData: OrderModuleConfirmPostData? = null

    private var productCategory2: String? = null

    private var districtId: String? = null

    private var cityId: String? = null

    private var pendingAddressTitle = false

    private var bindXString: Int? = null

    private var pageSource2: String? = null

    /**
     * District of the selected address when address delivery is chosen. getShopName returns it,
     * and the failure tracking sends it.
     */
    private var district2: String? = null

    /**
     * Payment module content parsed by handleModuleData; getPaymentInfo returns it.
     */
    private var paymentInfo: PaymentInfoParentBean? = null

    /**
     * Price module content parsed by handleModuleData; its total price goes into the show-page
     * tracking.
     */
    private var priceDetail: PriceDetailInfoBean? = null
    /**
     * Set when creation fails or returns no order id; nothing in this page sets it back to false.
     */
    var orderCreateFailed: Boolean = false

    var trackingPids: MutableList<String> = mutableListOf() // 埋点数据
    var activityId: String? = null
    var extraInfo: String? = null
    var retainPopupShown = false

    /**
     * City of the selected address for tracking, or empty for shop delivery; getOrderInfoType
     * returns it.
     */
    var city2: String? = null
    /**
     * Contact data that refreshDeliveryState reads to decide whether an address must be picked
     * first.
     */
    var contactInfoBean: ContactInfoBean? = null
    var shopStatus: Int? = 0
    /**
     * Delivery type of the selected option, set by updateDeliveryParam; it keeps its last value
     * when no option is flagged. checkSubmitInfo treats 0 as address delivery and every other
     * value, null included, as shop delivery.
     */
    var selectedDeliveryType: Int? = null
    var loadTimeObserver: LoadTimeObserver? = null
    /**
     * When true, setResultIfNeeded gives the host activity result code 15.
     */
    var needSetResult = false
    var stringList: MutableList<String> = ArrayList()
    private var orderParam: OrderConfirmInfoParamBean? = null
    private var stageNum: Int? = null
    private var isInstall: Boolean? = null
    private var stages: Int? = null
    private var installmentText: String? = null

    private var activityFragment: FragmentManager? = null
    private var address2: Address? = null
    private var isTireStockOut: Boolean? = null
    /**
     * Product module content from the last response, parsed by handleModuleData and used for its
     * tracking arrays.
     */
    private var productInfo2: ProductInfoBean? = null

    /** 操作类型  */
    var operationType: Int? = null

    var pendingContactInfo: ContactInfoBean? = null

    // true 时配送方式为 1，否则为 0
    var deliverToShop: kotlin.Boolean? = null

    /**
     * Preset installment count. With installmentEnabled and a value above 0, the default branch
     * marks online payment (category 1) with this count.
     */
    var installmentNum: Int? = null

    var moduleConfigs2: MutableList<ModuleConfig> = ArrayList()

    /**
     * Position returned by the super-value selection page; selectedProductIndex takes the same
     * value.
     */
    var selectedPosition: Int? = null

    /**
     * The keep dialog shown on leave. It is dismissed on its confirm and cancel, on the
     * out-of-stock cancel and before the pay-confirm page opens.
     */
    private var bindCouponProofIdSecondary: Dialog? = null

    /**
     * Single tips slot shared by showTipsDialog(String) and showOrderSuccessDialog;
     * dismissTipsDialog closes and clears whatever it holds.
     */
    var tipsDialog: Dialog? = null
    private var handler: CustomerServiceHandler? = null

    val shopPostData2: ShopPostData?
        get() = shopPostData
    private var selectedCount: Int? = null
    //库存弹窗
    private var outOfStockDialog: Dialog? = null
    //超值购商品选中下标
    private var selectedProductIndex: Int? = null
    //优惠券操作类型
    private var couponOperation: Int? = null
    //无货弹窗曝光埋点参数
    private var exposeParams = mutableListOf<String>()

    @JvmField
    var installmentCount: Int? = null

    @JvmField
    var goodsInfoList: List<GoodsInfo>? = null

    @JvmField
    var extraValue: String? = null

    @JvmField
    var fatiguePids: MutableList<String> = ArrayList()

    companion object {
        val TAG: String = OrderSubmitModulePage::class.java.simpleName
        // LiveData keys prefixed with the class name, so they cannot clash with the modules' own
        // keys; loadArguments publishes the product category and fragment manager under them.
        val ORDER_TYPE_KEY = "${TAG}_orderType"
        val ORDER_FRAGMENT_MANAGER_KEY = "${TAG}_orderFragmentManager"
        // Matches the event name under which onActivityResult sends the invoice to the React
        // Native side.
        const val PAGE_TAG: String = "orderSubmitModule_invoice"

        private const val MSG_UPDATE_SHOP = 116
        // Operation types sent in operationInfo: shop delivery and pickup come from the changeShop
        // branch, address pickup and delivery from changeAddress (delivery also from
        // changeContanctUser), super value from superValue, coupon from changeCoupon and pay way
        // from changePayWay.
        private const val OPERATION_SHOP_DELIVERY = 1
        private const val OPERATION_ADDRESS_DELIVERY = 2
        private const val OPERATION_ADDRESS_PICKUP = 3
        private const val OPERATION_SHOP_PICKUP = 4
        private const val OPERATION_SUPER_VALUE = 5
        private const val OPERATION_COUPON_CHANGED = 8
        private const val OPERATION_PAY_WAY_CHANGED = 13

        private val PAY_FOR_OTHERS = 3

        private val PAYMENT_PRIODID_B = 1

        // Request codes of the car exchange page and the super-value selection page, matched in
        // onActivityResult.
        const val SUPER_EXCHANGE_REQUEST_CODE = 114
        const val SUPER_EXCHANGE_REQUEST_CODE_FOR_SELECT = 115

        // message id posted to the page handler after an order has been placed
        @JvmField
        val INSTALL_ORDER_SUCCESS = 2000
    }

    /**
     * initSceneMarketing reads only the host activity, so it can run before the listener and
     * fragment manager are stored.
     */
    public constructor(
        fragment: Fragment?,
        initData: Bundle?,
        mListener: OrderInfoConfirmListener?,
        fragmentManager: FragmentManager
    ) : super(fragment, initData) {
        initSceneMarketing()
        deliveryCallback = mListener
        this.fragmentManager = fragmentManager
    }

    // JS pay-method message: the chosen payment becomes the page's payment; the caller then tags
    // the reload "changePayMethod", whose branch copies it into paymentPostInfo.
    private fun applyPayment(page: OrderSubmitModulePage, bean: PaymentsBean?) {
        page.payments = bean
    }

    // Pay-method module change: stores the payment and requests the order price again with it.
    private fun onPayMethodChanged(page: OrderSubmitModulePage, bean: PaymentsBean?) {
        page.payments = bean
        page.changeSource = "changePayMethod"
        page.submitOrder2()
    }

    // Product list expanded or collapsed: the shrink state goes into the post data and the order
    // is requested again.
    private fun onProductExpandChanged(page: OrderSubmitModulePage, bean: ShrinkInfoBean?) {
        page.shrinkInfo = ShrinkInfoData().apply { isShrink = bean?.isShrink }
        page.changeSource = "expandProduct"
        page.submitOrder2()
    }

    // Remark typed in the remark module: kept as the remark text that submitOrder sends.
    private fun onRemarkChanged(page: OrderSubmitModulePage, remark: String?) {
        page.bindBottomTips = remark
    }

    // The V1 price module posts the points row's default-use state while it renders. It is only
    // recorded here, since requesting the price again would render and post it again.
    private fun onIntegralFirstChanged(page: OrderSubmitModulePage, use: Boolean?) {
        page.useIntegral = use == true
        page.onUseIntegralChanged(use)
    }

    // Same as onIntegralFirstChanged, for the V2 price module.
    private fun onIntegralFirstChangedV2(page: OrderSubmitModulePage, use: Boolean?) {
        page.useIntegral = use == true
        page.updateUseIntegral(use)
    }

    // Coupon discount shown by the V1 price module; kept as the coupon price the submit tracking
    // sends (couponCutPrice).
    private fun onCouponPriceChanged(page: OrderSubmitModulePage, price: String?) {
        page.setCouponCode(price)
    }

    // Same as onCouponPriceChanged, for the V2 price module.
    private fun onCouponPriceChangedV2(page: OrderSubmitModulePage, price: String?) {
        page.setCouponCode(price)
    }

    // Total discount shown by the V1 confirm bar; kept as the cut price the submit tracking sends
    // (cutPrice).
    private fun onCutPricesChanged(page: OrderSubmitModulePage, price: String?) {
        page.setOrderSource(price)
    }

    // Same as onCutPricesChanged, for the V2 confirm bar.
    private fun onCutPricesChangedV2(page: OrderSubmitModulePage, price: String?) {
        page.setOrderSource(price)
    }

    // Answers whether the loaded chain has any module to show.
    private fun canShowModuleChain(page: OrderSubmitModulePage, chain: ModuleChainInfo?): Boolean {
        return !chain?.moduleConfigs.isNullOrEmpty()
    }

    // Messages of the page handler: INSTALL_ORDER_SUCCESS (posted by showOrderSuccessDialog with
    // the order id in obj) closes the success tips and opens the pay confirm page, while the page's
    // activity is still there.
    private fun handleShopMessage(page: OrderSubmitModulePage, msg: Message): Boolean {
        if (msg.what != INSTALL_ORDER_SUCCESS) return false
        if (Util.isContextInvalid(page.context)) return true
        page.dismissTipsDialog()
        page.openPayOrderConfirm(msg)
        return true
    }

    private fun onDeliveryTimeChanged(time: String?) {
        deliveryTime = time
    }

    // 取出选中的付款方式，写入提交数据
    private fun onPaymentInfoChanged(bean: PaymentInfoParentBean?) {
        if (paymentPostInfo == null) {
            paymentPostInfo = PaymentPostInfoBean()
        }
        // When several payments are flagged selected the last one wins; with none selected, the
        // previous category and pageMode stay.
        if (!(bean?.paymentInfo?.payments).isNullOrEmpty()) {
            val size = bean?.paymentInfo?.payments!!.size
            for (i in 0 until size) {
                val payment = bean?.paymentInfo?.payments?.get(i)
                if (payment?.isSelected == true) {
                    paymentPostInfo?.paymentCategory = payment?.paymentCategory
                    pageMode = payment?.paymentCategory
                }
            }
        }
        // Creating the body here keeps the payment even when no module-data request has run yet.
        if (orderModulePostData == null) {
            orderModulePostData = OrderModulePostData()
        }
        orderModulePostData?.paymentInfo = paymentPostInfo
    }

    /**
     * Replaces both super-value fields and rebuilds the product lines in the required order:
     * buildProductItems clears them, then collectSuperValueProducts(0) appends selected items
     * without applying chePinAddData. No request is sent.
     */
    private fun onSuperValueItemChanged(bean: SuperValueItemInfoBean?) {
        superValueItem = bean
        superValueInfo = bean
        buildProductItems()
        collectSuperValueProducts(0)
    }

    /**
     * Stores the address module's contact data and recomputes the delivery params from it, without
     * a reload.
     */
    private fun onContactInfoChanged(bean: ContactInfoBean?) {
        contactInfo = bean
        updateDeliveryParam()
    }

    private fun onBottomTipsChanged(info: BottomTipsInfo?) {
        showCouponTipsFloat(info)
    }

    /**
     * Records the V1 price module's coupon choice without a reload; the confirm params reach the
     * body only if orderModulePostData already exists, and the next request carries them.
     */
    private fun onCouponChosen(proofId: String?) {
        if (discountInfoParam == null) {
            discountInfoParam = DiscountInfoParamBean()
        }
        discountInfoParam?.isUseCoupon = true
        discountInfoParam?.chosenProofId = proofId
        bindCouponChange = proofId
        if (confirmParam == null) {
            confirmParam = OrderConfirmInfoParamBean()
        }
        confirmParam?.discountInfoParam = discountInfoParam
        orderModulePostData?.orderConfirmInfoParam = confirmParam
    }

    /**
     * Same as onCouponChosen, for the coupon id of the V2 price module.
     */
    private fun updateChosenCoupon(proofId: String?) {
        if (discountInfoParam == null) {
            discountInfoParam = DiscountInfoParamBean()
        }
        discountInfoParam?.isUseCoupon = true
        discountInfoParam?.chosenProofId = proofId
        bindCouponChange = proofId
        if (confirmParam == null) {
            confirmParam = OrderConfirmInfoParamBean()
        }
        confirmParam?.discountInfoParam = discountInfoParam
        orderModulePostData?.orderConfirmInfoParam = confirmParam
    }

    /**
     * Records the V1 price module's points choice in the discount params without a reload; the
     * next request carries it.
     */
    private fun onUseIntegralChanged(use: Boolean?) {
        if (discountInfoParam == null) {
            discountInfoParam = DiscountInfoParamBean()
        }
        discountInfoParam?.useIntegral = use
        if (confirmParam == null) {
            confirmParam = OrderConfirmInfoParamBean()
        }
        confirmParam?.discountInfoParam = discountInfoParam
        orderModulePostData?.orderConfirmInfoParam = confirmParam
    }

    /**
     * Same as onUseIntegralChanged, for the V2 price module.
     */
    private fun updateUseIntegral(use: Boolean?) {
        if (discountInfoParam == null) {
            discountInfoParam = DiscountInfoParamBean()
        }
        discountInfoParam?.useIntegral = use
        if (confirmParam == null) {
            confirmParam = OrderConfirmInfoParamBean()
        }
        confirmParam?.discountInfoParam = discountInfoParam
        orderModulePostData?.orderConfirmInfoParam = confirmParam
    }

    /**
     * Keeps the product module's data and rebuilds goodsList from it, so goodsList follows what
     * the server returned.
     */
    private fun onProductInfoChanged(bean: ProductInfoBean?) {
        productInfo = bean
        rebuildGoodsList()
    }

    /**
     * REFRESH_ADDRESS handler: a null address is ignored, any other reloads the page through the
     * changeAddress branch.
     */
    private fun onAddressChanged(address: Address?) {
        if (address != null) {
            changeSource = "changeAddress"
            this.address = address
            submitOrder2()
        }
    }

    /**
     * Submit click from the V1 confirm module. handleModuleData(…, 1) sends the submit tracking
     * before any request. With pay methods configured, online payment (pageMode 1) and couponCode3
     * parsing above zero (say "12.50"), the cashier opens first and the order is created later
     * through clickPay; otherwise submitOrder runs at once.
     */
    private fun onConfirmPayClick(clicked: Boolean?) {
        // 校验通过后只处理第一次点击
        if (checkSubmitInfo() && !isShrinkExpanded) {
            isShrinkExpanded = true
            handleModuleData(orderModuleData, 1)
            if (hasPayMethods) {
                if (pageMode == 1 && TextUtil.parseDoubleSafe(couponCode3) > 0.0) {
                    awaitingPayment = true
                    buildPayRequest()
                    return
                }
            }
            awaitingPayment = false
            submitOrder()
        }
    }

    /**
     * Same flow as onConfirmPayClick, for the V2 confirm module.
     */
    private fun onRepeatSubmit(clicked: Boolean?) {
        if (checkSubmitInfo() && !isShrinkExpanded) {
            isShrinkExpanded = true
            handleModuleData(orderModuleData, 1)
            if (hasPayMethods) {
                if (pageMode == 1 && TextUtil.parseDoubleSafe(couponCode3) > 0.0) {
                    awaitingPayment = true
                    buildPayRequest()
                    return
                }
            }
            awaitingPayment = false
            submitOrder()
        }
    }

    // 把地址页返回的 JSON 转成 onActivityResult 的结果
    private fun onAddressPageResult(result: Any?) {
        // A missing key or unparsable JSON leaves addressId empty and requestCode -1; the result
        // code -1 is Activity.RESULT_OK. Example: {"requestCode":R,"addressId":"42"} reaches
        // onActivityResult(R, RESULT_OK, intent) with an Address whose id is "42". A message that
        // is not a String fails the cast inside the try and is reported like bad JSON.
        var addressId = ""
        if (result != null) {
            var requestCode = -1
            try {
                val jsonObject = JSONObject(result as String)
                requestCode = if (jsonObject.has("requestCode")) {
                    jsonObject.getInt("requestCode")
                } else {
                    -1
                }
                if (jsonObject.has("addressId")) {
                    addressId = jsonObject.getString("addressId")
                }
            } catch (e: Exception) {
                DTReportAPI.reportException(e, null)
                e.printStackTrace()
            }
            val address = Address()
            address.addressID = addressId
            val intent = Intent()
            val bundle = Bundle()
            bundle.putSerializable("address", address)
            intent.putExtras(bundle)
            onActivityResult(requestCode, -1, intent)
        }
    }

    private fun onBindSuperValueItemChanged(value: String?) {
        bindSuperValueItem = value
    }

    private fun updateBindSuperValueItem(value: String?) {
        bindSuperValueItem = value
    }

    private fun onBindWorkNoChanged(value: String?) {
        bindWorkNo = value
    }

    private fun updateBindWorkNo(value: String?) {
        bindWorkNo = value
    }

    private fun onCouponCode3Changed(value: String?) {
        couponCode3 = value
    }

    private fun updateCouponCode3(value: String?) {
        couponCode3 = value
    }

    private fun onRetainPopupInfoChanged(data: RetainPopupInfoData?) {
        retainPopupInfo = data
    }

    /**
     * Super-value add from the module. The superValue branch applies its count through
     * collectSuperValueProducts scene 1 and sends OPERATION_SUPER_VALUE.
     */
    private fun onChePinAdded(data: ChePinAddData?) {
        chePinAddData = data
        changeSource = "superValue"
        submitOrder2()
    }

    /**
     * Coupon change from either price module; reloads through changeCoupon, which copies the
     * bean's flags into the discount params.
     */
    private fun onCouponChanged(bean: CouponChangeBean?) {
        couponChangeBean = bean
        changeSource = "changeCoupon"
        submitOrder2()
    }

    /**
     * Returns bindRetainPopupInfo, not contactInfo. Callers get the same object that addNewAddress
     * reads.
     */
    fun getContactInfo(): ContactInfoBean? {
        return bindRetainPopupInfo
    }

    /**
     * Public counterpart of the private onAddressChanged(Address?): a null address is ignored, any
     * other reloads through changeAddress.
     */
    fun changeAddress(address: Address?) {
        if (address != null) {
            changeSource = "changeAddress"
            this.address = address
            submitOrder2()
        }
    }

    /**
     * Shop picker result. A null intent is reported and ignored. With Updater true the previous
     * shop, suspend flag and status are kept, but the page reloads either way.
     */
    fun changeShop(intent: Intent?) {
        if (intent == null) {
            PlaceOrderReporter.report(
                StringBuilder("模块化提单:").append(productCategory ?: "").toString(),
                "没有获取到需要更新的门店信息", ""
            )
            return
        }
        changeSource = "changeShop"
        if (!intent.getBooleanExtra("Updater", false)) {
            addressChanged = intent.getBooleanExtra("IsSuspend", false)
            val shop = if (intent.getSerializableExtra("shop") != null) {
                intent.getSerializableExtra("shop") as Shop
            } else {
                null
            }
            selectedShop = shop
            bindCouponProofId = shop?.status
        }
        submitOrder2()
    }

    fun getShopName(): String? {
        return district2
    }

    fun setAreaInfo(areaInfo: AreaInfoBean?) {
        this.areaInfo = areaInfo
    }

    fun getShopPhone(): String? {
        return couponId
    }

    fun setConfirmPostData(data: OrderModuleConfirmPostData?) {
        confirmPostData = data
    }

    fun getShopAddress(): String? {
        return bizType
    }

    fun setCouponCode(couponCode: String?) {
        this.couponCode = couponCode
    }

    fun getPaymentInfo(): PaymentInfoParentBean? {
        return paymentInfo
    }

    fun setOrderChannel(orderChannel: String?) {
        this.orderChannel = orderChannel
    }

    fun getPriceDetail(): PriceDetailInfoBean? {
        return priceDetail
    }

    fun setGroupId(groupId: String?) {
        this.groupId = groupId
    }

    fun getProductInfo(): ProductInfoBean? {
        return productInfo
    }

    fun setBusinessChannel(businessChannel: String?) {
        this.businessChannel = businessChannel
    }

    fun getInvoiceTitle(): String? {
        return couponText
    }

    fun setDeliveryInfoParam(deliveryInfoParam: DeliveryInfoParamPostBean?) {
        this.deliveryInfoParam = deliveryInfoParam
    }

    fun getServiceInsuranceInfo(): ServiceInsuranceParentInfo? {
        return serviceInsuranceInfo
    }

    fun setDiscountInfoParam(discountInfoParam: DiscountInfoParamBean?) {
        this.discountInfoParam = discountInfoParam
    }

    fun getInvoiceType(): String? {
        return integralText
    }

    fun setOrderSource(orderSource: String?) {
        this.orderSource = orderSource
    }

    /**
     * Opens the address editor for a new address. The phone comes from bindRetainPopupInfo or,
     * when that is empty, from the user's own phone, and the region comes from the arguments. The
     * editor starts with RESULT_CODE_ADDRESS, so its result comes back through the address branch
     * of onActivityResult.
     */
    fun addNewAddress() {
        val userTel = bindRetainPopupInfo?.consigneeInfo?.userTel
        val bundle = StringUtils.bundleOf("addressType", "more")
        bundle.putString(
            "et_phone",
            if (TextUtils.isEmpty(userTel)) UserUtil.getInstance().getPhone(context) else userTel
        )
        bundle.putString("OrderConfirmUI", "OrderConfirmUI")
        bundle.putBoolean("isFromOrder", true)
        bundle.putString("orderType", productCategory)
        bundle.putString("Provice", province)
        bundle.putString("City", city)
        bundle.putString("District", district)
        bundle.putString("ProviceID", provinceId)
        bundle.putString("CityID", cityId)
        bundle.putString("DistrictID", districtId)
        bundle.putBoolean("NewAddres", true)
        bundle.putBoolean("isAddreasCity", false)
        bundle.putInt("type", 0)
        bundle.putInt("turnType", 1)
        val router = Router2.fromUrl(FilterRouterAtivityEnums.editorAddress.format)
        router.withRequestCode(OrderSubmitAddressModule.RESULT_CODE_ADDRESS).withExtras(bundle)
            .startActivity(context)
    }

    fun getDeliveryTime(): String? {
        return deliveryTime
    }

    fun setLocation(location: LocationInfoBean?) {
        this.location = location
    }

    /**
     * Opens the address or shop chooser; lessMode picks the "less" or the "more" address form.
     */
    fun openAddressPage(lessMode: Boolean) {
        val optionMap = Bundle().apply {
            putBoolean("isFromOrder", true)
            putString("et_phone", UserUtil.getInstance().getPhone(context))
            putString("addressType", if (lessMode) "less" else "more")
            putInt("TitleType", 0)
            putInt("installLimit", 0)
            putString("orderType", productCategory)
            putString("OrderConfirmUI", "OrderConfirmUI")
            putInt("type", 0)
            putInt("turnType", 1)
        }

        // The request code starts as RESULT_CODE_ADDRESS and stays so without delivery info. A
        // selected type 0 keeps it only when more than one type is offered; a single type 0, any
        // other selected type or no selection uses USER_LAYOUT_SHOP. Example: [0 selected, 1]
        // gives RESULT_CODE_ADDRESS, [1 selected] gives USER_LAYOUT_SHOP.
        var type = OrderSubmitAddressModule.RESULT_CODE_ADDRESS
        if (contactInfo?.deliveryInfo != null) {
            type =
                when (findSelectedDeliveryType(contactInfo?.deliveryInfo?.deliveryTypes)) {
                    0 -> if (contactInfo?.deliveryInfo?.deliveryTypes!!.size > 1) {
                        OrderSubmitAddressModule.RESULT_CODE_ADDRESS
                    } else {
                        OrderSubmitAddressModule.USER_LAYOUT_SHOP
                    }

                    else -> OrderSubmitAddressModule.USER_LAYOUT_SHOP
                }
        }

        // When DeliveryShopHelper accepts the contact data it opens its own chooser with the same
        // request code; otherwise the address editor is routed to.
        val deliveryShopHelper = DeliveryShopHelper
        if (deliveryShopHelper.isEligible(contactInfo)) {
            deliveryShopHelper.showDelivery(context, productCategory,contactInfo, if (lessMode) "less" else "more",type)
        } else {
            Router2.fromUrl(FilterRouterAtivityEnums.editorAddress.format)
                .withRequestCode(type).withExtras(optionMap)
                .startActivity(context)
        }
    }

    fun getSuperValueItem(): SuperValueItemInfoBean? {
        return superValueItem
    }

    fun setShopStatusCode(shopStatusCode: Int?) {
        bindXString = shopStatusCode
    }

    /**
     * Validates what a create-order call needs and stops at the first failure, showing the
     * matching prompt and reporting it; it returns true only when every check passes. The order
     * is: contact name and phone; then the address text for address delivery, or the shop id, a
     * full shop and a suspended shop for shop delivery.
     */
    fun checkSubmitInfo(): Boolean {
        var isSubmitInfoNormal = false
        if (TextUtils.isEmpty(contactInfo?.consigneeInfo?.userName) || TextUtils.isEmpty(contactInfo?.consigneeInfo?.userTel)) {
            // Missing contact info goes through refreshDeliveryState, which may open the address
            // page instead of showing the hint dialog.
            refreshDeliveryState(0)
            PlaceOrderReporter.report(
                "模块化提单:" + (productCategory ?: ""),
                StringBuilder("提交订单时缺少联系人信息，userName:").append(contactInfo?.consigneeInfo?.userName ?: "")
                    .append(" userTel:").append(contactInfo?.consigneeInfo?.userTel ?: "").toString(), "")
            return isSubmitInfoNormal
        }
        // 0: delivery to an address; any other value goes through a shop
        if (selectedDeliveryType == 0) {
            if (TextUtil.isBlankText(contactInfo?.deliveryInfo?.addressInfo?.address)) {
                refreshDeliveryState(0)
                PlaceOrderReporter.report(
                    "模块化提单:" + (productCategory ?: ""), "提交订单时缺少地址详细信息",
                    ""
                )
                return isSubmitInfoNormal
            }
        } else {
            if (TextUtil.isBlankText(contactInfo?.deliveryInfo?.shopInfo?.shopId)) {
                showPlaceOrderDialog(1)
                PlaceOrderReporter.report(
                    "模块化提单:" + (productCategory ?: ""), "提交订单时缺少门店ID",
                    ""
                )
                return isSubmitInfoNormal
            } else {
                // A shop whose status is 3 blocks submission. The value comes from the status of
                // the shop last picked in changeShop or onChangeShopResult, and this check needs
                // both a shop record and a non-null status.
                if (contactInfo?.deliveryInfo?.shopInfo != null && bindCouponProofId != null && bindCouponProofId == 3) {
                    showTipsDialog("此门店订单已满，请选择其它门店")
                    PlaceOrderReporter.report(
                        "模块化提单:" + (productCategory ?: ""), "提交订单时门店订单已满",
                        ""
                    )
                    return isSubmitInfoNormal
                } else if (addressChanged) {
                    showTipsDialog("该门店暂停营业，请选择其他门店")
                    PlaceOrderReporter.report(
                        "模块化提单:" + (productCategory ?: ""), "提交订单时门店暂停营业",
                        ""
                    )
                    return isSubmitInfoNormal
                }
            }
        }
        isSubmitInfoNormal = true
        return isSubmitInfoNormal
    }

    fun getCouponCode(): String? {
        return pageSource
    }

    fun setConfirmParam(confirmParam: OrderConfirmInfoParamBean?) {
        this.confirmParam = confirmParam
    }

    /**
     * 提交订单
     */
    fun submitOrder() {
        // 添加加载状态
        loadingDialog?.show()
        // trackingPids is refilled below from the product pids of this submit.
        trackingPids.clear()

        // Unlike submitOrder2, this builds a new create-order body on every call; only the shared
        // payment, delivery and discount objects are reused.
        val orderInfoParam = OrderModulePostData().apply {
            bizMarkType = OrderModuleConfirmPostData().apply {
                businessChannel = bindPaymentInfo
                businessScene = bindSuperValueItem
            }
        }

        // [开发票]
        invoiceData?.also { invoice ->
            orderInfoParam.invoiceInfoParam = InvoiceInfoBean().apply {
                invoiceType = invoice.invoiceType // 发票类型
                invoiceEmail = invoice.email // 发票邮箱
                invoiceTitle = invoice.invoiceTitle // 发票抬头
                invoiceTaxNo = invoice.taxId // 税号
            }
        }

        // [支付]
        paymentPostInfo?.run { orderInfoParam.paymentInfoParam = this }
        // [配送]
        deliveryInfoParam?.run { orderInfoParam.deliveryInfoParam = this }
        // orderType is fixed at 2, and the channel falls back to a fixed default when the argument
        // was blank.
        orderInfoParam.orderInfoParam = OrderConfirmInfoParamBean().apply {
            extraInfo = OrderExtraInfoBean().apply {
                if (!bindBottomTips.isNullOrEmpty()) {
                    remarkInfo = RemarkInfo().apply {
                        content = bindBottomTips
                    }
                }
                // The creation time uses the device clock and the default time zone.
                orderCreateTime =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
                // Only the first contact tag's type is sent.
                contactInfo?.tagInfos?.takeIf { it.isNotEmpty() }?.also {
                    tagType = it[0]?.tagType
                }
                // [拼团：下单传递groupId]
                if (this@OrderSubmitModulePage.groupId.isNullOrBlank().not()) {
                    this.groupId = this@OrderSubmitModulePage.groupId
                }
            }
            // [优惠信息]
            discountInfoParam = this@OrderSubmitModulePage.discountInfoParam
            orderType = 2
            this.orderChannel =
                if (this@OrderSubmitModulePage.orderChannel.isNullOrBlank()) "8手机"
                else this@OrderSubmitModulePage.orderChannel
        }

        // Product lines come from the product module data (type 1 with type-2 service children),
        // then from selected super-value items (type 4), then from selected tire services (type
        // 2).
        val productInfos = mutableListOf<ProductItemInfosBean>()
        // [商品]
        productInfo?.productInfos?.takeIf { it.isNotEmpty() }?.also { list ->
            for (i in list.indices) {
                val product = list[i] // 商品bean
                productInfos.add(ProductItemInfosBean().apply {
                    pid = product?.pid
                    product?.pid?.takeIf { it.isNotEmpty() }?.also { trackingPids.add(it) } // 添加埋点
                    productNum = product?.productNum
                    activityId = product?.activityId
                    productType = 1

                    product?.services?.also { services -> // [商品 - 附加服务]
                        if (services.isNotEmpty()) {
                            val list = mutableListOf<ProductItemInfosBean>()
                            for (i in services.indices) {
                                val service = services[i]
                                list.add(ProductItemInfosBean().apply {
                                    pid = service?.pid
                                    productNum = service?.productNum
                                    productType = 2
                                })
                            }
                            this.services = list
                        }
                    }

                    // extraInfo is created only when a vehicle, a shop id or a cart item id is
                    // present, so a product with none of these sends no extraInfo.
                    var postExtraInfo: ProductPostExtraInfoBean? = null
                    // [商品 - 额外信息 - 汽车信息]
                    product?.productExtraInfo?.carExtraInfo?.vehicleInfo?.also {
                        postExtraInfo = ProductPostExtraInfoBean().apply {
                            vehicleInfo = it
                        }
                    }
                    // [商品 - 额外信息 - 门店信息]
                    product?.productExtraInfo?.carExtraInfo?.shopInfo?.shopId?.takeIf { it.isNotEmpty() }
                        ?.also {
                            postExtraInfo = postExtraInfo ?: ProductPostExtraInfoBean()
                            postExtraInfo!!.shopInfo = ShopPostData().apply { shopId = it }
                        }
                    // [商品 - 额外信息 - 购物车]
                    product?.productExtraInfo?.carExtraInfo?.cartItemId?.takeIf { it.isNotEmpty() }
                        ?.also {
                            postExtraInfo = postExtraInfo ?: ProductPostExtraInfoBean()
                            postExtraInfo!!.cartItemId = it
                        }
                    this.extraInfo = postExtraInfo
                })
            }
        }
        // [超级value]
        superValueInfo?.superValueItemInfos?.takeIf { it.isNotEmpty() }?.also { list ->
            for (i in list.indices) {
                // 过滤无选中商品
                if (list[i].selectNum!! <= 0) continue
                list[i]?.also { superValueItem ->

                    productInfos.add(ProductItemInfosBean().apply {
                        pid = superValueItem.superValueItemInfo?.productInfo?.pid
                        productNum = superValueItem.selectNum
                        activityId = superValueItem.superValueItemInfo?.productInfo?.activityId
                        productType = 4
                        extraInfo = ProductPostExtraInfoBean().apply {
                            superValueItemRuleId =
                                superValueItem.superValueItemInfo?.superValueItemRuleId
                            superValueItemType = superValueItem.superValueItemInfo?.superValueItemType
                        }

                        // Package children take the parent product's base productType, and each
                        // carries its package's part type and package type.
                        val childProducts = mutableListOf<ProductItemInfosBean>()
                        val productType = superValueItem.superValueItemInfo?.productInfo
                            ?.productBaseInfo?.productType

                        superValueItem.superValueItemInfo?.productInfo?.productExtraInfo?.packages?.apply {
                            for (packageInfoBean in this) {
                                val partTypeSubDesc = packageInfoBean.packageTypeSubDesc
                                val packageType = packageInfoBean.packageTypeDesc

                                packageInfoBean.productInfos?.also { packageInfoProductInfos ->
                                    for (productInfoBean in packageInfoProductInfos) {
                                        childProducts.add(ProductItemInfosBean().apply {
                                            this.productType = productType
                                            this.productNum = productInfoBean.productNum
                                            this.pid = productInfoBean.pid
                                            this.activityId = productInfoBean.activityId
                                            this.extraInfo = ProductPostExtraInfoBean().apply {
                                                this.partInfo = PartInfo().apply {
                                                    this.partType = partTypeSubDesc
                                                }
                                                this.packageInfo = PackageInfo().apply {
                                                    this.packageType = packageType
                                                }
                                            }
                                        })
                                    }
                                }
                            }
                        }
                        this.childItemInfos = childProducts
                    })
                }
            }
        }

        // [补胎]
        tireShopService?.takeIf { !TextUtil.isEmptyText(it.serviceId) }?.also { service ->
            val serviceId = service.serviceId
            // One line per selected detail, each with the shared service id and that detail's num;
            // two selected details with num 2 and 4 give two lines with counts 2 and 4.
            service.tireServiceDetails?.takeIf { it.isNotEmpty() }?.also { list ->
                for (i in list.indices) {
                    val tireShopBean = list[i]
                    if (tireShopBean.isSelected) {
                        productInfos.add(ProductItemInfosBean().apply {
                            pid = serviceId
                            productNum = tireShopBean.num
                            activityId = ""
                            productType = 2
                            extraInfo = ProductPostExtraInfoBean().apply {
                                superValueItemType = 101
                            }
                        })
                    }
                }
            }
        }
        orderInfoParam.productInfoParam = productInfos

        // [地区]
        orderInfoParam.locationInfo = location

        //[汽车数据]-----
        priviRa?.also { car ->
            orderInfoParam.userVehicleInfo = VehicleData().apply { carId = car.pkid }
        }

        //[联系方式]-----
        orderInfoParam.consigneeInfo = ConsigneeInfoBean().also {
            it.userName = contactInfo?.consigneeInfo?.userName
            it.userTel = contactInfo?.consigneeInfo?.userTel
        }

        // post请求
        val contentBody = "application/json; charset=utf-8".toMediaTypeOrNull()
        val content_json = JsonUtil.GsonString(orderInfoParam)
        val bodyJson = RequestBody.create(contentBody, content_json)
        // Posts the JSON body to the create-order path bindContactInfo and delivers the answer
        // through the activity's schedulers.
        RetrofitManager.getInstance(18)
            .createService(OrderInfoAllLoadService::class.java)
            .getCreateModuleMessage(bindContactInfo, bodyJson)
            .subscribeOn(RxSchedulers.subscribeScheduler())
            .compose(BaseObserverSchedulers.applySchedulers(activity))
            .subscribe(object : BaseObserver<Response<CreateOrderBean>?>() {
                override fun onResponse(success: Boolean, response: Response<CreateOrderBean>?) {
                    // An answer that arrives after the page is gone is ignored.
                    if (Util.isContextInvalid(context)) return
                    if (loadingDialog?.isShowing == true) {
                        loadingDialog?.dismiss()
                    }
                    // Clearing the guard lets the confirm modules submit again, whatever the
                    // outcome.
                    isShrinkExpanded = false

                    if (!success) return
                    val moduleInfoList = response?.data?.moduleInfos
                    if (moduleInfoList.isNullOrEmpty()) return

                    // Only the first module of the create-order response is read.
                    var createOrderInfo = moduleInfoList[0]
                    // [弹窗 - tips]
                    var tips = createOrderInfo?.content?.createOrderInfo?.orderInfo
                        ?.tipsInfo?.content
                    if (!tips.isNullOrEmpty()) {
                        NotifyMsgHelper.showTips(context, tips, false)
                    }

                    // [弹窗 - 固疲引导]
                    createOrderInfo?.content?.createOrderInfo?.tipsPopupInfo?.fatigueInfo
                        ?.also { fatigueInfo ->
                            updateFatigueInfo(fatigueInfo, 1)
                        }

                    // [弹窗 - 缺货]
                    tips = createOrderInfo?.content?.createOrderInfo?.tipsPopupInfo?.content
                    if (!tips.isNullOrEmpty()) {
                        showOutOfStockDialog(tips)
                    }

                    // 订单金额
                    orderPrice = createOrderInfo?.content?.createOrderInfo?.orderInfo?.orderPrice
                    val orderId = createOrderInfo?.content?.createOrderInfo?.orderInfo?.orderId
                    // A blank order id marks creation as failed, but the flow goes on: tracking,
                    // installment saving and the success dialog still run, and
                    // showOrderSuccessDialog returns early on a blank id.
                    if (orderId.isNullOrBlank()) {
                        orderCreateFailed = true
                    }
                    // bizType carries the order id into the submit tracking of handleModuleData(…,
                    // 2).
                    bizType = orderId
                    // [更新对应模块]
                    handleModuleData(orderModuleData, 2)
                    // 下单成功
                    SpUtil.saveOrderInstallment(orderId, paymentPostInfo?.installmentNum ?: 0)

                    // Cashier-first flow: the cashier receives the new order id and the page shows
                    // no dialog.
                    if (awaitingPayment) { // [数据回掉]
                        callbackListener?.pay(orderId)
                        return
                    }

                    // Online payment (category 1) gets the go-to-pay text, any other category the
                    // plain success text.
                    if (paymentPostInfo?.paymentCategory == 1) {
                        showOrderSuccessDialog(1, orderId)
                    } else {
                        showOrderSuccessDialog(0, orderId)
                    }
                }

                // Marks failure, re-enables submit, closes a waiting cashier, shows the error and
                // sends the failure tracking.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (Util.isContextInvalid(context)) return
                    orderCreateFailed = true
                    isShrinkExpanded = false

                    if (loadingDialog?.isShowing == true) {
                        loadingDialog?.dismiss()
                    }
                    // [数据回掉]
                    if (awaitingPayment) {
                        callbackListener?.close()
                    }

                    // 下单失败
                    handleCreateOrderFailure(e.message)
                    // couponId must hold the message before handleModuleData(…, 3), since its
                    // failure branch sends couponId.
                    couponId = e.message
                    handleModuleData(orderModuleData, 3)
                }
            })
    }


    /**
     * Hooks the host activity's scene marketing manager; a host that is not a BaseActivity leaves
     * it null.
     */
    fun initSceneMarketing() {
        if (activity is BaseActivity) {
            sceneMarketingManager = (activity as BaseActivity).mSceneMarketingManager
            sceneMarketingManager?.setOnRequestSchemeListener(
                object : RequestSchemeListener {

                    override fun onProductStay() {
                        sceneMarketingManager?.showProductStayAction()
                    }

                    override fun onProductEnter() {
                        sceneMarketingManager?.resolveProductEnterAction()
                    }

                    override fun onProductLeave(): Boolean {
                        return sceneMarketingManager?.resolveProductLeaveAction() == true
                    }

                    // A click or close of a marketing scheme reloads without touching
                    // changeSource, so the branch of the last action runs again.
                    override fun onRequestScheme(operationType: String?, actionBtn: ModuleActionList?, couponIds: String?) {
                        if (TextUtils.equals(operationType, "click") ||TextUtils.equals(operationType, "close")){
                            submitOrder2()
                        }
                    }

                    override fun onSchemeResult(scheme: String?) {}

                    override fun onSceneShow() {}

                    override fun onSceneClear() {}

                    fun onPageResume() {}

                    fun onPagePause() {}

                    fun onPageDestroy() {}

                })
        }
    }

    /* 配送方式（0-取货上门，1-自提）*/
    fun updateDeliveryParam() {
        // Without contact data only a warning is logged and the delivery params stay as they were.
        if (contactInfo == null){
            PlaceOrderReporter.logOrderWarn("模块化提单:${productCategory?:""}", "缺少联系人信息", "")
            return
        }
        if (deliveryInfoParam == null) {
            deliveryInfoParam = DeliveryInfoParamPostBean()
        }
        val hasTypes = !contactInfo?.deliveryInfo?.deliveryTypes.isNullOrEmpty()
        if (hasTypes) {
            // If several types are flagged selected, the last one wins for both
            // selectedDeliveryType and the posted delivery type.
            for (i in 0 until contactInfo?.deliveryInfo?.deliveryTypes!!.size) {
                if (contactInfo?.deliveryInfo?.deliveryTypes?.get(i)?.isSelected == true) {
                    selectedDeliveryType = contactInfo?.deliveryInfo?.deliveryTypes?.get(i)?.deliveryType

                    deliveryInfoParam?.deliveryType = contactInfo?.deliveryInfo?.deliveryTypes?.get(i)?.deliveryType
                }
            }
        }
        if (selectedDeliveryType == 1) {//自提
            if (shopPostData == null){
                shopPostData = ShopPostData()
            }
            shopPostData?.shopId = contactInfo?.deliveryInfo?.shopInfo?.shopId
            deliveryInfoParam?.shopInfoParam = shopPostData


            // Pickup sends the contact's address id with a cleared area: empty names and ids of
            // "0".
            if (areaInfo == null){
                areaInfo = AreaInfoBean()
            }
            areaInfo?.city = ""
            areaInfo?.cityId = "0"
            areaInfo?.province = ""
            areaInfo?.provinceId = "0"
            val addressInfoBean = AddressInfoBean()
            addressInfoBean.areaInfo = areaInfo
            addressInfoBean.addressId = contactInfo?.deliveryInfo?.addressInfo?.addressId
            deliveryInfoParam?.addressInfo = addressInfoBean

        } else {
            // Other types send the contact's address info as given and blank out the shop id, so
            // no earlier shop is posted.
            val addressInfoBean = contactInfo?.deliveryInfo?.addressInfo
            if (addressInfoBean != null) {
                deliveryInfoParam?.addressInfo = contactInfo?.deliveryInfo?.addressInfo
            }
            if (shopPostData == null){
                shopPostData = ShopPostData()
            }
            shopPostData?.shopId = ""
            deliveryInfoParam?.shopInfoParam = shopPostData
        }
        if (orderModulePostData == null){
            orderModulePostData = OrderModulePostData()
        }
        orderModulePostData?.deliveryInfoParam = deliveryInfoParam
    }


    /***
     * 配送信息初始化完毕 -> 刷新配送信息状态(展示提单表单数据 or 打开地址页面等待地址信息)
     */
    fun refreshDeliveryState(status: Int) {
        //判断是否需要去选择地址
        if (DeliveryShopHelper.helper.shouldSelectAddress(contactInfoBean)) {
            // Reads contactInfoBean. A selected type 0 opens the fuller "more" address form; any
            // other or no selection opens the "less" form.
            val mSelectedType =
                findSelectedDeliveryType(contactInfoBean?.deliveryInfo?.deliveryTypes)
            if (mSelectedType != null && mSelectedType == 0) {
                openAddressPage(false)
            } else {
                openAddressPage(true)
            }
        } else {
            //展示提单表单数据
            showPlaceOrderDialog(status)
        }
    }

    fun setResultIfNeeded() {
        if (needSetResult) {
            activity?.setResult(15)
        }
    }

    /**
     * Maps the category to the display name used by tracking and the cashier; Tires, null and
     * unknown categories all get the fallback name.
     */
    fun getOrderTypeName(): String {
        return when (productCategory) {
            "ChePing" -> "车品"
            "Glass" -> "汽车玻璃"
            "LunGu" -> "轮毂"
            else -> "轮胎"
        }
    }


    /**
     * Page extra data; moduleType tells whether the chain was pre-requested (AB group) or loaded
     * normally.
     */
    override fun buildExtra(): JSONObject {
        val extraJson = JSONObject()
        extraJson.put("pageUrl", "/placeOrder/common")
        extraJson.put("orderType", getOrderTypeName())
        extraJson.put("moduleType", if (moduleRequestEnabled) "prerequest" else "normal")
        return extraJson
    }

    /**
     * Returns the type of the first selected entry, or null when the list is null, empty or has
     * nothing selected; [{type 0}, {type 1, selected}] gives 1.
     */
    fun findSelectedDeliveryType(list: List<SupportedDeliveryTypeInfo>?): Int? {
        var result: Int? = null
        if (!list.isNullOrEmpty()) {
            for (i in list!!.indices) {
                if (list[i]?.isSelected == true) {
                    result = list[i]?.deliveryType
                    break
                }
            }
        }
        return result
    }


  

    /**
     * Same as changeShop, except that the shop's status is also kept in shopStatus.
     */
    fun onChangeShopResult(intent: Intent?) {
        if (intent == null) return
        changeSource = "changeShop"
        val updater = intent.getBooleanExtra("Updater", false)
        if (!updater) {
            val suspend = intent.getBooleanExtra("IsSuspend", false)
            addressChanged = suspend
            selectedShop =
                if (intent.getSerializableExtra("shop") != null) intent.getSerializableExtra("shop") as Shop
                else null
            shopStatus = selectedShop?.status
            bindCouponProofId = shopStatus
        }
        submitOrder2()
    }

 

    /**
     * Builds {"pids": [...]} from the productIDs in goodsList; with no goods the object is empty.
     */
    fun buildProductIds(): JsonObject {
        val json = JsonObject()
        if (!goodsList.isNullOrEmpty()) {
            val productArray = JsonArray()
            for (i in goodsList!!.indices) {
                productArray.add(goodsList!![i].productID)
            }
            json.add("pids", productArray)
        }
        return json
    }


    override fun onViewCreated(view: View?) {
        // recyclerView is lateinit, so it must be set here before getContainerView is called.
        recyclerView = view!!.findViewById(R.id.recyclerView)
    }

    fun setSelectedProduct(productInfo: ProductInfoBean?) {
        this.productInfo2 = productInfo
    }

    fun getOrderModuleData(): OrderModuleData? {
        return orderModuleData
    }

    /**
     * Rebuilds goodsList from productInfo. A pid "T1|V2" splits into productID "T1" and variantID
     * "V2", and "T1" alone gives only productID, the reverse of the default branch's join. A
     * failure on one product is reported and that product is skipped.
     */
    fun rebuildGoodsList() {
        goodsList?.clear()
        if (productInfo?.productInfos.isNullOrEmpty().not()) {
            val count = productInfo?.productInfos?.size ?: 0
            for (index in 0 until count) {
                val goods = productInfo?.productInfos?.get(index) ?: continue
                val info = GoodsInfo()
                val pids = goods.pid?.split("|")
                try {
                    if (pids.isNullOrEmpty().not()) {
                        if (pids?.size ?: 0 > 1) {
                            info.productID = pids?.get(0)
                            info.variantID = pids?.get(1)
                        } else {
                            info.productID = pids?.get(0)
                        }
                    }
                    info.activityId = TextUtil.nullToEmpty(goods.activityId)
                    info.orderNum = goods.productNum.toString()
                    info.orderTitle = goods.productBaseInfo?.productName
                    info.produteImg = goods.productBaseInfo?.productImageUrl
                    info.orderPrice = goods.priceInfo?.price

                    // Items are appended to goodsList, which is cleared at the top, so calling
                    // this again rebuilds the list instead of adding each product twice. A null
                    // goodsList makes the add a no-op.
                    goodsList?.add(info)
                } catch (e: Exception) {
                    DTReportAPI.reportError(e, null)
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Reads the page arguments into fields; it must run before the first submitOrder2, which
     * depends on goods, region, car, group and channel.
     */
    fun loadArguments() {
        val sourceType = dataCenter.arguments.getInt("sourceType")
        currentShopStatus = dataCenter.arguments.getInt("sourceType")
        shopId = dataCenter.arguments.getString("shopId")
        val sourceType2 = dataCenter.arguments.getString("orderType")
        productCategory = sourceType2
        isInstall = dataCenter.arguments.getBoolean("isInstall", false)
        isTireStockOut = dataCenter.arguments.getBoolean("isTireStockOut", false)
        installmentEnabled = dataCenter.arguments.getBoolean("hasStages", false)
        stages = dataCenter.arguments.getInt("stages")
        // Without a car argument the models manager's current car is used.
        priviRa =
            if (dataCenter.arguments.getSerializable("car") == null) ModelsManager.getInstance()
                .currentCar else dataCenter.arguments
                .getSerializable("car") as PriviRaDetailModel
        // The as? casts leave the field null when the argument is missing or has another type.
        goodsList = dataCenter.arguments.getSerializable("Goods") as? MutableList<GoodsInfo>
        tireShopService =
            dataCenter.arguments.getSerializable("tireShopService") as? TireShopService
        favourableRate = dataCenter.arguments.getString("favourableRate")
        labelList =
            dataCenter.arguments.getSerializable("flowLabelList") as? MutableList<LabelBean>
        address2 = dataCenter.arguments.getSerializable("address") as? Address
        province = dataCenter.arguments.getString("province")
        provinceId = dataCenter.arguments.getString("provinceId")
        city = dataCenter.arguments.getString("city")
        cityId = dataCenter.arguments.getString("cityId")
        district = dataCenter.arguments.getString("district")
        districtId = dataCenter.arguments.getString("districtId")
        // groupId and orderChannel default to empty strings, and both request builders treat blank
        // as absent.
        groupId = dataCenter.arguments.getString("groupId", "")
        orderChannel = dataCenter.arguments.getString("orderSubmitChannel", "")

        // setValue gives the category at once to modules observing ORDER_TYPE_KEY.
        dataCenter.getOrCreateLiveData(ORDER_TYPE_KEY, String::class.java).value = productCategory
        // postValue delivers later on the main thread, and fragmentManager may still be null
        // here, so observers must accept a null manager.
        dataCenter.getOrCreateLiveData(ORDER_FRAGMENT_MANAGER_KEY, FragmentManager::class.java)
            .postValue(fragmentManager)
    }

    /**
     * Opens the invoice page with the current invoice, if any; its result returns to
     * onActivityResult under RESULT_CODE_INVOICE. The page starts only when the context is an
     * Activity, while the click tracking for ChePing, Tires and LunGu is sent either way.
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

    /**
     * Registers the JS bridge listeners for pay-method choice and address results; onDestroy
     * removes them by name.
     */
    fun observeJsMessages() {
        JSMessageManager.getInstance().observe(this, "createOrderSelectPayMethodAction", object : JSMessageListener {
            override fun handleMessage(message: Any?) {
                if (message != null) {
                    var paymentType = 0
                    var installmentNum: Int
                    // Missing keys default to 0; a parse failure keeps paymentType 0 and sets
                    // installmentNum 0. Example: {"paymentType":1,"installmentNum":3} selects
                    // category 1 with 3 installments, and a negative count becomes 0.
                    try {
                        val json = JSONObject(message as String)
                        paymentType = if (json.has("paymentType")) json.getInt("paymentType") else 0
                        installmentNum = if (json.has("installmentNum")) json.getInt("installmentNum") else 0
                    } catch (e: Exception) {
                        DTReportAPI.reportError(e, null)
                        e.printStackTrace()
                        installmentNum = 0
                    }
                    val bean = PaymentsBean()
                    bean.isSelected = true
                    bean.paymentCategory = paymentType
                    bean.installmentNum = if (installmentNum > 0) installmentNum else 0
                    applyPayment(this@OrderSubmitModulePage, bean)
                    changeSource = "changePayMethod"
                    submitOrder2()
                }
            }
        })
        JSMessageManager.getInstance().observe(this, "GetAddressId") { message ->
            onAddressPageResult(message)
        }
    }

    /**
     * Creates the handler on first use from the page context; without a context it returns null.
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
        return confirmParam
    }

    fun getLocation(): LocationInfoBean? {
        return location
    }

    /**
     * Cashier callback: the cashier asks for the order to be created, and since awaitingPayment is
     * set, submitOrder hands the new id back to it.
     */
    override fun clickPay() {
        submitOrder()
    }

    fun setPageTitle(pageTitle: String?) {
        this.couponText = pageTitle
    }

    fun setCouponId(couponId: String?) {
        this.couponId = couponId
    }

    fun setPayType(payType: String?) {
        this.integralText = payType
    }

    fun setInstallmentText(installmentText: String?) {
        this.installmentText = installmentText
    }

    fun setPaymentInfo(paymentInfo: PaymentInfoParentBean?) {
        this.paymentInfo = paymentInfo
    }

    fun setDeliveryType(deliveryType: String?) {
        this.deliveryTime = deliveryType
    }

    fun getGroupId(): String? {
        return groupId
    }

    fun setInsuranceId(insuranceId: String?) {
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

    /** Fills the post data for [changeSource] and loads the order module data. */
    fun submitOrder2() {
        // A null goodsList passes this check and the "default" branch then adds no goods; only an
        // empty list is reported and stops the submit.
        if (goodsList != null && goodsList!!.isEmpty()) {
            PlaceOrderReporter.reportError(
                "模块化提单:${productCategory ?: ""}",
                "缺少必要参数goodsInfo", ""
            )
            return
        }

        // The shared param objects are created once and then kept, so each call edits the body the
        // previous call left behind.
        if (orderModulePostData == null) {
            orderModulePostData = OrderModulePostData()
        }

        if (location == null) {
            location = LocationInfoBean()
        }

        if (productItems == null) {
            productItems = ArrayList()
        }

        if (deliveryInfoParam == null) {
            deliveryInfoParam = DeliveryInfoParamPostBean()
        }

        if (confirmPostData == null) {
            confirmPostData = OrderModuleConfirmPostData()
        }

        // bizMarkType carries the orderConfirm chain entry's channel and scene.
        confirmPostData?.businessChannel = businessChannel

        confirmPostData?.businessScene = businessScene


        // Registers the business channel under this request path in the interceptor's map.
        CustomApiInterceptor.luBanBusinessChannel.put(bindWorkNo, businessChannel)

        //商业化标记
        orderModulePostData?.bizMarkType = confirmPostData

        orderModulePostData?.appId = "YOUR_APP_ID"
        // pathSourceType is sent only when currentShopStatus is set, which loadArguments does.
        currentShopStatus?.let {
            orderModulePostData?.pathSourceType = it
        }
        shrinkInfo?.let {
            orderModulePostData?.shrinkInfo = it
        }

        // Reset here so that only the keepStayDialog branch can ask for the pay-method scroll.
        fragmentVisible = false

        when (changeSource) {
            "refreshSuperData" -> {
                // After the car exchange page returns a car, vehicle info is rebuilt from priviRa
                // and product lines are rebuilt without applying chePinAddData.
                if (priviRa != null) {
                    if (vehicleData == null) {
                        vehicleData = VehicleData()
                    }
                    vehicleData?.tid = priviRa?.tid
                    vehicleData?.nian = priviRa?.nian
                    vehicleData?.displacement = priviRa?.paiLiang
                    vehicleData?.brand = priviRa?.brand
                    vehicleData?.vehicleId = priviRa?.vehicleID
                    vehicleData?.carId = priviRa?.pkid
                    orderModulePostData?.vehicleInfo = vehicleData
                    buildProductItems()
                    collectSuperValueProducts(0)
                }
                operationType = null
            }
            "keepStayDialog" -> {
                // Retain popup confirmed: product lines are rebuilt and the popup's operation type
                // is used when it has one, otherwise operationType keeps its last value. Popup
                // type 3 also reapplies the current coupon choice and asks for the pay-method
                // scroll.
                buildProductItems()
                collectSuperValueProducts(2)
                if (retainPopupInfo?.popupInfo?.operationInfo != null) {
                    operationType =
                        retainPopupInfo?.popupInfo?.operationInfo?.operationType
                }

                if (retainPopupInfo?.popupInfo?.type == 3) {
                    fragmentVisible = true

                    if (discountInfoParam == null) {
                        discountInfoParam = DiscountInfoParamBean()
                    }

                    couponChangeBean?.let {
                        discountInfoParam?.isUseCoupon = it.isUseCoupon
                        discountInfoParam?.chosenProofId = it.coupon?.proofId
                    }

                    if (confirmParam == null) {
                        confirmParam = OrderConfirmInfoParamBean()
                    }
                    confirmParam?.discountInfoParam = discountInfoParam
                    orderModulePostData?.orderConfirmInfoParam = confirmParam
                }
            }

            "usetegral" -> {
                // Copies useIntegral into the discount params and sends no operation.
                if (discountInfoParam == null) {
                    discountInfoParam = DiscountInfoParamBean()
                }
                discountInfoParam?.useIntegral = useIntegral

                if (confirmParam == null) {
                    confirmParam = OrderConfirmInfoParamBean()
                }
                confirmParam?.discountInfoParam = discountInfoParam
                orderModulePostData?.orderConfirmInfoParam = confirmParam
                operationType = null
            }
            "openLocation" -> {

                // Coordinates are attached only when both are non-blank; the product lines are
                // then rebuilt.
                if (!TextUtil.isBlankText(LocationHelper.getLongitude()) && !TextUtil.isBlankText(
                        LocationHelper.getLatitude()
                    )
                ) {
                    location?.lngBegin = LocationHelper.getLongitude()
                    location?.latBegin = LocationHelper.getLatitude()
                    orderModulePostData?.locationInfo = location
                }
                buildProductItems()
                collectSuperValueProducts(2)
                operationType = null
            }
            "changePayMethod" -> {
                // Copies the chosen payment; a null or non-positive installment count is sent as
                // 0. Product lines are left as they were.
                if (paymentPostInfo == null) {
                    paymentPostInfo = PaymentPostInfoBean()
                }
                paymentPostInfo?.paymentCategory = payments?.paymentCategory
                if (payments?.installmentNum != null && payments?.installmentNum!! > 0) {
                    paymentPostInfo?.installmentNum = payments?.installmentNum
                } else {
                    paymentPostInfo?.installmentNum = 0
                }
                orderModulePostData?.paymentInfo = paymentPostInfo
                operationType = null
            }
            "expandProduct" -> {
                buildProductItems()
                collectSuperValueProducts(2)
                operationType = null
            }
            "superValue" -> {
                // Scene 1 applies chePinAddData's count to its item before collecting, and the
                // operation type tells the server a super-value change happened.
                buildProductItems()
                collectSuperValueProducts(1)
                operationType = OPERATION_SUPER_VALUE
            }
            "changeSuper" -> {
                // With changeSource "changeSuper", collectSuperValueProducts sends type-4 items as
                // the alternative at selectedProductIndex.
                buildProductItems()
                collectSuperValueProducts(2)
                operationType = null
            }
            "changePayWay" -> {
                // Pay way changed: product lines are rebuilt and the current coupon choice is
                // reapplied before the request.
                buildProductItems()
                collectSuperValueProducts(2)

                if (discountInfoParam == null) {
                    discountInfoParam = DiscountInfoParamBean()
                }

                couponChangeBean?.let {
                    discountInfoParam?.isUseCoupon = it.isUseCoupon
                    discountInfoParam?.chosenProofId = it.coupon?.proofId
                }
                if (confirmParam == null) {
                    confirmParam = OrderConfirmInfoParamBean()
                }
                confirmParam?.discountInfoParam = discountInfoParam
                orderModulePostData?.orderConfirmInfoParam = confirmParam
                operationType = OPERATION_PAY_WAY_CHANGED
            }

            "changeCoupon" -> {
                // Coupon flags come from couponChangeBean; a bean without a coupon sends a null
                // proof id.
                if (discountInfoParam == null) {
                    discountInfoParam = DiscountInfoParamBean()
                }
                couponChangeBean?.let {
                    discountInfoParam?.isUseCoupon = it.isUseCoupon
                    discountInfoParam?.chosenProofId = it.coupon?.proofId
                }

                if (confirmParam == null) {
                    confirmParam = OrderConfirmInfoParamBean()
                }
                confirmParam?.discountInfoParam = discountInfoParam

                orderModulePostData?.orderConfirmInfoParam = confirmParam
                operationType = OPERATION_COUPON_CHANGED
            }

            "changeAddress" -> {
                // A selected type 1 reports address pickup, anything else address delivery.
                val deliveryInfo = contactInfo?.deliveryInfo
                val deliveryTypeId = findSelectedDeliveryType(deliveryInfo?.deliveryTypes)
                operationType =
                    if (deliveryTypeId != null && deliveryTypeId == 1) OPERATION_ADDRESS_PICKUP else OPERATION_ADDRESS_DELIVERY

                buildProductItems()
                // For Glass the area, the detail text and the consignee go into the existing
                // addressInfo; other categories only change the address id. Both write through
                // safe calls, so nothing is written when addressInfo (or for Glass its areaInfo)
                // does not exist yet.
                address?.let {
                    deliveryInfoParam?.deliveryType = 0
                    if (TextUtils.equals("Glass", productCategory)) {
                        deliveryInfoParam?.addressInfo?.areaInfo?.province = it.province
                        deliveryInfoParam?.addressInfo?.areaInfo?.provinceId = it.provinceID
                        deliveryInfoParam?.addressInfo?.areaInfo?.city = it.city
                        deliveryInfoParam?.addressInfo?.areaInfo?.cityId = it.cityID
                        deliveryInfoParam?.addressInfo?.areaInfo?.district = it.district
                        deliveryInfoParam?.addressInfo?.areaInfo?.districtId = it.districtID
                        deliveryInfoParam?.addressInfo?.address = it.addressDetail
                        val consigneeInfoBean = ConsigneeInfoBean()
                        consigneeInfoBean.userTel = it.cellphone
                        consigneeInfoBean.userName = it.consignees
                        deliveryInfoParam?.consigneeInfo = consigneeInfoBean
                    } else {
                        deliveryInfoParam?.addressInfo?.addressId = it.addressID
                    }
                    orderModulePostData?.deliveryInfoParam = deliveryInfoParam
                }

                // The discount is rebuilt from the current one, but any recorded coupon change
                // resets it to coupons and points on with an empty proof id.
                val isUseCoupon = discountInfoParam?.isUseCoupon
                val chosenProofId = discountInfoParam?.chosenProofId
                val isUseIntegral = discountInfoParam?.useIntegral

                val discountInfo = DiscountInfoParamBean()
                discountInfo.chosenProofId = chosenProofId
                discountInfo.isUseCoupon = isUseCoupon
                discountInfo.useIntegral = isUseIntegral
                couponChangeBean?.let {
                    discountInfo.isUseCoupon = true
                    discountInfo.chosenProofId = ""
                    discountInfo.useIntegral = true
                }
                confirmParam?.discountInfoParam = discountInfo
            }

            "changeContanctUser" -> {
                // Contact changed: a selected type 1 sends no operation, anything else address
                // delivery; only the address id is updated, on delivery params that already have
                // addressInfo.
                val deliveryInfo = contactInfo?.deliveryInfo
                val deliveryTypeId = findSelectedDeliveryType(deliveryInfo?.deliveryTypes)
                operationType =
                    if (deliveryTypeId != null && deliveryTypeId == 1) null else OPERATION_ADDRESS_DELIVERY

                address?.let {
                    orderModulePostData?.deliveryInfoParam?.addressInfo?.addressId = it.addressID
                    orderModulePostData?.deliveryInfoParam = deliveryInfoParam
                }
            }

            "changeShop" -> {
                // A selected type 1 reports shop delivery, anything else shop pickup; a picked
                // shop sets delivery type 1 and its id in the existing shopInfoParam.
                val deliveryInfo = contactInfo?.deliveryInfo
                val deliveryTypeId = findSelectedDeliveryType(deliveryInfo?.deliveryTypes)
                operationType =
                    if (deliveryTypeId != null && deliveryTypeId == 1) OPERATION_SHOP_DELIVERY else OPERATION_SHOP_PICKUP

                buildProductItems()

                selectedShop?.let {
                    deliveryInfoParam?.deliveryType = 1
                    deliveryInfoParam?.shopInfoParam?.shopId = it.shopId
                }

                val isUseCoupon = discountInfoParam?.isUseCoupon
                val chosenProofId = discountInfoParam?.chosenProofId
                val isUseIntegral = discountInfoParam?.useIntegral

                val discountInfo = DiscountInfoParamBean()
                discountInfo.chosenProofId = chosenProofId
                discountInfo.isUseCoupon = isUseCoupon
                discountInfo.useIntegral = isUseIntegral
                couponChangeBean?.let {
                    discountInfo.isUseCoupon = true
                    discountInfo.chosenProofId = ""
                    discountInfo.useIntegral = true
                }
                if (confirmParam == null) {
                    confirmParam = OrderConfirmInfoParamBean()
                }

                orderModulePostData?.deliveryInfoParam = deliveryInfoParam
                confirmParam?.discountInfoParam = discountInfo

                if (!TextUtil.isBlankText(LocationHelper.getLongitude()) && !TextUtil.isBlankText(
                        LocationHelper.getLatitude()
                    )
                ) {
                    location?.lngBegin = LocationHelper.getLongitude()
                    location?.latBegin = LocationHelper.getLatitude()
                    orderModulePostData?.locationInfo = location
                }
            }

            "default" -> {

                // First load: the whole body is built from the arguments, the location and the
                // car.
                if (!TextUtil.isBlankText(LocationHelper.getLongitude()) && !TextUtil.isBlankText(
                        LocationHelper.getLatitude()
                    )
                ) {
                    location?.lngBegin = LocationHelper.getLongitude()
                    location?.latBegin = LocationHelper.getLatitude()
                    orderModulePostData?.locationInfo = location
                }

                // Rebuilds productItems from goodsList: the pid joins productID and variantID with
                // "|" ("T1" and "V2" give "T1|V2"), the count is parsed from orderNum, and the
                // goods' service list and single service become type-2 children.
                productItems?.clear()

                for (i in goodsList.orEmpty().indices) {
                    val goodsInfo = goodsList!![i]
                    val productInfoBean = ProductItemInfosBean()
                    productInfoBean.pid =
                        goodsInfo.productID + "|" + goodsInfo.variantID
                    productInfoBean.productNum =
                        TextUtil.parseIntegerSafe(goodsInfo.orderNum)
                    productInfoBean.productType = 1
                    productInfoBean.activityId = goodsInfo.activityId
                    val service: TrieServices? = goodsInfo.getmTrieServices()
                    val trieServicesList: List<TrieServices>? =
                        goodsInfo.servicesList
                    val detailModel: PriviRaDetailModel? = goodsInfo.getmPriviRaDetailModel()
                    val shop: Shop? = goodsInfo.getMshop()
                    // 增值服务
                    val serviceBeans: MutableList<ProductItemInfosBean> =
                        ArrayList<ProductItemInfosBean>()
                    if (trieServicesList != null && !trieServicesList.isEmpty()) {
                        run {
                            var j = 0
                            val size = trieServicesList.size
                            while (j < size) {
                                val serviceInfo = ProductItemInfosBean()
                                serviceInfo.pid = trieServicesList[j].seriverID
                                serviceInfo.productNum =
                                    TextUtil.parseIntegerSafe(
                                        trieServicesList[j].seriverQuantity
                                    )
                                serviceInfo.productType = 2
                                serviceBeans.add(serviceInfo)
                                j++
                            }
                        }
                    }
                    if (service != null) {
                        val serviceInfo = ProductItemInfosBean()
                        serviceInfo.pid = service.seriverID
                        serviceInfo.productNum =
                            TextUtil.parseIntegerSafe(service.seriverQuantity)
                        serviceInfo.productType = 2
                        serviceBeans.add(serviceInfo)
                    }
                    productInfoBean.services = serviceBeans

                    // 额外信息
                    var extraInfoBean: ProductPostExtraInfoBean? = null
                    if (detailModel != null) {
                        val vehicleInfoBean = VehicleData()
                        vehicleInfoBean.tid = detailModel.tid
                        vehicleInfoBean.nian = detailModel.nian
                        vehicleInfoBean.displacement = detailModel.paiLiang
                        vehicleInfoBean.brand = detailModel.brand
                        vehicleInfoBean.vehicleId = detailModel.vehicleID
                        extraInfoBean = ProductPostExtraInfoBean()
                        extraInfoBean.vehicleInfo = vehicleInfoBean
                    }
                    if (shop != null) {
                        val shopInfoBean = ShopPostData()
                        shopInfoBean.shopId = shop.shopId
                        shopInfoBean.shopName = shop.shopName
                        extraInfoBean = extraInfoBean ?: ProductPostExtraInfoBean()
                        extraInfoBean.shopInfo = shopInfoBean
                    }
                    if (!TextUtils.isEmpty(goodsInfo.cartItemId)) {
                        extraInfoBean = extraInfoBean ?: ProductPostExtraInfoBean()
                        extraInfoBean.cartItemId = goodsInfo.cartItemId
                    }
                    if (extraInfoBean != null) {
                        productInfoBean.extraInfo = extraInfoBean
                    }

                    productItems?.add(productInfoBean)
                }

                // Each selected tire service detail becomes one type-2 line, as in
                // buildProductItems.
                tireShopService?.let {
                    if (!TextUtil.isBlankText(it.serviceId) && it.tireServiceDetails != null && it.tireServiceDetails!!.isNotEmpty()) {
                        val id = it.serviceId
                        val details = it.tireServiceDetails
                        for (k in details!!.indices) {
                            val detail = details[k]
                            if (detail.isSelected) {
                                val productInfoBean = ProductItemInfosBean()
                                productInfoBean.pid = id
                                productInfoBean.productNum = detail.num
                                productInfoBean.productType = 2
                                productInfoBean.activityId = ""
                                productItems?.add(productInfoBean)
                            }
                        }
                    }
                }
                orderModulePostData?.productInfoParam = productItems
                if (deliverToShop == true) {
                    deliveryInfoParam?.deliveryType = 1
                } else {
                    deliveryInfoParam?.deliveryType = 0
                }
                // Glass posts the argument region as area info. Other categories post the shop id
                // when one was given, and either the passed address id or the province and city
                // from CityLocationUtil.
                if (TextUtils.equals("Glass", productCategory)) {
                    var addressInfo = AddressInfoBean()
                    if (areaInfo == null) {
                        areaInfo = AreaInfoBean()
                    }
                    areaInfo?.province = province
                    areaInfo?.provinceId = provinceId
                    areaInfo?.cityId = cityId
                    areaInfo?.city = city
                    areaInfo?.district = district
                    areaInfo?.districtId = districtId
                    addressInfo.areaInfo = areaInfo
                    deliveryInfoParam?.addressInfo = addressInfo

                } else {
                    if (!TextUtils.isEmpty(shopId)) {
                        if (shopPostData == null) {
                            shopPostData = ShopPostData()
                        }
                        shopPostData?.shopId = shopId
                        deliveryInfoParam?.shopInfoParam = shopPostData
                    }

                    if (address2 != null && !TextUtils.isEmpty(address2?.addressID)) {
                        var addressInfo = AddressInfoBean()
                        addressInfo.addressId = address2?.addressID
                        deliveryInfoParam?.addressInfo = addressInfo
                    } else {
                        var addressInfo = AddressInfoBean()
                        if (areaInfo == null) {
                            areaInfo = AreaInfoBean()
                        }
                        val func_province = CityLocationUtil.getProvince(context)
                        val func_city = CityLocationUtil.getCity(context)
                        areaInfo?.province = func_province
                        areaInfo?.city = func_city
                        addressInfo.areaInfo = areaInfo
                        deliveryInfoParam?.addressInfo = addressInfo
                    }
                }

                orderModulePostData?.deliveryInfoParam = deliveryInfoParam
                // Car info includes its parsed property list when propertyList is not empty.
                if (priviRa != null) {
                    if (vehicleData == null) {
                        vehicleData = VehicleData()
                    }
                    vehicleData?.tid = priviRa?.tid
                    vehicleData?.nian = priviRa?.nian
                    vehicleData?.displacement = priviRa?.paiLiang
                    vehicleData?.brand = priviRa?.brand
                    vehicleData?.vehicleId = priviRa?.vehicleID
                    vehicleData?.carId = priviRa?.pkid

                    if (!MyCenterUtil.isEmptyString(priviRa?.propertyList)) {
                        val properties: List<PropertyList> =
                            JaldaTiaUtil.parsePropertyList(priviRa!!.propertyList)
                        if (properties.isNotEmpty()) {
                            val carProperties: MutableList<Property?> =
                                ArrayList()
                            for (j in properties.indices) {
                                val property = properties[j]
                                if (property != null) {
                                    val carProperty = Property()
                                    carProperty.propertyName =
                                        property.propertyKey
                                    carProperty.propertyValue =
                                        property.propertyValue
                                    carProperties.add(carProperty)
                                }
                            }
                            vehicleData?.properties = carProperties
                        }
                    }
                    orderModulePostData?.vehicleInfo = vehicleData
                }

                // The first load always asks to use coupons, with no presale, order type 2 and the
                // passed or default channel.
                if (discountInfoParam == null) {
                    discountInfoParam = DiscountInfoParamBean()
                }
                discountInfoParam?.isUseCoupon = true
                if (confirmParam == null) {
                    confirmParam = OrderConfirmInfoParamBean()
                }
                confirmParam?.isPreSale = false
                confirmParam?.orderType = 2
                confirmParam?.discountInfoParam = discountInfoParam
                confirmParam?.orderChannel =
                    if (orderChannel.isNullOrBlank()) "8手机" else orderChannel
                orderModulePostData?.orderConfirmInfoParam = confirmParam

                //分期唤起
                if (installmentEnabled == true && installmentNum != null && installmentNum!! > 0) {
                    if (paymentPostInfo == null) {
                        paymentPostInfo = PaymentPostInfoBean()
                    }
                    paymentPostInfo?.installmentNum = installmentNum
                    paymentPostInfo?.paymentCategory = 1

                }
                // paymentPostInfo may still be null here, in which case no payment info is sent.
                orderModulePostData?.paymentInfo = paymentPostInfo

            }
        }

        // A null operationType removes any earlier operationInfo from the persistent body.
        if (operationType != null) {
            var operationInfoData = OperationInfoData()
            operationInfoData.operationType = operationType
            orderModulePostData?.operationInfo = operationInfoData
        } else {
            orderModulePostData?.operationInfo = null;
        }
        // Non-null compare entries from the last common_toast module are echoed back; without any,
        // the field is cleared.
        if (toastInfo != null && toastInfo?.compareKeyValue != null && toastInfo?.compareKeyValue!!.isNotEmpty()) {
            var list = ArrayList<ToastInfo.CompareKeyValueEntity>()
            for (i in 0 until toastInfo?.compareKeyValue!!.size) {
                if (null != toastInfo?.compareKeyValue && null != toastInfo?.compareKeyValue!![i]) {
                    list.add(toastInfo?.compareKeyValue!![i])
                }
            }
            orderModulePostData?.compareKeyValues = list
        } else {
            orderModulePostData?.compareKeyValues = null
        }
        // Both price module versions get the coupon flag before the request goes out.
        dataCenter.getOrCreateLiveData(
            OrderSubmitPriceModule.USECOUPON,
            Boolean::class.java
        ).postValue(confirmParam?.discountInfoParam?.isUseCoupon)

        dataCenter.getOrCreateLiveData(
            OrderSubmitPriceModuleV2.USECOUPON,
            Boolean::class.java
        ).postValue(confirmParam?.discountInfoParam?.isUseCoupon)
        loadingDialog?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
        // The tire scene is started with the body's product lines before the request.
        startTireScene()
        // Posts the body to the orderConfirm path; the transformer's action sets the page name and
        // stores the response JSON in dataCenter under bindWorkNo.
        RetrofitManager.getInstance(19)
            .createService(
                OrderInfoAllLoadService::class.java
            ).getOrderModuleMessage(
                bindWorkNo, RequestBody.create(
                    "application/json; charset=utf-8".toMediaType(), JsonUtil.GsonString(
                        orderModulePostData
                    )
                )
            ).compose(object : LegoObserverTransformer<Response<OrderModuleData>>() {
                override fun action(
                    method: String?,
                    jsonObject: JSONObject
                ) {
                    dataCenter.setPageName(method)
                    dataCenter.putExtra(
                        bindWorkNo!!,
                        jsonObject.toString()
                    )
                }
            }).subscribe(object : BaseObserver<Response<OrderModuleData>>() {
                override fun onResponse(
                    success: kotlin.Boolean,
                    response: Response<OrderModuleData>?
                ) {
                    // A successful response with data replaces orderModuleData, parses the payment
                    // module, renders the modules through updateModuleInfos and then sends the
                    // show tracking.
                    if (success) {
                        reportDrawTime(false)
                        bindBottomTips = null
                        deliveryCallback?.onFragmentView(true, productCategory)

                        if (loadingDialog?.isShowing == true) {
                            loadingDialog?.dismiss()
                        }

                        response?.data?.let {
                            orderModuleData = it
                            parsePaymentModule()
                            updateModuleInfos(orderModuleData?.moduleInfos)

                            handleModuleData(orderModuleData, 0)
                            if (fragmentVisible) {
                                dataCenter.getOrCreateLiveData(
                                    OrderSubmitPayMethodModule.SCROLL_POSITION,
                                    Boolean::class.java
                                ).setValue(true)
                            }
                        } ?: run {
                            // Success without data is handled like a failure: it is tracked, the
                            // message is shown and the page closes on the first load.
                            OrderTrackReporter.trackOrderNoDataKeyNode(
                                getOrderTypeName(),
                                response?.message,
                                closeOnError,
                                JsonUtil.GsonString(orderModulePostData)
                            )
                            response?.message.let { it1 ->
                                if (!TextUtils.isEmpty(it1)) {
                                    NotifyMsgHelper.showMessage(context, it1)
                                }
                            }
                            if (closeOnError)
                                activity?.finish()
                        }
                    } else {
                        reportDrawTime(true)

                        if (loadingDialog != null) {
                            if (loadingDialog?.isShowing == true) {
                                loadingDialog?.dismiss()
                            }
                        }

                        OrderTrackReporter.trackOrderNoDataKeyNode(
                            getOrderTypeName(),
                            response?.message,
                            closeOnError,
                            JsonUtil.GsonString(orderModulePostData)
                        )
                        response?.message.let { it1 ->
                            if (!TextUtils.isEmpty(it1)) {
                                NotifyMsgHelper.showMessage(context, it1)
                            }
                        }
                        if (closeOnError)
                            activity?.finish()
                    }
                    // From here on only onError, and only before the first response, can close the
                    // page.
                    closeOnError = false

                }

                // A network error tracks the failure, shows the message and closes the page only
                // while closeOnError is still true.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (loadingDialog != null) {
                        if (loadingDialog!!.isShowing) {
                            loadingDialog?.dismiss()
                        }
                    }

                    OrderTrackReporter.trackOrderNoDataKeyNode(
                        getOrderTypeName(),
                        e.message,
                        closeOnError,
                        JsonUtil.GsonString(orderModulePostData)
                    )
                    NotifyMsgHelper.showMessage(context, e.message)
                    if (closeOnError)
                        activity?.finish()
                }
            })
    }

    override fun getContainerView(): ViewGroup {
        return recyclerView
    }

    /**
     * The host's fragment dialog is about to show, so any tips dialog is closed first.
     */
    override fun onShowFragmentDialog() {
        dismissTipsDialog()
    }

    /**
     * Called when the user leaves. It reports the popup's fatigue info (type 0, without pids) and
     * finishes at once when there is no popup. Otherwise it shows the keep dialog: confirm reloads
     * through keepStayDialog, cancel finishes the page.
     */
    override fun onShowFlowLabelDialog() {
        if (retainPopupInfo?.reportInfo != null) {
            updateFatigueInfo(retainPopupInfo?.reportInfo, 0)
        }
        if (retainPopupInfo == null || retainPopupInfo?.popupInfo == null) {
            activity?.finish()
            return
        }
        dismissTipsDialog()
        val builder = OrderSubmitKeepDialog.Builder(context as Activity)
        val builder1 = builder.setRetainPopupInfo(retainPopupInfo!!)
            .setOrderType(getOrderTypeName())
        builder1.listener = object : OrderSubmitKeepDialog.KeepDialogListener {
            override fun onConfirm(type: Int?, popupInfo: KeepPopupInfoData?) {
                changeSource = "keepStayDialog"
                submitOrder2()
                bindCouponProofIdSecondary?.dismiss()
            }

            override fun onCancel() {
                bindCouponProofIdSecondary?.dismiss()
                activity?.finish()
            }
        }
        bindCouponProofIdSecondary = builder1.create()
        bindCouponProofIdSecondary?.show()
    }

    /**
     * Reads the chain from dataCenter, takes the routes of the confirm and create calls and the
     * pay-method flag, then starts the first load through the default branch. With skipLoad true
     * or an empty chain no request is sent.
     */
    override fun onChainLoaded(skipLoad: Boolean) {
        if (skipLoad) return
        moduleChainInfo = dataCenter.moduleChainInfo
        val moduleConfigs = moduleChainInfo?.moduleConfigs

        if (moduleChainInfo != null && !moduleConfigs.isNullOrEmpty()) {
            for (i in 0 until moduleChainInfo!!.moduleConfigs.size) {
                val item = moduleChainInfo?.moduleConfigs?.get(i)
                // Route hosts get a trailing slash, route paths lose their leading one
                if("orderConfirm" == item?.businessScene){
                    // Example: host "h" becomes "h/" and path "/a/b" becomes "a/b"; an empty path
                    // falls back to the built-in default path.
                    if (!TextUtils.isEmpty(item?.routeHost)) {
                        ApiUrls.clGatewayUrl = if (item?.routeHost?.endsWith("/") == false) {
                            item.routeHost!! + "/"
                        } else item?.routeHost
                    }
                    bindWorkNo = if (item?.routePath?.startsWith("/") == true) {
                        item.routePath?.replaceFirst("/", "")
                    } else item?.routePath
                    if (TextUtils.isEmpty(bindWorkNo)) {
                        bindWorkNo = "cl-ordering-aggregator/ordering/getOrderConfirmData"
                    }
                    businessScene = item?.businessScene
                    businessChannel = item?.businessChannel
                }else  if("createOrder" == item?.businessScene){
                    if (!TextUtils.isEmpty(item?.routeHost)) {
                        ApiUrls.clGatewayUrlAlt = if (item?.routeHost?.endsWith("/") == false) {
                            item.routeHost!! + "/"
                        } else item?.routeHost
                    }
                    bindContactInfo = if (item?.routePath?.startsWith("/") == true) {
                        item.routePath?.replaceFirst("/", "")
                    } else item?.routePath
                    if (TextUtils.isEmpty(bindContactInfo)) {
                        bindContactInfo = "cl-ordering-aggregator/ordering/createOrder"
                    }
                    bindSuperValueItem = item?.businessScene
                    bindPaymentInfo = item?.businessChannel
                }else if("orderPayMethod" == item?.businessScene){
                    hasPayMethods = !item?.moduleInfos.isNullOrEmpty()
                }
            }
            changeSource = "default"
            submitOrder2()
        }
    }

    /**
     * Type 0 asks the user to complete the receiving info; any other type asks for a shop. The
     * dialog callback receives the type to act on.
     */
    fun showPlaceOrderDialog(type: Int) {
        confirmDialog?.dismiss()
        val content: String
        val confirmText: String
        if (type == 0) {
            TrackUtil.reportShowOrderType("a1.b14.c673.showElement", "placeOrder_completeInformation", "", getOrderTypeName())
            content = "您的收货信息不完整，请完善后下单"
            confirmText = "去完善"
        } else {
            TrackUtil.reportShowOrderType("a1.b14.c674.showElement", "placeOrder_selectShopPop", "", getOrderTypeName())
            content = "请先选择门店后下单"
            confirmText = "去选择"
        }
        val builder = ExplainSingleDialog.Builder(context, R.layout.explain_dialog_g)
        builder.setTitle("温馨提示")
            .setContent(content)
            .setButtonsVisible(true, true)
            .setCancelAndConfirmText("取消", confirmText)
            .setDialogCallback(PlaceOrderDialogCallback(type,this))
        confirmDialog = builder.build()
        confirmDialog?.show()
    }

    fun getOrderConfirmId(): String? {
        return orderChannel
    }

    fun getRetainRouteTag(): String? {
        return orderPrice
    }

    /**
     * The handler is bound to the host as a BaseRxActivity, and its messages go to
     * handleShopMessage.
     */
    @SuppressLint("HandlerLeak")
    fun initMessageHandler(context: Context?) {
        messageHandler = CustomerServiceHandler({ msg -> handleShopMessage(this, msg) }, context as BaseRxActivity?)
    }

    /**
     * Routes results by request code: the contact picker, the address page (result code
     * RESULT_CODE_SHOP means a shop came back), the shop page, car exchange, invoice and
     * super-value selection.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == OrderSubmitAddressModule.USER_LAYOUT_SHOP) {
            onContactUserChanged(data)
        } else if (requestCode == OrderSubmitAddressModule.RESULT_CODE_ADDRESS) {
            if (resultCode == OrderSubmitAddressModule.RESULT_CODE_SHOP) {
                onChangeShopResult(data)
            } else {
                onAddressChanged(data)
            }
        } else if (requestCode == OrderSubmitAddressModule.RESULT_CODE_SHOP) {
            if (resultCode == OrderSubmitAddressModule.RESULT_CODE_SHOP) {
                onChangeShopResult(data)
            } else {
                onAddressChanged(data)
            }
        } else if (requestCode == SUPER_EXCHANGE_REQUEST_CODE) {
            // A result without a car is ignored; otherwise the super-value module gets the new car
            // before the refreshSuperData reload.
            if (data?.getSerializableExtra("car") == null) {
                return
            }
            priviRa = if (data.getSerializableExtra("car") != null)
                data.getSerializableExtra("car") as PriviRaDetailModel
            else
                ModelsManager.getInstance().currentCar
            dataCenter.getOrCreateLiveData(OrderSubmitSuperProductModule.CAR_DATA, PriviRaDetailModel::class.java).value = priviRa

            changeSource = "refreshSuperData"
            submitOrder2()
        } else if (requestCode == OrderSubmitPayMethodModule.RESULT_CODE_INVOICE) {
            // The invoice is posted to the pay-method module and sent to the React Native side
            // under the page tag.
            invoiceData = data?.extras?.getSerializable("invoice") as OrderInfoInvoiceData?
            dataCenter.getOrCreateLiveData(OrderSubmitPayMethodModule.INVOICE_DATA,OrderInfoInvoiceData::class.java).postValue(invoiceData)
            RNEventEmitterUtil.sendEvent(
                RNEnvMonitor.getInstance().reactContext,
                "orderSubmitModule_invoice",
                JsonUtil.toJson(invoiceData)
            )
        } else if (requestCode == SUPER_EXCHANGE_REQUEST_CODE_FOR_SELECT) {
            // No data means no reload; data without a position selects index 0.
            selectedPosition = data?.getIntExtra("position", 0)
            selectedProductIndex = selectedPosition
            if (selectedPosition != null) {
                changeSource = "changeSuper"
                submitOrder2()
            }
        }
    }

    /**
     * Removes the three JS listeners registered by observeJsMessages and
     * observeInvoicePageMessage.
     */
    override fun onDestroy() {
        super.onDestroy()
        JSMessageManager.getInstance().removeListener("createOrderSelectPayMethodAction")
        JSMessageManager.getInstance().removeListener("createOrderOpenInvoicePage")
        JSMessageManager.getInstance().removeListener("GetAddressId")
    }

    /**
     * When location permission is denied on API 23 and up, it asks again only when a rationale
     * should be shown; otherwise it reports the denial.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionRequest2.dispatchResult(
            activity,
            requestCode,
            permissions,
            grantResults,
            object : PermissionResultCallback2() {
                override fun onSuccess(requestCode: Int) {
                    // On permission success the delegator is created and stopLocating is called on
                    // it; on the delegator the factory returns, stopLocating starts the locate.
                    if (requestCode == OrderSubmitAddressModule.PERMISSION_REQUEST_READ_LOCATION_CODE) {
                        BaiduLocationDelegator.createUncachedDelegator(activity, LocationCallback(this@OrderSubmitModulePage))
                            .stopLocating()
                    }
                }

                override fun onFailed(requestCode: Int) {
                    if (requestCode == OrderSubmitAddressModule.PERMISSION_REQUEST_READ_LOCATION_CODE) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!activity
                                    .shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                            ) {
                                PermissionChecker.onPermissionDenied()
                            } else {
                                ActivityCompat.requestPermissions(
                                    activity,
                                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                                    OrderSubmitAddressModule.PERMISSION_REQUEST_READ_LOCATION_CODE
                                )
                            }
                        } else {
                            PermissionChecker.onPermissionDenied()
                        }
                    }
                }
            })
    }

    /**
     * Finds the first ordering_paymentTwoModule and rebuilds paymentPostInfo from it:
     * isInstallment starts false, the selected payment sets the category and pageMode, and any
     * selected installment sets its count and isInstallment. Example: payments [A, B selected]
     * with B's 6-installment option selected give B's type and installmentNum 6. The module data
     * is also posted to the pay-method module.
     */
    fun parsePaymentModule() {
        if (!orderModuleData?.moduleInfos.isNullOrEmpty()) {
            for (i in orderModuleData!!.moduleInfos!!.indices) {
                if (orderModuleData!!.moduleInfos!![i].moduleCode == "ordering_paymentTwoModule") {
                    if (orderModuleData!!.moduleInfos!![i].content != null) {
                        val orderModuleContentBean = JsonUtils.fromJson(orderModuleData!!.moduleInfos!![i].content.toString(),
                                OrderModuleContentBean::class.java)
                        if (paymentPostInfo == null) {
                            paymentPostInfo = PaymentPostInfoBean()
                        }
                        paymentPostInfo?.isInstallment = false
                        dataCenter.getOrCreateLiveData(OrderSubmitPayMethodModule.PAYMETHOD_TWO_DATA,
                                PaymentTwoInfoParentBean::class.java).postValue(orderModuleContentBean?.paymentTwoModuleInfo)
                        if (!orderModuleContentBean?.paymentTwoModuleInfo?.paymentTwoInfo?.paymentTwoInfos.isNullOrEmpty()) {
                            for (j in orderModuleContentBean?.paymentTwoModuleInfo?.paymentTwoInfo?.paymentTwoInfos!!.indices) {
                                val paymentTwoInfos = orderModuleContentBean.paymentTwoModuleInfo?.paymentTwoInfo?.paymentTwoInfos!![j]
                                if (paymentTwoInfos?.selectedFlag == true) {
                                    paymentPostInfo?.paymentCategory = paymentTwoInfos.paymentType
                                    pageMode = paymentTwoInfos.paymentType
                                }
                                if (!paymentTwoInfos?.installmentInfos.isNullOrEmpty()) {
                                    for (k in paymentTwoInfos?.installmentInfos!!.indices) {

                                        if (paymentTwoInfos.installmentInfos!![k]?.selectedFlag == true) {
                                            paymentPostInfo?.installmentNum = paymentTwoInfos.installmentInfos!![k]?.installmentNum
                                            paymentPostInfo?.isInstallment = true
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // It returns after the first matching module, once the payment is attached to
                    // the request body.
                    if (orderModulePostData == null) {
                        orderModulePostData = OrderModulePostData()
                    }
                    val orderModulePostData = orderModulePostData ?: return
                    orderModulePostData.paymentInfo = paymentPostInfo
                    return
                }
            }
        }
    }

    /**
     * Shows a title and message alert without buttons; unlike the String overload it is not kept
     * in tipsDialog.
     */
    fun showTipsDialog(tipsInfosBean: TipsInfosBean?) {
        val builder = NewColorCommonAlertDialog.Builder(activity)
        builder.title = tipsInfosBean?.title
        builder.message = tipsInfosBean?.content
        builder.confirmText = "确定"
        builder.confirmListener = NewColorCommonAlertDialog.OnConfirmListener { dialog -> dialog.dismiss() }
        builder.cancelable = true
        builder.hideButtons = true
        builder.create().show()
    }

    /**
     * Clears productItems and refills it with the product module's items and their services, then
     * the selected tire services. Super-value lines are not added here; collectSuperValueProducts
     * appends them afterwards.
     */
    fun buildProductItems() {
        if (productItems == null) productItems = ArrayList()
        productItems?.clear()
        if (!productInfo?.productInfos.isNullOrEmpty()) {
            for (i in productInfo?.productInfos!!.indices) {
                val productItemInfosBean = ProductItemInfosBean()
                productItemInfosBean.pid = productInfo?.productInfos?.get(i)?.pid
                productItemInfosBean.productNum = productInfo?.productInfos?.get(i)?.productNum
                productItemInfosBean.productType = 1
                productItemInfosBean.activityId = productInfo?.productInfos?.get(i)?.activityId
                if (!productInfo?.productInfos?.get(i)?.services.isNullOrEmpty()) {
                    val serviceProductItemInfos = ArrayList<ProductItemInfosBean>()
                    for (j in productInfo?.productInfos!![i].services!!.indices) {
                        val serviceProductItemInfosBean = ProductItemInfosBean()
                        serviceProductItemInfosBean.pid = productInfo?.productInfos?.get(i)?.services?.get(j)?.pid
                        serviceProductItemInfosBean.productNum = productInfo?.productInfos?.get(i)?.services?.get(j)?.productNum
                        serviceProductItemInfosBean.productType = 2
                        serviceProductItemInfos.add(serviceProductItemInfosBean)
                    }
                    productItemInfosBean.services = serviceProductItemInfos
                }
                var productPostExtraInfo: ProductPostExtraInfoBean? = null
                if (productInfo?.productInfos?.get(i)?.productExtraInfo?.carExtraInfo?.vehicleInfo != null) {
                    productPostExtraInfo = ProductPostExtraInfoBean()
                    productPostExtraInfo.vehicleInfo = productInfo?.productInfos?.get(i)?.productExtraInfo?.carExtraInfo?.vehicleInfo
                }
                val shopId = productInfo?.productInfos?.get(i)?.productExtraInfo?.carExtraInfo?.shopInfo?.shopId
                if (!TextUtils.isEmpty(shopId)) {
                    val shopPostData = ShopPostData()
                    shopPostData.shopId = productInfo?.productInfos?.get(i)?.productExtraInfo?.carExtraInfo?.shopInfo?.shopId
                    if (productPostExtraInfo == null) productPostExtraInfo = ProductPostExtraInfoBean()
                    productPostExtraInfo.shopInfo = shopPostData
                }
                val cartItemId = productInfo?.productInfos?.get(i)?.productExtraInfo?.carExtraInfo?.cartItemId
                if (!TextUtils.isEmpty(cartItemId)) {
                    if (productPostExtraInfo == null) productPostExtraInfo = ProductPostExtraInfoBean()
                    productPostExtraInfo.cartItemId = productInfo?.productInfos?.get(i)?.productExtraInfo?.carExtraInfo?.cartItemId
                }
                if (productPostExtraInfo != null) productItemInfosBean.extraInfo = productPostExtraInfo
                productItems?.add(productItemInfosBean)
            }
        }
        if (tireShopService != null && !TextUtil.isBlankText(tireShopService!!.serviceId)) {
            if (!tireShopService!!.tireServiceDetails.isNullOrEmpty()) {
                val serviceId = tireShopService!!.serviceId
                for (serviceDetail in tireShopService!!.tireServiceDetails) {
                    if (serviceDetail.isSelected) {
                        val productItemInfosBean: ProductItemInfosBean = ProductItemInfosBean()
                        productItemInfosBean.pid = serviceId
                        productItemInfosBean.productNum = serviceDetail.num
                        productItemInfosBean.productType = 2
                        productItemInfosBean.activityId = ""
                        productItems?.add(productItemInfosBean)
                    }
                }
            }
        }
    }

    /**
     * Returns true when it showed the message in a dialog; with the page gone or an empty message
     * it only logs which of the two happened and returns false.
     */
    fun handleCreateOrderFailure(errorMessage: String?): Boolean = if (!Util.isContextInvalid(context) && !TextUtils.isEmpty(errorMessage)) {
        val builder = CommonTipDialog.Builder(context)
        builder.setText(errorMessage)
        builder.create().show()
        true
    } else {
        PlaceOrderReporter.logOrderError(StringBuilder("模块化提单:").append(productCategory
                ?: "").toString(),
                if (Util.isContextInvalid(context)) "创单接口请求失败,页面被销毁" else "创单接口请求失败，没有获取到失败信息",
                "")
        false
    }

    fun getProductItems(): List<ProductItemInfosBean>? = productItems

    /**
     * Fetches the module chain for the dataCenter scene and channel. On success it stores it and
     * calls onChainLoaded(false), and on error onChainFailed(true). Without a config manager, or
     * with an empty scene or channel, it reports and calls onChainFailed(false).
     */
    fun loadModuleChain(callback: ConfigCategoryItems) {
        val extendInfo = dataCenter.extendInfo
        val businessScene = dataCenter.businessScene
        val businessChannel = dataCenter.businessChannel
        if (UICompSdk.getInstance()
                .getModuleConfigManager() == null
        ) {
            callback.onChainFailed(false)
            ErrorLogger.report(
                UICompException(
                    "UICompSDK.getInstance().getModuleConfigManager()为空")
            )
            PlaceOrderReporter.logOrderError(
                "模块化提单:" + (productCategory ?: ""),
                "预请求时模块初始化失败",
                ""
            )
            return
        }
        if (!TextUtils.isEmpty(businessScene) && !TextUtils.isEmpty(businessChannel)) {
            UICompSdk.getInstance().getModuleConfigManager().fetchChain(
                businessScene,
                businessChannel,
                extendInfo
            ).subscribe(object : Observer<ModuleChainInfo> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(moduleChainInfo: ModuleChainInfo) {
                    dataCenter.moduleChainInfo = moduleChainInfo
                    callback.onChainLoaded(false)
                    canShowModuleChain(this@OrderSubmitModulePage, moduleChainInfo)
                }

                override fun onError(e: Throwable) {
                    callback.onChainFailed(true)
                }

                override fun onComplete() {}
            })
            return
        }
        callback.onChainFailed(false)
        ErrorLogger.report(
            UICompException(
                "businessScene&businessChanel不能为空")
        )
        PlaceOrderReporter.logOrderError(
            "模块化提单:" + (productCategory ?: ""),
            "预请求时businessScene&businessChanel不能为空",
            ""
        )
    }

    /**
     * Blank text only logs a warning; otherwise the previous tips dialog is closed and replaced.
     */
    fun showTipsDialog(text: String?) {
        if (TextUtil.isBlankText(text)) {
            PlaceOrderReporter.logOrderWarn(
                "模块化提单:" + (productCategory ?: ""),
                "提示信息为空",
                ""
            )
            return
        }
        dismissTipsDialog()
        val builder = ExplainSingleDialog.Builder(context, cn.DorteMex.android.R.layout.explain_dialog_g)
        builder.title = "温馨提示"
        builder.content = text
        tipsDialog = builder.build()
        if (tipsDialog != null) {
            tipsDialog?.show()
        }
    }

    fun dismissTipsDialog() {
        if (tipsDialog != null) {
            tipsDialog!!.dismiss()
            tipsDialog = null
        }
    }

    /**
     * A blank id logs a warning and shows nothing; type 1 is the online-payment text.
     */
    fun showOrderSuccessDialog(type: Int, orderId: String?) {
        if (orderId.isNullOrBlank()) {
            PlaceOrderReporter.logOrderWarn(
                "模块化提单:" + (productCategory ?: ""),
                "订单ID为空",
                ""
            )
            return
        }
        if (tipsDialog != null) {
            tipsDialog!!.dismiss()
        }
        tipsDialog = Dialog(context, cn.dortemex.kf.R.style.MyDialogStyleBottomtishi)
        tipsDialog!!.setCanceledOnTouchOutside(false)
        tipsDialog!!.setContentView(cn.DorteMex.android.R.layout.order_over_dialog)
        val textView =
            tipsDialog!!.findViewById<View>(cn.dortemex.kf.R.id.tv_tips) as TextView
        textView.text = if (type == 0) "下单成功!" else "下单成功,请去支付!"
        if (tipsDialog != null) {
            tipsDialog!!.show()
        }
        // The order id and type travel in the message as obj and arg1, and it is delivered 200 ms
        // later under INSTALL_ORDER_SUCCESS, through the page's lazily created message handler.
        val ph = getPayMethodModule()
        val msg =
            ph!!.obtainMessage(INSTALL_ORDER_SUCCESS)
        msg.arg1 = type
        msg.obj = orderId
        ph
            .sendMessageDelayed(msg, 200L)
    }

    /**
     * Registers module classes by module code, then reads the arguments, sets scene and channel,
     * loads the modules and wires the LiveData and JS observers. The arguments must be read before
     * the channel switch, which depends on productCategory.
     */
    override fun onPageCreate(bundle: Bundle?) {
        super.onPageCreate(bundle)
        markPageStart()
        // 注册模块
        registerModuleWithName(
            //地址模块
            "ordering_receiveModule",
            OrderSubmitAddressModule::class.java
        )

        registerModuleWithName(
            //商品模块
            "ordering_productModule",
            OrderSubmitProductModule::class.java
        )
        registerModuleWithName(
            "ordering_superValueItemModule",
            OrderSubmitSuperProductModule::class.java
        )

        registerModuleWithName(
            //详细价格明细模块
            "ordering_priceDetailModule",
            OrderSubmitPriceModule::class.java
        )

        registerModuleWithName(
            //简化价格明细模块
            "ordering_priceDetailSimplifyModule",
            OrderSubmitPriceModuleV2::class.java
        )

        registerModuleWithName(
            //支付方式模块
            "ordering_paymentModule",
            OrderSubmitPayMethodModule::class.java
        )

        registerModuleWithName(
            //备注模块
            "ordering_remarkModule",
            OrderSubmitRemarkModule::class.java
        )

        registerModuleWithName(
            //服务保障模块
            "ordering_serviceAssuranceModule",
            OrderSubmitServiceModule::class.java
        )

        registerModuleWithName(
            //优享品牌模块
            "ordering_brandMindModule",
            OrderSubmitBrandModule::class.java
        )

        registerModuleWithName(
            //底部tips模块
            "ordering_bottomTipModule",
            OrderSubmitNoticeModule::class.java
        )
        registerModuleWithName(
            //底部下单支付模块
            "ordering_buttonModule",
            OrderSubmitConfirmModule::class.java
        )
        registerModuleWithName(
            "ordering_buttonWithFloatLayerModule",
            OrderSubmitConfirmModuleV2::class.java
        )
        registerModuleWithName(
            //安装服务说明
            "ordering_installationServiceDescriptionModule",
            OrderSubmitInstallServiceModule::class.java
        )
        registerModuleWithName("ordering_retainPopupModule", OrderSubmitNewCustomerStayModule::class.java)
        registerModuleWithName(
            //底部下单支付模块
            "ordering_zeroYuanButtonModule",
            OrderSubmitConfirmModuleV3::class.java
        )
        loadingDialog = LoadingDialogs.createLoadingDialog(context as BaseRxActivity?)

        // The host activity must be an OrderConfirmUI for this cast.
        if (activity != null) {
            ((activity as OrderConfirmUI)).setTrieFragmentDialogListener(this)
        }
        loadArguments()
        when (productCategory) {
            "ChePing", //车品
            -> {
                dataCenter.businessChannel = "carProduct"
                dataCenter.businessScene = "orderConfirmPage"
            }

            "Glass", //汽车玻璃
            -> {
                dataCenter.businessChannel = "automotiveGlass"
                dataCenter.businessScene = "orderConfirmPage"
            }

            "LunGu", //轮毂
            -> {
                dataCenter.businessChannel = "hub"
                dataCenter.businessScene = "orderConfirmPage"
            }

            "Tires", //轮胎
            -> {
                dataCenter.businessChannel = "tire"
                dataCenter.businessScene = "orderConfirmPage"
            }
        }

        // The AB group picks the pre-request chain load, which answers through this page as
        // ConfigCategoryItems.
        if (moduleRequestEnabled) {
            loadModuleChain(this)
        } else {
            loadModulesWithCallback(false, this)
        }
        // The module events below update page state; those that call submitOrder2 also reload the
        // page.
        dataCenter.getOrCreateLiveData(
            OrderSubmitAddressModule.REFRESH_ADDRESS,
            Address::class.java
        )
            .observe(lifecycleOwner) { address: Address? -> onAddressChanged(address) }
        dataCenter.getOrCreateLiveData(
            OrderSubmitSuperProductModule.ADD_DATA,
            ChePinAddData::class.java
        )
            .observe(lifecycleOwner) { data: ChePinAddData? ->
                onChePinAdded(data)
            }
        dataCenter.getOrCreateLiveData(
            OrderSubmitPriceModule.CHANFECOUPON,
            CouponChangeBean::class.java
        ).observe(lifecycleOwner) { o: CouponChangeBean ->
            onCouponChanged(o)
        }
        dataCenter.getOrCreateLiveData(
            OrderSubmitPriceModuleV2.CHANFECOUPON,
            CouponChangeBean::class.java
        ).observe(lifecycleOwner) { o: CouponChangeBean ->
            onCouponChanged(o)
        }
        // The points choice is only recorded; it reaches the server with the next reload.
        dataCenter.getOrCreateLiveData(
            OrderSubmitPriceModule.USEINTEGRAL,
            Boolean::class.javaPrimitiveType
        )
            .observe(lifecycleOwner) { o: Boolean? ->
                onUseIntegralChanged(o)
            }
        dataCenter.getOrCreateLiveData(
            OrderSubmitPriceModuleV2.USEINTEGRAL,
            Boolean::class.javaPrimitiveType
        )
            .observe(lifecycleOwner) { o: Boolean? ->
                updateUseIntegral(o)
            }
        dataCenter.getOrCreateLiveData(
            OrderSubmitPayMethodModule.CHANGEPAYMETHOD,
            PaymentsBean::class.java
        )
            .observe(lifecycleOwner) { o: PaymentsBean ->
                onPayMethodChanged(
                    this@OrderSubmitModulePage,
                    o
                )
            }
        dataCenter.getOrCreateLiveData(
            OrderSubmitProductModule.PRODUCT_SHRINK,
            ShrinkInfoBean::class.java
        )
            .observe(lifecycleOwner) { o: ShrinkInfoBean ->
                onProductExpandChanged(
                    this@OrderSubmitModulePage,
                    o
                )
            }
        dataCenter.getOrCreateLiveData(
            OrderSubmitRemarkModule.REMARK_CONTENT,
            String::class.java
        )
            .observe(lifecycleOwner) { a: String -> onRemarkChanged(this@OrderSubmitModulePage, a) }
        dataCenter.getOrCreateLiveData(
            OrderSubmitPayMethodModule.PAYMETHOD_DATA,
            PaymentInfoParentBean::class.java
        )
            .observe(lifecycleOwner) { a: PaymentInfoParentBean ->
                onPaymentInfoChanged(a)
            }
        dataCenter.getOrCreateLiveData(
            OrderSubmitSuperProductModule.SUPER_DATA,
            SuperValueItemInfoBean::class.java
        )
            .observe(lifecycleOwner) { a: SuperValueItemInfoBean ->
                onSuperValueItemChanged(a)
            }
        dataCenter.getOrCreateLiveData(
            OrderSubmitAddressModule.ADDRESS_DATA,
            ContactInfoBean::class.java
        )
            .observe(lifecycleOwner) { a: ContactInfoBean ->
                onContactInfoChanged(a)
            }
        dataCenter.getOrCreateLiveData(
            OrderSubmitNoticeModule.NOTICE_COUPON_LINE,
            BottomTipsInfo::class.java
        ).observe(lifecycleOwner) { taLine: BottomTipsInfo ->
            onBottomTipsChanged(taLine)
        }
        dataCenter.getOrCreateLiveData(OrderSubmitPriceModule.UCOUPONID, String::class.java)
            .observe(lifecycleOwner) { couponId: String ->
                onCouponChosen(couponId)
            }
        dataCenter.getOrCreateLiveData(
            OrderSubmitPriceModuleV2.UCOUPONID,
            String::class.java
        ).observe(lifecycleOwner) { couponId: String ->
            updateChosenCoupon(couponId)
        }
        dataCenter.getOrCreateLiveData(
            OrderSubmitPriceModule.USEINTEGRALFIRST,
            Boolean::class.javaPrimitiveType
        )
            .observe(lifecycleOwner) { useIntegral: Boolean? ->
                onIntegralFirstChanged(
                    this@OrderSubmitModulePage,
                    useIntegral
                )
            }
        dataCenter.getOrCreateLiveData(
            OrderSubmitPriceModuleV2.USEINTEGRALFIRST,
            Boolean::class.javaPrimitiveType
        ).observe(lifecycleOwner) { useIntegral: Boolean? ->
            onIntegralFirstChangedV2(this@OrderSubmitModulePage, useIntegral)
        }
        dataCenter.getOrCreateLiveData(
            OrderSubmitProductModule.PRODUCT_DATA,
            ProductInfoBean::class.java
        ).observe(lifecycleOwner) { a: ProductInfoBean ->
            onProductInfoChanged(a)
        }

        // Submit clicks from the V1 and V2 confirm modules.
        dataCenter.getOrCreateLiveData(
            OrderSubmitConfirmModule.ORDERSUBMIT,
            Boolean::class.javaPrimitiveType
        ).observe(lifecycleOwner) { a: Boolean? -> onConfirmPayClick(a) }
        dataCenter.getOrCreateLiveData(
            OrderSubmitConfirmModuleV2.ORDERSUBMIT,
            Boolean::class.javaPrimitiveType
        ).observe(lifecycleOwner) { o: Boolean? ->
            onRepeatSubmit(o)
        }
        dataCenter.getOrCreateLiveData(
            OrderSubmitPriceModule.COUPON_PRICE,
            String::class.java
        ).observe(lifecycleOwner) { a: String -> onCouponPriceChanged(this@OrderSubmitModulePage, a) }
        dataCenter.getOrCreateLiveData(
            OrderSubmitPriceModuleV2.COUPON_PRICE,
            String::class.java
        ).observe(lifecycleOwner) { o: String ->
            onCouponPriceChangedV2(this@OrderSubmitModulePage, o)
        }
        dataCenter.getOrCreateLiveData(
            OrderSubmitConfirmModule.CUT_PRICES,
            String::class.java
        ).observe(lifecycleOwner) { o: String ->
            onCutPricesChanged(this@OrderSubmitModulePage, o)
        }
        dataCenter.getOrCreateLiveData(
            OrderSubmitConfirmModuleV2.CUT_PRICES,
            String::class.java
        ).observe(lifecycleOwner) { o: String ->
            onCutPricesChangedV2(this@OrderSubmitModulePage, o)
        }
        // The confirm bars' total, parsed by the submit flow to decide whether the cashier opens
        // first, and passed to the cashier.
        dataCenter.getOrCreateLiveData(
            OrderSubmitConfirmModule.TOTAL_PRICES,
            String::class.java
        ).observe(lifecycleOwner) { o: String ->
            onCouponCode3Changed(o)
        }
        dataCenter.getOrCreateLiveData(
            OrderSubmitConfirmModuleV2.TOTAL_PRICES,
            String::class.java
        ).observe(lifecycleOwner) { o: String ->
            updateCouponCode3(o)
        }

        dataCenter.getOrCreateLiveData(
            OrderSubmitNewCustomerStayModule.CUSTOMERSTAYDATA,
            RetainPopupInfoData::class.java
        ).observe(lifecycleOwner) {
            onRetainPopupInfoChanged(it)
        }

        observeJsMessages()

        observeInvoicePageMessage()

    }

    /**
     * Mode for the shop picker's ShowType: more than one offered type gives 0, a selected type 1
     * gives 1, a selected type 0 gives 2, anything else 0. Example: [{1 selected}] gives 1.
     */
    fun resolveDeliveryMode(): Int {
        // several delivery types offered: no preset mode
        if (contactInfo?.deliveryInfo?.deliveryTypes != null && contactInfo?.deliveryInfo?.deliveryTypes!!.size > 1) {
            return 0
        }

        if (findSelectedDeliveryType(contactInfo?.deliveryInfo?.deliveryTypes) == 1) {
            return 1
        }
        return if (findSelectedDeliveryType(contactInfo?.deliveryInfo?.deliveryTypes) == 0) 2 else 0
    }

    /**
     * A null input does nothing; each tip of the coupon type starts its own float through the
     * marketing manager.
     */
    fun showCouponTipsFloat(bottomTipsInfo: BottomTipsInfo?) {
        bottomTipsInfo ?: return
        bottomTipsInfo.tipsInfos?.forEach {
            // only tips of type 1001 are shown as a coupon float
            if (it.type == 1001) {
                val moduleInfo = OrderModuleCouponLineInfo()
                moduleInfo.title = it.title
                moduleInfo.description = it.description
                it.contentReplaceInfos?.forEach { value ->
                    // 3: countdown time, 1: text content
                    if (value.type == 3) {
                        moduleInfo.countDownTime = TextUtil.parseLongSafe(value.copywriting)
                    } else if (value.type == 1) {
                        moduleInfo.content = value.copywriting
                    }
                }
                sceneMarketingManager?.startFloatViewFromBusiness(moduleInfo, 60)
            }
        }
    }

    /**
     * First copies module contents from data into fields, then builds tracking arrays and reports
     * for pageStatus: 0 page shown, 1 submit pressed, 2 order created, anything else creation
     * failed. Contents are matched by moduleCode, and a module without content is skipped.
     */
    fun handleModuleData(data: OrderModuleData?, pageStatus: Int) {
        if (data == null || data.moduleInfos == null || data.moduleInfos!!.isEmpty()) return

        for (i in data.moduleInfos!!.indices) {
            val info = data.moduleInfos?.get(i)
            if (info?.content != null) {
                val content = JsonUtils.fromJson(
                    info.content.toString(),
                    OrderModuleContentBean::class.java
                )
                when (info.moduleCode) {
                    //收货模块
                    "ordering_receiveModule" -> {
                        if (content?.contactInfo != null) {
                            contactInfo = content.contactInfo
                        }
                    }

                    //金额模块
                    "ordering_priceDetailModule" -> {
                        if (content?.priceDetailInfo != null) {
                            priceDetail = content.priceDetailInfo
                        }
                    }

                    //产品模块
                    "ordering_productModule" -> if (content?.productInfo != null) {
                        productInfo2 = content.productInfo
                    }

                    //支付模块
                    "ordering_paymentModule", "ordering_paymentTwoModule" -> if (content?.paymentInfo != null) {
                        paymentInfo = content.paymentInfo
                    }

                    //toast提示
                    "common_toast" -> {
                        toastInfo = content?.toastInfo
                    }

                    //参加超值好礼
                    "ordering_superValueItemModule" -> if (content?.superValueItemInfo != null) {
                        superValueItem = content.superValueItemInfo
                    }

                    //金额浮层
                    "ordering_priceDetailFloatLayerModule" -> if (pageStatus == 0) {
                        priceDetailFloatLayer =
                            content?.priceDetailFloatLayerInfo
                        dataCenter.getOrCreateLiveData(
                            OrderSubmitConfirmModuleV2.CONFIRM_DIALOG_DATA,
                            PriceDetailFloatLayerInfo::class.java
                        )
                            .postValue(priceDetailFloatLayer)
                    }
                }
            }
        }

        // Super-value entries use "pid|price" while product entries below use "pid:price"; pid "A"
        // with price 9.9 gives "A|9.9" and "A:9.9". A selected item of type 4 sets the super-value
        // name.
        val pidList = JSONArray()
        val pidPriceList = JSONArray()
        val servicePriceList = JSONArray()
        val serviceList = JSONArray()
        var superValueName: String? = null
        if (superValueItem?.superValueItemInfos?.isNotEmpty() == true) {
            for (l in superValueItem!!.superValueItemInfos!!.indices) {
                if (superValueItem?.superValueItemInfos?.get(l)?.superValueItemInfo?.superValueItemType == 4) {
                    val selectNum =
                        superValueItem?.superValueItemInfos?.get(l)?.selectNum
                    if (selectNum != null && superValueItem?.superValueItemInfos?.get(l)?.selectNum!! > 0) {
                        superValueName = "轮保"
                    }
                }
                val selectNum = superValueItem?.superValueItemInfos?.get(l)?.selectNum
                if (selectNum != null && superValueItem?.superValueItemInfos?.get(l)?.selectNum!! > 0) {
                    pidList.put(superValueItem?.superValueItemInfos?.get(l)?.superValueItemInfo?.productInfo?.pid)
                    pidPriceList.put(
                        superValueItem?.superValueItemInfos?.get(l)?.superValueItemInfo?.productInfo?.pid.toString() + "|" + superValueItem?.superValueItemInfos?.get(
                            l
                        )?.superValueItemInfo?.productInfo?.priceInfo?.takePrice.toString()
                    )
                }
            }
        }
        if (superValueItem?.services != null && superValueItem?.services!!.isNotEmpty()) {
            for (l in superValueItem!!.services!!.indices) {
                serviceList.put(superValueItem?.services?.get(l)?.pid)
                servicePriceList.put(
                    superValueItem?.services?.get(l)?.pid.toString() + "|" + superValueItem?.services?.get(l)?.priceInfo?.takePrice.toString()
                )
            }
        }
        // Only the default load also sets addressText and bindCouponChange; couponText and
        // integralText always take the shop id and distance.
        if (TextUtils.equals("default", changeSource)) {
            addressText = contactInfo?.deliveryInfo?.shopInfo?.shopId
            bindCouponChange = contactInfo?.deliveryInfo?.shopInfo?.distance
            couponText = contactInfo?.deliveryInfo?.shopInfo?.shopId
            integralText = contactInfo?.deliveryInfo?.shopInfo?.distance
        } else {
            couponText = contactInfo?.deliveryInfo?.shopInfo?.shopId
            integralText = contactInfo?.deliveryInfo?.shopInfo?.distance
        }
        if (findSelectedDeliveryType(contactInfo?.deliveryInfo?.deliveryTypes) == 0) {
            deliveryTime = contactInfo?.deliveryInfo?.addressInfo?.areaInfo?.province
            city2 = contactInfo?.deliveryInfo?.addressInfo?.areaInfo?.city
            district2 = contactInfo?.deliveryInfo?.addressInfo?.areaInfo?.district
        } else {
            deliveryTime = ""
            city2 = ""
        }
        // total sums the product counts and counting is the number of product lines: counts 2 and
        // 1 give total "3" and counting "2". The activity id and type come from the first product.
        var total = 0
        val productServiceList = JSONArray()
        val pidArray = JSONArray()
        val tagArray = JSONArray()
        var activityId: String? = null
        var activityType: String? = null
        if (productInfo2?.productInfos != null && productInfo2?.productInfos!!
                .isNotEmpty()
        ) {
            for (i in productInfo2?.productInfos!!.indices) {
                val productItemInfosBean = productInfo2?.productInfos?.get(i)

                val num = productItemInfosBean?.productNum
                total += num ?: 0
                if (i == 0) {
                    activityId = productItemInfosBean?.activityId
                    activityType = productItemInfosBean?.activityType
                }
                val pid1 = TextUtil.nullToEmpty(productItemInfosBean?.pid)
                if (!TextUtil.isBlankText(pid1)) {
                    pidArray.put(pid1)
                    pidPriceList.put(pid1 + ":" + productItemInfosBean?.priceInfo?.takePrice.toString())
                }
                val services = productItemInfosBean?.services
                if (services != null && services.isNotEmpty()) {
                    for (j in services.indices) {
                        val pid = TextUtil.nullToEmpty(services[j]?.pid)
                        if (!TextUtil.isBlankText(pid)) {
                            productServiceList.put(pid)
                            servicePriceList.put(pid + ":" + services[j]?.priceInfo?.takePrice.toString())
                        }
                    }
                }
            }
        }
        dataCenter.getOrCreateLiveData(
            OrderSubmitConfirmModuleV2.PIDLIST_DATA,
            JSONArray::class.java
        )
            .postValue(pidArray)

        if (productInfo2?.tagInfos != null && productInfo2?.tagInfos!!
                .isNotEmpty()
        ) {
            for (i in productInfo2?.tagInfos!!.indices) {
                tagArray.put(productInfo2?.tagInfos?.get(i)?.tagDesc)
            }
        }

        val list = ArrayList<String>()
        var tagRemark: String? = null
        // Only the first contact tag is used; positive tag types 1, 3 and 4 add a label, type 2
        // adds none.
        if (contactInfo?.tagInfos != null && contactInfo?.tagInfos!!.size > 0) {
            tagRemark = contactInfo?.tagInfos?.get(0)?.tagRemark
            if (contactInfo?.tagInfos?.get(0)?.tagType != null && contactInfo?.tagInfos!![0]?.tagType!!
                    .toInt() > 0
            ) {
                when (contactInfo?.tagInfos!![0]?.tagType?.toInt()) {
                    0 -> list.add("马上装")
                    1 -> list.add("次日达")
                    3 -> list.add("当日达")
                    4 -> list.add("预定")
                    2 -> {
                    }
                }
            }
        }
        val counting = if (productInfo2?.productInfos != null && productInfo2?.productInfos!!
                .isNotEmpty()
        ) productInfo2?.productInfos!!.size.toString() else "0"
        val totalPrice = TextUtil.formatStringNumber(priceDetail?.totalPriceInfo?.totalPrice)
        when (pageStatus) {

            //提交下单页
            1 -> {
                var trackPage: String? = ""
                when (productCategory) {
                    "Tires" -> trackPage =
                        "a1.b430.c483.submitPlaceOrderPage1401"

                    "LunGu" -> trackPage =
                        "a1.b642.c664.submitPlaceOrderPage2047"

                    "ChePing" -> trackPage =
                        "a1.b423.c216.submitPlaceOrderPage592"
                }
                OrderTrackReporter.trackPlaceOrderFull(
                    context as BaseRxActivity?,
                    "",
                    "",
                    "submitPlaceOrderPage",
                    productCategory,
                    superValueName,
                    addressText,
                    couponText,
                    TextUtil.tryParseDoubleSafe(integralText),
                    TextUtil.tryParseDoubleSafe(bindCouponChange),
                    deliveryTime,
                    city2,
                    serviceList,
                    pidList,
                    productServiceList,
                    pidArray,
                    tagArray,
                    pidPriceList,
                    servicePriceList,
                    tagRemark,
                    list,
                    trackPage,
                    counting,
                    orderPrice,
                    total.toString(),
                    activityType,
                    activityId
                )
            }
            //提交订单
            2 -> {
                var trackPage: String? = ""
                when (productCategory) {
                    "Tires" -> trackPage = "a1.b430.c380.orderSubmit"
                    "LunGu" -> trackPage =
                        "a1.b642.c665.orderSubmit"

                    "ChePing" -> trackPage =
                        "a1.b423.c216.orderSubmit599"
                }

                // The cart name follows the payment category: 1 and 2 have their own names,
                // anything else is empty.
                val cartNameTrack = when (paymentPostInfo?.paymentCategory) {
                    1 -> "在线支付"
                    2 -> "到店支付"
                    else -> ""
                }
                OrderTrackReporter.trackOrderSubmitWithDistance(
                    bizType,
                    getOrderTypeName(),
                    orderSource, pageSource,
                    couponCode2,
                    couponText,
                    couponCode,
                    cartNameTrack,
                    trackPage,
                    TextUtil.tryParseDoubleSafe(integralText)
                )
            }
            //显示下单页
            0 -> {
                // In the show state, a shop order without a shop id also sends the without-shop
                // tracking.
                if (findSelectedDeliveryType(contactInfo?.deliveryInfo?.deliveryTypes) == 1) {
                    if (TextUtils.isEmpty(contactInfo?.deliveryInfo?.shopInfo?.shopId)) {
                        var trackPage: String? = ""
                        when (productCategory) {
                            "Tires" -> trackPage =
                                "a1.b430.c483.checkoutWithoutShop1402"

                            "LunGu" -> trackPage =
                                "a1.b642.c664.checkoutWithoutShop2018"

                            "ChePing" -> trackPage =
                                "a1.b423.c216.checkoutWithoutShop603"
                        }
                        OrderTrackReporter.trackCheckoutWithoutShopServices(
                            context,
                            pidArray,
                            productCategory,
                            activityId,
                            productServiceList,
                            trackPage
                        )
                    }
                }
                var trackPage: String? = ""
                var cartSource = ""
                when (productCategory) {
                    "Tires" -> {
                        cartSource = "a1.b430.c483.showPlaceOrderPage1400"
                        // closeOnError is still true while the first load is handled, so only the
                        // first Tires show carries the "first" tag.
                        if (closeOnError) trackPage = "first"
                    }

                    "LunGu" -> {
                        cartSource = "a1.b642.c664.showPlaceOrderPage2020"
                        trackPage = ""
                    }

                    "ChePing" -> {
                        cartSource = "a1.b423.c216.showPlaceOrderPage600"
                        trackPage = ""
                    }
                }
                OrderTrackReporter.trackPlaceOrderFull(
                    context as BaseRxActivity?,
                    trackPage,
                    "",
                    "showPlaceOrderPage",
                    productCategory,
                    superValueName,
                    addressText,
                    couponText,
                    TextUtil.tryParseDoubleSafe(integralText),
                    TextUtil.tryParseDoubleSafe(bindCouponChange),
                    deliveryTime,
                    city2,
                    serviceList,
                    pidList,
                    productServiceList,
                    pidArray,
                    tagArray,
                    pidPriceList,
                    servicePriceList,
                    tagRemark,
                    list,
                    cartSource,
                    counting,
                    totalPrice,
                    total.toString(),
                    activityType,
                    activityId
                )
            }
            //下单失败
            else -> {
                OrderTrackReporter.trackPlaceOrderKeyNode(
                    context,
                    getOrderTypeName(),
                    "下单失败",
                    couponId,
                    addressText,
                    couponText,
                    TextUtil.tryParseDoubleSafe(integralText),
                    TextUtil.tryParseDoubleSafe(bindCouponChange),
                    deliveryTime,
                    city2,
                    district2,
                    serviceList,
                    pidList,
                    productServiceList,
                    pidArray,
                    tagArray,
                    pidPriceList,
                    servicePriceList,
                    pageSource
                )
            }
        }
    }

    fun getShrinkInfo(): ShrinkInfoData? = shrinkInfo

    /**
     * For Tires only, sends the current order state to the marketing manager's float scene. The
     * proof id goes only with a coupon-change operation, and notUseCoupon is true unless the
     * discount says to use coupons. Every productItems line becomes one product inside a single
     * tireMain package.
     */
    fun startTireScene() {
        if (productCategory == "Tires") {
            val tradeSubmitInfo = SceneTradeSubmitInfo()
            if (operationType == OPERATION_COUPON_CHANGED && discountInfoParam?.chosenProofId != null && discountInfoParam?.chosenProofId?.isNotBlank() == true) {
                tradeSubmitInfo.proofId = discountInfoParam?.chosenProofId
            }
            tradeSubmitInfo.notUseCoupon = !(discountInfoParam?.isUseCoupon ?: false)
            tradeSubmitInfo.shopId = deliveryInfoParam?.shopInfoParam?.shopId.orEmpty()
            tradeSubmitInfo.orderChannel = "8手机"
            tradeSubmitInfo.orderPayMethod = paymentPostInfo?.paymentCategory
            tradeSubmitInfo.shopDistance =
                TextUtil.formatDistance(CarTextUtils.parseDoubleSafe(contactInfo?.deliveryInfo?.shopInfo?.distance))
            tradeSubmitInfo.deliveryType = deliveryInfoParam?.deliveryType
            tradeSubmitInfo.isGroupBuyOrder = groupId?.isBlank() == false
            val itemInfos: MutableList<SceneItemInfo> = ArrayList()
            val productInfos: MutableList<SceneProductInfo> = ArrayList()
            for (bean in productItems.orEmpty()) {
                val productInfo = SceneProductInfo()
                productInfo.pid = bean.pid
                productInfo.activityId = bean.activityId
                productInfo.num = bean.productNum
                productInfo.activityType = bean.activityType
                productInfo.productType = (bean.productType)
                productInfos.add(productInfo)
            }
            val itemInfoSuper = SceneItemInfo()
            itemInfoSuper.packageType = "tireMain"
            itemInfoSuper.productInfos = (productInfos)
            itemInfos.add(itemInfoSuper)
            tradeSubmitInfo.itemInfos = (itemInfos)
            sceneMarketingManager?.startFloatScene(
                tradeSubmitInfo,
                60
            )
        }
    }

    /**
     * 显示无货弹窗
     */
    fun showOutOfStockDialog(message: String) {
        // Confirm creates the order again through submitOrder; cancel closes the keep dialog and
        // finishes the page.
        outOfStockDialog?.dismiss()
        ElementTracker.reportShowElementPids(
            "outStock_Pop",
            "a1.b423.c1335.showElement",
            exposeParams
        )
        val dialog = ExplainSingleDialog.Builder(context, R.layout.explain_dialog_comment)
            .setContent(message).setButtonsVisible(true, true)
            .setCancelAndConfirmText("取消", "仍然购买")
            .apply {
                setDialogCallback(object : ExplainSingleDialog.DialogCallback {
                    override fun onDialogConfirm(o: Any?, aType: String?, aRid: String?) {
                        ElementTracker.reportClickElementTrack(
                            "outStock_Pop",
                            "a1.b423.c1335.clickElement",
                            "仍然购买"
                        )
                        submitOrder()
                        outOfStockDialog?.dismiss()
                    }

                    override fun onDialogAction(o: Any?, aRid: String?) {}
                    override fun onCancel() {
                        ElementTracker.reportClickElementTrack(
                            "outStock_Pop",
                            "a1.b423.c1335.clickElement",
                            "取消"
                        )
                        bindCouponProofIdSecondary?.dismiss()
                        activity?.finish()
                    }
                })
            }.build()
        outOfStockDialog = dialog
        outOfStockDialog?.show()
    }

    /**
     * 收集超值购优惠商品
     */
    fun collectSuperValueProducts(collectScene: Int) {
        //商品
        if (productItems == null) {
            productItems = mutableListOf()
        }
        // Appends super-value lines to productItems, which buildProductItems is expected to have
        // rebuilt first. Scene 1 first applies chePinAddData's count to the item at its position.
        // Under changeSuper, type-4 items send the alternative at selectedProductIndex with count
        // 0 when the list is long enough; other items go in only with selectNum above 0. Example:
        // items [A 0, B 2] add one line for B with count 2.
        if (superValueInfo?.superValueItemInfos.orEmpty().isNotEmpty()) {
            for (index in 0 until superValueInfo?.superValueItemInfos.orEmpty().size) {
                val productItem = ProductItemInfosBean()
                if (collectScene == 1) {
                    if (chePinAddData?.position == index) {
                        superValueInfo?.superValueItemInfos?.get(index)?.selectNum =
                            chePinAddData?.selectCount

                    }
                }

                //加价购商品
                if (superValueInfo?.superValueItemInfos?.get(index)?.superValueItemInfo?.superValueItemType == 4 && TextUtils.equals(
                        changeSource,
                        "changeSuper"
                    )
                ) {
                    if (selectedProductIndex != null &&
                        superValueInfo?.superValueItemInfos?.get(
                            index
                        )?.superValueItemList?.size!! > selectedProductIndex!!
                    ) {
                        val pid =
                            superValueInfo?.superValueItemInfos?.get(index)?.superValueItemList?.get(
                                selectedProductIndex!!
                            )?.productInfo?.pid

                        productItem.pid = pid
                        productItem.productNum = 0
                        productItem.productType = 4
                        productItem.activityId =
                            superValueInfo?.superValueItemInfos?.get(index)?.superValueItemList?.get(
                                selectedProductIndex!!
                            )?.productInfo?.activityId
                        val extraInfo = ProductPostExtraInfoBean()
                        extraInfo.superValueItemType = 4
                        productItem.extraInfo = extraInfo
                        productItems?.add(productItem)
                    }
                }
                //超惠购商品
                else if (superValueInfo?.superValueItemInfos?.get(index)?.selectNum!! > 0) {
                    val pid =
                        superValueInfo?.superValueItemInfos?.get(index)?.superValueItemInfo?.productInfo?.pid
                    productItem.pid = pid
                    productItem.productNum = superValueInfo?.superValueItemInfos?.get(index)?.selectNum
                    productItem.productType = 4
                    productItem.activityId =
                        superValueInfo?.superValueItemInfos?.get(index)?.superValueItemInfo?.productInfo?.activityId
                    val extraInfo = ProductPostExtraInfoBean()
                    extraInfo.superValueItemType =
                        superValueInfo?.superValueItemInfos?.get(index)?.superValueItemInfo?.superValueItemType
                    productItem.extraInfo = extraInfo
                    productItems?.add(productItem)
                }
            }
        }
        if (orderModulePostData == null) {
            orderModulePostData = OrderModulePostData()
        }
        orderModulePostData?.productInfoParam = productItems
    }

    /**
     * Builds the cashier's product list and opens the cashier before the order exists. Prices go
     * through yuanToFen, and products, their services, selected super-value items and super-value
     * services are all included. The cashier gets the total from couponCode3 and, with
     * installments enabled, installmentCount; its pay action returns through clickPay.
     */
    fun buildPayRequest() {
        // The guard is cleared because the create call has not run yet; clickPay will start it.
        isShrinkExpanded = false
        if (productInfo?.productInfos?.isEmpty() == true) {
            PlaceOrderReporter.logOrderError(
                "模块化提单:" + (productCategory ?: ""), "没有商品信息", ""
            )
            return
        }
        val productInfoEntities = ArrayList<ProductInfoEntity>()
        for (i in productInfo?.productInfos!!.indices) {
            val productInfo = productInfo?.productInfos?.get(i)
            if (productInfo != null) {
                productInfoEntities.add(
                    ProductInfoEntity(
                        productInfo.pid,
                        TextUtil.yuanToFen(productInfo.priceInfo?.takePrice),
                        productInfo.productNum!!, productInfo.activityId
                    )
                )
                productInfo.services?.let { services ->
                    if (services.isNotEmpty()) {
                        for (j in 0 until services.size) {
                            val productInfo = productInfo.services?.get(j)
                            if (productInfo != null) {
                                productInfoEntities.add(
                                    ProductInfoEntity(
                                        productInfo.pid,
                                        TextUtil.yuanToFen(productInfo.priceInfo?.takePrice),
                                        productInfo.productNum!!, productInfo.activityId
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }

        superValueInfo?.let { probeSuperValueInfo ->
            probeSuperValueInfo.superValueItemInfos?.let { list ->
                if (list.isNotEmpty()) {
                    for (i in list.indices) {
                        val info = probeSuperValueInfo.superValueItemInfos?.get(i)
                        if (info != null) {
                            val selectNum = info.selectNum!!
                            if (selectNum > 0) {
                                val superValueItemInfo = info.superValueItemInfo
                                productInfoEntities.add(
                                    ProductInfoEntity(
                                        superValueItemInfo?.productInfo?.pid,
                                        TextUtil.yuanToFen(superValueItemInfo?.productInfo?.priceInfo?.takePrice),
                                        selectNum, superValueItemInfo?.productInfo?.activityId
                                    )
                                )
                            }
                        }
                    }
                }
            }
            probeSuperValueInfo.services?.let { services ->
                if (services.isNotEmpty()) {
                    for (i in services.indices) {
                        val info = probeSuperValueInfo.services?.get(i)
                        if (info != null) {
                            productInfoEntities.add(
                                ProductInfoEntity(
                                    info.pid,
                                    TextUtil.yuanToFen(info.priceInfo?.takePrice),
                                    info.productNum!!, info.activityId
                                )
                            )
                        }
                    }
                }
            }
        }
        if (java.lang.Boolean.TRUE == installmentEnabled) {
            callbackListener = CashierHelper(
                getOrderTypeName(),
                TextUtil.yuanToFen(couponCode3),
                productInfoEntities, installmentCount!!.toString(), null, null
            )
        } else {
            callbackListener = CashierHelper(
                getOrderTypeName(),
                TextUtil.yuanToFen(couponCode3),
                productInfoEntities, null, null, null
            )
        }
        // The page itself is the cashier's callback, so the cashier's pay request comes back to
        // clickPay.
        callbackListener!!.setCashierCallback(this)
        callbackListener!!.show(getActivity())
    }

    /**
     * Opens the pay-confirm page for the order id in message.obj and finishes this page. hasStages
     * is true only for online payment (category 1) with more than 0 installments: category 1 with
     * 3 sends hasStages true and stages 3.
     */
    fun openPayOrderConfirm(message: Message) {
        bindCouponProofIdSecondary?.dismiss()
        val intent = Intent()
        intent.setClass(getContext(), PayOrderConfirm::class.java)
        intent.putExtra("OrderID", message.obj as String)
        val stages = paymentPostInfo?.installmentNum ?: 0
        intent.putExtra(
            "hasStages",
            if (stages > 0) paymentPostInfo?.paymentCategory == 1 else false
        )
        intent.putExtra("stages", stages)
        intent.putExtra("orderInfoType", getOrderTypeName())
        intent.putExtra("pageReferSoure", "orderConfirm")
        context.startActivity(intent)
        getActivity().finish()
    }

    fun offsetCurrentTime(time: Long, unit: TimeUtil.TimeUnits?): Long {
        return TimeUtil.offsetTime(System.currentTimeMillis(), time, unit)
    }

    /**
     * A JS request to open the invoice page calls openInvoice whatever the message holds.
     */
    fun observeInvoicePageMessage() {
        JSMessageManager.getInstance().observe(
            this,
            "createOrderOpenInvoicePage"
        ) { _ -> openInvoice() }
    }

    //联系人页 返回值回调
    fun onContactUserChanged(data: Intent?) {
        // Null data only logs; otherwise the page reloads through changeContanctUser with the
        // returned address.
        if (data == null) {
            PlaceOrderReporter.logOrderInfo(
                "模块化提单:" + (productCategory ?: ""),
                "没有获取到切换的联系人信息", ""
            )
            return
        }
        changeSource = "changeContanctUser"
        address = data.getSerializableExtra("address") as Address?
        submitOrder2()
    }

    /**
     * Address page result: null data only logs; otherwise the page reloads through changeAddress
     * with the address extra.
     */
    fun onAddressChanged(data: Intent?) {
        if (data == null) {
            PlaceOrderReporter.logOrderInfo(
                "模块化提单:" + (productCategory ?: ""),
                "没有获取到需要更新的地址信息", ""
            )
            return
        }
        changeSource = "changeAddress"
        address = data.getSerializableExtra("address") as Address?
        submitOrder2()
    }

    fun getTotalPrice(): String? {
        return couponCode2
    }

    fun getOrderInfoType(): String? {
        return city2
    }

    /** The product category of the order ("Tires", "ChePing", ...), as the shop chooser takes it. */
    fun getProductCategory(): String? {
        return productCategory
    }

    override fun onCreateView(parent: ViewGroup?): View {
        return LayoutInflater.from(getContext()).inflate(
            R.layout.layout_order_submit_module_page,
            parent,
            false
        )
    }

    /**
     * Opens the shop picker with request code RESULT_CODE_SHOP, passing the contact, the current
     * shop, a service type for the category and the product data.
     */
    fun navigateToSelectShop() {
        val siteShopIntent = Intent()
        val bundle = Bundle()
        val stringArrayList = ArrayList<String?>()
        var mobile: String? = null
        var consignee: String? = null
        if (contactInfo != null && contactInfo!!.consigneeInfo != null) {
            consignee = contactInfo!!.consigneeInfo?.userName
            mobile = contactInfo!!.consigneeInfo?.userTel
        }
        //店内
        bundle.putInt("whichStoreList", 1)
        bundle.putString("pageSourceAB", "modularSubmitOrder")
        bundle.putString("source", FilterRouterAtivityEnums.placeOrder.format)
        bundle.putInt("intoTypeIndex", 0)
        // ShowType comes from resolveDeliveryMode.
        bundle.putInt("ShowType", resolveDeliveryMode())
        var bookShopId: String? = ""
        var bookShopName: String? = ""
        if (contactInfo != null && contactInfo!!.deliveryInfo != null) {
            if (contactInfo!!.deliveryInfo?.shopInfo != null) {
                bookShopId = contactInfo!!.deliveryInfo?.shopInfo?.shopId
                bookShopName = contactInfo!!.deliveryInfo?.shopInfo?.shopName
            } else {
                bookShopId = ""
                bookShopName = ""
            }
        }
        if (TextUtils.isEmpty(bookShopId)) {
            bookShopId = ""
            bundle.putString("shopId", bookShopId)
        } else {
            bundle.putString("shopId", bookShopId)
        }
        val serviceType: Int
        serviceType = when (productCategory) {
            "ChePing" -> 78
            "Tires" -> 1
            "LunGu" -> 10
            else -> 1
        }
        bundle.putInt("serviceType", serviceType)
        bundle.putString("addressType", "more")
        // Products maps each product pid to the orderNum of the goodsList entry at the same index,
        // so goodsList must line up with productInfo. Service pids that do not contain FU-SILUN
        // are joined with ';', so S1 and S2 give "S1;S2".
        if (productInfo != null && productInfo!!.productInfos != null && !productInfo!!.productInfos!!.isEmpty()) {
            val pids = StringBuilder()
            val jsonObject = JSONObject()
            stringArrayList?.clear()
            var i = 0
            val size = productInfo!!.productInfos!!.size
            while (i < size) {
                if (productInfo!!.productInfos!![i].pid != null) {
                    stringArrayList.add(productInfo!!.productInfos!![i].pid)
                }
                jsonObject.put(
                    productInfo!!.productInfos!![i].pid, TextUtil.parseIntegerSafe(
                        goodsList!![i].orderNum
                    )
                )
                if (productInfo!!.productInfos!![i]?.services != null && !productInfo!!.productInfos!![i].services!!.isEmpty()) {
                    for (j in productInfo!!.productInfos!![i].services!!.indices) {
                        val serviceListBean = productInfo!!.productInfos!![i].services!![j]
                        if (!TextUtils.isEmpty(serviceListBean?.pid)) {
                            if (!serviceListBean.pid!!.contains("FU-SILUN")) {
                                if (TextUtils.isEmpty(pids.toString())) {
                                    pids.append(serviceListBean.pid)
                                } else {
                                    pids.append(';').append(serviceListBean.pid)
                                }
                            }
                        }
                    }
                }
                i++
            }
            if (superValueInfo?.superValueItemInfos != null) {
                for (i in superValueInfo?.superValueItemInfos!!.indices) {
                    val itemInfosBean = superValueInfo?.superValueItemInfos?.get(i)
                    if (itemInfosBean != null &&
                        itemInfosBean.selectNum!!.toInt() > 0
                    ) {
                        val itemInfoBean = itemInfosBean.superValueItemInfo
                        // Selected super-value items: type 0 goes out as SiLunProduct, type 5
                        // joins pids, and every other type (or none) goes into Products with its
                        // selectNum.
                        if (itemInfoBean?.superValueItemType == null || itemInfoBean.superValueItemType!!.toInt() != 0) {
                            if (itemInfoBean?.superValueItemType == null ||
                                itemInfoBean.superValueItemType!!.toInt() != 4
                            ) {
                                if (itemInfoBean?.superValueItemType == null || itemInfoBean.superValueItemType!!.toInt() != 5) {
                                    jsonObject.put(
                                        itemInfosBean.superValueItemInfo?.productInfo?.pid,
                                        itemInfosBean.selectNum
                                    )
                                } else {
                                    if (TextUtils.isEmpty(pids.toString())) {
                                        pids.append(itemInfosBean.superValueItemInfo?.productInfo?.pid)
                                    } else {
                                        pids.append(';')
                                            .append(itemInfosBean.superValueItemInfo?.productInfo?.pid)
                                    }
                                }
                            } else {
                                jsonObject.put(
                                    itemInfosBean.superValueItemInfo?.productInfo?.pid,
                                    itemInfosBean.selectNum
                                )
                            }
                        } else {
                            bundle.putString(
                                "SiLunProduct",
                                itemInfosBean.superValueItemInfo?.productInfo?.pid
                            )
                        }
                        // 组合商品中 productType 为 2 的子商品也加入 pids
                        itemInfosBean.superValueItemInfo?.productInfo?.productExtraInfo?.packages?.let {
                            if (it.isNotEmpty()) {
                                itemInfosBean.superValueItemInfo?.productInfo?.productExtraInfo?.packages?.forEach { packagesBean ->
                                    if (packagesBean?.productInfos?.isNotEmpty() == true) {
                                        for (k in packagesBean.productInfos!!.indices) {
                                            if (packagesBean.productInfos!![k]?.productType == 2) {
                                                if (TextUtils.isEmpty(pids.toString())) {
                                                    pids.append(packagesBean.productInfos!![k]?.pid)
                                                } else {
                                                    pids.append(';')
                                                        .append(packagesBean.productInfos!![k]?.pid)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(pids.toString())) {
                bundle.putString("pids", "" + pids)
            }
            bundle.putString("Products", jsonObject.toString())
            bundle.putSerializable("goodsInfo", goodsList as Serializable?)
            bundle.putStringArrayList("stringServicesList", stringArrayList)
        }
        if (!TextUtils.isEmpty(productInfo?.productInfos?.firstOrNull()?.activityId)) {
            bundle.putString("activityId", productInfo?.productInfos?.firstOrNull()?.activityId)
        }

        // An Order object carries the contact, payment category and shop name to the picker.
        val order = Order()
        order.azf = "0.0"
        order.consignee = consignee
        order.tel = mobile
        order.payType = pageMode?.toString()
        order.shopName = bookShopName
        order.priceTotal = null
        order.goodsInfo = bindGoodsCheck
        bundle.putSerializable("order", order)
        bundle.putString("type", "到店")
        bundle.putString("orderType", productCategory)
        bundle.putString("OrderConfirmUI", "OrderConfirmUI")
        bundle.putInt("turnType", 1)
        siteShopIntent.putExtras(bundle)
        ActivityAnimUtil.setPendingAnim(
            R.anim.push_left_in, R.anim.push_left_out
        )

        Router2.fromUrl(FilterRouterAtivityEnums.selectShop.format)
            .withExtras(siteShopIntent.extras)
            .withRequestCode(OrderSubmitAddressModule.RESULT_CODE_SHOP).startActivity(context as BaseRxActivity)
    }

    /**
     * Posts fatigue info to the report endpoint and ignores the answer. Type 1 (after order
     * creation) attaches fatiguePids, while type 0 (retain popup) sends the info as it is.
     */
    fun updateFatigueInfo(fatigueInfo: KeepFatigueData?, type: Int) {
        // Only type 1 reports carry the selected pids.
        if (fatigueInfo != null && type == 1) {
            val info = FatigueExtraInfo()
            info.pids = fatiguePids
            fatigueInfo.fatigueExtraInfo = info
        }
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val json: String = JsonUtil.GsonString(fatigueInfo)
        val body = RequestBody.create(mediaType, json)
        RetrofitManager.getInstance(18).createService(OrderInfoAllLoadService::class.java).getReportFatigue(body)
            .subscribeOn(RxSchedulers.io()).compose(BaseObserverSchedulers.applySchedulers(context))
            .subscribe(object : BaseObserver<okhttp3.ResponseBody>() {
                override fun onResponse(isSuccess: Boolean, response: okhttp3.ResponseBody?) {}
            })
    }

    override fun onChainFailed(success: Boolean) {}

    override fun onDismiss() {}
}
