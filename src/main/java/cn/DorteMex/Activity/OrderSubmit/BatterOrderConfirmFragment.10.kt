package cn.DorteMex.Activity.OrderSubmit

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Vibrator
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import orderinfo.OrderInfoConfirmListener
import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.Activity.OrderSubmit.bean.KeepPopupInfoData
import cn.DorteMex.Activity.OrderSubmit.bean.RetainPopupInfoData
import cn.DorteMex.Activity.OrderSubmit.orderModule.dialog.OrderSubmitKeepDialog
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryServiceInfoConfig
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryServiceInfoData
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinForCarProduct
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount
import cn.DorteMex.Activity.OrderSubmit.product.bean.ServiceGiftDeliveryData
import cn.DorteMex.Activity.OrderSubmit.product.bean.UserExpectTimeData
import cn.DorteMex.Activity.OrderSubmit.product.bean.handleExpectTimeData
import cn.DorteMex.domain.Address
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.LoadTimeObserver
import cn.DorteMex.widget.advanceTime.AdvanceTimeDialog
import app.monitor.PlaceOrderReporter
import app.ordersubmit.OrderSubmitPresenter
import app.ordersubmit.callback.OrderSubmitCommonView
import keyboard.KeyboardUtil
import servicehandler.CustomerServiceHandler
import app.order.contract.OrderSubmitContract
import order.confirm.ConfirmLayoutListener
import advancetime.AdvanceTimeListener

