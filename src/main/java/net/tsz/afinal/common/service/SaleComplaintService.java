package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.OrderCustomer.bean.CustomerAfterSaleCategoryWrapData;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.saleService.ComplaintData;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 售后投诉
 */
public interface SaleComplaintService {

    /**
     * 订单投诉项
     * @param token
     */
    @GET("/Order/GetTousuItemListByOrderIdAsync")
    Observable<ComplaintData> getComplaintData(@QueryMap Map<String, String> token);

    /**
     * 提交投诉接口
     * @param body
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/Order/CreateTousuInfo")
    Observable<BaseBean> submitComplaint(@Body RequestBody body);


    /**
     * 投诉分类
     * @param queryParam
     * @return q<CustomerAfterSaleCategoryWrapData>
     */
    @GET("/TouSu/GetAfterSaleService")
    Maybe<CustomerAfterSaleCategoryWrapData> getAfterSaleCategory(@QueryMap Map<String,String> queryParam);
}
