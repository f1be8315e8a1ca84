/*
 * Describes one product line of a confirm-order reply. It is read from JSON through
 * @SerializedName keys that each accept a lower camel case name plus capitalised alternates, and
 * it writes back the first name. Four more fields have no annotation and are filled through
 * setters or from keys spelled exactly like the field. No accessor computes anything: every getter
 * returns the stored value and every setter overwrites it.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class ConfirmProductInfoList extends BaseBean {

    /**
     * The id is written as pid but read from pid, ProductID, productID or productId. If one JSON
     * object holds several of these keys, Gson keeps whichever it reads last.
     */
    @SerializedName(value = "pid", alternate = {"ProductID", "productID", "productId"})
    protected String productId;

    @SerializedName(value = "category", alternate = {"Category"})
    protected String category;

    @SerializedName(value = "productName", alternate = {"ProductName"})
    protected String productName;

    @SerializedName(value = "productImage", alternate = {"ProductImage"})
    protected String productImage;

    @SerializedName(value = "realDealTagUrl", alternate = {"RealDealTagUrl"})
    protected String realDealTagUrl;

    /**
     * productNumber, price and marketingPrice are primitives, so a missing key leaves 0 or 0.0
     * rather than null, and that cannot be told apart from a real zero.
     */
    @SerializedName(value = "productNumber", alternate = {"ProductNumber"})
    protected int    productNumber;

    @SerializedName(value = "price", alternate = {"Price"})
    protected double price;

    @SerializedName(value = "marketingPrice", alternate = {"MarketingPrice"})
    protected double marketingPrice;

    /**
     * activityId is public while the other fields are protected or private, so code can read or
     * write it directly without the accessors.
     */
    @SerializedName(value = "activityId", alternate = {"ActivityId"})
    public  String activityId;

    /**
     * The getter keeps the field's name as isNeedFilter(), while the setter drops the prefix as
     * setNeedFilter(boolean). The JSON key is isNeedFilter either way.
     */
    @SerializedName(value = "isNeedFilter", alternate = {"IsNeedFilter"})
    private boolean isNeedFilter;

    @SerializedName(value = "rootCategoryName", alternate = {"RootCategoryName"})
    private String rootCategoryName;

    @SerializedName(value = "productClassify", alternate = {"ProductClassify"})
    private int    productClassify;


    /**
     * titleName, productType, isPrices and productSumPrices have no annotation. A binder looks
     * only for keys spelled exactly as these names; otherwise they keep null, 0 or false until a
     * setter runs.
     */
    private String titleName;
    private int    productType;
    private boolean isPrices;
    /**
     * productSumPrices is stored as given and nothing here multiplies price by productNumber. For
     * example, a price of 99.5 with 2 pieces does not on its own give 199.0 here.
     */
    private double  productSumPrices;

    public String getActivityId() {
        return activityId;
    }

    public String getCategory() {
        return category;
    }

    public double getMarketingPrice() {
        return marketingPrice;
    }

    public double getPrice() {
        return price;
    }

    public int getProductClassify() {
        return productClassify;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductNumber() {
        return productNumber;
    }

    public double getProductSumPrices() {
        return productSumPrices;
    }

    public int getProductType() {
        return productType;
    }

    public String getRealDealTagUrl() {
        return realDealTagUrl;
    }

    public String getRootCategoryName() {
        return rootCategoryName;
    }

    public String getTitleName() {
        return titleName;
    }

    public boolean isNeedFilter() {
        return isNeedFilter;
    }

    public boolean isPrices() {
        return isPrices;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setMarketingPrice(double marketingPrice) {
        this.marketingPrice = marketingPrice;
    }

    public void setNeedFilter(boolean needFilter) {
        isNeedFilter = needFilter;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * setPrices(boolean) writes isPrices and pairs with isPrices() as the JavaBeans form of a
     * boolean property named prices.
     */
    public void setPrices(boolean prices) {
        isPrices = prices;
    }

    public void setProductClassify(int productClassify) {
        this.productClassify = productClassify;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductNumber(int productNumber) {
        this.productNumber = productNumber;
    }

    public void setProductSumPrices(double productSumPrices) {
        this.productSumPrices = productSumPrices;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setRealDealTagUrl(String realDealTagUrl) {
        this.realDealTagUrl = realDealTagUrl;
    }

    public void setRootCategoryName(String rootCategoryName) {
        this.rootCategoryName = rootCategoryName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    /**
     * Prints every field, the four unannotated ones first. A null string appears as 'null' inside
     * the quotes, for example titleName='null'.
     */
    @Override
    public String toString() {
        return "ConfirmProductInfoList{" +
                "titleName='" + titleName + '\'' +
                ", productType=" + productType +
                ", isPrices=" + isPrices +
                ", productSumPrices=" + productSumPrices +
                ", productId='" + productId + '\'' +
                ", category='" + category + '\'' +
                ", productName='" + productName + '\'' +
                ", productImage='" + productImage + '\'' +
                ", realDealTagUrl='" + realDealTagUrl + '\'' +
                ", productNumber=" + productNumber +
                ", price=" + price +
                ", marketingPrice=" + marketingPrice +
                ", activityId='" + activityId + '\'' +
                ", isNeedFilter=" + isNeedFilter +
                ", rootCategoryName='" + rootCategoryName + '\'' +
                ", productClassify=" + productClassify +
                '}';
    }
}
