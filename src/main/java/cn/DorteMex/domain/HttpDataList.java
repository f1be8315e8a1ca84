/*
 * Holds one shop or service record filled by hand through the ListItem contract. praseFromJson
 * reads each key through JsonHelper and stores it with the matching setter, and newObject supplies
 * a fresh empty instance. Nearly everything is kept as a String, including prices, coordinates and
 * IDs; Days is an int and Items is a list. Image and MoLatLng are not read by praseFromJson, so
 * they hold only what their setters put in.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

public class HttpDataList implements ListItem {

    /**
     * These stay null until praseFromJson or a setter fills them; for a missing key, the value is
     * whatever JsonHelper returns.
     */
    private String ShopId;
    private String ProductID;
    private String VariantID;
    private String DisplayName;
    private String MarketingPrice;
    private String CosmetologyServersID;
   private String PrimaryParentCategory;
    private String Province;
    private String City;
   private String District;
    private String DistrictID;
   private String Position;
    /**
     * Coordinates are stored as text, so callers must parse LatBegin and LngBegin before any
     * numeric use.
     */
    private String LatBegin;
   private String LngBegin;
    private String Cover;
    private String ShopName;
    private String Image;
    /**
     * Price and MarketingPrice are separate strings read from their own keys; this class does no
     * arithmetic on either.
     */
    private String Price;
    private String CatalogName;
    private String Oid;
    private String MoLatLng;
    /**
     * Kept as the raw BookTime string; no date parsing happens here.
     */
    private String BookTime;
   /**
    * Primitive int, so it reads 0 until praseFromJson or setDays sets it.
    */
   private int Days;
   /**
    * Starts as an empty list, so getItems is non-null before parsing; setItems and praseFromJson
    * replace the list object rather than adding to it.
    */
   private List<httpDataItem> Items = new ArrayList<>();


    public String getBookTime() {
        return BookTime;
    }

    public void setBookTime(String bookTime) {
        BookTime = bookTime;
    }

    /**
     * Never filled by praseFromJson; only setMoLatLng sets it.
     */
    public String getMoLatLng() {
        return MoLatLng;
    }

    public String getOid() {
        return Oid;
    }

    public void setMoLatLng(String MoLatLng) {
        this.MoLatLng = MoLatLng;
    }

    public String getCatalogName() {
        return CatalogName;
    }

    public String getPrice() {
        return Price;
    }

    /**
     * Never filled by praseFromJson; only setImage sets it.
     */
    public String getImage() {
        return Image;
    }

    public void setCatalogName(String catalogName) {
        CatalogName = catalogName;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public void setImage(String image) {
        Image = image;
    }

    public void setOid(String oid) {
        Oid = oid;
    }

    public String getShopId() {
        return ShopId;
    }

    public void setShopId(String shopId) {
        this.ShopId = shopId;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        this.ProductID = productID;
    }

    public String getVariantID() {
        return VariantID;
    }

    public void setVariantID(String variantID) {
        this.VariantID = variantID;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        this.DisplayName = displayName;
    }

    public String getMarketingPrice() {
        return MarketingPrice;
    }

    public void setMarketingPrice(String marketingPrice) {
        this.MarketingPrice = marketingPrice;
    }

    public String getCosmetologyServersID() {
        return CosmetologyServersID;
    }

    public void setCosmetologyServersID(String cosmetologyServersID) {
        this.CosmetologyServersID = cosmetologyServersID;
    }

    public String getPrimaryParentCategory() {
        return PrimaryParentCategory;
    }

    public void setPrimaryParentCategory(String primaryParentCategory) {
        this.PrimaryParentCategory = primaryParentCategory;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        this.Province = province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        this.City = city;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String district) {
        this.District = district;
    }

    public String getDistrictID() {
        return DistrictID;
    }

    public void setDistrictID(String districtID) {
        this.DistrictID = districtID;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        this.Position = position;
    }

    public String getLatBegin() {
        return LatBegin;
    }

    public void setLatBegin(String latBegin) {
        this.LatBegin = latBegin;
    }

    public String getLngBegin() {
        return LngBegin;
    }

    public void setLngBegin(String lngBegin) {
        this.LngBegin = lngBegin;
    }

    public String getCover() {
        return Cover;
    }

    public void setCover(String cover) {
        this.Cover = cover;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        this.ShopName = shopName;
    }

    public int getDays() {
        return Days;
    }

    public void setDays(int days) {
        Days = days;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it shows up in this object.
     */
    public List<httpDataItem> getItems() {
        return Items;
    }

    /**
     * Stores the given reference as is, so passing null makes getItems return null.
     */
    public void setItems(List<httpDataItem> items) {
        Items = items;
    }

    @Override
    public void praseFromJson(JsonHelper jsonHelper) {
        setShopId(jsonHelper.getString("ShopId"));
        setMarketingPrice(jsonHelper.getString("MarketingPrice"));
        setCosmetologyServersID(jsonHelper.getString("CosmetologyServersID"));
        setProvince(jsonHelper.getString("Province"));
        setCity(jsonHelper.getString("City"));
        setPosition(jsonHelper.getString("Position"));
        setLatBegin(jsonHelper.getString("LatBegin"));
        setLngBegin(jsonHelper.getString("LngBegin"));
        setCover(jsonHelper.getString("Cover"));
        setShopName(jsonHelper.getString("ShopName"));
        setOid(jsonHelper.getString("Oid"));
        setProductID(jsonHelper.getString("ProductID"));
        setVariantID(jsonHelper.getString("VariantID"));
        setDisplayName(jsonHelper.getString("DisplayName"));
        setCatalogName(jsonHelper.getString("CatalogName"));
        setPrimaryParentCategory(jsonHelper.getString("PrimaryParentCategory"));
        setPrice(jsonHelper.getString("Price"));
        setItems((List) jsonHelper.getJsonArray("Items"));
        setBookTime(jsonHelper.getString("BookTime"));
        // The only key read as an int; every other scalar here is read with getString.
        setDays(jsonHelper.getInt("Days"));
        setDistrict(jsonHelper.getString("District"));
        setDistrictID(jsonHelper.getString("DistrictID"));
    }


    @Override
    public HttpDataList newObject() {
        return new HttpDataList();
    }

    @Override
    public String toString() {
        // Includes Items, which prints each element through that element's own toString.
        return "HttpDataList{" +
                "ShopId='" + ShopId + '\'' +
                ", ProductID='" + ProductID + '\'' +
                ", VariantID='" + VariantID + '\'' +
                ", DisplayName='" + DisplayName + '\'' +
                ", MarketingPrice='" + MarketingPrice + '\'' +
                ", CosmetologyServersID='" + CosmetologyServersID + '\'' +
                ", PrimaryParentCategory='" + PrimaryParentCategory + '\'' +
                ", Province='" + Province + '\'' +
                ", City='" + City + '\'' +
                ", District='" + District + '\'' +
                ", DistrictID='" + DistrictID + '\'' +
                ", Position='" + Position + '\'' +
                ", LatBegin='" + LatBegin + '\'' +
                ", LngBegin='" + LngBegin + '\'' +
                ", Cover='" + Cover + '\'' +
                ", ShopName='" + ShopName + '\'' +
                ", Image='" + Image + '\'' +
                ", Price='" + Price + '\'' +
                ", CatalogName='" + CatalogName + '\'' +
                ", Oid='" + Oid + '\'' +
                ", MoLatLng='" + MoLatLng + '\'' +
                ", BookTime='" + BookTime + '\'' +
                ", Days=" + Days +
                ", Items=" + Items +
                '}';
    }


}
