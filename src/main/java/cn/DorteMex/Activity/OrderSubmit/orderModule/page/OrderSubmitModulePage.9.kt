package cn.DorteMex.Activity.OrderSubmit.orderModule.page

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import orderaction.OrderActionListener
import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.Activity.OrderInfoAction.util.view.ExplainSingleDialog
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI
import cn.DorteMex.Activity.OrderSubmit.bean.BottomTipsInfo
import cn.DorteMex.Activity.OrderSubmit.bean.ChePinAddData
import cn.DorteMex.Activity.OrderSubmit.bean.ContactInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.CouponChangeBean
import cn.DorteMex.Activity.OrderSubmit.bean.DeliveryInfoParamPostBean
import cn.DorteMex.Activity.OrderSubmit.bean.PaymentInfoParentBean
import cn.DorteMex.Activity.OrderSubmit.bean.PaymentsBean
import cn.DorteMex.Activity.OrderSubmit.bean.ProductInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.ProductItemInfosBean
import cn.DorteMex.Activity.OrderSubmit.bean.RetainPopupInfoData
import cn.DorteMex.Activity.OrderSubmit.bean.ServiceInsuranceParentInfo
import cn.DorteMex.Activity.OrderSubmit.bean.ShopPostData
import cn.DorteMex.Activity.OrderSubmit.bean.ShrinkInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.SuperValueItemInfoBean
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
import cn.DorteMex.abtest.ABTestCode
import cn.DorteMex.domain.Address
import cn.DorteMex.domain.GoodsInfo
import cn.DorteMex.util.TextUtil
import cn.DorteMex.util.LoadingDialogs
import com.dortemex.ab.ABTuhuManager
import com.dortemex.ui.component.core.BasePage
import com.dortemex.ui.component.core.ConfigCategoryItems
import com.dortemex.ui.component.core.UICompSDK
import com.dortemex.ui.component.core.bean.ModuleChainInfo
import com.dortemex.ui.component.exception.UICompException
import app.monitor.PlaceOrderReporter
import app.imageutil.ErrorLogger
import io.reactivex.disposables.Disposable
import handlers.CustomerServiceHandler
import observers.Observer2
import dornerio.CashierCallback

