/*
 * Sets out the presenter–view pairing for the points-centre screen. Each presenter loader has a
 * matching process callback on the view that receives its result. Loaders take no arguments,
 * except the points query, which needs a user id. Results go to the view in one of three forms:
 * lists of beans, a rule URL string, or the user's points as a String rather than a number.
 */
package cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.mvp.contract;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.MyPersonCenter.domain.BannerBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeProduct;
import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdPartyCode;

import com.dortemex.arch.mvp.BaseContract;

import java.util.List;

public interface IntegralCenterContract {

    /**
     * The loaders do not return values, so the view only sees results through its callbacks.
     * Vouchers and exchangeable products both end up as IntegralExchangeProduct lists.
     */
    interface Presenter extends BaseContract.Presenter<View> {

        /***
         * 获取小图配置
         */
        void getConfigData();

        /***
         * 获取当前可兑换代金券列表
         */
        void getCouponList();

        /***
         * 获取第三方码券列表
         */
        void getThirdPartyCodeList();

        /***
         * 获取可兑换积分商品列表
         */
        void getExchangeProductList();

        /***
         * 获取轮播图
         */
        void getBannerList();

        /***
         * 获取说明
         */
        void getIntegralRule();

        /***
         * 获取用户积分
         */
        void getUserIntegral(String userId);
    }

    interface View extends BaseContract.View {

        /***
         * 处理小图配置
         * @param configDatas   配置源
         */
        void processConfigData(@NonNull List<BannerBean> configDatas);

        /***
         * 处理可兑换代金券列表
         * @param voucherDatas  数据源
         */
        void processCouponList(List<IntegralExchangeProduct> voucherDatas);

        /***
         * 处理第三方兑换码券列表
         * @param codeDatas     数据源
         */
        void processThirdPartyCodeList(List<ThirdPartyCode> codeDatas);

        /***
         * 处理用户积分商品列表
         * @param exchangeDatas 数据源
         */
        void processExchangeProductList(List<IntegralExchangeProduct> exchangeDatas);

        /***
         * 处理轮播图
         * @param bannerDatas   数据源
         */
        void processBannerScrollData(List<BannerBean> bannerDatas);

        /***
         * 处理规则地址
         * @param ruleUrl  url
         */
        void processRuleUrl(String ruleUrl);

        /***
         * 处理用户积分
         * @param usersIntegtal 积分数源
         */
        void processUserIntegral(String usersIntegtal);
    }
}
