package cn.DorteMex.Activity.category.bean;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * A product of a car-goods category list (SkuProducts): product and variant id, image, name, price,
 * how many were sold and how many comments it has.
 */
public class CarItemGoods implements ListItem {

    private String productId;
    private String variantId;
    private String imageUrl;
    private String name;
    private String price;
    private int buyNum;
    private int commentNum;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getVariantId() {
        return variantId;
    }

    public void setVariantId(String variantId) {
        this.variantId = variantId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    @Override
    public CarItemGoods newObject() {
        return new CarItemGoods();
    }

    @Override
    public void praseFromJson(JsonHelper json) {
        // Field names follow the server's Product JSON: Image, DisplayName, Price,
        // OrderQuantity (buy count) and CommentTimes (comment count).
        setProductId(json.getString("ProductID"));
        setVariantId(json.getString("VariantID"));
        setImageUrl(json.getString("Image"));
        setName(json.getString("DisplayName"));
        setPrice(json.getString("Price"));
        setBuyNum(json.getInt("OrderQuantity"));
        setCommentNum(json.getInt("CommentTimes"));
    }
}
