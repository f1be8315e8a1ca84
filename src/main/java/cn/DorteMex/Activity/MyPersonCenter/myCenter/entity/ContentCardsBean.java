/*
 * Models one content card as an int cardType plus three optional sub-objects: an article card, a
 * big-data card that carries a list of highlights, and a comment prompt card. Every class is a
 * Serializable holder of getters and setters with no logic, so whatever objects are set are stored
 * and returned as given. Nothing here links cardType to which sub-object is filled. Code that
 * reads a card therefore has to check each sub-object for null before using it.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的---首页---内容社区层
 */
public class ContentCardsBean implements Serializable {
    private ArticleCardBean articleCard;
    private BigDataCardBean bigDataCard;
    /**
     * Defaults to 0 when never set. This class defines neither the valid values nor which
     * sub-object each value implies.
     */
    private int cardType;
    private CommentCardBean commentCard;

    public ArticleCardBean getArticleCard() {
        return articleCard;
    }

    public BigDataCardBean getBigDataCard() {
        return bigDataCard;
    }

    public int getCardType() {
        return cardType;
    }

    public CommentCardBean getCommentCard() {
        return commentCard;
    }

    public void setArticleCard(ArticleCardBean articleCard) {
        this.articleCard = articleCard;
    }

    public void setBigDataCard(BigDataCardBean bigDataCard) {
        this.bigDataCard = bigDataCard;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setCommentCard(CommentCardBean commentCard) {
        this.commentCard = commentCard;
    }

    /**
     * Data for an article-style card. It is static nested, so it can be created and serialized
     * without an enclosing ContentCardsBean.
     */
    public static class ArticleCardBean implements Serializable {
        private String avatar;
        private String content;
        private String coverImageUrl;
        /**
         * The int fields here default to 0 when absent, so this class alone cannot tell an id of 0
         * from an id that was never set.
         */
        private int id;
        private int imageCount;
        private String jumpUrl;
        private int mediaType;
        private String name;
        /**
         * Reply and vote counts are kept as text while imageCount is an int. Any arithmetic or
         * sorting on these two needs parsing first, because string order differs from numeric
         * order: for example, "9" sorts after "10".
         */
        private String replyCount;
        private String tag;
        private String title;
        private int type;
        private String voteCount;
        /**
         * Stored as an int with no range check, and this class does not decide which values mean
         * voted.
         */
        private int voted;

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getCoverImageUrl() {
            return coverImageUrl;
        }

        public int getId() {
            return id;
        }

        public int getImageCount() {
            return imageCount;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public int getMediaType() {
            return mediaType;
        }

        public String getName() {
            return name;
        }

        public String getReplyCount() {
            return replyCount;
        }

        public String getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getVoteCount() {
            return voteCount;
        }

        public int getVoted() {
            return voted;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCoverImageUrl(String coverImageUrl) {
            this.coverImageUrl = coverImageUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageCount(int imageCount) {
            this.imageCount = imageCount;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setMediaType(int mediaType) {
            this.mediaType = mediaType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setReplyCount(String replyCount) {
            this.replyCount = replyCount;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVoteCount(String voteCount) {
            this.voteCount = voteCount;
        }

        public void setVoted(int voted) {
            this.voted = voted;
        }
    }

    /**
     * Four strings for the comment prompt card, stored and returned unchanged; any of them may be
     * null.
     */
    public static class CommentCardBean implements Serializable {
        private String btnGuideContent;
        private String publishJumpUrl;
        private String reviewTipsContent;
        private String titleImageUrl;

        public String getBtnGuideContent() {
            return btnGuideContent;
        }

        public String getPublishJumpUrl() {
            return publishJumpUrl;
        }

        public String getReviewTipsContent() {
            return reviewTipsContent;
        }

        public String getTitleImageUrl() {
            return titleImageUrl;
        }

        public void setBtnGuideContent(String btnGuideContent) {
            this.btnGuideContent = btnGuideContent;
        }

        public void setPublishJumpUrl(String publishJumpUrl) {
            this.publishJumpUrl = publishJumpUrl;
        }

        public void setReviewTipsContent(String reviewTipsContent) {
            this.reviewTipsContent = reviewTipsContent;
        }

        public void setTitleImageUrl(String titleImageUrl) {
            this.titleImageUrl = titleImageUrl;
        }
    }

    /**
     * Summary card with a satisfaction score, its title, a total and a list of highlights. The
     * score and the total are strings, so any numeric use needs parsing.
     */
    public static class BigDataCardBean implements Serializable {
        private List<Highlight> highlights;
        private String imageUrl;
        private String jumpUrl;
        private String satisfactionScore;
        private String satisfactionScoreTitle;
        private String total;

        /**
         * Returns the stored list itself, not a copy, so changes made through it show up in this
         * bean. It is null until set.
         */
        public List<Highlight> getHighlights() {
            return highlights;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getSatisfactionScore() {
            return satisfactionScore;
        }

        public String getSatisfactionScoreTitle() {
            return satisfactionScoreTitle;
        }

        public String getTotal() {
            return total;
        }

        /**
         * Keeps the caller's list reference as it is, so later changes the caller makes to that
         * list are seen here.
         */
        public void setHighlights(List<Highlight> highlights) {
            this.highlights = highlights;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setSatisfactionScore(String satisfactionScore) {
            this.satisfactionScore = satisfactionScore;
        }

        public void setSatisfactionScoreTitle(String satisfactionScoreTitle) {
            this.satisfactionScoreTitle = satisfactionScoreTitle;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        /**
         * Inner, not static. Each Highlight holds a hidden reference to the BigDataCardBean that
         * created it, so it is built as outer.new Highlight(). Java serialization of a Highlight
         * also writes that enclosing bean.
         */
        public class Highlight implements Serializable {
            private String reviewScoreContent;
            private String reviewTitle;
            /**
             * The type is a String here, unlike the int type fields elsewhere in this file, so
             * comparisons must use equals rather than ==.
             */
            private String type;

            public String getReviewScoreContent() {
                return reviewScoreContent;
            }

            public String getReviewTitle() {
                return reviewTitle;
            }

            public String getType() {
                return type;
            }

            public void setReviewScoreContent(String reviewScoreContent) {
                this.reviewScoreContent = reviewScoreContent;
            }

            public void setReviewTitle(String reviewTitle) {
                this.reviewTitle = reviewTitle;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
