/*
 * Declares the product-recommendation calls as a Retrofit interface: recommended and similar
 * products, the guess-you-like feed, and recording a product the user dislikes with a reason. The
 * recommended list can be requested two ways: as a JSON body returning a Maybe, or as form fields
 * returning an Observable. Both parse into RecommendProductList.
 */
package net.tsz.afinal.common.service;

import cn.DorteMex.domain.RecommendProductList;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.SimilarRecommendProductList;
import cn.DorteMex.domain.home.UserRecommendFeedBean;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface RecommendProductService {
    @POST("/Product/GetRecommendProductList")Maybe<RecommendProductList> getRecommendProductNew(@Body RequestBody json);

    /**
     * 获取猜你喜欢
     *
     * @param json
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/mlp-product-search-api/recommend/api/guessyoulikeagg")
    Maybe<Response<UserRecommendFeedBean>> getDradeRexAgg(@Body RequestBody json);


    /**
     * 添加不喜欢
     *
     * @param pid
     * @param reason
     * @return
     */
    @FormUrlEncoded
    @POST("/Product/InsertUserDislikeProduct")
    Observable<RecommendProductList> dislikeRecommendProduct(@Field("pid") String pid, @Field("reason") String reason);

    /**
     * Recommended products from form fields; same endpoint and response as getRecommendProductNew.
     */
    @FormUrlEncoded
    @POST("/Product/GetRecommendProductList")
    Observable<RecommendProductList> getRecommendProduct(@FieldMap Map<String, String> fields);

    // Path not in the tree: derived from the method name.
    @FormUrlEncoded
    @POST("/Product/GetSimilarRecommendProduct")
    Maybe<SimilarRecommendProductList> getSimilarRecommendProduct(@FieldMap Map<String, Object> fields);

}
