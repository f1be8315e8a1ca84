/*
 * Sends order-detail requests for the detail screen and turns each answer into a value on a
 * DataCenter key. The one loading dialog is the only state the methods share. Every method shows
 * it if hidden, subscribes, and dismisses it in onResponse before publishing. Results reach the
 * screen only through these keys: routed data under per-action OrderDetailButtonModule keys,
 * battery time under an OrderNoticeModule key, a refresh flag under
 * OrderInfoDetailPage.refreshDataKey, and server or error messages under the shared toast key.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.vm

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.text.TextUtils
import cn.DorteMex.Activity.OrderInfoAction.bean.DetailsReturnBase
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDelayData
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderEditorExpectTime
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderGetPriceProtectionInfoData
import cn.DorteMex.domain.BaseBean
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoCancelReason
import cn.DorteMex.Activity.OrderInfoAction.ui.module.OrderDetailButtonModule
import cn.DorteMex.Activity.OrderInfoAction.ui.module.OrderNoticeModule
import cn.DorteMex.Activity.OrderInfoAction.ui.page.OrderInfoDetailPage
import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmOrderBase
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryUserExpectTime
import cn.DorteMex.Activity.OrderSubmit.product.bean.UserExpectTimeData
import cn.DorteMex.Activity.OrderSubmit.product.bean.convertToUserExpectTimeData
import cn.DorteMex.domain.Response
import cn.DorteMex.util.DialogUtil
import cn.DorteMex.util.StringUtil
import com.dortemex.ui.component.core.DataCenter
import com.dortemex.ui.component.mvvm.viewmodel.BaseViewModel
import net.tsz.afinal.common.observable.BaseObserver
import com.google.gson.Gson
import org.json.JSONObject

/**
 * ViewModel for the order detail page. Each request shows the shared loading dialog, runs through
 * a fresh OrderInfoViewModel, and publishes the result to DataCenter live data keyed by
 * module; screens observe those keys rather than receiving return values.
 */
