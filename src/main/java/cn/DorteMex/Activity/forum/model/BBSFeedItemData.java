/*
 * Holds one item of a forum feed as a mutable Serializable bean: its identity and type codes, the
 * circle it belongs to, its author, media, counters, linked content and card-specific extras.
 * Every member is a plain field with a getter and a setter that store and return values as given,
 * with no checks, copies or derived values, so the class keeps no invariants of its own. Four
 * fields carry a CustomParamName annotation that ties them to the ParamName constants ID, ROUTER,
 * URI and TYPE. No serialVersionUID is declared, so Java derives one from the class members, and
 * changing its fields or non-private methods makes earlier serialized instances fail to
 * deserialize.
 */
package cn.DorteMex.Activity.forum.model;

import cn.DorteMex.Activity.forum.model.BBSUser;

import com.dortemex.ui.component.annotations.CustomParamName;
import com.dortemex.ui.component.annotations.ParamName;

import java.io.Serializable;
import java.util.List;

/**
 * 主题 item 数据
 */
public class BBSFeedItemData implements Serializable {

    /**
     * Some counts are held as String (badCount, goodCount) and others as int, so a missing String
     * count reads as null while a missing int count reads as 0.
     */
    private String badCount;
    /**
     * The int count and its String counterpart on the next line are separate fields; each setter
     * writes only its own field, so nothing keeps the two in step.
     */
    private int certifiedCount;
    private String certifiedCountTrans;
    private int circleFeedType;
    private int circleId;
    private String circleImg;
    private String circleName;
    private int circleType;
    private String coverImageUrl;
    /**
     * Stands beside the int followCount below with no link between them; setting one never changes
     * the other.
     */
    private String fakeFollowCountTrans;
    private int feedTabType;
    private int feedType;
    private int followCount;
    private String goodCount;
    /**
     * Tagged with ParamName.ID; the getter and setter themselves treat it like any other int.
     */
    @CustomParamName(ParamName.ID)
    private int id;
    private List<TopicImageData> imageUrls;
    /**
     * Its accessors are isFocused() and setFocused(boolean), so JavaBeans introspection sees a
     * property named focused, not isFocused.
     */
    private boolean isFocused;
    /**
     * This flag and isVideo are int values rather than booleans, and no code here limits them to
     * particular values.
     */
    private int isImage;
    private int isVideo;
    private String jumpDetailUrl;
    /**
     * Tagged with ParamName.ROUTER, unlike jumpDetailUrl, which carries no annotation.
     */
    @CustomParamName(ParamName.ROUTER)
    private String jumpUrl;
    /**
     * 车系 车型 id
     */
    private Long lineId;
    /**
     * 车系 车型名称
     */
    private String lineName;
    /**
     * A single String despite its list-like name; it is tagged with ParamName.URI, and no parsing
     * or splitting happens here.
     */
    @CustomParamName(ParamName.URI)
    private String tagList;
    private String mark;
    private int pageIndex;
    private String pubTimeDesc;

    /**
     * 关联内容
     */
    private List<BBSRelatedData> relatedItems;
    /**
     * 关联圈子
     */
    private List<BBSCircleDetailData> relationCircleResponse;
    /**
     * replyCount below is stored apart from this list, so it need not equal replies.size().
     */
    private List<BBSQaReplyInfo> replies;
    private int replyCount;
    private String review;
    private String reviewStatus;
    private String showContent;
    private String source;
    private String subtitle;
    private String tag;
    private String title;
    /**
     * Tagged with ParamName.TYPE; feedType, feedTabType, circleFeedType and circleType are further
     * int codes with no annotation.
     */
    @CustomParamName(ParamName.TYPE)
    private int type;
    /**
     * The nested user object and the int userId are set independently; nothing here checks that
     * they refer to the same user.
     */
    private BBSUser user;
    private int userId;
    private BBSCarModel vehicleLine;
    private int viewCount;
    //喜欢点击数
    private int voteCount;
    //喜欢头像数量
    private int voteMemberCount;
    /**
     * An int, not a boolean, so callers compare it against a number.
     */
    private int voted;

    public String getBadCount() {
        return badCount;
    }

    public int getCertifiedCount() {
        return certifiedCount;
    }

    public String getCertifiedCountTrans() {
        return certifiedCountTrans;
    }

    public int getCircleFeedType() {
        return circleFeedType;
    }

    public int getCircleId() {
        return circleId;
    }

    public String getCircleImg() {
        return circleImg;
    }

    public String getCircleName() {
        return circleName;
    }

