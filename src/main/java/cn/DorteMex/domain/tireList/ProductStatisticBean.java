package cn.DorteMex.domain.tireList;

import java.io.Serializable;

/**
 * Comment statistics of a tire or hub product: the five radar scores, comment count and rate, favourable rate, sales and the comment-count text.
 */
public class ProductStatisticBean implements Serializable {

    private int comfortScore;
    private int controlScore;
    private int oilSaveScore;
    private int silenceScore;
    private int wearResistanceScore;
    private int commentTimes;
    private double commentRate;
    private double favourableRate;
    private int salesQuantity;
    private String showCommentTimesInfo;

    public int getComfortScore() {
        return comfortScore;
    }

    public void setComfortScore(int comfortScore) {
        this.comfortScore = comfortScore;
    }

    public int getControlScore() {
        return controlScore;
    }

    public void setControlScore(int controlScore) {
        this.controlScore = controlScore;
    }

    public int getOilSaveScore() {
        return oilSaveScore;
    }

    public void setOilSaveScore(int oilSaveScore) {
        this.oilSaveScore = oilSaveScore;
    }

    public int getSilenceScore() {
        return silenceScore;
    }

    public void setSilenceScore(int silenceScore) {
        this.silenceScore = silenceScore;
    }

    public int getWearResistanceScore() {
        return wearResistanceScore;
    }

    public void setWearResistanceScore(int wearResistanceScore) {
        this.wearResistanceScore = wearResistanceScore;
    }

    public int getCommentTimes() {
        return commentTimes;
    }

    public void setCommentTimes(int commentTimes) {
        this.commentTimes = commentTimes;
    }

    public double getCommentRate() {
        return commentRate;
    }

    public void setCommentRate(double commentRate) {
        this.commentRate = commentRate;
    }

    public double getFavourableRate() {
        return favourableRate;
    }

    public void setFavourableRate(double favourableRate) {
        this.favourableRate = favourableRate;
    }

    public int getSalesQuantity() {
        return salesQuantity;
    }

    public void setSalesQuantity(int salesQuantity) {
        this.salesQuantity = salesQuantity;
    }

    public String getShowCommentTimesInfo() {
        return showCommentTimesInfo;
    }

    public void setShowCommentTimesInfo(String showCommentTimesInfo) {
        this.showCommentTimesInfo = showCommentTimesInfo;
    }
}
