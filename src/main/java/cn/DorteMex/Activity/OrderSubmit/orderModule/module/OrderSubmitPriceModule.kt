/*
 * Builds the price section of the order-submit page from the module config: coupon, points and
 * price-detail rows go in one container and the total row in a second container below it. Other
 * modules publish their state on live-data keys: the fragment manager, products, super-value
 * items, delivery contact, both payment lists and the coupon toggle. onCreated caches each of
 * these in a field. Clicking the coupon row builds a CouponModulePostData from the cached fields
 * and opens the coupon dialog, and the user's choice is posted back on CHANFECOUPON. Points
 * toggles, the preselected coupon id and the default points state go out on their own keys.
 * initModule creates the containers that onModuleConfigChanged fills; until it runs, the ?. calls
 * on the containers render nothing.
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.module

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.FragmentManager

import com.dortemex.ui.component.json.CustomCellDataParser
import app.monitor.PlaceOrderReporter
import app.track3.OrderTrackReporter
import app.imageutil.JsonUtils
import com.dortemex.ui.component.binding.CellRegistry
import coupon.SelectCouponListener

import cn.DorteMex.Activity.Coupon.model.CouponResults
import cn.DorteMex.Activity.OrderSubmit.OrderCouponDialogFragment
import cn.DorteMex.Activity.OrderSubmit.bean.AddressInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.AreaInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.ContactInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.CouponChangeBean
import cn.DorteMex.Activity.OrderSubmit.bean.CouponModulePostData
import cn.DorteMex.Activity.OrderSubmit.bean.DeliveryInfoParamPostBean
import cn.DorteMex.Activity.OrderSubmit.bean.DiscountInfoParamBean
import cn.DorteMex.Activity.OrderSubmit.bean.FloatLayerItemsBean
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
import cn.DorteMex.Activity.OrderSubmit.bean.TotalPriceInfo
import cn.DorteMex.Activity.OrderSubmit.bean.VehicleData
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitPriceListCell
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitPriceTotlaCell
import cn.DorteMex.Activity.OrderSubmit.orderModule.page.OrderSubmitModulePage
import cn.DorteMex.Activity.OrderSubmit.orderModule.view.OrderSubmitCouponView
import cn.DorteMex.Activity.OrderSubmit.orderModule.view.OrderSubmitIntertalView
import cn.DorteMex.Activity.OrderSubmit.orderModule.view.OrderSubmitPriceTotalView
import cn.DorteMex.Activity.OrderSubmit.orderModule.view.OrderSubmitPriceView
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderModuleConfirmPostData
import cn.DorteMex.android.R
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.ui.TuHuStateManager
import cn.DorteMex.widget.NewColorCommonAlertDialog

import com.dortemex.android.models.ModelsManager
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BackgroundStyle
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService

import style.CellStyleFactory

import java.util.ArrayList

import kotlin.collections.listOf

/**
 * 组合式优惠券和积分
 */
class OrderSubmitPriceModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) : BaseModule(context, bridge, config) {
    private var activityId: String? = null
    /**
     * Holds the price-detail rows, drawn with a top-rounded background so it joins priceContainer
     * below into one card.
     */
    private var baseContainer: BaseContainer? = null
    /**
     * Holds only the total-price row, drawn with a bottom-rounded background.
     */
    private var priceContainer: BaseContainer? = null
    /**
     * Latest priceDetailInfo from the config. The click handlers, getCouponId and orderConfirm all
     * scan its items.
     */
    private var data: PriceDetailInfoBean? = null
    /**
     * getPayMethod reads this list first and falls back to paymentTwoModuleInfo only when this
     * list is null or empty.
     */
    private var paymentInfo: PaymentInfoParentBean? = null
    private var paymentTwoModuleInfo: PaymentTwoInfoParentBean? = null
    private var productInfo: ProductInfoBean? = null
    private var superValueItemInfo: SuperValueItemInfoBean? = null
    private var contactInfoBean: ContactInfoBean? = null
    private var contentData: OrderModuleContentBean? = null
    // 默认为可以使用优惠券
    private var isUseCoupon = true
    /**
     * Copied from integralInfo.isDefaultUse in getCouponId, so it can become null when the config
     * leaves that flag out.
     */
    private var useIntegral: Boolean? = true
    private var orderSubmitChannel: String? = null
    /**
     * Selects the tracking call on clicks, the businessChannel in bizMarkType and the label from
     * getOrderTypeStr. Any other value, null included, falls into the empty branches.
     */
    private var orderType: String? = null
    /**
     * proofId of the first coupon in a type-2 row. It becomes null when that row has no coupons.
     */
    private var couPonPkId: String? = null
    private var fragmentManager: FragmentManager? = null
    private var mPriviRaDetailModel: PriviRaDetailModel? = null
    /**
     * Last coupon chosen in the dialog, kept only while that choice has lean == true.
     */
    private var couponBean: CouponResults? = null

