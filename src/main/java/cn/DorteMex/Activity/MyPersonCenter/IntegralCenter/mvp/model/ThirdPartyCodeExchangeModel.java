/*
 * Declares the data-layer calls behind third-party code exchange: a detail lookup and an exchange,
 * both keyed by a code string, and a list query whose body the caller supplies as JSON. Each
 * reports asynchronously to a MaybeObserver.
 */
package cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.mvp.model;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdPartyCodeBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdPartyCodeListBean;
import cn.DorteMex.domain.BaseBean;

import io.reactivex.MaybeObserver;

import org.json.JSONObject;

/**
 * Results are delivered as the bean types themselves, not inside a Response wrapper.
 */
public interface ThirdPartyCodeExchangeModel {

    /***
     * 查询码券详情
     *
     * @param couponCode   Code
     * @param observer      返回
     */
    void getThirdPartyCodeDetail2(String couponCode,
                                 MaybeObserver<ThirdPartyCodeBean> observer);

    /***
     * 获取码券列表
     *
     * @param observer      返回
     */
    void getThirdPartyCodeList3(@NonNull JSONObject requestParams,
                               MaybeObserver<ThirdPartyCodeListBean> observer);

    /***
     * 请求兑换接口,使用兑换码
     *
     * @param thirdPartyCode    thirdPartyCode
     * @param observer  返回
     */
    void getThirdPartyCodeExchange2(String thirdPartyCode,
                                   MaybeObserver<BaseBean> observer);
}
