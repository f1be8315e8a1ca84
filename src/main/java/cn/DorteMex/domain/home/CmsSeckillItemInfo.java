package cn.DorteMex.domain.home;

import java.io.Serializable;

/**
 * 秒杀/榜单卡片里的一个商品: 图片、名称、价格、划线价、标签和跳转链接。
 */
public class CmsSeckillItemInfo implements Serializable {

    private String productName;
    private String productImg;
    private double price;
    /**
     * 划线价, 0 表示没有
     */
    private double originalPrice;
    private String priceDesc;
    private String productTag;
    private String productThirdCategory;
    private String cardTitle;
    private String cardSubTitle;
    private String link;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public String getProductTag() {
        return productTag;
    }

    public void setProductTag(String productTag) {
        this.productTag = productTag;
    }

    public String getProductThirdCategory() {
        return productThirdCategory;
    }

    public void setProductThirdCategory(String productThirdCategory) {
        this.productThirdCategory = productThirdCategory;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public String getCardSubTitle() {
        return cardSubTitle;
    }

    public void setCardSubTitle(String cardSubTitle) {
        this.cardSubTitle = cardSubTitle;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
