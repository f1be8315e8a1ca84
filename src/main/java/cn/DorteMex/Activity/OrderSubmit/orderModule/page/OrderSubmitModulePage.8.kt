package cn.DorteMex.Activity.OrderSubmit.orderModule.page

import android.support.v4.media.d_2
import android.text.TextUtils
import cn.DorteMex.Activity.OrderSubmit.bean.OrderModuleContentBean
import cn.DorteMex.Activity.OrderSubmit.bean.OrderModuleData
import cn.DorteMex.Activity.OrderSubmit.bean.OrderModulePostData
import cn.DorteMex.Activity.OrderSubmit.bean.PaymentInfoParentBean
import cn.DorteMex.Activity.OrderSubmit.bean.PaymentPostInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.PaymentTwoInfoParentBean
import cn.DorteMex.Activity.OrderSubmit.bean.ProductInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.ProductItemInfosBean
import cn.DorteMex.Activity.OrderSubmit.bean.ProductPostExtraInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.ShopPostData
import cn.DorteMex.Activity.OrderSubmit.bean.TipsInfosBean
import cn.DorteMex.Activity.OrderSubmit.orderModule.module.OrderSubmitPayMethodModule
import cn.DorteMex.domain.tireInfo.TireShopService
import cn.DorteMex.util.TextUtil
import cn.DorteMex.widget.CommonTipDialog
import cn.DorteMex.widget.NewColorCommonAlertDialog
import cn.dortemex.util.Util
import com.dortemex.ui.component.core.BasePage
import com.dortemex.ui.component.core.ConfigCategoryItems
import com.dortemex.ui.component.core.ModuleConfig
import app.imageutil.JsonUtils
import app.monitor.PlaceOrderReporter
import orderaction.OrderActionListener
import dornerio.CashierCallback

// Parses the payment module, builds product items, shows tip dialogs
// and reports order-creation failures.
class OrderSubmitModulePage : BasePage(), ConfigCategoryItems, OrderActionListener, CashierCallback {

    private var paymentInfo: PaymentInfoParentBean? = null
    private var paymentPostInfo: PaymentPostInfoBean? = null
    private var orderModuleData: OrderModuleData? = null
    private var orderModulePostData: OrderModulePostData? = null
    private var tireShopService: TireShopService? = null

    private var pageMode: Int? = 1

    private var productInfo: ProductInfoBean? = null
    private var productItems: MutableList<ProductItemInfosBean>? = null
    private var moduleConfigs2: List<ModuleConfig> = ArrayList()

    private var productCategory: String? = null

