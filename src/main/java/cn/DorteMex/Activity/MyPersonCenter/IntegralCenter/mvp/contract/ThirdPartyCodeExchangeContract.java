package cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.mvp.contract;

import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdPartyCode;
import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdPartyCodeListBean;

import com.dortemex.arch.mvp.BaseContract;

/**
 * Contract for third-party code coupons, covering detail lookup, redemption and the paged list of
 * the account's codes.
 */
public interface ThirdPartyCodeExchangeContract {

    interface Presenter extends BaseContract.Presenter<View> {

        /**
         * Requests the detail of a single code, which the view receives through
         * resThirdPartyCodeDetail.
         */
        void getThirdPartyCodeExchange(String couponCode);

        /***
         * 请求兑换接口,使用兑换码
         * @param couponCode                All券券码
         * @param isUseAllThirdPartyCode    是否使用兑换码给出回调
         */
        void exchangeCode(String couponCode, boolean isUseAllThirdPartyCode);

        /***
         * 获取码券列表
         */
        void getThirdPartyCodeList(int pageNumbers, int pageSize, String status);
    }

    /**
     * The exchange callback returns the code together with its result, so the view can match an
     * answer to the code it sent.
     */
    interface View extends BaseContract.View {

        /***
         * 码券详情
         * @param thirdPartyCodeDetail  详情
         */
        void resThirdPartyCodeDetail(ThirdPartyCode thirdPartyCodeDetail);

        /***
         * 请求兑换接口,使用兑换码
         * @param success   兑换结果
         * @param code      兑换码
         */
        void resThirdPartyCodeExchange(boolean success, String code);

        /***
         * 所有码券
         * @param isFresh 是否是刷新
         * @param bean  列表
         */
        void resThirdPartyCodeList(boolean isFresh, ThirdPartyCodeListBean bean);
    }
}
