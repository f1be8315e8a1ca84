/*
 * Extends BaseBean with a flag for showing bundles, a RecommendBuyBean and a list of
 * ForceRecommendTireBean bundles, each behind a plain accessor.
 */
package cn.DorteMex.domain.tireInfo;

import cn.DorteMex.domain.BaseBean;

import java.util.List;

public class RecommendTireData extends BaseBean {
    /**
     * 是否显示套餐
     */
    private boolean isShowRecommend;
    /**
     * 购买方式开关
     * 介绍弹框
     */
    private RecommendBuyBean recommendBuy;
    /**
     * 轮胎套餐列表
     */
    private List<ForceRecommendTireBean> recommendTires;

    public RecommendBuyBean getRecommendBuy() {
        return recommendBuy;
    }

    public List<ForceRecommendTireBean> getRecommendTires() {
        return recommendTires;
    }

    public boolean isShowRecommend() {
        return isShowRecommend;
    }

    public void setRecommendBuy(RecommendBuyBean recommendBuy) {
        this.recommendBuy = recommendBuy;
    }

    public void setRecommendTires(List<ForceRecommendTireBean> recommendTires) {
        this.recommendTires = recommendTires;
    }

    /**
     * The field keeps an is prefix, so the accessors are isShowRecommend and setShowRecommend; the
     * assignment needs no this because the parameter name differs from the field.
     */
    public void setShowRecommend(boolean showRecommend) {
        isShowRecommend = showRecommend;
    }
}
