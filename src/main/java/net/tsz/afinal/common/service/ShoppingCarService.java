/*
 * Declares a Retrofit form-encoded POST that sends each map entry as a form field and emits the
 * raw, unparsed response body.
 */
package net.tsz.afinal.common.service;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 购物车相关服务
 */

public interface ShoppingCarService {
    @FormUrlEncoded
    @POST("/Order/GetGradeDeliveryFee")
    Observable<ResponseBody> getGradeDeliveryFee(@FieldMap Map<String,String> param);
}
