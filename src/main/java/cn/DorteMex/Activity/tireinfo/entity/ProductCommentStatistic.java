/*
 * Holds the summary counts for a product's comments, with every value kept as a String rather than
 * a number. It can be filled two ways. Gson fills it through the @SerializedName keys, and
 * praseFromJson reads the same six keys by hand through JsonHelper. Getters return the stored
 * strings unchanged, so a missing key leaves whatever the reader gives for it. newObject supplies
 * a fresh empty instance for the ListItem contract.
 */
package cn.DorteMex.Activity.tireinfo.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.annotations.SerializedName;

public class ProductCommentStatistic implements ListItem {

    @SerializedName("CommentTimes")
    private String CommentTimes;// (string, optional): 累计评论 ,

    @SerializedName("FavourableRate")
    private String favourableRate;// (string, optional): 好评率 ,

    @SerializedName("ImagesCount")
    private String ImagesCount;// (string, optional): 图片数 ,

    @SerializedName("ShareOrderCount")
    private String ShareOrderCount;// (string, optional): 晒单数 ,

    @SerializedName("PatternNum")
    private String PatternNum;// (string, optional): 花纹数 ,

    @SerializedName("BoutiqueReport")
    private String BoutiqueReport;// (string, optional): 精选口碑 ,

    public String getBoutiqueReport() {
        return BoutiqueReport;
    }

    public String getCommentTimes() {
        return CommentTimes;
    }

    public String getFavourableRate() {
        return favourableRate;
    }

    public String getImagesCount() {
        return ImagesCount;
    }

    public String getPatternNum() {
        return PatternNum;
    }

    public String getShareOrderCount() {
        return ShareOrderCount;
    }

    @Override
    public void praseFromJson(JsonHelper j) {
        setCommentTimes(j.getString("CommentTimes"));
        setImagesCount(j.getString("ImagesCount"));
        setShareOrderCount(j.getString("ShareOrderCount"));
        setPatternNum(j.getString("PatternNum"));
        setBoutiqueReport(j.getString("BoutiqueReport"));
        setFavourableRate(j.getString("FavourableRate"));
    }

    public void setBoutiqueReport(String boutiqueReport) {
        BoutiqueReport = boutiqueReport;
    }

    public void setCommentTimes(String commentTimes) {
        CommentTimes = commentTimes;
    }

    public void setFavourableRate(String favourableRate) {
        this.favourableRate = favourableRate;
    }

    public void setImagesCount(String imagesCount) {
        ImagesCount = imagesCount;
    }

    public void setPatternNum(String patternNum) {
        PatternNum = patternNum;
    }

    public void setShareOrderCount(String shareOrderCount) {
        ShareOrderCount = shareOrderCount;
    }

    /**
     * Returns a new, empty instance and does not copy this object's values.
     */
    @Override
    public ProductCommentStatistic newObject() {
        return new ProductCommentStatistic();
    }

}
