/*
 * Holds one product or service entry that Gson decodes, where each annotated field takes the JSON
 * value under the same key and prices stay as the strings received. Text fields start as "", so
 * when Gson builds the object through the implicit no-arg constructor, a key absent from the JSON
 * leaves "" rather than null. The getters and setters only read and write the fields, and toString
 * prints all twelve of them.
 */
package cn.DorteMex.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HeadRecyclerValveXby implements Serializable {

    @SerializedName("Count")
    private int Count;
    @SerializedName("ProductID")
    private String ProductID = "";
    /**
     * Price and MarketingPrice are text, so callers must parse them before any arithmetic, and the
     * "" default does not parse as a number.
     */
    @SerializedName("Price")
    private String Price = "";
    @SerializedName("DisplayName")
    private String DisplayName = "";
    @SerializedName("VariantID")
    private String VariantID = "";
    @SerializedName("MarketingPrice")
    private String MarketingPrice = "";
    @SerializedName("ImageUrl")
    private String ImageUrl = "";
    @SerializedName("ActivityId")
    private String ActivityId = "";
    private String TypeName = "";
    @SerializedName("OptionalFieldName")
    private String OptionalFieldName = "";//规格名称
    @SerializedName("ServicePid")

    private String ServicePid = "";
    @SerializedName("IsSupport")
    private boolean IsSupport;// 是否支持预约（是否有价格）

    public String getServicePid() {
        return ServicePid;
    }

    public void setServicePid(String servicePid) {
        ServicePid = servicePid;
    }

    /**
     * The accessor name drops the Is prefix; Gson reads and writes the field under the key
     * IsSupport and does not use this method.
     */
    public boolean isSupport() {
        return IsSupport;
    }

    public void setSupport(boolean support) {
        IsSupport = support;
    }

    public String getOptionalFieldName() {
        return OptionalFieldName;
    }

    public void setOptionalFieldName(String optionalFieldName) {
        OptionalFieldName = optionalFieldName;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }


    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String ProductID) {
        this.ProductID = ProductID;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String DisplayName) {
        this.DisplayName = DisplayName;
    }

    public String getVariantID() {
        return VariantID;
    }

    public void setVariantID(String VariantID) {
        this.VariantID = VariantID;
    }

    public String getMarketingPrice() {
        return MarketingPrice;
    }

    public void setMarketingPrice(String MarketingPrice) {
        this.MarketingPrice = MarketingPrice;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String ActivityId) {
        this.ActivityId = ActivityId;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and Count and IsSupport are not, so an empty value
        // shows as '' and can be told apart from a missing one.
        return "HeadRecyclerValveXby{" +
                "Count=" + Count +
                ", ProductID='" + ProductID + '\'' +
                ", Price='" + Price + '\'' +
                ", DisplayName='" + DisplayName + '\'' +
                ", VariantID='" + VariantID + '\'' +
                ", MarketingPrice='" + MarketingPrice + '\'' +
                ", ImageUrl='" + ImageUrl + '\'' +
                ", ActivityId='" + ActivityId + '\'' +
                ", TypeName='" + TypeName + '\'' +
                ", OptionalFieldName='" + OptionalFieldName + '\'' +
                 ", ServicePid='" + ServicePid + '\'' +
                ", IsSupport=" + IsSupport +
                '}';
    }
}
