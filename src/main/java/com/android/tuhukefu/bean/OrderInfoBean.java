package com.android.tuhukefu.bean;

/**
 * Order shown as a card in the chat: number, time, item, amount, status, detail link and an\noptional bottom block.
 */
public class OrderInfoBean implements java.io.Serializable {

    private String orderNo;
    private String orderDatetime;
    private String itemImgUrl;
    private String commodityName;
    private String sumMoney;
    private String status;
    private String orderInfoUrl;
    private boolean showBottomInfo;
    private OrderBottomInfo bottomInfo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderDatetime() {
        return orderDatetime;
    }

    public void setOrderDatetime(String orderDatetime) {
        this.orderDatetime = orderDatetime;
    }

    public String getItemImgUrl() {
        return itemImgUrl;
    }

    public void setItemImgUrl(String itemImgUrl) {
        this.itemImgUrl = itemImgUrl;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(String sumMoney) {
        this.sumMoney = sumMoney;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrderInfoUrl() {
        return orderInfoUrl;
    }

    public void setOrderInfoUrl(String orderInfoUrl) {
        this.orderInfoUrl = orderInfoUrl;
    }

    public boolean isShowBottomInfo() {
        return showBottomInfo;
    }

    public void setShowBottomInfo(boolean showBottomInfo) {
        this.showBottomInfo = showBottomInfo;
    }

    public OrderBottomInfo getBottomInfo() {
        return bottomInfo;
    }

    public void setBottomInfo(OrderBottomInfo bottomInfo) {
        this.bottomInfo = bottomInfo;
    }
}