    /**
     * Set to true on each creation and to false after the coupon dialog is first shown.
     */
    private var isFirstLoadCouponDialog = true

    override fun onCreated() {
        super.onCreated()
        isFirstLoadCouponDialog = true
        // Resets the shared coupon proof id to null every time this module is created.
        TuHuStateManager.couponProofId = null
        orderSubmitChannel=dataCenter.intentBundle.getString("orderSubmitChannel")
        orderType = dataCenter.intentBundle.getString("orderType")
        // A non-null "car" extra must be a PriviRaDetailModel, or the cast throws.
        mPriviRaDetailModel = if (dataCenter.intentBundle.getSerializable("car")==null) {
            null
        } else {
            dataCenter.intentBundle.getSerializable("car") as PriviRaDetailModel
        }
        // Each observer just overwrites its cached field. getCouponNew and the getters read these
        // fields when called, so the request uses whatever value was posted last.
        observeLiveData(OrderSubmitModulePage.ORDER_FRAGMENT_MANAGER_KEY, FragmentManager::class.java) {
            fragmentManager = it
        }
        observeLiveData(OrderSubmitProductModule.PRODUCT_DATA, ProductInfoBean::class.java) {
            productInfo = it
        }
        observeLiveData(OrderSubmitSuperProductModule.SUPER_DATA, SuperValueItemInfoBean::class.java) {
            superValueItemInfo = it
        }
        observeLiveData(OrderSubmitAddressModule.ADDRESS_DATA, ContactInfoBean::class.java) {
            contactInfoBean = it
        }
        observeLiveData(OrderSubmitPayMethodModule.PAYMETHOD_DATA, PaymentInfoParentBean::class.java) {
            paymentInfo = it
        }
        observeLiveData(OrderSubmitPayMethodModule.PAYMETHOD_TWO_DATA, PaymentTwoInfoParentBean::class.java) {
            paymentTwoModuleInfo = it
        }

        // External switch for coupon use. The coupon dialog's result also overwrites it.
        observeLiveData(USECOUPON, Boolean::class.java) {
            isUseCoupon = it
        }

    }

    override fun onModuleConfigChanged(firstLoad: Boolean) {
        super.onModuleConfigChanged(firstLoad)
        val content = mModuleConfig.getContent()
        // Both containers are emptied and exposures uploaded before parsing, so rows from an older
        // config never stay on screen. If content is null or not a JSON object, the module ends up
        // empty with its visibility unchanged.
        baseContainer?.clearCells()
        priceContainer?.clearCells()
        upLoadExposeList()
        if (content != null) {
            if (content.isJsonObject) {
                contentData = JsonUtils.fromJson(content.toString(), OrderModuleContentBean::class.java)
                if (contentData?.priceDetailInfo != null) {
                    setVisible(true)
                    this.data = contentData?.priceDetailInfo
                    // getCouponId runs before the rows are rendered, so UCOUPONID and
                    // USEINTEGRALFIRST are posted from the fresh items.
                    if (data?.items.isNullOrEmpty().not()) {
                        getCouponId()
                        val cellDataParser = CustomCellDataParser<FloatLayerItemsBean>(this)
                        // Each item is parsed with a null type argument, unlike the total row
                        // below, which is given the explicit type "OrderSubmitPriceCell".
                        val parseCellListFromT = parseCellListFromT<FloatLayerItemsBean>(cellDataParser, data?.items, null)
                        baseContainer?.updateCells(parseCellListFromT)
                    }
                    if (data?.totalPriceInfo != null) {
                        val cellDataParser = CustomCellDataParser<TotalPriceInfo>(this)
                        val parseCellFromT = parseCellFromT<TotalPriceInfo>(cellDataParser, data?.totalPriceInfo, "OrderSubmitPriceCell")
                        priceContainer?.updateCells(listOf(parseCellFromT))
                    }
                } else {
                    // A config without priceDetailInfo hides the whole module, including any total
                    // row shown earlier.
                    setVisible(false)
                }
            }
        }

    }

