/*
 * Holds the "Comments" array of a response as a list of CommentShop, which Gson binds through
 * @SerializedName. The field name can change, but the key must match, and an absent array leaves
 * the list null. toString prints only that list.
 */
package cn.DorteMex.Activity.OrderInfoCore.model;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SelectProductCommentsModelData extends BaseBean {

    @SerializedName(value = "Comments")
    private List<CommentShop> commentShopList;

    public List<CommentShop> getCommentShopList() {
        return commentShopList;
    }

    public void setCommentShopList(List<CommentShop> commentShopList) {
        this.commentShopList = commentShopList;
    }


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SelectProductCommentsModelData{");
        sb.append("commentShopList=").append(commentShopList);
        sb.append('}');
        return sb.toString();
    }
}
