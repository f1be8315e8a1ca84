package cn.DorteMex.domain.scene;

import java.io.Serializable;

/**
 * Discount shown on a coupon: the amount with an optional prefix and suffix (unit) text.
 */
public class DiscountDesc implements Serializable {

    private String amount;
    private String prefix;
    private String suffix;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
