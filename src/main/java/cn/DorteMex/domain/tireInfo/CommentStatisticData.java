/*
 * Serializable summary of comment statistics with no Gson annotations, so any JSON keys must match
 * the field names exactly. Averages, counts and rates are all held as Strings and passed through
 * unchanged, and callers convert them if they need numbers. Two label lists, labels and
 * levelLabels, are kept side by side and set independently.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;
import java.util.List;

public class CommentStatisticData implements Serializable {
    private String boutiqueReport;
    /**
     * The five averages, commentR1Avg through commentR5Avg, are parallel string slots; nothing
     * here ties them to a scale or checks their format.
     */
    private String commentR1Avg;
    private String commentR2Avg;
    private String commentR3Avg;
    private String commentR4Avg;
    private String commentR5Avg;
    private String commentTimes;
    private String favourableRate;
    private String imagesCount;
    /**
     * The accessors are isNoneComment and setNoneComment, so bean tools see a property named
     * noneComment, while Gson matches the field name isNoneComment.
     */
    private boolean isNoneComment;
    private String patternNum;
    private String shareOrderCount;

    private List<LabelBean> labels;

    private String defaultText;
    /**
     * Primitive int defaulting to 0, unlike the String counters above, which stay null when unset.
     */
    private int defaultGoodCount;

    /**
     * These accessors for levelLabels appear above the field declaration further down; Java allows
     * this, and the order has no effect.
     */
    public List<LabelBean> getLevelLabels() {
        return levelLabels;
    }

    public void setLevelLabels(List<LabelBean> levelLabels) {
        this.levelLabels = levelLabels;
    }

    private List<LabelBean> levelLabels;

    public List<LabelBean> getLabels() {
        return labels;
    }

    public void setLabels(List<LabelBean> labels) {
        this.labels = labels;
    }

    public String getDefaultText() {
        return defaultText;
    }

    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
    }

    public int getDefaultGoodCount() {
        return defaultGoodCount;
    }

    public void setDefaultGoodCount(int defaultGoodCount) {
        this.defaultGoodCount = defaultGoodCount;
    }

    public String getBoutiqueReport() {
        return this.boutiqueReport;
    }

    public String getCommentR1Avg() {
        return this.commentR1Avg;
    }

    public String getCommentR2Avg() {
        return this.commentR2Avg;
    }

    public String getCommentR3Avg() {
        return this.commentR3Avg;
    }

    public String getCommentR4Avg() {
        return this.commentR4Avg;
    }

    public String getCommentR5Avg() {
        return this.commentR5Avg;
    }

    public String getCommentTimes() {
        return this.commentTimes;
    }

    public String getFavourableRate() {
        return this.favourableRate;
    }

    public String getImagesCount() {
        return this.imagesCount;
    }

    public String getPatternNum() {
        return this.patternNum;
    }

    public String getShareOrderCount() {
        return this.shareOrderCount;
    }

    public boolean isNoneComment() {
        return this.isNoneComment;
    }

    public void setBoutiqueReport(String boutiqueReport) {
        this.boutiqueReport = boutiqueReport;
    }

    public void setCommentR1Avg(String commentR1Avg) {
        this.commentR1Avg = commentR1Avg;
    }

    public void setCommentR2Avg(String commentR2Avg) {
        this.commentR2Avg = commentR2Avg;
    }

    public void setCommentR3Avg(String commentR3Avg) {
        this.commentR3Avg = commentR3Avg;
    }

    public void setCommentR4Avg(String commentR4Avg) {
        this.commentR4Avg = commentR4Avg;
    }

    public void setCommentR5Avg(String commentR5Avg) {
        this.commentR5Avg = commentR5Avg;
    }

    public void setCommentTimes(String commentTimes) {
        this.commentTimes = commentTimes;
    }

    public void setFavourableRate(String favourableRate) {
        this.favourableRate = favourableRate;
    }

    public void setImagesCount(String imagesCount) {
        this.imagesCount = imagesCount;
    }

    public void setNoneComment(boolean isNoneComment) {
        this.isNoneComment = isNoneComment;
    }

    public void setPatternNum(String patternNum) {
        this.patternNum = patternNum;
    }

    public void setShareOrderCount(String shareOrderCount) {
        this.shareOrderCount = shareOrderCount;
    }
}
