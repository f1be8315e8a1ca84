/*
 * Describes the order shown in the cashier: its number and description, a shop name, the order
 * amount, a promotion amount, and card data with the hasExchangeCard and checked flags kept as
 * strings.
 */
package com.dortemex.paysdk.model;

import java.io.Serializable;

public class OrderInfoModel implements Serializable {
    private String orderNo;
    private String orderDesc;
    /**
     * 服务门店名称，到店服务的订单才有
     */
    private String shopName;
    /**
     * Amount model for the order total; promotionMoney has the same type, so both are read the
     * same way.
     */
    private OrderAmountModel orderAmount;
    /**
     * Discount already given on the order; may be null.
     */
    private OrderAmountModel promotionMoney;
    /**
     * These flags are kept as text; compare them as strings with the literal first, so that a null
     * field reads as false.
     */
    private String hasExchangeCard;
    private String checked;
    /**
     * Card data for this order, null until set, so check it before calling getCardList() on it.
     */
    private CardInfoModel cardInfo;

    public CardInfoModel getCardInfo() {
        return cardInfo;
    }

    public String getChecked() {
        return checked;
    }

    public String getHasExchangeCard() {
        return hasExchangeCard;
    }

    public OrderAmountModel getOrderAmount() {
        return orderAmount;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setCardInfo(CardInfoModel cardInfo) {
        this.cardInfo = cardInfo;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    public void setHasExchangeCard(String hasExchangeCard) {
        this.hasExchangeCard = hasExchangeCard;
    }

    public void setOrderAmount(OrderAmountModel orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public OrderAmountModel getPromotionMoney() {
        return promotionMoney;
    }

    public void setPromotionMoney(OrderAmountModel promotionMoney) {
        this.promotionMoney = promotionMoney;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
