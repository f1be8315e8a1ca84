package net.tsz.afinal.service;

import cn.DorteMex.domain.Response;

import com.google.gson.k_2;

import io.reactivex.Observable;

import okhttp3.c0;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface; the request body is sent as-is and the reply arrives inside a Response
 * wrapper.
 */
public interface DialDialogService {
    @POST("/cl-shop-api/shopInfo/getShopPhone")
    Observable<Response<k_2>>
    getVirtualPhoneData(@Body c0 body);

}
