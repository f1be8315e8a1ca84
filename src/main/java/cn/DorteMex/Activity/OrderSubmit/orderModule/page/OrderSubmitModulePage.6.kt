package cn.DorteMex.Activity.OrderSubmit.orderModule.page

import android.app.Dialog
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import b4.OrderActionListener
import b4.OrderInfoConfirmListener
import cn.DorteMex.Activity.Base.lego.common.entity.ToastInfo
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil
import cn.DorteMex.Activity.Maintenance.domain.PropertyList
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil
import cn.DorteMex.Activity.OrderSubmit.bean.AddressInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.AreaInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.ConsigneeInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.ContactInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.CouponChangeBean
import cn.DorteMex.Activity.OrderSubmit.bean.DeliveryInfoParamPostBean
import cn.DorteMex.Activity.OrderSubmit.bean.DiscountInfoParamBean
import cn.DorteMex.Activity.OrderSubmit.bean.LocationInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.OperationInfoData
import cn.DorteMex.Activity.OrderSubmit.bean.OrderConfirmInfoParamBean
import cn.DorteMex.Activity.OrderSubmit.bean.OrderModuleData
import cn.DorteMex.Activity.OrderSubmit.bean.OrderModulePostData
import cn.DorteMex.Activity.OrderSubmit.bean.PaymentPostInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.PaymentsBean
import cn.DorteMex.Activity.OrderSubmit.bean.ProductItemInfosBean
import cn.DorteMex.Activity.OrderSubmit.bean.ProductPostExtraInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.Property
import cn.DorteMex.Activity.OrderSubmit.bean.RetainPopupInfoData
import cn.DorteMex.Activity.OrderSubmit.bean.ShopPostData
import cn.DorteMex.Activity.OrderSubmit.bean.ShrinkInfoData
import cn.DorteMex.Activity.OrderSubmit.bean.VehicleData
import cn.DorteMex.Activity.OrderSubmit.orderModule.module.OrderSubmitPayMethodModule
import cn.DorteMex.Activity.OrderSubmit.orderModule.module.OrderSubmitPriceModule
import cn.DorteMex.Activity.OrderSubmit.orderModule.module.OrderSubmitPriceModuleV2
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderModuleConfirmPostData
import cn.DorteMex.domain.Address
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.GoodsInfo
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.Shop
import cn.DorteMex.domain.TrieServices
import cn.DorteMex.domain.tireInfo.TireShopService
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.RepairChannelParamProvider
import cn.DorteMex.util.TextUtil
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.baseutility.util.LocationHelper
import com.dortemex.ui.component.core.BasePage
import com.dortemex.ui.component.core.ConfigCategoryItems
import com.dortemex.ui.component.core.ModuleConfig
import app.monitor.PlaceOrderReporter
import app.track3.OrderTrackReporter
import dornerio.CashierCallback
import java.util.ArrayList
import net.tsz.afinal.common.map.LegoObserverTransformer
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.OrderInfoAllLoadService
import net.tsz.afinal.http.CustomApiInterceptor
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * Order submit page that builds one OrderModulePostData from its many nullable fields and posts it
 * to load the order modules; fields persist between calls, so each submit reuses values set by
 * earlier ones unless a branch overwrites them.
 */