    /**
     * Registers four cell types, all rows sharing OrderSubmitPriceListCell with a different view,
     * then builds the two stacked containers and wires clicks. The registry must be non-null or
     * b!! throws.
     */
    override fun initModule(b: CellRegistry?) {
        // 优惠券
        b!!.registerCellType("2", OrderSubmitPriceListCell::class.java,OrderSubmitCouponView::class.java)
        // 积分
        b.registerCellType("3", OrderSubmitPriceListCell::class.java, OrderSubmitIntertalView::class.java)
        // 价格明细
        b.registerCellType("1", OrderSubmitPriceListCell::class.java, OrderSubmitPriceView::class.java)
        // 总价
        b.registerCellType("OrderSubmitPriceCell", OrderSubmitPriceTotlaCell::class.java, OrderSubmitPriceTotalView::class.java)

        // Margins 8, 8, 8, 0 leave no bottom gap, and the second container uses 8, 0, 8, 0, so the
        // two containers sit edge to edge.
        val builder = BaseContainer.ContainerBuilder("container-linear", this, "6")
        val style = BackgroundStyle.DefaultStyleBuilder()
                .imageRes(R.drawable.bg_white_top_radius_8_no_line)
                .margin(8, 8, 8, 0)
        val create = CellStyleFactory.create(style, style)
        builder.container.style = create
        baseContainer = builder.build()
        addContainer(baseContainer!!, true)

        val builder3 = BaseContainer.ContainerBuilder("container-linear", this, "7")
        val style3 = BackgroundStyle.DefaultStyleBuilder()
                .imageRes(R.drawable.bg_whit_bottom_corners_8)
                .margin(8, 0, 8, 0)
        val create3 = CellStyleFactory.create(style3, style3)
        builder3.container.style = create3
        priceContainer = builder3.build()
        addContainer(priceContainer!!, true)
        // Acts on the position passed by the click service. 0 opens the points description, 1
        // toggles points and 3 opens the coupon dialog. Any other position does nothing.
        addClickSupport(object : ClickService {
            override fun onClick(view: View?, cell: BaseCell<*, *>?, position: Int) {
                when (position) {
                    0 -> showInteger()
                    1 -> {
                        // The four known order types send the same points event. Any other type
                        // sends nothing but still toggles points below.
                        when (orderType) {
                            "ChePing" -> {
                                OrderTrackReporter.trackUrlEvent("order_jifen", "a1.b430.c483.showElement1403", "/placeOrder", getOrderTypeStr())
                            }
                            "Glass" -> {
                                OrderTrackReporter.trackUrlEvent("order_jifen", "a1.b430.c483.showElement1403", "/placeOrder", getOrderTypeStr())
                            }
                            "LunGu" -> {
                                OrderTrackReporter.trackUrlEvent("order_jifen", "a1.b430.c483.showElement1403", "/placeOrder", getOrderTypeStr())
                            }
                            "Tires" -> {
                                OrderTrackReporter.trackUrlEvent("order_jifen", "a1.b430.c483.showElement1403", "/placeOrder", getOrderTypeStr())
                            }
                            else -> {
                            }
                        }
                        useIntegeral()
                    }
                    3 -> {
                        // Glass and Tires attach the same click tracking to the view, ChePing
                        // attaches its own, and LunGu fires an event at once. The dialog opens for
                        // every order type.
                        when (orderType) {
                            "ChePing" -> {
                                OrderTrackReporter.setViewTrackUrl(view, "placeOrder_coupon", "a1.b423.c195.\$AppClick", getOrderTypeStr(), "/placeOrder")
                            }
                            "Glass" -> {
                                OrderTrackReporter.setViewTrackUrl(view, "placeOrder_coupon", "a1.b430.c483.\$AppClick1410", getOrderTypeStr(), "/placeOrder")
                            }
                            "LunGu" -> {
                                OrderTrackReporter.trackUrlEvent("placeOrder_coupon", "a1.b642.c664.clickElement2023", "/placeOrder", getOrderTypeStr())
                            }
                            "Tires" -> {
                                OrderTrackReporter.setViewTrackUrl(view, "placeOrder_coupon", "a1.b430.c483.\$AppClick1410", getOrderTypeStr(), "/placeOrder")
                            }
                            else -> {
                            }
                        }
                        getCouponNew()
                    }
                }
            }
        })
    }

