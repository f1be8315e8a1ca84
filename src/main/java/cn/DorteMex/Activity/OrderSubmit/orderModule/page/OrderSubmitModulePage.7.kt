package cn.DorteMex.Activity.OrderSubmit.orderModule.page

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import listener.OrderActionListener
import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.Activity.OrderInfoAction.util.view.ExplainSingleDialog
import cn.DorteMex.Activity.OrderSubmit.bean.DiscountInfoParamBean
import cn.DorteMex.Activity.OrderSubmit.bean.KeepPopupInfoData
import cn.DorteMex.Activity.OrderSubmit.bean.OrderModulePostData
import cn.DorteMex.Activity.OrderSubmit.bean.PaymentPostInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.RetainPopupInfoData
import cn.DorteMex.Activity.OrderSubmit.bean.VehicleData
import cn.DorteMex.Activity.OrderSubmit.orderModule.dialog.OrderSubmitKeepDialog
import cn.DorteMex.Activity.OrderSubmit.orderModule.module.OrderSubmitAddressModule
import cn.DorteMex.Activity.OrderSubmit.orderModule.module.OrderSubmitPayMethodModule
import cn.DorteMex.Activity.OrderSubmit.orderModule.module.OrderSubmitSuperProductModule
import cn.DorteMex.Activity.invoice.bean.OrderInfoInvoiceData
import cn.DorteMex.android.R
import cn.DorteMex.domain.Address
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.location.BaiduLocationDelegator
import cn.DorteMex.util.PermissionChecker
import cn.DorteMex.util.TrackUtil
import cn.DorteMex.util.permission.PermissionRequest2
import cn.DorteMex.util.permission.PermissionResultCallback2
import cn.dortemex.baseutility.util.JsonUtil
import app.api.ApiUrls
import com.dortemex.android.models.ModelsManager
import com.dortemex.rn.bridge.JSMessageManager
import com.dortemex.rn.engine.RNEnvMonitor
import com.dortemex.rn.utils.RNEventEmitterUtil
import com.dortemex.ui.component.core.BasePage
import com.dortemex.ui.component.core.ConfigCategoryItems
import com.dortemex.ui.component.core.bean.ModuleChainInfo
import handler.CustomerServiceHandler
import dornerio.CashierCallback

class OrderSubmitModulePage : BasePage(), ConfigCategoryItems, OrderActionListener, CashierCallback {
    override fun getContainer(): ViewGroup {
        return recyclerView
    }

    override fun onShowFragmentDialog() {
        dismissTipsDialog()
    }

    override fun onShowFlowLabelDialog() {
        // Fatigue info is reported before the null check, so it is sent even when no popup follows
        // and the page just closes.
        if (retainPopupInfo?.reportInfo != null) {
            updateFatigueInfo(retainPopupInfo?.reportInfo, 0)
        }
        // Without popup content there is nothing to retain the user with, so leaving the page
        // finishes the activity directly.
        if (retainPopupInfo == null || retainPopupInfo?.popupInfo == null) {
            activity?.finish()
            return
        }
        dismissTipsDialog()
        // The builder needs an Activity, so this page must be hosted in one; any other context
        // throws here.
        val builder = OrderSubmitKeepDialog.Builder(context as Activity)
        val builder1 = builder.setRetainPopupInfo(retainPopupInfo!!)
            .setOrderType(getOrderTypeName())
        builder1.listener = object : OrderSubmitKeepDialog.KeepDialogListener {
            // Confirming stays on the page and resubmits with the "keepStayDialog" refresh reason
            // before closing the dialog.
            override fun onConfirm(type: Int?, popupInfo: KeepPopupInfoData?) {
                setRefreshReason(this@OrderSubmitModulePage,"keepStayDialog")
                submitOrder2()
                bindCouponProofIdSecondary?.dismiss()
            }

            override fun onCancel() {
                getCouponDialogSecondary(this@OrderSubmitModulePage)?.dismiss()
                activity?.finish()
            }
        }
        bindCouponProofIdSecondary = builder1.create()
        bindCouponProofIdSecondary?.show()
    }

