/*
 * Holds the recommendation texts for a tire detail page, each a single string: a real-brand label,
 * a ranking label, an arrival-time label and an in-warranty label, plus a slogan list. It is a
 * Serializable holder with plain accessors and no logic.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;
import java.util.List;

/**
 * No field is given a default, so an absent tag reads as null, not as an empty string.
 */
public class TireDetailRecommendTag implements Serializable {

    /**真实品牌.*/
    private String realProprietary;
    /**排名标签 如：连续8年全国销量冠军.*/
    private String rankingTag;
    /**到货时效.*/
    private String arrivalTag;
    /**保内标签.*/
    private String tireInsuranceTag;

    /**
     * 整条信息在详情页面的轮播展示.
     */
    private List<String> slogans;

    public String getArrivalTag() {
        return arrivalTag;
    }

    public String getRankingTag() {
        return rankingTag;
    }

    public String getRealProprietary() {
        return realProprietary;
    }

    public List<String> getSlogans() {
        return slogans;
    }

    public String getTireInsuranceTag() {
        return tireInsuranceTag;
    }

    public void setArrivalTag(String arrivalTag) {
        this.arrivalTag = arrivalTag;
    }

    public void setRankingTag(String rankingTag) {
        this.rankingTag = rankingTag;
    }

    public void setRealProprietary(String realProprietary) {
        this.realProprietary = realProprietary;
    }

    public void setSlogans(List<String> slogans) {
        this.slogans = slogans;
    }

    public void setTireInsuranceTag(String tireInsuranceTag) {
        this.tireInsuranceTag = tireInsuranceTag;
    }
}
