/*
 * Holds one exchangeable coupon item, filled either by Gson through the SerializedName keys or by
 * praseFromJson through a JsonWrapper that reads the same keys. Several fields are named
 * differently from their JSON keys, so code reading raw JSON must use the key names, not the
 * getter names. toString serializes the whole object with Gson, and newObject supplies an empty
 * instance to parse into.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * @包名: cn.DorteMex.Activity.MyPersonCenter.domain
 * 优惠券 商品
 **/
public class IntegralProduct implements ListItem<IntegralProduct> {

    @SerializedName("Id")
    private String  Id;
    @SerializedName("CouponName")
    private String  CouponName;
    @SerializedName("CouponSurplus")
    private int     CouponSurplus;
    @SerializedName("Period")
    private int     Period;
    @SerializedName("EndDay")
    private int     EndDay;
    @SerializedName("PointsValue")
    private int     PointsValue;
    /**
     * JSON key Image is stored here and read back through getImageUrl.
     */
    @SerializedName("Image")
    private String  ImageUrl;
    /**
     * JSON key ExchangeDescription is stored here and read back through getDescription.
     */
    @SerializedName("ExchangeDescription")
    private String  Description;
    @SerializedName("Discount")
    private String  Discount;
    @SerializedName("Minmoney")
    private String  Minmoney;
    /**
     * JSON key ExchangeCenterType is held as a boolean and returned by isPrizeOrExchange.
     */
    @SerializedName("ExchangeCenterType")
    private boolean isPrizeOrExchange;
    @SerializedName("Sort")
    private int     Sort;

    @SerializedName("RouterUrl")
    private String routerUrl;
    /**
     * JSON key ProductId, kept as a string, unlike the int productId of FuliDao.
     */
    @SerializedName("ProductId")
    private String productID;

    public String getCouponName() {
        return CouponName;
    }

    public int getCouponSurplus() {
        return CouponSurplus;
    }

    public String getDescription() {
        return Description;
    }

    public String getDiscount() {
        return Discount;
    }

    public int getEndDay() {
        return EndDay;
    }

    public String getId() {
        return Id;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getMinmoney() {
        return Minmoney;
    }

    public int getPeriod() {
        return Period;
    }

    public int getPointsValue() {
        return PointsValue;
    }

    public String getProductID() {
        return productID;
    }

    public String getRouterUrl() {
        return routerUrl;
    }

    public int getSort() {
        return Sort;
    }

    public boolean isPrizeOrExchange() {
        return isPrizeOrExchange;
    }

    @Override
    public void praseFromJson(JsonWrapper tree) {
        setId(tree.getString("Id"));
        setCouponName(tree.getString("CouponName"));
        setCouponSurplus(tree.getInt("CouponSurplus"));
        setPeriod(tree.getInt("Period"));
        setEndDay(tree.getInt("EndDay"));
        setPointsValue(tree.getInt("PointsValue"));
        setImageUrl(tree.getString("Image"));
        setDescription(tree.getString("ExchangeDescription"));
        setDiscount(tree.getString("Discount"));
        setMinmoney(tree.getString("Minmoney"));
        setPrizeOrExchange(tree.getBoolean("ExchangeCenterType"));
        setSort(tree.getInt("Sort"));
        setRouterUrl(tree.getString("RouterUrl"));
        setProductID(tree.getString("ProductId"));
    }

    public void setCouponName(String couponName) {
        CouponName = couponName;
    }

    public void setCouponSurplus(int couponSurplus) {
        CouponSurplus = couponSurplus;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }

    public void setEndDay(int endDay) {
        EndDay = endDay;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setMinmoney(String minmoney) {
        Minmoney = minmoney;
    }

    public void setPeriod(int period) {
        Period = period;
    }

    public void setPointsValue(int pointsValue) {
        PointsValue = pointsValue;
    }

    public void setPrizeOrExchange(boolean prizeOrExchange) {
        isPrizeOrExchange = prizeOrExchange;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setRouterUrl(String routerUrl) {
        this.routerUrl = routerUrl;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    @Override
    public String toString() {
        // Builds a new Gson on each call and writes the fields under their SerializedName keys,
        // e.g. ImageUrl appears as "Image" and Description as "ExchangeDescription".
        return new Gson().toJson(this);
    }

    @Override
    public IntegralProduct newObject() {
        // Returns a blank instance; MyCenterModule passes one to getList when it parses CouponList
        // entries.
        return new IntegralProduct();
    }
}
