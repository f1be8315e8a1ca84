/*
 * Holds three promotion strings behind plain getters and setters with no checks, so each stays
 * null until its setter runs. toString prints all three in quotes for logging.
 */
package cn.DorteMex.util.share.entity;

public class PromotionShareEntity {

    private String campaignScore, campaignIntroduceUrl, campaignGiftDesc;

    public String getCampaignGiftDesc() {
        return campaignGiftDesc;
    }

    public String getCampaignIntroduceUrl() {
        return campaignIntroduceUrl;
    }

    public String getCampaignScore() {
        return campaignScore;
    }

    /**
     * A field that was never set prints as the text null inside the quotes, e.g.
     * campaignScore='null'.
     */
    @Override
    public String toString() {
        return "PromotionShareEntity{" +
                "campaignScore='" + campaignScore + '\'' +
                ", campaignIntroduceUrl='" + campaignIntroduceUrl + '\'' +
                ", campaignGiftDesc='" + campaignGiftDesc + '\'' +
                '}';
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
}
