/*
 * Holds a single comment entry: the commenting user name, a creation time, the content text, an
 * extra-attribute string and five rating values CommentR1 to CommentR5, all kept as strings. Like
 * the other ListItem types here, it is built by calling newObject for a blank instance and then
 * praseFromJson to copy each field from a JSON object by key. No toString override exists, so
 * printing an instance shows the default Object form rather than its fields.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class TireComment implements ListItem
{
    public String getCommentUserName() {
        return CommentUserName;
    }
    
    public void setCommentUserName(String value) {
        CommentUserName = value;
    }
    
    /**
     * Every field in this class is a String, including the time and the ratings, so no parsing or
     * range check happens when values are assigned.
     */
    private String CommentUserName;
    public String getCreateTime() {
        return CreateTime;
    }
    
    public void setCreateTime(String value) {
        CreateTime = value;
    }
    
    private String CreateTime;
    public String getCommentContent() {
        return CommentContent;
    }
    
    public void setCommentContent(String value) {
        CommentContent = value;
    }
    
    private String CommentContent;
    public String getCommentExtAttr() {
        return CommentExtAttr;
    }
    
    public void setCommentExtAttr(String value) {
        CommentExtAttr = value;
    }
    
    private String CommentExtAttr;
    public String getCommentR1() {
        return CommentR1;
    }
    
    public void setCommentR1(String value) {
        CommentR1 = value;
    }
    
    private String CommentR1;
    public String getCommentR2() {
        return CommentR2;
    }
    
    public void setCommentR2(String value) {
        CommentR2 = value;
    }
    
    private String CommentR2;
    public String getCommentR3() {
        return CommentR3;
    }
    
    public void setCommentR3(String value) {
        CommentR3 = value;
    }
    
    private String CommentR3;
    public String getCommentR4() {
        return CommentR4;
    }
    
    public void setCommentR4(String value) {
        CommentR4 = value;
    }
    
    private String CommentR4;
    public String getCommentR5() {
        return CommentR5;
    }
    
    public void setCommentR5(String value) {
        CommentR5 = value;
    }
    
    private String CommentR5;
    
    @Override
    public TireComment newObject()
    {
        // Produces an empty instance with all fields null, independent of this object's state.
        return new TireComment();
    }
    
    @Override
    public void praseFromJson(JsonHelper json)
    {
        // Keys are matched by exact spelling; the five ratings run to CommentR5, one more than the
        // four rating fields in Statisticses.
        this.setCommentContent(json.getString("CommentContent"));
        this.setCommentExtAttr(json.getString("CommentExtAttr"));
        this.setCommentUserName(json.getString("CommentUserName"));
        this.setCreateTime(json.getString("CreateTime"));
        this.setCommentR1(json.getString("CommentR1"));
        this.setCommentR2(json.getString("CommentR2"));
        this.setCommentR3(json.getString("CommentR3"));
        this.setCommentR4(json.getString("CommentR4"));
        this.setCommentR5(json.getString("CommentR5"));
    }
}
