/*
 * Holds an order's payment details: category, method, method name, status and status name, each a
 * String read and written through a plain accessor. payMethod and payMethodName are set
 * separately, as are payStatus and payStatusName. Nothing here derives one value from its partner
 * or checks that the two agree.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;

import java.io.Serializable;

public class PaymentInfoData implements Serializable {
    private String payCategory;
    private String payMethod;
    private String payMethodName;
    private String payStatus;
    private String payStatusName;

    public String getPayCategory() {
        return this.payCategory;
    }

    public String getPayMethod() {
        return this.payMethod;
    }

    public String getPayMethodName() {
        return this.payMethodName;
    }

    public String getPayStatus() {
        return this.payStatus;
    }

    public String getPayStatusName() {
        return this.payStatusName;
    }

    public void setPayCategory(String value) {
        this.payCategory = value;
    }

    public void setPayMethod(String value) {
        this.payMethod = value;
    }

    public void setPayMethodName(String value) {
        this.payMethodName = value;
    }

    public void setPayStatus(String value) {
        this.payStatus = value;
    }

    public void setPayStatusName(String value) {
        // Stores the text unchecked; null or empty values are kept as given.
        this.payStatusName = value;
    }
}
