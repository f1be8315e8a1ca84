/*
 * Holds one product review, filled either by Gson through the @SerializedName mappings or by hand
 * through praseFromJson reading a JsonHelper, and turned back into JSON by toString. Most mapped
 * fields name a capitalized key plus a lower camel alternate, so Gson accepts either spelling on
 * input but writes the capitalized one on output. A few fields, such as membershipCode,
 * businessLineCode, hasShowMore, appUrl and the two label fields, carry no annotation and map by
 * their own field names. newObject lets the ListItem contract produce fresh instances.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ProductComments implements ListItem {
    /**
     * Accepts "CommentId" or "commentId". If one JSON object holds both spellings, Gson keeps
     * whichever it reads last.
     */
    @SerializedName(value = "CommentId", alternate = {"commentId"})
    private int CommentId;
    /**
     * 订单完成日期
     */
    @SerializedName("OrderDatetime")
    private String OrderDatetime;
    @SerializedName("CreateTime")
    private String CreateTime;
    /**
     * No annotation, so Gson reads and writes it under the key "membershipCode". praseFromJson
     * never sets it.
     */
    private String membershipCode;
    /**
     * 文字评论
     */
    @SerializedName(value = "CommentContent", alternate = {"commentContent"})
    private String commentContent;
    @SerializedName(value = "UserLevel", alternate = {"userLevel"})
    private String userLevel;
    @SerializedName("Score")
    private String score;

    @SerializedName(value = "HeadImage", alternate = {"headImage"})
    private String headImage;
    /**
     * ：车型
     */
    @SerializedName(value = "CarTypeDes", alternate = {"carTypeDes"})
    private String carTypeDes;
    @SerializedName(value = "UserName", alternate = {"userName"})
    private String userName;

    @SerializedName(value = "CommentR1", alternate = {"commentR1"})
    private String commentR1;
    /**
     * 星级
     */
    @SerializedName(value = "CommentRate", alternate = {"commentRate"})
    private double commentRate;
    @SerializedName(value = "CommentTime", alternate = {"commentTime"})
    private String commentTime;

    @SerializedName(value = "OfficialReply", alternate = {"officialReply"})
    private String officialReplyContent;

    @SerializedName(value = "InstallShop", alternate = {"installShop"})
    private String installShop;

    /**
     * 图片列表,为Json数组
     */
    @SerializedName(value = "CommentImages", alternate = {"commentImages"})
    private ArrayList<String> commentImages;
    /**
     * VIP等级图标类型
     */
    @SerializedName(value = "UserGradeClass", alternate = {"userGradeClass"})
    private String userGradeClass;
    @SerializedName(value = "UserGrade", alternate = {"userGrade"})
    private String userGrade;

    /**
     * 标签
     */
    @SerializedName(value = "Tags", alternate = {"tags"})
    private ArrayList<String> tags = new ArrayList<>();
    @SerializedName(value = "UserReviewTime", alternate = {"userReviewTime"})
    private String userReviewTime;
    @SerializedName(value = "ReviewTime", alternate = {"reviewTime"})
    private String reviewTime;
    @SerializedName(value = "CommentContent1", alternate = {"commentContent1"})
    private String commentContent1;

    @SerializedName(value = "OrderTime", alternate = {"orderTime"})
    private String orderTime;
    @SerializedName(value = "CommentImages1", alternate = {"commentImages1"})
    private ArrayList<String> commentImages1;
    @SerializedName(value = "VehicleId", alternate = {"vehicleId"})
    private String vehicleId;

    /**
     * The primitive booleans and ints from here on default to false and 0 when their keys are
     * missing, so a zero count cannot be told apart from an absent one.
     */
    @SerializedName(value = "Voted", alternate = {"voted"})
    private boolean Voted;   //是否已点赞

    @SerializedName(value = "ReplyCount", alternate = {"replyCount"})
    private int ReplyCount;  //评论回复个数

    @SerializedName(value = "VoteCount", alternate = {"voteCount"})
    private int VoteCount;   //评论点赞数

    @SerializedName(value = "TopicId", alternate = {"topicId"})
    private int TopicId;    //评论TopicId

    /**
     * Has no annotation and is never set by praseFromJson; only setBusinessLineCode changes it.
     */
    private int businessLineCode;

    /**
     * Gson still maps this flag under its field name because it is not transient. praseFromJson
     * leaves it alone, so a value set through setHasShowMore survives a later praseFromJson call.
     */
    private boolean hasShowMore;                    //展示全文

    @SerializedName(value = "AdditionVideos", alternate = {"additionVideos"})
    private List<CommentVideoData> AdditionVideos; //追评视频

    @SerializedName(value = "Videos", alternate = {"videos"})
    private List<CommentVideoData> Videos;         //晒单视频

    @SerializedName(value = "IsPlus", alternate = {"isPlus"})
    private boolean plus; //是否是plus会员

    @SerializedName(value = "IsMyComment", alternate = {"isMyComment"})
    private boolean myComment; //是否是自己评论

    /**
     * Only Gson or setProductInfos fill this; praseFromJson does not read it.
     */
    @SerializedName(value = "ProductInfos", alternate = {"productInfos"})
    private List<CommentProductInfo> productInfos; //商品信息s

    private String appUrl;
    /**
     * The label data is kept as one raw string here, while the selected labels are a list.
     * praseFromJson reads them under the lower camel keys "allLabelListString" and
     * "selectLabelList".
     */
    private String allLabelListString; //评价标签s
    private List<String> selectLabelList;//选择的标签s

    @SerializedName(value = "CommentTimeNew", alternate = {"commentTimeNew"})
    private String commentTimeNew;

    /**
     * Only the lower camel key "orderCompleteTime" is mapped. praseFromJson does not set this
     * field.
     */
    @SerializedName("orderCompleteTime")
    private String orderCompleteTime;                  //订单完成日期

    @SerializedName(value = "CommentStarNum", alternate = {"commentStarNum"})
    private double commentStarNum;   //总星级

    public List<CommentVideoData> getAdditionVideoes() {
        return AdditionVideos;
    }

    public String getAllLabelListString() {
        return allLabelListString;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public int getBusinessLineCode() {
        return businessLineCode;
    }

    public String getCarTypeDes() {
        return carTypeDes;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentContent1() {
        return commentContent1;
    }

    public int getCommentId() {
        return CommentId;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object and in
     * its toString output.
     */
    public ArrayList<String> getCommentImages() {
        return commentImages;
    }

    public ArrayList<String> getCommentImages1() {
        return commentImages1;
    }

    public String getCommentR1() {
        return commentR1;
    }

    public double getCommentRate() {
        return commentRate;
    }

    public double getCommentStarNum() {
        return commentStarNum;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getCommentTimeNew() {
        return commentTimeNew;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getInstallShop() {
        return installShop;
    }

    public String getMembershipCode() {
        return membershipCode;
    }

    public String getOfficialReplyContent() {
        return officialReplyContent;
    }

    public String getOrderCompleteTime() {
        return orderCompleteTime;
    }

    public String getOrderDatetime() {
        return OrderDatetime;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public List<CommentProductInfo> getProductInfos() {
        return productInfos;
    }

    public int getReplyCount() {
        return ReplyCount;
    }

    public String getReviewTime() {
        return reviewTime;
    }

    public String getScore() {
        return score;
    }

    public List<String> getSelectLabelList() {
        return selectLabelList;
    }

    /**
     * Returns the live list, which may be the initial empty list, one set later, or null if null
     * was set.
     */
    public ArrayList<String> getTags() {
        return tags;
    }

    public int getTopicId() {
        return TopicId;
    }

    public String getUserGrade() {
        return userGrade;
    }

    public String getUserGradeClass() {
        return userGradeClass;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserReviewTime() {
        return userReviewTime;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public List<CommentVideoData> getVideos() {
        return Videos;
    }

    public int getVoteCount() {
        return VoteCount;
    }

    public boolean isHasShowMore() {
        return hasShowMore;
    }

    public boolean isMyComment() {
        return myComment;
    }

    public boolean isPlus() {
        return plus;
    }

    public boolean isVoted() {
        return Voted;
    }

    /**
     * Overwrites fields one key at a time, using the capitalized key for each except
     * selectLabelList, allLabelListString and reviewTime, which it reads under those lower camel
     * names. Every field it touches takes whatever the helper returns, replacing any earlier
     * value. It leaves membershipCode, businessLineCode, hasShowMore, myComment, productInfos,
     * appUrl, commentTimeNew, orderCompleteTime and commentStarNum as they were.
     */
    @Override
    public void praseFromJson(JsonHelper jsonHelper) {
        setSelectLabelList(jsonHelper.getStringArray("selectLabelList"));
        setAllLabelListString(jsonHelper.getString("allLabelListString"));
        // The key "OfficialReply" feeds the field officialReplyContent, whose name differs from
        // the key.
        setOfficialReplyContent(jsonHelper.getString("OfficialReply"));
        setCommentContent(jsonHelper.getString("CommentContent"));
        setUserLevel(jsonHelper.getString("UserLevel"));
        setUserName(jsonHelper.getString("UserName"));
        setCommentR1(jsonHelper.getString("CommentR1"));
        setCommentRate(jsonHelper.getDouble("CommentRate"));
        setCommentTime(jsonHelper.getString("CommentTime"));
        setInstallShop(jsonHelper.getString("InstallShop"));
        setCommentImages(jsonHelper.getStringArray("CommentImages"));
        setUserGradeClass(jsonHelper.getString("UserGradeClass"));
        setUserGrade(jsonHelper.getString("UserGrade"));
        setScore(jsonHelper.getString("Score"));
        setCarTypeDes(jsonHelper.getString("CarTypeDes"));
        setHeadImage(jsonHelper.getString("HeadImage"));
        setOrderDatetime(jsonHelper.getString("OrderDatetime"));
        setCreateTime(jsonHelper.getString("CreateTime"));
        // Replaces the initial empty tags list with the helper's result for "Tags".
        setTags(jsonHelper.getStringArray("Tags"));
        setUserReviewTime(jsonHelper.getString("UserReviewTime"));
        setReviewTime(jsonHelper.getString("reviewTime"));
        setCommentContent1(jsonHelper.getString("CommentContent1"));
        setOrderTime(jsonHelper.getString("OrderTime"));
        setCommentImages1(jsonHelper.getStringArray("CommentImages1"));
        setVehicleId(jsonHelper.getString("VehicleId"));
        setVoted(jsonHelper.getBoolean("Voted"));
        setReplyCount(jsonHelper.getInt("ReplyCount"));
        setVoteCount(jsonHelper.getInt("VoteCount"));
        setTopicId(jsonHelper.getInt("TopicId"));
        setCommentId(jsonHelper.getInt("CommentId"));
        setPlus(jsonHelper.getBoolean("IsPlus"));
        // Both video lists are read through getItemListField, with a new CommentVideoData passed
        // alongside each key. Each call replaces the whole list rather than appending to it.
        setVideos(jsonHelper.getItemListField("Videos", new CommentVideoData()));
        setAdditionVideoes(jsonHelper.getItemListField("AdditionVideos", new CommentVideoData()));
    }

    public void setAdditionVideoes(List<CommentVideoData> additionVideoes) {
        this.AdditionVideos = additionVideoes;
    }

    public void setAllLabelListString(String allLabelListString) {
        this.allLabelListString = allLabelListString;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setBusinessLineCode(int businessLineCode) {
        this.businessLineCode = businessLineCode;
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
        CommentId = commentId;
    }

    public void setCommentImages(ArrayList<String> commentImages) {
        this.commentImages = commentImages;
    }

    public void setCommentImages1(ArrayList<String> commentImages1) {
        this.commentImages1 = commentImages1;
    }

    public void setCommentR1(String commentR1) {
        this.commentR1 = commentR1;
    }

    public void setCommentRate(double commentRate) {
        this.commentRate = commentRate;
    }

    public void setCommentStarNum(double commentStarNum) {
        this.commentStarNum = commentStarNum;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public void setCommentTimeNew(String commentTimeNew) {
        this.commentTimeNew = commentTimeNew;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setHasShowMore(boolean hasShowMore) {
        this.hasShowMore = hasShowMore;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setInstallShop(String installShop) {
        this.installShop = installShop;
    }

    public void setMembershipCode(String membershipCode) {
        this.membershipCode = membershipCode;
    }

    public void setMyComment(boolean myComment) {
        this.myComment = myComment;
    }

    public void setOfficialReplyContent(String officialReplyContent) {
        this.officialReplyContent = officialReplyContent;
    }

    public void setOrderCompleteTime(String orderCompleteTime) {
        this.orderCompleteTime = orderCompleteTime;
    }

    public void setOrderDatetime(String orderDatetime) {
        OrderDatetime = orderDatetime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setPlus(boolean plus) {
        this.plus = plus;
    }

    public void setProductInfos(List<CommentProductInfo> productInfos) {
        this.productInfos = productInfos;
    }

    public void setReplyCount(int replyCount) {
        ReplyCount = replyCount;
    }

    public void setReviewTime(String reviewTime) {
        this.reviewTime = reviewTime;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSelectLabelList(List<String> selectLabelList) {
        this.selectLabelList = selectLabelList;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public void setTopicId(int topicId) {
        TopicId = topicId;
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

    public void setVideos(List<CommentVideoData> videos) {
        this.Videos = videos;
    }

    public void setVoteCount(int voteCount) {
        VoteCount = voteCount;
    }

    public void setVoted(boolean voted) {
        Voted = voted;
    }

    /**
     * Builds a new Gson on every call and serializes every non-transient field under its primary
     * key name. Default Gson omits fields that are null.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * Returns a new, empty ProductComments on each call. No field of this instance is copied into
     * it.
     */
    @Override
    public ProductComments newObject() {
        return new ProductComments();
    }
}
