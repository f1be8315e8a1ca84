package cn.DorteMex.Activity.JaldaTia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One card of the car owners' content strip: cardContentType 1 carries a circle post in
 * jaldaTiaContentResp, 2 the circle's review figures in jaldaTiaReviewDataResp, 3 an invitation to
 * review in jaldaTiaReviewCardResp.
 */
public class RecommendCardsBean implements Serializable {

    private int cardContentType;
    private int requestCircleId;
    private String energyType;
    private String contentSource;
    private JaldaTiaContentResp jaldaTiaContentResp;
    private JaldaTiaReviewDataResp jaldaTiaReviewDataResp;
    private JaldaTiaReviewCardResp jaldaTiaReviewCardResp;

    public int getCardContentType() {
        return cardContentType;
    }

    public void setCardContentType(int cardContentType) {
        this.cardContentType = cardContentType;
    }

    public int getRequestCircleId() {
        return requestCircleId;
    }

    public void setRequestCircleId(int requestCircleId) {
        this.requestCircleId = requestCircleId;
    }

    public String getEnergyType() {
        return energyType;
    }

    public void setEnergyType(String energyType) {
        this.energyType = energyType;
    }

    public String getContentSource() {
        return contentSource;
    }

    public void setContentSource(String contentSource) {
        this.contentSource = contentSource;
    }

    public JaldaTiaContentResp getJaldaTiaContentResp() {
        return jaldaTiaContentResp;
    }

    public void setJaldaTiaContentResp(JaldaTiaContentResp jaldaTiaContentResp) {
        this.jaldaTiaContentResp = jaldaTiaContentResp;
    }

    public JaldaTiaReviewDataResp getJaldaTiaReviewDataResp() {
        return jaldaTiaReviewDataResp;
    }

    public void setJaldaTiaReviewDataResp(JaldaTiaReviewDataResp jaldaTiaReviewDataResp) {
        this.jaldaTiaReviewDataResp = jaldaTiaReviewDataResp;
    }

    public JaldaTiaReviewCardResp getJaldaTiaReviewCardResp() {
        return jaldaTiaReviewCardResp;
    }

    public void setJaldaTiaReviewCardResp(JaldaTiaReviewCardResp jaldaTiaReviewCardResp) {
        this.jaldaTiaReviewCardResp = jaldaTiaReviewCardResp;
    }

    /**
     * A circle post: type 1 plain, 2 question, 3 vote, 4 recommendation; isImage/isVideo are 1 when the post has media.
     */
    public static class JaldaTiaContentResp implements Serializable {

        private int id;
        private int type;
        private String title;
        private String topicTypeContent;
        private String showContent;
        private String topicJumpUrl;
        private UserForCircleFeed userForCircleFeed;
        private int replyCount;
        private int voteCount;
        private int isImage;
        private int isVideo;
        private List<ImageUrl> imageUrls;
        private int imageCount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTopicTypeContent() {
            return topicTypeContent;
        }

        public void setTopicTypeContent(String topicTypeContent) {
            this.topicTypeContent = topicTypeContent;
        }

        public String getShowContent() {
            return showContent;
        }

        public void setShowContent(String showContent) {
            this.showContent = showContent;
        }

        public String getTopicJumpUrl() {
            return topicJumpUrl;
        }

        public void setTopicJumpUrl(String topicJumpUrl) {
            this.topicJumpUrl = topicJumpUrl;
        }

        public UserForCircleFeed getUserForCircleFeed() {
            return userForCircleFeed;
        }

        public void setUserForCircleFeed(UserForCircleFeed userForCircleFeed) {
            this.userForCircleFeed = userForCircleFeed;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public int getVoteCount() {
            return voteCount;
        }

        public void setVoteCount(int voteCount) {
            this.voteCount = voteCount;
        }

        public int getIsImage() {
            return isImage;
        }

        public void setIsImage(int isImage) {
            this.isImage = isImage;
        }

        public int getIsVideo() {
            return isVideo;
        }

        public void setIsVideo(int isVideo) {
            this.isVideo = isVideo;
        }

        public List<ImageUrl> getImageUrls() {
            return imageUrls;
        }

        public void setImageUrls(List<ImageUrl> imageUrls) {
            this.imageUrls = imageUrls;
        }

        public int getImageCount() {
            return imageCount;
        }

        public void setImageCount(int imageCount) {
            this.imageCount = imageCount;
        }

    }

    /**
     * The author of a post.
     */
    public static class UserForCircleFeed implements Serializable {

        private String avatar;
        private String name;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    /**
     * A media item of a post; type 1 is an image, any other type a video.
     */
    public static class ImageUrl implements Serializable {

        private int type;
        private String url;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }

    /**
     * The review figures of the car's circle.
     */
    public static class JaldaTiaReviewDataResp implements Serializable {

        private String circleName;
        private String reviewTitle;
        private String definition;
        private String score;
        private String totalCount;
        private List<ReviewIndicator> reviewIndicators;
        private String moreReviewsJumpUrl;

        public String getCircleName() {
            return circleName;
        }

        public void setCircleName(String circleName) {
            this.circleName = circleName;
        }

        public String getReviewTitle() {
            return reviewTitle;
        }

        public void setReviewTitle(String reviewTitle) {
            this.reviewTitle = reviewTitle;
        }

        public String getDefinition() {
            return definition;
        }

        public void setDefinition(String definition) {
            this.definition = definition;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        public List<ReviewIndicator> getReviewIndicators() {
            return reviewIndicators;
        }

        public void setReviewIndicators(List<ReviewIndicator> reviewIndicators) {
            this.reviewIndicators = reviewIndicators;
        }

        public String getMoreReviewsJumpUrl() {
            return moreReviewsJumpUrl;
        }

        public void setMoreReviewsJumpUrl(String moreReviewsJumpUrl) {
            this.moreReviewsJumpUrl = moreReviewsJumpUrl;
        }

    }

    /**
     * One reviewed aspect with its score.
     */
    public static class ReviewIndicator implements Serializable {

        private String name;
        private String score;
        private String reviewTagContent;
        private String reviewScoreContent;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getReviewTagContent() {
            return reviewTagContent;
        }

        public void setReviewTagContent(String reviewTagContent) {
            this.reviewTagContent = reviewTagContent;
        }

        public String getReviewScoreContent() {
            return reviewScoreContent;
        }

        public void setReviewScoreContent(String reviewScoreContent) {
            this.reviewScoreContent = reviewScoreContent;
        }

    }

    /**
     * An invitation to review the car in its circle.
     */
    public static class JaldaTiaReviewCardResp implements Serializable {

        private String circleName;
        private String reviewTitle;
        private String reviewGuideContent;
        private String reviewTipsContent;
        private String reviewJumpUrl;

        public String getCircleName() {
            return circleName;
        }

        public void setCircleName(String circleName) {
            this.circleName = circleName;
        }

        public String getReviewTitle() {
            return reviewTitle;
        }

        public void setReviewTitle(String reviewTitle) {
            this.reviewTitle = reviewTitle;
        }

        public String getReviewGuideContent() {
            return reviewGuideContent;
        }

        public void setReviewGuideContent(String reviewGuideContent) {
            this.reviewGuideContent = reviewGuideContent;
        }

        public String getReviewTipsContent() {
            return reviewTipsContent;
        }

        public void setReviewTipsContent(String reviewTipsContent) {
            this.reviewTipsContent = reviewTipsContent;
        }

        public String getReviewJumpUrl() {
            return reviewJumpUrl;
        }

        public void setReviewJumpUrl(String reviewJumpUrl) {
            this.reviewJumpUrl = reviewJumpUrl;
        }

    }
}
