/*
 * Holds one product entry that Gson fills from JSON objects, with each annotated field bound to
 * the exact key named in its @SerializedName. The only logic is in the field initializers and in
 * toString. Every String field except TypeName starts as "", so a parsed object missing a key
 * yields "" rather than null for those fields. Prices stay as strings, so any arithmetic needs
 * parsing by the caller. Callers read and change values through plain getters and setters.
 */
package cn.DorteMex.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HeadRecyclerValveStem implements Serializable {

    @SerializedName("Type")
    private int Type;
    @SerializedName("Count")
    private int Count;//数量
    @SerializedName("ProductID")
    private String ProductID ="";
    @SerializedName("Price")
    private String Price="";
    @SerializedName("DisplayName")
    private String DisplayName="";
    @SerializedName("VariantID")
    private String VariantID="";
    @SerializedName("MarketingPrice")
    private String MarketingPrice="";
    @SerializedName("ImageUrl")
    private String ImageUrl="";
    @SerializedName("IsSupport")
    private boolean IsSupport;


    private String ActivityId ="";
    private String TypeName ="";
    @SerializedName("OptionalFieldName")
    private String OptionalFieldName ="";

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    /**
     * Returns 0 when the JSON omitted Count, because the primitive int has no empty-string default
     * like the String fields.
     */
    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public String getVariantID() {
        return VariantID;
    }

    public void setVariantID(String variantID) {
        VariantID = variantID;
    }

    public String getMarketingPrice() {
        return MarketingPrice;
    }

    public void setMarketingPrice(String marketingPrice) {
        MarketingPrice = marketingPrice;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public boolean isSupport() {
        return IsSupport;
    }

    public void setSupport(boolean support) {
        IsSupport = support;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getOptionalFieldName() {
        return OptionalFieldName;
    }

    public void setOptionalFieldName(String optionalFieldName) {
        OptionalFieldName = optionalFieldName;
    }

    @Override
    public String toString() {
        // Lists IsSupport last, after every String field, and quotes the String values so that an
        // empty value shows up as ''.
        return "HeadRecyclerValveStem{" +
                "Type=" + Type +
                ", Count=" + Count +
                ", ProductID='" + ProductID + '\'' +
                ", Price='" + Price + '\'' +
                ", DisplayName='" + DisplayName + '\'' +
                ", VariantID='" + VariantID + '\'' +
                ", MarketingPrice='" + MarketingPrice + '\'' +
                ", ImageUrl='" + ImageUrl + '\'' +
                ", ActivityId='" + ActivityId + '\'' +
                ", TypeName='" + TypeName + '\'' +
                ", OptionalFieldName='" + OptionalFieldName + '\'' +
                ", IsSupport=" + IsSupport +
                '}';
    }
}
