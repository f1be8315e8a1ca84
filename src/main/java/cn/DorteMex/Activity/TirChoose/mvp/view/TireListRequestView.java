/*
 * Extends the tire list view contract and repeats several of its callbacks with documentation.
 * Because the signatures are identical, the repeats add no obligations. An implementation must
 * still provide every TireListView callback plus tireGodCouponIdSuccess.
 */
package cn.DorteMex.Activity.TirChoose.mvp.view;

import cn.DorteMex.Activity.TirChoose.contract.TireListContract;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.tireList.PromotionData;
import cn.DorteMex.domain.tireList.TireAdaptationData;
import cn.DorteMex.domain.tireList.TireListKefuData;
import cn.DorteMex.domain.tireList.TireProductData;
import cn.DorteMex.domain.tireList.TireRouteData;

/**
 * 轮胎列表数据返回
 */
public interface TireListRequestView extends TireListContract.TireListView {
    /**
     * 获取轮胎列表数据
     *
     * @param data
     */
    void tireListDataSuccess(TireProductData data);

    /**
     * 获取轮胎列表路由
     *
     * @param routeData
     */
    void tireRouteSuccess(TireRouteData routeData);

    /**
     * 获取轮胎列表路由失败，提示弹窗
     */
    void tireRouteFailed();

    /**
     * 获取轮胎列表客服人员
     * @param kefuData
     */
    void GetTireListKefuInfo(TireListKefuData kefuData);

    /**
     * 获取轮胎列表是否适配
     * @param adaptationData
     */
    void tireIsAdaptationSuccess(TireAdaptationData adaptationData);

    /**
     * 领取轮胎券
     * @param model
     */
    void tireOneCouponSuccess(BaseBean model);

    /**
     * This is the only method not inherited from TireListContract.TireListView, and no callback
     * there takes a PromotionData.
     */
    void tireGodCouponIdSuccess(PromotionData promotionData);
}
