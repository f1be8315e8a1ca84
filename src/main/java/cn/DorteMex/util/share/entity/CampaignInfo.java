/*
 * Carries three campaign share strings (score, introduce URL and gift description) as plain
 * fields; the getters and setters store and return them unchanged, with no checks, and toString
 * prints all three.
 */
package cn.DorteMex.util.share.entity;

/**
 * 营销分享信息
 */
public class CampaignInfo {
    /**
     * Kept as a String, so nothing here parses it as a number or checks its range.
     */
    private String campaignScore;
    private String campaignIntroduceUrl;
    private String campaignGiftDesc;

    public String getCampaignGiftDesc() {
        return campaignGiftDesc;
    }

    public String getCampaignIntroduceUrl() {
        return campaignIntroduceUrl;
    }

    public String getCampaignScore() {
        return campaignScore;
    }

    public void setCampaignGiftDesc(String campaignGiftDesc) {
        this.campaignGiftDesc = campaignGiftDesc;
    }

    public void setCampaignIntroduceUrl(String campaignIntroduceUrl) {
        this.campaignIntroduceUrl = campaignIntroduceUrl;
    }

    public void setCampaignScore(String campaignScore) {
        this.campaignScore = campaignScore;
    }

    @Override
    public String toString() {
        return "PromotionShareEntity{" +
                "campaignScore='" + campaignScore + '\'' +
                ", campaignIntroduceUrl='" + campaignIntroduceUrl + '\'' +
                ", campaignGiftDesc='" + campaignGiftDesc + '\'' +
                '}';
    }
}
