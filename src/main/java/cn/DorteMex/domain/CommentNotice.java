/*
 * Describes one notification about a comment. It holds the reply text and the user's own comment,
 * the replying user's name, head image and grade, a time and a title. It also holds integer fields
 * for type, read state, id, article type, parent id and top id. praseFromJson reads eight string
 * keys and six integer keys, and the getters and setters only expose the fields. parentId and
 * topId come from the keys ParentId and TopId, which differ from the field names only in the case
 * of the first letter.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * 评论通知类
 */
public class CommentNotice implements ListItem {

    private String MyCommentContent;
    private String UserHead;
    private String CommentContent;
    private String UserName;
    /**
     * Declared as Object, but praseFromJson stores the result of reader.getString. After parsing
     * it therefore holds a String reference, possibly null, and callers of getUserGrade cast
     * accordingly.
     */
    private Object UserGrade;
    private String CommentTime;
    private String PKID;
    private int Type;
    /**
     * Stored as an int read with getInt rather than a boolean, so callers compare it as a number.
     */
    private int IsRead;
    private int Id;
    private int ArticleType;
    private int parentId;
    private int topId;
    private String Title;// 标题

    public String getPKID() {
        return PKID;
    }

    public void setPKID(String pKID) {
        this.PKID = pKID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    @Override
    public CommentNotice newObject() {
        return new CommentNotice();
    }

    @Override
    public void praseFromJson(JsonHelper reader) {
        setMyCommentContent(reader.getString("MyCommentContent"));
        setUserHead(reader.getString("UserHead"));
        setCommentContent(reader.getString("CommentContent"));
        setUserName(reader.getString("UserName"));
        setUserGrade(reader.getString("UserGrade"));
        setCommentTime(reader.getString("CommentTime"));
        setPKID(reader.getString("PKID"));
        setTitle(reader.getString("Title"));
        setType(reader.getInt("Type"));
        setId(reader.getInt("Id"));
        setIsRead(reader.getInt("IsRead"));
        setArticleType(reader.getInt("ArticleType"));
        setParentId(reader.getInt("ParentId"));
        setTopId(reader.getInt("TopId"));
    }

    public void setMyCommentContent(String myCommentContent) {
        this.MyCommentContent = myCommentContent;
    }

    public void setUserHead(String userHead) {
        this.UserHead = userHead;
    }

    public void setCommentContent(String commentContent) {
        this.CommentContent = commentContent;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
    }

    public void setUserGrade(Object userGrade) {
        this.UserGrade = userGrade;
    }

    public void setCommentTime(String commentTime) {
        this.CommentTime = commentTime;
    }

    public String getMyCommentContent() {
        return MyCommentContent;
    }

    public String getUserHead() {
        return UserHead;
    }

    public String getCommentContent() {
        return CommentContent;
    }

    public String getUserName() {
        return UserName;
    }

    public Object getUserGrade() {
        return UserGrade;
    }

    public String getCommentTime() {
        return CommentTime;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getIsRead() {
        return IsRead;
    }

    public void setIsRead(int isRead) {
        IsRead = isRead;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getArticleType() {
        return ArticleType;
    }

    public void setArticleType(int articleType) {
        ArticleType = articleType;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getTopId() {
        return topId;
    }

    public void setTopId(int topId) {
        this.topId = topId;
    }
}
