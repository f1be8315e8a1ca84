/*
 * Declares one bodiless JSON POST for the full sorted category tree; its path has no leading
 * slash, so Retrofit resolves it against the base URL's path.
 */
package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.classification.entity.HomeCategoryBody;
import cn.DorteMex.domain.Response;

import io.reactivex.Observable;

import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ProductsService {

    @POST("cl-car-product-api/category/getAllSortCategory")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<Response<HomeCategoryBody>> getCategory();

}
