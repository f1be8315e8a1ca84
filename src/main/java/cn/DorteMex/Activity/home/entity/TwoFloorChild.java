/*
 * Describes one product shown inside an AdvertiseFloor, and is filled from JSON when the floor
 * parses its "Products" array. It implements ListItem, so a parser can make new instances through
 * newObject and fill each one with praseFromJson.
 */
package cn.DorteMex.Activity.home.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class TwoFloorChild implements ListItem {

    private String ActivityId;
    private String DisplayName;
    /**
     * Price is a double from getDouble, while every other field is a String.
     */
    private double Price;
    private String ProductID;
    private String ProductImage;
    private String VariantID;

    @Override
    public TwoFloorChild newObject() {
        return new TwoFloorChild();
    }

    public String getActivityId() {
        return this.ActivityId;
    }
    public String getDisplayName() {
        return this.DisplayName;
    }
    public double getPrice() {
        return this.Price;
    }
    public String getProductID() {
        return this.ProductID;
    }
    public String getProductImage() {
        return this.ProductImage;
    }
    public String getVariantID() {
        return this.VariantID;
    }

    @Override
    public void praseFromJson(JsonHelper paramJsonHelper) {
        setProductID(paramJsonHelper.getString("ProductID"));
        setVariantID(paramJsonHelper.getString("VariantID"));
        setDisplayName(paramJsonHelper.getString("DisplayName"));
        setPrice(paramJsonHelper.getDouble("Price"));
        setProductImage(paramJsonHelper.getString("ProductImage"));
        setActivityId(paramJsonHelper.getString("ActivityId"));
    }

    public void setActivityId(String paramString) {
        this.ActivityId = paramString;
    }
    public void setDisplayName(String paramString) {
        this.DisplayName = paramString;
    }
    public void setPrice(double paramDouble) {
        this.Price = paramDouble;
    }
    public void setProductID(String paramString) {
        this.ProductID = paramString;
    }
    public void setProductImage(String paramString) {
        this.ProductImage = paramString;
    }
    public void setVariantID(String paramString) {
        this.VariantID = paramString;
    }
}
