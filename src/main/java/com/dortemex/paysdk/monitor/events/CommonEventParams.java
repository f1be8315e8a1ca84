/*
 * Holds the fields shared by the monitoring event parameter classes in this package, exposed
 * through plain getters and setters with no validation. The fields are package-private, so
 * subclasses in this package, such as CoreNativeEventParams, can assign them directly in their
 * constructors.
 */
package com.dortemex.paysdk.monitor.events;

public class CommonEventParams {

    String orderid;
    String cashierType;
    String executeStepCount;
    /**
     * Order context that CashierActions adds to native workflow events.
     */
    String orderType;
    String type;
    String payInfo;
    String source;
    /**
     * This is a primitive, so it reads 0 until it is set, while every other field stays null until
     * assigned.
     */
    long duration;//停留时间

    public String getCashierType() {
        return cashierType;
    }

    public long getDuration() {
        return duration;
    }

    public String getExecuteStepCount() {
        return executeStepCount;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setCashierType(String cashierType) {
        this.cashierType = cashierType;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setExecuteStepCount(String executeStepCount) {
        this.executeStepCount = executeStepCount;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * A subclass may hide the type field with its own. CoreNativeSwitchPayWayEventParams overrides
     * this getter and setter, so on that class they read and write its private field instead.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
