/*
 * A Serializable holder of four payment values: an online-pay flag, a token, a cashier URL and an
 * amount, each read and written through a plain getter and setter.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import java.io.Serializable;

public class PayTokenInfoData implements Serializable {

    private boolean onLinePay;
    private String token;
    private String cashierUrl;
    /**
     * A double, so an amount such as 0.1 is held in binary floating point rather than as an exact
     * decimal.
     */
    private double amount;


    public boolean isOnLinePay() {
        return onLinePay;
    }

    public void setOnLinePay(boolean onLinePay) {
        this.onLinePay = onLinePay;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCashierUrl() {
        return cashierUrl;
    }

    public void setCashierUrl(String cashierUrl) {
        this.cashierUrl = cashierUrl;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
