/*
 * Holds one ordered product variant for list display, filled by praseFromJson from a JsonListUtils
 * reader rather than by Gson annotations. The two count fields are ints, and the price stays a
 * string exactly as read.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonListUtils;

public class SkuProducts implements ListItem {

    /**
     * 规格
     */
    private String VariantID;
    /**
     * 商品编号
     */
    private String ProductID;
    /**
     * 商品名称
     */
    private String DisplayName;
    /**
     * 商品图片
     */
    private String Image;
    /**
     * 商品数量
     */
    private int OrderQuantity;
    /**
     * 商品评论次数
     */
    private int CommentTimes;
    /**
     * 商品价格
     */
    private String Price;

    public int getCommentTimes() {
        return CommentTimes;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public String getImage() {
        return Image;
    }

    public int getOrderQuantity() {
        return OrderQuantity;
    }

    public String getPrice() {
        return Price;
    }

    public String getProductID() {
        return ProductID;
    }

    public String getVariantID() {
        return VariantID;
    }

    @Override
    public void praseFromJson(JsonListUtils j) {
        setProductID(j.optString("ProductID"));
        setVariantID(j.optString("VariantID"));
        setDisplayName(j.optString("DisplayName"));
        setPrice(j.optString("Price"));
        setImage(j.optString("Image"));
        setCommentTimes(j.optInt("CommentTimes"));
        setOrderQuantity(j.optInt("OrderQuantity"));
    }

    public void setCommentTimes(int CommentTimes) {
        this.CommentTimes = CommentTimes;
    }

    public void setDisplayName(String DisplayName) {
        this.DisplayName = DisplayName;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public void setOrderQuantity(int OrderQuantity) {
        this.OrderQuantity = OrderQuantity;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public void setProductID(String ProductID) {
        this.ProductID = ProductID;
    }

    public void setVariantID(String VariantID) {
        this.VariantID = VariantID;
    }

    @Override
    public SkuProducts newObject() {
        return new SkuProducts();
    }

}
