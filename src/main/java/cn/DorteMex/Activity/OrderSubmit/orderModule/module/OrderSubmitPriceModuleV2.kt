/*
 * Builds the price-detail section of the order submit page as a module: it registers three cell
 * views, fills a rounded container from the price detail items in the module config, and sends
 * clicks on cell positions to an integral explanation dialog, an integral toggle or a coupon
 * picker dialog. Data owned by other modules (products, super value items, contact and delivery,
 * payment methods, the fragment manager) arrives through live-data observers registered in
 * onCreated and is cached in fields. getCouponNew gathers those cached values through the get*
 * helpers into a CouponModulePostData and opens OrderCouponDialogFragment. Coupon and integral
 * choices go back out on the live-data keys in the companion, so onCreated has to run before any
 * click path does.
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.module

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.FragmentManager

import com.dortemex.ui.component.json.CustomCellDataParser
import coupon.SelectCouponListener
import app.imageutil.JsonUtils
import com.dortemex.ui.component.binding.CellRegistry
import style.CellStyleFactory
import app.track3.OrderTrackReporter

import cn.DorteMex.Activity.Coupon.model.CouponResults
import cn.DorteMex.Activity.OrderSubmit.OrderCouponDialogFragment
import cn.DorteMex.Activity.OrderSubmit.bean.AddressInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.AreaInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.ContactInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.CouponChangeBean
import cn.DorteMex.Activity.OrderSubmit.bean.CouponModulePostData
import cn.DorteMex.Activity.OrderSubmit.bean.DeliveryInfoParamPostBean
import cn.DorteMex.Activity.OrderSubmit.bean.DiscountInfoParamBean
import cn.DorteMex.Activity.OrderSubmit.bean.OrderConfirmInfoParamBean
import cn.DorteMex.Activity.OrderSubmit.bean.OrderModuleContentBean
import cn.DorteMex.Activity.OrderSubmit.bean.PaymentInfoParentBean
import cn.DorteMex.Activity.OrderSubmit.bean.PaymentPostInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.PaymentTwoInfoParentBean
import cn.DorteMex.Activity.OrderSubmit.bean.PriceDetailInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.ProductInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.ProductItemInfosBean
import cn.DorteMex.Activity.OrderSubmit.bean.ProductPostExtraInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.ShopPostData
import cn.DorteMex.Activity.OrderSubmit.bean.SuperValueItemInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.VehicleData
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitPriceListCell
import cn.DorteMex.Activity.OrderSubmit.orderModule.page.OrderSubmitModulePage
import cn.DorteMex.Activity.OrderSubmit.orderModule.view.OrderSubmitCouponViewV2
import cn.DorteMex.Activity.OrderSubmit.orderModule.view.OrderSubmitIntertalViewV2
import cn.DorteMex.Activity.OrderSubmit.orderModule.view.OrderSubmitPriceView
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderModuleConfirmPostData
import cn.DorteMex.android.R
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.ui.TuHuStateManager
import cn.DorteMex.widget.NewColorCommonAlertDialog

import com.dortemex.android.models.ModelsManager
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BackgroundStyle
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.support.ClickService

/**
 * Module for the price-detail block; its fields are filled by config changes, live-data observers
 * and the coupon dialog listener, and read back when post data for the coupon list is assembled.
 */
