/*
 * Describes one comment record that Gson fills from JSON, where each @SerializedName field takes
 * the value stored under that key. The fields without the annotation are not bound to any of those
 * capitalised keys. The fields are independent, and no method derives one value from another. The
 * getters for orderTime, userReviewTime and commentContent1 turn null into an empty string, while
 * every other getter returns the stored value, null included.
 */
package cn.DorteMex.domain.hubInfo;

import cn.DorteMex.Activity.forum.model.TopicDetailBean;
import cn.DorteMex.Activity.tireinfo.entity.CommentStatisticBean;
import cn.DorteMex.Activity.tireinfo.entity.TirePatternEvaluateEntity;
import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CommentsBean extends BaseBean {

    /**
     * This field and the other primitives, such as voteCount, voted, replyCount and topicId, read
     * as 0 or false when their key is missing from the JSON.
     */
    @SerializedName("CommentId")
    private int commentId;
    @SerializedName("UserName")
    private String userName;
    @SerializedName("CreateTime")
    private String createTime;
    @SerializedName("CommentContent")
    private String commentContent;
    @SerializedName("CommentTime")
    private String commentTime;
    @SerializedName("HeadImage")
    private String headImage;
    @SerializedName("CommentR1")
    private String commentR1;
    @SerializedName("VoteCount")
    private int voteCount;
    @SerializedName("Voted")
    private boolean voted;
    @SerializedName("ReplyCount")
    private int replyCount;
    /**
     * Filled from the OfficialReply key even though the field has a different name. Renaming the
     * field leaves parsing unchanged, but changing the annotation changes which key is read.
     */
    @SerializedName("OfficialReply")
    private String officialReplyContent;
    private int defaultGoodCount;
    private List<CommentStatisticBean.LabelBean> labelList;
    private List<TirePatternEvaluateEntity> patternList;
    private List<TopicDetailBean> bbsPost;

    @SerializedName("UserGradeClass")
    private String userGradeClass;
    @SerializedName("UserGrade")
    private String userGrade;
    @SerializedName("UserLevel")
    private String userLevel;

    /**
     * OrderDatetime and OrderTime are separate keys kept in separate fields. Only getOrderTime
     * replaces a null with an empty string.
     */
    @SerializedName("OrderDatetime")
    private String orderDatetime;
    @SerializedName("InstallShop")
    private String installShop;
    @SerializedName("VehicleId")
    private String vehicleId;
    @SerializedName("TopicId")
    private int topicId;
    @SerializedName("Score")
    private String score;
    @SerializedName("CommentContent1")
    private String commentContent1;
    @SerializedName("CarTypeDes")
    private String carTypeDes;

    @SerializedName("")
    private boolean isOpen;
    @SerializedName("OrderTime")
    private String orderTime;
    @SerializedName("UserReviewTime")
    private String userReviewTime;
    /**
     * Unlike tags, both image lists have no initial value. getCommentImages and getCommentImages1
     * therefore return null when the key is absent, so callers must check before iterating.
     */
    @SerializedName("CommentImages")
    private ArrayList<String> commentImages;

    @SerializedName("CommentImages1")
    private ArrayList<String> commentImages1;

    /**
     * A new instance starts with an empty list, so getTags returns a list rather than null when
     * the Tags key is absent, until setTags replaces it.
     */
    @SerializedName("Tags")
    private ArrayList<String> tags = new ArrayList<>();
    private int type = 1002;

    public List<TirePatternEvaluateEntity> getPatternList() {
        return patternList;
    }

    public void setPatternList(List<TirePatternEvaluateEntity> patternList) {
        this.patternList = patternList;
    }

    public List<CommentStatisticBean.LabelBean> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<CommentStatisticBean.LabelBean> labelList) {
        this.labelList = labelList;
    }


    /**
     * Returns an empty string instead of null, so a comment parsed without OrderTime gives "" here
     * and callers can use the result directly. getUserReviewTime and getCommentContent1 work the
     * same way.
     */
    public String getOrderTime() {
        return orderTime == null ? "" : orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getUserReviewTime() {
        return userReviewTime == null ? "" : userReviewTime;
    }

    public void setUserReviewTime(String userReviewTime) {
        this.userReviewTime = userReviewTime;
    }

    public String getCommentContent1() {
        return commentContent1 == null ? "" : commentContent1;
    }

    public void setCommentContent1(String commentContent1) {
        this.commentContent1 = commentContent1;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public int getDefaultGoodCount() {
        return defaultGoodCount;
    }

    public void setDefaultGoodCount(int defaultGoodCount) {
        this.defaultGoodCount = defaultGoodCount;
    }

    public List<TopicDetailBean> getBbsPost() {
        return bbsPost;
    }

    public void setBbsPost(List<TopicDetailBean> bbsPost) {
        this.bbsPost = bbsPost;
    }

    public String getOfficialReplyContent() {
        return officialReplyContent;
    }

    public void setOfficialReplyContent(String officialReplyContent) {
        this.officialReplyContent = officialReplyContent;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public String getCarTypeDes() {
        return carTypeDes;
    }

    public void setCarTypeDes(String carTypeDes) {
        this.carTypeDes = carTypeDes;
    }

    public String getUserGradeClass() {
        return userGradeClass;
    }

    public void setUserGradeClass(String userGradeClass) {
        this.userGradeClass = userGradeClass;
    }

    public String getUserGrade() {
        return userGrade;
    }

    public void setUserGrade(String userGrade) {
        this.userGrade = userGrade;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getOrderDatetime() {
        return orderDatetime;
    }

    public void setOrderDatetime(String orderDatetime) {
        this.orderDatetime = orderDatetime;
    }

    public String getInstallShop() {
        return installShop;
    }

    public void setInstallShop(String installShop) {
        this.installShop = installShop;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getCommentR1() {
        return commentR1;
    }

    public void setCommentR1(String commentR1) {
        this.commentR1 = commentR1;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }

    public boolean isVoted() {
        return voted;
    }

    public void setVoted(boolean voted) {
        this.voted = voted;
    }

    public ArrayList<String> getCommentImages() {
        return commentImages;
    }

    public void setCommentImages(ArrayList<String> commentImages) {
        this.commentImages = commentImages;
    }

    /**
     * Returns the stored list itself, so a caller that adds to it also changes this bean's tags.
     */
    public ArrayList<String> getTags() {
        return tags;
    }

    /**
     * Stores the given reference as it is. Passing null removes the empty-list default, and
     * getTags then returns null.
     */
    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public ArrayList<String> getCommentImages1() {
        return commentImages1;
    }

    public void setCommentImages1(ArrayList<String> commentImages1) {
        this.commentImages1 = commentImages1;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