    /**
     * Finds the first type-3 row and posts the opposite of its isDefaultUse on USEINTEGRAL. For
     * example, true posts false and false posts true. A null flag posts false, and if there is no
     * type-3 row the value posted is null. data is not changed here, so repeated clicks post the
     * same value until a new config arrives.
     */
    fun useIntegeral() {
        var isUse: Boolean? = null
        if (data?.items.isNullOrEmpty().not()) {
            for (i in data?.items!!.indices) {
                val it = data?.items!![i]
                if (it.priceDetailType == 3) {
                    isUse = if (it.integralInfo?.isDefaultUse == null) {
                        false
                    } else {
                        !it.integralInfo?.isDefaultUse!!
                    }
                    break
                }
            }

        }
        dataCenter.getOrCreateLiveData(USEINTEGRAL, Boolean::class.java).postValue(isUse)
    }

    /**
     * Shows the points description from the first type-3 row in a dialog. Nothing appears when the
     * text is null or empty or the module has no activity.
     */
    fun showInteger() {
        var description: String? = null
        if (data?.items.isNullOrEmpty().not()) {
            for (i in data?.items!!.indices) {
                val it = data?.items!![i]
                if (it.priceDetailType == 3) {
                    description = it.integralInfo?.description

                    break
                }
            }
        }
        if (!TextUtils.isEmpty(description)) {
            //弹起积分抵用说明dialog
            val activity = activity
            if (activity != null) {
                val builder: NewColorCommonAlertDialog.Builder = NewColorCommonAlertDialog.Builder(activity)
                builder.setTitle("积分抵用说明")
                        .setMessage(description?.replace("\\n", "\n")?.replace("\\r", "\r"))
                        .setHideButtons(true)
                        .setConfirmText("确定").setConfirmListener { dialog: DialogInterface ->
                            dialog.dismiss()
                        }.setCancelable(true)
                        .create().show()
            }
        }
    }

    // 读取已选优惠券id和积分默认使用状态
    fun getCouponId() {
        if (data?.items.isNullOrEmpty().not()) {
            for (i in data?.items!!.indices) {
                val it = data?.items?.get(i)
                if (it?.priceDetailType == 2) {
                    // Only the first coupon's proofId is taken. An empty or missing coupon list
                    // posts null, which clears any earlier id.
                    couPonPkId = if (it?.couponInfo.isNullOrEmpty().not()) it?.couponInfo?.get(0)?.proofId else null
                    dataCenter.getOrCreateLiveData(UCOUPONID, String::class.java).postValue(couPonPkId)
                } else if (it?.priceDetailType == 3) {
                    val integralInfo = it?.integralInfo
                    // When integralInfo is missing, useIntegral and USEINTEGRALFIRST keep their
                    // earlier values.
                    if (integralInfo != null) {
                        useIntegral = integralInfo.isDefaultUse
                        dataCenter.getOrCreateLiveData(USEINTEGRALFIRST, Boolean::class.java).postValue(integralInfo.isDefaultUse)
                    }
                }
            }
        }
    }

