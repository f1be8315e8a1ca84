/*
 * Carries one related-review item: the reviewed object's logo, name, slogan, series id and image,
 * one overall indicator plus three indicator lists, rank strings with their tips, a redirect, a
 * circle id and name, and a flag for the circle style. The outer class and both nested types are
 * plain holders with no logic. Many fields are public and also have accessors, so a value can be
 * read or written either way with the same effect. ReviewsIndicatorDTO serves both as the overall
 * indicator and as each list entry, and it can hold ReviewsIndicatorTag items. The nested types
 * implement Serializable too, because Java serialization fails on any reachable object whose class
 * does not.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;
import java.util.List;

/**
 * 用作相关评论数据的item
 *
 */
public class CarCommentInfoData implements Serializable {

    // logo地址
    public String reviewsLogoUrl;
    // 评测对象
    public String reviewsObject;
    //车系id
    public String carSeriesId;
    //车系 图片
    public String carSeriesImageUrl;
    // 综合评分
    public ReviewsIndicatorDTO reviewsIndicator;
    // 评测描述
    public String reviewsSlogan;

    /**
     * Public field with a matching getter and setter; the value is stored as given, with no
     * parsing or check here.
     */
    public String reviewsRouteUri;

    /**
     * No default list is created, so this stays null until it is assigned, and code that iterates
     * it must check for null first.
     */
    public List<ReviewsIndicatorDTO> praiseIndicators;

    /**
     * Like praiseIndicators, this is null until set, and its entries are the same DTO type as the
     * overall indicator.
     */
    public List<ReviewsIndicatorDTO> belittleIndicators;

    /**
     * Also null until set; nothing here checks that its size or contents match the other two
     * lists.
     */
    public List<ReviewsIndicatorDTO> estimateGradeIndicators;

    /**
     * The rank and its comparison values are kept as Strings with no numeric parsing, and the
     * private fields from here on are reachable only through their accessors.
     */
    private String reviewsRank;

    private String rankCompareValue;

    private String rankCompareValueTip;

    private String reviewRankOnListTip;

    private String redirectUrl;

    /**
     * Held as a String, while CircleList keeps its circleId as an int, so a caller moving ids
     * between the two must convert them.
     */
    private String circleId;

    private String circleName;

    //是否是小组的样式
    public boolean isCircleDetailPage;

    public List<ReviewsIndicatorDTO> getBelittleIndicators() {
        return belittleIndicators;
    }

    public List<ReviewsIndicatorDTO> getEstimateGradeIndicators() {
        return estimateGradeIndicators;
    }

    public List<ReviewsIndicatorDTO> getPraiseIndicators() {
        return praiseIndicators;
    }

    public String getReviewsLogoUrl() {
        return reviewsLogoUrl;
    }

    public String getReviewsObject() {
        return reviewsObject;
    }

    public String getReviewsSlogan() {
        return reviewsSlogan;
    }

    public void setBelittleIndicators(List<ReviewsIndicatorDTO> belittleIndicators) {
        this.belittleIndicators = belittleIndicators;
    }

    public void setEstimateGradeIndicators(List<ReviewsIndicatorDTO> estimateGradeIndicators) {
        this.estimateGradeIndicators = estimateGradeIndicators;
    }

    public void setPraiseIndicators(List<ReviewsIndicatorDTO> praiseIndicators) {
        this.praiseIndicators = praiseIndicators;
    }

    public void setReviewsLogoUrl(String reviewsLogoUrl) {
        this.reviewsLogoUrl = reviewsLogoUrl;
    }

    public void setReviewsObject(String reviewsObject) {
        this.reviewsObject = reviewsObject;
    }

    public void setReviewsSlogan(String reviewsSlogan) {
        this.reviewsSlogan = reviewsSlogan;
    }

    public ReviewsIndicatorDTO getReviewsIndicator() {
        return reviewsIndicator;
    }

    public void setReviewsIndicator(ReviewsIndicatorDTO reviewsIndicator) {
        this.reviewsIndicator = reviewsIndicator;
    }

