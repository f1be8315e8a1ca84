/*
 * Holds one review read from JSON: the author name, the content, the time, the grade, an extra
 * attribute string and a shop image string. praseFromJson copies each value into its field through
 * the setter. Every value stays a string, Grade and CreateTime included.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class Comment implements ListItem {

    private String CommentExtAttr;
    private String Name;// 评论人用户名称
    private String CommentR7;// 评论内容
    private String CreateTime;// 评论时间
    private String Grade;// 评论等级
    private String ShopImg;// 门店图片地址

    public String getCommentExtAttr() {
        return CommentExtAttr;
    }

    public void setCommentExtAttr(String commentExtAttr) {
        CommentExtAttr = commentExtAttr;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getCommentR7() {
        return CommentR7;
    }

    public void setCommentR7(String commentR7) {
        CommentR7 = commentR7;
    }

    public String getGrade() {
        return Grade;
    }

    public void setGrade(String grade) {
        Grade = grade;
    }

    public String getShopImg() {
        return ShopImg;
    }

    public void setShopImg(String shopImg) {
        ShopImg = shopImg;
    }

    @Override
    public Comment newObject() {
        return new Comment();
    }

    @Override
    public void praseFromJson(JsonHelper reader) {
        setCommentR7(reader.getString("CommentR7"));// 详细评论内容
        setCreateTime(reader.getString("CreateTime"));// 时间
        setGrade(reader.getString("Grade"));// 评级
        setName(reader.getString("Name"));// 用户名称
        setCommentExtAttr(reader.getString("CommentExtAttr"));
        setShopImg(reader.getString(""));
    }
}
