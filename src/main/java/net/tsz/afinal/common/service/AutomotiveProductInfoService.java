/*
 * Declares a Retrofit GET that fetches a product's Discount by its pid query parameter as an
 * RxJava Observable.
 */
package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.Discount;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AutomotiveProductInfoService {
    @GET("/Product/GetProductDiscountInfo")
    Observable<Discount> getDiscountInfo(@Query("pid") String pid);

}
