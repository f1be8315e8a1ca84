package cn.DorteMex.domain;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * 消息中心里我的评论：评论内容、所属文章与点赞数、已读状态
 */
public class MyComment implements Serializable {

    @SerializedName("PKID")
    private int PKID;
    @SerializedName("ParentID")
    private int parentID;
    @SerializedName("AnswerId")
    private String answerId;
    @SerializedName("Type")
    private int type;
    @SerializedName("ArticleType")
    private int articleType;
    @SerializedName("Title")
    private String title;
    @SerializedName("CommentContent")
    private String commentContent;
    @SerializedName("VoteCount")
    private int voteCount;
    @SerializedName("IsRead")
    private int isRead;
    @SerializedName("Item")
    private List<String> item;

    public int getPKID() {
        return PKID;
    }

    public void setPKID(int PKID) {
        this.PKID = PKID;
    }

    public int getParentID() {
        return parentID;
    }

    public void setParentID(int parentID) {
        this.parentID = parentID;
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public List<String> getItem() {
        return item;
    }

    public void setItem(List<String> item) {
        this.item = item;
    }
}
