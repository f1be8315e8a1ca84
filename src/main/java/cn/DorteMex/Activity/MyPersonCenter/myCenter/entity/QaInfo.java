/*
 * Gathers the content layer: a list of ContentCardsBean cards, a link for more content, a group
 * code, a circle summary, and a topic list with a separate total. All members are plain
 * Serializable holders with getters and setters. Lists and nested objects are stored and returned
 * as the same references and are never copied.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的---首页---内容层
 */
public class QaInfo implements Serializable {
    /**
     * Starts at 0, which is also the int default, so it reads 0 unless setAbGroupCode is called.
     */
    private int abGroupCode = 0;

    private List<ContentCardsBean> allContentResp;
    private String moreContentAppJumpUrl;
    /**
     * Kept apart from topics. Nothing here keeps it equal to topics.size(), so it may count more
     * topics than the list holds.
     */
    private int topicsTotal;
    private CircleInfoBean circleInfo;

    private List<TopicsBean> topics;

    public int getAbGroupCode() {
        return abGroupCode;
    }

    public List<ContentCardsBean> getAllContentResp() {
        return allContentResp;
    }

    public CircleInfoBean getCircleInfo() {
        return circleInfo;
    }

    public String getMoreContentAppJumpUrl() {
        return moreContentAppJumpUrl;
    }

    /**
     * Returns the stored list, which is null if never set. Callers should not assume its size
     * matches getTopicsTotal().
     */
    public List<TopicsBean> getTopics() {
        return topics;
    }

    public int getTopicsTotal() {
        return topicsTotal;
    }

    public void setAbGroupCode(int abGroupCode) {
        this.abGroupCode = abGroupCode;
    }

    public void setAllContentResp(List<ContentCardsBean> allContentResp) {
        this.allContentResp = allContentResp;
    }

    public void setCircleInfo(CircleInfoBean circleInfo) {
        this.circleInfo = circleInfo;
    }

    public void setMoreContentAppJumpUrl(String moreContentAppJumpUrl) {
        this.moreContentAppJumpUrl = moreContentAppJumpUrl;
    }

    public void setTopics(List<TopicsBean> topics) {
        this.topics = topics;
    }

    public void setTopicsTotal(int topicsTotal) {
        this.topicsTotal = topicsTotal;
    }

    /**
     * Inner, not static. An instance needs an enclosing QaInfo, is created as qaInfo.new
     * CircleInfoBean(), and carries a hidden reference to that QaInfo. Serializing a
     * CircleInfoBean on its own therefore also writes the QaInfo.
     */
    public class CircleInfoBean implements Serializable {
        private int circleId;
        private String circleName;
        private String fakeFollowCountTrans;
        private String followCountText;
        private String reviewRankImg;
        /**
         * The rank number is a String, unlike the int circleId, so it needs parsing before any
         * numeric comparison.
         */
        private String reviewRankNum;
        private String reviewRankText;
        /**
         * List of avatar strings; it is null until set and is returned by reference.
         */
        private List<String> userFollowCircleAvatar;

        public int getCircleId() {
            return circleId;
        }

        public String getCircleName() {
            return circleName;
        }

        public String getFakeFollowCountTrans() {
            return fakeFollowCountTrans;
        }

        public String getFollowCountText() {
            return followCountText;
        }

        public String getReviewRankImg() {
            return reviewRankImg;
        }

        public String getReviewRankNum() {
            return reviewRankNum;
        }

        public String getReviewRankText() {
            return reviewRankText;
        }

        public List<String> getUserFollowCircleAvatar() {
            return userFollowCircleAvatar;
        }

        public void setCircleId(int circleId) {
            this.circleId = circleId;
        }

        public void setCircleName(String circleName) {
            this.circleName = circleName;
        }

        public void setFakeFollowCountTrans(String fakeFollowCountTrans) {
            this.fakeFollowCountTrans = fakeFollowCountTrans;
        }

        public void setFollowCountText(String followCountText) {
            this.followCountText = followCountText;
        }

        public void setReviewRankImg(String reviewRankImg) {
            this.reviewRankImg = reviewRankImg;
        }

        public void setReviewRankNum(String reviewRankNum) {
            this.reviewRankNum = reviewRankNum;
        }

        public void setReviewRankText(String reviewRankText) {
            this.reviewRankText = reviewRankText;
        }

        public void setUserFollowCircleAvatar(List<String> userFollowCircleAvatar) {
            this.userFollowCircleAvatar = userFollowCircleAvatar;
        }
    }

    /**
     * Also an inner class, with the same enclosing-instance rule as CircleInfoBean: it is built as
     * qaInfo.new TopicsBean() and stays tied to that QaInfo.
     */
    public class TopicsBean implements Serializable {
        private String appJumpUrl;
        private int id;
        private String title;
        /**
         * An int with no range check. The image for the type arrives separately in
         * topicTypeImageUrl, and nothing here checks that the two agree.
         */
        private int topicType;
        private String topicTypeImageUrl;

        public String getAppJumpUrl() {
            return appJumpUrl;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getTopicType() {
            return topicType;
        }

        public String getTopicTypeImageUrl() {
            return topicTypeImageUrl;
        }

        public void setAppJumpUrl(String appJumpUrl) {
            this.appJumpUrl = appJumpUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopicType(int topicType) {
            this.topicType = topicType;
        }

        public void setTopicTypeImageUrl(String topicTypeImageUrl) {
            this.topicTypeImageUrl = topicTypeImageUrl;
        }
    }
}