class OrderSubmitPriceModuleV2(
    context: Context?,
    bridge: ModuleBridge,
    config: ModuleConfig
) : BaseModule(context, bridge, config) {

    /**
     * Container created in initModule; onModuleConfigChanged clears it and refills it with parsed
     * cells.
     */
    private var baseContainer: BaseContainer? = null
    private var contentData: OrderModuleContentBean? = null
    /**
     * The priceDetailInfo of the last JSON config; getCouponId, showInteger and useIntegeral all
     * scan its items by priceDetailType.
     */
    private var data: PriceDetailInfoBean? = null
    private var mPriviRaDetailModel: PriviRaDetailModel? = null
    private var paymentInfo: PaymentInfoParentBean? = null
    private var paymentTwoModuleInfo: PaymentTwoInfoParentBean? = null
    /**
     * Coupon picked in the dialog; it is reset to null when the picked result's lean flag is not
     * true.
     */
    private var couponBean: CouponResults? = null
    /**
     * Proof id of the first coupon on the priceDetailType 2 item, refreshed by each getCouponId
     * call and sent as chosenProofId.
     */
    private var couPonPkId: String? = null
    private var fragmentManager: FragmentManager? = null
    private var orderType: String? = null
    private var contactInfoBean: ContactInfoBean? = null
    private var productInfo: ProductInfoBean? = null
    /**
     * Starts true; changed by the USECOUPON observer and by the coupon dialog listener, and passed
     * both to the dialog and to the discount parameters.
     */
    private var isUseCoupon = true
    private var orderSubmitChannel: String? = null
    private var superValueItemInfo: SuperValueItemInfoBean? = null
    /**
     * Nullable and starting true; getCouponId overwrites it with the integral item's isDefaultUse,
     * which may be null.
     */
    private var useIntegral: Boolean? = true
    private var activityId: String? = null
    private var isFirstLoadCouponDialog = true

    /**
     * Live-data keys, each prefixed with the class simple name so they stay distinct from keys of
     * other modules sharing the same data center.
     */
    companion object ConstantKeys {
        val TAG = OrderSubmitPriceModuleV2::class.java.simpleName
        /**
         * Refers to this companion object itself.
         */
        val instance = ConstantKeys
        val CHANFECOUPON: String = "${TAG}_changeCoupon"
        val USEINTEGRAL: String = "${TAG}_userIngegral"
        val USECOUPON: String = "${TAG}_useCoupon"
        val UCOUPONID: String = "${TAG}_couponId"
        val USEINTEGRALFIRST: String = "${TAG}_userIngegralfirst"
        val COUPON_PRICE: String = "${TAG}_CouponPrice"
    }

    /**
     * The registry is dereferenced with !!, so a null registry throws here before anything is
     * registered.
     */
    override fun initModule(registry: CellRegistry?) {
        // Cell types "2", "3" and "1" use the same numbers that getCouponId, showInteger and
        // useIntegeral use for coupon items (2) and integral items (3).
        registry!!.registerCellType(
            "2",
            OrderSubmitPriceListCell::class.java,
            OrderSubmitCouponViewV2::class.java
        )
        registry.registerCellType(
            "3",
            OrderSubmitPriceListCell::class.java,
            OrderSubmitIntertalViewV2::class.java
        )
        registry.registerCellType(
            "1",
            OrderSubmitPriceListCell::class.java,
            OrderSubmitPriceView::class.java
        )
        // A linear container; its style is set on the builder's container before build is called,
        // so the built container carries the rounded background and margins.
        val containerBuilder = BaseContainer.ContainerBuilder(
            "container-linear",
            this,
            "15"
        )

        val styleBuilder = BackgroundStyle.DefaultStyleBuilder()
            .imageRes(R.drawable.bg_order_product_radius_8)
            .margin(8, 8, 8, 0)
        val style: BackgroundStyle = CellStyleFactory.buildStyle(styleBuilder, styleBuilder)
        containerBuilder.container.style = style

        val container = containerBuilder.build()
        baseContainer = container
        // The container is added before any cells exist; cells arrive later through
        // onModuleConfigChanged.
        addContainer(container, true)
        // Click positions map to actions: 0 shows the integral explanation, 1 toggles integral
        // use, 3 opens the coupon dialog; any other position does nothing.
        val clickService = ClickService { view, _, position ->
            when (position) {
                0 -> showInteger()
                // Only the four listed order types send a tracking event, all with the same
                // arguments; other or null order types send none.
                1 -> orderType?.let {
                    when (it) {
                        "ChePing" -> OrderTrackReporter.trackUrlEvent(
                            "order_jifen",
                            "a1.b430.c483.showElement1403",
                            "/placeOrder",
                            getOrderTypeStr()
                        )
                        "Glass" -> OrderTrackReporter.trackUrlEvent(
                            "order_jifen",
                            "a1.b430.c483.showElement1403",
                            "/placeOrder",
                            getOrderTypeStr()
                        )
                        "LunGu" -> OrderTrackReporter.trackUrlEvent(
                            "order_jifen",
                            "a1.b430.c483.showElement1403",
                            "/placeOrder",
                            getOrderTypeStr()
                        )
                        "Tires" -> OrderTrackReporter.trackUrlEvent(
                            "order_jifen",
                            "a1.b430.c483.showElement1403",
                            "/placeOrder",
                            getOrderTypeStr()
                        )
                        else -> {}
                    }
                }
                .also {
                    // The also follows a plain dot after the nullable let result, so useIntegeral
                    // runs even when orderType is null.
                    useIntegeral()
                }
                // Three order types attach a click tracker to the view, while "LunGu" sends an
                // event straight away; each uses its own tracking id.
                3 -> orderType?.let {
                    when (it) {
                        "ChePing" -> OrderTrackReporter.setViewTrackUrl(
                            view,
                            "placeOrder_coupon",
                            "a1.b423.c195.\$AppClick",
                            getOrderTypeStr(),
                            "/placeOrder"
                        )
                        "Glass" -> OrderTrackReporter.setViewTrackUrl(
                            view,
                            "placeOrder_coupon",
                            "a1.b430.c483.\$AppClick1410",
                            getOrderTypeStr(),
                            "/placeOrder"
                        )
                        "LunGu" -> OrderTrackReporter.trackUrlEvent(
                            "placeOrder_coupon",
                            "a1.b642.c664.clickElement2023",
                            "/placeOrder",
                            getOrderTypeStr()
                        )
                        "Tires" -> OrderTrackReporter.setViewTrackUrl(
                            view,
                            "placeOrder_coupon",
                            "a1.b430.c483.\$AppClick1410",
                            getOrderTypeStr(),
                            "/placeOrder"
                        )
                        else -> {}
                    }
                }
                .also {
                    // As with position 1, the coupon dialog opens whatever orderType holds,
                    // including null.
                    getCouponNew()
                }
            }
        }
        addClickSupport(clickService)
    }

    /**
     * Reads the intent bundle and registers observers; each observer only caches the latest value,
     * so later reads see whatever the other modules last posted.
     */
    override fun onCreated() {
        super.onCreated()
        isFirstLoadCouponDialog = true
        // Clears the coupon proof id held in TuHuStateManager so a new page does not start with
        // the previous order's coupon.
        TuHuStateManager.couponProofId = null
        orderSubmitChannel = dataCenter.getIntentBundle().getString("orderSubmitChannel")
        orderType = dataCenter.getIntentBundle().getString("orderType")
        // A missing "car" entry leaves the model null; a present entry is cast to
        // PriviRaDetailModel and any other type throws ClassCastException.
        mPriviRaDetailModel =
            if (dataCenter.getIntentBundle().getSerializable("car") == null)
                null
            else
                dataCenter.getIntentBundle().getSerializable("car") as PriviRaDetailModel
        // The fragment manager comes from the page through live data; getCouponNew depends on it
        // having arrived.
        observeLiveData(
            OrderSubmitModulePage.ORDER_FRAGMENT_MANAGER_KEY,
            FragmentManager::class.java
        ) { fragmentManager = it }

        observeLiveData(
            OrderSubmitProductModule.PRODUCT_DATA,
            ProductInfoBean::class.java
        ) { productInfo = it }
        observeLiveData(
            OrderSubmitSuperProductModule.SUPER_DATA,
            SuperValueItemInfoBean::class.java
        ) { superValueItemInfo = it }
        observeLiveData(
            OrderSubmitAddressModule.ADDRESS_DATA,
            ContactInfoBean::class.java
        ) { contactInfoBean = it }
        observeLiveData(
            OrderSubmitPayMethodModule.PAYMETHOD_DATA,
            PaymentInfoParentBean::class.java
        ) { paymentInfo = it }
        observeLiveData(
            OrderSubmitPayMethodModule.PAYMETHOD_TWO_DATA,
            PaymentTwoInfoParentBean::class.java
        ) { paymentTwoModuleInfo = it }
        // Keeps isUseCoupon in step with values posted on USECOUPON, including this module's own
        // coupon flag as published elsewhere.
        observeLiveData(USECOUPON, Boolean::class.java) { isUseCoupon = it }
    }

    /**
     * Returns a payment category, defaulting to 1 when nothing is selected.
     */
    @Suppress("LiftReturnOrAssignment")
    fun getPayMethod(): Int {
        var paymentType = 1
        // The first payment list takes priority; the second list is checked only when the first is
        // null or empty.
        if (!paymentInfo?.paymentInfo?.payments.isNullOrEmpty()) {
            paymentInfo?.paymentInfo?.payments?.let {
                // Every item is visited, so when several are selected the last selected one with a
                // category wins; e.g. selections with categories 3 then 5 give 5.
                it.forEach { item ->
                    if (item.isSelected == true && item.paymentCategory != null) {
                        paymentType = item.paymentCategory!!
                    }
                }
            }
        } else {
            if (!paymentTwoModuleInfo?.paymentTwoInfo?.paymentTwoInfos.isNullOrEmpty()) {
                paymentTwoModuleInfo?.paymentTwoInfo?.paymentTwoInfos?.let {
                    it.forEach { item ->
                        if (item.selectedFlag == true && item.paymentType != null)
                            paymentType = item.paymentType!!
                    }
                }
            }
        }
        return paymentType
    }

    /**
     * Rebuilds the cells each time the module config changes.
     */
    override fun onModuleConfigChanged(action: Boolean) {
        super.onModuleConfigChanged(action)
        val jsonContent = mModuleConfig.content
        // Cells are cleared first, so a config that is not a JSON object, or has no items, leaves
        // the container empty.
        baseContainer?.clearCells()
        // Reports exposure for the cells before they are replaced.
        upLoadExposeList()
        jsonContent?.let {
            // Visibility changes only for JSON object content; any other content keeps the
            // previous visibility with no cells.
            if (it.isJsonObject) {
                contentData = JsonUtils.fromJson(it.toString(), OrderModuleContentBean::class.java)
                if (contentData?.priceDetailInfo != null) {
                    setVisible(true)
                    data = contentData?.priceDetailInfo
                    // With priceDetailInfo present but no items the module is visible yet empty.
                    if (data?.items?.isNotEmpty() == true) {
                        // Called before the cells are built so the coupon proof id and the default
                        // integral flag are published as soon as the items are known.
                        getCouponId()
                        val cellList = parseCellListFromT(
                            CustomCellDataParser(this),
                            data?.items,
                            null
                        )
                        baseContainer?.updateCells(cellList)
                    }
                } else {
                    setVisible(false)
                }
            }
        }
    }

    /**
     * Collects the cached cross-module data into the dialog arguments and shows the coupon picker.
     */
    fun getCouponNew() {
        val bundle = Bundle()
        // The explicit this@ qualifiers make these calls reach the module's methods and not any
        // members of CouponModulePostData with the same names.
        val data = CouponModulePostData().apply {
            this.productInfoParam = this@OrderSubmitPriceModuleV2.getProductInfo()
            this.deliveryInfoParam = getDeliverInfo()
            this.vehicleInfo = this@OrderSubmitPriceModuleV2.getVehicleInfo()
            this.paymentInfo = getPayInfo()
            this.orderConfirmInfoParam = getOrderConfirm()
            this.bizMarkType = this@OrderSubmitPriceModuleV2.getBizMarkType()
        }
        bundle.putSerializable("moduleCouponData", data)
        bundle.putBoolean("isUseCoupon", isUseCoupon)
        bundle.putString("orderType", orderType)
        val couponDialog = OrderCouponDialogFragment.newInstance(bundle)
        val mShenCeData = orderType
        // The tracking data is passed only for a non-empty order type.
        if (!TextUtils.isEmpty(mShenCeData)) {
            couponDialog.setShenceData(mShenCeData!!)
        }
        couponDialog.setListener(object : SelectCouponListener {
            override fun getSelectCouponData(couponResult: CouponResults?) {
                // A null result leaves the current coupon and flag unchanged and posts nothing.
                if (couponResult == null) return
                couponBean = couponResult
                // A result whose lean is true is kept and coupon use is switched on; any other
                // result clears the coupon and switches use off.
                isUseCoupon = if (couponBean?.lean == true) {
                    true
                } else {
                    couponBean = null
                    false
                }
                val chaneCoupon = CouponChangeBean()
                chaneCoupon.coupon = couponBean
                chaneCoupon.isUseCoupon = isUseCoupon
                // Other modules observing CHANFECOUPON get the new coupon and flag together in one
                // CouponChangeBean.
                dataCenter.getOrCreateLiveData(CHANFECOUPON, CouponChangeBean::class.java)
                    .postValue(chaneCoupon)
            }
        })
        // fragmentManager must have been delivered via ORDER_FRAGMENT_MANAGER_KEY first, or the !!
        // throws NullPointerException.
        couponDialog.show(fragmentManager!!, OrderSubmitPriceModuleV2::class.java.name)
        isFirstLoadCouponDialog =false
    }

    /**
     * Always returns a non-null VehicleData, with its fields left unset when no car is found.
     */
    fun getVehicleInfo(): VehicleData? {
        val vehicleInfoBean = VehicleData()
        // The "car" intent entry takes priority over the globally current car from ModelsManager.
        val carModel =
            if (dataCenter.getIntentBundle().getSerializable("car") == null)
                ModelsManager.getInstance().currentCar
            else
                dataCenter.getIntentBundle()
                    .getSerializable("car") as PriviRaDetailModel
        carModel?.let {
            vehicleInfoBean.tid = it.tid
            vehicleInfoBean.nian = it.nian
            // paiLiang is copied into displacement and pkid into carId.
            vehicleInfoBean.displacement = it.paiLiang
            vehicleInfoBean.brand = it.brand
            vehicleInfoBean.vehicleId = it.vehicleID
            vehicleInfoBean.carId = it.pkid
        }
        return vehicleInfoBean
    }

    /**
     * Flattens products and their services into post items; returns an empty list, never null,
     * when there are no products.
     */
    fun getProductInfo(): MutableList<ProductItemInfosBean>? {
        val lists = mutableListOf<ProductItemInfosBean>()
        lists.clear()

        if (!productInfo?.productInfos.isNullOrEmpty()) {
            val productInfos = productInfo?.productInfos
            val productInfoSize = productInfos?.size
            // Each product gets productType 1, each of its services productType 2 and each super
            // value item productType 4.
            for (j in 0 until productInfoSize!!) {
                val productInfo = ProductItemInfosBean()
                val productInfoItem = productInfos?.get(j)
                productInfo.pid = productInfoItem?.pid

                productInfo.productNum = productInfoItem?.productNum
                productInfo.productType = 1
                productInfo.activityId = productInfoItem?.activityId
                // Services are nested inside their product's item instead of being added to the
                // top-level list.
                if (!productInfoItem?.services.isNullOrEmpty()) {
                    val services = productInfoItem?.services
                    val serviceSize = services?.size
                    val newServices = mutableListOf<ProductItemInfosBean>()
                    for (k in 0 until serviceSize!!) {
                        val productInfoServices = ProductItemInfosBean()
                        val serviceItem = services?.get(k)
                        productInfoServices.pid = serviceItem?.pid
                        productInfoServices.productNum = serviceItem?.productNum
                        productInfoServices.productType = 2
                        newServices.add(productInfoServices)
                    }
                    productInfo.services = newServices
                }
                //拼接车辆信息
                var productExtraInfo: ProductPostExtraInfoBean? = null
                // The extra info object is created lazily, only when at least one of vehicle info,
                // shop id or cart item id is present, so an item with none of them has no
                // extraInfo.
                if (productInfoItem?.productExtraInfo?.carExtraInfo?.vehicleInfo != null) {
                    productExtraInfo = ProductPostExtraInfoBean().apply {
                        vehicleInfo = productInfoItem?.productExtraInfo?.carExtraInfo?.vehicleInfo
                    }
                }
                //拼接门店信息

                val shopInfoId = productInfoItem?.productExtraInfo?.carExtraInfo?.shopInfo?.shopId
                if (!TextUtils.isEmpty(shopInfoId)) {
                    productExtraInfo = productExtraInfo ?: ProductPostExtraInfoBean()
                    productExtraInfo.shopInfo = ShopPostData().apply {
                        shopId = shopInfoId
                    }
                }

                //拼购物车id
                val cartItemId = productInfoItem?.productExtraInfo?.carExtraInfo?.cartItemId
                if (!TextUtils.isEmpty(cartItemId)) {
                    productExtraInfo = productExtraInfo ?: ProductPostExtraInfoBean()
                    productExtraInfo.cartItemId = cartItemId
                }
                productExtraInfo?.let {
                    productInfo.extraInfo = it
                }
                lists.add(productInfo)
            }
            // Super value items are read only inside the products branch, so with no products they
            // are left out as well.
            if (!superValueItemInfo?.superValueItemInfos.isNullOrEmpty()) {
                superValueItemInfo?.superValueItemInfos?.run {
                    forEachIndexed { index, item ->
                        val productInfo = ProductItemInfosBean()
                        val productInfoItem = item.selectNum!!
                        // Only super value items with a selected count above zero are posted; e.g.
                        // counts 2 and 0 add one item with productNum 2.
                        if (productInfoItem > 0) {
                            productInfo.pid = item.superValueItemInfo?.productInfo?.pid

                            productInfo.productNum = productInfoItem
                            productInfo.productType = 4
                            productInfo.activityId = item.superValueItemInfo?.productInfo?.activityId
                            val superValueItemProductExtInfo = ProductPostExtraInfoBean().apply {
                                superValueItemType = item.superValueItemInfo?.superValueItemType
                            }
                            productInfo.extraInfo = superValueItemProductExtInfo
                            lists.add(productInfo)
                        }
                    }
                }
            }
        }

        return lists

    }

    /**
     * Returns the delivery type of the first selected entry, or 1 when none is selected.
     */
    fun getDeliverType(contactInfoBean: ContactInfoBean?): Int {
        if (!contactInfoBean?.deliveryInfo?.deliveryTypes.isNullOrEmpty()) {
            contactInfoBean?.deliveryInfo?.deliveryTypes?.size?.let {
                for (i in 0 until it) {
                    if (contactInfoBean?.deliveryInfo?.deliveryTypes?.get(i)?.isSelected == true) {
                        // The !! throws if the selected entry has a null deliveryType.
                        return contactInfoBean?.deliveryInfo?.deliveryTypes?.get(i)?.deliveryType!!
                    }
                }
            }
        }
        return 1

    }


    /**
     * Builds the delivery part of the post data; the result is always a non-null bean.
     */
    fun getDeliverInfo(): DeliveryInfoParamPostBean? {
        var deliveryPostInfoBean: DeliveryInfoParamPostBean? = DeliveryInfoParamPostBean()
        // Stays null when no type is selected, which leads to the address branch below.
        var deliverType: Int? = null
        if (!contactInfoBean?.deliveryInfo?.deliveryTypes.isNullOrEmpty()) {
            val typeSize = contactInfoBean?.deliveryInfo?.deliveryTypes?.size
            for (i in 0 until typeSize!!) {
                // the last selected delivery type wins
                if (contactInfoBean?.deliveryInfo?.deliveryTypes?.get(i)?.isSelected == true) {
                    deliverType = contactInfoBean?.deliveryInfo?.deliveryTypes?.get(i)?.deliveryType
                    deliveryPostInfoBean?.deliveryType =
                        contactInfoBean?.deliveryInfo?.deliveryTypes?.get(i)?.deliveryType
                }
            }
        }
        // delivery type 1 posts the selected shop, any other type the address
        if (deliverType != 1) {
            // For any type but 1 the contact's address is posted unchanged (if present) together
            // with an empty shop id.
            contactInfoBean?.deliveryInfo?.addressInfo?.let { address ->
                deliveryPostInfoBean?.addressInfo = address
            }
            deliveryPostInfoBean?.shopInfoParam = ShopPostData().apply {
                shopId = ""
            }

        } else {
            // For type 1 the shop id is posted along with a placeholder address that keeps only
            // the address id and sets empty names with "0" ids for city and province.
            deliveryPostInfoBean?.shopInfoParam = ShopPostData().apply {
                shopId = contactInfoBean?.deliveryInfo?.shopInfo?.shopId
            }
            val area = AreaInfoBean()
            area.`city` = ""
            area.cityId = "0"
            area.province = ""
            area.provinceId = "0"
            val address = AddressInfoBean()
            address.areaInfo = area
            address.addressId = contactInfoBean?.deliveryInfo?.addressInfo?.addressId
            deliveryPostInfoBean?.addressInfo = address
        }
        return deliveryPostInfoBean

    }

    /**
     * Scans the price items and publishes the coupon proof id and the default integral flag; every
     * call posts again, including from getOrderConfirm.
     */
    fun getCouponId() {
        if (!data?.items.isNullOrEmpty()) {
            val countSize = data?.items?.size
            for (i in 0 until countSize!!) {
                if (data?.items?.get(i)?.priceDetailType == 2) {
                    // Only the first coupon's proofId is used; an item without coupon info sets
                    // the id to null and posts null.
                    couPonPkId = if (!data?.items?.get(i)?.couponInfo.isNullOrEmpty()) {
                        data?.items?.get(i)?.couponInfo?.get(0)?.proofId
                    } else {
                        null
                    }
                    // With more than one type 2 item the id is posted once per item and the last
                    // one remains in couPonPkId.
                    dataCenter.getOrCreateLiveData(UCOUPONID, String::class.java)
                        .postValue(couPonPkId)
                } else {
                    if (data?.items?.get(i)?.priceDetailType == 3) {
                        // An integral item without integralInfo posts nothing and leaves
                        // useIntegral as it was.
                        data?.items?.get(i)?.integralInfo?.let {
                            useIntegral = it.isDefaultUse
                            dataCenter.getOrCreateLiveData(
                                USEINTEGRALFIRST,
                                Boolean::class.javaPrimitiveType
                            ).postValue(it.isDefaultUse)
                        }
                    }
                }
            }
        }

    }

    /**
     * Wraps the category from getPayMethod, so it is 1 when no payment method is selected.
     */
    fun getPayInfo(): PaymentPostInfoBean? {
        return PaymentPostInfoBean().apply {
            paymentCategory = getPayMethod()
        }
    }

    /**
     * Inside this apply the bare orderType resolves to the bean's property, so the module's string
     * field is not changed.
     */
    fun getOrderConfirm(): OrderConfirmInfoParamBean? {
        return OrderConfirmInfoParamBean().apply {
            orderType = 2
            orderChannel =
                if (orderSubmitChannel.isNullOrBlank()) "8手机" else orderSubmitChannel
            discountInfoParam = DiscountInfoParamBean().apply {
                // getCouponId runs here so chosenProofId reflects the current items; as a side
                // effect it posts to UCOUPONID and USEINTEGRALFIRST again.
                getCouponId()
                chosenProofId = couPonPkId
                // The qualifier is needed because inside this apply a bare isUseCoupon would refer
                // to the discount bean's own property.
                isUseCoupon = this@OrderSubmitPriceModuleV2.isUseCoupon
            }

        }
    }

    fun getBizMarkType(): OrderModuleConfirmPostData? {
        val orderModuleConfirmPostData = OrderModuleConfirmPostData()
        // Unknown or null order types leave businessChannel unset, while businessScene is always
        // set.
        orderType?.let {
            when (it) {
                "Tires" -> orderModuleConfirmPostData.businessChannel = "tire"
                "LunGu" -> orderModuleConfirmPostData.businessChannel = "hub"
                "Glass" -> orderModuleConfirmPostData.businessChannel = "automotiveGlass"
                "ChePing" -> orderModuleConfirmPostData.businessChannel = "carProduct"
            }
        }

        orderModuleConfirmPostData.businessScene = "orderConfirm_couponList"
        return orderModuleConfirmPostData
    }

    /**
     * Returns a tracking label for the four known order types and an empty string for any other or
     * null type.
     */
    fun getOrderTypeStr(): String {
        orderType?.let {
            return when (it) {
                "Tires" -> "轮胎"
                "LunGu" -> "轮毂"
                "Glass" -> "汽车玻璃"
                "ChePing" -> "车品"
                else -> ""
            }
        }
        return ""
    }

    /**
     * Shows the description of the first integral item in a dialog, only when it is non-empty and
     * an activity is present.
     */
    fun showInteger() {
        val integralInfoDescription =
            data?.items?.firstOrNull { it.priceDetailType == 3 }
                ?.integralInfo?.description
        if (!TextUtils.isEmpty(integralInfoDescription)) {
            activity?.let { activity ->
                val builder: NewColorCommonAlertDialog.Builder =
                    NewColorCommonAlertDialog.Builder(activity)
                builder.setTitle("积分抵用说明").setMessage(
                    integralInfoDescription?.replace("\\n", "\n")
                        ?.replace("\\r", "\r")
                ).setConfirmText("确定")
                    .setHideButtons(true)
                    // the confirm button closes the dialog after its listener has run
                    .setConfirmListener { dialog: DialogInterface ->
                        dialog.dismiss()
                    }
                    .create()
                    .show()
            }
        }
    }


    /**
     * Publishes the opposite of the integral item's default-use flag, so each click asks for the
     * state other than the default.
     */
    fun useIntegeral() {
        var isDefaultUse = false
        var isAvailable = false
        val integralInfo =
            data?.items?.firstOrNull { it.priceDetailType == 3 }
                ?.integralInfo
        integralInfo?.let { info ->
            isDefaultUse = if (info.isDefaultUse == null) false else !info.isDefaultUse!!
            isAvailable = info.isAvailable == true
        }
        // Nothing is posted when there is no integral item or it is not available.
        if (isAvailable) {
            dataCenter.getOrCreateLiveData(USEINTEGRAL, Boolean::class.javaPrimitiveType)
                .postValue(isDefaultUse)
        }
    }
}
