/*
 * Holds the extra details attached to one cart line, such as brand, pickup shop, service, gift
 * bundle, vehicle and flagship store data, with the int extType telling which kind applies. Gson
 * fills the fields straight from JSON, so a parsed object keeps whatever extType the server sent.
 * When the object is built in code, the setters for brand, shop name, service name, gift name,
 * gifts and flagship store name each overwrite extType. The last of those setters called therefore
 * decides the type, while the data stored by earlier setters stays in place.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ExtItemInfo implements Serializable {
    private int extType; //extType. 1为品牌 2 为门店自取 3 为服务信息 4 为组合商品 5 为旗舰店
    private String brand;
    private String shopName;
    private String serviceName;

    /**
     * Gson writes this field under "GiftName" but accepts "giftName" when reading; if both keys
     * appear in one object, the key read last wins.
     */
    @SerializedName(value = "GiftName", alternate = { "giftName" })
    private String giftName;
    /**
     * Uses the same dual-key rule as giftName, so either capitalisation of the key fills this
     * field.
     */
    @SerializedName(value = "GiftDescription", alternate = { "giftDescription" })
    private String giftDescription;
    private List<CartGiftsEntity> gifts;

    private String amount;
    private String displacement;
    private String vehicleName;
    private String vehicleId;
    private String salesName;
    private String productionYear;
    private String flagshipStoreName;
    private String flagshipStoreId;
    private String shopId;
    private String tid;
    private String price;
    private String serviceId;

    public String getAmount() {
        return amount;
    }

    public String getBrand() {
        return brand;
    }

    public String getDisplacement() {
        return displacement;
    }

    public int getExtType() {
        return extType;
    }

    public String getFlagshipStoreId() {
        return flagshipStoreId;
    }

    public String getFlagshipStoreName() {
        return flagshipStoreName;
    }

    public String getGiftDescription() {
        return giftDescription;
    }

    public String getGiftName() {
        return giftName;
    }

    public List<CartGiftsEntity> getGifts() {
        return gifts;
    }

    public String getPrice() {
        return price;
    }

    public String getProductionYear() {
        return productionYear;
    }

    public String getSalesName() {
        return salesName;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getTid() {
        return tid;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Stores the name and also forces type 1; a later call such as setShopName switches the type
     * to 2 but leaves brand set.
     */
    public void setBrand(String brand) {
        this.extType = 1;
        this.brand = brand;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public void setFlagshipStoreId(String flagshipStoreId) {
        this.flagshipStoreId = flagshipStoreId;
    }

    /**
     * Only this setter marks a flagship entry (type 5); setFlagshipStoreId on its own leaves
     * extType unchanged.
     */
    public void setFlagshipStoreName(String flagshipStoreName) {
        this.extType = 5;
        this.flagshipStoreName = flagshipStoreName;
    }

    public void setGiftDescription(String giftDescription) {
        this.giftDescription = giftDescription;
    }

    /**
     * Both this and setGifts set type 4, but setGiftDescription does not, so a description alone
     * never marks a gift entry.
     */
    public void setGiftName(String giftName) {
        this.extType = 4;
        this.giftName = giftName;
    }

    public void setGifts(List<CartGiftsEntity> gifts) {
        this.extType = 4;
        this.gifts = gifts;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductionYear(String productionYear) {
        this.productionYear = productionYear;
    }

    public void setSalesName(String salesName) {
        this.salesName = salesName;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * Sets type 3; setServiceId and setPrice leave the type as it was.
     */
    public void setServiceName(String serviceName) {
        this.extType = 3;
        this.serviceName = serviceName;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * Sets type 2; setShopId stores the id without touching extType.
     */
    public void setShopName(String shopName) {
        this.extType = 2;
        this.shopName = shopName;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }
}
