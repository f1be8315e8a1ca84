/*
 * Extends BaseBean with one score object read from the JSON key Scores; the accessors only pass it
 * through.
 */
package cn.DorteMex.domain.tireList;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class TireAvgScore extends BaseBean {
    @SerializedName("Scores")
    private AverageScoreBean averageScoreBean;

    public AverageScoreBean getAverageScoreBean() {
        return averageScoreBean;
    }

    public void setAverageScoreBean(AverageScoreBean averageScoreBean) {
        this.averageScoreBean = averageScoreBean;
    }

    /**
     * Delegates to the nested bean's toString and prints null when Scores was missing.
     */
    @Override
    public String toString() {
        return "TireAvgScore{" +
                "averageScoreBean=" + averageScoreBean +
                '}';
    }
}
