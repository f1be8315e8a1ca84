/*
 * Holds one product comment as strings: the commenter's name, creation time, text, an extra
 * attribute and five further values, CommentR1 to CommentR5. praseFromJson copies each value from
 * the JSON key of the same name, and newObject gives the empty instance it fills. toString prints
 * all nine fields for logging.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class ProduteComment implements ListItem {
    private String CommentUserName;
    /**
     * CreateTime is kept as the raw string from JSON; no date parsing is done here.
     */
    private String CreateTime;
    private String CommentContent;
    private String CommentExtAttr;
    private String CommentR1;
    private String CommentR2;
    private String CommentR3;
    private String CommentR4;
    /**
     * The five CommentR fields are handled in the same way, each with its own key, getter and
     * setter.
     */
    private String CommentR5;

    public String getCommentUserName() {
        return CommentUserName;
    }

    public void setCommentUserName(String commentUserName) {
        CommentUserName = commentUserName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getCommentContent() {
        return CommentContent;
    }

    public void setCommentContent(String commentContent) {
        CommentContent = commentContent;
    }

    public String getCommentExtAttr() {
        return CommentExtAttr;
    }

    public void setCommentExtAttr(String commentExtAttr) {
        CommentExtAttr = commentExtAttr;
    }

    public String getCommentR1() {
        return CommentR1;
    }

    public void setCommentR1(String commentR1) {
        CommentR1 = commentR1;
    }

    public String getCommentR2() {
        return CommentR2;
    }

    public void setCommentR2(String commentR2) {
        CommentR2 = commentR2;
    }

    public String getCommentR3() {
        return CommentR3;
    }

    public void setCommentR3(String commentR3) {
        CommentR3 = commentR3;
    }

    public String getCommentR4() {
        return CommentR4;
    }

    public void setCommentR4(String commentR4) {
        CommentR4 = commentR4;
    }

    public String getCommentR5() {
        return CommentR5;
    }

    public void setCommentR5(String commentR5) {
        CommentR5 = commentR5;
    }

    @Override
    public String toString() {
        return "ProduteComment [CommentUserName=" + CommentUserName
                + ", CreateTime=" + CreateTime
                + ", CommentContent=" + CommentContent + ", CommentExtAttr="
                + CommentExtAttr + ", CommentR1=" + CommentR1 + ", CommentR2="
                + CommentR2 + ", CommentR3=" + CommentR3 + ", CommentR4="
                + CommentR4 + ", CommentR5=" + CommentR5 + "]";
    }

    /**
     * The empty constructor leaves all nine fields null until they are set.
     */
    public ProduteComment() {

    }

    @Override
    public ProduteComment newObject() {

        return new ProduteComment();
    }

    @Override
    public void praseFromJson(cn.dortemex.baseutility.util.JsonHelper reader) {
        // The key strings are written out separately from the field names, so renaming a field
        // does not change its key, and these strings must keep matching the incoming JSON.
        setCommentUserName(reader.getString("CommentUserName"));
        setCreateTime(reader.getString("CreateTime"));
        setCommentContent(reader.getString("CommentContent"));
        setCommentExtAttr(reader.getString("CommentExtAttr"));
        // CommentR1 to CommentR5 are read one by one, using the keys CommentR1 to CommentR5.
        setCommentR1(reader.getString("CommentR1"));
        setCommentR2(reader.getString("CommentR2"));
        setCommentR3(reader.getString("CommentR3"));
        setCommentR4(reader.getString("CommentR4"));
        setCommentR5(reader.getString("CommentR5"));
    }
}
