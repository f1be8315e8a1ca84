/*
 * Holds one benefit product item that can be filled in two ways. Gson fills the annotated fields
 * from the same keys that praseFromJson reads through JsonWrapper, and newObject gives an empty
 * instance to parse into. Prices and points are kept as strings, while the product type and the
 * CouponId value are ints. The tag field is outside both JSON paths and is set only by setTag.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

import com.google.gson.annotations.SerializedName;

/**
 * @包名: cn.DorteMex.Activity.MyPersonCenter.domain
 * 福利东西
 **/
public class FuliDao
        implements ListItem<FuliDao> {
    /**
     * Local marker, not read from JSON and left out of toString; it stays 0 until setTag is
     * called.
     */
    private int tag = 0;

    /**
     * Returns this so the call can be chained, e.g. new FuliDao().setTag(1).
     */
    public FuliDao setTag(int tag) {
        this.tag = tag;
        return this;
    }

    public int getTag() {
        return tag;
    }

    @SerializedName("PID")
    private String               PID;
    @SerializedName("ActivityID")
    private String               ActivityID;
    @SerializedName("Price")
    private String               Price;
    @SerializedName("MarketingPrice")
    private String               MarketingPrice;
    @SerializedName("ImgUrl")
    private String               ImgUrl;
    @SerializedName("Image")
    private String               Image;
    @SerializedName("DisplayName")
    private String               DisplayName;
    @SerializedName("ProductType")
    private int                  ProductType;
    /**
     * Filled from the CouponId key both here and in praseFromJson, so getProductId returns that
     * coupon value.
     */
    @SerializedName("CouponId")
    private int                  productId;
    @SerializedName("HDImage")
    private String               HDImage;
    @SerializedName("PointsValue")
    private String               PointsValue;

    public String getActivityID() {
        return ActivityID;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public String getHDImage() {
        return HDImage;
    }

    public String getImage() {
        return Image;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public String getMarketingPrice() {
        return MarketingPrice;
    }

    public String getPID() {
        return PID;
    }

    public String getPointsValue() {
        return PointsValue;
    }

    public String getPrice() {
        return Price;
    }

    public int getProductId() {
        return productId;
    }

    public int getProductType() {
        return ProductType;
    }

    @Override
    public void praseFromJson(JsonWrapper tree) {
        setActivityID(tree.getString("ActivityID"));
        setImgUrl(tree.getString("ImgUrl"));
        setMarketingPrice(tree.getString("MarketingPrice"));
        setPID(tree.getString("PID"));
        setPrice(tree.getString("Price"));
        setDisplayName(tree.getString("DisplayName"));
        setImage(tree.getString("Image"));
        setHDImage(tree.getString("HDImage"));
        setProductType(tree.getInt("ProductType"));
        setProductId(tree.getInt("CouponId"));
        setPointsValue(tree.getString("PointsValue"));
    }

    public void setActivityID(String ActivityID) {
        this.ActivityID = ActivityID;
    }

    public void setDisplayName(String DisplayName) {
        this.DisplayName = DisplayName;
    }

    public void setHDImage(String HDImage) {
        this.HDImage = HDImage;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }

    public void setMarketingPrice(String MarketingPrice) {
        this.MarketingPrice = MarketingPrice;
    }

    public void setPID(String PID) {
        this.PID = PID;
    }

    public void setPointsValue(String pointsValue) {
        PointsValue = pointsValue;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductType(int productType) {
        ProductType = productType;
    }

    @Override
    public String toString() {
        // Lists only the string fields up to DisplayName; ProductType, productId, HDImage,
        // PointsValue and tag are not printed.
        return "FuliDao{" +
                "PID='" + PID + '\'' +
                ", ActivityID='" + ActivityID + '\'' +
                ", Price='" + Price + '\'' +
                ", MarketingPrice='" + MarketingPrice + '\'' +
                ", ImgUrl='" + ImgUrl + '\'' +
                ", Image='" + Image + '\'' +
                ", DisplayName='" + DisplayName + '\'' +
                '}';
    }

    @Override
    public FuliDao newObject() {
        // Gives a fresh, empty instance; no field or tag is carried over from this one.
        return new FuliDao();
    }
}
