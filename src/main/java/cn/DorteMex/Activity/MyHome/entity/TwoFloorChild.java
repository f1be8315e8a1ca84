/*
 * Holds one product parsed from JSON with product and variant ids, display name, a numeric price,
 * product image and activity id. praseFromJson fills each field through its setter, and newObject
 * returns a blank instance for the ListItem contract.
 */
package cn.DorteMex.Activity.MyHome.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class TwoFloorChild implements ListItem {

    private String ProductID;
    private String VariantID;
    private String DisplayName;
    /**
     * Price is the only double in the class and is read with getDouble, while the ids stay
     * Strings, so no numeric handling of the ids happens here.
     */
    private double Price;
    private String ProductImage;
    private String ActivityId;

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String ProductID) {
        this.ProductID = ProductID;
    }

    public String getVariantID() {
        return VariantID;
    }

    public void setVariantID(String VariantID) {
        this.VariantID = VariantID;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String DisplayName) {
        this.DisplayName = DisplayName;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }

    public String getProductImage() {
        return ProductImage;
    }

    public void setProductImage(String ProductImage) {
        this.ProductImage = ProductImage;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String ActivityId) {
        this.ActivityId = ActivityId;
    }

    /**
     * Returns a new instance instead of this one, so all of its fields start at null or 0.0 until
     * praseFromJson runs on it.
     */
    @Override
    public TwoFloorChild newObject() {
        return new TwoFloorChild();
    }

    @Override
    public void praseFromJson(JsonHelper parser) {
        setProductID(parser.getString("ProductID"));
        setVariantID(parser.getString("VariantID"));
        setDisplayName(parser.getString("DisplayName"));
        setPrice(parser.getDouble("Price"));
        setProductImage(parser.getString("ProductImage"));
        setActivityId(parser.getString("ActivityId"));
    }
}
