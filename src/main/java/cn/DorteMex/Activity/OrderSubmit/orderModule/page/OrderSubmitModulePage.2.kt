package cn.DorteMex.Activity.OrderSubmit.orderModule.page

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.d_2
import android.text.TextUtils
import cashier.CashierHelper
import cmbapi.k
import cn.DorteMex.Activity.Base.lego.common.entity.ToastInfo
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.OrderSubmit.bean.AreaInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.ChePinAddData
import cn.DorteMex.Activity.OrderSubmit.bean.ContactInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.CouponChangeBean
import cn.DorteMex.Activity.OrderSubmit.bean.DeliveryInfoParamPostBean
import cn.DorteMex.Activity.OrderSubmit.bean.DiscountInfoParamBean
import cn.DorteMex.Activity.OrderSubmit.bean.LocationInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.OrderConfirmInfoParamBean
import cn.DorteMex.Activity.OrderSubmit.bean.PaymentInfoParentBean
import cn.DorteMex.Activity.OrderSubmit.bean.PaymentPostInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.PaymentsBean
import cn.DorteMex.Activity.OrderSubmit.bean.PriceDetailFloatLayerInfo
import cn.DorteMex.Activity.OrderSubmit.bean.PriceDetailInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.ProductInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.ServiceInsuranceParentInfo
import cn.DorteMex.Activity.OrderSubmit.bean.ShrinkInfoData
import cn.DorteMex.Activity.OrderSubmit.bean.SuperValueItemInfoBean
import cn.DorteMex.Activity.OrderSubmit.orderModule.dialog.OrderSubmitListPopupWindow
import cn.DorteMex.Activity.OrderSubmit.orderModule.module.OrderSubmitAddressModule
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderModuleConfirmPostData
import cn.DorteMex.Activity.invoice.bean.OrderInfoInvoiceData
import cn.DorteMex.domain.Address
import cn.DorteMex.domain.Shop
import cn.DorteMex.domain.tireInfo.LabelBean
import cn.DorteMex.util.TextUtil
import cn.dortemex.router.api.FilterRouterAtivityEnums
import com.dortemex.ui.component.core.BasePage
import com.dortemex.ui.component.core.ConfigCategoryItems
import delivery.DeliveryShopHelper
import handler.CustomerServiceHandler
import listener.OrderActionListener
import app.monitor.PlaceOrderReporter
import dornerio.CashierCallback
import app.router3.Router2

class OrderSubmitModulePage : BasePage(), ConfigCategoryItems, OrderActionListener, CashierCallback {

    private var productCategory: String? = null

    private var fragmentVisible = false

    private var businessChannel: String? = null

    private var groupId: String? = null

    private var orderChannel: String? = null

    private var pageSource: String? = null

    private var productInfo: ProductInfoBean? = null

    private var productInfoBean: ProductInfoBean? = null

    private var couponCode: String? = null

    private var bindCouponChange: String? = null

    private var chePinAddData: ChePinAddData? = null

    private var callbackListener: CashierHelper? = null

    private var hasPayMethods = false

    private var awaitingPayment = false

    private var couponCode2: String? = null

    private var loadingDialog: Dialog? = null

    private var location: LocationInfoBean? = null

    private var contactInfo: ContactInfoBean? = null

    private var bindRetainPopupInfo: ContactInfoBean? = null

    private var invoiceData: OrderInfoInvoiceData? = null

    private var areaInfo: AreaInfoBean? = null

    /**
     * Starts at 1 rather than null.
     */
    private var pageMode: Int? = 1

    private var confirmDialog: Dialog? = null

    private var priceDetailFloatLayer: PriceDetailFloatLayerInfo? = null

    private var superValueInfo: SuperValueItemInfoBean? = null

    private var superValueItem: SuperValueItemInfoBean? = null

    private var serviceInsuranceInfo: ServiceInsuranceParentInfo? = null

    private var currentShopStatus: Int? = null

    private var isShrinkExpanded = false

    private var listPopupWindow: OrderSubmitListPopupWindow? = null

    private var shrinkInfo: ShrinkInfoData? = null

    private var confirmPostData: OrderModuleConfirmPostData? = null