class OrderSubmitModulePage : BasePage(), ConfigCategoryItems,
    OrderActionListener,
    CashierCallback {
    var bindWorkNo: String? = null

    var bindPaymentInfo: String? = null

    var bindSuperValueItem: String? = null
    var bindContactInfo: String? = null

    var bindBottomTips: String? = null

    var tipsDialog: Dialog? = null
    var bindIntegralUseSecondary: Int? = null

    private var bindProductInfo: Int? = null


    private var bindGoodsCheck: List<GoodsInfo>? = null

    private var bindXString: Int? = null


    private var serviceInsurance: ServiceInsuranceParentInfo? = null

    private var paymentInfo: PaymentInfoParentBean? = null

    var addressText: String? = null

    var bindCouponChange: String? = null

    var couponText: String? = null
    var integralText: String? = null

    // sub-business key; picks the module-chain channel in onPageCreate
    private var productCategory: String? = null
    private var deliveryTime: String? = null
    private var couponCode: String? = null

    private var productItems: List<ProductItemInfosBean>? = null


    private var contactInfo: ContactInfoBean? = null
    private var bindRetainPopupInfo: ContactInfoBean? = null
    private var superValueItem: SuperValueItemInfoBean? = null

    var shopPostData: ShopPostData? = null

    private var productInfo2: ProductInfoBean? = null


    private var deliveryInfoParam: DeliveryInfoParamPostBean? = null
    private var address2: Address? = null
    /**
     * This starts at 0, not null, unlike the other bound ids.
     */
    private var bindCouponProofId: Int? = 0
    private var handler: CustomerServiceHandler? = null
    private var loadingDialog: Dialog? = null

    private var couponId: String? = null


    var moduleRequestEnabled =
        ABTuhuManager.getInstance().isInGroup(ABTestCode.OrderSubmitModuleRequest)

    private var city2: String? = null
    private var district2: String? = null

    /**
     * Requests the module chain for the current scene and channel and reports the result to the
     * callback. Exactly one of onModuleLoadSuccess or onModuleLoadFailed is called per path,
     * except that the callback is never called if the stream completes without emitting.
     */
    fun loadModuleChain(callback: ConfigCategoryItems) {
        val extendInfo = dataCenter.extendInfo
        val businessScene = dataCenter.businessScene
        val businessChannel = dataCenter.businessChannel
        // A missing config manager fails the load at once with the flag false, and is reported
        // both to the error logger and to the order error log under the current product category.
        if (UICompSDK.getInstance()
                .getModuleConfigManager() == null
        ) {
            callback.onModuleLoadFailed(false)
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
        // Both scene and channel must be non-empty; onPageCreate only sets them for the four known
        // categories, so any other category falls through to the failure path below unless the
        // data center already held values.
        if (!TextUtils.isEmpty(businessScene) && !TextUtils.isEmpty(businessChannel)) {
            UICompSDK.getInstance().getModuleConfigManager().requestModuleChain(
                businessScene,
                businessChannel,
                extendInfo
            ).subscribe(object : Observer2<ModuleChainInfo> {
                override fun onSubscribe(d: Disposable) {}
                // The chain is stored on the data center before the success callback so that
                // modules built in response can read it; canShowModuleChain runs after the
                // callback.
                override fun onNext(moduleChainInfo: ModuleChainInfo) {
                    dataCenter.moduleChainInfo = moduleChainInfo
                    callback.onModuleLoadSuccess(false)
                    canShowModuleChain(this@OrderSubmitModulePage, moduleChainInfo)
                }

                // A request error passes true to onModuleLoadFailed, while the local precondition
                // failures pass false.
                override fun onError(e: Throwable) {
                    callback.onModuleLoadFailed(true)
                }

                override fun onComplete() {}
            })
            // Returning here keeps the success path from also reaching the empty-scene failure
            // report below.
            return
        }
        callback.onModuleLoadFailed(false)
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
     * Blank text is logged as a warning and shows nothing. Any dialog already showing is dismissed
     * first, so at most one tips dialog is held in tipsDialog.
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
     * A null or blank order id is logged and skipped with no dialog and no message. Otherwise the
     * shared tipsDialog slot is reused for the success dialog, and type 0 shows the plain success
     * text while any other type shows the prompt to pay.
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
        // The old dialog is dismissed but not cleared, since the field is overwritten on the next
        // line.
        if (tipsDialog != null) {
            tipsDialog!!.dismiss()
        }
        tipsDialog = Dialog(context, cn.dortemex.kf.R.style.MyDialogStyleBottomtishi)
        // Outside touches cannot cancel this dialog, so it stays up until the delayed message is
        // handled.
        tipsDialog!!.setCanceledOnTouchOutside(false)
        tipsDialog!!.setContentView(cn.DorteMex.android.R.layout.order_over_dialog)
        val textView =
            tipsDialog!!.findViewById<View>(cn.dortemex.kf.R.id.tv_tips) as TextView
        textView.text = if (type == 0) "下单成功!" else "下单成功,请去支付!"
        if (tipsDialog != null) {
            tipsDialog!!.show()
        }
        // The order id and type travel in the message as obj and arg1, and it is delivered 200 ms
        // later under INSTALL_ORDER_SUCCESS. getHandler() must not return null here, or the !!
        // throws.
        val ph = getHandler()
        val msg =
            ph!!.obtainMessage(INSTALL_ORDER_SUCCESS)
        msg.arg1 = type
        msg.obj = orderId
        getHandler()!!
            .sendMessageDelayed(msg, 200L)
    }

    /**
     * Order matters: modules are registered before any load starts, arguments are read before
     * productCategory picks the channel, and the scene and channel are set before loadModuleChain
     * checks them.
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
        // The button module has three variants, V1, V2 with a float layer, and V3 for zero price;
        // each posts to its own LiveData keys observed below.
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
        // This assumes the context is a BaseRxActivity; the cast fails for any other context type.
        loadingDialog = LoadingDialogs.createLoadingDialog(context as BaseRxActivity?)

        if (activity != null) {
            ((activity as OrderConfirmUI)).setTrieFragmentDialogListener(this)
        }
        loadArguments()
        // Only these four categories set a channel; all of them share the orderConfirmPage scene.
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

        // The A/B group decides between requesting the module chain first and loading modules
        // directly; both paths report back through this page as ConfigCategoryItems.
        if (moduleRequestEnabled) {
            loadModuleChain(this)
        } else {
            loadModulesWithCallback(false, this)
        }
        // Every observer below is bound to lifecycleOwner, so no updates are delivered once the
        // page lifecycle is destroyed.
        dataCenter.getOrCreateLiveData(
            OrderSubmitAddressModule.REFRESH_ADDRESS,
            Address::class.java
        )
            .observe(lifecycleOwner) { address: Address? -> onAddressRefreshed(this@OrderSubmitModulePage, address) }
        dataCenter.getOrCreateLiveData(
            OrderSubmitSuperProductModule.ADD_DATA,
            ChePinAddData::class.java
        )
            .observe(lifecycleOwner) { data: ChePinAddData? ->
                onChePinAdded(
                    this@OrderSubmitModulePage,
                    data
                )
            }
        // The V1 and V2 price modules post under separate keys, and each key is routed to its own
        // handler, so a change from one variant does not reach the other's handler.
        dataCenter.getOrCreateLiveData(
            OrderSubmitPriceModule.CHANFECOUPON,
            CouponChangeBean::class.java
        ).observe(lifecycleOwner) { o: CouponChangeBean ->
            onPriceCouponChanged(this@OrderSubmitModulePage, o)
        }
        dataCenter.getOrCreateLiveData(
            OrderSubmitPriceModuleV2.CHANFECOUPON,
            CouponChangeBean::class.java
        ).observe(lifecycleOwner) { o: CouponChangeBean ->
            onCouponChanged(this@OrderSubmitModulePage, o)
        }
        // Boolean::class.javaPrimitiveType is the Java primitive boolean class, used as the
        // LiveData type token here.
        dataCenter.getOrCreateLiveData(
            OrderSubmitPriceModule.USEINTEGRAL,
            Boolean::class.javaPrimitiveType
        )
            .observe(lifecycleOwner) { o: Boolean? ->
                onIntegralChanged(
                    this@OrderSubmitModulePage,
                    o
                )
            }
        dataCenter.getOrCreateLiveData(
            OrderSubmitPriceModuleV2.USEINTEGRAL,
            Boolean::class.javaPrimitiveType
        )
            .observe(lifecycleOwner) { o: Boolean? ->
                onIntegralChecked(
                    this@OrderSubmitModulePage,
                    o
                )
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
                onPaymentInfoChanged(
                    this@OrderSubmitModulePage,
                    a
                )
            }
        dataCenter.getOrCreateLiveData(
            OrderSubmitSuperProductModule.SUPER_DATA,
            SuperValueItemInfoBean::class.java
        )
            .observe(lifecycleOwner) { a: SuperValueItemInfoBean ->
                onSuperValueItemChanged(
                    this@OrderSubmitModulePage,
                    a
                )
            }
        dataCenter.getOrCreateLiveData(
            OrderSubmitAddressModule.ADDRESS_DATA,
            ContactInfoBean::class.java
        )
            .observe(lifecycleOwner) { a: ContactInfoBean ->
                onContactInfoChanged(
                    this@OrderSubmitModulePage,
                    a
                )
            }
        dataCenter.getOrCreateLiveData(
            OrderSubmitNoticeModule.NOTICE_COUPON_LINE,
            BottomTipsInfo::class.java
        ).observe(lifecycleOwner) { taLine: BottomTipsInfo ->
            onBottomTipsChanged(this@OrderSubmitModulePage, taLine)
        }
        dataCenter.getOrCreateLiveData(OrderSubmitPriceModule.UCOUPONID, String::class.java)
            .observe(lifecycleOwner) { couponId: String ->
                onCouponIdChanged(
                    this@OrderSubmitModulePage,
                    couponId
                )
            }
        dataCenter.getOrCreateLiveData(
            OrderSubmitPriceModuleV2.UCOUPONID,
            String::class.java
        ).observe(lifecycleOwner) { couponId: String ->
            bindCouponProofIdSecondary(this@OrderSubmitModulePage, couponId)
        }
        dataCenter.getOrCreateLiveData(
            OrderSubmitPriceModule.USEINTEGRALFIRST,
            Boolean::class.javaPrimitiveType
        )
            .observe(lifecycleOwner) { useIntegral: Boolean? ->
                messageHandler(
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
            onProductInfoChanged(
                this@OrderSubmitModulePage,
                a
            )
        }

        // A submit from the V1 button goes to onOrderSubmit and one from V2 goes to
        // orderModuleData; both paths need the same data prepared before an order is placed.
        dataCenter.getOrCreateLiveData(
            OrderSubmitConfirmModule.ORDERSUBMIT,
            Boolean::class.javaPrimitiveType
        ).observe(lifecycleOwner) { a: Boolean? -> onOrderSubmit(this@OrderSubmitModulePage, a) }
        dataCenter.getOrCreateLiveData(
            OrderSubmitConfirmModuleV2.ORDERSUBMIT,
            Boolean::class.javaPrimitiveType
        ).observe(lifecycleOwner) { o: Boolean? ->
            orderModuleData(this@OrderSubmitModulePage, o)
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
        dataCenter.getOrCreateLiveData(
            OrderSubmitConfirmModule.TOTAL_PRICES,
            String::class.java
        ).observe(lifecycleOwner) { o: String ->
            bindYString(this@OrderSubmitModulePage, o)
        }
        dataCenter.getOrCreateLiveData(
            OrderSubmitConfirmModuleV2.TOTAL_PRICES,
            String::class.java
        ).observe(lifecycleOwner) { o: String ->
            onTotalPricesChangedV2(this@OrderSubmitModulePage, o)
        }

        // Retain popup data is passed through as received, and it may be null.
        dataCenter.getOrCreateLiveData(
            OrderSubmitNewCustomerStayModule.CUSTOMERSTAYDATA,
            RetainPopupInfoData::class.java
        ).observe(lifecycleOwner) {
            onRetainPopupInfoChanged(this@OrderSubmitModulePage, it)
        }

        registerJsListeners()

        observeInvoicePageMessage()

    }

    /**
     * This is a read-only view of the mutable shopPostData field; it returns the live reference,
     * not a snapshot.
     */
    val shopPostData2: ShopPostData?
        get() = shopPostData

    companion object {
        // message id posted to the page handler after an order has been placed
        @JvmField
        val INSTALL_ORDER_SUCCESS = 2000
    }

    /**
     * Maps the contact info's delivery types to a mode: more than one type offered gives 0;
     * otherwise a selected type of 1 gives 1, a selected type of 0 gives 2, and anything else,
     * including null contact info or a null type list, gives 0.
     */
    fun resolveDeliveryMode(): Int {
        // several delivery types offered: no preset mode
        if (contactInfo?.deliveryInfo?.deliveryTypes != null && contactInfo?.deliveryInfo?.deliveryTypes!!.size > 1) {
            return 0
        }

        if (findSelectedDeliveryType(contactInfo?.deliveryInfo?.deliveryTypes) == 1) {
            return 1
        }
        // findSelectedDeliveryType is called a second time on the same list; both calls must agree
        // for the 1 and 2 branches to stay exclusive, so keep the list unchanged between them.
        return if (findSelectedDeliveryType(contactInfo?.deliveryInfo?.deliveryTypes) == 0) 2 else 0
    }
}
