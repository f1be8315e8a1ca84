package cn.DorteMex.domain;

import java.io.Serializable;
import java.util.List;

/**
 * A value-added service offered with a tire order: the product, its name, image and page, its type
 * (4 is a refreshable item), how many may be bought and how many are chosen, its prices, whether it
 * is chosen and whether its exposure has been reported.
 */
public class TireServiceSuperValueItemInfos implements Serializable {

    private String pid;
    private String displayName;
    private String imageUrl;
    private String jumpUrl;
    private int productType;
    private int maxBuyNum;
    private int selectCount;
    private PriceInfo priceInfo;
    private boolean choose;
    private boolean sensor;
    private String productName;
    private String advertisement;
    private List<TireServicePackageProduct> packages;
    /** For a product type 4 (package choice): the packages offered, the first one chosen by default. */
    private List<TireServiceSuperValueItemInfos> superValueItemList;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(String advertisement) {
        this.advertisement = advertisement;
    }

    /**
     * The products the package holds, each with its name and count.
     */
    public List<TireServicePackageProduct> getPackages() {
        return packages;
    }

    public void setPackages(List<TireServicePackageProduct> packages) {
        this.packages = packages;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getMaxBuyNum() {
        return maxBuyNum;
    }

    public void setMaxBuyNum(int maxBuyNum) {
        this.maxBuyNum = maxBuyNum;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }

    public PriceInfo getPriceInfo() {
        return priceInfo;
    }

    public void setPriceInfo(PriceInfo priceInfo) {
        this.priceInfo = priceInfo;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public boolean isSensor() {
        return sensor;
    }

    public void setSensor(boolean sensor) {
        this.sensor = sensor;
    }

    /**
     * Price of the service: the selling price and the reference price, both as sent by the server.
     */
    public List<TireServiceSuperValueItemInfos> getSuperValueItemList() {
        return superValueItemList;
    }

    public void setSuperValueItemList(List<TireServiceSuperValueItemInfos> superValueItemList) {
        this.superValueItemList = superValueItemList;
    }

    public static class PriceInfo implements Serializable {

        private String price;
        private String referencePrice;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getReferencePrice() {
            return referencePrice;
        }

        public void setReferencePrice(String referencePrice) {
            this.referencePrice = referencePrice;
        }
    }
}