    public int getCircleType() {
        return circleType;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getFakeFollowCountTrans() {
        return fakeFollowCountTrans;
    }

    public int getFeedTabType() {
        return feedTabType;
    }

    public int getFeedType() {
        return feedType;
    }

    public int getFollowCount() {
        return followCount;
    }

    public String getGoodCount() {
        return goodCount;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this item.
     */
    public List<TopicImageData> getImageUrls() {
        return imageUrls;
    }

    public int getIsImage() {
        return isImage;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public String getJumpDetailUrl() {
        return jumpDetailUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    /**
     * Boxed Long, so it returns null when never set, unlike the int fields that read as 0.
     */
    public Long getLineId() {
        return lineId;
    }

    public String getLineName() {
        return lineName;
    }

    public String getMark() {
        return mark;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public String getPubTimeDesc() {
        return pubTimeDesc;
    }

    public List<BBSRelatedData> getRelatedItems() {
        return relatedItems;
    }

    public List<BBSCircleDetailData> getRelationCircleResponse() {
        return relationCircleResponse;
    }

    public void setRelationCircleResponse(List<BBSCircleDetailData> relationCircleResponse) {
        this.relationCircleResponse = relationCircleResponse;
    }

    public List<BBSQaReplyInfo> getReplies() {
        return replies;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public String getReview() {
        return review;
    }

    public String getReviewStatus() {
        return reviewStatus;
    }

    public String getShowContent() {
        return showContent;
    }

    public String getSource() {
        return source;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTag() {
        return tag;
    }

    public String getTagList() {
        return tagList;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public BBSUser getUser() {
        return user;
    }

    public int getUserId() {
        return userId;
    }

    public BBSCarModel getVehicleLine() {
        return vehicleLine;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public int getVoteMemberCount() {
        return voteMemberCount;
    }

    public int getVoted() {
        return voted;
    }

    public boolean isFocused() {
        return isFocused;
    }

    public void setBadCount(String badCount) {
        this.badCount = badCount;
    }

    public void setCertifiedCount(int certifiedCount) {
        this.certifiedCount = certifiedCount;
    }

    public void setCertifiedCountTrans(String certifiedCountTrans) {
        this.certifiedCountTrans = certifiedCountTrans;
    }

    public void setCircleFeedType(int circleFeedType) {
        this.circleFeedType = circleFeedType;
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }

    public void setCircleImg(String circleImg) {
        this.circleImg = circleImg;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public void setCircleType(int circleType) {
        this.circleType = circleType;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setFakeFollowCountTrans(String fakeFollowCountTrans) {
        this.fakeFollowCountTrans = fakeFollowCountTrans;
    }

    public void setFeedTabType(int feedTabType) {
        this.feedTabType = feedTabType;
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    /**
     * Writes the isFocused field; the parameter name drops the is prefix to match the bean
     * property name.
     */
    public void setFocused(boolean focused) {
        isFocused = focused;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setGoodCount(String goodCount) {
        this.goodCount = goodCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Keeps the caller's list reference rather than a copy; the same holds for the other list
     * setters.
     */
    public void setImageUrls(List<TopicImageData> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setIsImage(int isImage) {
        this.isImage = isImage;
    }

    public void setIsVideo(int isVideo) {
        this.isVideo = isVideo;
    }

    public void setJumpDetailUrl(String jumpDetailUrl) {
        this.jumpDetailUrl = jumpDetailUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLineId(Long lineId) {
        this.lineId = lineId;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPubTimeDesc(String pubTimeDesc) {
        this.pubTimeDesc = pubTimeDesc;
    }

    public void setRelatedItems(List<BBSRelatedData> relatedItems) {
        this.relatedItems = relatedItems;
    }

    public void setReplies(List<BBSQaReplyInfo> replies) {
        this.replies = replies;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public void setReviewStatus(String reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTagList(String tagList) {
        this.tagList = tagList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser(BBSUser user) {
        this.user = user;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVehicleLine(BBSCarModel vehicleLine) {
        this.vehicleLine = vehicleLine;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }

    public void setVoteMemberCount(int voteMemberCount) {
        this.voteMemberCount = voteMemberCount;
    }

    public void setVoted(int voted) {
        this.voted = voted;
    }

    /**
     * Fields the feed cards read (reviews, energy figures, estimate grade, mini program, labels,
     * tracking ids). The JSON keys are not in the tree: they are the field names, in this bean's
     * camelCase style.
     */
    private String algoSceneCodes;
    /**
     * A price held as text, so no numeric formatting or rounding is applied here.
     */
    private String barePrice;
    private String contentTag;
    private String coverImageBg;
    private String electricityConsumption;
    private String estimateGrade;
    private String estimateGradeDESC;
    private String estimateGradeIconUrl;
    private String gasolineConsumption;
    private String iconStyle;
    /**
     * Its getter is getJustVideo() rather than isJustVideo(), unlike the other boolean fields
     * here.
     */
    private boolean justVideo;
    private String miniProgramId;
    private String miniProgramPath;
    private String requestId;
    private String resourceLabel;
    /**
     * Held as one String, so any structure inside it is left to the reader to parse.
     */
    private String reviewsObject;
    private String score;
    private boolean certifiedOwnerReview;

    public String getAlgoSceneCodes() {
        return algoSceneCodes;
    }

    public void setAlgoSceneCodes(String algoSceneCodes) {
        this.algoSceneCodes = algoSceneCodes;
    }

    public String getBarePrice() {
        return barePrice;
    }

    public void setBarePrice(String barePrice) {
        this.barePrice = barePrice;
    }

    public String getContentTag() {
        return contentTag;
    }

    public void setContentTag(String contentTag) {
        this.contentTag = contentTag;
    }

    public String getCoverImageBg() {
        return coverImageBg;
    }

    public void setCoverImageBg(String coverImageBg) {
        this.coverImageBg = coverImageBg;
    }

    public String getElectricityConsumption() {
        return electricityConsumption;
    }

    public void setElectricityConsumption(String electricityConsumption) {
        this.electricityConsumption = electricityConsumption;
    }

    public String getEstimateGrade() {
        return estimateGrade;
    }

    public void setEstimateGrade(String estimateGrade) {
        this.estimateGrade = estimateGrade;
    }

    public String getEstimateGradeDESC() {
        return estimateGradeDESC;
    }

    public void setEstimateGradeDESC(String estimateGradeDESC) {
        this.estimateGradeDESC = estimateGradeDESC;
    }

    public String getEstimateGradeIconUrl() {
        return estimateGradeIconUrl;
    }

    public void setEstimateGradeIconUrl(String estimateGradeIconUrl) {
        this.estimateGradeIconUrl = estimateGradeIconUrl;
    }

    public String getGasolineConsumption() {
        return gasolineConsumption;
    }

    public void setGasolineConsumption(String gasolineConsumption) {
        this.gasolineConsumption = gasolineConsumption;
    }

    public String getIconStyle() {
        return iconStyle;
    }

    public void setIconStyle(String iconStyle) {
        this.iconStyle = iconStyle;
    }

    public boolean getJustVideo() {
        return justVideo;
    }

    public void setJustVideo(boolean justVideo) {
        this.justVideo = justVideo;
    }

    public String getMiniProgramId() {
        return miniProgramId;
    }

    public void setMiniProgramId(String miniProgramId) {
        this.miniProgramId = miniProgramId;
    }

    public String getMiniProgramPath() {
        return miniProgramPath;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getResourceLabel() {
        return resourceLabel;
    }

    public void setResourceLabel(String resourceLabel) {
        this.resourceLabel = resourceLabel;
    }

    public String getReviewsObject() {
        return reviewsObject;
    }

    public void setReviewsObject(String reviewsObject) {
        this.reviewsObject = reviewsObject;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public boolean isCertifiedOwnerReview() {
        return certifiedOwnerReview;
    }

    public void setCertifiedOwnerReview(boolean certifiedOwnerReview) {
        this.certifiedOwnerReview = certifiedOwnerReview;
    }

    /**
     * Invite-card fields (circle master and the current user's name); keys as the field names.
     */
    private String circleMasterIcon;
    /**
     * The circle master id is a String, whereas circleId above is an int.
     */
    private String circleMasterId;
    private String circleMasterName;
    private String currentUserName;

    public String getCircleMasterIcon() {
        return circleMasterIcon;
    }

    public void setCircleMasterIcon(String circleMasterIcon) {
        this.circleMasterIcon = circleMasterIcon;
    }

    public String getCircleMasterId() {
        return circleMasterId;
    }

    public void setCircleMasterId(String circleMasterId) {
        this.circleMasterId = circleMasterId;
    }

    public String getCircleMasterName() {
        return circleMasterName;
    }

    public void setCircleMasterName(String circleMasterName) {
        this.circleMasterName = circleMasterName;
    }

    public String getCurrentUserName() {
        return currentUserName;
    }

    public void setCurrentUserName(String currentUserName) {
        this.currentUserName = currentUserName;
    }

    /** Page type of the feed that listed this item (set on the client, not sent by the server). */
    private String pageType;

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }
}
