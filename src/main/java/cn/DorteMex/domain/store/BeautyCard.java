/*
 * Models a beauty service card as a mutable bean: card-level fields for name, images, price,
 * rules, validity, sale window and vehicle scope, plus a list of ShopBeautyAnnualCardProduct
 * entries, one per product on the card. Every accessor only reads or writes its own field, with no
 * checks, conversions or derived values, so whatever fills the bean decides what each field holds.
 * getItemViewType returns the fixed code 10, which sets it apart from the other ServiceBaseItem
 * classes shown here, which return 7, 12 and 15.
 */
package cn.DorteMex.domain.store;

import java.io.Serializable;
import java.util.List;

public class BeautyCard implements ServiceBaseItem {
    @Override
    public int getItemViewType() {
        // Constant 10 for every instance, whatever the fields hold; it differs from the 7, 12 and
        // 15 that ProductBean, BlackCard and BeautyItem return.
        return 10;
    }

    /**
     * Serializable bean for one product line on the card; its fields are all primitives or
     * Strings, so default Java serialization covers it with no further work.
     */
    public static class ShopBeautyAnnualCardProduct implements Serializable {
        private int cycleType; //类型
        private String productId; //商品id
        private String productName; //商品名称
        private int productNumber; //数量
        private double productPrice; //价格
        /**
         * Stored as given; nothing here computes it from productPrice or shopMarketPrice, so
         * changing either price leaves this value as it was.
         */
        private double savedMoney; //节省
        private double shopMarketPrice;
        private int useCycle; //使用周期

        public int getCycleType() {
            return cycleType;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public int getProductNumber() {
            return productNumber;
        }

        public double getProductPrice() {
            return productPrice;
        }

        public double getSavedMoney() {
            return savedMoney;
        }

        public double getShopMarketPrice() {
            return shopMarketPrice;
        }

        public int getUseCycle() {
            return useCycle;
        }

        public void setCycleType(int cycleType) {
            this.cycleType = cycleType;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProductNumber(int productNumber) {
            this.productNumber = productNumber;
        }

        public void setProductPrice(double productPrice) {
            this.productPrice = productPrice;
        }

        public void setSavedMoney(double savedMoney) {
            this.savedMoney = savedMoney;
        }

        public void setShopMarketPrice(double shopMarketPrice) {
            this.shopMarketPrice = shopMarketPrice;
        }

        public void setUseCycle(int useCycle) {
            this.useCycle = useCycle;
        }
    }

    /**
     * False by default, so a card reads as not on sale until setOnSale(true) is called.
     */
    private boolean onSale;

    /**
     * Kept as an int beside the text adaptVehicleType; the two are set separately and never
     * checked against each other.
     */
    private int adaptVehicle;
    private String adaptVehicleType;
    private String beautyCardDetailUrl;
    private int cardId;
    private String cardImageUrl;
    private String cardName;
    private double cardPrice;
    private String cardRule;
    /**
     * Defaults to 0 when unset; no code here turns it into dates or compares it with the sale
     * window.
     */
    private int cardValidDays;

    private double originalPrice;
    private String pid;
    private String remark;
    /**
     * Null until setShopBeautyAnnualCardProducts runs; the setter keeps the caller's list
     * reference and the getter hands the same reference back, so changes to that list show through
     * this card.
     */
    private List<ShopBeautyAnnualCardProduct> shopBeautyAnnualCardProducts;
    /**
     * Sale window bounds are plain strings: no parsing or ordering check happens here, and onSale
     * is not derived from them.
     */
    private String salesBeginTime;
    private String salesEndTime;
    /**
     * Card-level saving, separate from each product's savedMoney; no code here sums the products
     * into it.
     */
    private double savedMoney;
    private int scopeType; //使用范围

    public int getAdaptVehicle() {
        return adaptVehicle;
    }

    public String getAdaptVehicleType() {
        return adaptVehicleType;
    }

    public String getBeautyCardDetailUrl() {
        return beautyCardDetailUrl;
    }

    public int getCardId() {
        return cardId;
    }

    public String getCardImageUrl() {
        return cardImageUrl;
    }

    public String getCardName() {
        return cardName;
    }

    public double getCardPrice() {
        return cardPrice;
    }

    public String getCardRule() {
        return cardRule;
    }

    public int getCardValidDays() {
        return cardValidDays;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public String getPid() {
        return pid;
    }

    public String getRemark() {
        return remark;
    }

    public String getSalesBeginTime() {
        return salesBeginTime;
    }

    public String getSalesEndTime() {
        return salesEndTime;
    }

    public double getSavedMoney() {
        return savedMoney;
    }

    public int getScopeType() {
        return scopeType;
    }

    public List<ShopBeautyAnnualCardProduct> getShopBeautyAnnualCardProducts() {
        return shopBeautyAnnualCardProducts;
    }

    public boolean isOnSale() {
        return onSale;
    }

    public void setAdaptVehicle(int adaptVehicle) {
        this.adaptVehicle = adaptVehicle;
    }

    public void setAdaptVehicleType(String adaptVehicleType) {
        this.adaptVehicleType = adaptVehicleType;
    }

    public void setBeautyCardDetailUrl(String beautyCardDetailUrl) {
        this.beautyCardDetailUrl = beautyCardDetailUrl;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public void setCardImageUrl(String cardImageUrl) {
        this.cardImageUrl = cardImageUrl;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardPrice(double cardPrice) {
        this.cardPrice = cardPrice;
    }

    public void setCardRule(String cardRule) {
        this.cardRule = cardRule;
    }

    public void setCardValidDays(int cardValidDays) {
        this.cardValidDays = cardValidDays;
    }

    public void setOnSale(boolean onSale) {
        this.onSale = onSale;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSalesBeginTime(String salesBeginTime) {
        this.salesBeginTime = salesBeginTime;
    }

    public void setSalesEndTime(String salesEndTime) {
        this.salesEndTime = salesEndTime;
    }

    public void setSavedMoney(double savedMoney) {
        this.savedMoney = savedMoney;
    }

    public void setScopeType(int scopeType) {
        this.scopeType = scopeType;
    }

    public void setShopBeautyAnnualCardProducts(List<ShopBeautyAnnualCardProduct> shopBeautyAnnualCardProducts) {
        this.shopBeautyAnnualCardProducts = shopBeautyAnnualCardProducts;
    }
}
