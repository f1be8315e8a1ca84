package cn.DorteMex.domain;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Tire pressure monitor offered with a tire order: product and variant, price, count, comments, the
 * tabs and the service that comes with it. checkbox/support mark the chosen entry in the list.
 */
public class HeadRecyclerTirePressure implements Serializable {

    @SerializedName(value = "ProductID", alternate = "productID")
    private String productID;
    @SerializedName(value = "VariantID", alternate = "variantID")
    private String variantID;
    @SerializedName(value = "Pid", alternate = "pid")
    private String pid;
    @SerializedName(value = "ActivityId", alternate = "activityId")
    private String activityId;
    @SerializedName(value = "Type", alternate = "type")
    private int type;
    @SerializedName(value = "DisplayName", alternate = "displayName")
    private String displayName;
    @SerializedName(value = "OptionalFieldName", alternate = "optionalFieldName")
    private String optionalFieldName;
    @SerializedName(value = "ImageUrl", alternate = "imageUrl")
    private String imageUrl;
    @SerializedName(value = "Price", alternate = "price")
    private String price;
    @SerializedName(value = "MarketingPrice", alternate = "marketingPrice")
    private String marketingPrice;
    @SerializedName(value = "Count", alternate = "count")
    private int count;
    @SerializedName(value = "CommentTimes", alternate = "commentTimes")
    private String commentTimes;
    @SerializedName(value = "FavourableRate", alternate = "favourableRate")
    private String favourableRate;
    @SerializedName(value = "TabsTirePressure", alternate = "tabsTirePressure")
    private List<HeadTabsTirePressure> tabsTirePressure;
    @SerializedName(value = "Service", alternate = "service")
    private HeadTirePressureService service;
    @SerializedName(value = "Checkbox", alternate = "checkbox")
    private boolean checkbox;
    @SerializedName(value = "Support", alternate = "support")
    private boolean support;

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

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getOptionalFieldName() {
        return optionalFieldName;
    }

    public void setOptionalFieldName(String optionalFieldName) {
        this.optionalFieldName = optionalFieldName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMarketingPrice() {
        return marketingPrice;
    }

    public void setMarketingPrice(String marketingPrice) {
        this.marketingPrice = marketingPrice;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCommentTimes() {
        return commentTimes;
    }

    public void setCommentTimes(String commentTimes) {
        this.commentTimes = commentTimes;
    }

    public String getFavourableRate() {
        return favourableRate;
    }

    public void setFavourableRate(String favourableRate) {
        this.favourableRate = favourableRate;
    }

    public List<HeadTabsTirePressure> getTabsTirePressure() {
        return tabsTirePressure;
    }

    public void setTabsTirePressure(List<HeadTabsTirePressure> tabsTirePressure) {
        this.tabsTirePressure = tabsTirePressure;
    }

    public HeadTirePressureService getService() {
        return service;
    }

    public void setService(HeadTirePressureService service) {
        this.service = service;
    }

    public boolean isCheckbox() {
        return checkbox;
    }

    public void setCheckbox(boolean checkbox) {
        this.checkbox = checkbox;
    }

    public boolean isSupport() {
        return support;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }
}