    /**
     * 获取优惠券的数据
     */
    fun getCouponNew() {
        // The post data is built from the cached module fields at click time. orderConfirm calls
        // getCouponId, so opening the dialog also re-posts UCOUPONID and USEINTEGRALFIRST.
        val bundle = Bundle()
        val postData = CouponModulePostData()
        postData.productInfoParam = getProductInfo()
        postData.deliveryInfoParam = getDeliverInfo()
        postData.vehicleInfo = vehicleInfo
        postData.paymentInfo = payInfo
        postData.orderConfirmInfoParam = orderConfirm
        postData.bizMarkType = bizMarkType
        bundle.putSerializable("moduleCouponData", postData)
        // Passes the current toggle so the dialog opens in the matching used or unused state.
        bundle.putBoolean("isUseCoupon", isUseCoupon)
        bundle.putString("orderType", orderType)
        val orderCouponDialogFragment = OrderCouponDialogFragment.newInstance(bundle)
        if (!TextUtils.isEmpty(orderType)) {
            orderCouponDialogFragment.setShenceData(orderType!!)
        }
        orderCouponDialogFragment.setListener(object : SelectCouponListener {
            override fun getSelectCouponData(couponData: CouponResults?) {
                // A null result is only logged, and couponBean and isUseCoupon keep their previous
                // values.
                if (couponData == null) {
                    val s = "优惠模块".plus(orderType ?: "")
                    PlaceOrderReporter.logOrderInfo(s, "切换优惠券时，没有获取到优惠券信息", "")
                    return
                }
                couponBean = couponData
                // lean == true keeps the coupon and turns coupon use on. false or null drops the
                // coupon and turns use off. Either way a CouponChangeBean with both values is
                // posted on CHANFECOUPON.
                isUseCoupon = if (couponData.lean == true) {
                    true
                } else {
                    couponBean = null
                    false
                }
                val bean = CouponChangeBean()
                bean.coupon = couponBean
                bean.isUseCoupon = isUseCoupon
                dataCenter.getOrCreateLiveData(CHANFECOUPON, CouponChangeBean::class.java).postValue(bean)
            }
        })
        // fragmentManager comes from the page's live data. If it has not been delivered yet, the
        // !! throws here.
        orderCouponDialogFragment.show(fragmentManager!!, OrderSubmitPriceModule::class.java.name)
        isFirstLoadCouponDialog = false
    }

    /**
     * Request block for order confirmation with orderType fixed at 2. A null or blank channel from
     * the intent falls back to the literal default.
     */
    val orderConfirm: OrderConfirmInfoParamBean?
        get() {

            val orderConfirmInfoParamBean = OrderConfirmInfoParamBean()
            orderConfirmInfoParamBean.orderType = 2
            orderConfirmInfoParamBean.orderChannel = if (!orderSubmitChannel.isNullOrBlank()) orderSubmitChannel else "8手机"
            val bean = DiscountInfoParamBean()
            // Refreshes couPonPkId from the current rows before reading it, so the chosen proof id
            // matches the config now on screen.
            getCouponId()
            bean.chosenProofId = couPonPkId
            bean.isUseCoupon = isUseCoupon
            orderConfirmInfoParamBean.discountInfoParam = bean
            return orderConfirmInfoParamBean
        }

    /**
     * 支付信息
     */
    val payInfo: PaymentPostInfoBean
        get() {
            val paymentPostInfoBean = PaymentPostInfoBean()
            paymentPostInfoBean.paymentCategory = getPayMethod()
            return paymentPostInfoBean
        }

    /**
     * Returns the category of the selected payment, defaulting to 1. The loops don't break, so if
     * several entries are selected the last one wins. A selected entry with a null category keeps
     * the earlier value. Example: [selected cat 3, unselected cat 5] returns 3, and an empty first
     * list with no selected entry in the second returns 1.
     */
    fun getPayMethod(): Int {
        var paymentPinzhuangence = 1
        if (paymentInfo?.paymentInfo?.payments.isNullOrEmpty().not()) {
            for (i in paymentInfo!!.paymentInfo!!.payments!!) {
                if (i.isSelected == true) {
                    if (i.paymentCategory != null) {
                        paymentPinzhuangence = i.paymentCategory!!
                    }
                }
            }
        } else {
            if (paymentTwoModuleInfo?.paymentTwoInfo?.paymentTwoInfos.isNullOrEmpty().not()) {
                for (i in paymentTwoModuleInfo?.paymentTwoInfo?.paymentTwoInfos!!) {
                    if (i.selectedFlag == true) {
                        if (i.paymentType != null) {
                            paymentPinzhuangence = i.paymentType!!
                        }
                    }
                }
            }
        }
        return paymentPinzhuangence
    }

