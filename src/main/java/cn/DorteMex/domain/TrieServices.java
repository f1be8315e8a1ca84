/*
 * Models one product or service line that can be filled two ways. Gson can populate it directly,
 * and the SerializedName annotations let four fields also accept the lowercase keys serviceName,
 * count, price and serviceId. The other way is praseFromJson, which reads nine fields through
 * JsonHelper using only the capitalised key names. Fields that praseFromJson skips (SeriverID,
 * SeriverNmae, SeriverQuantity, SeriverPrice and goodsInfo) keep what they held before, which is
 * null on an instance from newObject.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.annotations.SerializedName;

public class TrieServices implements ListItem {

    private String ProductID;
    private String MarketingPrice;
    private String SeriverQuantity;
    /**
     * With Gson, either key ProductName or serviceName lands here, and serialising writes
     * ProductName; for example {"serviceName":"X"} sets ProductName to X.
     */
    @SerializedName(value = "ProductName",alternate = "serviceName")
    private String ProductName;
    @SerializedName(value = "ProductNumber",alternate = "count")
    private String ProductNumber;
    @SerializedName(value = "Price",alternate = "price")
    private String Price;
    /**
     * Exposed as isNeedFilter/setNeedFilter, so JavaBeans-style tools see the property as
     * needFilter.
     */
    private boolean IsNeedFilter;
    private String OrderID;
    /**
     * Filled only by Gson, under SeriverID or serviceId, or by setSeriverID; praseFromJson never
     * reads it.
     */
    @SerializedName(value = "SeriverID",alternate = "serviceId")
    private String SeriverID;
    private String Category;
    private String ProductImage;
    private String SeriverPrice;
    private String SeriverNmae;

    private GoodsInfo goodsInfo;

    public GoodsInfo getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(GoodsInfo goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String ProductID) {
        this.ProductID = ProductID;
    }

    public String getMarketingPrice() {
        return MarketingPrice;
    }

    public void setMarketingPrice(String MarketingPrice) {
        this.MarketingPrice = MarketingPrice;
    }

    public String getSeriverQuantity() {
        return SeriverQuantity;
    }

    public void setSeriverQuantity(String SeriverQuantity) {
        this.SeriverQuantity = SeriverQuantity;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String ProductName) {
        this.ProductName = ProductName;
    }

    public String getProductNumber() {
        return ProductNumber;
    }

    public void setProductNumber(String ProductNumber) {
        this.ProductNumber = ProductNumber;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public boolean isNeedFilter() {
        return IsNeedFilter;
    }

    public void setNeedFilter(boolean IsNeedFilter) {
        this.IsNeedFilter = IsNeedFilter;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String OrderID) {
        this.OrderID = OrderID;
    }

    public String getSeriverID() {
        return SeriverID;
    }

    public void setSeriverID(String SeriverID) {
        this.SeriverID = SeriverID;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String Category) {
        this.Category = Category;
    }

    public String getProductImage() {
        return ProductImage;
    }

    public void setProductImage(String ProductImage) {
        this.ProductImage = ProductImage;
    }

    public String getSeriverPrice() {
        return SeriverPrice;
    }

    public void setSeriverPrice(String SeriverPrice) {
        this.SeriverPrice = SeriverPrice;
    }

    public String getSeriverNmae() {
        return SeriverNmae;
    }

    public void setSeriverNmae(String SeriverNmae) {
        this.SeriverNmae = SeriverNmae;
    }


    /**
     * An explicit no-arg constructor is needed because the GoodsInfo constructor below removes the
     * implicit default one; newObject relies on it.
     */
    public TrieServices() {
    }

    @Override
    public TrieServices newObject() {
        return new TrieServices();
    }

    /**
     * Reads each key in its capitalised form only; the lowercase alternates in the annotations
     * apply to Gson, not to JsonHelper.
     */
    @Override
    public void praseFromJson(JsonHelper jsonHelper) {
        this.setOrderID(jsonHelper.getString("OrderID"));
        this.setProductID(jsonHelper.getString("ProductID"));
        this.setCategory(jsonHelper.getString("Category"));
        this.setProductName(jsonHelper.getString("ProductName"));
        this.setProductImage(jsonHelper.getString("ProductImage"));
        this.setProductNumber(jsonHelper.getString("ProductNumber"));
        this.setMarketingPrice(jsonHelper.getString("MarketingPrice"));
        this.setPrice(jsonHelper.getString("Price"));
        // The one non-string read; the flag comes from getBoolean rather than getString.
        this.setNeedFilter(jsonHelper.getBoolean("IsNeedFilter"));
    }

    /**
     * Wraps a GoodsInfo alone and leaves every other field null.
     */
    public TrieServices(GoodsInfo goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    /**
     * Lists every field, including those praseFromJson never sets, and prints goodsInfo through
     * its own toString.
     */
    @Override
    public String toString() {
        return "TrieServices{" +
                "OrderID='" + OrderID + '\'' +
                ", ProductID='" + ProductID + '\'' +
                ", Category='" + Category + '\'' +
                ", ProductName='" + ProductName + '\'' +
                ", ProductImage='" + ProductImage + '\'' +
                ", ProductNumber='" + ProductNumber + '\'' +
                ", Price='" + Price + '\'' +
                ", SeriverID='" + SeriverID + '\'' +
                ", SeriverNmae='" + SeriverNmae + '\'' +
                ", SeriverQuantity='" + SeriverQuantity + '\'' +
                ", IsNeedFilter=" + IsNeedFilter +
                ", MarketingPrice='" + MarketingPrice + '\'' +
                ", goodsInfo=" + goodsInfo +
                ", SeriverPrice='" + SeriverPrice + '\'' +
                '}';
    }
}
