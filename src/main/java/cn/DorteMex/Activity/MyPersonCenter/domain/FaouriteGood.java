/*
 * Holds one favourite product and fills itself from a JSON object through praseFromJson, as
 * ListItem requires. praseFromJson reads each field from a key of the same name, except Tag, which
 * comes from lowercase "tag". ItemId and the isSelected flag are never set there and keep their
 * defaults unless set through their setters. newObject returns a fresh empty instance of the same
 * type.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * 收藏商品商品
 */
public class FaouriteGood implements ListItem {

    private String ItemId;
    private String Name;
    private String Brand;
    private String VariantID;
    private String ProductID;
    private String ProductImages;
    private String DisplayName;
    private String Unit;
    private String Price;
    /**
     * Read with getBoolean, unlike the other fields, which are read as strings.
     */
    private boolean OnSale;
    private String FlashSaleID;
    private String ProductColor;
    private String ProductSize;
    private String Tag;
    /**
     * Flag for UI selection state; it is not part of the JSON and is not printed by toString.
     */
    private boolean isSelected;//是否选中

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String ItemId) {
        this.ItemId = ItemId;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    public String getProductColor() {
        return ProductColor;
    }

    public void setProductColor(String productColor) {
        ProductColor = productColor;
    }

    public String getProductSize() {
        return ProductSize;
    }

    public void setProductSize(String productSize) {
        ProductSize = productSize;
    }


    public String getFlashSaleID() {
        return FlashSaleID;
    }

    public void setFlashSaleID(String flashSaleID) {
        FlashSaleID = flashSaleID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String Brand) {
        this.Brand = Brand;
    }

    public String getVariantID() {
        return VariantID;
    }

    public void setVariantID(String VariantID) {
        this.VariantID = VariantID;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String ProductID) {
        this.ProductID = ProductID;
    }

    public String getProductImages() {
        return ProductImages;
    }

    public void setProductImages(String ProductImages) {
        this.ProductImages = ProductImages;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String DisplayName) {
        this.DisplayName = DisplayName;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String Unit) {
        this.Unit = Unit;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public boolean isOnSale() {
        return OnSale;
    }

    public void setOnSale(boolean OnSale) {
        this.OnSale = OnSale;
    }

    @Override
    public void praseFromJson(JsonHelper json) {

        setBrand(json.getString("Brand"));
        setName(json.getString("Name"));
        setVariantID(json.getString("VariantID"));
        setDisplayName(json.getString("DisplayName"));
        setPrice(json.getString("Price"));
        setProductImages(json.getString("ProductImages"));
        setProductID(json.getString("ProductID"));
        setUnit(json.getString("Unit"));
        setOnSale(json.getBoolean("OnSale"));
        setFlashSaleID(json.getString("FlashSaleID"));
        setProductSize(json.getString("ProductSize"));
        setProductColor(json.getString("ProductColor"));
        // The key is lowercase "tag", while every other key matches its field name.
        setTag(json.getString("tag"));
    }

    @Override
    public FaouriteGood newObject() {
        return new FaouriteGood();
    }

    @Override
    public String toString() {
        return "FaouriteGood{" +
                "Name='" + Name + '\'' +
                ", Brand='" + Brand + '\'' +
                ", VariantID='" + VariantID + '\'' +
                ", ProductID='" + ProductID + '\'' +
                ", ProductImages='" + ProductImages + '\'' +
                ", DisplayName='" + DisplayName + '\'' +
                ", Unit='" + Unit + '\'' +
                ", Price=" + Price + '\'' +
                ", onSale=" + OnSale + '\'' +
                ", FlashSaleID=" + FlashSaleID +
                '}';
    }
}