    /**
     * Builds the delivery block from the cached contact info. With several entries marked
     * selected, the last one sets deliveryType. When none is selected, deliveryType stays unset
     * and the else branch runs.
     */
    fun getDeliverInfo(): DeliveryInfoParamPostBean? {
        val deliveryInfoParamBean = DeliveryInfoParamPostBean()
        var deliveryType: Int? = null
        if (contactInfoBean?.deliveryInfo?.deliveryTypes.isNullOrEmpty().not()) {
            for (i in contactInfoBean?.deliveryInfo?.deliveryTypes.orEmpty().indices) {
                val it = contactInfoBean?.deliveryInfo?.deliveryTypes?.get(i)
                if (it?.isSelected == true) {
                    deliveryType = it.deliveryType
                    deliveryInfoParamBean.deliveryType = (it.deliveryType)
                }
            }
        }
        // Type 1 sends the shop id plus an address reduced to its id, with province and city
        // zeroed out. Any other type sends the cached address object as it is, with an empty shop
        // id.
        if (deliveryType == 1) {
            val shopPostData = ShopPostData()
            shopPostData.shopId = (contactInfoBean?.deliveryInfo?.shopInfo?.shopId)
            deliveryInfoParamBean.shopInfoParam = (shopPostData)

            val areaInfoBean = AreaInfoBean()
            areaInfoBean.city = ("")
            areaInfoBean.cityId = ("0")
            areaInfoBean.province = ("")
            areaInfoBean.provinceId = ("0")
            val addressInfoBean = AddressInfoBean()
            addressInfoBean.areaInfo = (areaInfoBean)
            addressInfoBean.addressId = (contactInfoBean?.deliveryInfo?.addressInfo?.addressId)
            deliveryInfoParamBean.addressInfo = (addressInfoBean)

        } else {
            val addressInfo = contactInfoBean?.deliveryInfo?.addressInfo
            if (addressInfo != null) {
                deliveryInfoParamBean.addressInfo = (addressInfo)
            }
            val shopPostData = ShopPostData()
            shopPostData.shopId = ("")
            deliveryInfoParamBean.shopInfoParam = (shopPostData)
        }
        return deliveryInfoParamBean
    }

    /**
     * 得到产品相关信息
     */
    fun getProductInfo(): MutableList<ProductItemInfosBean>? {
        val list: MutableList<ProductItemInfosBean> = ArrayList()
        list.clear()
        if (productInfo?.productInfos.isNullOrEmpty().not()) {
            for (n in productInfo?.productInfos!!.indices) {
                val productInfo = ProductItemInfosBean()
                productInfo.pid = (this.productInfo?.productInfos!![n]?.pid)
                productInfo.productNum = (this.productInfo?.productInfos!![n]?.productNum)
                productInfo.productType = (1)
                productInfo.activityId = (this.productInfo?.productInfos!![n]?.activityId)
                if (this.productInfo?.productInfos!![n]?.services.isNullOrEmpty().not()) {
                    val listService: MutableList<ProductItemInfosBean> = ArrayList()
                    for (m in this.productInfo?.productInfos!![n]?.services!!.indices) {
                        val service = ProductItemInfosBean()
                        service.pid= (this.productInfo?.productInfos!![n]?.services!![m]?.pid)
                        service.productNum = (this.productInfo?.productInfos!![n]?.services!![m]?.productNum)
                        service.productType = (2)
                        listService.add(service)
                    }
                    productInfo.services = (listService)
                }
                // Extra info is created lazily and attached only if at least one of vehicle info,
                // shop id or cart item id is present, so products without any of them send no
                // extraInfo.
                var productExtraInfoBeanX: ProductPostExtraInfoBean? = null
                val carExtraInfoBean = this.productInfo?.productInfos!![n]?.productExtraInfo?.carExtraInfo
                if (carExtraInfoBean?.vehicleInfo != null) {
                    productExtraInfoBeanX = ProductPostExtraInfoBean()
                    productExtraInfoBeanX.vehicleInfo = (carExtraInfoBean.vehicleInfo)
                }

                val carExtraInfoBeanShopId = this.productInfo?.productInfos!![n]?.productExtraInfo?.carExtraInfo?.shopInfo?.shopId
                if (!TextUtils.isEmpty(carExtraInfoBeanShopId)) {
                    val shopPostData = ShopPostData()
                    shopPostData.shopId = carExtraInfoBeanShopId
                    if (productExtraInfoBeanX == null) {
                        productExtraInfoBeanX = ProductPostExtraInfoBean()
                    }
                    productExtraInfoBeanX.shopInfo=(shopPostData)
                }
                val cartItemId = this.productInfo?.productInfos!![n]?.productExtraInfo?.carExtraInfo?.cartItemId
                if (!TextUtils.isEmpty(cartItemId)) {
                    if (productExtraInfoBeanX == null) {
                        productExtraInfoBeanX = ProductPostExtraInfoBean()
                    }
                    productExtraInfoBeanX.cartItemId = (cartItemId)
                }
                if (productExtraInfoBeanX != null) {
                    productInfo.extraInfo = (productExtraInfoBeanX)
                }
                list.add(productInfo)
            }
            if (superValueItemInfo?.superValueItemInfos.isNullOrEmpty().not()) {
                for (n in superValueItemInfo?.superValueItemInfos!!.indices) {
                    val productInfo = ProductItemInfosBean()
                    if (superValueItemInfo?.superValueItemInfos!![n]?.selectNum!! > 0) {
                        productInfo.pid = (superValueItemInfo?.superValueItemInfos!![n]?.superValueItemInfo?.productInfo?.pid)
                        productInfo.productNum = (superValueItemInfo?.superValueItemInfos!![n]?.selectNum)
                        productInfo.productType = (4)
                        productInfo.activityId = (superValueItemInfo?.superValueItemInfos!![n]?.superValueItemInfo?.productInfo?.activityId)

                        // Super-value entries always carry extra info holding their
                        // superValueItemType.
                        val productExtraInfoBeanX = ProductPostExtraInfoBean()
                        productExtraInfoBeanX.superValueItemType = (superValueItemInfo?.superValueItemInfos!![n]?.superValueItemInfo?.superValueItemType)

                        productInfo.extraInfo = (productExtraInfoBeanX)
                        list.add(productInfo)
                    }
                }
            }
        }

        return list
    }

