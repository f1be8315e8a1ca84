/*
 * A Retrofit interface with one POST that sends a caller-built body and returns the shop's phone
 * data as JSON.
 */
package net.tsz.afinal.service;

import cn.DorteMex.domain.Response;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DialDialogService {
    @POST("/cl-shop-api/shopInfo/getShopPhone")
    Observable<Response<JsonObject>>
    getVirtualPhoneData(@Body RequestBody body);

}
