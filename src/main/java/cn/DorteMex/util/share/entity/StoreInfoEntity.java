/*
 * Holds five shop strings, all set together by the constructor and each replaceable through its
 * setter. With no no-argument constructor, every instance starts with values the caller chose,
 * nulls included. serviceType is text here, unlike the int that StoreDetailImage tests bit by bit.
 */
package cn.DorteMex.util.share.entity;

public class StoreInfoEntity {

    private String shopId, shopName, shopAddress, selectedProductId, serviceType;

    /**
     * All five parameters are Strings, so swapping two of them, such as shopName and shopAddress,
     * still compiles.
     */
    public StoreInfoEntity(String shopId, String shopName, String shopAddress, String selectedProductId, String serviceType) {
        this.shopId = shopId;
        this.shopName = shopName;
        this.shopAddress = shopAddress;
        this.selectedProductId = selectedProductId;
        this.serviceType = serviceType;
    }

    public String getSelectedProductId() {
        return selectedProductId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    @Override
    public String toString() {
        return "StoreInfoEntity{" +
                "shopId='" + shopId + '\'' +
                ", shopName='" + shopName + '\'' +
                ", shopAddress='" + shopAddress + '\'' +
                ", selectedProductId='" + selectedProductId + '\'' +
                ", serviceType='" + serviceType + '\'' +
                '}';
    }

    public void setSelectedProductId(String selectedProductId) {
        this.selectedProductId = selectedProductId;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
