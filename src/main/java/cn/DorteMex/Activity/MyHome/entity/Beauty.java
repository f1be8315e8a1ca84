/*
 * Describes one shop product: shop id, product id, price, name, image link and sales strategy
 * type. As a ListItem, newObject gives a blank instance and praseFromJson fills all six fields
 * from JSON keys of the same names.
 */
package cn.DorteMex.Activity.MyHome.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class Beauty implements ListItem {
    /**
     * The shop id is the only numeric field; the price stays a String so it keeps whatever format
     * the JSON sends.
     */
    private int ShopId;
    private String PID;
    private String Price;
    private String ProductName;
    private String ImageUrl;
    private String SalesStrategyType;

    public int getShopId() {
        return ShopId;
    }

    public void setShopId(int shopId) {
        ShopId = shopId;
    }

    public String getPID() {
        return PID;
    }

    public void setPID(String pID) {
        PID = pID;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getSalesStrategyType() {
        return SalesStrategyType;
    }

    public void setSalesStrategyType(String salesStrategyType) {
        SalesStrategyType = salesStrategyType;
    }

    @Override
    public Beauty newObject() {
        return new Beauty();
    }

    @Override
    public void praseFromJson(JsonHelper parser) {
        setShopId(parser.getInt("ShopId"));
        setPID(parser.getString("PID"));
        setPrice(parser.getString("Price"));
        setProductName(parser.getString("ProductName"));
        setImageUrl(parser.getString("ImageUrl"));
        setSalesStrategyType(parser.getString("SalesStrategyType"));
    }
}
