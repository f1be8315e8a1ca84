package com.dortemex.paysdk.bus;

/**
 * EventBus message with the outcome of a payment made in a separate screen:
 * code 1 success, -1 failure, -2 cancelled by the user.
 */
public class PayMethodStatusMessageEvent {
    private String payWay;
    private int code;
    private String message;

    public PayMethodStatusMessageEvent(String payWay, int code, String message) {
        this.payWay = payWay;
        this.code = code;
        this.message = message;
    }

    public String getPayWay() {
        return payWay;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
