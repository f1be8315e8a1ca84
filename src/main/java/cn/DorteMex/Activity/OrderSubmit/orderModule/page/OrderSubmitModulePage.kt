package cn.DorteMex.Activity.OrderSubmit.orderModule.page

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import b4.OrderActionListener
import b4.OrderInfoConfirmListener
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
import com.dortemex.ab.ABTuhuManager
import com.dortemex.ui.component.core.BasePage
import com.dortemex.ui.component.core.ConfigCategoryItems
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.bean.ModuleChainInfo
import lg.CustomerServiceHandler
import org.json.JSONObject
import vv.CashierHelper
import dornerio.CashierCallback

class OrderSubmitModulePage : BasePage, ConfigCategoryItems, OrderActionListener,
    CashierCallback {
    private var orderSource: String? = null
    private var bizType: String? = null
    private var provinceId: String? = null
    private var province: String? = null
    private var city: String? = null
    private var district: String? = null
    private var addressText: String? = null
    private var shopId: String? = null
    private var productCategory: String? = null
    private var changeSource: String = "default"
    private var favourableRate: String? = null
    private var orderPrice: String? = null
    private var groupId: String? = null
    private var businessChannel: String? = null
    private var integralText: String? = null
    private var couponText: String? = null
    private var deliveryTime: String? = null
    private var pageSource: String? = null
    private var businessScene: String? = null
    private var orderChannel: String? = null
    private var payResultCode: String? = null
    private var couponId: String? = null
    private var couponCode: String? = null
    private var bindCoupon: String? = null
    private var bindBottomTips: String? = null
    private var bindPaymentInfo: String? = null
    private var bindCouponChange: String? = null
    private var bindWorkNo: String? = null
    private var bindSuperValueItem: String? = null

    // 以数值解析，大于 0 时先发起支付
    private var couponCode3: String? = null
    private var bindContactInfo: String? = null
    private var locationAreaId: String? = null
    private var receivedCouponCode: String? = null

    private var closeOnError = true
    private var isShrinkExpanded = false
    private var hasPayMethods = false
    private var useIntegral = false
    private var awaitingPayment = false
    private var addressChanged = false
    private var isChangeAddressTitle = false
    private var hasRequestFatigueSupplement = false
    private var showAgain = false
    /**
     * Read once when the page is created. A group change during the page's lifetime is not picked
     * up.
     */
    private var moduleRequestEnabled: Boolean = ABTuhuManager.getInstance()
        .isInGroup(ABTestCode.OrderSubmitModuleRequest)

    private var installmentEnabled: Boolean? = null
    private var isNewStyle: Boolean? = null
    private var canSubmit: Boolean? = null

    private var currentShopStatus: Int? = null
    private var retainButtonPosition: Int? = null
    /**
     * Starts at 0 rather than null, unlike the other Int? fields here.
     */
    private var bindCouponProofId: Int? = 0
    /**
     * Starts as the shop-delivery mode. onPaymentInfoChanged later overwrites it with the selected
     * payment category.
     */
    private var pageMode: Int? = OPERATION_SHOP_DELIVERY
    private var bindProductInfo: Int? = null
    private var bindIntegralUseSecondary: Int? = null
    private var bindServiceType: Int? = null

    private var labelList: List<LabelBean>? = null
    private var goodsList: List<GoodsInfo>? = null
    private var bindGoodsCheck: List<GoodsInfo>? = null
    private var productItems: List<ProductItemInfosBean>? = null
    private var moduleConfigs: MutableList<ModuleConfig> = ArrayList()
    private var waitingList: MutableList<String> = ArrayList()

    private var callbackListener: CashierHelper? = null
    private var moduleChainInfo: ModuleChainInfo? = null
    private var productInfoBean: ProductInfoBean? = null
    private var productInfo: ProductInfoBean? = null
    private var loadingDialog: Dialog? = null
    private var confirmDialog: Dialog? = null
    private var couponDialog: Dialog? = null
    private var contactInfo: ContactInfoBean? = null
    private var defaultContactInfo: ContactInfoBean? = null
    private var priceDetailFloatLayer: PriceDetailFloatLayerInfo? = null
    private var chePinAddData: ChePinAddData? = null
    lateinit var recyclerView: RecyclerView
    private var couponChangeBean: CouponChangeBean? = null
    private var listPopupWindow: OrderSubmitListPopupWindow? = null
    private var tireShopService: TireShopService? = null
    private var toastInfo: ToastInfo? = null
    private var payments: PaymentsBean? = null
    private var retainPopupInfo: RetainPopupInfoData? = null
    private var address: Address? = null
    private var lastAddress: Address? = null
    private var selectedShop: Shop? = null
    private var progressHelper: LoadTimeObserver? = null
    private var priviRa: PriviRaDetailModel? = null
    private var sceneMarketingManager: SceneMarketingManager? = null
    private var messageHandler: CustomerServiceHandler? = null
    private var orderModuleData: OrderModuleData? = null
    private var superValueItem: SuperValueItemInfoBean? = null
    private var superValueInfo: SuperValueItemInfoBean? = null
    private var serviceInsurance: ServiceInsuranceParentInfo? = null
    private var paymentInfoParent: PaymentInfoParentBean? = null
    private var priceDetailInfo: PriceDetailInfoBean? = null
    private var orderModulePostData: OrderModulePostData? = null
    private var deliveryInfoParam: DeliveryInfoParamPostBean? = null
    private var shopPostData: ShopPostData? = null
    private var areaInfo: AreaInfoBean? = null
    private var vehicleData: VehicleData? = null
    private var location: LocationInfoBean? = null
    private var confirmParam: OrderConfirmInfoParamBean? = null
    private var discountInfoParam: DiscountInfoParamBean? = null
    private var paymentPostInfo: PaymentPostInfoBean? = null
    private var orderModuleConfirmPostData: OrderModuleConfirmPostData? = null
    private var shrinkInfo: ShrinkInfoData? = null
    private var invoiceData: OrderInfoInvoiceData? = null
    private var deliveryCallback: OrderInfoConfirmListener? = null
    private var fragmentManager: FragmentManager? = null

    companion object {
        val TAG: String = OrderSubmitModulePage::class.java.simpleName
        /**
         * The keys are prefixed with the class simple name so they stay distinct from other extras
         * in a shared Bundle.
         */
        val ORDER_TYPE_KEY = "${TAG}_orderType"
        val ORDER_FRAGMENT_MANAGER_KEY = "${TAG}_orderFragmentManager"
        const val PAGE_TAG: String = "orderSubmitModule_invoice"

        private const val MSG_UPDATE_SHOP = 116
        private const val OPERATION_SHOP_DELIVERY = 1
        private const val OPERATION_ADDRESS_DELIVERY = 2
        private const val OPERATION_ADDRESS_PICKUP = 3
        private const val OPERATION_SHOP_PICKUP = 4
        private const val OPERATION_SUPER_VALUE = 5
        private const val OPERATION_COUPON_CHANGED = 8
        private const val OPERATION_PAY_WAY_CHANGED = 13
    }

    public constructor(
        fragment: Fragment?,
        initData: Bundle?,
        mListener: OrderInfoConfirmListener?,
        fragmentManager: FragmentManager
    ) : super(fragment, initData) {
        // Scene marketing is initialised before the listener and fragment manager are stored, so
        // the setup cannot rely on either of them.
        initSceneMarketing()
        deliveryCallback = mListener
        this.fragmentManager = fragmentManager
    }

    private fun onDeliveryTimeChanged(time: String?) {
        deliveryTime = time
    }

    // 取出选中的付款方式，写入提交数据
    private fun onPaymentInfoChanged(bean: PaymentInfoParentBean?) {
        if (paymentPostInfo == null) {
            paymentPostInfo = PaymentPostInfoBean()
        }
        // A null or empty payment list leaves paymentPostInfo unchanged. It is still attached to
        // orderModulePostData below, so an empty PaymentPostInfoBean may be sent.
        if (!(bean?.paymentInfo?.payments).isNullOrEmpty()) {
            val size = bean?.paymentInfo?.payments!!.size
            // The loop does not stop at the first match. If several payments are marked selected,
            // the last one wins for both paymentCategory and pageMode.
            for (i in 0 until size) {
                val payment = bean?.paymentInfo?.payments?.get(i)
                if (payment?.isSelected == true) {
                    paymentPostInfo?.paymentCategory = payment?.paymentCategory
                    // pageMode takes the raw payment category, and the pay-first check compares it
                    // with 1. Category values therefore share one range with the OPERATION_*
                    // constants.
                    pageMode = payment?.paymentCategory
                }
            }
        }
        // orderModulePostData is created here when missing. The coupon and integral handlers only
        // write through ?., so their changes are dropped until this method or some other code has
        // created it.
        if (orderModulePostData == null) {
            orderModulePostData = OrderModulePostData()
        }
        orderModulePostData?.paymentInfo = paymentPostInfo
    }

    private fun onSuperValueItemChanged(bean: SuperValueItemInfoBean?) {
        superValueItem = bean
        // The product items are rebuilt first, so collectSuperValueProducts works from the list
        // that includes the new super-value item.
        buildProductItems()
        collectSuperValueProducts(0)
    }

    private fun onContactInfoChanged(bean: ContactInfoBean?) {
        contactInfo = bean
        updateDeliveryParam()
    }

    private fun onBottomTipsChanged(info: BottomTipsInfo?) {
        showCouponTipsFloat(info)
    }

    private fun onCouponChosen(proofId: String?) {
        if (discountInfoParam == null) {
            discountInfoParam = DiscountInfoParamBean()
        }
        // Choosing any proof id, including null, turns useCoupon on. No path in this method sets
        // it back to false.
        discountInfoParam?.useCoupon = true
        discountInfoParam?.chosenProofId = proofId
        bindCouponChange = proofId
        if (confirmParam == null) {
            confirmParam = OrderConfirmInfoParamBean()
        }
        confirmParam?.discountInfoParam = discountInfoParam
        // Nothing is stored here when orderModulePostData is null. The choice still lives in
        // discountInfoParam and confirmParam, and is picked up the next time confirmParam is
        // attached.
        orderModulePostData?.orderConfirmInfoParam = confirmParam
    }

    private fun updateChosenCoupon(proofId: String?) {
        if (discountInfoParam == null) {
            discountInfoParam = DiscountInfoParamBean()
        }
        discountInfoParam?.useCoupon = true
        discountInfoParam?.chosenProofId = proofId
        bindCouponChange = proofId
        if (confirmParam == null) {
            confirmParam = OrderConfirmInfoParamBean()
        }
        confirmParam?.discountInfoParam = discountInfoParam
        orderModulePostData?.orderConfirmInfoParam = confirmParam
    }

    private fun onUseIntegralChanged(use: Boolean?) {
        if (discountInfoParam == null) {
            discountInfoParam = DiscountInfoParamBean()
        }
        // A null argument is written as is and overwrites any earlier true or false.
        discountInfoParam?.useIntegral = use
        if (confirmParam == null) {
            confirmParam = OrderConfirmInfoParamBean()
        }
        confirmParam?.discountInfoParam = discountInfoParam
        orderModulePostData?.orderConfirmInfoParam = confirmParam
    }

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

    private fun onProductInfoChanged(bean: ProductInfoBean?) {
        productInfoBean = bean
        rebuildGoodsList()
    }

    private fun onAddressChanged(address: Address?) {
        // A null address is ignored, so changeSource keeps its previous value and no request is
        // sent.
        if (address != null) {
            // changeSource tags the next submitOrder2() request with its trigger. It starts as
            // "default" and is overwritten by each change handler, never reset.
            changeSource = "changeAddress"
            this.address = address
            submitOrder2()
        }
    }

    private fun onConfirmPayClick(clicked: Boolean?) {
        // 校验通过后只处理第一次点击
        if (checkSubmitInfo() && !isShrinkExpanded) {
            isShrinkExpanded = true
            // The module data is processed with mode 1 before choosing between the payment path
            // and the plain submit. Both paths therefore see the same prepared data.
            handleModuleData(orderModuleData, 1)
            if (hasPayMethods) {
                // Payment is requested before order submission only when the selected payment
                // category is 1 and couponCode3 parses to a number above zero. Any other case,
                // including a null or unparsable value, falls through to submitOrder() with
                // awaitingPayment cleared.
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

    private fun onRepeatSubmit(clicked: Boolean?) {
        // Same guard and branching as onConfirmPayClick. Both entry points set isShrinkExpanded,
        // so whichever passes first blocks the other as well.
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
        var addressId = ""
        if (result != null) {
            // Defaults to -1 when the JSON lacks requestCode or cannot be parsed. onActivityResult
            // is still called in that case, with an Address whose id stays empty.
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
            // The address is stored under the key "address" as a Serializable, so the result
            // handler must read it with that key.
            bundle.putSerializable("address", address)
            intent.putExtras(bundle)
            // -1 is Activity.RESULT_OK, so this reply is handled as a successful result from the
            // address page.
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

    private fun onChePinAdded(data: ChePinAddData?) {
        chePinAddData = data
        // The added product data is stored before submitOrder2() so the request triggered here can
        // use it.
        changeSource = "superValue"
        submitOrder2()
    }

    private fun onCouponChanged(bean: CouponChangeBean?) {
        couponChangeBean = bean
        changeSource = "changeCoupon"
        submitOrder2()
    }
}
