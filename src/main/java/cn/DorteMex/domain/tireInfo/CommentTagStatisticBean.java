/*
 * Serializable Gson model for per-product comment tag statistics. PascalCase JSON keys map to
 * camelCase fields, and the label list comes from the Labels key. Unlike CommentStatisticData,
 * which keeps similar counts as Strings, this class holds them as ints, so a non-numeric value
 * under one of these keys makes Gson fail with a syntax exception.
 */
package cn.DorteMex.domain.tireInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CommentTagStatisticBean implements Serializable {

    @SerializedName( "ProductId" )
    private String productId;

    /**
     * The counts are primitive ints, so a key missing from the JSON leaves its count at 0.
     */
    @SerializedName( "CommentTimes" )
    private int commentTimes;

    @SerializedName( "ImagesCount" )
    private int imagesCount;

    @SerializedName("ShareOrderCount")
    private int shareOrderCount;

    @SerializedName( "PatternNum" )
    private int patternNum;

    @SerializedName( "BoutiqueReport" )
    private int boutiqueReport;

    /**
     * The field is named labelList, but the JSON key is Labels, and getLabelList returns null when
     * that key is absent.
     */
    @SerializedName( "Labels" )
    private List<LabelBean> labelList;

    @SerializedName( "DefaultGoodCount" )
    private int defaultGoodCount;

    /**
     * Explicit no-argument constructor. All counts start at 0, and productId and labelList start
     * at null until they are set or deserialized.
     */
    public CommentTagStatisticBean() {

    }


    public int getBoutiqueReport() {
        return boutiqueReport;
    }

    public void setBoutiqueReport(int boutiqueReport) {
        this.boutiqueReport = boutiqueReport;
    }

    public int getCommentTimes() {
        return commentTimes;
    }

    public void setCommentTimes(int commentTimes) {
        this.commentTimes = commentTimes;
    }

    public int getImagesCount() {
        return imagesCount;
    }

    public void setImagesCount(int imagesCount) {
        this.imagesCount = imagesCount;
    }

    public List<LabelBean> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<LabelBean> labelList) {
        this.labelList = labelList;
    }

    public int getPatternNum() {
        return patternNum;
    }

    public void setPatternNum(int patternNum) {
        this.patternNum = patternNum;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }


    public int getDefaultGoodCount() {
        return defaultGoodCount;
    }

    public void setDefaultGoodCount(int defaultGoodCount) {
        this.defaultGoodCount = defaultGoodCount;
    }

    public int getShareOrderCount() {
        return shareOrderCount;
    }

    public void setShareOrderCount(int shareOrderCount) {
        this.shareOrderCount = shareOrderCount;
    }

    /**
     * Lists every field on one line. productId is quoted, and labelList prints through each
     * LabelBean's own toString.
     */
    @Override
    public String toString() {
        return "CommentTagStatisticBean{" +
                "productId='" + productId + '\'' +
                ", commentTimes=" + commentTimes +
                ", imagesCount=" + imagesCount +
                ", shareOrderCount=" + shareOrderCount +
                ", patternNum=" + patternNum +
                ", boutiqueReport=" + boutiqueReport +
                ", labelList=" + labelList +
                ", defaultGoodCount=" + defaultGoodCount +
                '}';
    }
}
