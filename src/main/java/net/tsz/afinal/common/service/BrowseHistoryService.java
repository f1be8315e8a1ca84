package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.MyPersonCenter.domain.ProductBrowseHistoryBean;
import cn.DorteMex.domain.BaseBean;

import io.reactivex.q;
import io.reactivex.z;

import java.util.Map;

import okhttp3.c0;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Browse history endpoints. All paths start with a slash, so they resolve from the host root.
 */
public interface BrowseHistoryService {

    @GET("/User/GetUserBrowseHistoryList")
    q<ProductBrowseHistoryBean> getBrowseHistoryList(@QueryMap Map<String, String> map);

    @GET("/User/ClearBrowseHistory")
    q<BaseBean> clearBrowseHistory();

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/User/BatchDeleteBrowseHistory")
    q<BaseBean> deleteBrowseHistory(@Body c0 body);

    /**
     * A null argument leaves out that query parameter, so any of the three ids may be absent from
     * the request.
     */
    @GET("/User/InsertProductBrowseRecord")
    z<BaseBean> insertBrowseRecord(@Query("productId") String productId,
                                                 @Query("variantId")String variantId,
                                                 @Query("flashSaleId")String flashSaleId);
}
