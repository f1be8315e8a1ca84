/*
 * Serializable model for a single comment, mapped from JSON through Gson @SerializedName keys
 * written in PascalCase. A few fields without annotations (isOpen, type, bbsPost,
 * defaultGoodCount, labelList, patternList) bind to JSON keys spelled exactly like their field
 * names, or are filled by setters. The getters for commentContent1, orderTime and userReviewTime
 * turn null into an empty string; every other getter passes null through. toString dumps every
 * field for debugging.
 */
package cn.DorteMex.domain.tireInfo;

import cn.DorteMex.Activity.forum.model.TopicDetailInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CommentBean implements Serializable {
    @SerializedName("CarTypeDes")
    private String carTypeDes;
    @SerializedName("CommentContent")
    private String commentContent;
    /**
     * Second content text, read through getCommentContent1, which never returns null.
     */
    @SerializedName("CommentContent1")
    private String commentContent1;

    /**
     * Primitive int, so a missing CommentId deserializes to 0.
     */
    @SerializedName("CommentId")
    private int commentId;
    @SerializedName("CommentImages")
    private List<String> commentImages;
    /**
     * Image list that sits alongside commentContent1; unlike that text, its getter returns null
     * when the key is absent.
     */
    @SerializedName("CommentImages1")
    private List<String> commentImages1;
    @SerializedName("CommentR1")
    private String commentR1;
    @SerializedName("CommentTime")
    private String commentTime;
    /**
     * The field name starts with a capital letter, unlike its neighbours, but the accessors keep
     * the usual getCreateTime/setCreateTime names. The JSON key comes from the annotation, so
     * renaming the field leaves parsing unchanged.
     */
    @SerializedName("CreateTime")
    private String CreateTime;
    @SerializedName("HeadImage")
    private String headImage;
    @SerializedName("InstallShop")
    private String installShop;
    /**
     * No annotation, so Gson binds it to a JSON key literally named isOpen. Because the accessors
     * are isOpen and setOpen, bean-style tools see a property named open.
     */
    private boolean isOpen;
    @SerializedName("OrderTime")
    private String orderTime;
    @SerializedName("ReplyCount")
    private int replyCount;
    /**
     * Score arrives as a String, so any numeric use needs parsing by the caller.
     */
    @SerializedName("Score")
    private String score;
    @SerializedName("Tags")
    private List<String> tags;
    @SerializedName("TopicId")
    private int topicId;
    @SerializedName("UserGrade")
    private String userGrade;
    @SerializedName("UserGradeClass")
    private String userGradeClass;
    @SerializedName("UserLevel")
    private String userLevel;
    @SerializedName("UserName")
    private String userName;
    @SerializedName("UserReviewTime")
    private String userReviewTime;
    @SerializedName("VehicleId")
    private String vehicleId;
    @SerializedName("Voted")
    private boolean voted;
    @SerializedName("VoteCount")
    private int voteCount;
    /**
     * The Java name differs from the JSON key OfficialReply. Renaming the field keeps the mapping,
     * while changing the annotation value alters it.
     */
    @SerializedName("OfficialReply")
    private String officialReplyContent;

    /**
     * Separate from orderTime: this field maps the OrderDatetime key, and its getter returns null
     * as is, whereas getOrderTime substitutes an empty string.
     */
    @SerializedName("OrderDatetime")
    private String OrderDatetime;

    /**
     * Starts at 1002, so a bean built without setType carries that value. Gson builds the object
     * through the implicit no-arg constructor, so 1002 stays unless the JSON has a key named type.
     */
    private int type = 1002;
    /**
     * Forum posts attached to the comment. The field has no annotation, so it is filled only from
     * a bbsPost key or by setBbsPost.
     */
    private List<TopicDetailInfo> bbsPost;

    /**
     * Primitive int defaulting to 0; this is a different field from the one of the same name in
     * CommentStatisticData.
     */
    private int defaultGoodCount;

    /**
     * labelList and patternList have no annotation, so they bind to keys with exactly these names
     * or stay null.
     */
    private List<LabelBean> labelList;

    private List<TirePatternEvaluatBean> patternList;

    public List<TopicDetailInfo> getBbsPost() {
        return this.bbsPost;
    }

    public String getCarTypeDes() {
        return this.carTypeDes;
    }

    public String getCommentContent() {
        return this.commentContent;
    }

    /**
     * Copies the field into a local, then returns it, or an empty string when null: null gives ""
     * and "abc" gives "abc".
     */
    public String getCommentContent1() {
        String commentContent1 = this.commentContent1;
        return commentContent1 == null ? "" : commentContent1;
    }

    public int getCommentId() {
        return this.commentId;
    }

    public List<String> getCommentImages() {
        return this.commentImages;
    }

    public List<String> getCommentImages1() {
        return this.commentImages1;
    }

    public String getCommentR1() {
        return this.commentR1;
    }

    public String getCommentTime() {
        return this.commentTime;
    }

    public String getCreateTime() {
        return this.CreateTime;
    }

    public String getHeadImage() {
        return this.headImage;
    }

    public String getInstallShop() {
        return this.installShop;
    }

    public String getOfficialReplyContent() {
        return this.officialReplyContent;
    }

    /**
     * Same null-to-empty rule as getCommentContent1, so callers can concatenate or display the
     * order time without a null check.
     */
    public String getOrderTime() {
        String orderTime = this.orderTime;
        return orderTime == null ? "" : orderTime;
    }

    public int getReplyCount() {
        return this.replyCount;
    }

    public String getScore() {
        return this.score;
    }

    public List<String> getTags() {
        return this.tags;
    }

    public int getTopicId() {
        return this.topicId;
    }

    public int getType() {
        return this.type;
    }

    public String getUserGrade() {
        return this.userGrade;
    }

    public String getUserGradeClass() {
        return this.userGradeClass;
    }

    public String getUserLevel() {
        return this.userLevel;
    }

    public String getUserName() {
        return this.userName;
    }

    /**
     * Returns an empty string when no review time was set, so text built from it never contains
     * the word null.
     */
    public String getUserReviewTime() {
        String userReviewTime = this.userReviewTime;
        return userReviewTime == null ? "" : userReviewTime;
    }

    public String getVehicleId() {
        return this.vehicleId;
    }

    public int getVoteCount() {
        return this.voteCount;
    }

    public boolean isOpen() {
        return this.isOpen;
    }

    public boolean isVoted() {
        return this.voted;
    }

    public void setBbsPost(List<TopicDetailInfo> bbsPost) {
        this.bbsPost = bbsPost;
    }

    public void setCarTypeDes(String carTypeDes) {
        this.carTypeDes = carTypeDes;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentContent1(String commentContent1) {
        this.commentContent1 = commentContent1;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setCommentImages(List<String> commentImages) {
        this.commentImages = commentImages;
    }

    public void setCommentImages1(List<String> commentImages1) {
        this.commentImages1 = commentImages1;
    }

    public void setCommentR1(String commentR1) {
        this.commentR1 = commentR1;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public void setCreateTime(String createTime) {
        this.CreateTime = createTime;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setInstallShop(String installShop) {
        this.installShop = installShop;
    }

    public void setOfficialReplyContent(String officialReplyContent) {
        this.officialReplyContent = officialReplyContent;
    }

    /**
     * Named setOpen rather than setIsOpen to pair with the boolean getter isOpen.
     */
    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserGrade(String userGrade) {
        this.userGrade = userGrade;
    }

    public void setUserGradeClass(String userGradeClass) {
        this.userGradeClass = userGradeClass;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserReviewTime(String userReviewTime) {
        this.userReviewTime = userReviewTime;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }

    public void setVoted(boolean voted) {
        this.voted = voted;
    }

    public int getDefaultGoodCount() {
        return defaultGoodCount;
    }

    public void setDefaultGoodCount(int defaultGoodCount) {
        this.defaultGoodCount = defaultGoodCount;
    }

    public List<LabelBean> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<LabelBean> labelList) {
        this.labelList = labelList;
    }

    public List<TirePatternEvaluatBean> getPatternList() {
        return patternList;
    }

    public void setPatternList(List<TirePatternEvaluatBean> patternList) {
        this.patternList = patternList;
    }

    public String getOrderDatetime() {
        return OrderDatetime;
    }

    /**
     * Assigns without this. because the capitalised field name cannot clash with the lowercase
     * parameter.
     */
    public void setOrderDatetime(String orderDatetime) {
        OrderDatetime = orderDatetime;
    }

    /**
     * Builds a single-line dump of every field. Null strings print as 'null' inside quotes, and
     * lists print through their own toString, so long label, pattern or bbsPost lists make the
     * output long.
     */
    @Override
    public String toString() {
        return "CommentBean{" +
                "officialReplyContent='" + officialReplyContent + '\'' +
                ", userName='" + userName + '\'' +
                ", commentContent='" + commentContent + '\'' +
                ", commentContent1='" + commentContent1 + '\'' +
                ", commentR1='" + commentR1 + '\'' +
                ", score='" + score + '\'' +
                ", orderTime='" + orderTime + '\'' +
                ", commentTime='" + commentTime + '\'' +
                ", installShop='" + installShop + '\'' +
                ", commentImages=" + commentImages +
                ", commentImages1=" + commentImages1 +
                ", userLevel='" + userLevel + '\'' +
                ", userGradeClass='" + userGradeClass + '\'' +
                ", userGrade='" + userGrade + '\'' +
                ", isOpen=" + isOpen +
                ", carTypeDes='" + carTypeDes + '\'' +
                ", headImage='" + headImage + '\'' +
                ", userReviewTime='" + userReviewTime + '\'' +
                ", vehicleId='" + vehicleId + '\'' +
                ", tags=" + tags +
                ", OrderDatetime='" + OrderDatetime + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", type=" + type +
                ", voted=" + voted +
                ", replyCount=" + replyCount +
                ", voteCount=" + voteCount +
                ", topicId=" + topicId +
                ", commentId=" + commentId +
                ", defaultGoodCount=" + defaultGoodCount +
                ", labelList=" + labelList +
                ", patternList=" + patternList +
                ", bbsPost=" + bbsPost +
                '}';
    }
}
