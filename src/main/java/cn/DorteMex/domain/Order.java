package cn.DorteMex.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Order summary carried between the order pages and the store list/detail pages in Intents: contact,
 * pay type, chosen shop (name, POS, province, distance), goods, total price and installation fee (azf).
 */
public class Order implements Serializable {

    private String consignee;
    private String tel;
    private String payType;
    private String shopName;
    private String pos;
    private String province;
    private String distance;
    private String priceTotal;
    private String azf;
    private List<GoodsInfo> goodsInfo;

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getPriceTotal() {
        return priceTotal;
    }

    public void setPriceTotal(String priceTotal) {
        this.priceTotal = priceTotal;
    }

    public String getAzf() {
        return azf;
    }

    public void setAzf(String azf) {
        this.azf = azf;
    }

    public List<GoodsInfo> getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(List<GoodsInfo> goodsInfo) {
        this.goodsInfo = goodsInfo;
    }
}
