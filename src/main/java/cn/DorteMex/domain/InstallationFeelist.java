/*
 * Holds one installation fee line filled by hand through the ListItem contract. praseFromJson
 * copies all fifteen fields from keys of the same names through JsonHelper, and newObject yields a
 * fresh empty instance. Every amount except MarketingPrice is a string, and toString prints every
 * field.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class InstallationFeelist implements ListItem {

    private String ShopId;
    private String ServiceId;
    private String ServersName;
    private String ServersType;
    /**
     * DefaultPrice and DefaultCost are text, so callers must parse them before any arithmetic.
     */
    private String DefaultPrice;
    private String DefaultCost;
    private String ServiceRemark;
    private String PriceRemark;
    /**
     * SumPrice and SumUserGradePrice come straight from the JSON and are not calculated here from
     * Price and Count.
     */
    private String SumPrice;
    private String SumUserGradePrice;
    /**
     * The one numeric amount: a double that is 0.0 unless parsing or setMarketingPrice sets it. It
     * carries binary floating-point rounding, so 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double MarketingPrice;
    private String AccessoriesName;
    /**
     * Stored as a string, so a caller must parse it before multiplying by a price, and
     * Integer.parseInt throws NumberFormatException on non-numeric text.
     */
    private String Count;
    private String Price;
    private String ImageUrl;

    public String getAccessoriesName() {
        return AccessoriesName;
    }

    public void setAccessoriesName(String accessoriesName) {
        AccessoriesName = accessoriesName;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }

    public String getDefaultCost() {
        return DefaultCost;
    }

    public void setDefaultCost(String defaultCost) {
        DefaultCost = defaultCost;
    }

    public String getDefaultPrice() {
        return DefaultPrice;
    }

    public void setDefaultPrice(String defaultPrice) {
        DefaultPrice = defaultPrice;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    /**
     * Returns a primitive double, leaving any formatting for display to callers.
     */
    public double getMarketingPrice() {
        return MarketingPrice;
    }

    public void setMarketingPrice(double marketingPrice) {
        MarketingPrice = marketingPrice;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getPriceRemark() {
        return PriceRemark;
    }

    public void setPriceRemark(String priceRemark) {
        PriceRemark = priceRemark;
    }

    public String getServersName() {
        return ServersName;
    }

    public void setServersName(String serversName) {
        ServersName = serversName;
    }

    public String getServersType() {
        return ServersType;
    }

    public void setServersType(String serversType) {
        ServersType = serversType;
    }

    public String getServiceId() {
        return ServiceId;
    }

    public void setServiceId(String serviceId) {
        ServiceId = serviceId;
    }

    public String getServiceRemark() {
        return ServiceRemark;
    }

    public void setServiceRemark(String serviceRemark) {
        ServiceRemark = serviceRemark;
    }

    public String getShopId() {
        return ShopId;
    }

    public void setShopId(String shopId) {
        ShopId = shopId;
    }

    public String getSumPrice() {
        return SumPrice;
    }

    public void setSumPrice(String sumPrice) {
        SumPrice = sumPrice;
    }

    public String getSumUserGradePrice() {
        return SumUserGradePrice;
    }

    public void setSumUserGradePrice(String sumUserGradePrice) {
        SumUserGradePrice = sumUserGradePrice;
    }

    @Override
    public void praseFromJson(JsonHelper jsonHelper) {

        setShopId(jsonHelper.getString("ShopId"));
        setPrice(jsonHelper.getString("Price"));
        setServiceId(jsonHelper.getString("ServiceId"));
        setServersName(jsonHelper.getString("ServersName"));
        setServersType(jsonHelper.getString("ServersType"));
        setDefaultPrice(jsonHelper.getString("DefaultPrice"));
        setDefaultCost(jsonHelper.getString("DefaultCost"));
        setServiceRemark(jsonHelper.getString("ServiceRemark"));
        setPriceRemark(jsonHelper.getString("PriceRemark"));
        // The only getDouble call; every other key is read with getString.
        setMarketingPrice(jsonHelper.getDouble("MarketingPrice"));
        setAccessoriesName(jsonHelper.getString("AccessoriesName"));
        setCount(jsonHelper.getString("Count"));
        setImageUrl(jsonHelper.getString("ImageUrl"));
        setSumPrice(jsonHelper.getString("SumPrice"));
        setSumUserGradePrice(jsonHelper.getString("SumUserGradePrice"));
    }

    @Override
    public InstallationFeelist newObject() {
        return new InstallationFeelist();
    }

    @Override
    public String toString() {
        // MarketingPrice is printed without quotes because it is a number, and the other fields
        // are quoted as strings.
        return "InstallationFeelist{" +
                "ShopId='" + ShopId + '\'' +
                ", ServiceId='" + ServiceId + '\'' +
                ", ServersName='" + ServersName + '\'' +
                ", ServersType='" + ServersType + '\'' +
                ", DefaultPrice='" + DefaultPrice + '\'' +
                ", DefaultCost='" + DefaultCost + '\'' +
                ", ServiceRemark='" + ServiceRemark + '\'' +
                ", PriceRemark='" + PriceRemark + '\'' +
                ", SumPrice='" + SumPrice + '\'' +
                ", SumUserGradePrice='" + SumUserGradePrice + '\'' +
                ", MarketingPrice=" + MarketingPrice +
                ", AccessoriesName='" + AccessoriesName + '\'' +
                ", Count='" + Count + '\'' +
                ", Price='" + Price + '\'' +
                ", ImageUrl='" + ImageUrl + '\'' +
                '}';
    }
}