    /**
     * Stays "default" until an address or shop change overwrites it. Neither change resets it
     * afterwards.
     */
    private var changeSource: String = "default"

    private var productCategory2: String? = null

    private var bizType: String? = null

    private var labelList : List<LabelBean>? = null

    private var bindIntegralUseSecondary: Int? = null

    private var addressChanged = false

    private var selectedShop: Shop? = null

    private var province: String? = null

    private var district: String? = null

    private var city: String? = null

    private var provinceId: String? = null

    private var districtId: String? = null

    private var cityId: String? = null

    private var orderPrice: String? = null

    private var favourableRate: String? = null

    /**
     * Starts at 0, which is not the blocking value 3. changeShop can later set it to null.
     */
    private var bindCouponProofId: Int? = 0

    private var pendingAddressTitle = false

    private var bindXString: Int? = null

    private var pageSource2: String? = null

    private var couponId: String? = null

    private var district2: String? = null

    private var couponText: String? = null

    private var integralText: String? = null

    private var discountInfoParam: DiscountInfoParamBean? = null

    private var confirmParam: OrderConfirmInfoParamBean? = null

    private var deliveryTime: String? = null

    private var deliveryInfoParam: DeliveryInfoParamPostBean? = null

    private var address: Address? = null

    private var payments: PaymentsBean? = null

    private var couponChangeBean: CouponChangeBean? = null

    private var paymentPostInfo: PaymentPostInfoBean? = null

    private var toastInfo: ToastInfo? = null

    /**
     * Defaults to true.
     */
    private var closeOnError = true

    private var orderSource: String? = null

    private var messageHandler: CustomerServiceHandler? = null

    private var useIntegral = false

    private var paymentInfo: PaymentInfoParentBean? = null

    private var priceDetail: PriceDetailInfoBean? = null

    /**
     * Returns bindRetainPopupInfo, not contactInfo. Callers get the same object that addNewAddress
     * and the shop-helper eligibility check read.
     */
    fun getContactInfo(): ContactInfoBean? {
        return bindRetainPopupInfo
    }

    fun changeAddress(address: Address?) {
        if (address != null) {
            // The change source is set before resubmitting so submitOrder2 can tell what triggered
            // the refresh. A null address is ignored and causes no resubmit.
            changeSource = "changeAddress"
            this.address = address
            submitOrder2()
        }
    }

