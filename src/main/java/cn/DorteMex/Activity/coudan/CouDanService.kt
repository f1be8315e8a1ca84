/*
 * Retrofit endpoints for the CouDan page; each one POSTs a JSON RequestBody built by the caller
 * and emits the decoded Response on an RxJava Observable.
 */
package cn.DorteMex.Activity.coudan

import cn.DorteMex.Activity.coudan.model.CouDanProductData
import cn.DorteMex.Activity.coudan.model.CouDanTabAndDiscountData
import cn.DorteMex.domain.Response
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Both calls send and accept JSON through fixed headers; the body is not built here, so callers
 * must serialize it themselves.
 */
interface CouDanService {

    /**
     * 获取凑单页tab和优惠信息
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/cl-car-product-api/orderMakingUp/getChooseCategory")
    fun getChooseCategory(@Body postJson: RequestBody): Observable<Response<CouDanTabAndDiscountData>>


    /**
     * 获取指定凑单活动下单品列表
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/cl-car-product-api/orderMakingUp/getProductList")
    fun getCouDanProductList(@Body postJson: RequestBody): Observable<Response<CouDanProductData>>
}
