/*
 * Holds tire review scores that Gson fills from capitalised JSON keys: ColligateScore plus
 * CommentR1 to CommentR5, where R1 is comfort, R2 silence, R3 control, R4 wear resistance and R5
 * fuel saving. Every score is a primitive double, so a missing key leaves 0.0, and a real zero
 * cannot be told apart from an absent score.
 */
package cn.DorteMex.domain.tireList;


import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AverageScoreBean implements Serializable {

    /**
     * 综合评分
     **/
    @SerializedName("ColligateScore")
    private double colligateScore;
    /**
     * 舒适性评分
     **/
    @SerializedName("CommentR1")
    private double comfortScore;
    /**
     * R3操控性分
     **/
    @SerializedName("CommentR3")
    private double controlScore;
    /**
     * R5省油性分
     **/
    @SerializedName("CommentR5")
    private double oilSaveScore;
    /**
     * Silence comes from CommentR2 even though it is declared after the R5 field; the key
     * numbering, not the field order, sets the mapping.
     */
    @SerializedName("CommentR2")
    private double silenceScore;
    /**
     * R4耐磨性分
     **/
    @SerializedName("CommentR4")
    private double wearResistanceScore;


    public double getColligateScore() {
        return colligateScore;
    }

    public double getComfortScore() {
        return comfortScore;
    }

    public double getControlScore() {
        return controlScore;
    }

    public double getOilSaveScore() {
        return oilSaveScore;
    }

    public double getSilenceScore() {
        return silenceScore;
    }

    public double getWearResistanceScore() {
        return wearResistanceScore;
    }

    public void setColligateScore(double colligateScore) {
        this.colligateScore = colligateScore;
    }

    public void setComfortScore(double comfortScore) {
        this.comfortScore = comfortScore;
    }

    public void setControlScore(double controlScore) {
        this.controlScore = controlScore;
    }

    public void setOilSaveScore(double oilSaveScore) {
        this.oilSaveScore = oilSaveScore;
    }

    public void setSilenceScore(double silenceScore) {
        this.silenceScore = silenceScore;
    }

    public void setWearResistanceScore(double wearResistanceScore) {
        this.wearResistanceScore = wearResistanceScore;
    }

    @Override
    public String toString() {
        // Prints the scores in a fixed order with colligateScore last, using StringBuilder's
        // double formatting; for example, comfort 4.5 with the rest 0 gives
        // AverageScoreBean{comfortScore=4.5, controlScore=0.0, ... colligateScore=0.0}.
        return new StringBuilder("AverageScoreBean{comfortScore=").append(comfortScore)
                .append(", controlScore=").append(controlScore).append(", oilSaveScore=")
                .append(oilSaveScore).append(", silenceScore=").append(silenceScore)
                .append(", wearResistanceScore=").append(wearResistanceScore)
                .append(", colligateScore=").append(colligateScore).append('}').toString();
    }
}
