/*
 * Describes one product variant as a ListItem bean: its ids, image, name, price text, comment
 * count and order quantity. praseFromJson fills all seven fields from the JSON keys of the same
 * names, and newObject returns a new empty instance.
 */
package cn.DorteMex.Activity.MyPersonCenter.Entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class SkuProducts implements ListItem {

    private String ProductID;
    private String VariantID;
    private String Image;
    private String DisplayName;
    private String Price;
    /**
     * Both counters are primitive ints, so they are 0 on a new object and can never be null.
     */
    private int CommentTimes;
    private int OrderQuantity;


    public int getOrderQuantity() {
        return OrderQuantity;
    }

    public void setOrderQuantity(int orderQuantity) {
        OrderQuantity = orderQuantity;
    }

    public int getCommentTimes() {
        return CommentTimes;
    }

    public void setCommentTimes(int commentTimes) {
        this.CommentTimes = commentTimes;
    }

    /**
     * The return type is narrowed to SkuProducts, so callers need no cast.
     */
    @Override
    public SkuProducts newObject() {
        return new SkuProducts();
    }

    /**
     * The string fields are read with getString and the two counters with getInt. Price stays
     * text, and CommentTimes and OrderQuantity are stored as the parser returns them.
     */
    @Override
    public void praseFromJson(JsonHelper jsonParser) {
        setProductID(jsonParser.getString("ProductID"));
        setVariantID(jsonParser.getString("VariantID"));
        setDisplayName(jsonParser.getString("DisplayName"));
        setPrice(jsonParser.getString("Price"));
        setImage(jsonParser.getString("Image"));
        setCommentTimes(jsonParser.getInt("CommentTimes"));
        setOrderQuantity(jsonParser.getInt("OrderQuantity"));
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getVariantID() {
        return VariantID;
    }

    public void setVariantID(String variantID) {
        VariantID = variantID;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }
}
