/*
 * Holds a shop's comment statistics: string counts and scores, four comment strings, a star value,
 * four rates, a comment count and a tag list. praseFromJson fills only the type and the four rates
 * from a JsonHelper, so every other field must be set through its setter. Instances sort by
 * commentTimes through compareTo, which lets a list of these beans be ordered by comment count.
 */
package cn.DorteMex.domain;

import androidx.annotation.NonNull;

import cn.DorteMex.domain.store.EvaluationTagBean;
import cn.dortemex.baseutility.util.JsonHelper;

import java.io.Serializable;
import java.util.List;

/**
 * 描述 店铺的评价实体类
 */

public class EvaluationBean implements Serializable,Comparable<EvaluationBean> {

    /**
     * installQuantity, the comment strings, shopScore and shopType are kept as text exactly as
     * set; nothing in this class converts them to numbers.
     */
    private String installQuantity;
    private String commentR1;
    private String commentR2;
    private String commentR3;
    private String commentR4;
    /**
     * The star value and the four rates are doubles that default to 0.0 when never set.
     */
    private double commentStarNum;
    private double commentRate;
    private double commentRate2;
    private double commentRate3;
    private double commentRate4;
    /**
     * commentTimes is the only value compareTo looks at.
     */
    private int commentTimes;
    private String shopScore;
    private String shopType;
    /**
     * tags is null until setTags is called; praseFromJson leaves it untouched.
     */
    private List<EvaluationTagBean> tags;
    private String type;

    public String getDefaultFavourableCount() {
        return defaultFavourableCount;
    }

    public void setDefaultFavourableCount(String defaultFavourableCount) {
        this.defaultFavourableCount = defaultFavourableCount;
    }

    private String defaultFavourableCount;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    private String shopId;

    public String getInstallQuantity() {
        return installQuantity;
    }

    public void setInstallQuantity(String installQuantity) {
        this.installQuantity = installQuantity;
    }

    public String getCommentR1() {
        return commentR1;
    }

    public void setCommentR1(String commentR1) {
        this.commentR1 = commentR1;
    }

    public String getCommentR2() {
        return commentR2;
    }

    public void setCommentR2(String commentR2) {
        this.commentR2 = commentR2;
    }

    public String getCommentR3() {
        return commentR3;
    }

    public void setCommentR3(String commentR3) {
        this.commentR3 = commentR3;
    }

    public String getCommentR4() {
        return commentR4;
    }

    public void setCommentR4(String commentR4) {
        this.commentR4 = commentR4;
    }

    public double getCommentStarNum() {
        return commentStarNum;
    }

    public void setCommentStarNum(double commentStarNum) {
        this.commentStarNum = commentStarNum;
    }

    public double getCommentRate() {
        return commentRate;
    }

    public void setCommentRate(double commentRate) {
        this.commentRate = commentRate;
    }

    public double getCommentRate2() {
        return commentRate2;
    }

    public void setCommentRate2(double commentRate2) {
        this.commentRate2 = commentRate2;
    }

    public double getCommentRate3() {
        return commentRate3;
    }

    public void setCommentRate3(double commentRate3) {
        this.commentRate3 = commentRate3;
    }

    public double getCommentRate4() {
        return commentRate4;
    }

    public void setCommentRate4(double commentRate4) {
        this.commentRate4 = commentRate4;
    }

    public int getCommentTimes() {
        return commentTimes;
    }

    public void setCommentTimes(int commentTimes) {
        this.commentTimes = commentTimes;
    }

    public String getShopScore() {
        return shopScore;
    }

    public void setShopScore(String shopScore) {
        this.shopScore = shopScore;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public List<EvaluationTagBean> getTags() {
        return tags;
    }

    public void setTags(List<EvaluationTagBean> tags) {
        this.tags = tags;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Reads one category of the shop statistics (/Comment/FetchShopStatics): its type (TR, BY, MR
     * or FW) and its rates, under the server's capitalised names.
     */
    public void praseFromJson(JsonHelper reader) {
        // Only these five values are read; commentTimes is never set here, so beans filled only by
        // this method all compare as equal.
        setType(reader.getString("Type"));
        setCommentRate(reader.getDouble("CommentRate"));
        setCommentRate2(reader.getDouble("CommentRate2"));
        setCommentRate3(reader.getDouble("CommentRate3"));
        setCommentRate4(reader.getDouble("CommentRate4"));
    }


    @Override
    public int compareTo(@NonNull EvaluationBean o) {
        // Integer.compare gives ascending order without the overflow that subtracting the two
        // counts could hit; for example 3 against 10 returns a negative number, so the bean with 3
        // comments sorts first. A null argument throws NullPointerException when its count is
        // read.
        return Integer.compare(commentTimes, o.getCommentTimes());
    }
}