    public String getReviewsRouteUri() {
        return reviewsRouteUri;
    }

    public void setReviewsRouteUri(String reviewsRouteUri) {
        this.reviewsRouteUri = reviewsRouteUri;
    }

    public String getReviewsRank() {
        return reviewsRank;
    }

    public void setReviewsRank(String reviewsRank) {
        this.reviewsRank = reviewsRank;
    }

    public String getRankCompareValue() {
        return rankCompareValue;
    }

    public void setRankCompareValue(String rankCompareValue) {
        this.rankCompareValue = rankCompareValue;
    }

    public String getRankCompareValueTip() {
        return rankCompareValueTip;
    }

    public void setRankCompareValueTip(String rankCompareValueTip) {
        this.rankCompareValueTip = rankCompareValueTip;
    }

    public String getReviewRankOnListTip() {
        return reviewRankOnListTip;
    }

    public void setReviewRankOnListTip(String reviewRankOnListTip) {
        this.reviewRankOnListTip = reviewRankOnListTip;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getCarSeriesId() {
        return carSeriesId;
    }

    public void setCarSeriesId(String carSeriesId) {
        this.carSeriesId = carSeriesId;
    }

    public String getCarSeriesImageUrl() {
        return carSeriesImageUrl;
    }

    public void setCarSeriesImageUrl(String carSeriesImageUrl) {
        this.carSeriesImageUrl = carSeriesImageUrl;
    }

    /**
     * A label holder with a single field, attached to an indicator through
     * ReviewsIndicatorDTO.tags.
     */
    public static class ReviewsIndicatorTag implements Serializable{
        private String tagName;

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }

    /**
     * One indicator entry, used for the overall reviewsIndicator and for items in all three lists;
     * every field has accessors except tags.
     */
    public static class ReviewsIndicatorDTO implements Serializable {

        /**
         * count and totalCount are both Strings, so any ratio between them needs parsing by the
         * caller, and a null or non-numeric value is not caught here.
         */
        public String count;

        public String totalCount;

        public String definition;

        public String indicatorDefinition;

        //赞、踩、平均分  文案
        public String name;

        /**
         * Float form of the score, which reads 0.0f when unset; nothing keeps it in step with the
         * String score or reviewScoreBigDeci.
         */
        public float scoreDecimal;

        //分数 X.0
        public String score;

        // 手评分（带小数点）
        public String reviewScoreBigDeci;

        /**
         * Reachable only through this public field, with no accessor, and null unless the producer
         * fills it.
         */
        public List<ReviewsIndicatorTag> tags;

        public String getCount() {
            return count;
        }

        public String getDefinition() {
            return definition;
        }

        public String getIndicatorDefinition() {
            return indicatorDefinition;
        }

        public String getName() {
            return name;
        }

        public float getScoreDecimal() {
            return scoreDecimal;
        }

        public String getScore() {
            return score;
        }

        public String getReviewScoreBigDeci() {
            return reviewScoreBigDeci;
        }

        public void setReviewScoreBigDeci(String reviewScoreBigDeci) {
            this.reviewScoreBigDeci = reviewScoreBigDeci;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setDefinition(String definition) {
            this.definition = definition;
        }

        public void setIndicatorDefinition(String indicatorDefinition) {
            this.indicatorDefinition = indicatorDefinition;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setScoreDecimal(float scoreDecimal) {
            this.scoreDecimal = scoreDecimal;
        }

        public void setScore(String score) {
            this.score = score;
        }

    }

    /**
     * Bean-style pair for the public isCircleDetailPage field; the field defaults to false, so it
     * reads false until setCircleDetailPage(true) is called.
     */
    public boolean isCircleDetailPage() {
        return isCircleDetailPage;
    }

    public void setCircleDetailPage(boolean circleDetailPage) {
        isCircleDetailPage = circleDetailPage;
    }

    public String getCircleId() {
        return circleId;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }
}
