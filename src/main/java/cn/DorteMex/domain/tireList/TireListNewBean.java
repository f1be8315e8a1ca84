package cn.DorteMex.domain.tireList;

import java.io.Serializable;

/**
 * 轮胎列表新样式卡片的埋点信息: 匹配度、静音棉/自修复短标签、促销标题和优惠金额。
 */
public class TireListNewBean implements Serializable {

    private int recommendGrade;
    private String muteCottonAndSelfHealingShortTag;
    private String promotionTitle;
    private String cutPrice;

    public int getRecommendGrade() {
        return recommendGrade;
    }

    public void setRecommendGrade(int recommendGrade) {
        this.recommendGrade = recommendGrade;
    }

    public String getMuteCottonAndSelfHealingShortTag() {
        return muteCottonAndSelfHealingShortTag;
    }

    public void setMuteCottonAndSelfHealingShortTag(String muteCottonAndSelfHealingShortTag) {
        this.muteCottonAndSelfHealingShortTag = muteCottonAndSelfHealingShortTag;
    }

    public String getPromotionTitle() {
        return promotionTitle;
    }

    public void setPromotionTitle(String promotionTitle) {
        this.promotionTitle = promotionTitle;
    }

    public String getCutPrice() {
        return cutPrice;
    }

    public void setCutPrice(String cutPrice) {
        this.cutPrice = cutPrice;
    }
}
