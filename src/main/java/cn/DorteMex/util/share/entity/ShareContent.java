/*
 * Holds store details for a share: id, name, address, selected product and service type, all
 * Strings. The only constructor takes all five, and setters may replace any of them later; nothing
 * is checked or parsed.
 */
package cn.DorteMex.util.share.entity;

/**
 * 门店相关分享参数实体类
 */
public class ShareContent {

    /**
     * 门店ID
     */
    private String shopId;
    /**
     * 门店名称
     */
    private String shopName;
    /**
     * 门店地址
     */
    private String shopAddress;
    /**
     * Passed as the fourth constructor argument; it is a String and is not checked against any
     * product list here.
     */
    private String selectedProductId;
    /**
     * 门店服务类型
     */
    private String serviceType;

	/**
	 * Argument order matters: all five parameters are Strings, so swapping two of them still
	 * compiles and silently stores each value in the wrong field.
	 */
	public ShareContent(String shopId, String shopName, String shopAddress, String selectedProductId, String serviceType) {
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
        return "StoreInfoEntity{" +
                "shopId='" + shopId + '\'' +
                ", shopName='" + shopName + '\'' +
                ", shopAddress='" + shopAddress + '\'' +
                ", selectedProductId='" + selectedProductId + '\'' +
                ", serviceType='" + serviceType + '\'' +
                '}';
    }
}