    /**
     * Finds the payment-two module in orderModuleData, publishes its content and fills
     * paymentPostInfo with the selected payment type and installment choice. Does nothing when
     * there are no module infos.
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
                        // Installment is reset to false before scanning, so it ends true only if
                        // some installment option carries selectedFlag; installmentNum is not
                        // cleared and keeps any earlier value when none is selected.
                        paymentPostInfo?.installment = false
                        // The payment-two data is posted even when it is null, so observers of
                        // PAYMETHOD_TWO_DATA also receive the empty case.
                        dataCenter.getOrCreateLiveData(OrderSubmitPayMethodModule.PAYMETHOD_TWO_DATA,
                                PaymentTwoInfoParentBean::class.java).postValue(orderModuleContentBean?.paymentTwoModuleInfo)
                        if (!orderModuleContentBean?.paymentTwoModuleInfo?.paymentTwoInfo?.paymentTwoInfos.isNullOrEmpty()) {
                            for (j in orderModuleContentBean?.paymentTwoModuleInfo?.paymentTwoInfo?.paymentTwoInfos!!.indices) {
                                val paymentTwoInfos = orderModuleContentBean.paymentTwoModuleInfo?.paymentTwoInfo?.paymentTwoInfos!![j]
                                // If several payment entries are flagged as selected, the last one
                                // in list order wins for both paymentCategory and pageMode.
                                if (paymentTwoInfos?.selectedFlag == true) {
                                    paymentPostInfo?.paymentCategory = paymentTwoInfos.paymentType
                                    pageMode = paymentTwoInfos.paymentType
                                }
                                if (!paymentTwoInfos?.installmentInfos.isNullOrEmpty()) {
                                    for (k in paymentTwoInfos?.installmentInfos!!.indices) {

                                        // Installment options are checked on every payment entry,
                                        // not just the selected one, so a flagged option under an
                                        // unselected entry still sets installment to true.
                                        if (paymentTwoInfos.installmentInfos!![k]?.selectedFlag == true) {
                                            paymentPostInfo?.installmentNum = paymentTwoInfos.installmentInfos!![k]?.installmentNum
                                            paymentPostInfo?.installment = true
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (orderModulePostData == null) {
                        orderModulePostData = OrderModulePostData()
                    }
                    // The local shadows the property so the assignment below targets a non-null
                    // instance; the elvis return cannot fire after the null check above.
                    val orderModulePostData = orderModulePostData ?: return
                    orderModulePostData.paymentInfo = paymentPostInfo
                    // Returns after the first module coded "ordering_paymentTwoModule"; any later
                    // module with the same code is ignored, and orderModulePostData is only
                    // created when that module exists.
                    return
                }
            }
        }
    }

    fun showTipsDialog(tipsInfosBean: TipsInfosBean?) {
        val builder = NewColorCommonAlertDialog.Builder(activity)
        builder.title = tipsInfosBean?.title
        builder.content = tipsInfosBean?.content
        builder.positiveText = "确定"
        builder.listener = NewColorCommonAlertDialog.OnConfirmListener { dialog -> dismissDialog(dialog) }
        builder.cancelable = true
        builder.build().show()
    }

    /**
     * Rebuilds productItems from scratch on each call: one entry of type 1 per product, its
     * services nested as type 2, then selected tire shop services appended as top-level type 2
     * entries.
     */
    fun buildProductItems() {
        if (productItems == null) productItems = ArrayList()
        // Clearing before refilling keeps repeated calls from duplicating items in the same list
        // instance.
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
                // The extra info object is created lazily and attached only when at least one of
                // vehicle info, shop id or cart item id is present; otherwise extraInfo stays
                // unset.
                var productPostExtraInfo: ProductPostExtraInfoBean? = null
                if (productInfo?.productInfos?.get(i)?.productExtraInfo?.carExtraInfo?.vehicleInfo != null) {
                    productPostExtraInfo = ProductPostExtraInfoBean()
                    productPostExtraInfo.vehicleInfo = productInfo?.productInfos?.get(i)?.productExtraInfo?.carExtraInfo?.vehicleInfo
                }
                val shopId = productInfo?.productInfos?.get(i)?.productExtraInfo?.carExtraInfo?.shopInfo?.shopId
                // TextUtils.isEmpty treats null and "" alike, so a blank-free but empty shop id
                // adds no shop info.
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
                // Every selected detail becomes its own item under the same serviceId, differing
                // only in quantity; for example two selected details with num 1 and 2 give two
                // entries with that pid.
                for (serviceDetail in tireShopService!!.tireServiceDetails) {
                    if (serviceDetail.isSelected) {
                        val productItemInfosBean: ProductItemInfosBean = ProductItemInfosBean()
                        productItemInfosBean.pid = serviceId
                        productItemInfosBean.productNum = serviceDetail.num
                        productItemInfosBean.productType = 2
                        // Tire services are sent with an empty activityId rather than null.
                        productItemInfosBean.activityId = ""
                        productItems?.add(productItemInfosBean)
                    }
                }
            }
        }
    }

    /**
     * Returns true only when a dialog with the server message was shown; otherwise the failure is
     * logged and false lets the caller handle it.
     */
    fun handleCreateOrderFailure(errorMessage: String?): Boolean = if (!Util.isContextInvalid(context) && !TextUtils.isEmpty(errorMessage)) {
        val builder = CommonTipDialog.TipDialogBuilder(context)
        builder.message = errorMessage
        builder.build().show()
        true
    } else {
        // The log label is the fixed prefix followed by productCategory, or only the prefix when
        // the category is null. The reason text tells apart a destroyed page from a missing error
        // message.
        PlaceOrderReporter.logOrderError(d_2.a("模块化提单:").append(productCategory
                ?: "").toString(),
                if (Util.isContextInvalid(context)) "创单接口请求失败,页面被销毁" else "创单接口请求失败，没有获取到失败信息",
                "")
        false
    }

    /**
     * Null until buildProductItems has run once; the returned list is the live internal list.
     */
    fun getProductItems(): List<ProductItemInfosBean>? = productItems
}
