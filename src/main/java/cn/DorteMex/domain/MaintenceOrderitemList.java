/*
 * One line of a maintenance order read from JSON: a product id, an image, a display name, a
 * marketing price string, a numeric price, a count and a gift flag. praseFromJson reads each value
 * with the reader method matching its field type. The class has no toString of its own, so a
 * MaintenceOrder prints its items in Object's default form.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * 保养订单itemlist
 */
public class MaintenceOrderitemList implements ListItem {

    /**
     * MarketingPrice is kept as a string, while Price is a double read with getDouble, so
     * comparing the two means parsing MarketingPrice first.
     */
    private String ProductID, Image, DisplayName, MarketingPrice;

    private double Price;

    private int Count;

    private boolean isGift;

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getMarketingPrice() {
        return MarketingPrice;
    }

    public void setMarketingPrice(String marketingPrice) {
        MarketingPrice = marketingPrice;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    /**
     * The accessors isGift and setGift follow the bean form for a boolean property named gift,
     * while the JSON key is isGift.
     */
    public boolean isGift() {
        return isGift;
    }

    public void setGift(boolean isGift) {
        this.isGift = isGift;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    @Override
    public MaintenceOrderitemList newObject() {
        return new MaintenceOrderitemList();
    }

    @Override
    public void praseFromJson(JsonHelper reader) {

        setDisplayName(reader.getString("DisplayName"));
        setProductID(reader.getString("ProductID"));
        setImage(reader.getString("Image"));
        setCount(reader.getInt("Count"));
        setPrice(reader.getDouble("Price"));
        setGift(reader.getBoolean("isGift"));
        setMarketingPrice(reader.getString("MarketingPrice"));
    }

}
