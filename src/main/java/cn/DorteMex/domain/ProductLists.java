package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * Holds one product listing entry: id, hot-sale flag, market price, stock limits, position,
 * promotion data, name and image. praseFromJson fills all ten fields from JSON keys equal to the
 * field names, and newObject gives the blank instance it works on. toString prints all ten fields
 * for logging.
 */
@Deprecated
public class ProductLists implements ListItem {
    private String PID;
    /**
     * IsHotSale is a Boolean object, so it stays null until set, while the int fields start at 0.
     */
    private Boolean IsHotSale;
    /**
     * MarketPrice is text while PromotionPrice is an int, so comparing the two prices needs
     * parsing first.
     */
    private String MarketPrice;

    private int MaxNum;
    private int NumLeft;
    private String Position;
    private int PromotionPrice;
    private int PromotionNum;
    private String ProductName;
    private String Image;

    public String getPID() {
        return PID;
    }

    public void setPID(String pID) {
        PID = pID;
    }

    public Boolean getIsHotSale() {
        return IsHotSale;
    }

    public void setIsHotSale(Boolean isHotSale) {
        IsHotSale = isHotSale;
    }

    public String getMarketPrice() {
        return MarketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        MarketPrice = marketPrice;
    }

    public int getMaxNum() {
        return MaxNum;
    }

    public void setMaxNum(int maxNum) {
        MaxNum = maxNum;
    }

    public int getNumLeft() {
        return NumLeft;
    }

    public void setNumLeft(int numLeft) {
        NumLeft = numLeft;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        Position = position;
    }

    public int getPromotionPrice() {
        return PromotionPrice;
    }

    public void setPromotionPrice(int promotionPrice) {
        PromotionPrice = promotionPrice;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    @Override
    public ProductLists newObject() {
        return new ProductLists();
    }

    @Override
    public void praseFromJson(cn.dortemex.baseutility.util.JsonHelper reader) {
        setPID(reader.getString("PID"));
        setIsHotSale(reader.getBoolean("IsHotSale"));
        setMarketPrice(reader.getString("MarketPrice"));
        setMaxNum(reader.getInt("MaxNum"));
        setNumLeft(reader.getInt("NumLeft"));
        setPosition(reader.getString("Position"));
        // PromotionNum and ProductName are read here even though their accessors sit further down;
        // each read sets its own field, so the order does not matter.
        setPromotionNum(reader.getInt("PromotionNum"));
        setPromotionPrice(reader.getInt("PromotionPrice"));
        setImage(reader.getString("Image"));
        setProductName(reader.getString("ProductName"));
    }

    public int getPromotionNum() {
        return PromotionNum;
    }

    public void setPromotionNum(int promotionNum) {
        PromotionNum = promotionNum;
    }

    @Override
    public String toString() {
        // Prints all ten fields, including PromotionNum and ProductName.
        return "ProductLists [PID=" + PID + ", IsHotSale=" + IsHotSale
                + ", MarketPrice=" + MarketPrice + ", MaxNum=" + MaxNum
                + ", NumLeft=" + NumLeft + ", Position=" + Position
                + ", PromotionPrice=" + PromotionPrice + ", PromotionNum="
                + PromotionNum + ", ProductName=" + ProductName + ", Image="
                + Image + "]";
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

}
