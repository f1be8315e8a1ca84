package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Default installing shop of a tire: id, name, address, image, deposit hint and the service ids it stocks.
 */
public class TireShopInfoBean implements Serializable {

    private int shopId;
    private String shopName;
    private String address;
    private String imageUrl;
    private String depositHint;
    private List<String> stockServiceIds;
    // JSON key not in the tree: named in this bean's own camelCase style.
    private String depositServiceImageUrl;

    public String getDepositServiceImageUrl() {
        return depositServiceImageUrl;
    }

    public void setDepositServiceImageUrl(String depositServiceImageUrl) {
        this.depositServiceImageUrl = depositServiceImageUrl;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDepositHint() {
        return depositHint;
    }

    public void setDepositHint(String depositHint) {
        this.depositHint = depositHint;
    }

    public List<String> getStockServiceIds() {
        return stockServiceIds;
    }

    public void setStockServiceIds(List<String> stockServiceIds) {
        this.stockServiceIds = stockServiceIds;
    }
}
