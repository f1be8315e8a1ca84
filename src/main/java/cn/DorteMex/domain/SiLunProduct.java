/*
 * Gson-mapped product record holding names, ids, prices, an image, a count and a support flag;
 * each annotated field takes the JSON key with its capitalised name. Prices are kept as strings,
 * so any arithmetic or comparison needs parsing by the caller. TypeName has no annotation and is
 * filled by setTypeName or by Gson's field naming policy.
 */
package cn.DorteMex.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 属性车型不符合车型的使用产品推荐轮胎、推荐保养的实体
 */
public class SiLunProduct implements Serializable {
    /**
     * Field names start with capitals to match the JSON, and setters such as setType assign Type =
     * type without this. That works because Java names are case-sensitive; lowercasing a field
     * would make its setter assign the parameter to itself.
     */
    @SerializedName("Type") private int Type;
    @SerializedName("Pid")private String Pid;
    /**
     * 名称
     */
    @SerializedName("DisplayName") private String DisplayName;
    @SerializedName("OptionalFieldName") private String OptionalFieldName;
    // 产品原价
    @SerializedName("MarketingPrice")
    private String MarketingPrice;
    /**
     * The Price field below starts as "0" rather than null. Gson builds the object through the
     * implicit no-argument constructor, so a response with no Price key keeps "0", while an
     * explicit JSON null still replaces it.
     */
    @SerializedName("VariantID") private String VariantID;
    // 促销价
    @SerializedName("Price")
    private String Price = "0";
    //产品ID
    @SerializedName("ProductID")
    private String ProductID;
    //图片
    @SerializedName("ImageUrl") private String ImageUrl;
    // 是否支持此车
    @SerializedName("IsSupport") private boolean IsSupport;
    /**
     * Count and Type are primitives, so a missing key leaves 0, and IsSupport likewise defaults to
     * false.
     */
    @SerializedName("Count") private int Count;
    //类型名称
    private String TypeName;

    public int getCount() {
        return Count;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getMarketingPrice() {
        return MarketingPrice;
    }

    public String getOptionalFieldName() {
        return OptionalFieldName;
    }

    public String getPid() {
        return Pid;
    }

    public String getPrice() {
        return Price;
    }

    public String getProductID() {
        return ProductID;
    }

    public int getType() {
        return Type;
    }

    public String getTypeName() {
        return TypeName;
    }

    public String getVariantID() {
        return VariantID;
    }

    /**
     * The accessors are isSupport and setSupport, so bean tools see a property called support
     * while Gson uses the IsSupport key.
     */
    public boolean isSupport() {
        return IsSupport;
    }

    public void setCount(int count) {
        Count = count;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setMarketingPrice(String marketingPrice) {
        MarketingPrice = marketingPrice;
    }

    public void setOptionalFieldName(String optionalFieldName) {
        OptionalFieldName = optionalFieldName;
    }

    public void setPid(String pid) {
        Pid = pid;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public void setSupport(boolean support) {
        IsSupport = support;
    }

    public void setType(int type) {
        Type = type;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public void setVariantID(String variantID) {
        VariantID = variantID;
    }


    @Override
    public String toString() {
        // Lists all twelve fields in its own order, with Price and Count last. String fields are
        // quoted, so an unset one prints as 'null'.
        return "SiLunProduct{" +
                "Type=" + Type +
                ", Pid='" + Pid + '\'' +
                ", DisplayName='" + DisplayName + '\'' +
                ", OptionalFieldName='" + OptionalFieldName + '\'' +
                ", VariantID='" + VariantID + '\'' +
                ", MarketingPrice='" + MarketingPrice + '\'' +
                ", ProductID='" + ProductID + '\'' +
                ", TypeName='" + TypeName + '\'' +
                ", ImageUrl='" + ImageUrl + '\'' +
                ", IsSupport=" + IsSupport +
                ", Price='" + Price + '\'' +
                ", Count=" + Count +
                '}';
    }
}
