package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

/**
 * Ranking list a maintenance product is on, shown as "<list name>TOP<rank>".
 */
public class RankInfo implements Serializable {

    private String rankListName;
    private String pidRank;

    public String getRankListName() {
        return rankListName;
    }

    public void setRankListName(String rankListName) {
        this.rankListName = rankListName;
    }

    public String getPidRank() {
        return pidRank;
    }

    public void setPidRank(String pidRank) {
        this.pidRank = pidRank;
    }
}