class BatterOrderConfirmFragment : BaseOrderFragment<OrderSubmitContract.Presenter>(),
    OrderSubmitContract.Model,
    OrderSubmitCommonView,
    View.OnClickListener,
    AdvanceTimeListener,
    ConfirmLayoutListener {
    private val INSTALL_SCENE_MARKETING: Int

    /**
     * 上门时间选择相关
     */
    private var advanceTimeDialog: AdvanceTimeDialog? = null
    private val HANDLE_TIME: Int
    private var confirmUI: OrderConfirmUI? = null

    /**
     * 下单时间类型
     */
    private var orderType: String? = null

    private var userInfo: Address = Address()

    /**
     * 是否第一次加载
     */
    private var isFirstJoin: Boolean = true
    private var userExpectedTimeConfig: BatteryServiceInfoConfig? = null
    private var mLoadTimeObserver: LoadTimeObserver? = null

    private var isJustRefreshRetainPopupModule = false //值设为true 主接口返回后，只刷新挽留弹窗数据
    private var mBatteryServiceInfoData: BatteryServiceInfoData? = null
    private var vibrator: Vibrator? = null

    private var confirmOrderDataItems: ServiceGiftDeliveryData? = null
    private lateinit var distributionModule //配送安装模块
            : LinearLayout
    private lateinit var editAddressNotes //安装备注
            : EditText
    private lateinit var order_battery_layout_parent //电池订单主体布局
            : LinearLayout
    private var retainData: RetainPopupInfoData? = null
    private var dialog //挽留弹窗
            : Dialog? = null
    private var operationHistory: MutableList<Int> = ArrayList() //操作记录
    private var abOrderingRoute = 0
    private var orderinfoConfirmListener: OrderInfoConfirmListener? = null
    private var customerHandler //handler对象
            : CustomerServiceHandler? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onLoadExpectTimeConfig(userExpectedTimeConfig: BatteryServiceInfoConfig?) {
        // The load timer is stopped on both success and failure so each start started in
        // onLoadVisible is matched by a finish.
        if (mLoadTimeObserver != null) {
            mLoadTimeObserver!!.finish()
        }
        this.userExpectedTimeConfig = userExpectedTimeConfig
        getModuleConducts("EXPECT_SERVICE_TIME")
        setModuleConducts()
    }

    override fun onLoadExpectTimeConfigFailed(msg: String?) {
        if (mLoadTimeObserver != null) {
            mLoadTimeObserver!!.finish()
        }
        // Messages are shown only while attached; a reply arriving after detach is dropped
        // silently.
        if (mContext != null && isAdded) {
            NotifyMsgHelper.showMessage(mContext, msg, false)
        }
    }

    override fun onLoadFirmOrderDataForCarProduct(product: ChePinForCarProduct?) {}
    override fun onLoadFirmOrderDataForCarProductFailed(msg: String) {}
    override fun onLoadFirmOrderIntegral(amount: DeductionAmount?) {}
    override fun onLoadFirmOrderIntegralError() {}
    override fun onLoadServiceInfoData(mBatteryServiceInfoData: BatteryServiceInfoData?) {
        if (mBatteryServiceInfoData != null && isAdded) {
            this.mBatteryServiceInfoData = mBatteryServiceInfoData
            abOrderingRoute = mBatteryServiceInfoData.orderingRoute //获取 下单方式
            retainData =
                mBatteryServiceInfoData.retainPopupModule //挽留弹窗数据
            // A retain-dialog confirm sets this flag and re-requests the main data; the reply then
            // only updates retainData and orderingRoute, skipping the page refresh, timers and
            // follow-up requests, and the flag is cleared so the next reply refreshes normally.
            if (isJustRefreshRetainPopupModule) { //只刷新挽留数据
                isJustRefreshRetainPopupModule = false
                PlaceOrderReporter.logOrderInfo(
                    "蓄电池",
                    "价格明细模块:主接口成功返回，只刷新挽留弹窗数据，不刷新页面",
                    ""
                )
            } else {
                // Address defaults are copied from the server only on the first successful load,
                // so a later refresh never overwrites a contact the user has since changed.
                if (isFirstJoin) {
                    isFirstJoin = false
                    //地址模块
                    distributionModule.visibility = LinearLayout.VISIBLE
                    val defaultedContactPerson = mBatteryServiceInfoData.defaultedContactPerson
                    if (defaultedContactPerson != null) {
                        userInfo.cellphone = defaultedContactPerson.cellphone
                        userInfo.consignees = defaultedContactPerson.consignees
                        userInfo.addressID = defaultedContactPerson.addressID
                    }
                }
                confirmOrderDataItems = this.mBatteryServiceInfoData?.data
                setModuleConducts()
                expectTimeConfig() //调用期望服务时间接口
                getCouPonOrderProduct() //优惠卷接口
                order_battery_layout_parent.visibility = LinearLayout.VISIBLE
                // Scheduled only on full refreshes, at twice HANDLE_TIME; a retain-only refresh
                // does not schedule it.
                setThreadRunnable(INSTALL_SCENE_MARKETING, HANDLE_TIME * 2)
            }
        } else {
            PlaceOrderReporter.logOrderInfo(
                "蓄电池",
                "价格明细模块:主接口成功返回，页面不存在",
                ""
            )
        }
    }

    override fun onLoadServiceInfoFailed(msg: String?) {
        if (mContext != null && isAdded) {
            NotifyMsgHelper.showMessage(mContext, msg, false)
        }
    }

    override fun onLoadUserExpectTimeData(data: UserExpectTimeData?) {
        if (data != null && isAdded) {
            handleExpectTimeData(data,
                { advanceTimeList, downTime, upTime ->
                    if (mContext != null && presenter != null && isAdded) {
                        // Any earlier time dialog is dismissed first so repeated data loads show
                        // only one picker.
                        if (advanceTimeDialog != null) {
                            advanceTimeDialog!!.dismiss()
                            advanceTimeDialog = null
                        }
                        advanceTimeDialog = AdvanceTimeDialog.newInstance(
                            mContext, advanceTimeList,
                            downTime, upTime, false, false, null
                        )
                        advanceTimeDialog?.setAdvanceTimeListener(this)
                        advanceTimeDialog?.setAppClickElementId(
                            this@BatterOrderConfirmFragment.orderType,
                            "placeOrder_service_time_pop_confirm"
                        )
                        advanceTimeDialog?.show(childFragmentManager)
                        // Restores the scene action once the picker closes, whether confirmed or
                        // cancelled.
                        advanceTimeDialog?.setOnDismissListener { di ->
                            if (confirmUI != null) {
                                confirmUI!!.showSceneAction()
                            }
                        }
                    }
                },
                { }
            )
        }
    }

    override fun onLoadUserExpectTimeFailed(msg: String?) {
        if (mContext != null && isAdded) {
            NotifyMsgHelper.showMessage(mContext, msg, false)
        }
    }

    override fun onLoadVisible() {
        // Requests run only while the fragment is not already visible, avoiding duplicate loads
        // when it is shown again.
        if (!isVisible) {
            getModuleConducts("ALL", "EXPECT_SERVICE_TIME")
            if (mLoadTimeObserver != null) {
                mLoadTimeObserver!!.start()
            }
            getGetOptionalsForTireOrderProduct()
        }
    }

    override fun onLoadGone() {}
    override fun onLoadGradeDeliveryFee(msg: String?) {}

    fun onShowDetainUserDialog() {
        if (retainData?.reportInfo != null) {
            updateFatigueInfo(retainData?.reportInfo)
        }
        if (retainData?.popupInfo != null) {
            // Called before building a new dialog, so a second call does not leave an earlier
            // retain dialog showing.
            onDialogDismiss()
            // Assumes the fragment is attached to an Activity; the cast throws if context is null
            // or not an Activity.
            val builder = OrderSubmitKeepDialog.Builder(context as Activity)
                .setRetainPopupInfo(retainData!!)
                .setOrderType("蓄电池")
            builder.listener = object : OrderSubmitKeepDialog.KeepDialogListener {
                override fun onConfirm(type: Int?, popupInfo: KeepPopupInfoData?) {
                    val operationType = retainData?.popupInfo?.operationInfo?.operationType
                    if (operationType != null) {
                        // Records each confirmed retain operation type; entries are appended in
                        // the order the user confirms and never removed here.
                        operationHistory.add(operationType.toInt())
                    }
                    // Must be set before the request below, otherwise its reply would rebuild the
                    // whole page instead of only refreshing retain data.
                    isJustRefreshRetainPopupModule = true
                    getGetOptionalsForTireOrderProduct()
                    dialog?.dismiss()
                }

                override fun onCancel() {
                    dialog?.dismiss()
                    val activity = activity
                    activity?.finish()
                }
            }
            dialog = builder.create()
            dialog?.show()
        } else {
            val activity = activity
            activity?.finish()
        }
    }

    override fun onAdvanceCancel() {}

    fun requestEditFocus() {
        // Focus must be enabled in touch mode before requestFocus, otherwise the EditText cannot
        // take focus and the keyboard has no target.
        editAddressNotes.isFocusable = true
        editAddressNotes.isFocusableInTouchMode = true
        editAddressNotes.requestFocus()
        editAddressNotes.findFocus()
        activity?.window
            ?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            )
        KeyboardUtil.showKeyboard(editAddressNotes, context)
    }

    fun setOrderInfoConfirmListener(listener: OrderInfoConfirmListener) {
        this.orderinfoConfirmListener = listener
    }

    fun setThreadRunnable(what: Int, delayed: Int) {
        // Only the message's what is forwarded; delayed is in the handler's own units. Nothing is
        // sent if setWeakReferenceHandler has not created the handler.
        val msg = handler.createMessage(what)
        if (customerHandler != null) {
            customerHandler!!.sendMessageDelayed(msg.what, delayed)
        }
    }

    /**
     * The handler is built only for a non-null context, which must be a BaseRxActivity or the cast
     * fails.
     */
    @SuppressLint("HandlerLeak")
    fun setWeakReferenceHandler(context: Context?) {
        if (context != null) {
            customerHandler =
                CustomerServiceHandler({ msg ->
                    return@CustomerServiceHandler handleWeakReferenceMessage(this, msg)
                }, context as BaseRxActivity?)
        }
    }

    fun systemCheckboxSimple(context: Context, vibrateTime: Int) {
        // The vibrator service is looked up once and reused; vibrateTime is converted to
        // milliseconds as a Long.
        if (vibrator == null) {
            vibrator = context.getSystemService(Activity.VIBRATOR_SERVICE) as Vibrator
        }
        vibrator!!.vibrate(vibrateTime.toLong())
    }

    override fun createPresenter(): OrderSubmitContract.Presenter {
        return OrderSubmitPresenter(this)
    }
}
