package cn.DorteMex.Activity.OrderSubmit.orderModule.page

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import b4.OrderActionListener
import cn.DorteMex.Activity.OrderSubmit.PayOrderConfirm
import cn.DorteMex.Activity.OrderSubmit.bean.DiscountInfoParamBean
import cn.DorteMex.Activity.OrderSubmit.bean.LocationInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.OrderConfirmInfoParamBean
import cn.DorteMex.Activity.OrderSubmit.bean.PaymentInfoParentBean
import cn.DorteMex.Activity.OrderSubmit.bean.PaymentPostInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.ProductInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.SuperValueItemInfoBean
import cn.DorteMex.domain.Address
import cn.DorteMex.android.R
import cn.DorteMex.util.TextUtil
import cn.DorteMex.util.TimeUtil
import com.dortemex.android.cashier.entity.ProductInfoEntity
import com.dortemex.rn.bridge.JSMessageManager
import com.dortemex.ui.component.core.BasePage
import com.dortemex.ui.component.core.ConfigCategoryItems
import app.monitor.PlaceOrderReporter
import vv.CashierHelper
import dornerio.CashierCallback

class OrderSubmitModulePage(
    context: Context?,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : BasePage(context!!, attrs, defStyleAttr), ConfigCategoryItems, OrderActionListener,
    CashierCallback {
    @JvmField
    var productCategory: String? = null

    @JvmField
    var city: String? = null

    @JvmField
    var location: LocationInfoBean? = null

    @JvmField
    var paymentInfo: PaymentInfoParentBean? = null

    @JvmField
    var discountInfoParam: DiscountInfoParamBean? = null

    @JvmField
    var confirmParam: OrderConfirmInfoParamBean? = null

    @JvmField
    var installmentCount: Int? = null

    @JvmField
    var installmentEnabled: Boolean? = null

    @JvmField
    var bindCouponProofIdSecondary: Dialog? = null

    @JvmField
    var city2: String? = null

    @JvmField
    var orderSource: String? = null

    fun buildPayRequest() {
        isShrinkExpanded = false
        if (productInfo?.productInfos?.isEmpty() == true) {
            PlaceOrderReporter.logOrderError(
                "模块化提单:" + (productCategory ?: ""), "没有商品信息", ""
            )
            return
        }
        val productInfoEntities = ArrayList<ProductInfoEntity>()
        // The early return catches only an empty list; a null productInfo or null productInfos
        // makes this !! throw, and a null productNum on any entry throws too.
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
                // Each product's own services are added right after that product, so the cashier
                // list runs product, its services, next product.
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
                            // Super-value items with selectNum 0 are left out; the selected count,
                            // not a product count, becomes the quantity. A null selectNum throws.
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
        // The installment count goes to the cashier only when installmentEnabled is exactly true;
        // null counts as off. With installments on, a null installmentCount throws.
        if (java.lang.Boolean.TRUE == installmentEnabled) {
            callbackListener = CashierHelper(
                getOrderTypeName(),
                TextUtil.yuanToFen(couponCode2),
                productInfoEntities, installmentCount!!.toString()
            )
        } else {
            callbackListener = CashierHelper(
                getOrderTypeName(),
                TextUtil.yuanToFen(couponCode2),
                productInfoEntities
            )
        }
        // The callback and activity are bound only after the helper is built, and a new helper
        // replaces any earlier one on every call.
        callbackListener!!.bindCallback(this)
        callbackListener!!.bindActivity(getActivity())
    }

    fun openPayOrderConfirm(message: Message) {
        bindCouponProofIdSecondary?.dismiss()
        val intent = Intent()
        intent.setClass(getContext(), PayOrderConfirm::class.java)
        // message.obj must hold the order id as a String, or this cast throws.
        intent.putExtra("OrderID", message.obj as String)
        // A missing paymentPostInfo or installment number counts as zero stages.
        val stages = paymentPostInfo?.installmentNum ?: 0
        intent.putExtra(
            "hasStages",
            if (stages > 0) paymentPostInfo?.paymentCategory == 1 else false
        )
        intent.putExtra("stages", stages)
        intent.putExtra("orderInfoType", getOrderTypeName())
        intent.putExtra("pageReferSoure", "orderConfirm")
        context.startActivity(intent)
        // The submit page finishes once the confirm page is started, so going back does not return
        // to it.
        getActivity().finish()
    }

    /**
     * Returns the current time shifted by time in the given unit, using TimeUtil.offsetTime.
     */
    fun offsetCurrentTime(time: Long, unit: TimeUtil.TimeUnits?): Long {
        return TimeUtil.offsetTime(System.currentTimeMillis(), time, unit)
    }

    fun observeInvoicePageMessage() {
        JSMessageManager.getInstance().observe(
            this,
            "createOrderOpenInvoicePage"
        ) { o1 -> onRefreshEvent(this, o1) }
    }

    @JvmField
    var isShrinkExpanded = false

    @JvmField
    var callbackListener: CashierHelper? = null

    //联系人页 返回值回调
    fun onContactUserChanged(data: Intent?) {
        // With no result the current contact is kept and the order is not submitted again.
        if (data == null) {
            PlaceOrderReporter.logOrderInfo(
                "模块化提单:" + (productCategory ?: ""),
                "没有获取到切换的联系人信息", ""
            )
            return
        }
        // changeSource records what caused the resubmit; the address stays null if the result has
        // no "address" extra.
        changeSource = "changeContanctUser"
        address = data.getSerializableExtra("address") as Address?
        submitOrder2()
    }

    fun onAddressChanged(data: Intent?) {
        if (data == null) {
            PlaceOrderReporter.logOrderInfo(
                "模块化提单:" + (productCategory ?: ""),
                "没有获取到需要更新的地址信息", ""
            )
            return
        }
        // Same flow as the contact change, marked as an address change.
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

    @JvmField
    var productInfo: ProductInfoBean? = null

    @JvmField
    var superValueInfo: SuperValueItemInfoBean? = null

    @JvmField
    var couponCode2: String? = null

    @JvmField
    var paymentPostInfo: PaymentPostInfoBean? = null

    @JvmField
    var address: Address? = null

    @JvmField
    var changeSource = "default"

    override fun onCreateView(parent: ViewGroup?): View {
        return LayoutInflater.from(getContext()).inflate(
            R.layout.layout_order_submit_module_page,
            parent,
            false
        )
    }
}