    fun changeShop(intent: Intent?) {
        // Without an intent there is nothing to apply, so only a report is sent and the order is
        // not resubmitted.
        if (intent == null) {
            PlaceOrderReporter.report(
                d_2.a("模块化提单:").append(productCategory ?: "").toString(),
                "没有获取到需要更新的门店信息", ""
            )
            return
        }
        changeSource = "changeShop"
        // When the "Updater" extra is true, the shop, its status and the suspend flag keep their
        // previous values and only the order is resubmitted.
        if (!intent.getBooleanExtra("Updater", false)) {
            addressChanged = intent.getBooleanExtra("IsSuspend", false)
            // A missing "shop" extra clears the selected shop. The status then becomes null, which
            // turns off the status-3 check in checkSubmitInfo.
            val shop = if (intent.getSerializableExtra("shop") != null) {
                intent.getSerializableExtra("shop") as Shop
            } else {
                null
            }
            selectedShop = shop
            bindCouponProofId = shop?.status
        }
        // Runs for every non-null intent, including Updater results, so the page refreshes after
        // any return from shop selection.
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

    fun addNewAddress() {
        val userName = bindRetainPopupInfo?.consigneeInfo?.userName
        bindRetainPopupInfo?.consigneeInfo?.userTel
        // Starts from a bundle seeded with addressType "more". The region names and ids that
        // follow are passed to the editor as they are, even when null.
        val bundle = k.a("addressType", "more")
        bundle.putString(
            "et_phone",
            if (TextUtils.isEmpty(userName)) UserUtil.getInstance().getUserName(context) else userName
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
        // The request code lets the hosting screen route the editor result back as an address
        // change.
        router.withRequestCode(OrderSubmitAddressModule.RESULT_CODE_ADDRESS).withExtras(bundle)
            .startActivity(context)
    }

    fun getDeliveryTime(): String? {
        return deliveryTime
    }

    fun setLocation(location: LocationInfoBean?) {
        this.location = location
    }

    fun openAddressPage(lessMode: Boolean) {
        val optionMap = Bundle().apply {
            putBoolean("isFromOrder", true)
            putString("et_phone", UserUtil.getInstance().getPhone(context))
            // "less" and "more" are passed through both to the editor extras and to the shop
            // helper, so both paths get the same mode.
            putString("addressType", if (lessMode) "less" else "more")
            putInt("TitleType", 0)
            putInt("installLimit", 0)
            putString("orderType", productCategory)
            putString("OrderConfirmUI", "OrderConfirmUI")
            putInt("type", 0)
            putInt("turnType", 1)
        }

        // Default request code. It also stays in use when no delivery info is present.
        var type = OrderSubmitAddressModule.RESULT_CODE_ADDRESS
        if (contactInfo?.deliveryInfo != null) {
            type =
                when (findSelectedDeliveryType(contactInfo?.deliveryInfo?.deliveryTypes)) {
                    // With the first delivery type selected (index 0), the address editor code is
                    // used only when more than one delivery type is offered. A single option goes
                    // to the shop layout. The `!!` relies on deliveryTypes being non-null whenever
                    // deliveryInfo is.
                    0 -> if (contactInfo?.deliveryInfo?.deliveryTypes!!.size > 1) {
                        OrderSubmitAddressModule.RESULT_CODE_ADDRESS
                    } else {
                        OrderSubmitAddressModule.USER_LAYOUT_SHOP
                    }

                    else -> OrderSubmitAddressModule.USER_LAYOUT_SHOP
                }
        }

        val deliveryShopHelper = DeliveryShopHelper
        // Eligible contacts are sent to the delivery/shop chooser with the same mode and request
        // code. Otherwise the address editor opens with optionMap.
        if (deliveryShopHelper.isEligible(bindRetainPopupInfo)) {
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
     * Returns true only when every check passes. Each failure path refreshes or prompts the UI,
     * reports the reason, and returns false before any later check runs.
     */
    fun checkSubmitInfo(): Boolean {
        var isSubmitInfoNormal = false
        // Consignee name and phone are checked first, for both delivery modes, so a missing
        // contact is reported even when the address or shop is also missing.
        if (TextUtils.isEmpty(contactInfo?.consigneeInfo?.userName) || TextUtils.isEmpty(contactInfo?.consigneeInfo?.userTel)) {
            refreshDeliveryState(0)
            PlaceOrderReporter.report(
                "模块化提单:" + (productCategory ?: ""),
                d_2.a("提交订单时缺少联系人信息，userName:").append(contactInfo?.consigneeInfo?.userName ?: "")
                    .append(" userTel:").append(contactInfo?.consigneeInfo?.userTel ?: "").toString(), "")
            return isSubmitInfoNormal
        }
        // 0: delivery to an address; any other value goes through a shop
        if (bindIntegralUseSecondary == 0) {
            if (TextUtil.isBlankText(contactInfo?.deliveryInfo?.addressInfo?.address)) {
                refreshDeliveryState(0)
                PlaceOrderReporter.report(
                    "模块化提单:" + (productCategory ?: ""), "提交订单时缺少地址详细信息",
                    ""
                )
                return isSubmitInfoNormal
            }
        } else {
            // In shop mode only the shop id is required. The address text is not checked here.
            if (TextUtil.isBlankText(contactInfo?.deliveryInfo?.shopInfo?.shopId)) {
                showPlaceOrderDialog(1)
                PlaceOrderReporter.report(
                    "模块化提单:" + (productCategory ?: ""), "提交订单时缺少门店ID",
                    ""
                )
                return isSubmitInfoNormal
            } else {
                // A shop whose status is 3 blocks submission. The value comes from the status of
                // the shop last picked in changeShop, and this check needs both a shop record and
                // a non-null status.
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

    companion object {

        private val TAG = OrderSubmitModulePage::class.java.simpleName

        private val MSG_UPDATE_SHOP = 0

        private val PAGE_TAG = ""

        private val PAY_FOR_OTHERS = 3

        private val PAYMENT_PRIODID_B = 1
    }
}
