/*
 * Joins a rank id looked up for a user with the recommended benefits pack found through that id,
 * plus two flags for showing the addition bar and the expansion bar. The pack is a nested object
 * that starts null, and both flags are primitive booleans that read false until set.
 */
package cn.DorteMex.domain.scene;

import java.io.Serializable;

/**
 * @Description 写实体的时候不能小于接口中的参数,全部参考api中的参数实体
 * rank信息
 **/
public class MlpCouponRankInfo implements Serializable {

    /**
     * 查询到的用户rankId
     */
    private String rankId;

    /**
     * 通过rankId查询到的逍遥券数据
     */
    private MlpRecommendBenefitsPack recommendBenefitsPack;

    /**
     * 是否展示逍遥提额条
     */
    private boolean showAdditionBar;

    /**
     * 是否展示扩品条
     */
    private boolean showExpansionBar;

    public String getRankId() {
        return rankId;
    }

    /**
     * Returns the nested pack by reference; expect null when no pack was set.
     */
    public MlpRecommendBenefitsPack getRecommendBenefitsPack() {
        return recommendBenefitsPack;
    }

    public boolean isShowAdditionBar() {
        return showAdditionBar;
    }

    public boolean isShowExpansionBar() {
        return showExpansionBar;
    }

    public void setRankId(String rankId) {
        this.rankId = rankId;
    }

    public void setRecommendBenefitsPack(MlpRecommendBenefitsPack recommendBenefitsPack) {
        this.recommendBenefitsPack = recommendBenefitsPack;
    }

    public void setShowAdditionBar(boolean showAdditionBar) {
        this.showAdditionBar = showAdditionBar;
    }

    public void setShowExpansionBar(boolean showExpansionBar) {
        this.showExpansionBar = showExpansionBar;
    }
}
