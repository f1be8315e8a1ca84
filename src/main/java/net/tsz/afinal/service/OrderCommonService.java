package net.tsz.afinal.service;

import cn.DorteMex.domain.BaseBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 订单通用api
 */
public interface OrderCommonService {
    /***
     * * 判断订单是否能取消
     *
     * @param params   请求参数
     * @return Observable<BaseBean>
     */
    @FormUrlEncoded
    @POST("/Order/ValidateCancelOrder")
    Observable<BaseBean> validateCancelOrder(@FieldMap Map<String, String> params);
}
