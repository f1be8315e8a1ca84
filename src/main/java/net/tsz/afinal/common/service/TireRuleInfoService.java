/*
 * Declares one Retrofit GET that fetches the pre-sale activity rules for an activity id and emits
 * them as a list inside an RxJava Maybe.
 */
package net.tsz.afinal.common.service;

import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.RuleInfoBean;

import java.util.List;

import io.reactivex.Maybe;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TireRuleInfoService {
    /**
     * 获取关于营销活动页的规则
     */
    @GET("/cl-tire-site/tireDetail/getPreSaleActivityRule")
    Maybe<Response<List<RuleInfoBean>>> getActivityALLRule(@Query("activityId") String activityId);
}
