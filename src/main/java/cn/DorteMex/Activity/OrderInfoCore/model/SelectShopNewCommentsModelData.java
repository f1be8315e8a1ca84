/*
 * Gson binds response keys to these fields through @SerializedName, so JSON keys and Java names
 * can differ. The class adds only plain getters and setters on top of BaseBean.
 */
package cn.DorteMex.Activity.OrderInfoCore.model;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SelectShopNewCommentsModelData extends BaseBean {
    /**
     * The JSON key Order lands in the field named model, exposed as getModel. Renaming the key
     * string breaks the binding; renaming the field does not.
     */
    @SerializedName("Order")
    private SelectOrderCommentsModel model;
    @SerializedName("NeedJudge")
    private boolean needJudge;
    /**
     * The two lists are package-private rather than private, so classes in this package can read
     * them without the getters. An absent key leaves them null.
     */
    @SerializedName("CommentLabelList")
    List<OrderCommentsStartListData> commentLabelList;
    @SerializedName("ShopEmployee")
    private ShopEmployee shopEmployee;
    @SerializedName("CommentActivity")
    List<CommentActivity> activityList;

    public List<CommentActivity> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<CommentActivity> activityList) {
        this.activityList = activityList;
    }

    public List<OrderCommentsStartListData> getCommentLabelList() {
        return commentLabelList;
    }

    public void setCommentLabelList(List<OrderCommentsStartListData> commentLabelList) {
        this.commentLabelList = commentLabelList;
    }

    public SelectOrderCommentsModel getModel() {
        return model;
    }

    public void setModel(SelectOrderCommentsModel model) {
        this.model = model;
    }

    public ShopEmployee getShopEmployee() {
        return shopEmployee;
    }

    public void setShopEmployee(ShopEmployee shopEmployee) {
        this.shopEmployee = shopEmployee;
    }

    public boolean isNeedJudge() {
        return needJudge;
    }

    public void setNeedJudge(boolean needJudge) {
        this.needJudge = needJudge;
    }
}
