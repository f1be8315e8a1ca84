/*
 * Serializable record of one order: identifiers, a status code with its display text and color,
 * one action button, payment deadline fields, and optional nested blocks for logistics, store
 * arrival, pending review and product. The nested types are non-static inner classes, so every
 * instance of them is tied to an enclosing PersonalCenterOrderInfo. Only setPayRemainingEndTime
 * computes anything: it turns a relative duration into a deadline on the device uptime clock,
 * which the matching getter then returns.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import android.os.SystemClock;

import java.io.Serializable;

public class PersonalCenterOrderInfo implements Serializable {

    private String orderId;
    private String orderNo;
    //7000:已交易取消,4000:待发货,6000:待收货,8000:交易完成,50:待支付,5000:待确认,1000:待留言,2000:待赠送,3000:待审核
    private String status;
    /**
     * statusText and statusTextColor are stored as given; nothing here checks that the text agrees
     * with the status code or that the color string has any particular format.
     */
    private String statusText;
    private String statusTextColor;
    private String buttonText;
    /**
     * Carries only a tag image and stays null unless set, so callers must check it before reading.
     */
    private ButtonTagInfo buttonTagInfo;
    //1.支付 2.凭证 3.物流 4.申请售后 5.再来一单 6.评价
    private int buttonType;
    /**
     * Stored unchanged, unlike payRemainingEndTime, whose setter adds the current uptime.
     */
    private long payRemainingTime;//付款剩余时间
    /**
     * After setPayRemainingEndTime runs, this holds an absolute SystemClock.uptimeMillis value
     * rather than a duration; subtract the current uptimeMillis to get the time left.
     */
    private long payRemainingEndTime;//付款剩余结束时间
    private String payEndTime;//支付截止时间

    private String receiveDesc;//到货时间描述

    private LogisticsInfo logisticsInfo;//物流信息

    private ShopReceiveInfo shopReceiveInfo;//到门店信息

    private String appRouter;
    private WaitingCommentInfo waitingCommentInfo;//服务待评价信息
    private ProductInfo productInfo;//待评价订单信息
    /**
     * A plain double with no currency or scale attached; rounding to a fixed number of decimals is
     * left to callers.
     */
    private double sumMoney;

    public String getAppRouter() {
        return appRouter;
    }

    public ButtonTagInfo getButtonTagInfo() {
        return buttonTagInfo;
    }

    public String getButtonText() {
        return buttonText;
    }

    /**
     * Stays 0 when never set, which matches none of the listed actions 1 to 6.
     */
    public int getButtonType() {
        return buttonType;
    }

    public LogisticsInfo getLogisticsInfo() {
        return logisticsInfo;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayEndTime() {
        return payEndTime;
    }

    /**
     * Returns the uptime-clock deadline computed by setPayRemainingEndTime, or 0 if that setter
     * was never called.
     */
    public long getPayRemainingEndTime() {
        return payRemainingEndTime;
    }

    /**
     * Returns the duration as stored, with no adjustment for the time that has passed since it was
     * set.
     */
    public long getPayRemainingTime() {
        return payRemainingTime;
    }

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    public String getReceiveDesc() {
        return receiveDesc;
    }

    public ShopReceiveInfo getShopReceiveInfo() {
        return shopReceiveInfo;
    }

    /**
     * The code is a string, so comparisons against the listed codes must use string equality, e.g.
     * "4000".equals(getStatus()), not ==.
     */
    public String getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getStatusTextColor() {
        return statusTextColor;
    }

    public double getSumMoney() {
        return sumMoney;
    }

    public WaitingCommentInfo getWaitingCommentInfo() {
        return waitingCommentInfo;
    }

    public void setAppRouter(String appRouter) {
        this.appRouter = appRouter;
    }

    public void setButtonTagInfo(ButtonTagInfo buttonTagInfo) {
        this.buttonTagInfo = buttonTagInfo;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public void setLogisticsInfo(LogisticsInfo logisticsInfo) {
        this.logisticsInfo = logisticsInfo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayEndTime(String payEndTime) {
        this.payEndTime = payEndTime;
    }

    public void setPayRemainingEndTime(long payRemainingEndTime) {
        // Adds the argument to SystemClock.uptimeMillis(). At an uptime of 5,000,000 ms, an
        // argument of 900,000 stores 5,900,000. The uptime clock restarts at boot and pauses in
        // deep sleep, so a stored value only matches within the same boot session, including after
        // a restore from serialization. Only calls through this setter add the offset; anything
        // that writes the field directly keeps the raw duration.
        this.payRemainingEndTime = SystemClock.uptimeMillis() + payRemainingEndTime;
    }

    public void setPayRemainingTime(long payRemainingTime) {
        this.payRemainingTime = payRemainingTime;
    }

    public void setProductInfo(ProductInfo productInfo) {
        this.productInfo = productInfo;
    }

    public void setReceiveDesc(String receiveDesc) {
        this.receiveDesc = receiveDesc;
    }

    public void setShopReceiveInfo(ShopReceiveInfo shopReceiveInfo) {
        this.shopReceiveInfo = shopReceiveInfo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setStatusTextColor(String statusTextColor) {
        this.statusTextColor = statusTextColor;
    }

    public void setSumMoney(double sumMoney) {
        this.sumMoney = sumMoney;
    }

    public void setWaitingCommentInfo(WaitingCommentInfo waitingCommentInfo) {
        this.waitingCommentInfo = waitingCommentInfo;
    }

    /**
     * 待评价的产品信息
     */
    public class WaitingCommentInfo implements Serializable {

        private String orderStatusText;
        private String orderStatusDesc;
        private String commentRemark;
        private String displayImage;

        public String getCommentRemark() {
            return commentRemark;
        }

        public String getDisplayImage() {
            return displayImage;
        }

        public String getOrderStatusDesc() {
            return orderStatusDesc;
        }

        public String getOrderStatusText() {
            return orderStatusText;
        }

        public void setCommentRemark(String commentRemark) {
            this.commentRemark = commentRemark;
        }

        public void setDisplayImage(String displayImage) {
            this.displayImage = displayImage;
        }

        public void setOrderStatusDesc(String orderStatusDesc) {
            this.orderStatusDesc = orderStatusDesc;
        }

        public void setOrderStatusText(String orderStatusText) {
            this.orderStatusText = orderStatusText;
        }
    }

    /**
     * 待评价的产品信息
     */
    public class ProductInfo implements Serializable {

        /**
         * A plain string; unlike NewProductBrowseHistory, no splitting into product and variant
         * parts happens here.
         */
        private String pid;
        private String productName;
        private String productImageUrl;

        public String getPid() {
            return pid;
        }

        public String getProductImageUrl() {
            return productImageUrl;
        }

        public String getProductName() {
            return productName;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setProductImageUrl(String productImageUrl) {
            this.productImageUrl = productImageUrl;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
    }

    /**
     * 物流信息
     */
    public class LogisticsInfo implements Serializable{

        /**
         * All four logistics fields, including the time and its color, are strings shown as given;
         * nothing in this class parses them.
         */
        private String logisticsStatus;
        private String logisticsTime;
        private String logisticsText;
        private String logisticsTimeColor;

        public String getLogisticsStatus() {
            return logisticsStatus;
        }

        public String getLogisticsText() {
            return logisticsText;
        }

        public String getLogisticsTime() {
            return logisticsTime;
        }

        public String getLogisticsTimeColor() {
            return logisticsTimeColor;
        }

        public void setLogisticsStatus(String logisticsStatus) {
            this.logisticsStatus = logisticsStatus;
        }

        public void setLogisticsText(String logisticsText) {
            this.logisticsText = logisticsText;
        }

        public void setLogisticsTime(String logisticsTime) {
            this.logisticsTime = logisticsTime;
        }

        public void setLogisticsTimeColor(String logisticsTimeColor) {
            this.logisticsTimeColor = logisticsTimeColor;
        }
    }

    /**
     * 到門店信息
     */
    public class ShopReceiveInfo implements Serializable{

        private String receiveTime;
        /**
         * The only int in this block; the values it takes are not interpreted here.
         */
        private int receiveStatus;
        private String receiveMessage;
        private String shopName;

        public String getReceiveMessage() {
            return receiveMessage;
        }

        public int getReceiveStatus() {
            return receiveStatus;
        }

        public String getReceiveTime() {
            return receiveTime;
        }

        public String getShopName() {
            return shopName;
        }

        public void setReceiveMessage(String receiveMessage) {
            this.receiveMessage = receiveMessage;
        }

        public void setReceiveStatus(int receiveStatus) {
            this.receiveStatus = receiveStatus;
        }

        public void setReceiveTime(String receiveTime) {
            this.receiveTime = receiveTime;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }
    }

    /**
     * Like the other nested types, this is a non-static inner class, so Java serialization of a
     * ButtonTagInfo also writes its enclosing order object.
     */
    public class ButtonTagInfo implements Serializable{

        private String tagImage;

        public String getTagImage() {
            return tagImage;
        }

        public void setTagImage(String tagImage) {
            this.tagImage = tagImage;
        }
    }
}