class OrderSubmitModulePage : BasePage(), ConfigCategoryItems, OrderActionListener,

    CashierCallback {

    var deliveryCallback: OrderInfoConfirmListener? = null

    var address2: Address? = null

    var currentShopStatus: Int? = null

    var vehicleData: VehicleData? = null

    var priviRa: PriviRaDetailModel? = null
    var fragmentVisible = false

    lateinit var recyclerView: RecyclerView

    var loadingDialog: Dialog? = null

    var toastInfo: ToastInfo? = null

    var payments: PaymentsBean? = null

    var shopId: String? = null

    var productCategory: String? = null

    var goodsList: List<GoodsInfo>? = null

    var province: String? = null

    var provinceId: String? = null

    var city: String? = null

    var cityId: String? = null

    var district: String? = null

    var districtId: String? = null

    var orderModuleData: OrderModuleData? = null

    var orderModulePostData: OrderModulePostData? = null

    /** 操作类型  */
    var operationType: Int? = null

    /** 联系人信息  */
    var contactInfo: ContactInfoBean? = null

    var pendingContactInfo: ContactInfoBean? = null

    /** 配送信息  */
    var deliveryInfoParam: DeliveryInfoParamPostBean? = null

    /** 产品信息  */
    var productItems: MutableList<ProductItemInfosBean>? = null

    /** 门店数据  */
    var shopPostData: ShopPostData? = null

    /** 区域数据  */
    var areaInfo: AreaInfoBean? = null

    /** 地址 **/
    var address: Address? = null

    /** 选择的门店  */
    var selectedShop: Shop? = null

    /** 选择的服务  */
    var tireShopService: TireShopService? = null

    /** 地理位置 **/
    var location: LocationInfoBean? = null

    /** 下单信息  */
    var confirmParam: OrderConfirmInfoParamBean? = null

    /** 优惠信息  */
    var discountInfoParam: DiscountInfoParamBean? = null

    /** 支付信息  */
    var paymentPostInfo: PaymentPostInfoBean? = null

    // 是否使用积分
    var useIntegral = false

    // 优惠券变更信息
    var couponChangeBean: CouponChangeBean? = null

    // true 时配送方式为 1，否则为 0
    var deliverToShop: kotlin.Boolean? = null

    var bindWorkNo: String? = null

    var bindBottomTips: String? = null

    var businessChannel: String? = null

    var businessScene: String? = null

    var orderChannel: String? = null

    var installmentEnabled: kotlin.Boolean? = null

    var installmentNum: Int? = null

    var confirmPostData: OrderModuleConfirmPostData? = null

    var retainPopupInfo: RetainPopupInfoData? = null

    var pageSource: String? = null

    var shrinkInfo: ShrinkInfoData? = null

    var closeOnError = true

    var moduleConfigs2: MutableList<ModuleConfig> = ArrayList()

    var changeSource = "default"

    /** Fills the post data for [changeSource] and loads the order module data. */
    fun submitOrder2() {
        // A null goodsList passes this check, but the "default" branch dereferences it with !!, so
        // "default" needs a non-null list; only an empty list is reported and stops the submit.
        if (goodsList != null && goodsList!!.isEmpty()) {
            PlaceOrderReporter.reportError(
                "模块化提单:${productCategory ?: ""}",
                "缺少必要参数goodsInfo", ""
            )
            return
        }

        // Lazily create every post container so the branches below can assign into them with ?.
        // and never drop a write on a null parent.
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

        confirmPostData?.businessChannel = businessChannel

        confirmPostData?.businessScene = businessScene


        // Keyed by bindWorkNo, the same value passed to getOrderModuleMessage, so the interceptor
        // can pair this request with its business channel; a null bindWorkNo is still used as a
        // key.
        CustomApiInterceptor.luBanBusinessChannel.put(bindWorkNo, businessChannel)

        //商业化标记
        orderModulePostData?.bizMarkType = confirmPostData

        orderModulePostData?.appId = "YOUR_APP_ID"
        currentShopStatus?.let {
            orderModulePostData?.pathSourceType = it
        }
        shrinkInfo?.let {
            orderModulePostData?.shrinkInfo = it
        }

        // Reset on every submit; only the "keepStayDialog" popup of type 3 sets it back to true,
        // which makes a successful load scroll to the pay method module.
        fragmentVisible = false

        // Each changeSource rewrites only the parts of the post data it changes; everything else
        // is sent as left by earlier submits. An unknown value matches no branch and resends the
        // previous payload with only the common fields above refreshed.
        when (changeSource) {
            "refreshSuperData" -> {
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
                    // The argument to collectSuperValueProducts differs by source: 0 after a
                    // vehicle refresh, 1 for "superValue", 2 for the other product rebuilds.
                    collectSuperValueProducts(0)
                }
                // operationType is cleared or set in every branch that sends one, because after
                // the when it decides whether operationInfo is sent or set to null.
                operationType = null
            }
            "keepStayDialog" -> {
                buildProductItems()
                collectSuperValueProducts(2)
                if (retainPopupInfo?.popupInfo?.operationInfo != null) {
                    operationType =
                        retainPopupInfo?.popupInfo?.operationInfo?.operationType
                }

                // Only popup type 3 carries a coupon choice back into the discount params; other
                // popup types keep the discount params from the last request.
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

                if (!TextUtil.isBlankText(LocationHelper.getLongitude()) && !TextUtil.isBlankText(
                        LocationHelper.getLatitude()
                    )
                ) {
                    location?.setLngBegin(LocationHelper.getLongitude())
                    location?.setLatBegin(LocationHelper.getLatitude())
                    orderModulePostData?.locationInfo = location
                }
                buildProductItems()
                collectSuperValueProducts(2)
                operationType = null
            }
            "changePayMethod" -> {
                if (paymentPostInfo == null) {
                    paymentPostInfo = PaymentPostInfoBean()
                }
                paymentPostInfo?.paymentCategory = payments?.paymentCategory
                // A missing, zero or negative installment count is sent as 0, so the post data
                // never holds a null or negative count here.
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
                buildProductItems()
                collectSuperValueProducts(1)
                operationType = OPERATION_SUPER_VALUE
            }
            "changeSuper" -> {
                buildProductItems()
                collectSuperValueProducts(2)
                operationType = null
            }
            "changePayWay" -> {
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
                val deliveryInfo = contactInfo?.deliveryInfo
                val deliveryTypeId = findSelectedDeliveryType(deliveryInfo?.deliveryTypes)
                // deliveryTypeId 1 is the selected type that maps to the pickup operation; any
                // other id, or none selected, counts as delivery.
                operationType =
                    if (deliveryTypeId != null && deliveryTypeId == 1) OPERATION_ADDRESS_PICKUP else OPERATION_ADDRESS_DELIVERY

                buildProductItems()
                address?.let {
                    // Delivery type 0 is sent for address changes and 1 for shop changes, matching
                    // the deliverToShop rule in "default".
                    deliveryInfoParam?.deliveryType = 0
                    // Glass orders send the full area, detail address and consignee; other
                    // categories send only the addressId. Both write into addressInfo through ?.,
                    // so nothing is written unless an earlier submit created addressInfo and
                    // areaInfo.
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

                val isUseCoupon = discountInfoParam?.isUseCoupon
                val chosenProofId = discountInfoParam?.chosenProofId
                val isUseIntegral = discountInfoParam?.useIntegral

                // A fresh discount bean copies the current coupon and integral choice. When a
                // coupon change is pending it is replaced by "use coupon, no chosen proof, use
                // integral".
                val discountInfo = DiscountInfoParamBean()
                discountInfo.chosenProofId = chosenProofId
                discountInfo.isUseCoupon = isUseCoupon
                discountInfo.useIntegral = isUseIntegral
                couponChangeBean?.let {
                    discountInfo.isUseCoupon = true
                    discountInfo.chosenProofId = ""
                    discountInfo.useIntegral = true
                }
                // Unlike "changeShop", confirmParam is not created here, so this discount is only
                // sent if an earlier submit created confirmParam; it is also not reassigned to
                // orderModulePostData.
                confirmParam?.discountInfoParam = discountInfo
            }

            "changeContanctUser" -> {
                val deliveryInfo = contactInfo?.deliveryInfo
                val deliveryTypeId = findSelectedDeliveryType(deliveryInfo?.deliveryTypes)
                // With delivery type 1 no operation is sent for a contact change; otherwise it is
                // reported as an address delivery change.
                operationType =
                    if (deliveryTypeId != null && deliveryTypeId == 1) null else OPERATION_ADDRESS_DELIVERY

                address?.let {
                    // Writes the addressId into the container already on the post data, then
                    // replaces that container with deliveryInfoParam; the first write only stays
                    // if both are the same object.
                    orderModulePostData?.deliveryInfoParam?.addressInfo?.addressId = it.addressID
                    orderModulePostData?.deliveryInfoParam = deliveryInfoParam
                }
            }

            "changeShop" -> {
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
                    location?.setLngBegin(LocationHelper.getLongitude())
                    location?.setLatBegin(LocationHelper.getLatitude())
                    orderModulePostData?.locationInfo = location
                }
            }

            "default" -> {

                if (!TextUtil.isBlankText(LocationHelper.getLongitude()) && !TextUtil.isBlankText(
                        LocationHelper.getLatitude()
                    )
                ) {
                    location?.setLngBegin(LocationHelper.getLongitude())
                    location?.setLatBegin(LocationHelper.getLatitude())
                    orderModulePostData?.locationInfo = location
                }

                // "default" rebuilds the product list from scratch, so items from a previous
                // default submit are not duplicated.
                productItems?.clear()

                for (i in goodsList!!.indices) {
                    val goodsInfo = goodsList!![i]
                    val productInfoBean = ProductItemInfosBean()
                    // pid joins product and variant with "|", e.g. productID "P1" and variantID
                    // "V2" give "P1|V2".
                    productInfoBean.pid =
                        goodsInfo.productID + "|" + goodsInfo.variantID
                    productInfoBean.productNum =
                        TextUtil.parseIntegerSafe(goodsInfo.orderNum)
                    // productType 1 marks a main product and 2 a service item, for both the nested
                    // services and the tire shop services added below.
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
                    // The single service is appended after the services list, so one goods item
                    // can carry both.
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
                        // extraInfo is created only when there is a vehicle, shop or cart item id,
                        // so goods with none of these send no extraInfo.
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

                // Adds one type-2 item for each selected tire service detail, each with the same
                // serviceId as pid and the detail's own count; an empty details list or blank
                // serviceId adds none.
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
                // Glass orders send the area from the page's own province, city and district
                // fields. Other orders prefer the saved address2 id and otherwise fall back to the
                // province and city from RepairChannelParamProvider, with no district.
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
                    // The shop is sent only when shopId is non-empty; otherwise shopInfoParam
                    // keeps any earlier value.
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
                        val func_province = RepairChannelParamProvider.getProvince(context)
                        val func_city = RepairChannelParamProvider.getCity(context)
                        areaInfo?.province = func_province
                        areaInfo?.city = func_city
                        addressInfo.areaInfo = areaInfo
                        deliveryInfoParam?.addressInfo = addressInfo
                    }
                }

                orderModulePostData?.deliveryInfoParam = deliveryInfoParam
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

                    // Vehicle properties are copied only when the raw property list is non-empty
                    // and parses to at least one entry; null entries are skipped.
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

                if (discountInfoParam == null) {
                    discountInfoParam = DiscountInfoParamBean()
                }
                // A first load always asks the backend to apply coupons.
                discountInfoParam?.isUseCoupon = true
                if (confirmParam == null) {
                    confirmParam = OrderConfirmInfoParamBean()
                }
                confirmParam?.preSale = false
                confirmParam?.orderType = 2
                confirmParam?.discountInfoParam = discountInfoParam
                // A blank or null orderChannel falls back to "8手机".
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
                orderModulePostData?.paymentInfo = paymentPostInfo

            }
        }

        if (operationType != null) {
            var operationInfoData = OperationInfoData()
            operationInfoData.operationType = operationType
            orderModulePostData?.operationInfo = operationInfoData
        } else {
            orderModulePostData?.operationInfo = null;
        }
        // Null entries are dropped before sending compare key values; an empty or missing list
        // sends null.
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
        // Both price module versions get the coupon flag before the request, so either price
        // layout shows the state being requested.
        dataCenter.getOrCreateLiveData(
            OrderSubmitPriceModule.getCouponStateKey(),
            Boolean::class.java
        ).postValue(confirmParam?.discountInfoParam?.isUseCoupon)

        dataCenter.getOrCreateLiveData(
            OrderSubmitPriceModuleV2.getCouponStateKey(),
            Boolean::class.java
        ).postValue(confirmParam?.discountInfoParam?.isUseCoupon)
        loadingDialog?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
        startTireScene()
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
                    // Stores the raw response JSON under this page's extra key for the module
                    // parsing; getExtraKey must not return null here, or the !! throws.
                    dataCenter.setPageName(method)
                    dataCenter.putExtra(
                        getExtraKey(this@OrderSubmitModulePage)!!,
                        jsonObject.toString()
                    )
                }
            }).subscribe(object : BaseObserver<Response<OrderModuleData>>() {
                override fun onResponse(
                    success: kotlin.Boolean,
                    response: Response<OrderModuleData>?
                ) {
                    if (success) {
                        reportDrawTime(false)
                        bindBottomTips = null
                        deliveryCallback?.onFragmentView(true, productCategory)

                        if (loadingDialog?.isShowing == true) {
                            loadingDialog?.dismiss()
                        }

                        // A success with no data is treated like a failure: it is tracked, the
                        // message is shown if there is one, and the activity is closed when
                        // closeOnError is set.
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
                            OrderTrackReporter.trackLoadFailure(
                                getOrderTypeName(),
                                response?.message,
                                closeOnError,
                                JsonUtil.GsonString(orderModulePostData)
                            )
                            // let on a nullable message runs even when it is null; the isEmpty
                            // check is what keeps a null or empty message from being shown.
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

                        OrderTrackReporter.trackLoadFailure(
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
                    // Runs after both success and failure responses, but not in onError.
                    setFirstLoad(this@OrderSubmitModulePage, false)

                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Checks getLoadingDialog yet dismisses the loadingDialog field with !!, so a
                    // null field throws here if getLoadingDialog returns non-null.
                    if (getLoadingDialog(this@OrderSubmitModulePage) != null) {
                        if (loadingDialog!!.isShowing) {
                            loadingDialog?.dismiss()
                        }
                    }

                    OrderTrackReporter.trackLoadFailure(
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
}