    /**
     * Uses the "car" intent extra if present and otherwise the current car from ModelsManager. It
     * always returns a VehicleData, left empty when neither source has a car.
     */
    val vehicleInfo: VehicleData?
        get() {
            val vehicleData = VehicleData()
            val priviRaDetailModel: PriviRaDetailModel?
            if (dataCenter.intentBundle.getSerializable("car") == null) {
                priviRaDetailModel = ModelsManager.getInstance().currentCar
            } else {
                priviRaDetailModel = dataCenter.intentBundle.getSerializable("car") as PriviRaDetailModel
            }
            if (priviRaDetailModel != null) {
                vehicleData.tid = (priviRaDetailModel.tid)
                vehicleData.nian=(priviRaDetailModel.getNian())
                vehicleData.displacement=(priviRaDetailModel.getPaiLiang())
                vehicleData.brand=(priviRaDetailModel.getBrand())
                vehicleData.vehicleId=(priviRaDetailModel.getVehicleID())
                vehicleData.carId=(priviRaDetailModel.getPKID())
            }

            return vehicleData
        }
    //获取业务场景
    val bizMarkType: OrderModuleConfirmPostData?
        get() {
            val moduleBizMarkType = OrderModuleConfirmPostData()
            when (orderType) {
                "Tires" -> {
                    moduleBizMarkType.businessChannel = ("tire")
                }
                "LunGu" -> {
                    moduleBizMarkType.businessChannel = ("hub")
                }
                "Glass" -> {
                    moduleBizMarkType.businessChannel = ("automotiveGlass")
                }
                "ChePing" -> {
                    moduleBizMarkType.businessChannel = ("carProduct")
                }
                else -> {
                }
            }
            moduleBizMarkType.businessScene = ("orderConfirm_couponList")
            return moduleBizMarkType
        }

    //埋点 判断类型
    fun getOrderTypeStr(): String {
        when (orderType) {
            "Tires" -> {
                return "轮胎"
            }
            "LunGu" -> {
                return "轮毂"
            }
            "Glass" -> {
                return "汽车玻璃"
            }
            "ChePing" -> {
                return "车品"
            }
            else -> {
                PlaceOrderReporter.logOrderError("优惠模块".plus(orderType
                        ?: ""), "没有传入订单类型", "")
                return ""
            }
        }
    }

    companion object {
        /**
         * Keys are prefixed with the class's simple name, for example CHANFECOUPON becomes
         * "OrderSubmitPriceModule_changeCoupon". This module reads USECOUPON and posts
         * CHANFECOUPON, USEINTEGRAL, UCOUPONID and USEINTEGRALFIRST.
         */
        val TAG = OrderSubmitPriceModule::class.java.simpleName
        val CHANFECOUPON: String = TAG + "_changeCoupon"
        val USEINTEGRAL = TAG + "_userIngegral"

        //是否使用优惠券
        val USECOUPON: String = TAG + "_useCoupon"
        //优惠券id
        val UCOUPONID: String = TAG + "_couponId"

        //是否使用积分
        val USEINTEGRALFIRST: String = TAG + "_userIngegralfirst"
        val COUPON_PRICE: String = TAG + "_CouponPrice"
    }


}
