package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import java.io.Serializable;

/**
 * The ranking of a product: rank id, list name, position and the detail page url. A maintenance
 * ranking is turned into this type by transFromMaintenance, which marks it as maintenance.
 */
public class AutoProductRankListInfo implements Serializable {

    private int rankId;
    private String rankName;
    private String rankValue;
    private String rankDetailUrl;
    private boolean isMaintenance;

    /**
     * Returns null for a null input.
     */
    public static AutoProductRankListInfo transFromMaintenance(MaintenanceRankListInfo info) {
        if (info == null) {
            return null;
        }
        AutoProductRankListInfo result = new AutoProductRankListInfo();
        result.setRankId(info.getRankId());
        result.setRankName(info.getRankName());
        result.setRankValue(info.getRankValue());
        result.setRankDetailUrl(info.getRankDetailUrl());
        result.setMaintenance(true);
        return result;
    }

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

    public boolean isMaintenance() {
        return isMaintenance;
    }

    public void setMaintenance(boolean maintenance) {
        isMaintenance = maintenance;
    }
}
