package cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.mvp.model;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.MyPersonCenter.domain.BannerList;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeList;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralRecordBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralRuleBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdPartyCodeListBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserIntegralBean;
import cn.DorteMex.domain.Response;

import io.reactivex.MaybeObserver;

import org.json.JSONObject;

/**
 * Network model for the points center. Every method returns its result through the given observer
 * and not as a return value.
 */
public interface IntegralCenterModel {

    /***
     * 获取兑换规则
     */
    void getIntegralRule2(MaybeObserver<IntegralRuleBean> observer);

    /***
     * 用户积分明细
     * @param userId Id
     * @param type  0：获取，1：消耗
     * @param page  查询页数
     * @param limit  每页数量
     * @param observer  返回
     */
    void getIntegralRecord2(String userId, int page, int limit, int type,
                            MaybeObserver<IntegralRecordBean> observer);

    /***
     * 获取当前可兑换代金券列表
     *
     * @param type      虚拟券类型
     * @param observer  返回
     */
    void getExchangeProductList2(@NonNull String type,
                                int maxResultAmount,
                                MaybeObserver<Response<IntegralExchangeList>> observer);

    /***
     * 获取用户积分
     *
     * @param observer      返回
     */
    void getUserIntegral2(String userId, MaybeObserver<UserIntegralBean> observer);

    /***
     * 获取第三方码券列表
     *
     * @param observer      返回
     */
    void getThirdPartyCodeList2(@NonNull JSONObject requestParams,
                               MaybeObserver<ThirdPartyCodeListBean> observer);

    /***
     * 获取轮播图
     *
     * @param userId
     * @param observer      返回
     */
    void getBannerList2(String userId,
                       MaybeObserver<BannerList> observer);
}
