package cn.DorteMex.Activity.OrderSubmit.ui.vm

import android.app.Activity
import android.app.Application
import android.app.Dialog
import cn.DorteMex.Activity.OrderSubmit.bean.CouponModuleParentPostData
import cn.DorteMex.Activity.OrderSubmit.bean.CouponModulePostData
import cn.DorteMex.Activity.OrderSubmit.bean.OrderCouponInfoData
import cn.DorteMex.domain.Response
import cn.DorteMex.util.LoadingDialogUtil
import com.dortemex.ui.component.core.DataCenter
import com.dortemex.ui.component.mvvm.viewmodel.BaseViewModel
import net.tsz.afinal.common.observable.BaseObserver
import org.json.JSONObject
import coupondata.CouponDataKeys
import app.ordercoupon.OrderCouponApi

class OrderCouponViewModel(app: Application, model: OrderCouponApi, dataCenter: DataCenter, context: Activity) :
    BaseViewModel<OrderCouponApi>(app, model, dataCenter) {

    private var productDialog: Dialog? = null

    /**
     * The dialog is created once against the given Activity and is shared by every request this
     * view model makes.
     */
    init {
        productDialog = LoadingDialogUtil.createLoadingDialog(context)
    }

    fun getDialog(): Dialog? {
        return productDialog
    }

    /**
     * 获取保养订单优惠券详情
     */
    fun getBaoYangCouponList(param: JSONObject) {
        // A fresh OrderCouponApi is built for each call rather than using the model passed to the
        // constructor.
        OrderCouponApi(getApplication()).queryBaoYangCoupons(param)
            .safeSubscribe(object : BaseObserver<Response<OrderCouponInfoData>>() {
                override fun onResponse(success: Boolean, response: Response<OrderCouponInfoData>?) {
                    // Whatever the outcome, the loading dialog is closed before results are
                    // published, so the spinner never outlives the request. The dialog is only
                    // dismissed here and in onError, and is never shown by this class.
                    if (productDialog != null && productDialog!!.isShowing) {
                        productDialog!!.dismiss()
                    }

                    if (success && response != null) {
                        mDataCenter.getOrCreateLiveData(
                            CouponDataKeys.COUPON_LIST_RESULT,
                            OrderCouponInfoData::class.java
                        ).value =
                            response.data
                    } else {
                        // On failure the message goes to the error key that the module observes
                        // (a String), the list key carries only coupon payloads. The message may be
                        // null when the response itself is null.
                        mDataCenter.getOrCreateLiveData(CouponDataKeys.COUPON_ERROR_MESSAGE, String::class.java).value =
                            response?.message
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (productDialog != null && productDialog!!.isShowing) {
                        productDialog!!.dismiss()
                    }
                    // Network or parse errors publish the exception message under the error key.
                    // As in the failure branch in onResponse, the loading dialog is dismissed
                    // on this path.
                    mDataCenter.getOrCreateLiveData(
                        CouponDataKeys.COUPON_ERROR_MESSAGE,
                        String::class.java
                    ).value = e.message
                }

            })
    }

    /**
     * 获取订单提交页优惠券详情
     */
    fun getModuleCouponList(moduleData: CouponModuleParentPostData<CouponModulePostData>) {
        // This works the same as the maintenance coupon query: the result lands under the list key
        // and the error text under the error key, so whichever request finishes last wins.
        OrderCouponApi(getApplication()).queryModuleCoupons(moduleData)
            .safeSubscribe(object : BaseObserver<Response<OrderCouponInfoData>>() {
                override fun onResponse(success: Boolean, response: Response<OrderCouponInfoData>?) {
                    if (productDialog != null && productDialog!!.isShowing) {
                        productDialog!!.dismiss()
                    }

                    if (success && response != null) {
                        mDataCenter.getOrCreateLiveData(
                            CouponDataKeys.COUPON_LIST_RESULT,
                            OrderCouponInfoData::class.java
                        ).value =
                            response.data
                    } else {
                        mDataCenter.getOrCreateLiveData(CouponDataKeys.COUPON_ERROR_MESSAGE, String::class.java).value =
                            response?.message
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (productDialog != null && productDialog!!.isShowing) {
                        productDialog!!.dismiss()
                    }
                    mDataCenter.getOrCreateLiveData(
                        CouponDataKeys.COUPON_ERROR_MESSAGE,
                        String::class.java
                    ).value = e.message
                }

            })
    }

    /**
     * 获取订单提交页优惠券详情
     */
    fun getPrePayModuleCouponList(moduleData: CouponModuleParentPostData<Map<String, Any>>) {
        // This variant posts an untyped map body. Otherwise it follows the same dialog and publish
        // rules as getModuleCouponList.
        OrderCouponApi(getApplication()).queryModuleCouponsMap(moduleData)
            .safeSubscribe(object : BaseObserver<Response<OrderCouponInfoData>>() {
                override fun onResponse(success: Boolean, response: Response<OrderCouponInfoData>?) {
                    if (productDialog != null && productDialog!!.isShowing) {
                        productDialog!!.dismiss()
                    }

                    if (success && response != null) {
                        mDataCenter.getOrCreateLiveData(
                            CouponDataKeys.COUPON_LIST_RESULT,
                            OrderCouponInfoData::class.java
                        ).value =
                            response.data
                    } else {
                        mDataCenter.getOrCreateLiveData(CouponDataKeys.COUPON_ERROR_MESSAGE, String::class.java).value =
                            response?.message
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (productDialog != null && productDialog!!.isShowing) {
                        productDialog!!.dismiss()
                    }
                    mDataCenter.getOrCreateLiveData(
                        CouponDataKeys.COUPON_ERROR_MESSAGE,
                        String::class.java
                    ).value = e.message
                }

            })
    }

}
