/*
 * Cart summary returned by the server: the cart id, the total price to pay, the ticked, limit and
 * total counts, a price display string, the freight info, the sellers and their items, the
 * selected coupons and the price breakdown rows. Gson fills each field as given.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import java.io.Serializable;
import java.util.List;

public class ThreeCartInfoBean implements Serializable {

    /**
     * A primitive long, so a missing id reads as 0.
     */
    private long cartId;
    /**
     * Unlike the counts, this primitive double reads 0.0 when the key is missing.
     */
    private double totalTakePrice;
    /**
     * The three counts are boxed Integers, so they can be null when the key is absent; assigning
     * one to an int unboxes it and throws NullPointerException on null.
     */
    private Integer checkedNum;
    private Integer limitCheckNum;
    private Integer totalNum;
    private String priceShow;

    /**
     * Each nested object and list below is null rather than empty when its key is missing.
     */
    private ThreeFreightInfoBean freightInfo;
    private List<ThreeSellersBean> sellers;
    private List<ThreeSelectedCouponsBean> selectedCoupons;
    private List<ThreePriceSummaryBean> priceSummary;

    public long getCartId() {
        return cartId;
    }

    public Integer getCheckedNum() {
        return checkedNum;
    }

    public ThreeFreightInfoBean getFreightInfo() {
        return freightInfo;
    }

    public Integer getLimitCheckNum() {
        return limitCheckNum;
    }

    public String getPriceShow() {
        return priceShow;
    }

    public List<ThreePriceSummaryBean> getPriceSummary() {
        return priceSummary;
    }

    public List<ThreeSelectedCouponsBean> getSelectedCoupons() {
        return selectedCoupons;
    }

    public List<ThreeSellersBean> getSellers() {
        return sellers;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public double getTotalTakePrice() {
        return totalTakePrice;
    }

    public void setCartId(long cartId) {
        this.cartId = cartId;
    }

    public void setCheckedNum(Integer checkedNum) {
        this.checkedNum = checkedNum;
    }

    public void setFreightInfo(ThreeFreightInfoBean freightInfo) {
        this.freightInfo = freightInfo;
    }

    public void setLimitCheckNum(Integer limitCheckNum) {
        this.limitCheckNum = limitCheckNum;
    }

    public void setPriceShow(String priceShow) {
        this.priceShow = priceShow;
    }

    public void setPriceSummary(List<ThreePriceSummaryBean> priceSummary) {
        this.priceSummary = priceSummary;
    }

    public void setSelectedCoupons(List<ThreeSelectedCouponsBean> selectedCoupons) {
        this.selectedCoupons = selectedCoupons;
    }

    public void setSellers(List<ThreeSellersBean> sellers) {
        this.sellers = sellers;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    public void setTotalTakePrice(double totalTakePrice) {
        this.totalTakePrice = totalTakePrice;
    }
}
