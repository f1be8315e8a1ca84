/*
 * Mutable holder for a promotion share's score, intro link and gift text, all kept as plain
 * strings. The fields are public, so setters and direct writes reach the same state. Nothing is
 * checked or defaulted, and every field starts null.
 */
package app.share;

public class PromotionShareEntity {
    /**
     *  优惠活动分享
     */
    public String campaignScore;
    public String campaignIntroduceUrl;
    public String campaignGiftDesc;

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
        // Null fields are still printed, as campaignScore='null' for example, because string
        // concatenation turns null into the text null.
        return "PromotionShareEntity{" +
                "campaignScore='" + campaignScore + '\'' +
                ", campaignIntroduceUrl='" + campaignIntroduceUrl + '\'' +
                ", campaignGiftDesc='" + campaignGiftDesc + '\'' +
                '}';
    }
}
