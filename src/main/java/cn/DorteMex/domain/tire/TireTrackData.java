/*
 * Serializable holder that pairs a rank identifier with a list of TireTopRecommendTrack entries;
 * the setters store what they are given with no null check or copy, so the list is shared with the
 * caller.
 */
package cn.DorteMex.domain.tire;

import java.io.Serializable;
import java.util.List;

public class TireTrackData implements Serializable {
    private String rankId;
    private List<TireTopRecommendTrack> tireTopRecommendTrack;

    public String getRankId() {
        return this.rankId;
    }

    public List<TireTopRecommendTrack> getTireTopRecommendTrack() {
        return this.tireTopRecommendTrack;
    }

    public void setRankId(String rankId) {
        this.rankId = rankId;
    }

    public void setTireTopRecommendTrack(List<TireTopRecommendTrack> tireTopRecommendTrack) {
        this.tireTopRecommendTrack = tireTopRecommendTrack;
    }
}
