/*
 * Holds one shop comment as a ListItem. praseFromJson copies seven string keys into the matching
 * fields through the setters. newObject returns a fresh, empty instance that can then be filled
 * the same way, and toString prints all seven fields for logging.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

public class ReturnComment implements ListItem {

    private String CommentContent;

    private String ShopName;

    private String ShopImage;

    private String CommentOrderId;

    private String CommentId;

    private String ParentCommentId;

    private String ShopId;

    public String getCommentContent() {
        return CommentContent;
    }

    public String getCommentId() {
        return CommentId;
    }

    public String getCommentOrderId() {
        return CommentOrderId;
    }

    public String getParentCommentId() {
        return ParentCommentId;
    }

    public String getShopId() {
        return ShopId;
    }

    public String getShopImage() {
        return ShopImage;
    }

    public String getShopName() {
        return ShopName;
    }

    @Override
    public void praseFromJson(JsonWrapper jsonWrapper) {
        // Each key is the exact PascalCase name of its field. Every setter stores whatever
        // JsonWrapper.getString returns, unchanged.
        setCommentContent(jsonWrapper.getString("CommentContent"));
        setShopName(jsonWrapper.getString("ShopName"));
        setShopImage(jsonWrapper.getString("ShopImage"));
        setCommentId(jsonWrapper.getString("CommentId"));
        setCommentOrderId(jsonWrapper.getString("CommentOrderId"));
        setParentCommentId(jsonWrapper.getString("ParentCommentId"));
        setShopId(jsonWrapper.getString("ShopId"));
    }

    public void setCommentContent(String commentContent) {
        CommentContent = commentContent;
    }

    public void setCommentId(String commentId) {
        CommentId = commentId;
    }

    public void setCommentOrderId(String commentOrderId) {
        CommentOrderId = commentOrderId;
    }

    public void setParentCommentId(String parentCommentId) {
        ParentCommentId = parentCommentId;
    }

    public void setShopId(String shopId) {
        ShopId = shopId;
    }

    public void setShopImage(String shopImage) {
        ShopImage = shopImage;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    @Override
    public String toString() {
        // Lists the fields in declaration order, each value quoted. A null field prints as null.
        return "ReturnComment{" +
                "CommentContent='" + CommentContent + '\'' +
                ", ShopName='" + ShopName + '\'' +
                ", ShopImage='" + ShopImage + '\'' +
                ", CommentOrderId='" + CommentOrderId + '\'' +
                ", CommentId='" + CommentId + '\'' +
                ", ParentCommentId='" + ParentCommentId + '\'' +
                ", ShopId='" + ShopId + '\'' +
                '}';
    }

    @Override
    public ReturnComment newObject() {
        // Returns a new, blank instance and copies no state from this one.
        return new ReturnComment();
    }

}
