/*
 * A mutable, all-String holder for one shop's id, name, address, selected product id and service
 * type. It offers public fields plus getters, setters and a toString for logging.
 */
package app.share;

public class StoreInfoEntity {

    public String shopName;
    public String shopId;
    public String shopAddress;
    public String selectedProductId;
    public String serviceType;

    /**
     * Arguments run id, name, address, product id, then service type. Since all five are Strings,
     * the compiler will not catch two of them being swapped.
     */
    public StoreInfoEntity(String shopId, String shopName, String shopAddress,String selectedProductId, String serviceType) {
        this.shopId = shopId;
        this.shopName = shopName;
        this.shopAddress = shopAddress;
        this.selectedProductId = selectedProductId;
        this.serviceType = serviceType;
    }

    public String getShopId() {
        return shopId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getSelectedProductId() {
        return selectedProductId;
    }

    public String getShopName() {
        return shopName;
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

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and a null field prints as 'null'.
        return "StoreInfoEntity{" +
                "shopId='" + shopId + '\'' +
                ", shopName='" + shopName + '\'' +
                ", shopAddress='" + shopAddress + '\'' +
                ", selectedProductId='" + selectedProductId + '\'' +
                ", serviceType='" + serviceType + '\'' +
                '}';
    }
}
