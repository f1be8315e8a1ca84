package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import java.io.Serializable;

/**
 * The ranking of a maintenance product: rank id, list name, position and the detail page url.
 */
public class MaintenanceRankListInfo implements Serializable {

    private int rankId;
    private String rankName;
    private String rankValue;
    private String rankDetailUrl;

    public int getRankId() {
        return rankId;
    }

    public void setRankId(int rankId) {
        this.rankId = rankId;
    }

    public String getRankName() {
        return rankName;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    public String getRankValue() {
        return rankValue;
    }

    public void setRankValue(String rankValue) {
        this.rankValue = rankValue;
    }

    public String getRankDetailUrl() {
        return rankDetailUrl;
    }

    public void setRankDetailUrl(String rankDetailUrl) {
        this.rankDetailUrl = rankDetailUrl;
    }
}
