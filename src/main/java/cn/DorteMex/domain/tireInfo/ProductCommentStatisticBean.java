/*
 * Holds comment statistics for a product, which Gson maps from keys such as CommentTimes and
 * FavourableRate, together with a list of LabelBean entries read from the Labels key.
 */
package cn.DorteMex.domain.tireInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductCommentStatisticBean implements Serializable {

    /**
     * Every count and the rate are Strings, so callers must parse them before doing arithmetic,
     * and a value that is not a number fails only at that point, not during mapping.
     */
    @SerializedName("CommentTimes")
    private String commentTimes; //用户评论数量

    @SerializedName("ImagesCount")
    private String imagesCount; //用户晒图数量

    @SerializedName("ShareOrderCount")
    private String shareOrderCount; //用户晒单详情数量

    @SerializedName("PatternNum")
    private String patternNum;

    @SerializedName("BoutiqueReport")
    private String boutiqueReport;

    @SerializedName("FavourableRate")
    private String favourableRate; //好评率

    /**
     * The Java name labelList differs from the JSON key Labels, and only the annotation links
     * them; renaming the field keeps the mapping, while changing the key breaks it.
     */
    @SerializedName("Labels")
    private List<LabelBean> labelList;

    public List<LabelBean> getLabelList() {
        return labelList;
    }

    /**
     * Stores the passed list object itself rather than a copy.
     */
    public void setLabelList(List<LabelBean> labelList) {
        this.labelList = labelList;
    }

    public String getBoutiqueReport() {
        return boutiqueReport;
    }

    public String getCommentTimes() {
        return commentTimes;
    }

    public String getFavourableRate() {
        return favourableRate;
    }

    public String getImagesCount() {
        return imagesCount;
    }

    public String getPatternNum() {
        return patternNum;
    }

    public String getShareOrderCount() {
        return shareOrderCount;
    }

    public void setBoutiqueReport(String boutiqueReport) {
        this.boutiqueReport = boutiqueReport;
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

    public void setPatternNum(String patternNum) {
        this.patternNum = patternNum;
    }

    public void setShareOrderCount(String shareOrderCount) {
        this.shareOrderCount = shareOrderCount;
    }

    @Override
    public String toString() {
        return "ProductCommentStatisticBean{" +
                "commentTimes='" + commentTimes + '\'' +
                ", imagesCount='" + imagesCount + '\'' +
                ", shareOrderCount='" + shareOrderCount + '\'' +
                ", patternNum='" + patternNum + '\'' +
                ", boutiqueReport='" + boutiqueReport + '\'' +
                ", favourableRate='" + favourableRate + '\'' +
                '}';
    }
}