class OrderDetailViewModel(
    app: Application,
    model: OrderInfoViewModel,
    private val dataCenter: DataCenter,
    context: Activity
) :
    BaseViewModel<OrderInfoViewModel>(app, model, dataCenter) {

    /**
     * Built once per ViewModel and shared by every request. The isShowing checks keep overlapping
     * calls from showing it twice. Whichever answer comes first dismisses it, even while another
     * request is still running.
     */
    private var loadingDialog: Dialog?

    init {
        // Built from the Activity passed in, not the Application, so the dialog belongs to that
        // Activity's window.
        loadingDialog = DialogUtil.createLoadingDialog(context)
    }

    fun loadBatteryExpectTime(jsonObject: JSONObject) {
        loadingDialog?.apply {
            if (!this.isShowing) {
                this.show()
            }
        }

        // Only a successful response with non-null data is converted and published. Otherwise a
        // non-empty message goes to the toast key. A null response, or a failure with an empty
        // message, publishes nothing.
        OrderInfoViewModel(getApplication()).loadUserExpectTime(jsonObject)
            .subscribe(object : BaseObserver<Response<BatteryUserExpectTime>>() {
                // The isSuccess flag is not read here. The branch below depends only on the
                // Response fields.
                override fun onResponse(isSuccess: Boolean, t: Response<BatteryUserExpectTime>?) {

                    loadingDialog?.apply {
                        if (this.isShowing) {
                            this.dismiss()
                        }
                    }

                    if (t != null && t.isSuccessful && t.data != null) {
                        dataCenter.getLiveData(
                            OrderNoticeModule.instance.getBatteryTime(),
                            UserExpectTimeData::class.java
                        ).setValue(convertToUserExpectTimeData(t.data))
                    } else if (t != null && !TextUtils.isEmpty(t.message)) {
                        dataCenter.getLiveData(
                            OrderDetailButtonModule.instance.toastKey(),
                            String::class.java
                        ).setValue(t.message)
                    }
                }

            })

    }

    /**
     * Publishes the whole OrderDelayData under delayKey when isSuccess is true, so observers get
     * the raw object and must read its fields themselves.
     */
    fun requestOrderDelay(jsonObject: JSONObject) {
        loadingDialog?.apply {
            if (!this.isShowing) {
                this.show()
            }
        }

        OrderInfoViewModel(getApplication()).loadDelayByOrderId(jsonObject).subscribe(object : BaseObserver<OrderDelayData>() {
            override fun onResponse(isSuccess: Boolean, t: OrderDelayData?) {
                // The dialog is dismissed on every answer; a failure (isSuccess false, from
                // onError) posts the toast.
                loadingDialog?.apply {
                    if (this.isShowing) {
                        this.dismiss()
                    }
                }
                if (isSuccess) {
                    dataCenter.getLiveData(
                        OrderDetailButtonModule.instance.delayKey(),
                        OrderDelayData::class.java
                    ).setValue(t)

                } else {
                    dataCenter.getLiveData(
                        OrderDetailButtonModule.instance.toastKey(),
                        String::class.java
                    ).setValue(
                        t?.message
                    )
                }
            }

            // Calls super first and then posts the exception's message, which may be null, to the
            // toast key.
            override fun onError(e: Throwable) {
                super.onError(e)
                dataCenter.getLiveData(OrderDetailButtonModule.instance.toastKey(), String::class.java)
                    .setValue(e.message)
            }
        })
    }

    fun requestOrderInfo(bean: DetailsReturnBase) {
        loadingDialog?.apply {
            if (!this.isShowing) {
                this.show()
            }
        }

        // Only a successful response with a non-empty message produces a toast. An unsuccessful
        // response is dropped silently here, and nothing beyond the toast is published.
        OrderInfoViewModel(getApplication()).loadExplainUrge(bean).subscribe(object : BaseObserver<BaseBean>() {
            override fun onResponse(isSuccess: Boolean, t: BaseBean?) {

                loadingDialog?.apply {
                    if (this.isShowing) {
                        this.dismiss()
                    }
                }

                if (t != null && t.isSuccessful) {
                    if (!StringUtil.isEmpty(t.message)) {
                        dataCenter.getLiveData(
                            OrderDetailButtonModule.instance.toastKey(),
                            String::class.java
                        ).setValue(t.message)
                    }
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                dataCenter.getLiveData(OrderDetailButtonModule.instance.toastKey(), String::class.java)
                    .setValue(e.message)
            }
        })
    }

    /**
     * Despite the method name, this runs loadOrderDetailCancel. Any response carrying data is
     * published under confirmKey whether or not it is marked successful, so observers must check
     * the status inside ConfirmOrderBase.
     */
    fun confirmOrder(jsonObject: JSONObject) {
        loadingDialog?.apply {
            if (!this.isShowing) {
                this.show()
            }
        }

        OrderInfoViewModel(getApplication()).loadOrderDetailCancel(jsonObject)
            .subscribe(object : BaseObserver<Response<ConfirmOrderBase>>() {
                override fun onResponse(isSuccess: Boolean, t: Response<ConfirmOrderBase>?) {

                    loadingDialog?.apply {
                        if (this.isShowing) {
                            this.dismiss()
                        }
                    }

                    if (t != null && t.getData() != null) {
                        dataCenter.getLiveData(
                            OrderDetailButtonModule.instance.confirmKey(),
                            ConfirmOrderBase::class.java
                        ).setValue(t.data)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    dataCenter.getLiveData(OrderDetailButtonModule.instance.toastKey(), String::class.java)
                        .setValue(e.message)
                }

            })
    }

    /**
     * Reasons are published under cancelReasonsKey typed only as List::class.java. Observers
     * therefore receive an untyped list and must cast its elements to OrderInfoCancelReason.
     */
    fun loadCancelReasons(jsonObject: JSONObject) {
        loadingDialog?.apply {
            if (!this.isShowing) {
                this.show()
            }
        }

        OrderInfoViewModel(getApplication()).loadCancelReasons(jsonObject)
            .subscribe(object : BaseObserver<Response<List<OrderInfoCancelReason>>>() {
                override fun onResponse(
                    isSuccess: Boolean,
                    t: Response<List<OrderInfoCancelReason>>?
                ) {

                    loadingDialog?.apply {
                        if (this.isShowing) {
                            this.dismiss()
                        }
                    }

                    if (t != null && t.getData() != null) {
                        dataCenter.getLiveData(
                            OrderDetailButtonModule.instance.cancelReasonsKey(),
                            List::class.java
                        ).setValue(t.data)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    dataCenter.getLiveData(OrderDetailButtonModule.instance.toastKey(), String::class.java)
                        .setValue(e.message)
                }

            })
    }

    /**
     * The server message is toasted on success and failure alike. No other key is written, so the
     * screen learns of the status change only through that text or a separate refresh.
     */
    fun submitCancel(bean: DetailsReturnBase) {
        loadingDialog?.apply {
            if (!this.isShowing) {
                this.show()
            }
        }

        OrderInfoViewModel(getApplication()).updateOrderStatus(bean).subscribe(object : BaseObserver<BaseBean>() {
            override fun onResponse(isSuccess: Boolean, t: BaseBean?) {

                loadingDialog?.apply {
                    if (this.isShowing) {
                        this.dismiss()
                    }
                }

                if (t != null && !StringUtil.isEmpty(t.message)) {
                    dataCenter.getLiveData(OrderDetailButtonModule.instance.toastKey(), String::class.java)
                        .setValue(t.message)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                dataCenter.getLiveData(OrderDetailButtonModule.instance.toastKey(), String::class.java)
                    .setValue(e.message)
            }
        })
    }

    /**
     * The message is toasted whenever it is non-null, even if empty. The refresh flag is set to
     * true on every onResponse, including a null answer, so the detail page reloads after each
     * attempt.
     */
    fun modifyExpectTime(jsonObject: JSONObject) {
        loadingDialog?.apply {
            if (!this.isShowing) {
                this.show()
            }
        }

        OrderInfoViewModel(getApplication()).loadModifyExpectTimeConfig(jsonObject)
            .subscribe(object : BaseObserver<OrderEditorExpectTime>() {
                override fun onResponse(isSuccess: Boolean, t: OrderEditorExpectTime?) {
                    loadingDialog?.apply {
                        if (this.isShowing) {
                            this.dismiss()
                        }
                    }

                    if (t != null && t.message != null) {
                        dataCenter.getLiveData(
                            OrderDetailButtonModule.instance.toastKey(),
                            String::class.java
                        ).setValue(t.message)
                    }
                    // This is the only method that writes to the page-level refresh key rather
                    // than a module key.
                    dataCenter.getLiveData(
                        OrderInfoDetailPage.refreshDataKey,
                        Boolean::class.java
                    ).setValue(true)

                }

            })
    }

    /**
     * The BaseBean is published under actionKey unchanged. It may be null or unsuccessful, so
     * observers must check it before use.
     */
    fun requestOrderAction(bean: DetailsReturnBase) {
        loadingDialog?.apply {
            if (!this.isShowing) {
                this.show()
            }
        }

        OrderInfoViewModel(getApplication()).loadExplainRemind(bean).subscribe(object : BaseObserver<BaseBean>() {
            override fun onResponse(isSuccess: Boolean, t: BaseBean?) {

                loadingDialog?.apply {
                    if (this.isShowing) {
                        this.dismiss()
                    }
                }

                dataCenter.getLiveData(
                    OrderDetailButtonModule.instance.actionKey(),
                    BaseBean::class.java
                ).setValue(t)

            }

            override fun onError(e: Throwable) {
                super.onError(e)
                dataCenter.getLiveData(OrderDetailButtonModule.instance.toastKey(), String::class.java)
                    .setValue(e.message)
            }
        })
    }

    /**
     * The raw response body is read as a string and parsed by Gson inside map. A read or parse
     * exception therefore reaches onError, which posts its message to the toast key.
     */
    fun loadPriceProtectionInfo(jsonObject: JSONObject) {
        loadingDialog?.apply {
            if (!this.isShowing) {
                this.show()
            }
        }

        OrderInfoViewModel(getApplication()).loadPriceProtection(jsonObject)
            .map { Gson().fromJson(it.string(), OrderGetPriceProtectionInfoData::class.java) }
            .subscribe(object : BaseObserver<OrderGetPriceProtectionInfoData>() {
                override fun onResponse(
                    isSuccess: Boolean,
                    t: OrderGetPriceProtectionInfoData?
                ) {
                    loadingDialog?.apply {
                        if (this.isShowing) {
                            this.dismiss()
                        }
                    }

                    // Routing needs all three conditions: a non-null answer, isSuccessful, and a
                    // non-empty data.router. For example, a successful answer whose router is
                    // empty still falls to the else branch and shows a toast.
                    if (t != null && t.isSuccessful && !StringUtil.isEmpty(t.data?.router)) {
                        dataCenter.getLiveData(
                            OrderDetailButtonModule.instance.routerKey(),
                            String::class.java
                        ).setValue(t.data?.router)
                    } else {
                        // When there is no answer, or the message is empty, a fixed fallback text
                        // is shown. Otherwise the server message is used.
                        dataCenter.getLiveData(
                            OrderDetailButtonModule.instance.toastKey(),
                            String::class.java
                        ).setValue(
                            if (StringUtil.isEmpty(t?.message)) {
                                "网络异常，请稍后重试!"
                            } else {
                                t?.message
                            }
                        )
                    }
                }

                // Without this override, a failure would surface only through the behaviour of
                // BaseObserver itself. Here its message is also posted to the toast key.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    dataCenter.getLiveData(OrderDetailButtonModule.instance.toastKey(), String::class.java)
                        .setValue(e.message)
                }
            })

    }

}
