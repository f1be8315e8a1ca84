/*
 * Holds two strings for a product purchase, a car info text and a buy number, with plain accessors
 * and no logic.
 */
package cn.DorteMex.domain.battery;

import java.io.Serializable;

public class BatteryProductBuyInfo implements Serializable {


    private String productBuyCarInfo;
    /**
     * Kept as text, so any arithmetic on it needs parsing first, with null handled.
     */
    private String productBuyNumber;

    public String getProductBuyCarInfo() {
        return productBuyCarInfo;
    }

    public String getProductBuyNumber() {
        return productBuyNumber;
    }

    public void setProductBuyCarInfo(String productBuyCarInfo) {
        this.productBuyCarInfo = productBuyCarInfo;
    }

    public void setProductBuyNumber(String productBuyNumber) {
        this.productBuyNumber = productBuyNumber;
    }
}
