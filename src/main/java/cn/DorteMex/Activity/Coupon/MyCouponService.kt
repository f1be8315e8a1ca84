/*
 * Retrofit interface for the coupon screens: three calls post a caller-built JSON RequestBody and
 * one GET takes no arguments. Each call returns an RxJava Observable that wraps its payload in
 * Response, and every call sends JSON content headers plus an authType header set to oauth.
 */
package cn.DorteMex.Activity.Coupon

import cn.DorteMex.Activity.Coupon.model.CouponCountBean
import cn.DorteMex.Activity.Coupon.model.CouponEnumDataBean
import cn.DorteMex.Activity.Coupon.model.CouponListDataBean
import cn.DorteMex.domain.Response
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface MyCouponService {

    /**
     * Comes back as CouponCountBean, which lists a count for each key.
     */
    @Headers("Content-Type: application/json", "Accept: application/json", "authType: oauth")
    @POST("/mkt-activity-service/v1/countCouponProof")
    fun getCountCouponProof(@Body postJson: RequestBody): Observable<Response<CouponCountBean>>

    @Headers("Content-Type: application/json", "Accept: application/json", "authType: oauth")
    @POST("/mkt-activity-service/v1/pageCouponProof")
    fun getPageCouponProof(@Body postJson: RequestBody): Observable<Response<CouponListDataBean>>

    @Headers("Content-Type: application/json", "Accept: application/json", "authType: oauth")
    @GET("/mkt-activity-service/v1/getCouponEnumData")
    fun getCouponEnumData(): Observable<Response<CouponEnumDataBean>>

    /**
     * Unlike the other calls, this one posts to the promo-order service, and its payload is a bare
     * Boolean.
     */
    @Headers("Content-Type: application/json", "Accept: application/json", "authType: oauth")
    @POST("/mkt-promo-order/v1/cdk/consume")
    fun getDoExchange(@Body postJson: RequestBody): Observable<Response<Boolean>>

}
