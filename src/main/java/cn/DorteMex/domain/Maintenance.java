package cn.DorteMex.domain;

import cn.DorteMex.Activity.Maintenance.domain.MaintenanceTag;
import cn.DorteMex.Activity.Maintenance.domain.SingleGift;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 保养项目下的一个商品：类型、商品编号、名称、价格、数量、属性与赠品
 */
public class Maintenance implements Serializable {

    @SerializedName("Type")
    private String type;
    @SerializedName("TypeName")
    private String typeName;
    @SerializedName("ProductID")
    private String productID;
    @SerializedName("VariantID")
    private String variantID;
    @SerializedName("Pid")
    private String pid;
    @SerializedName("Oid")
    private String oid;
    @SerializedName("DisplayName")
    private String displayName;
    @SerializedName("Brand")
    private String brand;
    @SerializedName("BrandImage")
    private String brandImage;
    @SerializedName("Image")
    private String image;
    @SerializedName("Price")
    private String price;
    @SerializedName("Quantity")
    private String quantity;
    @SerializedName("Unit")
    private String unit;
    @SerializedName("RateNumber")
    private String rateNumber;
    @SerializedName("PartNo")
    private String partNo;
    @SerializedName("OePartCode")
    private String oePartCode;
    @SerializedName("ShuXing3")
    private String shuXing3;
    @SerializedName("ShuXing4")
    private String shuXing4;
    @SerializedName("NewPropertyName")
    private String newPropertyName;
    @SerializedName("UseOldOrNewProperty")
    private boolean useOldOrNewProperty;
    private Map<String, Object> mapInfo;
    @SerializedName("Tags")
    private List<MaintenanceTag> tags;
    @SerializedName("Gifts")
    private List<SingleGift> gifts;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getVariantID() {
        return variantID;
    }

    public void setVariantID(String variantID) {
        this.variantID = variantID;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBrandImage() {
        return brandImage;
    }

    public void setBrandImage(String brandImage) {
        this.brandImage = brandImage;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getRateNumber() {
        return rateNumber;
    }

    public void setRateNumber(String rateNumber) {
        this.rateNumber = rateNumber;
    }

    public String getPartNo() {
        return partNo;
    }

    public void setPartNo(String partNo) {
        this.partNo = partNo;
    }

    public String getOePartCode() {
        return oePartCode;
    }

    public void setOePartCode(String oePartCode) {
        this.oePartCode = oePartCode;
    }

    public String getShuXing3() {
        return shuXing3;
    }

    public void setShuXing3(String shuXing3) {
        this.shuXing3 = shuXing3;
    }

    public String getShuXing4() {
        return shuXing4;
    }

    public void setShuXing4(String shuXing4) {
        this.shuXing4 = shuXing4;
    }

    public String getNewPropertyName() {
        return newPropertyName;
    }

    public void setNewPropertyName(String newPropertyName) {
        this.newPropertyName = newPropertyName;
    }

    public boolean isUseOldOrNewProperty() {
        return useOldOrNewProperty;
    }

    public void setUseOldOrNewProperty(boolean useOldOrNewProperty) {
        this.useOldOrNewProperty = useOldOrNewProperty;
    }

    public Map<String, Object> getMapInfo() {
        return mapInfo;
    }

    public void setMapInfo(Map<String, Object> mapInfo) {
        this.mapInfo = mapInfo;
    }

    public List<MaintenanceTag> getTags() {
        return tags;
    }

    public void setTags(List<MaintenanceTag> tags) {
        this.tags = tags;
    }

    public List<SingleGift> getGifts() {
        return gifts;
    }

    public void setGifts(List<SingleGift> gifts) {
        this.gifts = gifts;
    }
}
