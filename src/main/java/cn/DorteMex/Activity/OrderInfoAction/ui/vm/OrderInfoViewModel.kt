/*
 * Builds RxJava Observables for order-detail network calls; no state is kept between calls, and
 * each method creates its Retrofit service anew. Two request styles are used. JSON endpoints get a
 * request body holding the JSONObject's string form, sent as UTF-8 application/json. Form-style
 * endpoints get a String map built from fields of a DetailsReturnBase. Each chain does its network
 * work on the IO scheduler and delivers results on the Android main thread. Nothing here
 * subscribes, so the caller owns the subscription and its disposal.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.vm

import android.app.Application

import cn.DorteMex.Activity.OrderInfoAction.bean.DetailsReturnBase
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderConfirmCancelData
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDelayData
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderEditorExpectTime
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoCancelReason
import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmOrderBase
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryUserExpectTime
import cn.DorteMex.domain.BaseBean
import cn.DorteMex.domain.Response

import com.dortemex.ui.component.viewmodel.BaseViewModel2

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable

import java.util.HashMap

import net.tsz.afinal.common.service.OrderDetailsReturnService
import net.tsz.afinal.common.service.OrderInfoAllLoadService
import net.tsz.afinal.http.RetrofitManager

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONObject

class OrderInfoViewModel(application: Application) : BaseViewModel2(application) {

    /**
     * The JSONObject is passed through unchanged as the body, so the caller decides every field.
     * The result comes wrapped in the project's Response type around BatteryUserExpectTime.
     */
    fun loadUserExpectTime(jsonObject: JSONObject): Observable<Response<BatteryUserExpectTime>> {
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonObject.toString())
        return RetrofitManager.getInstance(9) // gateway host
            .createService(OrderInfoAllLoadService::class.java)
            .getUserExpectTimeConfig(requestBody).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    /**
     * Unlike most JSON calls here, the result is a bare OrderDelayData and is not wrapped in
     * Response.
     */
    fun loadDelayByOrderId(jsonObject: JSONObject): Observable<OrderDelayData> {
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonObject.toString())
        return RetrofitManager.getInstance(9) // gateway host
            .createService(OrderDetailsReturnService::class.java)
            .getDelayByOrderId(requestBody).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The map values come from string templates, so a null orderId or type is sent as the literal
     * text "null". The initial capacity of 0 only means the map grows on the first insert.
     */
    fun loadExplainUrge(bean: DetailsReturnBase): Observable<BaseBean> {
        val hashMap = HashMap<String, String>(0)
        hashMap["OrderID"] = "${bean.orderId}"
        hashMap["Type"] = "${bean.type}"
        return RetrofitManager.getInstance(1) // API host
            .createService(OrderDetailsReturnService::class.java)
            .getExplainUrge(hashMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    /**
     * The JSON body goes to the cancel endpoint, and the outcome comes back as a ConfirmOrderBase
     * wrapped in Response.
     */
    fun loadOrderDetailCancel(jsonObject: JSONObject): Observable<Response<ConfirmOrderBase>> {
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonObject.toString())
        return RetrofitManager.getInstance(9) // gateway host
            .createService(OrderDetailsReturnService::class.java)
            .getOrderDetailCancel(requestBody).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    /**
     * The reasons arrive as a List inside Response. An empty list simply means there are no
     * reasons to show.
     */
    fun loadCancelReasons(jsonObject: JSONObject): Observable<Response<List<OrderInfoCancelReason>>> {
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonObject.toString())
        return RetrofitManager.getInstance(9) // gateway host
            .createService(OrderDetailsReturnService::class.java)
            .getExplainOrderCancelReasonNew(requestBody).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    /**
     * Builds the same map as loadExplainUrge, except that bean.type is sent under the key
     * "OperationType" rather than "Type".
     */
    fun updateOrderStatus(bean: DetailsReturnBase): Observable<BaseBean> {
        val hashMap = HashMap<String, String>(0)
        hashMap["OrderID"] = "${bean.orderId}"
        hashMap["OperationType"] = "${bean.type}"
        return RetrofitManager.getInstance(1) // API host
            .createService(OrderDetailsReturnService::class.java)
            .getUpdateOrderStatus(hashMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends the same "OrderID"/"Type" pair as loadExplainUrge, but to the remind endpoint.
     */
    fun loadExplainRemind(bean: DetailsReturnBase): Observable<BaseBean> {
        val hashMap = HashMap<String, String>(0)
        hashMap["OrderID"] = "${bean.orderId}"
        hashMap["Type"] = "${bean.type}"
        return RetrofitManager.getInstance(1) // API host
            .createService(OrderDetailsReturnService::class.java)
            .getExplainRemind(hashMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    /**
     * Returns the raw ResponseBody with no model mapping, so the caller has to read and parse the
     * payload itself.
     */
    fun loadPriceProtection(jsonObject: JSONObject): Observable<ResponseBody> {
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonObject.toString())
        return RetrofitManager.getInstance(13) // marketing gateway host
            .createService(OrderDetailsReturnService::class.java)
            .getPriceProtection(requestBody).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    /**
     * Returns a bare OrderEditorExpectTime rather than a Response wrapper, in contrast to
     * loadUserExpectTime.
     */
    fun loadModifyExpectTimeConfig(jsonObject: JSONObject): Observable<OrderEditorExpectTime> {
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonObject.toString())
        return RetrofitManager.getInstance(9) // gateway host
            .createService(OrderInfoAllLoadService::class.java)
            .getModiyfyExpectTimeConfig(requestBody).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    /**
     * Only the order number is sent, under the lower-case key "orderNo". The other map-based calls
     * identify the order by "OrderID".
     */
    fun loadConfirmReceipt(bean: DetailsReturnBase): Observable<OrderConfirmCancelData> {
        val hashMap = HashMap<String, String>(0)
        hashMap["orderNo"] = "${bean.orderNo}"
        return RetrofitManager.getInstance(1) // API host
            .createService(OrderDetailsReturnService::class.java)
            .getExplainConfirmReceipt(hashMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
