/*
 * Holds one product's sales and review statistics, filled from JSON by Gson through the
 * @SerializedName keys on each field. Nothing is computed when the fields are set. The two String
 * rates are passed through CarTextUtils.formatTwoDecimalsSafe when read, and every other getter
 * returns the stored value as is. Fields are independent, so setters and getters can be called in
 * any order.
 */
package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import cn.DorteMex.util.CarTextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Gson matches JSON keys to the annotation strings, not to the Java field names. Renaming a field
 * is harmless, but editing a key breaks the mapping. A key absent from the JSON leaves its int at
 * 0 and its String at null.
 */
public class ProductComment {
    // 产品ID
    @SerializedName("ProductID")
    private String productId;
    // 产品销量
    @SerializedName("OrderQuantity")
    private int orderQuantity;
    // 产品销量Plus
    @SerializedName("SalesQuantity")
    private int salesQuantity;
    // 评论总数
    @SerializedName("CommentTimes")
    private int commentTimes;
    // 评论总数
    @SerializedName("CommentTimesNews")
    private int commentTimesNews;
    // 一分评价总数
    @SerializedName("CommentR1")
    private int commentR1;
    // 一分评价百分比
    @SerializedName("CommentRate1")
    private int commentRate1;
    // 二分评价总数
    @SerializedName("CommentR2")
    private int commentR2;
    // 二分评价百分比
    @SerializedName("CommentRate2")
    private int commentRate2;
    // 三分评价总数
    @SerializedName("CommentR3")
    private int commentR3;
    // 三分评价百分比
    @SerializedName("CommentRate3")
    private int commentRate3;
    // 四分评价总数
    @SerializedName("CommentR4")
    private int commentR4;
    // 四分评价百分比
    @SerializedName("CommentRate4")
    private int commentRate4;
    // 五分评价总数
    @SerializedName("CommentR5")
    private int commentR5;
    // 五分评价百分比
    @SerializedName("CommentRate5")
    private int commentRate5;
    // 总体评分
    @SerializedName("CommentRate")
    private String commentRate;
    // 好评数
    @SerializedName("FavourableCount")
    private int favourableCount;
    // 默认评论好评数
    @SerializedName("DefaultFavourableCount")
    private int defaultFavourableCount;
    // 好评率
    @SerializedName("FavourableRate")
    private String favourableRate;

    /**
     * None of the setters validate, so negative counts or percentages outside 0 to 100 are stored
     * exactly as given.
     */
    public void setCommentRate2(int commentRate2) {
        this.commentRate2 = commentRate2;
    }

    public void setCommentRate3(int commentRate3) {
        this.commentRate3 = commentRate3;
    }

    public void setCommentRate4(int commentRate4) {
        this.commentRate4 = commentRate4;
    }

    public void setCommentRate5(int commentRate5) {
        this.commentRate5 = commentRate5;
    }

    /**
     * commentTimes and commentTimesNews come from separate keys and are never reconciled here, so
     * they can disagree.
     */
    public void setCommentTimes(int commentTimes) {
        this.commentTimes = commentTimes;
    }

    public void setCommentTimesNews(int commentTimesNews) {
        this.commentTimesNews = commentTimesNews;
    }

    public void setDefaultFavourableCount(int defaultFavourableCount) {
        this.defaultFavourableCount = defaultFavourableCount;
    }

    public void setFavourableCount(int favourableCount) {
        this.favourableCount = favourableCount;
    }

    public void setFavourableRate(String favourableRate) {
        this.favourableRate = favourableRate;
    }

    public void setOrderQuantity(int orderQuantity) {
        this.orderQuantity = orderQuantity;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * salesQuantity is stored apart from orderQuantity, and nothing derives one from the other.
     */
    public void setSalesQuantity(int salesQuantity) {
        this.salesQuantity = salesQuantity;
    }

    /**
     * The per-star counts R1 to R5 and the per-star percentages Rate1 to Rate5 are independent
     * fields. Nothing checks that the counts add up to commentTimes or that the percentages total
     * 100.
     */
    public int getCommentR1() {
        return commentR1;
    }

    public int getCommentR2() {
        return commentR2;
    }

    public int getCommentR3() {
        return commentR3;
    }

    public int getCommentR4() {
        return commentR4;
    }

    public int getCommentR5() {
        return commentR5;
    }

    /**
     * Returns the helper's formatting of the stored string rather than the raw value, so a value
     * given to setCommentRate may not come back unchanged. Formatting runs again on every call,
     * and the field itself is never modified.
     */
    public String getCommentRate() {
        return CarTextUtils.formatTwoDecimalsSafe(commentRate);
    }

    public int getCommentRate1() {
        return commentRate1;
    }

    public int getCommentRate2() {
        return commentRate2;
    }

    public int getCommentRate3() {
        return commentRate3;
    }

    public int getCommentRate4() {
        return commentRate4;
    }

    public int getCommentRate5() {
        return commentRate5;
    }

    public int getCommentTimes() {
        return commentTimes;
    }

    public int getCommentTimesNews() {
        return commentTimesNews;
    }

    public int getDefaultFavourableCount() {
        return defaultFavourableCount;
    }

    public int getFavourableCount() {
        return favourableCount;
    }

    /**
     * Formats the stored favourableRate string in the same way as getCommentRate, and leaves the
     * field as it was.
     */
    public String getFavourableRate() {
        return CarTextUtils.formatTwoDecimalsSafe(favourableRate);
    }

    public int getOrderQuantity() {
        return orderQuantity;
    }

    public String getProductId() {
        return productId;
    }

    public int getSalesQuantity() {
        return salesQuantity;
    }

    /**
     * The lowercase parameter name is only local; the value goes into commentR1, which
     * getCommentR1 returns.
     */
    public void setCommentR1(int commentr1) {
        this.commentR1 = commentr1;
    }

    public void setCommentR2(int commentr2) {
        this.commentR2 = commentr2;
    }

    public void setCommentR3(int commentr3) {
        this.commentR3 = commentr3;
    }

    public void setCommentR4(int commentr4) {
        this.commentR4 = commentr4;
    }

    public void setCommentR5(int commentr5) {
        this.commentR5 = commentr5;
    }

    /**
     * Stores the raw string unformatted, so formatting happens only when it is read through
     * getCommentRate.
     */
    public void setCommentRate(String commentRate) {
        this.commentRate = commentRate;
    }

    public void setCommentRate1(int commentRate1) {
        this.commentRate1 = commentRate1;
    }
}