    override fun loadModuleChain(skipLoad: Boolean) {
        if (skipLoad) return
        moduleChainInfo = dataCenter.moduleChainInfo
        val moduleConfigs = moduleChainInfo?.moduleConfigs

        // The page loads nothing unless the chain has at least one module config; with an empty
        // chain submitOrder2 is not called.
        if (moduleChainInfo != null && !moduleConfigs.isNullOrEmpty()) {
            for (i in 0 until moduleChainInfo!!.moduleConfigs.size) {
                val item = moduleChainInfo?.moduleConfigs?.get(i)
                // Route hosts get a trailing slash, route paths lose their leading one
                if("orderConfirm" == item?.businessScene){
                    if (!TextUtils.isEmpty(item?.routeHost)) {
                        ApiUrls.ClGatewayUrl = if (item?.routeHost?.endsWith("/") == false) {
                            item.routeHost!! + "/"
                        } else item?.routeHost
                    }
                    // Only the first leading slash is dropped, so "/a/b" becomes "a/b"; a blank or
                    // null path falls back to the default route below.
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
                        // Same host normalization as for orderConfirm, but written to the
                        // alternate gateway URL used for order creation.
                        ApiUrls.ClGatewayUrlAlt = if (item?.routeHost?.endsWith("/") == false) {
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
                    // Pay methods count as present only when this scene carries a non-empty
                    // moduleInfos list; a missing entry leaves the previous value.
                    hasPayMethods = !item?.moduleInfos.isNullOrEmpty()
                }
            }
            // The first load always reports the "default" source, overwriting any source left from
            // an earlier refresh.
            changeSource = "default"
            submitOrder2()
        }
    }

    lateinit var recyclerView: RecyclerView

    var hasPayMethods = false
    var paymentPostInfo: PaymentPostInfoBean? = null

    var address: Address? = null
    var couponId: String? = null
    private var businessChannel: String? = null
    private var businessScene: String? = null
    private var priviRa: PriviRaDetailModel? = null
    private var bindWorkNo: String? = null
    var vehicleData: VehicleData? = null

    var orderChannel: String? = null

    private var messageHandler: CustomerServiceHandler? = null

    var orderModulePostData: OrderModulePostData? = null
        private set
    private var moduleChainInfo:ModuleChainInfo? = null
    private var confirmDialog: Dialog? = null

    var pageSource: String? = null
    private var bindPaymentInfo: String? = null
    private var bindSuperValueItem: String? = null
    var invoiceData: OrderInfoInvoiceData? = null

    var selectedPosition: Int? = null
    private var bindContactInfo: String? = null

    private var bindCouponProofIdSecondary: Dialog? = null
    private var retainPopupInfo:RetainPopupInfoData? = null
    private var discountInfoParam: DiscountInfoParamBean? = null
    private var changeSource = "default"
    var orderPrice:String? = null

    /**
     * Type 0 asks the user to complete the delivery info; every other value asks for a store to be
     * chosen. Any previous confirm dialog is dismissed first so only one is shown.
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
            .setCancelVisible(true)
            .setConfirmVisible(true)
            .setCancelText("取消")
            .setConfirmText(confirmText)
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

    @SuppressLint("HandlerLeak")
    fun initMessageHandler(context: Context?) {
        messageHandler = CustomerServiceHandler({ msg -> handleShopMessage(this, msg) }, context as BaseRxActivity?)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Contact, address and store results share the address module's codes; the result code,
        // not the request code, decides between a store and an address result.
        if (requestCode == OrderSubmitAddressModule.USER_LAYOUT_SHOP) {
            onContactUserChanged(data)
        } else if (requestCode == OrderSubmitAddressModule.RESULT_CODE_ADDRESS) {
            if (resultCode == OrderSubmitAddressModule.RESULT_CODE_SHOP) {
                onShopResult(data)
            } else {
                onAddressChanged(data)
            }
        } else if (requestCode == OrderSubmitAddressModule.RESULT_CODE_SHOP) {
            if (resultCode == OrderSubmitAddressModule.RESULT_CODE_SHOP) {
                onShopResult(data)
            } else {
                onAddressChanged(data)
            }
        } else if (requestCode == SUPER_EXCHANGE_REQUEST_CODE) {
            if (data?.getSerializableExtra("car") == null) {
                return
            }
            // The branch above already returned when "car" is absent, so the currentCar fallback
            // is never reached here; the extra is read up to three times.
            priviRa = if (data.getSerializableExtra("car") != null)
                data.getSerializableExtra("car") as PriviRaDetailModel
            else
                ModelsManager.getInstance().currentCar
            // The chosen car is pushed to the super product module's live data before the refresh
            // so that module sees the new car.
            dataCenter.getOrCreateLiveData(OrderSubmitSuperProductModule.CAR_DATA, PriviRaDetailModel::class.java).value = priviRa

            changeSource = "refreshSuperData"
            submitOrder2()
        } else if (requestCode == OrderSubmitPayMethodModule.RESULT_CODE_INVOICE) {
            // The invoice is posted to live data and also sent to the React Native side as JSON so
            // both views stay in step; a missing extra posts null.
            invoiceData = data?.extras?.getSerializable("invoice") as OrderInfoInvoiceData?
            dataCenter.getOrCreateLiveData(OrderSubmitPayMethodModule.INVOICE_DATA,OrderInfoInvoiceData::class.java).postValue(invoiceData)
            RNEventEmitterUtil.sendEvent(
                RNEnvMonitor.getInstance().reactContext,
                "orderSubmitModule_invoice",
                JsonUtil.toJson(invoiceData)
            )
        } else if (requestCode == SUPER_EXCHANGE_REQUEST_CODE_FOR_SELECT) {
            // A result without a "position" extra yields 0, so selectedPosition is null only when
            // data itself is null, and only then is the refresh skipped.
            selectedPosition = data?.getIntExtra("position", 0)
            if (selectedPosition != null) {
                changeSource = "changeSuper"
                submitOrder2()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // These listener names must match those registered for this page, or handlers outlive the
        // page.
        JSMessageManager.getInstance().removeListener("createOrderSelectPayMethodAction")
        JSMessageManager.getInstance().removeListener("createOrderOpenInvoicePage")
        JSMessageManager.getInstance().removeListener("GetAddressId")
    }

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
                    // it.
                    if (requestCode == OrderSubmitAddressModule.PERMISSION_REQUEST_READ_LOCATION_CODE) {
                        BaiduLocationDelegator.createUncachedDelegator(activity, LocationCallback(this@OrderSubmitModulePage))
                            .stopLocating()
                    }
                }

                override fun onFailed(requestCode: Int) {
                    if (requestCode == OrderSubmitAddressModule.PERMISSION_REQUEST_READ_LOCATION_CODE) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // When no rationale should be shown the user has chosen not to be
                            // asked again, so denial is reported instead of asking once more.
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

    companion object {
        /**
         * Request codes for the super product car exchange and selection results; they must not
         * clash with the address module's codes handled in onActivityResult.
         */
        const val SUPER_EXCHANGE_REQUEST_CODE = 114
        const val SUPER_EXCHANGE_REQUEST_CODE_FOR_SELECT = 115
    }
}
