package cn.DorteMex.Activity.OrderSubmit.orderModule.page

import android.app.Dialog
import cn.DorteMex.Activity.OrderSubmit.bean.ConsigneeInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.ContactInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.CreateOrderBean
import cn.DorteMex.Activity.OrderSubmit.bean.DeliveryInfoParamPostBean
import cn.DorteMex.Activity.OrderSubmit.bean.DiscountInfoParamBean
import cn.DorteMex.Activity.OrderSubmit.bean.InvoiceInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.LocationInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.OrderConfirmInfoParamBean
import cn.DorteMex.Activity.OrderSubmit.bean.OrderExtraInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.OrderModuleData
import cn.DorteMex.Activity.OrderSubmit.bean.OrderModulePostData
import cn.DorteMex.Activity.OrderSubmit.bean.PackageInfo
import cn.DorteMex.Activity.OrderSubmit.bean.PartInfo
import cn.DorteMex.Activity.OrderSubmit.bean.PaymentInfoParentBean
import cn.DorteMex.Activity.OrderSubmit.bean.PaymentPostInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.ProductInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.ProductItemInfosBean
import cn.DorteMex.Activity.OrderSubmit.bean.ProductPostExtraInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.RemarkInfo
import cn.DorteMex.Activity.OrderSubmit.bean.ShopPostData
import cn.DorteMex.Activity.OrderSubmit.bean.SuperValueItemInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.VehicleData
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderModuleConfirmPostData
import cn.DorteMex.Activity.invoice.bean.OrderInfoInvoiceData
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.tireInfo.TireShopService
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.SpUtil
import cn.DorteMex.util.TextUtil
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.util.Util
import com.dortemex.ui.component.core.BasePage
import com.dortemex.ui.component.core.ConfigCategoryItems
import listener.OrderActionListener
import dornerio.CashierCallback
import cashier.CashierHelper
import schedulers.RxSchedulers
import java.text.SimpleDateFormat
import java.util.Date
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.observable.BaseObserverSchedulers
import net.tsz.afinal.common.service.OrderInfoAllLoadService
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class OrderSubmitModulePage : BasePage(), ConfigCategoryItems, OrderActionListener, CashierCallback {

    var loadingDialog: Dialog? = null

    // 形态
    var callbackListener: CashierHelper? = null
    var bindPaymentInfo: String? = null
    var bindSuperValueItem: String? = null
    var bindContactInfo: String? = null
    var bindBottomTips: String? = null
    var isShrinkExpanded: Boolean = false
    var awaitingPayment: Boolean = false
    var orderPrice: String? = null // 订单金额
    var groupId: String? = null // 拼团id
    var orderChannel: String? = null // 下单渠道
    var bizType: String? = null
    var orderCreateFailed: Boolean = false

    // 数据
    var orderModuleData: OrderModuleData? = null
    var productInfo: ProductInfoBean? = null // 购买商品
    var superValueInfo: SuperValueItemInfoBean? = null // 超级value
    var tireShopService: TireShopService? = null
    var deliveryInfoParam: DeliveryInfoParamPostBean? = null // 配送 - 提交
    var contactInfo: ContactInfoBean? = null // 联系方式
    var paymentInfo: PaymentInfoParentBean? = null
    var discountInfoParam: DiscountInfoParamBean? = null // 优惠 - 提交
    var paymentPostInfo: PaymentPostInfoBean? = null // 支付 - 提交
    var invoiceData: OrderInfoInvoiceData? = null // 发票
    var priviRa: PriviRaDetailModel? = null
    var location: LocationInfoBean? = null
    var couponId: String? = null
    var district2: String? = null

    var trackingPids: MutableList<String> = mutableListOf() // 埋点数据

    /**
     * 提交订单
     */
    fun submitOrder() {
        // 添加加载状态
        loadingDialog?.show()
        // The list is cleared so pids collected by an earlier submit do not carry over. It is
        // refilled with only the non-empty pids of the ordinary products, not the add-ons or the
        // tire service.
        trackingPids.clear()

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
        orderInfoParam.orderInfoParam = OrderConfirmInfoParamBean().apply {
            extraInfo = OrderExtraInfoBean().apply {
                // A remark is attached only when the bottom tips text is non-empty. Otherwise
                // remarkInfo is left unset rather than sent as an empty value.
                if (!bindBottomTips.isNullOrEmpty()) {
                    remarkInfo = RemarkInfo().apply {
                        content = bindBottomTips
                    }
                }
                // The time is taken on the device in its default time zone, when the request is
                // built.
                orderCreateTime =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
                // Only the first tag's type is sent. An empty or missing tag list leaves tagType
                // unset.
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
            // A blank or missing channel falls back to the fixed default; any non-blank value is
            // passed through unchanged.
            this.orderChannel =
                if (this@OrderSubmitModulePage.orderChannel.isNullOrBlank()) "8手机"
                else this@OrderSubmitModulePage.orderChannel
        }

        // This list collects every line item. Ordinary products are added first, then chosen
        // add-ons, then selected tire services, and that order is the order they are sent.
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
                    // productType tags each line: 1 for ordinary products and 2 for their attached
                    // services. Add-ons use 4 and tire services use 2.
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
                            // The extra-info bean is created lazily. It exists only if at least
                            // one of vehicle, shop or cart data is present, and each later step
                            // reuses the one an earlier step made. Otherwise extraInfo stays null.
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

                        val childProducts = mutableListOf<ProductItemInfosBean>()
                        // Every child product of an add-on takes the add-on's base product type,
                        // not a type of its own.
                        val productType = superValueItem.superValueItemInfo?.productInfo
                            ?.productBaseInfo?.productType

                        superValueItem.superValueItemInfo?.productInfo?.productExtraInfo?.packages?.apply {
                            for (packageInfoBean in this) {
                                // Part type and package type come from the package and are copied
                                // onto each product inside it.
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
            service.tireServiceDetails?.takeIf { it.isNotEmpty() }?.also { list ->
                for (i in list.indices) {
                    val tireShopBean = list[i]
                    // Each selected detail becomes its own line item, all sharing the service's
                    // serviceId as pid. Two selected details therefore give two entries with the
                    // same pid.
                    if (tireShopBean.isSelected) {
                        productInfos.add(ProductItemInfosBean().apply {
                            pid = serviceId
                            productNum = tireShopBean.num
                            // activityId is sent as an empty string, not left null.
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
        // The whole order object is serialized with Gson, so fields still null at this point
        // depend on Gson's null handling.
        val content_json = JsonUtil.GsonString(orderInfoParam)
        val bodyJson = RequestBody.create(contentBody, content_json)
        RetrofitManager.getInstance(18)
            .createService(OrderInfoAllLoadService::class.java)
            .getCreateModuleMessage(bindContactInfo, bodyJson)
            .subscribeOn(RxSchedulers.subscribeScheduler())
            .compose(BaseObserverSchedulers.applySchedulers(activity))
            .subscribe(object : BaseObserver<Response<CreateOrderBean>?>() {
                override fun onResponse(success: Boolean, response: Response<CreateOrderBean>?) {
                    // This exits before dismissing the dialog. Once the context is invalid, no UI
                    // work or state update happens.
                    if (Util.isContextInvalid(context)) return
                    if (loadingDialog?.isShowing == true) {
                        loadingDialog?.dismiss()
                    }
                    // The reset happens before the success check, so a failed call, an empty
                    // module list or a missing order id all leave the collapsed state restored.
                    isShrinkExpanded = false

                    if (!success) return
                    val moduleInfoList = response?.data?.moduleInfos
                    // A null or empty module list ends handling silently, with no dialog shown and
                    // no callback made.
                    if (moduleInfoList.isNullOrEmpty()) return

                    // Only the first module's create-order info is read, and any later modules are
                    // ignored.
                    var createOrderInfo = moduleInfoList[0]
                    // [弹窗 - tips]
                    var tips = createOrderInfo?.content?.createOrderInfo?.orderInfo
                        ?.tipsInfo?.content
                    if (!tips.isNullOrEmpty()) {
                        NotifyMsgHelper.showTips(mContext, tips)
                    }

                    // [弹窗 - 固疲引导]
                    createOrderInfo?.content?.createOrderInfo?.tipsPopupInfo?.fatigueInfo
                        ?.also { fatigueInfo ->
                            updateFatigueInfo(fatigueInfo, 1)
                        }

                    // [弹窗 - 缺货]
                    tips = createOrderInfo?.content?.createOrderInfo?.tipsPopupInfo?.content
                    if (!tips.isNullOrEmpty()) {
                        // The out-of-stock content reuses the tips variable, so the earlier tips
                        // toast and this dialog can both appear for one response.
                        showOutOfStockDialog(tips)
                    }

                    // 订单金额
                    orderPrice = createOrderInfo?.content?.createOrderInfo?.orderInfo?.orderPrice
                    val orderId = createOrderInfo?.content?.createOrderInfo?.orderInfo?.orderId
                    // A response that arrives but carries no order id is marked as failed.
                    // Execution still continues, so bizType, the installment record and the
                    // dialogs below run with that empty id.
                    if (orderId.isNullOrBlank()) {
                        orderCreateFailed = true
                    }
                    bizType = orderId
                    // [更新对应模块]
                    handleModuleData(orderModuleData, 2)
                    // 下单成功
                    SpUtil.saveOrderInstallment(orderId, paymentPostInfo?.installmentNum ?: 0)

                    // When a payment flow is waiting on this order, the callback receives the
                    // order id, which may be null or blank, and the success dialog is skipped
                    // entirely.
                    if (awaitingPayment) { // [数据回掉]
                        callbackListener?.onOrderCreated(orderId)
                        return
                    }

                    // Payment category 1 chooses dialog mode 1, and any other value, including
                    // null, chooses mode 0.
                    if (paymentPostInfo?.paymentCategory == 1) {
                        showOrderSuccessDialog(1, orderId)
                    } else {
                        showOrderSuccessDialog(0, orderId)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (Util.isContextInvalid(context)) return
                    // Failure is flagged before the dialog is dismissed, and before any waiting
                    // payment callback is told.
                    orderCreateFailed = true
                    isShrinkExpanded = false

                    if (loadingDialog?.isShowing == true) {
                        loadingDialog?.dismiss()
                    }
                    // [数据回掉]
                    if (awaitingPayment) {
                        callbackListener?.onOrderCreateFailed()
                    }

                    // 下单失败
                    handleCreateOrderFailure(e.message)
                    // The error message is stored in couponId after the failure handler has
                    // already been given it. The module refresh with state 3 follows.
                    couponId = e.message
                    handleModuleData(orderModuleData, 3)
                }
            })
    }
}
