/*
 * Holds one review as read from JSON. It carries ids, the author's name, head image and level, up
 * to three text parts and two lists of image strings. It also carries a rating, two times, a
 * parent comment, a product name, a flag for the current user's own review and a nested list of
 * TuHuReceives entries. praseFromJson fills all of them in one pass, and several fields take keys
 * with different names, so the field name is not a reliable guide to the JSON key. Scalar values
 * stay strings, the image lists come from reader.getStringList, and the nested list is built by
 * the static JsonHelper.parseList.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;
import cn.DorteMex.domain.store.TuHuReceives;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论实体类
 */
public class MDcommentBean implements ListItem {

    private String CommentId;
    /**
     * Read with getBoolean. It is exposed through isMyComment for reading and setIsMyComment for
     * writing, so tools that pair accessors by bean name see two different property names.
     */
    private boolean IsMyComment;
    private String UserId;
    private String UserName;
    private String HeadImage;
    private String CommentContent;
    /**
     * CommentContent1 and CommentContent2 are read from keys of the same names and kept apart from
     * CommentContent; nothing here joins the three.
     */
    private String CommentContent1;
    private String CommentContent2;
    private ArrayList<String> CommentImages;// 评论图片
    /**
     * Filled from CommentImages1, separately from CommentImages. Both getters return the stored
     * list itself, so edits a caller makes to it change this object.
     */
    private ArrayList<String> CommentImages1;// 评论图片
    /**
     * Filled from the key CommentR1, not CommentRate, and kept as a string.
     */
    private String CommentRate;
    /**
     * Filled from the key UserLevel.
     */
    private String UserGrade;
    /**
     * Filled from the key CommentTime. UserReviewTime is a second, separate time read from its own
     * key.
     */
    private String UpdateTime;
    private String UserReviewTime;
    private String ParentComment;

    private String ProductName;// 产品名称

    public boolean isMyComment() {
        return IsMyComment;
    }

    public void setIsMyComment(boolean isMyComment) {
        IsMyComment = isMyComment;
    }

    /**
     * The field's name is the same as its type's name; JsonHelper.parseList fills it from
     * "TuHuReceives", using a blank TuHuReceives as the prototype.
     */
    private List<TuHuReceives> TuHuReceives;

    public List<TuHuReceives> getTuHuReceives() {
        return TuHuReceives;
    }

    public void setTuHuReceives(List<TuHuReceives> tuHuReceives) {
        TuHuReceives = tuHuReceives;
    }

    public ArrayList<String> getCommentImages() {
        return CommentImages;
    }

    public void setCommentImages(ArrayList<String> commentImages) {
        CommentImages = commentImages;
    }

    public ArrayList<String> getCommentImages1() {
        return CommentImages1;
    }

    public void setCommentImages1(ArrayList<String> commentImages1) {
        CommentImages1 = commentImages1;
    }

    public String getUserReviewTime() {
        return UserReviewTime;
    }

    public void setUserReviewTime(String userReviewTime) {
        UserReviewTime = userReviewTime;
    }

    public String getCommentContent1() {
        return CommentContent1;
    }

    public void setCommentContent1(String commentContent1) {
        CommentContent1 = commentContent1;
    }

    public String getCommentContent2() {
        return CommentContent2;
    }

    public void setCommentContent2(String commentContent2) {
        CommentContent2 = commentContent2;
    }

    public String getUserGrade() {
        return UserGrade;
    }

    public void setUserGrade(String userGrade) {
        UserGrade = userGrade;
    }

    public String getCommentId() {
        return CommentId;
    }

    public void setCommentId(String commentId) {
        CommentId = commentId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getHeadImage() {
        return HeadImage;
    }

    public void setHeadImage(String headImage) {
        HeadImage = headImage;
    }

    public String getCommentContent() {
        return CommentContent;
    }

    public void setCommentContent(String commentContent) {
        CommentContent = commentContent;
    }

    public String getCommentRate() {
        return CommentRate;
    }

    public void setCommentRate(String commentRate) {
        CommentRate = commentRate;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public String getParentComment() {
        return ParentComment;
    }

    public void setParentComment(String parentComment) {
        ParentComment = parentComment;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    @Override
    public MDcommentBean newObject() {
        return new MDcommentBean();
    }

    @Override
    public void praseFromJson(JsonHelper reader) {

        setCommentId(reader.getString("CommentId")); // 评论数据实体全局唯一guid
        setUserId(reader.getString("UserId"));
        setUserName(reader.getString("UserName"));// 用户名称
        setHeadImage(reader.getString("HeadImage"));// 用户名头像地址
        setCommentContent(reader.getString("CommentContent"));
        setCommentRate(reader.getString("CommentR1"));// 评论星级1
        setUpdateTime(reader.getString("CommentTime"));
        setParentComment(reader.getString("ParentComment"));
        setProductName(reader.getString("ProductName"));
        setUserGrade(reader.getString("UserLevel"));// 会员等级 
        setUserReviewTime(reader.getString("UserReviewTime"));// 评论发表时间
        setCommentContent1(reader.getString("CommentContent1"));
        setCommentContent2(reader.getString("CommentContent2"));
        setIsMyComment(reader.getBoolean("IsMyComment"));// 是否我的评论
        setCommentImages(reader.getStringList("CommentImages"));// 评论图片
        setCommentImages1(reader.getStringList("CommentImages1"));// 评论图片
        // Object arrays go through getJsonArray and the static parseList, while the string arrays
        // above use reader.getStringList.
        setTuHuReceives(JsonHelper.parseList(reader.getJsonArray("TuHuReceives"), new TuHuReceives()));
    }
}
