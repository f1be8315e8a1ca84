/*
 * Holds an order's comment response as three parts: the order under "Order", the ShopEmployee, and
 * the "Comments" list of CommentShop. Gson binds each part through @SerializedName. The class
 * reuses the "Order" and "Comments" keys of the neighbouring data classes but maps "Order" to a
 * different model type. Absent keys leave the matching field null.
 */
package cn.DorteMex.Activity.OrderInfoCore.model;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//门店订单评价
public class SelectShopCommentsModelData extends BaseBean {

    /**
     * Here "Order" deserializes into SeleltShopCommentsModel, so the same server key produces a
     * different shape than in SelectOrderCommentsModelData. The JSON handed to Gson must fit this
     * type.
     */
    @SerializedName(value = "Order")
    private SeleltShopCommentsModel model;
    @SerializedName(value = "ShopEmployee")
    private ShopEmployee shopEmployee;
    @SerializedName(value = "Comments")
    private List<CommentShop> commentShopList;

    public List<CommentShop> getCommentShopList() {
        return commentShopList;
    }

    public void setCommentShopList(List<CommentShop> commentShopList) {
        this.commentShopList = commentShopList;
    }

    public SeleltShopCommentsModel getModel() {
        return model;
    }

    public void setModel(SeleltShopCommentsModel model) {
        this.model = model;
    }

    public ShopEmployee getShopEmployee() {
        return shopEmployee;
    }

    public void setShopEmployee(ShopEmployee shopEmployee) {
        this.shopEmployee = shopEmployee;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SelectShopCommentsModelData{");
        sb.append("model=").append(model);
        sb.append(", shopEmployee=").append(shopEmployee);
        sb.append(", commentShopList=").append(commentShopList);
        sb.append('}');
        return sb.toString();
    }
}
