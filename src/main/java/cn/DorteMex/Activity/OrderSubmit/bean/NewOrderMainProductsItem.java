/*
 * Holds one product line for the order-confirmation page as nine string fields: image, catalog
 * name, price, parent category, display name, product id, variant id, Pid and Oid. praseFromJson
 * fills every field from a JsonHelper, and the getters and setters read and write those fields one
 * to one. newObject hands out a fresh empty instance through the ListItem contract, and toString
 * dumps all nine fields as text.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * 确认订单页面 ---商品Bean
 */
public class NewOrderMainProductsItem implements ListItem {

    //图片
    private String Image;
    //品类名称
    private String CatalogName;
    //价格
    private String Price;
    //父品类
    private String PrimaryParentCategory;
    //展示名称
    private String DisplayName;
    //产品id
    private String ProductId;
    //规格id
    private String VariantId;
    //产品识别码
    private String Pid;
    //所属订单
    private String Oid;

    public String getCatalogName() {
        return CatalogName;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public String getImage() {
        return Image;
    }

    public String getOid() {
        return Oid;
    }

    public String getPid() {
        return Pid;
    }

    public String getPrice() {
        return Price;
    }

    public String getPrimaryParentCategory() {
        return PrimaryParentCategory;
    }

    public String getProductId() {
        return ProductId;
    }

    public String getVariantId() {
        return VariantId;
    }

    @Override
    public void praseFromJson(JsonHelper jsonHelper) {
        // Each field is read under its capitalised key only, such as "Oid" or "ProductId"; a
        // camel-case key like "oid" is never looked up. Every setter writes a separate field, so
        // the order of these calls does not matter.
        this.setOid(jsonHelper.getString("Oid"));
        this.setProductId(jsonHelper.getString("ProductId"));
        this.setVariantId(jsonHelper.getString("VariantId"));
        this.setPid(jsonHelper.getString("Pid"));
        this.setDisplayName(jsonHelper.getString("DisplayName"));
        this.setImage(jsonHelper.getString("Image"));
        this.setPrice(jsonHelper.getString("Price"));
        this.setCatalogName(jsonHelper.getString("CatalogName"));
        this.setPrimaryParentCategory(jsonHelper.getString("PrimaryParentCategory"));
    }

    public void setCatalogName(String catalogName) {
        CatalogName = catalogName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public void setImage(String image) {
        Image = image;
    }

    public void setOid(String oid) {
        Oid = oid;
    }

    public void setPid(String pid) {
        Pid = pid;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public void setPrimaryParentCategory(String primaryParentCategory) {
        PrimaryParentCategory = primaryParentCategory;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public void setVariantId(String variantId) {
        VariantId = variantId;
    }

    @Override
    public String toString() {
        // String concatenation turns a null field into the text null, so an item that was never
        // parsed prints as Oid='null', Pid='null' and so on.
        return "NewOrderMainProductsItem{" +
                "Oid='" + Oid + '\'' +
                ", Pid='" + Pid + '\'' +
                ", Image='" + Image + '\'' +
                ", Price='" + Price + '\'' +
                ", ProductId='" + ProductId + '\'' +
                ", VariantId='" + VariantId + '\'' +
                ", DisplayName='" + DisplayName + '\'' +
                ", CatalogName='" + CatalogName + '\'' +
                ", PrimaryParentCategory='" + PrimaryParentCategory + '\'' +
                '}';
    }

    @Override
    public NewOrderMainProductsItem newObject() {
        // Returns a new instance with every field null rather than a copy of this one; it stays
        // empty until praseFromJson or the setters fill it.
        return new NewOrderMainProductsItem();
    }

    public void NewOrderMainProductsItem() {}
}
