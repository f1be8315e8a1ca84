/*
 * Top-level price-notice payload that pairs a summary string with a list of
 * PriceNotificationExplain sections. The list is stored and handed back by reference, so a change
 * made through either the caller or this object is seen by both.
 */
package cn.DorteMex.domain.reducePrice;

import java.io.Serializable;
import java.util.List;

public class PriroBexContent implements Serializable{

    private String priceNotificationContent;
    /**
     * Null until setPriceNotificationExplain is called, so null and an empty list are two
     * different states here.
     */
    private List<PriceNotificationExplain> priceNotificationExplain;

    public String getPriceNotificationContent() {
        return priceNotificationContent;
    }

    public List<PriceNotificationExplain> getPriceNotificationExplain() {
        return priceNotificationExplain;
    }

    public void setPriceNotificationContent(String priceNotificationContent) {
        this.priceNotificationContent = priceNotificationContent;
    }

    public void setPriceNotificationExplain(List<PriceNotificationExplain> priceNotificationExplain) {
        this.priceNotificationExplain = priceNotificationExplain;
    }
}
