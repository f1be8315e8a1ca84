/*
 * Holds one favourited product row as a ListItem bean: praseFromJson copies the catalogue fields
 * from a JsonHelper, and newObject returns a new empty instance of the same type. ItemId and
 * isSelected are not touched by praseFromJson, so they keep whatever their setters last stored,
 * which is null and false on a new object. isSelected is local selection state that only
 * setSelected changes.
 */
package cn.DorteMex.Activity.MyPersonCenter.Entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class FaouriteGood implements ListItem {
    private String Name;
    private String Brand;
    private String VariantID;
    private String ProductID;
    private String DisplayName;
    /**
     * Image data is kept as one string exactly as received; nothing here splits it into several
     * images.
     */
    private String ProductImages;
    private String Unit;
    /**
     * Price is kept as text, so no number parsing or rounding happens in this class.
     */
    private String Price;
    private boolean OnSale;
    private String FlashSaleID;
    private String ItemId;

    private String ProductSize;
    private String ProductColor;
    private String Tag;

    /**
     * Not filled from JSON; defaults to false and changes only through setSelected.
     */
    private boolean isSelected;

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getProductSize() {
        return ProductSize;
    }

    public void setProductSize(String productSize) {
        ProductSize = productSize;
    }

    public String getProductColor() {
        return ProductColor;
    }

    public void setProductColor(String productColor) {
        ProductColor = productColor;
    }

    /**
     * Reads each key with JsonHelper and stores it through the setter. The keys match the field
     * names, except Tag, which is read from the lowercase key "tag". OnSale is the only key read
     * with getBoolean.
     */
    @Override
    public void praseFromJson(JsonHelper jsonParser) {
        setBrand(jsonParser.getString("Brand"));
        setName(jsonParser.getString("Name"));
        setVariantID(jsonParser.getString("VariantID"));
        setDisplayName(jsonParser.getString("DisplayName"));
        setPrice(jsonParser.getString("Price"));
        setProductImages(jsonParser.getString("ProductImages"));
        setProductID(jsonParser.getString("ProductID"));
        setUnit(jsonParser.getString("Unit"));
        setOnSale(jsonParser.getBoolean("OnSale"));
        setFlashSaleID(jsonParser.getString("FlashSaleID"));
        setProductSize(jsonParser.getString("ProductSize"));
        setProductColor(jsonParser.getString("ProductColor"));
        setTag(jsonParser.getString("tag"));
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public String getVariantID() {
        return VariantID;
    }

    public void setVariantID(String variantID) {
        VariantID = variantID;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public String getProductImages() {
        return ProductImages;
    }

    public void setProductImages(String productImages) {
        ProductImages = productImages;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    /**
     * The debug text covers Name through FlashSaleID only. ItemId, size, colour, tag and the
     * selection flag are not included.
     */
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

    /**
     * The return type is narrowed to FaouriteGood, so callers get the concrete type without a
     * cast.
     */
    @Override
    public FaouriteGood newObject() {
        return new FaouriteGood();
    }

    public boolean isOnSale() {
        return OnSale;
    }

    public void setOnSale(boolean onSale) {
        OnSale = onSale;
    }

    public String getFlashSaleID() {
        return FlashSaleID;
    }

    public void setFlashSaleID(String flashSaleID) {
        FlashSaleID = flashSaleID;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }
}
