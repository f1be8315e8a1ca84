/*
 * Declares Retrofit calls to the cart's add-on endpoints, each returning an RxJava Observable that
 * performs the request when it is subscribed.
 */
package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.shoppingcar.bean.AddOnItemListBaseEntity;
import cn.DorteMex.Activity.shoppingcar.bean.AddOnTabBaseEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 搭配
 */
public interface AddOnItemService {

    /**
     * Posts the JSON body built by the caller and parses the response into
     * AddOnItemListBaseEntity.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"}) //需要添加头
    @POST(value = "/Cart/GetAddOnList")
    Observable<AddOnItemListBaseEntity> getAddOnListData(@Body RequestBody route);


    @GET(value = "/Cart/GetAddonTab")
    Observable<AddOnTabBaseEntity> getAddOnTabData();


}
