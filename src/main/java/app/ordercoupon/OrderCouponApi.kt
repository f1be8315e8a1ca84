/*
 * Builds coupon-list requests for an order. Each method serializes its input to a JSON body, calls
 * a service from the RetrofitManager instance with argument 9, runs the call on the IO scheduler
 * and delivers results on the Android main thread. Both module methods share one endpoint and
 * differ only in payload type.
 */
package app.ordercoupon

import android.app.Application

import com.dortemex.ui.component.viewmodel.BaseViewModel2

import cn.DorteMex.Activity.OrderSubmit.bean.CouponModuleParentPostData
import cn.DorteMex.Activity.OrderSubmit.bean.CouponModulePostData
import cn.DorteMex.Activity.OrderSubmit.bean.OrderCouponInfoData
import cn.DorteMex.domain.Response
import cn.dortemex.baseutility.util.JsonUtil

import io.reactivex.Observable

import net.tsz.afinal.common.service.OrderInfoAllLoadService
import net.tsz.afinal.http.RetrofitManager

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

/**
 * Loads order coupon lists; each request posts a JSON body and delivers the result on the main thread.
 */
class OrderCouponApi(application: Application) : BaseViewModel2(application){

    /**
     * The body is the JSONObject's own toString output, so the caller sets field names and nesting
     * exactly.
     */
    fun queryBaoYangCoupons(param: JSONObject):Observable<Response<OrderCouponInfoData>>
    {
        // subscribeOn puts the request on the IO pool, and observeOn moves emissions, errors
        // included, to the main thread for UI consumers.
        return RetrofitManager.getInstance(9)
                .createService(OrderInfoAllLoadService::class.java)
            .getBaoYangOrderInfoCouponNewList(param.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /**
     * The body is built with JsonUtil.GsonString from the typed CouponModulePostData payload.
     */
    fun queryModuleCoupons(moduleData: CouponModuleParentPostData<CouponModulePostData>):Observable<Response<OrderCouponInfoData>>
    {
        return RetrofitManager.getInstance(9)
            .createService(OrderInfoAllLoadService::class.java)
            .getModuleOrderInfoCouponNewList(JsonUtil.GsonString(moduleData).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /**
     * Same endpoint as queryModuleCoupons, but a Map payload lets callers send keys not declared
     * on CouponModulePostData.
     */
    fun queryModuleCouponsMap(moduleData: CouponModuleParentPostData<Map<String,Any>>):Observable<Response<OrderCouponInfoData>>
    {
        return RetrofitManager.getInstance(9)
            .createService(OrderInfoAllLoadService::class.java)
            .getModuleOrderInfoCouponNewList(JsonUtil.GsonString(moduleData).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }
}
